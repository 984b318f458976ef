/*
 * Reached through the /app/relayMessage route, it hosts a RecentContactsFragment whose "send"
 * argument is set to true. initView injects userId, gives the screen a white status bar with dark
 * icons and sets a back button that just finishes. It then adds the fragment into fl_content of a
 * layout shared with another screen.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.base.view.FragmentExChangeManager;
import com.dratetra.djylib.statusbar.font.StatusBarFontHelper;
import com.dratetra.mokemen.R;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;

@Route(path = "/app/relayMessage")
public class RelayMessageActivity extends BaseActivity {

    @Autowired(name = "userId")
    int userId;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before anything reads userId, since the field holds 0 until injection.
        ARouter.getInstance().inject(this);
        StatusBarFontHelper.setDarkTheme(this);
        setTitle(getString(R.string.select));
        headLayout.setBackClick(R.drawable.common_back_black, view -> finish());
        RecentContactsFragment fragment = new RecentContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("send", true);
        // Arguments are attached before the fragment is added, because Android allows setArguments
        // only before the fragment is attached.
        fragment.setArguments(bundle);
        FragmentExChangeManager.addFragment(R.id.fl_content, getSupportFragmentManager(), fragment);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getLayout() {
        // Reuses activity_concern_house, which must contain fl_content for the fragment to be
        // added.
        return R.layout.activity_concern_house;
    }

    @Override
    protected boolean isWhiteTheme() {
        // Pairs with the white status bar color above and the dark status bar icons set in
        // initView.
        return true;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
