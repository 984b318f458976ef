/*
 * Shows the concern list for another user and is reached through the "/app/his/concern/house"
 * route. ARouter injects the userId extra, which is copied into a new ConcernListFragment's
 * arguments under the same key before the fragment is added to R.id.container. The screen has no
 * presenter.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.base.view.FragmentExChangeManager;
import com.dratetra.djylib.statusbar.font.StatusBarFontHelper;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.view.fragment.ConcernListFragment;

@Route(path = "/app/his/concern/house")
public class ConcernHouseActivity extends BaseActivity {
    @Autowired(name = "userId")
    int userId;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before userId is read below; if the route supplied no userId, the field keeps
        // its default 0 and the fragment receives 0.
        ARouter.getInstance().inject(this);
        StatusBarFontHelper.setDarkTheme(this);
        setTitle(getString(R.string.common_he_concern_house));
        headLayout.setBackClick(R.drawable.common_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ConcernListFragment fragment = new ConcernListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId",userId);
        fragment.setArguments(bundle);
        FragmentExChangeManager.addFragment(R.id.container, getSupportFragmentManager(), fragment);
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returning null attaches no presenter; the screen does nothing beyond hosting the
        // fragment and its back button.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_concern_house;
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }
}
