/*
 * Screen at route /app/socialSearch whose content is a single SocialSearchFragment, added in
 * initView through the base class's addFragment. It has no presenter and asks for the white theme.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.mokemen.view.fragment.SocialSearchFragment;

@Route(path = "/app/socialSearch")
public class SocialCircleSearchActivity extends BaseActivity{
    @Override
    public void initView(Bundle savedInstanceState) {
        addFragment(new SocialSearchFragment());
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
    @Override
    protected boolean isWhiteTheme() {
        return true;
    }
}
