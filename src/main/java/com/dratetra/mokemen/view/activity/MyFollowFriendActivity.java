/*
 * Shows two pages, a like-me list and a follow list, in a ViewPager under two tab labels, with an
 * ImageView indicator that slides beneath the labels. A scroll listener ties the two together: as
 * the pager is dragged, it resizes the labels and rebuilds the ConstraintSet of clFollow to move
 * the indicator. marginStart and smallWidth are shared between the initial placement and the
 * scroll math. Tapping a label selects its page. While a registered popup is showing, every touch
 * is dropped.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.userInfo.UserInfoManager;
import com.dratetra.mokemen.view.fragment.FollowUserListFragment;
import com.dratetra.mokemen.view.fragment.LikeMeListFragment;
import com.dratetra.mokemen.widget.CustomViewPager;
import com.dratetra.resourcelib.bean.PersonalDetail;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/followUserList")
public class MyFollowFriendActivity extends BaseActivity {

    @BindView(R.id.item_head_img_back)
    ImageView itemHeadImgBack;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.tv_who)
    TextView tvWho;
    @BindView(R.id.cvp)
    CustomViewPager cvp;
    @BindView(R.id.cl_follow)
    ConstraintLayout clFollow;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;


    /**
     * Page order matters: index 0 is the like-me list and index 1 the follow list. The tab clicks
     * and the two scroll branches both depend on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();


    private PersonalDetail personalInfo;
    /**
     * Set from outside through setSmartPopupWindow. While it is showing, dispatchTouchEvent
     * swallows every touch.
     */
    private SmartPopupWindow vipPopView;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        personalInfo = UserInfoManager.getInstance().getPersonalInfo();

        bigWidth = DensityUtil.dip2px(getContext(), 120f);
        // smallWidth is how far, in pixels, the indicator travels from page 0 to page 1. With 120
        // dp it moves by that full amount.
        smallWidth = DensityUtil.dip2px(getContext(), 120f);
        // Deferred with post so it runs after initView returns. Until it runs, marginStart is
        // still 0, so a scroll callback arriving first would put the indicator at tvMe's start
        // edge.
        tvMe.post(new Runnable() {
            @Override
            public void run() {
                marginStart = DensityUtil.dip2px(getContext(), 52.5f);
                // Cloning copies the current constraints of every child of clFollow, so only the
                // indicator's two connections change when applyTo writes them back.
                ConstraintSet set = new ConstraintSet();
                set.clone(clFollow);
                set.connect(ivLine.getId(), ConstraintSet.START, tvMe.getId(), ConstraintSet.START, marginStart);
                set.connect(ivLine.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getContext(), 10f));
                set.applyTo(clFollow);
            }
        });

        LikeMeListFragment likeMeFragment = new LikeMeListFragment();
        fragmentList.add(likeMeFragment);
        FollowUserListFragment followFragment = new FollowUserListFragment();
        fragmentList.add(followFragment);


        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        cvp.setAdapter(tabFragmentPagerAdapter);
        // There are only two pages, so a limit of 2 keeps both fragments alive and swiping never
        // recreates them.
        cvp.setOffscreenPageLimit(2);

        cvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging from page 0 to page 1, positionOffset runs from 0 to 1. tvMe
                // shrinks from 20 to 15 sp, tvWho grows from 15 to 20 sp, and the margin grows
                // from marginStart to marginStart + smallWidth. At offset 0.5 both labels are 17.5
                // sp and the margin is marginStart + 0.5 × smallWidth.
                if (position == 0) {
                    tvMe.setTextSize(15f + (1 - positionOffset) * 5);
                    tvWho.setTextSize(15f + positionOffset * 5);
                    // The constraint set is rebuilt on every scroll callback so the indicator
                    // tracks the drag continuously.
                    ConstraintSet set = new ConstraintSet();
                    set.clone(clFollow);
                    set.connect(ivLine.getId(), ConstraintSet.START, tvMe.getId(), ConstraintSet.START, (int) (marginStart + smallWidth * positionOffset));
                    set.connect(ivLine.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getContext(), 10f));
                    set.applyTo(clFollow);
                } else if (position == 1) {
                    tvWho.setTextSize(15f + (1 - positionOffset) * 5);
                    ConstraintSet set = new ConstraintSet();
                    set.clone(clFollow);
                    set.connect(ivLine.getId(), ConstraintSet.START, tvMe.getId(), ConstraintSet.START, (int) (marginStart + smallWidth * (1 + positionOffset)));
                    set.connect(ivLine.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtil.dip2px(getContext(), 10f));
                    set.applyTo(clFollow);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int bigWidth = 0;
    private int smallWidth = 0;

    /**
     * Indicator start margin in pixels, set to 52.5 dp by the posted runnable. Both scroll
     * branches add multiples of smallWidth to it.
     */
    private int marginStart = 0;

    /**
     * Lets the code that shows the popup register it, so this activity can block touches while the
     * popup is visible. Passing null restores normal dispatch.
     */
    public void setSmartPopupWindow(SmartPopupWindow vipPopView) {
        this.vipPopView = vipPopView;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means no view in the activity receives the event.
        if (vipPopView != null && vipPopView.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.item_head_img_back, R.id.tv_me, R.id.tv_who})
    public void click(View view) {
        // Back closes the screen. The labels select pages 0 and 1, and the page change then drives
        // onPageScrolled to animate the labels and the indicator.
        switch (view.getId()) {
            case R.id.item_head_img_back:
                finish();
                break;
            case R.id.tv_me:
                cvp.setCurrentItem(0);
                break;
            case R.id.tv_who:
                cvp.setCurrentItem(1);
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_follow_list;
    }
}
