/*
 * Shows marriage posts in a seemingly endless RecyclerView by reporting Integer.MAX_VALUE items
 * and mapping each position back into the list with a modulo. onCreateViewHolder inflates
 * item_marriage and binds its views into ViewHolder. onBindViewHolder fills the avatar, nickname,
 * text, picture grid, city and posting time from one MarriageListBean, and makes a tap on the
 * avatar open the poster's home page. The list passed in is kept by reference and nothing here
 * watches it for changes, so callers that edit it must notify the adapter themselves.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.DynamicDetailBean;
import com.dratetra.resourcelib.bean.MarriageBean;
import com.dratetra.resourcelib.bean.PersonalDetail;

import java.util.ArrayList;
import java.util.List;

public class MarrigeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held as the caller passed it; its size drives both getItemCount and the wrap-around index.
     */
    private List<MarriageBean.MarriageListBean> mList;

    public MarrigeAdapter(Context context, List<MarriageBean.MarriageListBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_marriage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only adapter position 0 shows the header image; every other position hides it, so a
        // recycled holder does not keep it.
        if (position == 0) {
            viewHolder.ivHeader.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivHeader.setVisibility(View.GONE);
        }
        // With three entries, position 7 maps to index 7 % 3 = 1, so the rows repeat every three
        // positions. getItemCount returns 0 for an empty list, which keeps this modulo from
        // dividing by zero.
        MarriageBean.MarriageListBean bean = mList.get(position % mList.size());
        if (bean != null) {
            // The avatar and nickname come from the nested base info and are set only when both
            // levels are present.
            if (bean.getBaseInfo() != null && bean.getBaseInfo().getBaseInfo() != null) {
                PersonalDetail.BaseInfoBean baseInfoBean = bean.getBaseInfo().getBaseInfo();
                Tools.loadCircleImgScale(mContext, baseInfoBean.getIcon(), viewHolder.ivMarriageHeader);
                viewHolder.tvMarriageName.setText(StringUtil.getEmptyString(baseInfoBean.getNickName()));
            }
            viewHolder.tvMarriageContent.setText(StringUtil.getEmptyString(bean.getContent()));

            List<DynamicDetailBean.PostUrlListBean> postUrlListBeans = bean.getPicUrlList();
            // With no pictures the grid gets an empty adapter so a recycled holder shows none.
            if (!ListUtil.isEmpty(postUrlListBeans)) {
                List<String> urlList = new ArrayList<>();
                for (DynamicDetailBean.PostUrlListBean urlListBean : postUrlListBeans) {
                    urlList.add(urlListBean.getUrlValue());
                }
                viewHolder.mgvImage.setAdapter(new MoreGridAdapter(mContext, urlList));

            } else {
                viewHolder.mgvImage.setAdapter(new MoreGridAdapter(mContext, new ArrayList<>()));
            }
            if (bean.getBaseInfo() != null && bean.getBaseInfo().getMateInfo()!=null && bean.getBaseInfo().getMateInfo().getLocation() != null) {
                PersonalDetail.LocationBean location=bean.getBaseInfo().getMateInfo().getLocation();
                viewHolder.tvCity.setText(location.getCity());
            }
            // The time is trimmed and, only when it is longer than 10 characters, cut to the five
            // characters at indices 5 to 9. A string of 10 or fewer characters leaves tvTime
            // unchanged.
            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                String  createTime=bean.getCreateTime().trim();
                if (createTime.length()>10){
                    createTime=createTime.substring(5,10);
                    viewHolder.tvTime.setText("发布时间：" + createTime);
                }
            }
            // On an avatar tap, the whole PersonalDetail is serialized to JSON with Gson and
            // passed to the /app/userHomePage route, together with the user id from
            // F.getInstance() and left set to false.
            viewHolder.ivMarriageHeader.setOnClickListener(v -> {
                PersonalDetail personalDetail = bean.getBaseInfo();
                if (personalDetail != null) {
                    String jsonStr = new Gson().toJson(personalDetail);
                    ARouter.getInstance().build("/app/userHomePage").withInt("userId", F.getInstance().getUserId())
                            .withString("info", jsonStr).withBoolean("left", false).navigation();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Endless list: positions wrap around mList in onBindViewHolder.
        return ListUtil.isEmpty(mList) ? 0 : Integer.MAX_VALUE;
    }


    /**
     * ButterKnife.bind fills these fields in the constructor through
     * MarrigeAdapter$ViewHolder_ViewBinding, so each field name and type must match what that
     * class assigns.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
