/*
 * Creates the five tab fragments lazily and keeps each one once created. A tab switch is a single
 * hide/show transaction, and current tracks the tab on screen. EventBus is registered in initView
 * and unregistered in onDestroy. The back key closes popups before sending the task to the
 * background.
 */
package com.dratetra.mokemen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.mokemen.contract.MainContract;
import com.dratetra.mokemen.presenter.MainPresenter;
import com.dratetra.mokemen.view.fragment.DynamicFragmentNew;
import com.dratetra.mokemen.view.fragment.MineFragment;
import com.dratetra.mokemen.view.fragment.RangeFragment;
import com.dratetra.mokemen.view.fragment.RecommendFragment;
import com.dratetra.mokemen.view.fragment.SessionListFragment;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.resourcelib.event.LoginOutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面: the tabs recommend, circles, dynamics, messages and mine. On start it fetches the
 * user's settings; right after a registration it hands on the inviter's code found on the
 * clipboard. It closes when the user logs out.
 */
@Route(path = "/app/main")
public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {
    /**
     * Index-aligned with tabs and with create(): 0 recommend, 1 range, 2 dynamic, 3 session list,
     * 4 mine; each entry stays null until its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[5];
    private TextView[] tabs;
    private TextView tvSwipeCount;
    private PopupWindow smartPopupWindow;
    /**
     * Is -1 until the first selectTab, so nothing gets hidden then and selecting 0 is not skipped
     * as already current.
     */
    private int current = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected MainContract.Presenter getPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabs = new TextView[]{findViewById(R.id.tv_tab_recommend), findViewById(R.id.tv_tab_range),
                findViewById(R.id.tv_tab_dynamic), findViewById(R.id.tv_tab_message), findViewById(R.id.tv_tab_mine)};
        tvSwipeCount = findViewById(R.id.tv_swipe_count);
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration final copy, because the lambda cannot capture the changing loop
            // variable.
            int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Shows recommend first, which also fills fragments[0], the fragment onBackPressed
        // inspects.
        selectTab(0);
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        presenter.getUserBaseInfo();
        // Only a start with the boolean extra "register" set to true reads the clipboard; without
        // it the value defaults to false.
        if (getIntent().getBooleanExtra("register", false)) {
            sendRecommendCode();
        }
    }

    /**
     * An inviter's share leaves their code on the clipboard; a new user's first start hands it on.
     */
    private void sendRecommendCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service, an empty clip or a first item without text all return with
        // nothing sent.
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        // Only the first item's text is used, trimmed; "  AB12 " sends "AB12", and any non-empty
        // text counts as a code.
        String code = clip.getItemAt(0).getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            UserIdBody body = new UserIdBody();
            body.setUserID(F.getInstance().getUserId());
            body.setRecommendCode(code);
            presenter.recommendCode(body);
        }
    }

    private Fragment create(int index) {
        switch (index) {
            case 0:
                return new RecommendFragment();
            case 1:
                return new RangeFragment();
            case 2:
                return new DynamicFragmentNew();
            case 3:
                return new SessionListFragment();
            default:
                // Any index outside 0 to 3 makes a MineFragment.
                return new MineFragment();
        }
    }

    private void selectTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            // hide alone does not run lifecycle callbacks, so the visible hint tells the fragment
            // it left the screen.
            fragments[current].setUserVisibleHint(false);
            tabs[current].setSelected(false);
            tabs[current].setTypeface(Typeface.DEFAULT);
        }
        if (fragments[index] == null) {
            fragments[index] = create(index);
            // A newly added fragment gets no hint call; its user-visible hint starts out true.
            transaction.add(R.id.fl_main, fragments[index]);
        } else {
            transaction.show(fragments[index]);
            fragments[index].setUserVisibleHint(true);
        }
        // Lets a tab switch go through even after the state has been saved; the change is lost if
        // the activity is later restored.
        transaction.commitAllowingStateLoss();
        current = index;
        tabs[index].setSelected(true);
        tabs[index].setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * How many recommended users are left to see today, shown on the recommend tab.
     */
    public void updateSwipeCount(int swipeCount) {
        tvSwipeCount.setText(String.valueOf(swipeCount));
        // The count is always set as text, but zero or less hides the badge.
        tvSwipeCount.setVisibility(swipeCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A popup a tab shows over the screen; the back key closes it first.
     */
    public void setSmartPopupWindow(PopupWindow popupWindow) {
        smartPopupWindow = popupWindow;
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses the registered popup, then the recommend fragment's own popup, and
        // only then leaves.
        if (smartPopupWindow != null && smartPopupWindow.isShowing()) {
            smartPopupWindow.dismiss();
            return;
        }
        // instanceof is also false while fragments[0] is still null.
        if (fragments[0] instanceof RecommendFragment && ((RecommendFragment) fragments[0]).popShow()) {
            ((RecommendFragment) fragments[0]).dismiss();
            return;
        }
        // The app stays alive behind the home screen, as after the home key.
        moveTaskToBack(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Dismissed so a showing popup is not left on a window that is going away.
        if (smartPopupWindow != null && smartPopupWindow.isShowing()) {
            smartPopupWindow.dismiss();
        }
        super.onDestroy();
    }
}
