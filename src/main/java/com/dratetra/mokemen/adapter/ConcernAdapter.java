/*
 * Shows the groups a user follows as RecyclerView rows. The base adapter inflates
 * item_concern_circle, wraps it in ViewHolder and calls onBindView for each position. onBindView
 * reads the item from the inherited list field. Each row gets a rounded group icon, the group
 * name, the group sign text and a role label taken from the item's role type. The row is then
 * registered with the base adapter's item click handling.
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

import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.UserFollowGroupBean;

import java.util.List;

public class ConcernAdapter extends BaseRecyclerViewAdapter<UserFollowGroupBean.GroupListBean> {

    public ConcernAdapter(Context mContext, @NonNull List<UserFollowGroupBean.GroupListBean> list) {
        super(mContext, list);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // A position at or past the end of the list is skipped, so a bind that arrives after the
        // list has shrunk leaves the row untouched instead of throwing an index error.
        if (list.size() <= position) {
            return;
        }
        UserFollowGroupBean.GroupListBean item = list.get(position);
        Tools.loadImgCorners(context, item.getGroupIcon(), holder.ivHeader);
        SetTextUtil.setText(holder.tvGroupName, item.getGroupName());
        //内容
        SetTextUtil.setTextWithGone(holder.tvContent, StringUtil.getEmptyString(item.getGroupSign()));
        // Role 9 shows the master label, role 8 shows the manager label, and any other value
        // passes an empty string. Every branch writes tvOther, so a recycled row does not keep the
        // label of the item it showed before.
        if(item.getRoleType() == 9){//圈主
            SetTextUtil.setTextWithGone(holder.tvOther, context.getString(R.string.common_circle_master));
        }else if(item.getRoleType() == 8 ){//圈管理员
            SetTextUtil.setTextWithGone(holder.tvOther, context.getString(R.string.common_circle_manager));
        }else {//其它
            SetTextUtil.setTextWithGone(holder.tvOther,"");
        }

        // The row is registered with the position bound here, so a click reports that index into
        // the list.
        setOnItemClick(position, holder.itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_concern_circle;
    }


    /**
     * Holds the four row views. ButterKnife fills them in the constructor through
     * ConcernAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeader)
        ImageView ivHeader;
        @BindView(R.id.tvGroupName)
        TextView tvGroupName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tvOther)
        TextView tvOther;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
