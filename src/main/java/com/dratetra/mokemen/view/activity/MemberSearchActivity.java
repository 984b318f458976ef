/*
 * Search-member screen that hosts a MemberSearchFragment for one group. The group id and name
 * arrive as route extras, are injected into the fields, and are copied into the fragment's
 * arguments.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.mokemen.view.fragment.MemberSearchFragment;

/**
 * @Description 查找成员页面
 */
@Route(path = "/app/memberSearch")
public class MemberSearchActivity extends BaseActivity<BasePresenter> {
    /**
     * Both fields are only valid after ARouter.inject in initView; before that they read 0 and
     * null.
     */
    @Autowired(name = "groupId")
    int groupId;
    @Autowired(name = "groupName")
    String groupName;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection must come first, otherwise the fragment would receive 0 and null.
        ARouter.getInstance().inject(this);

        MemberSearchFragment memberSearchFragment = new MemberSearchFragment();
        // The fragment reads the same keys, "groupName" and "groupId", from this bundle.
        Bundle args = new Bundle();
        args.putString("groupName", groupName);
        args.putInt("groupId", groupId);
        memberSearchFragment.setArguments(args);
        addFragment(memberSearchFragment);
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
