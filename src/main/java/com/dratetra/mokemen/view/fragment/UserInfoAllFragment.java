/*
 * User info screen that shows three part fragments in a CustomViewPager and switches between them
 * only through the three tab texts. initView builds the pages and calls setPagingEnabled(false) on
 * the pager. click maps each tab to page 0, 1 or 2 without animation. The tabs get no selected
 * styling here; only the page changes.
 */
package com.dratetra.mokemen.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter;
import com.dratetra.djylib.base.view.BaseFragment;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息界面
 */
public class UserInfoAllFragment extends BaseFragment {

    @BindView(R.id.cvp)
    CustomViewPager cvp;
    @BindView(R.id.tv_part1)
    TextView tvPart1;
    @BindView(R.id.tv_part2)
    TextView tvPart2;
    @BindView(R.id.tv_part3)
    TextView tvPart3;
    /**
     * Each part is kept both as a field and in fragmentList, which fixes the page order 0, 1, 2.
     */
    private UserInfoPart1Fragment part1Fragment;
    private UserInfoPart2Fragment part2Fragment;
    private UserInfoPart3Fragment part3Fragment;
    private List<Fragment> fragmentList = new ArrayList<>();

    public UserInfoAllFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_info_all;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        part1Fragment = new UserInfoPart1Fragment();
        part2Fragment = new UserInfoPart2Fragment();
        part3Fragment = new UserInfoPart3Fragment();
        // The add order sets the page indices that click relies on.
        fragmentList.add(part1Fragment);
        fragmentList.add(part2Fragment);
        fragmentList.add(part3Fragment);
        cvp.setPagingEnabled(false);
        // Uses getChildFragmentManager, not the activity's manager that SocialCircleFragment uses.
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        cvp.setAdapter(tabFragmentPagerAdapter);
        //好像默认是保留前后一位，我这里是3个fragment，所以也可以直接设为3
        cvp.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.tv_part1, R.id.tv_part2, R.id.tv_part3})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_part1:
                // false jumps straight to the page with no scroll animation.
                cvp.setCurrentItem(0, false);
                break;
            case R.id.tv_part2:
                cvp.setCurrentItem(1, false);
                break;
            case R.id.tv_part3:
                cvp.setCurrentItem(2, false);
                break;
        }
    }
}
