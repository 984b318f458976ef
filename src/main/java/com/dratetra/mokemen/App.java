package com.dratetra.mokemen;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.http.provider.IDjyHttpService;
import com.dratetra.djylib.http.provider.imp.DjyHttpServiceImpl;
import com.dratetra.djylib.provider.ProviderManger;
import com.dratetra.mokemen.service.PushService;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.reflect.Method;

/**
 * The application: sets up what the screens need before the first one starts, and binds the
 * service that shows the IM's pushes as notifications.
 */
public class App extends Application {

    /**
     * The route classes of the app and its modules (what the arouter-register plugin lists at
     * build time), arouter-api's own included.
     */
    private static final String[] ROUTES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$uikit",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$uikit",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$videolib",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$videolib",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        F.init(this);
        ProviderManger.getInstance().register(this, IDjyHttpService.class, new DjyHttpServiceImpl());
        registerRoutes();
        ARouter.init(this);
        NIMClient.init(this, loginInfo(), null);
        NimUIKit.init(this);
        // Bound, not started: Android 8 and later refuse to start a service while the app is in the
        // background (a push that starts the process); the binding keeps it for the process's life.
        bindService(new Intent(this, PushService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
    }

    /**
     * The IM account of the last login, which the IM SDK logs in again at start; null when logged out.
     */
    private LoginInfo loginInfo() {
        F f = F.getInstance();
        if (!f.isLogin() || f.getNetEaseAccid().isEmpty()) {
            return null;
        }
        return new LoginInfo(f.getNetEaseAccid(), f.getNetEaseToken());
    }

    /**
     * Does the arouter-register plugin's part: hands each route class to ARouter's logistics
     * center, as the plugin's code in LogisticsCenter.loadRouterMap would.
     */
    private void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String route : ROUTES) {
                register.invoke(null, route);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter routes not registered", e);
        }
    }
}
