/*
 * One-key login screen. initView registers for EventBus, may build the agreement popup, and opens
 * the carrier auth page at once; tapping tvLogin reopens it. A successful auth result is repacked
 * into a OneKeyReq and sent through presenter.enterIn. The presenter then calls back
 * enterInSuccess, which stores the session in F, starts a NetEase IM login and routes onward. A
 * FinishAutoLoginEvent delivered on the main thread closes the screen, and onDestroy unregisters
 * from the bus and dismisses the popup.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.google.gson.Gson;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.init.AppInit;
import com.dratetra.djylib.util.L;
import com.dratetra.djylib.util.OnNoDoubleClickListener;
import com.dratetra.djylib.util.ScreenUtils;
import com.dratetra.djylib.util.SpannableStringUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.ShanLanUtil.ConfigUtils;
import com.dratetra.mokemen.contract.LoginContract;
import com.dratetra.mokemen.presenter.LoginPresenter;
import com.dratetra.resourcelib.bean.CodeRsp;
import com.dratetra.resourcelib.bean.LoginInfoBean;
import com.dratetra.resourcelib.bean.OneKeyRsp;
import com.dratetra.resourcelib.body.OneKeyReq;
import com.dratetra.resourcelib.body.ReqLoginBody;
import com.dratetra.resourcelib.event.FinishAutoLoginEvent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 登录页
 */
