/*
 * Shows marriage posts in a finite list built on BaseRecyclerViewAdapter, which supplies the
 * context and list fields and calls the three hooks here: getViewHolder, getLayoutId and
 * onBindView. Binding fills the same item_marriage views as MarrigeAdapter from a
 * MarriageListBean. Unlike MarrigeAdapter, it indexes the list directly, leaves the header image
 * alone and always shows ivMoreDo. That view is handed to setOnItemClick with the row position,
 * while a tap on the avatar opens the poster's home page.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gavin.ninegridlayout.MoreGridView;
import com.google.gson.Gson;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.DynamicDetailBean;
import com.dratetra.resourcelib.bean.MarriageBean;
import com.dratetra.resourcelib.bean.PersonalDetail;

import java.util.ArrayList;
import java.util.List;

public class MarrigeNormalAdapter extends BaseRecyclerViewAdapter<MarriageBean.MarriageListBean> {

    public MarrigeNormalAdapter(Context context, @NonNull List<MarriageBean.MarriageListBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_marriage;
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Made visible on every bind; nothing else in this adapter changes its visibility.
        viewHolder.ivMoreDo.setVisibility(View.VISIBLE);
        // There is no modulo here, unlike MarrigeAdapter, so position must be a valid index into
        // list.
        MarriageBean.MarriageListBean bean = list.get(position);
        if (bean != null) {
            if (bean.getBaseInfo() != null && bean.getBaseInfo().getBaseInfo() != null) {
                PersonalDetail.BaseInfoBean baseInfoBean = bean.getBaseInfo().getBaseInfo();
                Tools.loadCircleImgScale(context, baseInfoBean.getIcon(), viewHolder.ivMarriageHeader);
                viewHolder.tvMarriageName.setText(StringUtil.getEmptyString(baseInfoBean.getNickName()));
            }
            viewHolder.tvMarriageContent.setText(StringUtil.getEmptyString(bean.getContent()));

            List<DynamicDetailBean.PostUrlListBean> postUrlListBeans = bean.getPicUrlList();
            // An empty grid adapter is installed when there are no pictures, replacing any grid
            // left from an earlier bind of this holder.
            if (!ListUtil.isEmpty(postUrlListBeans)) {
                List<String> urlList = new ArrayList<>();
                for (DynamicDetailBean.PostUrlListBean urlListBean : postUrlListBeans) {
                    urlList.add(urlListBean.getUrlValue());
                }
                viewHolder.mgvImage.setAdapter(new MoreGridAdapter(context, urlList));
            } else {
                viewHolder.mgvImage.setAdapter(new MoreGridAdapter(context, new ArrayList<String>()));
            }
            if (bean.getBaseInfo() != null && bean.getBaseInfo().getMateInfo() != null && bean.getBaseInfo().getMateInfo().getLocation() != null) {
                PersonalDetail.LocationBean location = bean.getBaseInfo().getMateInfo().getLocation();
                viewHolder.tvCity.setText(location.getCity());
            }
            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                String createTime = bean.getCreateTime().trim();
                // Only strings longer than 10 characters after trimming get a label, built from
                // the five characters at indices 5 to 9.
                if (createTime.length() > 10) {
                    createTime = createTime.substring(5, 10);
                    viewHolder.tvTime.setText("发布时间：" + createTime);
                }
            }
            // The listener reads the bean's PersonalDetail at tap time, serializes it with Gson
            // and navigates to /app/userHomePage with the id from F.getInstance(). Nothing happens
            // when the detail is null.
            viewHolder.ivMarriageHeader.setOnClickListener(v -> {
                PersonalDetail personalDetail = bean.getBaseInfo();
                if (personalDetail != null) {
                    String jsonStr = new Gson().toJson(personalDetail);
                    ARouter.getInstance().build("/app/userHomePage").withInt("userId", F.getInstance().getUserId())
                            .withString("info", jsonStr).withBoolean("left", false).navigation();
                }
            });
            // Registered last and inside the null check, so a null bean gets no click handling on
            // ivMoreDo.
            setOnItemClick(position, viewHolder.ivMoreDo);

        }
    }


    /**
     * ButterKnife.bind fills these fields through MarrigeNormalAdapter$ViewHolder_ViewBinding, so
     * their names and types must match that class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clContent)
        ConstraintLayout clContent;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tvCity)
        TextView tvCity;
        @BindView(R.id.mgvImage)
        MoreGridView mgvImage;
        @BindView(R.id.iv_marriage_header)
        ImageView ivMarriageHeader;
        @BindView(R.id.tv_marriage_name)
        TextView tvMarriageName;
        @BindView(R.id.tv_marriage_content)
        TextView tvMarriageContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ivMoreDo)
        ImageView ivMoreDo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
