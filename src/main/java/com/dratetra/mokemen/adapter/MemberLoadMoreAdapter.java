/*
 * Shows social circle members as a vertical list inside a vlayout delegate adapter with load-more
 * support. The base class inflates item_member rows and gets a holder from getViewHolder. For each
 * position it calls onBindView, which fills the avatar, nickname and role label from the shared
 * list and registers the row click with the base class.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dratetra.djylib.base.vlayout.BaseLoadMoreDelegateAdapter;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.SocialCircleMemberBean;

import java.util.List;

public class MemberLoadMoreAdapter extends BaseLoadMoreDelegateAdapter<SocialCircleMemberBean.UserListBean> {

    public MemberLoadMoreAdapter(Context context, @NonNull List<SocialCircleMemberBean.UserListBean> list) {
        super(context, list);
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        // A plain LinearLayoutHelper places the rows one per line, with no spacing or margins
        // configured on it.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the end of the list are skipped, so such a row is left unbound
        // instead of throwing from list.get.
        if (list.size() > position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SocialCircleMemberBean.UserListBean bean = list.get(position);

            Tools.loadCircleImgScale(context, bean.getIcon(), viewHolder.ivHeaderIcon);
            SetTextUtil.setText(viewHolder.tvName, bean.getNickname());

            // Role type 9 gets the circle master label and 8 gets the circle manager label; any
            // other value, for example 0, gets an empty string.
            if (bean.getRoleType() == 9) {
                SetTextUtil.setTextWithGone(viewHolder.tvType, context.getString(R.string.common_circle_master));
            } else if (bean.getRoleType() == 8) {
                SetTextUtil.setTextWithGone(viewHolder.tvType, context.getString(R.string.common_circle_manager));
            } else {
                SetTextUtil.setTextWithGone(viewHolder.tvType, "");
            }

            setItemClick(position, viewHolder.itemView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_member;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header_icon)
        ImageView ivHeaderIcon;
        @BindView(com.djy.videolib.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
