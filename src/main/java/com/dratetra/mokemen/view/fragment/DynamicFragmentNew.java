/*
 * Hosts two swipeable pages, a dynamic list built with type 2 and a marriage page, under a header
 * with two tab labels and an indicator image. initView builds the pages and wires up the header.
 * After that, the page-change listener sets label sizes, bold state and the indicator's start
 * margin from scroll progress. Tab taps switch pages and show or hide the add button. The current
 * page index decides where the my-dynamic button navigates and which child receives forwarded
 * visibility, resume and pause calls.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter;
import com.dratetra.djylib.base.view.BaseFragment;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentNew extends BaseFragment {

    @BindView(R.id.tv_concern_d)
    TextView tvConcernD;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.fl_content)
    CustomViewPager flContent;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.iv_add_dynamic)
    ImageView ivAddDynamic;
    @BindView(R.id.iv_my_dynamic)
    ImageView ivMyDynamic;

    /**
     * Page order is fixed by the add calls in initView: index 0 is the dynamic list and index 1
     * the marriage page. Every current-item check in this class relies on that order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private MarriageFragment marriageFragment;//婚恋
    private DynamicListFragment dynamicListFindFragment;
    /**
     * Pixel sizes computed in initView from 90 and 80 dp; bigWidth is the distance the indicator
     * travels per page of scrolling.
     */
    private int bigWidth, smallWidth;
    /**
     * Indicator offset from the first label's start, 37.5 dp in pixels. It stays 0 until the task
     * posted in initView has run.
     */
    private int marginStart;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dynamic_new;
    }

    @Override
    protected void initView() {
        // Start with the first label bold to match page 0, which the pager shows first.
        selectTextView(tvConcernD, true);
        selectTextView(tvMarriage, false);
        ivAddDynamic.setOnClickListener(view -> {
            ARouter.getInstance().build("/app/createDynamicNew").navigation();
        });
        ivMyDynamic.setOnClickListener(view -> {
            // Page 1 is the marriage page, so the button opens the marriage list there and the
            // dynamic list on any other page.
            if (flContent != null && flContent.getCurrentItem() == 1) {
                ARouter.getInstance().build("/app/myMarriageList").navigation();
            } else {
                ARouter.getInstance().build("/app/dynamic").navigation();
            }
        });

        dynamicListFindFragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        // Type 2 makes the list fragment request the circle post feed.
        bundle.putInt("type", 2);
        dynamicListFindFragment.setArguments(bundle);


        marriageFragment = new MarriageFragment();

        fragmentList.add(dynamicListFindFragment);
        fragmentList.add(marriageFragment);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        flContent.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both child fragments alive instead of destroying
        // the one off screen.
        flContent.setOffscreenPageLimit(3);

        bigWidth = DensityUtil.dip2px(getContext(), 90);
        smallWidth = DensityUtil.dip2px(getContext(), 80);

        // Posted so the constraints are changed after the header has been laid out; marginStart is
        // also assigned here.
        ivRecommend.post(new Runnable() {
            @Override
            public void run() {
                marginStart = DensityUtil.dip2px(getContext(), 37.5f);
                // 将现在的布局约束复制给新的约束对象
                ConstraintSet set = new ConstraintSet();
                set.clone(clHeader);

                set.connect(ivRecommend.getId(), ConstraintSet.START, tvConcernD.getId(), ConstraintSet.START, marginStart);
                // Target id 0 is ConstraintSet.PARENT_ID, so the indicator sits 10 dp above the
                // header's bottom edge.
                set.connect(ivRecommend.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, DensityUtil.dip2px(getContext(), 10));

                // 让约束对象作用于当前布局
                set.applyTo(clHeader);
            }
        });

        flContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 while dragging from page 0 toward page 1. At 0.5
                // both labels are 15 + 5 × 0.5 = 17.5 sp and the indicator margin is half of
                // bigWidth plus marginStart. At 0 the first label is 20 sp and the second 15 sp.
                if (position == 0) {
                    tvConcernD.setTextSize(15 + (5 * (1 - positionOffset)));
                    tvMarriage.setTextSize(15 + (5 * positionOffset));

                    ConstraintSet set = new ConstraintSet();
                    set.clone(clHeader);

                    set.connect(ivRecommend.getId(), ConstraintSet.START, tvConcernD.getId(), ConstraintSet.START, (int) (bigWidth * positionOffset + marginStart));
                    set.connect(ivRecommend.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, DensityUtil.dip2px(getContext(), 10));

                    // 让约束对象作用于当前布局
                    set.applyTo(clHeader);
                } else if (position == 1) {
                    // At position 1 only the second label shrinks. The indicator moves on from
                    // bigWidth + marginStart, which is where the first branch leaves it when
                    // positionOffset reaches 1.
                    tvMarriage.setTextSize(15 + (5 * (1 - positionOffset)));

                    ConstraintSet set = new ConstraintSet();
                    set.clone(clHeader);

                    set.connect(ivRecommend.getId(), ConstraintSet.START, tvConcernD.getId(), ConstraintSet.START, (int) (bigWidth * (1 + positionOffset) + marginStart));
                    set.connect(ivRecommend.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, DensityUtil.dip2px(getContext(), 10));

                    // 让约束对象作用于当前布局
                    set.applyTo(clHeader);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only the bold state changes here; text sizes are set by the scroll callback
                // above.
                switch (position) {
                    case 0:
                        selectTextView(tvConcernD, true);
                        selectTextView(tvMarriage, false);
                        break;
                    case 1:
                        selectTextView(tvConcernD, false);
                        selectTextView(tvMarriage, true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设定textView的选中状态
     *
     * @param view
     * @param select
     */
    private void selectTextView(TextView view, Boolean select) {
        // The Boolean is auto-unboxed, so passing null would throw.
        view.setTypeface(Typeface.defaultFromStyle(select ? Typeface.BOLD : Typeface.NORMAL));
    }

    @OnClick({R.id.tv_concern_d, R.id.tv_marriage})
    public void click(View view) {
        // Each tap switches the page. The add button is shown on page 0 and hidden on the marriage
        // page.
        switch (view.getId()) {
            case R.id.tv_concern_d:
                flContent.setCurrentItem(0);
                if (ivAddDynamic.getVisibility() == View.GONE) {
                    ivAddDynamic.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_marriage:
                flContent.setCurrentItem(1);
                if (ivAddDynamic.getVisibility() == View.VISIBLE) {
                    ivAddDynamic.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing is forwarded while getIsFirst() returns true. After that, only the child on the
        // current page is marked visible.
        if (!getIsFirst()) {
            if (isVisibleToUser) {
                if (flContent.getCurrentItem() == 0) {
                    if (dynamicListFindFragment != null) {
                        dynamicListFindFragment.setUserVisibleHint(true);
                        // onResume is called directly so the list's video playback resumes when
                        // this fragment becomes visible again.
                        dynamicListFindFragment.onResume();
                    }
                    if (marriageFragment != null) {
                        marriageFragment.setUserVisibleHint(false);
                    }
                } else {
                    if (dynamicListFindFragment != null)
                        dynamicListFindFragment.setUserVisibleHint(false);
                    if (marriageFragment != null) {
                        marriageFragment.setUserVisibleHint(true);
                        marriageFragment.onResume();
                    }
                }
            } else {
                // When this fragment is hidden, both children are marked invisible whatever page
                // is current.
                if (dynamicListFindFragment != null)
                    dynamicListFindFragment.setUserVisibleHint(false);
                if (marriageFragment != null) {
                    marriageFragment.setUserVisibleHint(false);
                }
            }
        }
    }


    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Only the marriage page receives forwarded resume and pause, and only while it is the
        // current page.
        if (marriageFragment != null && flContent.getCurrentItem() == 1) {
            marriageFragment.onFragmentResume();
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (marriageFragment != null && flContent.getCurrentItem() == 1) {
            marriageFragment.onFragmentPause();
        }
    }
}
