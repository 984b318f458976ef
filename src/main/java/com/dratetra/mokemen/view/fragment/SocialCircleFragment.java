/*
 * Social circle home screen with two tabs, a followed list and an all list, each a
 * ConcernListFragment inside a CustomViewPager. initView builds the pages, makes the second tab
 * current through selectTab, then sends a version check to the presenter. That check carries the
 * cached app version name and the channel from F. Tab clicks and page swipes both funnel into
 * selectTab, which keeps index, the tab text styling and the pager page in step. The search and
 * create icons open routes through ARouter, and updateVersion shows a version popup when the given
 * UpdateBean is flagged.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter;
import com.dratetra.djylib.base.view.BaseFragment;
import com.dratetra.djylib.util.AppUtils;
import com.dratetra.djylib.widget.PopVersionInfo;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.SocialCircleContract;
import com.dratetra.mokemen.presenter.SocialCirclePresenter;
import com.dratetra.mokemen.widget.CustomViewPager;
import com.dratetra.resourcelib.bean.UpdateBean;
import com.dratetra.resourcelib.body.VersionBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 社交圈界面
 */
public class SocialCircleFragment extends BaseFragment<SocialCircleContract.Presenter> implements SocialCircleContract.View {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.tv_found)
    TextView tvFound;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.cvp_f)
    CustomViewPager cvpF;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;
    /**
     * Pages in tab order: position 0 is the followed list and position 1 the all list. textViews
     * uses the same order, so index addresses both.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private TextView[] textViews;
    /**
     * Currently selected tab. It starts at 0 and initFragment resets it to 0, so the first
     * selectTab(1) in initView passes the guard.
     */
    private int index = 0;
    /**
     * Filled lazily by getVersionCode and reused after that.
     */
    private String versionCode;
    private String channel;

    public SocialCircleFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_social_circle;
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    @Override
    protected SocialCirclePresenter getPresenter() {
        return new SocialCirclePresenter();
    }

    @Override
    protected void initView() {
        // Order matters here. The pager needs its adapter and index needs its reset before
        // selectTab moves to a page, and textViews must exist before selectTab indexes into it.
        initFragment();
        textViews = new TextView[]{tvConcern, tvFound};
        selectTab(1);
        //检查更新
        channel = F.getInstance().getChannelName();
        // channel is assigned just above, so the request body built here carries it rather than
        // null.
        checkVersion();
    }

    /**
     * 检查更新
     */
    private void checkVersion() {
        VersionBody body = new VersionBody();
        body.setOS_Type(1);
        body.setVersionName(getVersionCode());
        body.setChannel(channel);
        presenter.checkVersion(body);
    }

    /**
     * Returns the app version name, fetching it on the first call only. It is synchronized so two
     * callers cannot both do the lookup.
     */
    private synchronized String getVersionCode() {
        if (versionCode == null) {
            versionCode = AppUtils.getAppVersionName(getContext());
        }
        return versionCode;
    }

    private void initFragment() {
        ConcernListFragment concernListFragment = new ConcernListFragment();
        // Both pages are the same fragment class. Only the second gets arguments (type 2); the
        // first is given none.
        ConcernListFragment foundListFragment = new ConcernListFragment();
        Bundle bundle = new Bundle();
        //主界面查找全部
        bundle.putInt("type", 2);
        foundListFragment.setArguments(bundle);
        // Clearing first keeps the list at exactly two pages if initFragment runs again.
        fragmentList.clear();
        index = 0;
        fragmentList.add(concernListFragment);
        fragmentList.add(foundListFragment);
        // The child fragment manager makes the two pages children of this fragment.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        cvpF.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not rebuild
        // either one.
        cvpF.setOffscreenPageLimit(2);
        cvpF.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab styling here. When a tab click has already moved index,
                // the page event that follows finds position equal to index, and selectTab does
                // nothing.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves the selection from index to position: the old tab is deselected and set normal, the
     * new one selected and made bold, then the pager jumps there without animation. For example,
     * with index 0 and position 1, tvConcern goes normal, tvFound goes bold and page 1 is shown.
     * Calling it with the current index does nothing, which also stops the pager callback from
     * repeating the work.
     */
    private void selectTab(int position) {
        //最好避免无用点击
        if (position != this.index) {
            textViews[this.index].setSelected(false);
            textViews[this.index].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            this.index = position;
            textViews[this.index].setSelected(true);
            textViews[this.index].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            cvpF.setCurrentItem(this.index, false);
        }
    }

    @OnClick({R.id.iv_create, R.id.tv_concern, R.id.tv_found, R.id.iv_search})
    public void click(View v) {
        switch (v.getId()) {
            //搜索
            case R.id.iv_search:
                ARouter.getInstance().build("/app/socialSearch").navigation();
                break;
            //关注
            case R.id.tv_concern:
                selectTab(0);
                break;
            //全部
            case R.id.tv_found:
                selectTab(1);
                break;
            //创建
            case R.id.iv_create:
                ARouter.getInstance().build("/app/createSocialCircle").navigation();
                break;
        }
    }

    @Override
    public void updateVersion(UpdateBean updateBean) {
        // When the flag is false nothing is shown. Otherwise the popup is centred over the root
        // layout clAll.
        if (updateBean.isUpdateFlag()) {
            PopVersionInfo popVersionInfo = new PopVersionInfo(getContext(), updateBean);
            popVersionInfo.showAtLocation(clAll, Gravity.CENTER, 0, 0);
        }
    }
}
