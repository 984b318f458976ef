/*
 * Shows followed groups as one vlayout delegate section, with load-more behaviour inherited from
 * BaseLoadMoreDelegateAdapter. The base class inflates item_concern_circle, wraps it in ViewHolder
 * and calls onBindView for each position. Each row gets a rounded icon, the group name, its city,
 * a follower count formatted into a string resource, and the group sign. The row is then wired for
 * item clicks. Every position reports the same view type.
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
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.UserFollowGroupBean;

import java.util.List;

public class ConcernLoadMoreAdapter extends BaseLoadMoreDelegateAdapter<UserFollowGroupBean.GroupListBean> {
    public ConcernLoadMoreAdapter(Context context, @NonNull List<UserFollowGroupBean.GroupListBean> list) {
        super(context, list);
    }

    /**
     * Lays the section out as a vertical linear list. A new helper object is returned on each
     * call.
     */
    @Override
    public LayoutHelper getLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // Binds for positions past the end of the list are ignored, so a list that has shrunk
        // cannot cause an index error.
        if (list.size() <= position) {
            return;
        }
        UserFollowGroupBean.GroupListBean item = list.get(position);
        Tools.loadImgCorners(context, item.getGroupIcon(), holder.ivHeader);
        SetTextUtil.setText(holder.tvGroupName, item.getGroupName());
        //地址
        SetTextUtil.setText(holder.tvDistanceOrLocation, item.getLocationInfo().getCity());
        // The count view is made visible on every bind, whatever visibility the layout or an
        // earlier bind gave it.
        holder.tvNumber.setVisibility(View.VISIBLE);
        // The follower count is turned into a string before it is put into the format. For
        // example, 25 follows becomes "25" and fills the placeholder of common_number_people.
        SetTextUtil.setText(holder.tvNumber, String.format(context.getString(R.string.common_number_people), item.getFollows() + ""));
        //内容
        SetTextUtil.setText(holder.tvContent, StringUtil.getEmptyString(item.getGroupSign()));
        // Registers the row for clicks through the base class's setItemClick, with the position
        // bound here.
        setItemClick(position, holder.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_concern_circle;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeader)
        ImageView ivHeader;
        @BindView(R.id.tvGroupName)
        TextView tvGroupName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.tvDistanceOrLocation)
        TextView tvDistanceOrLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
