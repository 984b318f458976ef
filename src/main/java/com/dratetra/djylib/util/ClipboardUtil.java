/*
 * Copies a string to the system clipboard with ClipboardManager.setText, then always shows a fixed
 * success toast.
 */
package com.dratetra.djylib.util;

import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    public static void copy(Context context, String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
        ToastUtil.showToast(context, "复制成功");
    }

}
