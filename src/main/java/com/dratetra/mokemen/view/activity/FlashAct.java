/*
 * Shows a swipeable guide of full-bleed images at startup and leaves through a button revealed on
 * the last page. initView wires the ViewPager to an adapter over the pics array and registers the
 * activity as the page listener. onPageSelected reveals btnGo. Tapping it records two first-launch
 * flags on the F singleton, routes to /app/autoLogin and finishes. onDestroy drops the pager,
 * adapter and array references before the base class tears down.
 */
package com.dratetra.mokemen.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;

/**
 * 启动时的引导页
 */
@Route(path ="/app/flash")
public class FlashAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    private FocusImgPagerAdapter vpAdapter;
    private ViewPager vp;
    /**
     * Drawable resource ids, one per page. The adapter keeps this same array, so its length sets
     * both the page count and the last index checked in onPageSelected.
     */
    private int[] pics = new int[0];
    private Button btnGo;

    @Override
    public int getLayout() {
        return R.layout.activity_flash;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btnGo = (Button) findViewById(R.id.btnGo);
        vp = (ViewPager) findViewById(R.id.viewpager);
        vpAdapter = new FocusImgPagerAdapter(this, pics);
        vp.setAdapter(vpAdapter);
        vp.setOnPageChangeListener(this);
        btnGo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                F.getInstance().setIsFirstAppIn();
                F.getInstance().setIsFirstAppInSameVCode();
                // The next screen is launched before finish, and finishing keeps the guide off the
                // back stack.
                ARouter.getInstance().build("/app/autoLogin").navigation();
                finish();
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // Only the last page shows the button, and nothing hides it again, so swiping back after
        // reaching the end keeps it visible.
        if (position == pics.length - 1) {
            btnGo.setVisibility(View.VISIBLE);
        }
    }

    public void clearDatas() {
        vp = null;
        vpAdapter = null;
        pics = null;
    }

    @Override
    protected int getStatusBarColor() {
        return getContext().getResources().getColor(R.color.common_dddddd);
    }

    @Override
    protected void onDestroy() {
        clearDatas();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private static class FocusImgPagerAdapter extends PagerAdapter {
        Context context;
        int[] mPics;
        /**
         * Shared by every page: each image view gets wrap-content width and height, and
         * CENTER_CROP is applied after the image is loaded.
         */
        private final LinearLayout.LayoutParams mParams;

        public FocusImgPagerAdapter(Context context, int[] mPics) {
            this.context = context;
            this.mPics = mPics;
            mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public int getCount() {
            return mPics.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough here, and destroyItem can cast the key back to the view.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView view = new ImageView(context);
            view.setLayoutParams(mParams);
            Tools.loadImgDrawble(context, mPics[position], view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);//CENTER_CROP限制图片居中不变形
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

    }
}
