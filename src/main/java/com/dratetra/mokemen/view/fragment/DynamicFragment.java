/*
 * Hosts two DynamicListFragment pages in a swipeable pager, with two tab labels above it and
 * buttons that route to search and to circle creation. initView builds both pages, page 0 with
 * type 3 and page 1 with type 4, then starts on page 1. selectTab keeps the index field, the bold
 * selected label and the pager's page in step, and is reached both from label clicks and from the
 * pager's page-change callback. This fragment also forwards its own onPause and onResume to both
 * pages, and label clicks pause the page being left and resume the one shown.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter;
import com.dratetra.djylib.base.view.BaseFragment;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_concern_d)
    TextView tvConcern;
    @BindView(R.id.tv_found_d)
    TextView tvFound;
    @BindView(R.id.cvp_dynamic)
    CustomViewPager cvpDynamic;
    @BindView(R.id.iv_create)
    ImageView ivCreate;

    private DynamicListFragment dynamicListFollowFragment;
    private DynamicListFragment dynamicListFindFragment;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Indexed by pager position: 0 is the concern label and 1 is the found label.
     */
    private TextView[] textViews;
    /**
     * The currently selected tab; it starts at 0 before any label is highlighted.
     */
    private int index = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFragment();
        textViews = new TextView[]{tvConcern, tvFound};
        // textViews must be filled before this call because selectTab indexes it. Since index
        // starts at 0, selectTab(0) here would return early, while selecting 1 deselects label 0,
        // bolds label 1 and shows page 1.
        selectTab(1);
    }

    private void initFragment() {
        dynamicListFollowFragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        dynamicListFollowFragment.setArguments(bundle);

        dynamicListFindFragment = new DynamicListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 4);
        dynamicListFindFragment.setArguments(bundle1);

        fragmentList.add(dynamicListFollowFragment);
        fragmentList.add(dynamicListFindFragment);
        // The pager adapter uses this fragment's child fragment manager.
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        cvpDynamic.setAdapter(fragmentPagerAdapter);
        // A limit of 2 keeps both pages' views in memory while the other page is shown.
        cvpDynamic.setOffscreenPageLimit(2);
        cvpDynamic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the labels in step after a swipe; selectTab returns early when the page is
                // already the selected tab.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void selectTab(int tab) {
        if (tab != index) {
            textViews[index].setSelected(false);
            textViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            index = tab;
            textViews[index].setSelected(true);
            textViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Switches without animation. The page-change callback then calls selectTab again, and
            // because index already equals tab, that call does nothing.
            cvpDynamic.setCurrentItem(tab, false);
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_found_d, R.id.tv_concern_d, R.id.iv_create})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                ARouter.getInstance().build("/app/socialSearch").navigation();

                break;
            case R.id.tv_found_d:
                // The label click switches the page itself and then forwards lifecycle calls by
                // hand, so the hidden page gets onPause and the shown page gets onResume.
                selectTab(1);

                if (dynamicListFollowFragment != null) {
                    dynamicListFollowFragment.onPause();
                }

                if (dynamicListFindFragment != null) {
                    dynamicListFindFragment.onResume();
                }
                break;
            case R.id.tv_concern_d:
                selectTab(0);

                if (dynamicListFindFragment != null) {
                    dynamicListFindFragment.onPause();
                }

                if (dynamicListFollowFragment != null) {
                    dynamicListFollowFragment.onResume();
                }
                break;

            case R.id.iv_create:
                ARouter.getInstance().build("/app/createSocialCircle").navigation();
                break;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Both pages are paused together, whichever one is visible.
        if (dynamicListFindFragment != null) {
            dynamicListFindFragment.onPause();
        }

        if (dynamicListFollowFragment != null) {
            dynamicListFollowFragment.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both pages are resumed, including the one not currently shown.
        if (dynamicListFindFragment != null) {
            dynamicListFindFragment.onResume();
        }

        if (dynamicListFollowFragment != null) {
            dynamicListFollowFragment.onResume();
        }
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }
}
