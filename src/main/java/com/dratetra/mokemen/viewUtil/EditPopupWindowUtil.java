/*
 * Two text-entry dialogs that differ in layout and in one live character counter. In both, hint is
 * written into the field as real text, and outside-touch dismissal is off. Confirm trims the
 * input: empty input shows the empty message as a toast and keeps the window open; otherwise the
 * window is dismissed, the trimmed string goes to the callback, and the field is cleared. Cancel
 * only dismisses, and the delete icon only clears the field.
 */
package com.dratetra.mokemen.viewUtil;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.util.ScreenUtils;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;

public class EditPopupWindowUtil {

    public static void showTitleEditText(Activity activity, View anchor, String title,
                                         String empty,
                                         String hint, Function1 callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_change_small_text, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        EditText etContent = view.findViewById(R.id.et_content);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        SetTextUtil.setTextWithGone(tvTitle, title);
        // hint goes in through setText rather than setHint, so confirming without edits submits
        // that text, trimmed.
        SetTextUtil.setText(etContent, hint);

        SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder
                .build(activity, view)
                .setSize((int) (ScreenUtils.getScreenWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setSoftInputMode()
                .setOutsideTouchDismiss(false)
                .createPopupWindow();

        // For example, "  abc " is passed on as "abc", while "   " trims to empty and only shows
        // the toast.
        tvConfirm.setOnClickListener(v -> {
            String text = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(empty);
                return;
            }
            smartPopupWindow.dismiss();
            // Only this single-line variant closes the keyboard on confirm.
            KeyBoardUtil.closeKeyboard(activity);
            callback.call(text);
            etContent.setText("");
        });

        tvCancel.setOnClickListener(v -> {
            smartPopupWindow.dismiss();
        });

        ivDelete.setOnClickListener(v -> {
            // Clears the field without closing the window, so the user can type again.
            etContent.setText("");
        });

        smartPopupWindow.setFocusable(true);
        smartPopupWindow.showAtLocation(anchor, Gravity.CENTER_VERTICAL, 0, 0);

    }

    public static void showTitleMoreEditText(Activity activity, View anchor, String title,
                                             String empty,
                                             String hint, Function1 callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_change_more_text, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCount = view.findViewById(R.id.tv_count);
        EditText etContent = view.findViewById(R.id.et_content);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        SetTextUtil.setTextWithGone(tvTitle, title);
        SetTextUtil.setText(etContent, hint);

        SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder
                .build(activity, view)
                .setSize((int) (ScreenUtils.getScreenWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setOutsideTouchDismiss(false)
                .createPopupWindow();

        // Because setText also fires TextWatcher callbacks, the delete icon and the clear after
        // confirm both reset the counter to 0.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The current length is formatted into the common_tv_50_count string as text.
                tvCount.setText(String.format(F.getInstance()
                                .getString(R.string.common_tv_50_count),
                        s.length() + ""));
            }
        });

        tvConfirm.setOnClickListener(v -> {
            String text = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(empty);
                return;
            }
            smartPopupWindow.dismiss();
            callback.call(text);
            etContent.setText("");
        });

        tvCancel.setOnClickListener(v -> {
            smartPopupWindow.dismiss();
        });

        ivDelete.setOnClickListener(v -> {
            etContent.setText("");
        });

        smartPopupWindow.setFocusable(true);
        smartPopupWindow.showAtLocation(anchor, Gravity.CENTER_VERTICAL, 0, 0);
    }
}
