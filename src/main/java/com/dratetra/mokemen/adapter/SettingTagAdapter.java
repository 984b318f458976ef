/*
 * Shows settings issue tags as toggle-style chips and reports which ones are selected. onBindView
 * colours each chip from its bean's selected flag: white text on one background when selected,
 * dark text on another otherwise. getSelectList collects the selected beans from the shared list.
 * The flag lives on the beans themselves, and colours are set only in onBindView, so after
 * toggling a flag the item must be rebound before its look changes.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.SettingItemBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 设置里面的问题标签
 */

public class SettingTagAdapter extends BaseRecyclerViewAdapter<SettingItemBean> {

    public SettingTagAdapter(Context context, @NonNull List<SettingItemBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SettingItemBean bean = list.get(position);
        // Both branches set the text colour and the background, so a recycled holder never keeps
        // the look of the tag it showed before.
        if (bean.isSelected()){
            viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.llTag.setBackground(context.getResources().getDrawable(R.drawable.common_shape_radius_4dp_33bac0));
        }else {
            viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.llTag.setBackground(context.getResources().getDrawable(R.drawable.common_shape_radius_4dp_f2f2f6));

        }
        SetTextUtil.setText(viewHolder.tvTag, bean.getComplaintsName());
        setOnItemClick(position, viewHolder.itemView);
    }

    /***
     * 获取选中的列表
     * @return 是否选中的列表
     */
    public List<SettingItemBean> getSelectList() {
        // Returns a new list holding the same bean objects in list order; when ListUtil.isEmpty
        // reports the source empty, the result is an empty list.
        List<SettingItemBean> beans = new ArrayList<>();
        if (!ListUtil.isEmpty(list)) {
            for (SettingItemBean settingItemBean : list) {
                if (settingItemBean.isSelected()){
                    beans.add(settingItemBean);
                }
            }
        }
        return beans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_case_tag;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTag;
        LinearLayout llTag;

        ViewHolder(View view) {
            super(view);
            // Views are looked up directly by id in the constructor, so these fields are filled as
            // soon as the holder is created.
            tvTag = view.findViewById(R.id.tv_tag);
            llTag = view.findViewById(R.id.ll_tag);
        }
    }
}
