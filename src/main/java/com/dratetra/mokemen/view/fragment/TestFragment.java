/*
 * Test screen hosting one SelectImageView, driven by a SelectImageViewUtil that initView binds
 * with the hosting activity and the value 9. Activity results are forwarded to that helper.
 */
package com.dratetra.mokemen.view.fragment;

import android.content.Intent;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseFragment;
import com.dratetra.djylib.widget.SelectImageView;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.widget.SelectImageViewUtil;

public class TestFragment extends BaseFragment {


    @BindView(R.id.siv)
    SelectImageView siv;
    private SelectImageViewUtil selectImageViewUtil;

    @Override
    protected int getLayout() {
        return R.layout.fragment_test;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void initView() {
        selectImageViewUtil = new SelectImageViewUtil();
        selectImageViewUtil.bindView(getActivity(), siv, 9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode and data reach the helper; resultCode is not passed on. The helper is
        // created in initView, so this relies on initView having already run.
        selectImageViewUtil.onActivityResult(requestCode, data);
    }
}
