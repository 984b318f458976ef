/*
 * Decides where the app goes at cold start. On first launch it builds an agreement popup whose
 * accept button records the choice and then runs enterLogin; on later launches enterLogin runs at
 * once. enterLogin sends a logged-in user to "/app/main"; otherwise it prefetches one-key login
 * phone info, requests storage and phone-state permissions, and routes to "/app/login". The popup
 * is only built in initView and is shown from onWindowFocusChanged, anchored on clContent. It is
 * dismissed again in onDestroy.
 */
package com.dratetra.mokemen.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.util.ScreenUtils;
import com.dratetra.djylib.util.SpannableStringUtil;
import com.dratetra.mokemen.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Description 启动页
 */
@Route(path = "/app/launch")
public class LaunchAct extends BaseActivity {
    /**
     * Null unless initAgreePop ran, which is why the focus, accept and destroy handlers all check
     * it before use.
     */
    private SmartPopupWindow popupWindow;
    private static boolean firstEnter = true;

    /**
     * Filled by LaunchAct_ViewBinding; used only as the anchor view for the agreement popup.
     */
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    private View content;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // On recreation from saved state the intent is swapped for an empty one, so the
        // MAIN/LAUNCHER test below cannot match and the screen is not finished.
        if (savedInstanceState != null) {
            Intent oncreate = new Intent();
            setIntent(oncreate);
        }
        // A launcher-started instance that is not the task root means the app's task already
        // exists; finishing here returns the user to that task instead of stacking a second launch
        // screen.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        // The reflection in closeAndroidPDialog only runs on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidPDialog();
        }
        // The first-in flag stays true until the agree button calls setIsFirstAppIn, so declining
        // keeps the popup coming back on every launch.
        if (F.getInstance().getIsFirstAppIn()) {
            initAgreePop();
        } else {
            enterLogin();
        }
    }

    private void enterLogin() {
        if (F.getInstance().isLogin()) {
            ARouter.getInstance().build("/app/main").navigation();
            finish();
        } else {
            // The prefetch result is only logged; nothing below waits for it.
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                //获取预取号的状态码
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    Log.i("OneKeyLoginManager", "预取号code=" + code + "result=" + result);
                }
            });
            RxPermissions rxPermission = new RxPermissions(this);
            // requestEach emits one Permission per requested name, so accept runs once for each of
            // the three.
            rxPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // A granted storage-write result creates the app folder. The
                            // READ_PHONE_STATE result, granted or not, opens the login route with
                            // start=true. finish() runs after every emission, including
                            // READ_EXTERNAL_STORAGE.
                            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission.name)) {
                                if (permission.granted) {
                                    existsFile();
                                }
                            } else if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permission.name)) {
                                ARouter.getInstance().build("/app/login").withBoolean("start",true).navigation();
                            }
                            finish();
                        }
                    });
        }
    }

    /**
     * Agreement popup. The two agreement names inside the tip text become link spans that open
     * "/app/agreement" with type 2 or type 3.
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
                R.color.common_00BAAD, new SpannableStringUtil.OnSpanClickListener() {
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
        // Declining closes the launch screen without recording anything.
        tv_dis_agree.setOnClickListener(v -> finish());
        // Accept clears the flag in the same click that dismisses the popup. The focus change that
        // follows the dismissal is handled later on the main thread, so onWindowFocusChanged finds
        // the flag false and does not show the popup again.
        tv_agree.setOnClickListener(v -> {
            if (popupWindow!=null){
                popupWindow.dismiss();
            }
            F.getInstance().setIsFirstAppIn();
            enterLogin();
        });
        // Width is 80% of the screen, for example 1080 px gives 864 px. Outside touches do not
        // dismiss the popup, so the user must press agree or decline.
        popupWindow = SmartPopupWindow.Builder
                .build(this, inflate)
                .setSize((int) (ScreenUtils.getScreenWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setOutsideTouchDismiss(false)
                .createPopupWindow();
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    /**
     * Both reflection blocks catch and print their own exceptions, so a failure in either one does
     * not stop the other block or the launch flow.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);

            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sets ActivityThread's mHiddenApiWarningShown to true on the current thread object, so
        // the framework treats its hidden-API warning as already shown.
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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can change many times. The popup is shown again on each focus change while the
        // first-in flag is still set, centred vertically over clContent.
        if (popupWindow != null && F.getInstance().getIsFirstAppIn()) {
            popupWindow.showAtLocation(clContent, Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup window from outliving the destroyed activity.
        if (popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    /**
     * 判断文件夹是否存在，不存在则创建
     */
    private void existsFile() {
        // The folder is "MoKeMen" under the external storage root. mkdir creates only that last
        // segment, and its boolean result is ignored.
        String path = Environment.getExternalStorageDirectory() + "/MoKeMen";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_launch_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }
}
