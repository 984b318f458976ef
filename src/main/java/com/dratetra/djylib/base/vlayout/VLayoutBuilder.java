/*
 * Sets up a RecyclerView for vlayout. Creating a Builder installs a VirtualLayoutManager and a
 * DelegateAdapter on the view, and every later call adds sub-adapters to that one DelegateAdapter
 * in call order. The load-more adapter and the SwipeRefreshLayout may be set in either order:
 * whichever is set second links the refresh layout into the load-more adapter, so both orders end
 * with the same wiring. The outer class cannot be instantiated and only hosts the nested Builder,
 * whose static create method is the entry point.
 */
package com.dratetra.djylib.base.vlayout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dratetra.djylib.R;
import com.dratetra.djylib.base.recyclerview.OnLoadMoreListener;

public class VLayoutBuilder {

    private VLayoutBuilder() {
    }

    public static class Builder {

        private RecyclerView recyclerView;
        private DelegateAdapter delegateAdapter;
        private SwipeRefreshLayout mSwipeRefreshLayout;
        private LoadMoreDelegateAdapter mLoadMoreAdapter;

        /**
         * Runs inside create, so the view's layout manager and adapter are replaced as soon as
         * create is called. The DelegateAdapter is given the same VirtualLayoutManager instance
         * the view uses.
         */
        private Builder(@NonNull final RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            final VirtualLayoutManager manager = new VirtualLayoutManager(this.recyclerView.getContext());
            this.recyclerView.setLayoutManager(manager);
            delegateAdapter = new DelegateAdapter(manager, true);
            this.recyclerView.setAdapter(delegateAdapter);
        }

        public static Builder create(RecyclerView recyclerView) {
            return new Builder(recyclerView);
        }

        /**
         * 添加 Adapter
         *
         * @param adapter 适配器
         * @return
         */
        public Builder addAdapter(final DelegateAdapter.Adapter adapter) {
            // Sub-adapters are shown in the order they are added, so adapters added after a
            // load-more adapter appear below it.
            delegateAdapter.addAdapter(adapter);
            return this;
        }

        /**
         * 设置刷新监听器
         *
         * @param swipeRefreshLayout 刷新布局
         * @param onRefreshListener  监听器
         * @return
         */
        public Builder setRefreshListener(@NonNull final SwipeRefreshLayout swipeRefreshLayout,
                                          final SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
            this.mSwipeRefreshLayout = swipeRefreshLayout;
            this.mSwipeRefreshLayout.setColorSchemeResources(R.color.default_shadow_color);
            this.mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
            // Handles the case where the load-more adapter was set before this call;
            // setLoadMoreAdapter handles the opposite order.
            if (mLoadMoreAdapter != null) {
                mLoadMoreAdapter.setSwipeRefreshLayout(mSwipeRefreshLayout);
            }
            return this;
        }

        /**
         * 默认的 LoadMoreAdapter
         *
         * @param setOnLoadMoreListener 监听器
         * @return
         */
        public Builder setDefaultLoadMoreAdapter(Context context,final OnLoadMoreListener setOnLoadMoreListener) {
            // A null context leaves the builder unchanged and adds no load-more adapter.
            if (context == null) {
                return this;
            }
            final LoadMoreDelegateAdapter loadMoreAdapter = LoadMoreDelegateAdapter.getInstance(context);
            loadMoreAdapter.setOnLoadMoreListener(recyclerView, setOnLoadMoreListener);
            setLoadMoreAdapter(loadMoreAdapter);
            return this;
        }

        /**
         * 默认的首页 LoadMoreAdapter
         *
         * @param setOnLoadMoreListener 监听器
         * @return
         */
        public Builder setDefaultLoadMoreHomeAdapter(Context context,final OnLoadMoreListener setOnLoadMoreListener) {
            if (context == null) {
                return this;
            }
            final LoadMoreDelegateAdapter loadMoreAdapter = LoadMoreDelegateAdapter.getInstance(context);
            // Differs from setDefaultLoadMoreAdapter only in replacing the load-more text with the
            // home-page string resource.
            loadMoreAdapter.setLoadMoreString(context.getString(R.string.common_load_more_home));
            loadMoreAdapter.setOnLoadMoreListener(recyclerView, setOnLoadMoreListener);
            setLoadMoreAdapter(loadMoreAdapter);
            return this;
        }

        /**
         * 设置 LoadMoreAdapter
         *
         * @param loadMoreAdapter 自定义的LoadMoreAdapter
         * @return
         */
        public Builder setLoadMoreAdapter(LoadMoreDelegateAdapter loadMoreAdapter) {
            // A null argument is ignored. Each non-null call appends the adapter at the end of the
            // current list and makes it the one getLoadMoreAdapter returns.
            if (loadMoreAdapter != null) {
                mLoadMoreAdapter = loadMoreAdapter;
                delegateAdapter.addAdapter(mLoadMoreAdapter);
                if (mSwipeRefreshLayout != null) {
                    mLoadMoreAdapter.setSwipeRefreshLayout(mSwipeRefreshLayout);
                }
            }
            return this;
        }

        /**
         * Returns null until a non-null load-more adapter has been set.
         */
        public LoadMoreDelegateAdapter getLoadMoreAdapter() {
            return mLoadMoreAdapter;
        }


    }
}
