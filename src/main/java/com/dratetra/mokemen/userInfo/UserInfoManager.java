/*
 * Holds the signed-in user's PersonalDetail in a process-wide singleton, with a volatile in-memory
 * copy and a Gson JSON copy kept in StorageUtil under "userinfo". The holder class creates the
 * singleton lazily, and the constructor seeds the cache from storage. savePersonalInfo updates the
 * cache, the saved avatar, the stored "Gender" value and the JSON copy. requestUserInfo sends
 * fetched data through savePersonalInfo before it invokes the caller's callback. clear empties
 * only the memory copy, so getPersonalInfo then falls back to re-reading storage.
 */
package com.dratetra.mokemen.userInfo;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.http.ExceptionHandle;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.L;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.Utils;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.UserIdBody;

/**
 * 描述 用户个人信息管理器
 */
public class UserInfoManager {
    private static final String SP_NAME_USER_INFO = "key_user";
    public static final String KEY_USER_INFO = "userinfo";
    private Application mContext;
    /**
     * Volatile because getPersonalInfo reads it without a lock while the synchronized methods
     * write it.
     */
    private volatile PersonalDetail mPersonal;

    public static UserInfoManager getInstance() {
        return Instance.USER_INFO_MANAGER;
    }

    /**
     * Runs once, when the Instance holder class is first initialised; if Utils.getApp() returns
     * null, checkInit throws inside getUserInfoFromSP and that class initialisation fails.
     */
    private UserInfoManager() {
        mContext = Utils.getApp();
        mPersonal = getUserInfoFromSP();
    }

    /**
     * A null argument clears the cache and, since Gson serialises null as "null", stores that
     * text, which getUserInfoFromSP later parses back to null; the avatar is saved only for a
     * non-empty icon and the gender only when base info exists.
     */
    public synchronized void savePersonalInfo(PersonalDetail personalDetail) {
        this.mPersonal = personalDetail;
        if (personalDetail != null && personalDetail.getBaseInfo() != null && !TextUtils.isEmpty(personalDetail.getBaseInfo().getIcon())) {
            F.getInstance().saveAvatar(personalDetail.getBaseInfo().getIcon());
        }

        if (personalDetail != null && personalDetail.getBaseInfo() != null) {
            StorageUtil.save("Gender", personalDetail.getBaseInfo().getGender());
        }
        if (checkInit()) {
            StorageUtil.save(KEY_USER_INFO, new Gson().toJson(personalDetail));

        }
    }

    /**
     * The fallback result is not cached: after clear, each call re-parses the stored JSON into a
     * fresh object, or returns null if nothing usable is stored.
     */
    public PersonalDetail getPersonalInfo() {
        if (mPersonal != null) {
            return mPersonal;
        } else {
            return getUserInfoFromSP();
        }
    }

    /**
     * Returns null for a missing or empty entry and for any parse exception, so callers must
     * handle null.
     */
    public PersonalDetail getUserInfoFromSP() {
        if (checkInit()) {
            String json = StorageUtil.getString(KEY_USER_INFO, "");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                PersonalDetail d = new Gson().fromJson(json, PersonalDetail.class);
                return d;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Leaves the stored JSON, avatar and gender untouched.
     */
    public synchronized void clear() {
        mPersonal = null;
    }

    /**
     * Fetches base info for F's current user id; on success the data is saved before the optional
     * callback runs, and on failure the callback is never called.
     */
    public void requestUserInfo(Function1<PersonalDetail> function) {
        UserIdBody body = new UserIdBody();
        body.setUserID(F.getInstance().getUserId());
        HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().getUserBaseInfo(RequestUtil.getBody(body)), data -> {
            savePersonalInfo(data);

            if(function != null){
                function.call(data);
            }

        }, throwable -> {
            throwable.printStackTrace();
            if(throwable instanceof ExceptionHandle.ResponseThrowable){
                ExceptionHandle.ResponseThrowable t = (ExceptionHandle.ResponseThrowable) throwable;
                // Only code 2114 is acted on: it shows the session-overdue toast and calls
                // F.clear(); other errors are only printed.
                if(t.code == 2114){
                    ToastUtil.showErrorToast( F.getInstance().getContext(),F.getInstance().getString(R.string.session_overdue_tip));
                    F.getInstance().clear();
                }
            }
        });
    }

    /**
     * Never returns false; it either returns true or throws, so the checks that call it only guard
     * against a missing Application.
     */
    private boolean checkInit() {
        if (mContext == null) {
            L.E("UserInfoManager is not init");
            throw new NullPointerException("must init first");
        }
        return true;
    }

    /**
     * JVM class initialisation makes this lazy creation thread-safe without explicit locking.
     */
    private static class Instance {
        static final UserInfoManager USER_INFO_MANAGER = new UserInfoManager();
    }
}
