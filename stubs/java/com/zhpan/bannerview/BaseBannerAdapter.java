/*
 * Stand-in for BaseBannerAdapter of BannerViewPager (zhpan, com.zhpan.bannerview): makes the
 * pages of a BannerViewPager: each page inflates getLayoutId, gets its holder from
 * createViewHolder and its data through onBind. Only the members the app uses.
 */
package com.zhpan.bannerview;

import android.view.View;

/**
 * Only the three abstract hooks: unlike the library class, this stub is no RecyclerView adapter
 * and keeps no data list.
 */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> {

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(View itemView, int viewType);

    public abstract int getLayoutId(int viewType);
}
