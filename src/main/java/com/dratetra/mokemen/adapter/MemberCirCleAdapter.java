/*
 * Lists social circle members with an avatar, a name and a role badge image, built on
 * BaseRecyclerViewAdapter, which supplies context and list and drives the hooks below. Binding
 * stores the member's accid on the holder and requests the user info asynchronously from NimUIKit.
 * The result is applied only if the holder still carries that accid, and the badge is then picked
 * from roleType. The row view is passed to setOnItemClick with its position.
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
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.SocialCircleMemberBean;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Objects;

public class MemberCirCleAdapter extends BaseRecyclerViewAdapter<SocialCircleMemberBean.UserListBean> {


    public MemberCirCleAdapter(Context context, @NonNull List<SocialCircleMemberBean.UserListBean> list) {
        super(context, list);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_circle_member;
    }


    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // A position past the end of list binds nothing.
        if (list.size() > position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SocialCircleMemberBean.UserListBean bean = list.get(position);
            // The callback runs asynchronously and only writes if this holder still shows the same
            // account.
            final String accid = bean.getNetEaseAccid();
            viewHolder.boundAccid = accid;
            NimUIKit.getUserInfoProvider().getUserInfoAsync(bean.getNetEaseAccid(), (success, result, code) -> {
                // Objects.equals handles null, so a null accid on both sides still counts as a
                // match.
                if (result instanceof NimUserInfo && Objects.equals(viewHolder.boundAccid, accid)) {
                    NimUserInfo userInfo = (NimUserInfo) result;
                    Tools.loadCircleImgScaleFullUrl(context, userInfo.getAvatar(), viewHolder.ivHeaderIcon);
                    SetTextUtil.setText(viewHolder.tvName, userInfo.getName());
                }
            });

            // 9: circle owner, 8: circle manager
            switch (bean.getRoleType()){
                case 9:
                    viewHolder.ivManager.setVisibility(View.VISIBLE);
                    viewHolder.ivManager.setImageResource(R.drawable.common_icon_wozhu);
                    break;
                case 8:
                    viewHolder.ivManager.setVisibility(View.VISIBLE);
                    viewHolder.ivManager.setImageResource(R.drawable.common_icon_guanli);
                    break;
                default:
                    viewHolder.ivManager.setVisibility(View.GONE);
                    break;
            }
            setOnItemClick(position, viewHolder.itemView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header_icon)
        ImageView ivHeaderIcon;
        @BindView(com.djy.videolib.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_manager)
        ImageView ivManager;
        /**
         * Written on each bind before the async request and read by its callback; it is the only
         * state the two share.
         */
        String boundAccid;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