@Route(path = "/app/autoLogin")
public class LoginAutoActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.cl_login)
    ConstraintLayout clLogin;

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    private boolean isFirst = true;
    private SmartPopupWindow popupWindow;

    @Override
    public void initView(Bundle savedInstanceState) {
        // In debug builds a stored IP, when present, is written back through setIp.
        if (AppInit.DEBUG) {
            String ip = F.getInstance().getIP();
            if (null != ip) {
                F.getInstance().setIp(ip);
            }
        }
        // Registration is required for finish(FinishAutoLoginEvent) to receive events, and is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (F.getInstance().getIsFirstAppIn()) {
            initAgreePop();
        }
        // OnNoDoubleClickListener lets repeated taps through only as single calls to
        // openLoginAuth.
        tvLogin.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                openLoginAuth();
            }
        });
        // The auth page opens immediately on creation, even while the agreement popup may be
        // pending.
        openLoginAuth();
        isFirst = false;
    }

    private void openLoginAuth() {
        // The UI config is set again before every openLoginAuth call. Its onAuth callback does
        // nothing.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getUiConfig(F.getInstance().getContext(), new ConfigUtils.OnAuthListener() {
            @Override
            public void onAuth() {

            }
        }));
        //一键登录接口调用
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                Log.i("OneKeyLoginManager", "getOpenLoginAuthStatus code=" + code + "result=" + result);
                // Any open status other than 1000 only shows a "not supported" toast.
                if (code != 1000) {
                    ToastUtil.showToast("一键登录暂不支持哦");
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                Log.i("OneKeyLoginManager", "getOneKeyLoginStatus code=" + code + "result=" + result);
                // Only status 1000 with a result wrapped in braces is parsed. Any other result is
                // just logged, so no login request is sent.
                if (code == 1000) {
                    if (result.startsWith("{") && result.endsWith("}")) {
                        OneKeyRsp oneKeyRsp = new Gson().fromJson(result, OneKeyRsp.class);
                        OneKeyReq oneKeyReq = new OneKeyReq();
                        oneKeyReq.setAppKey("YOUR_APP_KEY");
                        oneKeyReq.setAppId("YOUR_APP_ID");
                        // The token, carrier, timestamp, randoms, sign, version and device fields
                        // are copied one-for-one from the auth response.
                        oneKeyReq.setAccessToken(oneKeyRsp.getAccessToken());
                        oneKeyReq.setTelecom(oneKeyRsp.getTelecom());
                        oneKeyReq.setTimestamp(oneKeyRsp.getTimestamp());
                        oneKeyReq.setRandoms(oneKeyRsp.getRandoms());
                        oneKeyReq.setSign(oneKeyRsp.getSign());
                        oneKeyReq.setVersion(oneKeyRsp.getVersion());
                        oneKeyReq.setDevice(oneKeyRsp.getDevice());
                        // The whole request is serialized to a JSON string and sent as secretFree
                        // under login type 2.
                        String oneKey = new Gson().toJson(oneKeyReq);
                        ReqLoginBody reqLoginBody = new ReqLoginBody();
                        reqLoginBody.setLoginType(2);
                        reqLoginBody.setSecretFree(oneKey);
                        presenter.enterIn(reqLoginBody);
                    }
                }
            }
        });
    }

    /**
     * Same agreement popup as on the launch screen, but accept only dismisses it and records the
     * flag. Nothing else is started, because initView has already opened the auth page.
     */
    private void initAgreePop() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_agree_layout, null);
        TextView tv_agree_tips = inflate.findViewById(R.id.tv_agree_tips);
        TextView tv_dis_agree = inflate.findViewById(R.id.tv_dis_agree);
        TextView tv_agree = inflate.findViewById(R.id.tv_agree);
        tv_agree_tips.setMovementMethod(LinkMovementMethod.getInstance());//设置允许触发点击事件
        tv_agree_tips.setHighlightColor(getResources().getColor(R.color.common_transparent));//去除点击后的背景色
        tv_agree_tips.setText(SpannableStringUtil.getSpannable(getContext(),
                getString(R.string.common_agree_login_code_all),
                R.color.common_35DBEE, new SpannableStringUtil.OnSpanClickListener() {
                    @Override
                    public void onClick(String str) {
                        if (getString(R.string.common_agree_login_code_1).equals(str)) {//用户协议
                            ARouter.getInstance().build("/app/agreement")
                                    .withInt("type", 2)
                                    .navigation();
                        } else if (getString(R.string.common_agree_login_code_2).equals(str)) {//隐私政策
                            ARouter.getInstance().build("/app/agreement")
                                    .withInt("type", 3)
                                    .navigation();
                        }
                    }
                }, getString(R.string.common_agree_login_code_1), getString(R.string.common_agree_login_code_2)));
        // Declining closes this login screen.
        tv_dis_agree.setOnClickListener(v -> finish());
        tv_agree.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            F.getInstance().setIsFirstAppIn();
        });
        popupWindow = SmartPopupWindow.Builder
                .build(this, inflate)
                .setSize((int) (ScreenUtils.getScreenWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setOutsideTouchDismiss(false)
                .createPopupWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // While the first-in flag is set, each focus change shows the popup again, anchored on
        // clLogin.
        if (popupWindow != null && F.getInstance().getIsFirstAppIn()) {
            popupWindow.showAtLocation(clLogin, Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_login, R.id.tv_to_phone_code_login})
    public void onClick(View view) {
        switch (view.getId()) {
            // This case does nothing. initView installs its own listener on the same view.
            case R.id.tv_login://登录
                break;
            case R.id.tv_to_phone_code_login:
                ARouter.getInstance().build("/app/login").navigation();
                break;
        }
    }

    /**
     * An overload of finish. Any FinishAutoLoginEvent posted to the default bus closes this screen
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishAutoLoginEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Code login is not used by this screen, so the callback is empty.
     */
    @Override
    public void loginSuccess(CodeRsp rsp) {

    }

    @Override
    public void enterInSuccess(LoginInfoBean rsp) {
        // The session fields are saved before the debug log line, which reads the NetEase account
        // and token back from F.
        F.getInstance().saveToken(rsp.getToken());
        F.getInstance().saveUserID(rsp.getUserID());
        F.getInstance().saveNetEaseToken(rsp.getNetEaseToken());
        F.getInstance().saveNetEaseAccid(rsp.getNetEaseAccid());
        F.getInstance().saveName(rsp.getNickName());
        F.getInstance().saveAvatar(rsp.getIcon());
        final LoginInfo info = new LoginInfo(rsp.getNetEaseAccid(), rsp.getNetEaseToken());
        L.D("account:" + F.getInstance().getNetEaseAccid() + ",token" + F.getInstance().getNetEaseToken());
        // Failures and exceptions are only logged. On success NimUIKit is marked as logged in and
        // the data cache is built asynchronously.
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        L.D("onSuccess");
                        NimUIKit.loginSuccess(rsp.getNetEaseAccid());
                        //缓存构造
                        DataCacheManager.buildDataCacheAsync();
                    }

                    @Override
                    public void onFailed(int code) {
                        L.D("onFailed" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        L.D("onException" + exception.getCause());
                    }
                };
        // The IM login is asynchronous. Navigation and finish() below do not wait for it, so the
        // callback can run after this screen is gone.
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
        // registerStatus false goes to "/app/main"; true goes to "/app/firstEditPersonalInfo"
        // first.
        if (!rsp.isRegisterStatus()) {
            ARouter.getInstance().build("/app/main").navigation();
        } else {
            ARouter.getInstance().build("/app/firstEditPersonalInfo").navigation();
        }
        finish();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.common_dcdcdc);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_auto_login;
    }

}
