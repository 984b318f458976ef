/*
 * Hosts a social circle's member list. After ARouter fills roomId and groupId from the Intent,
 * initView passes both to a new SocialCircleMemberFragment through its arguments. It then adds the
 * fragment to the flContent container. The back icon finishes the activity, and no presenter is
 * used.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.base.view.FragmentExChangeManager;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.view.fragment.SocialCircleMemberFragment;

@Route(path = "/app/houseMember")
public class HouseMemberActivity extends BaseActivity {

    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @Autowired(name = "roomId")
    int roomId;
    @Autowired(name = "groupId")
    int groupId;
    private SocialCircleMemberFragment socialCircleMemberFragment;
    @Override
    protected int getLayout() {
        return R.layout.activity_house_member;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection has to come before initFragment; otherwise the fragment's arguments would
        // carry 0 for both ids.
        ARouter.getInstance().inject(this);
        initFragment();
    }

    private void initFragment(){
        socialCircleMemberFragment = new SocialCircleMemberFragment();
        Bundle bundle = new Bundle();
        // The fragment gets both ids through this bundle, set before it is added.
        bundle.putInt("groupId",groupId);
        bundle.putInt("roomId",roomId);
        socialCircleMemberFragment.setArguments(bundle);
        FragmentExChangeManager.addFragment(R.id.flContent, getSupportFragmentManager(), socialCircleMemberFragment);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        // Only iv_back is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    protected boolean isWhiteTheme() {
        return true;
    }
}
