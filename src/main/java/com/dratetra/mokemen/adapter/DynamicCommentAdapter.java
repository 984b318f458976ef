/*
 * Shows the comments of a dynamic post as RecyclerView rows built from the item_dynamic_comment
 * layout. The base adapter supplies list, context and the click wiring. This class creates the
 * holder, whose fields ButterKnife fills, and onBindView copies one comment bean into that holder
 * for each position. The nickname and the comment text are decoded from Base64 before they are
 * shown.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.util.Base64;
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
import com.dratetra.resourcelib.bean.DynamicDetailBean;

import java.util.List;

public class DynamicCommentAdapter extends BaseRecyclerViewAdapter<DynamicDetailBean.CommentListBean> {
    public DynamicCommentAdapter(Context context, @NonNull List<DynamicDetailBean.CommentListBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the list are skipped, so a bind for a row that no longer has
        // data does nothing instead of throwing.
        if (list.size() > position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final DynamicDetailBean.CommentListBean commentListBean = list.get(position);
            Tools.loadCircleImgScale(context, commentListBean.getUserIcon(), viewHolder.ivCommentUserHeader);
            // The nickname and content arrive as Base64 text. The string's bytes are decoded, and
            // the result is turned back into a String with the platform default charset before
            // display.
            SetTextUtil.setText(viewHolder.tvCommentUserName, new String(Base64.decode(commentListBean.getNickName().getBytes(), Base64.DEFAULT)));
            SetTextUtil.setText(viewHolder.tvComment, new String(Base64.decode(commentListBean.getContent().getBytes(), Base64.DEFAULT)));
            SetTextUtil.setText(viewHolder.tvCommentTime, commentListBean.getCreateTime());
            // The bean's follow count is what the praise field shows.
            SetTextUtil.setText(viewHolder.tvPraiseCount, commentListBean.getFollows());
            //用户头像
            setOnItemClick(position, viewHolder.ivCommentUserHeader, viewHolder.tvCommentUserName);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_dynamic_comment;
    }

    /**
     * Holder for one comment row. Its constructor binds the five annotated fields to views inside
     * itemView, so the layout must contain every listed id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_comment_user_header)
        ImageView ivCommentUserHeader;
        @BindView(R.id.tv_comment_user_name)
        TextView tvCommentUserName;
        @BindView(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
