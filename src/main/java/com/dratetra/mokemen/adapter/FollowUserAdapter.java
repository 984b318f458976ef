/*
 * Lists users as rows of the item_member layout, each with avatar, nickname, age, height, city and
 * constellation. onBindView reads the PersonalDetail at the given position and fills the texts
 * from its base info. It then hides the divider under the last row and registers the whole row for
 * item clicks through the base adapter.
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
import com.dratetra.resourcelib.bean.PersonalDetail;

import java.util.List;

public class FollowUserAdapter extends BaseRecyclerViewAdapter<PersonalDetail> {
    public FollowUserAdapter(Context context, @NonNull List<PersonalDetail> list) {
        super(context, list);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // Binds for positions past the end of the list do nothing.
        if (list.size() > position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            PersonalDetail personalDetail = list.get(position);
            // When the detail or its base info is null, the profile views are not touched, but the
            // divider and click handling below still run.
            if (personalDetail != null && personalDetail.getBaseInfo() != null) {
                Tools.loadCircleImgScale(context, personalDetail.getBaseInfo().getIcon(), viewHolder.ivHeaderIcon);
                SetTextUtil.setText(viewHolder.tvName, StringUtil.getEmptyString(personalDetail.getBaseInfo().getNickName()));
                // Numbers get a unit suffix: an age of 25 shows as "25岁" and a height of 170 as
                // "170cm".
                viewHolder.age.setText(personalDetail.getBaseInfo().getAge() + "岁");
                viewHolder.height.setText(personalDetail.getBaseInfo().getHeight() + "cm");
                // Without a residence the city text is cleared, so a recycled row does not keep the
                // previous city.
                if (personalDetail.getBaseInfo().getCurrentResidence()!=null)
                viewHolder.city.setText(personalDetail.getBaseInfo().getCurrentResidence().getCity());
                else
                viewHolder.city.setText("");
                viewHolder.star.setText(personalDetail.getBaseInfo().getConstellation());

            }
            // Only the final row hides its divider. With five users, position 4 gets GONE and
            // positions 0 to 3 get VISIBLE. Both branches set the visibility because holders are
            // recycled between positions.
            if (position == list.size() - 1) {
                viewHolder.vLineBottom.setVisibility(View.GONE);
            } else {
                viewHolder.vLineBottom.setVisibility(View.VISIBLE);
            }
            // The whole row view, not a single child, is handed to the base adapter's click
            // wiring.
            setOnItemClick(position, viewHolder.itemView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_member;
    }

    /**
     * Holder for one user row. ButterKnife fills the eight annotated fields from itemView when the
     * holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header_icon)
        ImageView ivHeaderIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.age)
        TextView age;
        @BindView(R.id.height)
        TextView height;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.star)
        TextView star;
        @BindView(R.id.v_line_bottom)
        View vLineBottom;
        @BindView(R.id.tv_rec_time)
        TextView tvRecTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
