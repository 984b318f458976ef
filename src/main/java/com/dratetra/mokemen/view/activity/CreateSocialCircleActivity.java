/*
 * Hosts a CreateSocialCircleFragment, added in initView, and passes activity results on to it
 * after the base class has handled them. It uses the white theme, returns 0 from getLayout and
 * supplies no presenter.
 */
package com.dratetra.mokemen.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.mokemen.view.fragment.CreateSocialCircleFragment;

public class CreateSocialCircleActivity extends BaseActivity {
    private CreateSocialCircleFragment createSocialCircleFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        createSocialCircleFragment=new CreateSocialCircleFragment();
        addFragment(createSocialCircleFragment);
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are delivered to the activity, so they are forwarded explicitly for the fragment
        // to see.
        if (createSocialCircleFragment!=null)
            createSocialCircleFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
