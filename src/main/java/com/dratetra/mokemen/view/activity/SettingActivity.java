/*
 * Settings screen that links to sub-settings pages, shows the app version and two agreement links,
 * checks for an update and handles logout. initView builds a VersionBody and asks the
 * SettingContract presenter to check it. The presenter answers through updateVersion, which stores
 * the UpdateBean in mUpdate and may reveal the update marker. Tapping the update row reads
 * mUpdate, so before an answer arrives it reports the app as current. Logout asks for confirmation
 * in a popup, then clears the local login state and posts a logout event.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.util.AppUtils;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.SpannableStringUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.widget.PopVersionInfo;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.SettingContract;
import com.dratetra.mokemen.presenter.SettingPresenter;
import com.dratetra.mokemen.userInfo.UserInfoManager;
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil;
import com.dratetra.mokemen.viewUtil.PopupCallBack;
import com.dratetra.resourcelib.bean.UpdateBean;
import com.dratetra.resourcelib.body.VersionBody;
import com.dratetra.resourcelib.event.LoginOutEvent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Route(path = "/app/setting")
public class SettingActivity extends BaseActivity<SettingContract.Presenter> implements SettingContract.View {
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.cl_new_update)
    ConstraintLayout clNewUpdate;
    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate;
    @BindView(R.id.tv_version_code_show)
    TextView tvVersionCodeShow;
    @BindView(R.id.tv_agree_setting)
    TextView tvAgreeSetting;
    @BindView(R.id.iv_check_new)
    ImageView ivCheckNew;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;

    /**
     * Null until updateVersion runs; the update row treats null the same as an answer without an
     * update.
     */
    private UpdateBean mUpdate;

    @Override
    protected SettingContract.Presenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.common_setting));
        VersionBody versionBody = new VersionBody();
        // The body is filled in full (OS type, version name, and the channel near the end) before
        // checkVersion runs as the last step of initView.
        versionBody.setOS_Type(1);
        versionBody.setVersionName(AppUtils.getAppVersionName(getContext()));
        SetTextUtil.setText(tvVersionCodeShow, AppUtils.getAppVersionName(getContext()));
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the pressed color.
        tvAgreeSetting.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreeSetting.setHighlightColor(getResources().getColor(R.color.common_transparent));
        // The two trailing strings are the parts made clickable. The callback gets the tapped
        // part's text and compares it to open the agreement page with type 2 or type 3.
        tvAgreeSetting.setText(SpannableStringUtil.getSpannable(getContext(), getString(R.string.common_agree_login_code), R.color.common_00BAAD, new SpannableStringUtil.OnSpanClickListener() {
            @Override
            public void onClick(String content) {
                if (getString(R.string.common_agree_login_code_1).equals(content)) {
                    ARouter.getInstance().build("/app/agreement").withInt("type", 2).navigation();
                } else if (getString(R.string.common_agree_login_code_2).equals(content)) {
                    ARouter.getInstance().build("/app/agreement").withInt("type", 3).navigation();
                }
            }
        }, getString(R.string.common_agree_login_code_1), getString(R.string.common_agree_login_code_2)));
        versionBody.setChannel(F.getInstance().getChannelName());
        // The presenter's answer comes back through updateVersion.
        presenter.checkVersion(versionBody);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.tv_private_setting, R.id.tv_usual, R.id.tv_account_and_safe, R.id.tv_notice_setting, R.id.cl_new_update, R.id.tv_login_out})
    public void click(View view) {
        // Ids not listed in the cases below are ignored.
        switch (view.getId()) {
            case R.id.tv_private_setting:
                ARouter.getInstance().build("/app/protectSetting").navigation();
                break;
            case R.id.tv_usual:
                ARouter.getInstance().build("/app/usual").navigation();
                break;
            case R.id.tv_account_and_safe:
                ARouter.getInstance().build("/app/accountAndSafe").navigation();
                break;
            case R.id.tv_notice_setting:
                ARouter.getInstance().build("/app/noticeSetting").navigation();
                break;
            case R.id.tv_login_out:
                // Logout runs only if the user picks quit in the popup; cancel does nothing.
                DoPopupWindowUtil.showTitleContentTip(this, llAll, getString(R.string.common_sure_exit), "", getString(R.string.cancel), getString(R.string.common_quit), new PopupCallBack() {
                    @Override
                    public void onSelect() {
                        // Clears the shared instance, the NIM session, the user info and the
                        // stored "userinfo" entry, then opens login. It then posts LoginOutEvent
                        // for other listeners, logs out of the UI kit, deletes the stored "love"
                        // entry and closes this screen.
                        F.getInstance().clear();
                        NIMClient.getService(AuthService.class).logout();
                        UserInfoManager.getInstance().clear();
                        StorageUtil.delete("userinfo");
                        ARouter.getInstance().build("/app/login").navigation(getContext());
                        EventBus.getDefault().post(new LoginOutEvent());
                        NimUIKit.logout();
                        StorageUtil.delete("love");
                        SettingActivity.this.finish();
                    }

                    @Override
                    public void unSelect() {

                    }
                });
                break;
            case R.id.cl_new_update:
                // A null mUpdate or a false update flag both lead to the toast saying the app is
                // already the newest version.
                if (mUpdate == null || !mUpdate.isUpdateFlag()) {
                    ToastUtil.showToast(getString(R.string.common_is_new_version));
                } else {
                    PopVersionInfo popVersionInfo = new PopVersionInfo(getContext(), mUpdate);
                    popVersionInfo.showAtLocation(llAll, Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    @Override
    public void updateVersion(@NotNull UpdateBean update) {
        mUpdate = update;
        // A false flag leaves tvCheckUpdate's visibility as the layout set it, since nothing here
        // hides it.
        if (update.isUpdateFlag()) {
            tvCheckUpdate.setVisibility(View.VISIBLE);
        }
    }
}
