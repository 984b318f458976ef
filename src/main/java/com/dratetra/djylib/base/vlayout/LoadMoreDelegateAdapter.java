/*
 * Single-row footer adapter for vlayout lists that shows loading, failed, no-more or hidden
 * states, and calls OnLoadMoreListener.onLoadMore when the user scrolls to the last row. isLoading
 * guards against repeated triggers and is cleared by every status change except
 * setLoadMoreStatusNormal. mLoadMoreEnable decides whether scrolling may trigger a load at all. An
 * optional SwipeRefreshLayout blocks scroll-triggered loads while it refreshes.
 */
package com.dratetra.djylib.base.vlayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.dratetra.djylib.R;
import com.dratetra.djylib.base.recyclerview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreDelegateAdapter extends BaseDelegateAdapter {

    private String loadMoreString = "";

    private static final int LOAD_MORE_GONE = -1;
    private static final int LOAD_MORE_NORMAL = 0;
    private static final int LOAD_MORE_FAIL = 1;
    private static final int LOAD_MORE_NO_MORE = 2;


    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView mTvStatus;

        public LoadMoreViewHolder(View convertView) {
            super(convertView);
            progressBar = convertView.findViewById(R.id.progress);
            mTvStatus = (TextView) convertView.findViewById(R.id.tv_status);
        }
    }


    protected boolean isLoading = false;
    protected OnLoadMoreListener mLoadMoreListener;
    private int mLastVisibleItem;

    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts equal to LOAD_MORE_GONE, so the footer stays hidden until a status is set.
     */
    private int mLoadMoreStatus = -1;

    protected boolean mLoadMoreEnable = false;


    private LoadMoreDelegateAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * The list holds one element only so that getItemCount reports one footer row; the element's
     * value is not read here.
     */
    public static LoadMoreDelegateAdapter getInstance(Context context) {
        List list = new ArrayList();
        list.add("1");
        return new LoadMoreDelegateAdapter(context, list);
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_load_more;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new LoadMoreViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // 加载更多布局
        setLoadMoreView((LoadMoreViewHolder) holder);
    }

    @Override
    public int getItemViewType(int i) {
        // Same view type for every position, since the adapter has a single row.
        return 273;
    }



    /**
     * A null listener disables scroll loading. The RecyclerView must already use a
     * VirtualLayoutManager, because attachRecyclerView casts it.
     */
    public LoadMoreDelegateAdapter setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
        if (listener != null) {
            mLoadMoreEnable = true;
        } else {
            mLoadMoreEnable = false;
        }
        attachRecyclerView(recyclerView);
        return this;

    }

    private void attachRecyclerView(RecyclerView recyclerView) {
        final VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Remembered for the idle check below, since scroll-state changes carry no
                // position.
                mLastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isRefreshing()) {
                    return;
                }

                // Example: 20 items plus this footer give a total count of 21; when scrolling
                // stops with position 20 visible, 20 + 1 == 21 and one load starts. The count
                // comes from the RecyclerView's adapter, so it covers all delegate rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItem + 1 == recyclerView.getAdapter().getItemCount()
                        && !isLoading && mLoadMoreEnable) {
                    isLoading = true;
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setLoadMoreString(String loadMoreString) {
        this.loadMoreString = loadMoreString;
    }

    /**
     * 设置加载更多 视图
     *
     * @param holder
     */
    private void setLoadMoreView(LoadMoreViewHolder holder) {
        switch (mLoadMoreStatus) {
            case LOAD_MORE_NORMAL:
                holder.progressBar.setVisibility(View.VISIBLE);
                // An empty custom text falls back to the default loading string.
                holder.mTvStatus.setText(TextUtils.isEmpty(loadMoreString) ? context.getString(R.string.common_load_more_in) : loadMoreString);
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            case LOAD_MORE_FAIL:
                holder.progressBar.setVisibility(View.GONE);
                holder.mTvStatus.setText(context.getString(R.string.load_more_fail_click_again_tip));
                // Tapping a failed footer retries only while the footer is still in the failed
                // state and no load is running. The listener is not removed when the state changes later.
                holder.itemView.setOnClickListener(view -> {
                    if (mLoadMoreListener != null && mLoadMoreStatus == LOAD_MORE_FAIL && !isLoading) {
                        isLoading = true;
                        mLoadMoreListener.onLoadMore();
                    }
                });
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            case LOAD_MORE_NO_MORE:
                holder.progressBar.setVisibility(View.GONE);
                holder.mTvStatus.setText(context.getString(R.string.home_footer_text));
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            default:
                // Covers LOAD_MORE_GONE and any other value by hiding the row.
                holder.itemView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A page loaded with more to come, so scrolling to the end may load again.
     */
    public void loadMoreComplete() {
        mLoadMoreEnable = true;
        setLoadMoreStatus(LOAD_MORE_NORMAL);
    }

    /**
     * Keeps loading enabled so a retry can come from scrolling as well as from tapping the footer.
     */
    public void loadMoreFail() {
        mLoadMoreEnable = true;
        setLoadMoreStatus(LOAD_MORE_FAIL);
    }

    /**
     * Disables scroll loading and shows the no-more text.
     */
    public void loadMoreEnd() {
        mLoadMoreEnable = false;
        setLoadMoreStatus(LOAD_MORE_NO_MORE);
    }

    /**
     * Disables scroll loading and hides the footer; BaseLoadMoreDelegateAdapter uses this when the
     * list has no items.
     */
    public void loadEmpty() {
        mLoadMoreEnable = false;
        setLoadMoreStatus(LOAD_MORE_GONE);
    }

    /**
     * Unlike setLoadMoreStatus, this neither clears isLoading nor notifies, so the footer shows
     * the new state only at its next rebind.
     */
    public void setLoadMoreStatusNormal() {
        mLoadMoreStatus = LOAD_MORE_NORMAL;
    }

    private void setLoadMoreStatus(int loadMoreStatus) {
        // Clearing isLoading here lets the next scroll or tap start a new load.
        isLoading = false;
        this.mLoadMoreStatus = loadMoreStatus;
        notifyDataSetChanged();
    }

    /**
     * 刷新中或者加载更多中
     */
    public boolean isRefreshOrLoading() {
        return isLoading() || isRefreshing();
    }

    /**
     * 是否正在加载，正在加载中返回 true
     */
    public boolean isLoading() {
        return isLoading;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    private boolean isRefreshing() {
        return swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();
    }

    public boolean loadEnable() {
        return mLoadMoreEnable;
    }
}
