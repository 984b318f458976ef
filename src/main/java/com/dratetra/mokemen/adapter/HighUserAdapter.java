/*
 * Shows featured users as item_high_user cards in a grid, where header positions span the full
 * width. Binding loads the avatar through Glide with a circle transform and a placeholder chosen
 * by the stored gender. It then fills name, age, height, city and good point. Two adapter-wide
 * flags, set through setVip and setHasPoint, decide whether the point and the VIP badge show, and
 * whether a blurred copy of a card covers it once the avatar request finishes. The blurred bitmap
 * is cached in one adapter field.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dratetra.djylib.GlideApp;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.transformation.CircleTransform;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.PersonalDetail;

import io.alterac.blurkit.BlurKit;

import java.util.List;

/**
 * @describe 精品用户
 */
public class HighUserAdapter extends BaseRecyclerViewAdapter<PersonalDetail> {
    /**
     * VIP state. Together with hasPoint, it decides in the Glide callbacks whether the blur
     * overlay is shown.
     */
    private boolean isVip = false;
    /**
     * When false, the point text and the VIP badge are hidden and the card gets another
     * background. The flag is read at bind time, so a change reaches only rows bound afterwards.
     */
    private boolean hasPoint = true;
    /**
     * Read once when the adapter is built, so a later change to the stored value does not reach
     * this adapter.
     */
    private final int gender = StorageUtil.getInt("Gender");
    /**
     * Blurred snapshot of a card. Once created, it is kept for as long as the adapter lives.
     */
    private Bitmap blur;

    public HighUserAdapter(Context context, @NonNull List<PersonalDetail> list) {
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

            if (personalDetail != null && personalDetail.getBaseInfo() != null) {
                // A stored gender of 1 picks the female mask as placeholder, and any other value
                // picks the male one.
                int placeholder = gender == 1 ? R.drawable.common_msk_female : R.drawable.common_msk_male;
                // The icon path goes through ImageUtil.getFullPath before loading, and the
                // listener attached here runs when the request either succeeds or fails.
                GlideApp.with(context)
                        .load(ImageUtil.getFullPath(personalDetail.getBaseInfo().getIcon()))
                        .transform(new CircleTransform(context))
                        .placeholder(placeholder)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // The overlay logic is the same on failure as on success, so
                                // whether a card is blurred depends only on the flags: it happens
                                // only when hasPoint and isVip are both false.
                                if (!hasPoint && !isVip) {
                                    // Posting to the avatar view defers the blur to that view's
                                    // message queue, so it runs outside the Glide callback.
                                    viewHolder.ivHeaderIcon.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Because blur is an adapter field, only the first
                                            // runnable that finds it null blurs clUserItem, sets
                                            // the bitmap on flHigh and shows it. Later runnables
                                            // change nothing on their rows.
                                            if (blur == null) {
                                                blur = BlurKit.getInstance().blur(viewHolder.clUserItem, 25);
                                                viewHolder.flHigh.setImageBitmap(blur);
                                                viewHolder.flHigh.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    });
                                } else {
                                    // With either flag true the overlay is hidden, which also
                                    // clears it on a recycled holder.
                                    viewHolder.flHigh.setVisibility(View.GONE);
                                }
                                // Returning false lets Glide go on handling the failed load
                                // itself, so the image view is still updated as usual.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (!hasPoint && !isVip) {
                                    viewHolder.ivHeaderIcon.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (blur == null) {
                                                blur = BlurKit.getInstance().blur(viewHolder.clUserItem, 25);
                                                viewHolder.flHigh.setImageBitmap(blur);
                                                viewHolder.flHigh.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    });

                                } else {
                                    viewHolder.flHigh.setVisibility(View.GONE);
                                }
                                // Returning false hands the drawable on to Glide, which still sets
                                // it on ivHeaderIcon.
                                return false;
                            }
                        }).into(viewHolder.ivHeaderIcon);
                SetTextUtil.setText(viewHolder.tvName, StringUtil.getEmptyString(personalDetail.getBaseInfo().getNickName()));
                viewHolder.tvAge.setText(personalDetail.getBaseInfo().getAge() + "岁");
                viewHolder.tvHeight.setText(personalDetail.getBaseInfo().getHeight() + "cm");
                // Without a residence, the city text is not written in this bind.
                if (personalDetail.getBaseInfo().getCurrentResidence() != null)
                    viewHolder.tvCity.setText(personalDetail.getBaseInfo().getCurrentResidence().getCity());
                if (personalDetail.getQualityInfo() != null)
                    viewHolder.tvPoint.setText(personalDetail.getQualityInfo().getGoodPoint());
                // Without points, the VIP badge is hidden and the card switches to the bordered
                // gray background.
                if (!hasPoint) {
                    viewHolder.ivItemVip.setVisibility(View.GONE);
                    viewHolder.clUserItem.setBackgroundResource(R.drawable.common_shape_radius_10dp_stroke_00baad_gray_mencen);
                }
                // The point's visibility is set on every bind and follows hasPoint.
                viewHolder.tvPoint.setVisibility((hasPoint) ? View.VISIBLE : View.GONE);
            }
            setOnItemClick(position, viewHolder.itemView);
        }
    }

    /**
     * Takes effect only for rows bound after the call. Visible rows keep their overlay until they
     * are rebound.
     */
    public void setVip(boolean vip) {
        this.isVip = vip;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    /**
     * A span lookup is installed only when the layout manager is a GridLayoutManager. Any other
     * manager lays items out on its own terms.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, a position the base class reports as a head layout
                    // takes both columns. Every user card takes one column, which gives two cards
                    // per row.
                    return isHeadLayout(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_high_user;
    }

    /**
     * Holder for one featured-user card. ButterKnife fills the nine annotated fields from itemView
     * when the holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header_icon)
        ImageView ivHeaderIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_height)
        TextView tvHeight;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_point)
        TextView tvPoint;
        @BindView(R.id.cl_user_item)
        ConstraintLayout clUserItem;
        @BindView(R.id.fl_high)
        ImageView flHigh;
        @BindView(R.id.iv_item_vip)
        ImageView ivItemVip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
