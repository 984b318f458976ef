/*
 * Global mutable debug flag, true by default, that switches on HTTP logging interceptors.
 */
package com.dratetra.djylib.init;

public class AppInit {
    public static boolean DEBUG = true;
}
