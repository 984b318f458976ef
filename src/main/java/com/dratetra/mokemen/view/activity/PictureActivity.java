/*
 * Shows one image full screen, reached through the /app/bigPicture route with a url extra.
 * initView tags the image with a shared transition name, injects url and then loads it. Tapping
 * the image goes through back(), which also finishes with the shared-element transition.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.util.Tools;
import com.dratetra.djylib.widget.RatioImageView;
import com.dratetra.mokemen.R;

@Route(path = "/app/bigPicture")
public class PictureActivity extends BaseActivity {
    /**
     * A caller must give its own image this transition name for the shared-element animation to
     * pair with ivBigPic.
     */
    public static final String TRANSIT_PIC = "picture";
    @BindView(R.id.iv_big_pic)
    RatioImageView ivBigPic;
    @Autowired(name = "url")
    String url;

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewCompat.setTransitionName(ivBigPic, TRANSIT_PIC);
        // Injection must come before the load below, since url stays null until it runs.
        ARouter.getInstance().inject(this);
        Tools.loadAvatarSquare(getContext(), url, ivBigPic);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture;
    }

    @OnClick(R.id.iv_big_pic)
    public void click(View view) {
        back();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.common_black);
    }

    @Override
    protected void back() {
        super.back();
        // finishAfterTransition plays the reverse shared-element animation, when one was set up,
        // before the activity closes.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
