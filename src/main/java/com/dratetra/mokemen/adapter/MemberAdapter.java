/*
 * Lists circle members with an avatar, a name and a role label, built on BaseRecyclerViewAdapter,
 * which provides context and list and calls the hooks here. The avatar and name are fetched
 * asynchronously from NimUIKit's user info provider using each member's NetEase accid, while the
 * role label is set at once from roleType. Each row view is registered through setOnItemClick.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class MemberAdapter extends BaseRecyclerViewAdapter<SocialCircleMemberBean.UserListBean> {


    public MemberAdapter(Context context, @NonNull List<SocialCircleMemberBean.UserListBean> list) {
        super(context, list);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_member;
    }


    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // Positions at or beyond the list size are skipped, which leaves the holder as it was.
        if (list.size() > position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SocialCircleMemberBean.UserListBean bean = list.get(position);
            // The async callback may run after the holder has been recycled for another position,
            // so it only writes the avatar and name while the holder is still bound to this member.
            viewHolder.boundAccid = bean.getNetEaseAccid();
            NimUIKit.getUserInfoProvider().getUserInfoAsync(bean.getNetEaseAccid(), (success, result, code) -> {
                // A result that is not a NimUserInfo leaves the avatar and name untouched.
                if (result instanceof NimUserInfo && TextUtils.equals(viewHolder.boundAccid, bean.getNetEaseAccid())) {
                    NimUserInfo userInfo = (NimUserInfo) result;
                    Tools.loadCircleImgScaleFullUrl(context, userInfo.getAvatar(), viewHolder.ivHeaderIcon);
                    SetTextUtil.setText(viewHolder.tvName, userInfo.getName());
                }
            });
            // roleType 9 shows the common_house_master text and roleType 8 shows
            // common_circle_manager, each on its own rounded background drawable. Any other value
            // passes an empty string to setTextWithGone.
            if (bean.getRoleType() == 9) {
                SetTextUtil.setTextWithGone(viewHolder.tvType, context.getString(R.string.common_house_master));
                viewHolder.tvType.setBackground(context.getResources().getDrawable(R.drawable.common_shape_radius_2dp_f4bf20));
            } else if (bean.getRoleType() == 8) {
                SetTextUtil.setTextWithGone(viewHolder.tvType, context.getString(R.string.common_circle_manager));
                viewHolder.tvType.setBackground(context.getResources().getDrawable(R.drawable.common_shape_radius_2dp_0fb8f7));
            } else {
                SetTextUtil.setTextWithGone(viewHolder.tvType,"");
            }
            // Registered for the whole row, and only when the position passed the size check
            // above.
            setOnItemClick(position, viewHolder.itemView);
        }
    }

   static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header_icon)
        ImageView ivHeaderIcon;
        @BindView(com.djy.videolib.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        /**
         * The accid of the member this holder was last bound to; the user-info callback compares
         * against it to drop results meant for an earlier position.
         */
        String boundAccid;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
