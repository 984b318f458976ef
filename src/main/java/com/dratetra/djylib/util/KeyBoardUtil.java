/*
 * Shows and hides the soft keyboard through InputMethodManager and reports when it opens or
 * closes. addKeyBoardOnChangeListener infers the keyboard from a parent view's bottom edge moving
 * by more than a third of the screen height. KeyboardStatusDetector compares the root view height
 * with the visible window frame on every global layout. It keeps the last state, so its listener
 * fires only on changes.
 */
package com.dratetra.djylib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

public class KeyBoardUtil {

  private KeyBoardUtil() {
    throw new UnsupportedOperationException("KeyBoardUtil cannot be instantiated");
  }

  public static void openKeyboard(EditText et, Context context) {
    // 调用系统输入法
    InputMethodManager inputManager = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(et, InputMethodManager.SHOW_FORCED);

    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
        InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  public static void closeKeyboard(EditText et, Context context) {
    InputMethodManager imm = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
  }

  public static void closeKeyboard(Activity activity) {
    //隐藏软键盘
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    // Hiding needs a window token, so nothing happens when no view in the activity has focus.
    if (imm.isActive()
        && activity.getCurrentFocus() != null) {
      if (activity.getCurrentFocus().getWindowToken() != null) {
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
      }
    }
  }

  public static void closeKeyboard(Fragment fragment) {
    InputMethodManager imm = (InputMethodManager) fragment.getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Requires the fragment to be attached with its view created; otherwise getActivity() or
    // getView() returns null.
    imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
  }

  public static void focus(EditText editText) {
    // setFocusable(true) comes first because requestFocus() does nothing on a view that cannot
    // take focus.
    editText.setFocusable(true);
    editText.requestFocus();
  }

  /**
   * Makes the field unfocusable by both key and touch. focus() later restores only setFocusable,
   * not focus in touch mode.
   */
  public static void enableFocus(EditText editText) {
    editText.setFocusable(false);
    editText.setFocusableInTouchMode(false);
  }


  public static void addKeyBoardOnChangeListener(View parent,
      KeyBoardOnChangeListener keyBoardOnChangeListener) {

    int keyHeight = ScreenUtils.getScreenHeight(parent.getContext()) / 3;

    parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
          int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped, so the first layout never fires. On a 1920-pixel screen
        // keyHeight is 640: a bottom that drops from 1800 to 1000 (a change of 800) reports open,
        // rising back reports closed, and smaller changes report nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
          (keyBoardOnChangeListener).onChange(true);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
          (keyBoardOnChangeListener).onChange(false);
        }
      }
    });
  }

  public interface KeyBoardOnChangeListener {

    void onChange(boolean isOpen);
  }

  public static class KeyboardStatusDetector {

    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;

    /**
     * Holds the last reported state; the listener is called only when a layout flips it.
     */
    boolean keyboardVisible = false;

    public KeyboardStatusDetector registerFragment(Fragment f){
      return registerView(f.getView());
    }

    public KeyboardStatusDetector registerActivity(Activity a){
      return registerView(a.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public KeyboardStatusDetector setmVisibilityListener(
        KeyboardVisibilityListener mVisibilityListener) {
      this.mVisibilityListener = mVisibilityListener;
      return this;
    }

    /**
     * Read on each layout pass, so it can be set before or after registerView.
     */
    private KeyboardVisibilityListener mVisibilityListener;

    public KeyboardStatusDetector registerView(final View contentView) {
      // Each call adds another listener that is never removed, so registering the same view twice
      // delivers duplicate callbacks.
      contentView.getViewTreeObserver()
          .addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            // heightDiff is the part of the root view not covered by the visible frame, which
            // grows by the keyboard's height while it is shown.
            int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);
            if (heightDiff > (ScreenUtils.getContentHeight(contentView.getContext()) / 3)) { // 说明键盘是弹出状态
              if (!(keyboardVisible)) {
                keyboardVisible = true;
                if (mVisibilityListener != null) {
                  mVisibilityListener.onVisibilityChanged(true);
                }
              }
            } else {
              if (keyboardVisible) {
                keyboardVisible = false;
                if (mVisibilityListener != null) {
                  mVisibilityListener.onVisibilityChanged(false);
                }
              }
            }
          });
      return this;
    }

  }

  public interface KeyboardVisibilityListener {

    void onVisibilityChanged(boolean keyboardVisible);
  }

}
