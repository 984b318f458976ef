/*
 * Binds each CustomBannerViewData page of a banner to a VipBannerViewHolder, uses one layout for
 * every position, and passes the position and page count on to the holder.
 */
package com.dratetra.mokemen.widget;

import android.view.View;

import com.dratetra.mokemen.R;
import com.zhpan.bannerview.BaseBannerAdapter;

public class VipBannerAdapter extends BaseBannerAdapter<CustomBannerViewData, VipBannerViewHolder> {
    @Override
    protected void onBind(VipBannerViewHolder holder, CustomBannerViewData data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public VipBannerViewHolder createViewHolder(View view, int viewType) {
        return new VipBannerViewHolder(view);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_banner_vip;
    }
}
