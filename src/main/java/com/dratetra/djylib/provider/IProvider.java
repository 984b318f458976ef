/*
 * A service that is set up with a Context when ProviderManger registers it, before lookups return
 * it.
 */
package com.dratetra.djylib.provider;

import android.content.Context;

/**
 * A service that ProviderManger builds once and initialises with the application context.
 */
public interface IProvider {

    void init(Context context);
}
