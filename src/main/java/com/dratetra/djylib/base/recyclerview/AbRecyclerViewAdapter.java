/*
 * State shared by every list adapter. Two flags gate load-more: loadingMore is set when load-more
 * fires and cleared by refreshComplete or loadMoreFail, and hasMore is cleared by subclasses. A
 * scroll listener on the RecyclerView is what calls loadMore, and a refresh in progress on the
 * attached SwipeRefreshLayout also holds it back.
 */
package com.dratetra.djylib.base.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Adapter with the list behaviour RecyclerViewBuilder wires up: item clicks, pull-to-refresh and
 * load-more when the last row scrolls into view. Load-more fires once until refreshComplete or
 * loadMoreFail, and not at all once a page came back short (setHasMore(false)).
 */
public abstract class AbRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private SwipeRefreshLayout refreshLayout;
    private boolean loadingMore;
    private boolean hasMore = true;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        onLoadMoreListener = listener;
        // Each call adds another scroll listener to the RecyclerView; the loadingMore flag keeps
        // several of them from starting the same request twice.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Only downward scrolls with a LinearLayoutManager, or a subclass such as
                // GridLayoutManager, count. With 12 rows, a last visible position of 11 reaches
                // getItemCount() - 1 and triggers a load.
                if (dy > 0 && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (onLoadMoreListener == null || loadingMore || !hasMore || isRefreshOrLoadMoring()) {
            return;
        }
        // The flag is set before calling out, so scroll events during the request return early.
        loadingMore = true;
        onLoadMoreListener.onLoadMore();
    }

    public void attachSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public boolean isRefreshOrLoadMoring() {
        // Also true during a pull-to-refresh, so load-more waits for the refresh to finish.
        return loadingMore || (refreshLayout != null && refreshLayout.isRefreshing());
    }

    public void refreshComplete() {
        // Clears both busy states together; updateList calls it after each page arrives.
        loadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void loadMoreFail() {
        // hasMore is left as it is, so the next scroll to the end retries.
        loadingMore = false;
    }

    protected void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
