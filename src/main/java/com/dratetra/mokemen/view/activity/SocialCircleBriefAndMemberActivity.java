/*
 * Screen at route /app/socialCircleBriefAndMember that shows a SocialCircleBriefFragment inside
 * flContent. initView injects the routed extras first and then builds the fragment from groupId,
 * groupName and roomId, so injection must come before initFragment. The back button finishes the
 * screen, and activity results are handed on to the fragment.
 */
package com.dratetra.mokemen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dratetra.mokemen.view.fragment.SocialCircleBriefFragment;

@Route(path = "/app/socialCircleBriefAndMember")
public class SocialCircleBriefAndMemberActivity extends BaseActivity {
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @Autowired(name = "index")
    int index = 0;
    @Autowired(name = "groupId")
    int groupId;
    @Autowired(name = "groupName")
    String groupName;
    @Autowired(name = "roomId")
    int roomId;
    private SocialCircleBriefFragment socialCircleBriefFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before initFragment. Otherwise the fragment's arguments would carry 0 and null
        // instead of the routed values.
        ARouter.getInstance().inject(this);
        initFragment();
    }

    private void initFragment() {
        // A fragment restored by the fragment manager after recreation is reused; a new one is
        // added only when none is present in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof SocialCircleBriefFragment) {
            socialCircleBriefFragment = (SocialCircleBriefFragment) getSupportFragmentManager().findFragmentById(R.id.flContent);
            return;
        }
        socialCircleBriefFragment = new SocialCircleBriefFragment();
        // The group data goes in as arguments rather than as fields, so it survives when the
        // fragment manager recreates the fragment from saved state.
        Bundle bundle = new Bundle();
        bundle.putInt("groupId", groupId);
        bundle.putString("groupName", groupName);
        bundle.putInt("roomId", roomId);
        socialCircleBriefFragment.setArguments(bundle);
        FragmentExChangeManager.addFragment(R.id.flContent, getSupportFragmentManager(), socialCircleBriefFragment);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_social_circle_brief_and_member;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        // Only iv_back is wired to this method, so no other id reaches this check.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is null until initFragment has run. When it is set, the fragment gets the same
        // request code, result code and data that this activity received.
        if (socialCircleBriefFragment != null) {
            socialCircleBriefFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
