/*
 * Logs a user in by phone number, either with an SMS code typed into the form or with the carrier
 * one-key login flow, and both paths end in the same presenter call, enterIn. The code path asks
 * the presenter to send a code, locks the send button behind a 60-second countdown, and then
 * checks the number and code before building the login body. The one-key path opens the carrier
 * auth page and turns its JSON result into a loginType-2 body. enterInSuccess stores the returned
 * user data, starts the NetEase IM login in the background, routes by profile completeness and
 * closes this screen.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.init.AppInit;
import com.dratetra.djylib.statusbar.font.StatusBarFontHelper;
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.util.L;
import com.dratetra.djylib.util.SpannableStringUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.ShanLanUtil.ConfigUtils;
import com.dratetra.mokemen.contract.LoginContract;
import com.dratetra.mokemen.presenter.LoginPresenter;
import com.dratetra.resourcelib.bean.CodeRsp;
import com.dratetra.resourcelib.bean.LoginInfoBean;
import com.dratetra.resourcelib.bean.OneKeyRsp;
import com.dratetra.resourcelib.body.CodeBody;
import com.dratetra.resourcelib.body.OneKeyReq;
import com.dratetra.resourcelib.body.ReqLoginBody;
import com.dratetra.resourcelib.event.FinishAutoLoginEvent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/login")
public class PhoneCodeLoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.iv_phone_icon)
    ImageView ivPhoneIcon;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_agree_setting)
    TextView tvAgreeSetting;
    @BindView(R.id.v_cover_white)
    View v_cover_white;

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    /**
     * Filled by ARouter.inject from the "start" extra; when true, initView covers the form and
     * opens one-key login at once instead of waiting for a tap.
     */
    @Autowired(name = "start")
    boolean start = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        if (AppInit.DEBUG) {
            String ip = F.getInstance().getIP();
            if (ip != null) {
                F.getInstance().setIp(ip);
            }

        }
        StatusBarFontHelper.setLightTheme(this);
        // The reflection in closeAndroidPDialog touches hidden framework members, so it runs only
        // from API 28 up.
        if (Build.VERSION.SDK_INT >= 28) {
            closeAndroidPDialog();
        }




        tvAgreeSetting.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreeSetting.setHighlightColor(getResources().getColor(R.color.common_transparent));
        // Tapped span text is matched against the two link strings: the first opens the agreement
        // page with type 2 and the second with type 3; any other text does nothing.
        SpannableStringUtil.OnSpanClickListener onSpanClickListener = new SpannableStringUtil.OnSpanClickListener() {
            @Override
            public void onClick(String str) {
                if (getString(R.string.common_agree_login_code_1).equals(str)) {
                    ARouter.getInstance().build("/app/agreement").withInt("type", 2).navigation();
                } else if (getString(R.string.common_agree_login_code_2).equals(str)) {
                    ARouter.getInstance().build("/app/agreement").withInt("type", 3).navigation();
                }

            }
        };
        tvAgreeSetting.setText(SpannableStringUtil.getSpannable(getContext(), getString(R.string.common_agree_login_code), R.color.common_00BAAD, onSpanClickListener, getString(R.string.common_agree_login_code_1), getString(R.string.common_agree_login_code_2)));


        // Submits on the keyboard's Done action or on a hardware Enter key (event can be null for
        // IME actions). The event is consumed only in those cases, so other actions keep their
        // default handling.
        etPhoneCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSend = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isSend = true;
                } else if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        isSend = true;
                    }
                }
                if (isSend) {
                    KeyBoardUtil.closeKeyboard(PhoneCodeLoginActivity.this);
                    enterIn();
                    return true;
                }
                return false;
            }
        });

        // The white cover hides the code form while the carrier page loads; each auth callback
        // below hides it again.
        if (start) {


            v_cover_white.setVisibility(View.VISIBLE);
            openLoginAuth();

        }
    }


    /**
     * Sets the auth page theme and its onAuth listener first, then opens the page. The first
     * callback reports whether the page could be opened, and the second carries the login result.
     */
    private void openLoginAuth() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getUiConfig(F.getInstance().getContext(),new ConfigUtils.OnAuthListener(){
            @Override
            public void onAuth() {

                OneKeyLoginManager.getInstance().finishAuthActivity();
                if (v_cover_white != null) {
                    v_cover_white.setVisibility(View.GONE);
                }

            }
        }));
        OneKeyLoginManager.getInstance().openLoginAuth(true, (code, result) -> {
            Log.i("OneKeyLoginManager", "getOpenLoginAuthStatus code=" + code + "result=" +
              result);
            // Any open result other than 1000 is treated as unsupported: a toast is shown and the
            // form is uncovered so the user can fall back to the SMS code.
            if (code != 1000) {
                ToastUtil.showToast("一键登录暂不支持哦");

                if (v_cover_white != null) {
                    v_cover_white.setVisibility(View.GONE);
                }

            }
        }, (code, result) -> {
            // The cover is hidden for every login result, including failures, before the code is
            // checked.
            if (v_cover_white != null) {
                v_cover_white.setVisibility(View.GONE);
            }
            Log.i("OneKeyLoginManager", "getOneKeyLoginStatus code=" + code);
            // A result is used only when the code is 1000 and the text is wrapped in braces like a
            // JSON object; anything else is dropped without a message.
            if (code == 1000 && result.startsWith("{") && result.endsWith("}")) {
                OneKeyRsp oneKeyRsp = new Gson().fromJson(result, OneKeyRsp.class);
                // The token, carrier, timestamp, randoms, signature, version and device from the
                // carrier response are copied one-to-one into the request. It is then sent as a
                // JSON string in secretFree.
                OneKeyReq oneKeyReq = new OneKeyReq();
                oneKeyReq.setAppKey("YOUR_APP_KEY");
                oneKeyReq.setAppId("YOUR_APP_ID");
                oneKeyReq.setAccessToken(oneKeyRsp.getAccessToken());
                oneKeyReq.setTelecom(oneKeyRsp.getTelecom());
                oneKeyReq.setTimestamp(oneKeyRsp.getTimestamp());
                oneKeyReq.setRandoms(oneKeyRsp.getRandoms());
                oneKeyReq.setSign(oneKeyRsp.getSign());
                oneKeyReq.setVersion(oneKeyRsp.getVersion());
                oneKeyReq.setDevice(oneKeyRsp.getDevice());
                String json = new Gson().toJson(oneKeyReq);
                ReqLoginBody reqLoginBody = new ReqLoginBody();
                reqLoginBody.setLoginType(2);
                reqLoginBody.setSecretFree(json);
                presenter.enterIn(reqLoginBody);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * ButterKnife routes all four views here; each case matches one bound id.
     */
    @OnClick({R.id.iv_phone_icon, R.id.tv_get_code, R.id.tv_login, R.id.tv_auto_login})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_icon:
                etPhoneNumber.setText("");
                break;
            case R.id.tv_get_code:
                // The number is trimmed before the empty check, so a field holding only spaces
                // counts as empty.
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber) || !StringUtil.isMobile(phoneNumber)) {
                    ToastUtil.showToast(getString(R.string.please_input_correct_phone_number));
                    return;
                }
                //请求获取验证码
                etPhoneCode.requestFocus();
                CodeBody codeBody = new CodeBody();
                codeBody.setMobile(phoneNumber);
                presenter.Login(codeBody);
                // The button is disabled after the request is sent and is only re-enabled when the
                // countdown completes, so a second code can't be requested within 60 seconds.
                tvGetCode.setEnabled(false);
                startTimer();
                break;
            case R.id.tv_login:
                enterIn();
                break;
            case R.id.tv_auto_login:
                openLoginAuth();
                break;
        }
    }

    /**
     * Shared by the login button and the keyboard submit. The number is checked as in the code
     * request, and the code must have at least 4 characters after trimming, so "123" is rejected
     * and "1234" passes.
     */
    private void enterIn() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || !StringUtil.isMobile(phoneNumber)) {
            ToastUtil.showToast(getString(R.string.please_input_correct_phone_number));
            return;
        }
        String phoneCode = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode) || phoneCode.length() < 4) {
            ToastUtil.showToast(getString(R.string.please_input_phone_code));
            return;
        }

        ReqLoginBody loginBody = new ReqLoginBody();
        loginBody.setCertCode(phoneCode);
        loginBody.setMobile(phoneNumber);

        presenter.enterIn(loginBody);
    }

    /**
     * Holds the running countdown so onDestroy can dispose it; clicking send again replaces it,
     * but the button stays disabled until the countdown ends.
     */
    private Disposable subscribe;

    private void startTimer() {
        // Emits 0 to 59, starting at once and then once a second, on the io scheduler. Each value
        // is handled on the main thread because it updates the view.
        subscribe = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(aLong -> {
              // Shows 60 minus the tick, so the label counts 60, 59, … down to 1; completion fires
              // after the tick with value 59.
              tvGetCode.setText(String.format(getString(R.string.common_hint_code), ( 60 - aLong) + ""));
          }).doOnComplete(() -> {
              tvGetCode.setEnabled(true);
              tvGetCode.setText(getString(R.string.common_re_send));
          }).subscribe();
    }

    /**
     * Two independent reflection steps, each in its own try, so a failure in the first does not
     * skip the second. The first only makes the String constructor of PackageParser$Package
     * accessible. The second sets mHiddenApiWarningShown to true on the current ActivityThread.
     * Any exception is printed and ignored.
     */
    private void closeAndroidPDialog() {
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loginSuccess(CodeRsp codeRsp) {
        // The code reaches the user by SMS only, and the user types it in: filling it in from the
        // answer would log in without owning the phone.
    }


    @Override
    public void enterInSuccess(LoginInfoBean t) {
        // Profile fields are saved before the IM login starts and before navigation, so later
        // screens can read them without waiting for the IM callback.
        KeyBoardUtil.closeKeyboard(this);
        F.getInstance().saveUserID(t.getUserID());
        F.getInstance().saveNetEaseToken(t.getNetEaseToken());
        F.getInstance().saveNetEaseAccid(t.getNetEaseAccid());
        F.getInstance().saveName(t.getNickName());
        F.getInstance().saveAvatar(t.getIcon());
        StorageUtil.save("Gender", t.getGender());

        //登录IM
        LoginInfo info = new LoginInfo(t.getNetEaseAccid(), t.getNetEaseToken());
        Log.d("getNetEaseAccid", "account:" + F.getInstance().getNetEaseAccid());
        RequestCallback<LoginInfo> callback =
          new RequestCallback<LoginInfo>() {
              @Override
              public void onSuccess(LoginInfo param) {
                  L.D("onSuccess");
                  NimUIKit.loginSuccess(t.getNetEaseAccid());
                  DataCacheManager.buildDataCacheAsync();
                  // When the response carries a non-empty mokow account id, it is saved as the
                  // matchmaker id and an empty P2P recent contact is created for it.
                  if (!TextUtils.isEmpty(t.getMokowAccountID())) {
                      F.getInstance().saveMatchMakerID(t.getMokowAccountID());
                      NIMClient.getService(MsgService.class).createEmptyRecentContact(t.getMokowAccountID(),
                        SessionTypeEnum.P2P, 2, System.currentTimeMillis(), true);
                  }
              }

              @Override
              public void onFailed(int int_code) {
                  L.D("onFailed" + int_code);
              }

              @Override
              public void onException(Throwable exception) {
                  L.D("onException" + exception.getCause());
              }
          };

        NIMClient.getService(AuthService.class).login(info)
          .setCallback(callback);


        // Only a profile marked 1 is complete: its token is saved and the main screen opens.
        // Otherwise the user id, IM account and token are passed to the detail editor, and the
        // token is not saved here.
        if (t.getPerfectInfo() == 1) {
            F.getInstance().saveToken(t.getToken());
            ARouter.getInstance().build("/app/main").navigation();
        } else {
            ARouter.getInstance().build("/app/editDetailInfo").
                    withInt("userId",t.getUserID()).
                    withString("netEaseAccid",t.getNetEaseAccid()).
                    withString("token",t.getToken())
                    .navigation();
        }

        EventBus.getDefault().post(new FinishAutoLoginEvent());

        finish();
    }


    /**
     * Disposing the countdown stops ticks from writing to tvGetCode after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_code_login;
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

}
