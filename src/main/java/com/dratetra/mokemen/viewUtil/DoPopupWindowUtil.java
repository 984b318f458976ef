/*
 * Static builders for one-shot popup dialogs. Each method inflates its own layout, fills in the
 * texts, builds a SmartPopupWindow with a 0.5 alpha and a size, wires click listeners and shows
 * the window. No state is shared between calls. The window lives only in the lambdas that capture
 * it and is never returned, so the buttons are the only way these methods close it. In every
 * listener that reports a choice, the window is dismissed before the callback runs, so it is
 * already closed whatever the callback does.
 */
package com.dratetra.mokemen.viewUtil;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.base.adapter.ItemAdapter;
import com.dratetra.djylib.base.recyclerview.RecyclerViewBuilder;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.ScreenUtils;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.SettingTagAdapter;
import com.dratetra.resourcelib.bean.ItemAdapterBean;
import com.dratetra.resourcelib.bean.SettingItemBean;

import java.util.List;

public class DoPopupWindowUtil {

    /**
     * Two-action menu shown at the anchor view. complainText replaces the layout's label only when
     * it is non-empty. tv_complain reports onSelect, while tv_cancel only dismisses, so this
     * variant never calls unSelect.
     */
    public static void showPickerDoMore(Activity activity, View anchor, String complainText, PopupCallBack callBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_do_more_layout, null);
        TextView text_delete = view.findViewById(R.id.tv_complain);
        TextView text_top = view.findViewById(R.id.tv_cancel);

        if (!TextUtils.isEmpty(complainText)) {
            SetTextUtil.setText(text_delete, complainText);
        }

        SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder
                .build(activity, view)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();

        text_delete.setOnClickListener(v -> {
            smartPopupWindow.dismiss();
            callBack.onSelect();
        });

        text_top.setOnClickListener(v -> smartPopupWindow.dismiss());

        smartPopupWindow.showAtAnchorView(anchor, 2, 4);
    }

    /**
     * Overload that lists ItemAdapterBean rows in a popup 80% of the screen wide; for a 1080 px
     * screen, (int)(1080 * 0.8) = 864.
     */
    public static void showPickerDoMore(Activity activity, View anchor, List<ItemAdapterBean> data, Function1 callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_mute_layout, null);
        RecyclerView rv = view.findViewById(R.id.rv_mute);

        SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder
                .build(activity, view)
                .setSize((int) (ScreenUtils.getScreenWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();

        ItemAdapter adapter = new ItemAdapter(activity, data);
        RecyclerViewBuilder.getInstance().createDefault(activity, rv, adapter)
                .setOnItemClickListener((position, v) -> {
                    smartPopupWindow.dismiss();
                    callback.call(data.get(position));
                });
        smartPopupWindow.showAtLocation(anchor, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Confirm-or-cancel tip, 75% of the screen wide; (int) truncates, so a 1079 px screen gives
     * 809.25, which becomes 809. Cancel reports unSelect and confirm reports onSelect. A dismissal
     * by touching outside reaches neither, because only the two buttons call back.
     */
    public static void showTitleContentTip(Activity activity, View anchor,
                                           String title, String content, String cancel, String confirm,
                                           PopupCallBack callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_create_circle_tip, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        SetTextUtil.setTextWithGone(tvTitle, title);
        SetTextUtil.setTextWithGone(tvContent, content);
        SetTextUtil.setTextWithGone(tvCancel, cancel);
        SetTextUtil.setTextWithGone(tvConfirm, confirm);

        SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder
                .build(activity, view)
                .setSize((int) (ScreenUtils.getScreenWidth(activity) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();

        tvCancel.setOnClickListener(v -> {
            smartPopupWindow.dismiss();
            callback.unSelect();

        });

        tvConfirm.setOnClickListener(v -> {
            smartPopupWindow.dismiss();
            callback.onSelect();
        });

        smartPopupWindow.showAtLocation(anchor, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Single-button variant: the button text is only replaced when ok is non-empty, whereas the
     * title and content go through setTextWithGone like the tip above. Tapping the button reports
     * onSelect.
     */
    public static void showTitleContentVip(Activity activity, View anchor,
                                           String title, String content, String ok,
                                           PopupCallBack callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_tip_to_vip, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvGetVip = view.findViewById(R.id.tv_get_vip);

        SetTextUtil.setTextWithGone(tvTitle, title);
        SetTextUtil.setTextWithGone(tvContent, content);
        if (!TextUtils.isEmpty(ok)) {
            SetTextUtil.setText(tvGetVip, ok);
        }

        SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder
                .build(activity, view)
                .setSize((int) (ScreenUtils.getScreenWidth(activity) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();

        tvGetVip.setOnClickListener(v -> {
            smartPopupWindow.dismiss();
            callback.onSelect();
        });

        smartPopupWindow.showAtLocation(anchor, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Single-choice tag grid with 3 columns. Outside-touch dismissal is off, so only cancel or a
     * valid confirm closes it.
     */
    public static void showTag(Activity activity, View anchor, String title, List<SettingItemBean> data,
                               String confirm, Function1 function1) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_single_tag_select, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        RecyclerView rv = view.findViewById(R.id.rv_content);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        SetTextUtil.setTextWithGone(tvTitle, title);

        SettingTagAdapter adapter = new SettingTagAdapter(activity, data);
        // Clearing every flag before setting the clicked one leaves exactly the clicked item
        // selected after each tap. These flags are set on the caller's own beans, so they stay set
        // after the popup closes.
        adapter.setOnItemClickListener((position, v) -> {
            for (SettingItemBean settingItemBean : data) {
                settingItemBean.setSelected(false);
            }
            data.get(position).setSelected(true);
            adapter.notifyDataSetChanged();
        });
        rv.setNestedScrollingEnabled(false);
        RecyclerViewBuilder.getInstance()
                .createGrid(activity, rv, adapter, 3);

        SetTextUtil.setTextWithGone(tvConfirm, confirm);

        SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder
                .build(activity, view)
                .setSize((int) (ScreenUtils.getScreenWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setOutsideTouchDismiss(false)
                .createPopupWindow();

        tvCancel.setOnClickListener(v -> smartPopupWindow.dismiss());

        // With nothing selected, a toast is shown and the window stays open; otherwise the first
        // element of getSelectList is passed on.
        tvConfirm.setOnClickListener(v -> {
            List<?> selectList = adapter.getSelectList();
            if (ListUtil.isEmpty(selectList)) {
                ToastUtil.showToast(activity.getString(R.string.common_complaint_not_empty));
                return;
            }

            smartPopupWindow.dismiss();
            function1.call(selectList.get(0));
        });

        smartPopupWindow.showAtLocation(anchor, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * One tappable line of text that dismisses and reports onSelect; unlike the other popups, it
     * uses Gravity.CENTER rather than CENTER_VERTICAL.
     */
    public static void showSingleItem(Activity activity, View anchor, String content, PopupCallBack callBack) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_select_single_item, null);

        TextView tv = view.findViewById(R.id.tv_single_item);
        tv.setText(content);

        SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder
                .build(activity, view)
                .setSize((int) (ScreenUtils.getScreenWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(0.5f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();

        tv.setOnClickListener(v -> {
            smartPopupWindow.dismiss();
            callBack.onSelect();
        });

        smartPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
