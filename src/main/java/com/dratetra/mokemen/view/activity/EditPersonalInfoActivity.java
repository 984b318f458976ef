/*
 * Hosts one profile-editing fragment chosen by the type extra. A type of 1 shows the personal-info
 * fragment under the personal-info title; any other value shows the mate-conditions fragment. The
 * chosen fragment is added into fl_content once, in initView.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.base.view.FragmentExChangeManager;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.presenter.EditPersonalInfoPresenter;
import com.dratetra.mokemen.view.fragment.UserInfoPart1Fragment;
import com.dratetra.mokemen.view.fragment.UserInfoPart3Fragment;

@Route(path = "/app/editPersonalInfo")
public class EditPersonalInfoActivity extends BaseActivity {

    @Autowired(name = "type")
    int type = 1;
    private UserInfoPart1Fragment userBaseInfo;
    private UserInfoPart3Fragment mateInfo;

    @Override
    protected EditPersonalInfoPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before type is read below, or the extra would not be applied yet.
        ARouter.getInstance().inject(this);
        setTitle(type == 1 ? getString(R.string.common_personal_info) : "择偶条件");
        if (type == 1) {
            userBaseInfo = new UserInfoPart1Fragment();
            FragmentExChangeManager.addFragment(R.id.fl_content, getSupportFragmentManager(), userBaseInfo);
        } else {
            mateInfo = new UserInfoPart3Fragment();
            FragmentExChangeManager.addFragment(R.id.fl_content, getSupportFragmentManager(), mateInfo);
        }
    }

}
