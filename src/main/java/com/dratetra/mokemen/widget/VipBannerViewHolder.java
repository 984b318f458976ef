/*
 * Fills one page of the VIP benefits banner from a CustomBannerViewData item. bindData looks up
 * every child view on each call and loads the item's URL as a round image in ivYou. It then
 * switches on the item's tag (1 to 5) to pick a background colour and choose between two layouts:
 * a single avatar ivOne with a badge in ivTag, or the two-avatar group clTwo with an icon in
 * ivCenter. The current user's avatar from F goes into whichever image that layout uses. Title and
 * content text are set last for every item.
 */
package com.dratetra.mokemen.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratetra.djylib.F;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.userInfo.UserInfoManager;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.zhpan.bannerview.BaseViewHolder;

public class VipBannerViewHolder extends BaseViewHolder<CustomBannerViewData> {
    public VipBannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(CustomBannerViewData model, int position, int pageSize) {
        LinearLayout llItem = findView(R.id.ll_item);
        ConstraintLayout clTwo = findView(R.id.cl_two);
        ImageView iveMe = findView(R.id.iv_me);
        ImageView ivYou = findView(R.id.iv_you);
        ImageView ivCenter = findView(R.id.iv_center);

        ImageView ivOne = findView(R.id.iv_one);
        ImageView ivTag = findView(R.id.iv_tag);
        TextView tvTitle = findView(R.id.tv_title);
        // tv_content is resolved from the djylib library's R class, not this module's R, unlike
        // the other ids here.
        TextView tvContent = findView(com.dratetra.djylib.R.id.tv_content);

        // Gender comes from the signed-in user's profile; with no profile or no base info it keeps
        // the default of 1.
        PersonalDetail personalInfo = UserInfoManager.getInstance().getPersonalInfo();
        int gender = 1;
        if (personalInfo != null && personalInfo.getBaseInfo() != null) {
            gender = personalInfo.getBaseInfo().getGender();
        }
        // The white round background with 2dp padding on every side draws a ring around the image,
        // and it is only applied when the item has a URL.
        if (!TextUtils.isEmpty(model.getUrl())) {
            ivYou.setBackgroundResource(R.drawable.common_shape_radius_50dp_white);
            ivYou.setPadding(DensityUtil.dip2px(ivYou.getContext(), 2), DensityUtil.dip2px(ivYou.getContext(), 2),
                    DensityUtil.dip2px(ivYou.getContext(), 2), DensityUtil.dip2px(ivYou.getContext(), 2));

        }
        // The placeholder is chosen by gender: 1, including the no-profile default, selects
        // common_msk_female, and any other value, for example 2, selects common_msk_male.
        Tools.loadCircleImgScale(ivYou.getContext(), model.getUrl(), ivYou,
                gender == 1 ? R.drawable.common_msk_female : R.drawable.common_msk_male);
        // Tags 1, 3 and 5 use the single-avatar layout with a badge, and tags 2 and 4 use the
        // paired layout. A tag outside 1 to 5 changes only ivYou and the two texts, leaving the
        // rest as the last bind set it.
        switch (model.getTag()) {
            case 1:
                llItem.setBackground(llItem.getContext().getResources().getDrawable(R.drawable.common_shape_radius_10dp_7179ff));
                // The context is taken from iveMe even though the image is loaded into ivOne; all
                // these views share the holder's context.
                Tools.loadCircleImgScale(iveMe.getContext(), F.getInstance().getAvatar(), ivOne);
                clTwo.setVisibility(View.GONE);
                ivCenter.setVisibility(View.GONE);
                ivOne.setVisibility(View.VISIBLE);
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.common_vip_tip);
                // Padding is reset to 0 because tag 5 gives ivTag 10px padding, and the same
                // holder may later bind a tag 1 or tag 3 item.
                ivTag.setPadding(0,0,0,0);
                break;
            case 2:
                llItem.setBackground(llItem.getContext().getResources().getDrawable(R.drawable.common_shape_radius_10dp_ff7171));
                Tools.loadCircleImgScale(iveMe.getContext(), F.getInstance().getAvatar(), iveMe);
                clTwo.setVisibility(View.VISIBLE);
                ivOne.setVisibility(View.GONE);
                ivCenter.setImageResource(R.drawable.common_love_icon_center);
                ivCenter.setVisibility(View.VISIBLE);
                ivTag.setVisibility(View.GONE);
                break;
            case 3:
                llItem.setBackground(llItem.getContext().getResources().getDrawable(R.drawable.common_shape_radius_10dp_43cf7c));
                clTwo.setVisibility(View.GONE);
                ivOne.setVisibility(View.VISIBLE);
                ivCenter.setVisibility(View.GONE);
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.common_who_like_me);
                Tools.loadCircleImgScale(iveMe.getContext(), F.getInstance().getAvatar(), ivOne);
                ivTag.setPadding(0,0,0,0);
                break;
            case 4:
                ivCenter.setImageResource(R.drawable.common_chat_center);
                llItem.setBackground(llItem.getContext().getResources().getDrawable(R.drawable.common_shape_radius_10dp_00baad));
                Tools.loadCircleImgScale(iveMe.getContext(), F.getInstance().getAvatar(), iveMe);
                clTwo.setVisibility(View.VISIBLE);
                ivOne.setVisibility(View.GONE);
                ivTag.setVisibility(View.GONE);
                ivCenter.setVisibility(View.VISIBLE);
                ivTag.setPadding(0,0,0,0);

                break;
            case 5:
                llItem.setBackground(llItem.getContext().getResources().getDrawable(R.drawable.common_shape_radius_10dp_7c651d));
                Tools.loadCircleImgScale(iveMe.getContext(), F.getInstance().getAvatar(), ivOne);
                clTwo.setVisibility(View.GONE);
                ivCenter.setVisibility(View.GONE);
                ivOne.setVisibility(View.VISIBLE);
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.common_marriage_small);
                // These values are raw pixels, not dp, unlike the 2dp ring padding applied to
                // ivYou.
                ivTag.setPadding(10,10,10,10);
                break;
        }
        // Text is set after the switch, so it is applied for every tag, including ones the switch
        // does not handle.
        tvTitle.setText(model.getTitle());
        tvContent.setText(model.getContent());
    }
}
