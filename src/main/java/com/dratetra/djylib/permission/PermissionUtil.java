/*
 * Requests runtime permissions through RxPermissions and reports the result to a
 * PermissionListener, with helpers that bundle common permission sets. A denial normally leads,
 * through the listener, to showMessageByParams. That method joins localized permission names into
 * a dialog whose buttons call onToSetting or onCancel, and toPermission then opens the app's
 * system settings page. Audio recording gets an extra AppOps check after it is granted, done by
 * reflection in checkOp. Every request helper casts the Activity to FragmentActivity, so callers
 * must pass one.
 */
package com.dratetra.djylib.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.dratetra.djylib.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * 获取相关权限
     *
     * @param context
     * @param listener
     */
    public static void requestPermission(Activity context, PermissionListener listener, String... permissions) {
        // The cast throws ClassCastException for a plain Activity. request emits one combined
        // boolean, which is true only if every listed permission was granted.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        rxPermissions.request(permissions)
                .subscribe(granted -> {
                    // A null listener still triggers the system prompt; the result is just
                    // dropped.
                    if (listener == null) {
                        return;
                    }

                    if (granted) {
                        // onGranted gets the requested permissions back. onDenied also receives
                        // the listener, so the default denial path can wire the dialog buttons to
                        // it.
                        listener.onGranted(permissions);
                    } else {
                        listener.onDenied(context, listener, permissions);
                    }
                });
    }

    /**
     * 请求存储权限
     *
     * @param context
     * @param listener
     */
    public static void requestStoragePermission(Activity context, PermissionListener listener) {
        PermissionUtil.requestPermission(context, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 请求读取电话状态权限
     */
    public static void requestPhoneStatusPermission(Activity context, PermissionListener listener) {
        PermissionUtil.requestPermission(context, listener, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 请求录音权限，授权后再通过AppOps确认是否被禁止
     *
     * @param activity activity
     * @param listener listener
     */
    public static void requestRecordAudioPermission(Activity activity, PermissionListener listener) {
        //检查录音权限
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (listener == null) {
                return;
            }


            if (granted) {
                // A permission can be granted at runtime and still be blocked by AppOps. 27 is
                // passed as the numeric op for the reflective check and OPSTR_RECORD_AUDIO for the
                // fallback. Only MODE_IGNORED counts as a denial; any other result, including -1
                // when no check could run, calls onGranted.
                if (checkOp(activity, 27, AppOpsManager.OPSTR_RECORD_AUDIO) == AppOpsManager.MODE_IGNORED) {
                    listener.onDenied(activity, listener, Manifest.permission.RECORD_AUDIO);
                } else {
                    // Unlike requestPermission, onGranted is called here with no permission names.
                    listener.onGranted();
                }
            } else {
                listener.onDenied(activity, listener, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    /**
     * 检测地址权限
     *
     * @param context
     * @param listener
     */
    public static void requestLocationPermission(Activity context, PermissionListener listener) {
        PermissionUtil.requestPermission(context, listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 申请存储和摄像头权限
     *
     * @param context
     * @param listener
     */
    public static void requestStorageCameraPermission(Activity context, PermissionListener listener) {
        PermissionUtil.requestPermission(context, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * 修改系统设置权限申请，Api版本大于等于23时需要申请
     *
     * @param context
     * @param listener
     */
    public static void requestWriteSettingPermission(Activity context, PermissionListener listener) {
        // From API 23, WRITE_SETTINGS is checked with Settings.System.canWrite and is requested
        // only when that returns false. Below API 23 it is reported as granted without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean settingFlag = Settings.System.canWrite(context);
            if (!settingFlag) {
                requestPermission(context, listener, Manifest.permission.WRITE_SETTINGS);
            } else if (listener != null) {
                listener.onGranted();
            }
        } else {
            if (listener != null) {
                listener.onGranted();
            }
        }
    }

    /**
     * 请求读取联系人和短信权限
     *
     * @param context
     * @param listener
     */
    public static void requestReadContactsPermisson(Activity context, PermissionListener listener) {
        PermissionUtil.requestPermission(context, listener, Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
    }

    /**
     * 跳转到原生界面进行权限配置
     *
     * @param context
     */
    public static void toPermission(Context context) {
        Intent intent = new Intent();
        // On API 9 and up this opens the app details screen for this package. The older branch
        // names the settings activity directly and picks the extra key by version: pkg on API 8,
        // the longer key below it.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            String pkgName = Build.VERSION.SDK_INT == 8 ? "pkg" : "com.android.settings.ApplicationPkgName";
            intent.putExtra(pkgName, context.getPackageName());
        }

        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 权限提示语，根据权限类型进行拼接
     *
     * @param params
     */
    public static void showMessageByParams(Activity context, String[] params, PermissionListener listener) {
        String msg = getMessageByParams(context, params);
        // The dialog is not cancelable, so it closes only through its two buttons. Both buttons
        // call the listener, so it must not be null.
        new AlertDialog.Builder(context)
                .setTitle(R.string.alert)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.toSetting, (dialog, which) -> listener.onToSetting(context))
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onCancel())
                .create()
                .show();
    }

    /**
     * Copies the list into an array for the overload above. A null list shows nothing, while an
     * empty list still shows a dialog that names no permission.
     */
    public static void showMessageByParams(Activity context, List<String> params, PermissionListener listener) {
        if (params != null) {
            String[] strings = new String[params.size()];
            for (int i = 0; i < params.size(); i++) {
                strings[i] = params.get(i);
            }

            showMessageByParams(context, strings, listener);
        }
    }

    /**
     * 根据传入的参数组装提示文本
     *
     * @param context
     * @param params
     * @return
     */
    private static String getMessageByParams(Context context, String[] params) {
        // A null array gives an empty message instead of the opening and closing text.
        if (params == null) {
            return "";
        }

        // Names are joined with the enumeration comma 、. For example, denied storage-read,
        // storage-write and camera give save、save、camera, because both storage permissions map to
        // the same name.
        boolean isFirst = true;
        StringBuilder msg = new StringBuilder();
        for (String param : params) {
            if (!isFirst) {
                msg.append("、");
            } else {
                isFirst = false;
            }

            msg.append(getPermissionName(context, param));
        }

        // The result is the showOpen string, then the joined names, then endShowMessage.
        return context.getString(R.string.showOpen) + msg + context.getString(R.string.endShowMessage);
    }

    /**
     * 权限类型对应的显示名称
     *
     * @param context
     * @param permission
     * @return
     */
    private static String getPermissionName(Context context, String permission) {
        // A null permission gives an empty name. So does any permission not listed below, such as
        // RECORD_AUDIO, READ_CONTACTS or the SMS permissions, which leaves only its separator in
        // the message.
        if (permission == null) {
            return "";
        }

        String permissionName;
        if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionName = context.getString(R.string.save);
        } else if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
            permissionName = context.getString(R.string.camera);
        } else if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION) ||
                TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionName = context.getString(R.string.location);
        } else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE) ||
                TextUtils.equals(permission, Manifest.permission.READ_CALL_LOG) ||
                TextUtils.equals(permission, Manifest.permission.CALL_PHONE) ||
                TextUtils.equals(permission, Manifest.permission.WRITE_CALL_LOG)) {
            permissionName = context.getString(R.string.phone);
        } else if (TextUtils.equals(permission, Manifest.permission.WRITE_SETTINGS)) {
            permissionName = context.getString(R.string.change_system_setting);
        } else {
            permissionName = "";
        }

        return permissionName;
    }

    /**
     * Keeps only permissions for which shouldShowRequestPermissionRationale is true. A permission
     * denied with the don't-ask-again option returns false there and is left out, so the list can
     * be empty.
     */
    public static List<String> getDeniedPermission(Activity context, String... permissions){
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(context, permission)){
                deniedList.add(permission);
            }
        }

        return deniedList;
    }

    /**
     * 通过反射检查AppOps权限状态
     *
     * @param context
     * @param op
     * @param opstr
     * @return
     */
    public static int checkOp(final Context context, final int op, final String opstr) {
        // Stays -1 when the API level is below 19, or when the reflective call fails below API 23.
        int result = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class<? extends AppOpsManager> appOpsClazz = manager.getClass();
            try {
                // Reflection looks up the checkOp(int, int, String) overload and calls it with the
                // calling uid from Binder. Any exception, such as the method not being found, goes
                // to the fallback.
                Method method = appOpsClazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                result = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up, the fallback uses noteOp with the app's own uid, which
                    // also records the access.
                    result = (int) AppOpsManagerCompat.noteOp(
                            context,
                            opstr,
                            context.getApplicationInfo().uid,
                            context.getPackageName());
                }
            }
        }

        return result;
    }
}
