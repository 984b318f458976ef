package com.dratetra.djylib.base.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratetra.djylib.F;
import com.dratetra.djylib.R;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.widget.XItemHeadLayout;

/**
 * Base activity, the counterpart of BaseFragment: sets the layout (none for 0: the screen is an
 * added fragment), binds ButterKnife, attaches the presenter, colours the status bar, then runs
 * initView. Request notices of its presenter and fragments end here.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected XItemHeadLayout headLayout;
    public T presenter;
    private Unbinder mUnBinder;
    private ProgressDialog mDialog;

    @LayoutRes
    protected abstract int getLayout();

    protected abstract T getPresenter();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(savedInstanceState);
        if (getLayout() != 0) {
            setContentView(getLayout());
            mUnBinder = ButterKnife.bind(this);
        }
        getWindow().setStatusBarColor(getStatusBarColor());
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        if (isWhiteTheme()) {
            setWhiteTitle();
        }
        initView(savedInstanceState);
    }

    /**
     * Runs before the layout is set: what must precede the window's content (window features).
     */
    protected void onCreated(Bundle savedInstanceState) {
    }

    /**
     * Screens with a white title bar return true.
     */
    protected boolean isWhiteTheme() {
        return false;
    }

    protected int getStatusBarColor() {
        return getResources().getColor(isWhiteTheme() ? R.color.common_white : R.color.common_theme_color);
    }

    public Context getContext() {
        return this;
    }

    private XItemHeadLayout head() {
        if (headLayout == null) {
            headLayout = findViewById(R.id.xi_head);
        }
        return headLayout;
    }

    protected void setTitle(String title, boolean needBack) {
        if (head() == null) {
            super.setTitle(title);
            return;
        }
        headLayout.setTitle(title);
        if (needBack) {
            headLayout.setBackClick(0, v -> back());
        }
    }

    protected void setTitle(String title) {
        setTitle(title, true);
    }

    public void setWhiteTitle() {
        if (head() != null) {
            headLayout.setWhiteScheme();
        }
    }

    public void setRightView(View endView) {
        if (head() != null) {
            headLayout.setRightLayout(endView);
        }
    }

    protected void back() {
        KeyBoardUtil.closeKeyboard(this);
        finish();
    }

    /**
     * Shows fragment as the whole screen.
     */
    protected void addFragment(Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            FragmentExChangeManager.addFragment(getSupportFragmentManager(), (BaseFragment) fragment, false);
        } else {
            FragmentExChangeManager.addFragment(getSupportFragmentManager(), fragment);
        }
    }

    @Override
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage(F.getInstance().getString(R.string.please_waiting));
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 2114: the login is over, it is forgotten; 2115: the request failed, its message is shown.
     */
    @Override
    public void showNotice(int status, String msg) {
        if (status == 2114) {
            ToastUtil.showErrorToast(this, getString(R.string.session_overdue_tip));
            F.getInstance().clear();
        } else if (status == 2115 && !TextUtils.isEmpty(msg)) {
            ToastUtil.showErrorToast(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (presenter != null) {
            presenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
