/*
 * Wraps android.util.Log so each call writes only when AppInit.DEBUG is true. The one-argument
 * forms log under a fixed shared tag by delegating to the tagged forms.
 */
package com.dratetra.djylib.util;

import android.util.Log;

import com.dratetra.djylib.init.AppInit;

public class L {

  private L() {

  }

  public static void D(String tag, String message) {
    if (AppInit.DEBUG)
      Log.d(tag, message);
  }

  public static void V(String tag, String message) {
    if (AppInit.DEBUG)
      Log.v(tag, message);
  }

  public static void I(String tag, String message) {
    if (AppInit.DEBUG)
      Log.i(tag, message);
  }

  public static void W(String tag, String message) {
    if (AppInit.DEBUG)
      Log.w(tag, message);
  }

  public static void E(String tag, String message) {
    if (AppInit.DEBUG)
      Log.e(tag, message);
  }

  private final static String TAG = "====Demo====";

  /**
   * The same DEBUG check runs again inside D(tag, message); release builds return at this first
   * test.
   */
  public static void D(String message) {
    if (AppInit.DEBUG)
      D(TAG, message);
  }

  public static void V(String message) {
    if (AppInit.DEBUG)
      V(TAG, message);
  }

  public static void I(String message) {
    if (AppInit.DEBUG)
      I(TAG, message);
  }

  public static void W(String message) {
    if (AppInit.DEBUG)
      W(TAG, message);
  }

  public static void E(String message) {
    if (AppInit.DEBUG)
      E(TAG, message);
  }

  /**
   * Prints the stack trace to standard error rather than through Log, and only when DEBUG is true.
   */
  public static void E(Throwable t) {
    if (AppInit.DEBUG)
      t.printStackTrace();
  }

}
