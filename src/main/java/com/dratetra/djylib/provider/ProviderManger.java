/*
 * Process-wide map from an interface class to its single registered implementation. register runs
 * init and then stores the implementation, while build only looks it up, so nothing is created on
 * demand. Both methods are synchronized on the one instance.
 */
package com.dratetra.djylib.provider;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one initialised implementation per provider interface. The Application registers the
 * implementations (with the context they are initialised with) at start.
 */
public class ProviderManger {
    private static final ProviderManger instance = new ProviderManger();

    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    public static ProviderManger getInstance() {
        return instance;
    }

    public synchronized <T extends IProvider> void register(Context context, Class<T> type, T provider) {
        provider.init(context);
        // Registering the same type again inits the new provider and replaces the old one.
        providers.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends IProvider> T build(Class<T> type) {
        T provider = (T) providers.get(type);
        if (provider == null) {
            // A type that was never registered fails at once instead of returning null.
            throw new IllegalStateException(type.getName() + " is not registered");
        }
        return provider;
    }
}
