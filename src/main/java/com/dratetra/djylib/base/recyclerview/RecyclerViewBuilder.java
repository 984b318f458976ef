/*
 * Wires a RecyclerView to an AbRecyclerViewAdapter. Each create method makes a fresh Builder
 * holding both, installs a layout manager and animator where it says so, and attaches the adapter.
 * The Builder's chained setters then add decorations or pass click, long-click, load-more and
 * refresh listeners to the adapter. Builder is an inner class whose fields are set only by the
 * create methods, so its setters rely on both being present.
 */
package com.dratetra.djylib.base.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratetra.djylib.R;

public class RecyclerViewBuilder {

    /**
     * Private, so instances come only from getInstance.
     */
    private RecyclerViewBuilder() {
    }

    /**
     * Returns a new object on every call; there is no shared instance.
     */
    public static RecyclerViewBuilder getInstance() {
        RecyclerViewBuilder recyclerViewBuilder = new RecyclerViewBuilder();
        return recyclerViewBuilder;
    }

    /*自定义布局管理器*/
    public Builder create(RecyclerView recyclerView, AbRecyclerViewAdapter abRecyclerViewAdapter) {
        // Leaves the view's layout manager and animator unchanged, so call setLayoutManager on the
        // Builder if none is set; a RecyclerView with no layout manager lays out no items.
        Builder builder = new Builder();
        builder.recyclerView = recyclerView;
        builder.adapter = abRecyclerViewAdapter;
        builder.recyclerView.setAdapter(builder.adapter);
        return builder;
    }

    /* 默认垂直*/
    public Builder createDefault(Context context, RecyclerView recyclerView, AbRecyclerViewAdapter abRecyclerViewAdapter) {
        // The list is not reversed, and the adapter is attached only after the layout manager and
        // animator are in place.
        Builder builder = new Builder();
        builder.recyclerView = recyclerView;
        builder.adapter = abRecyclerViewAdapter;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper
                .VERTICAL, false);
        builder.recyclerView.setLayoutManager(layoutManager);
        builder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        builder.recyclerView.setAdapter(builder.adapter);
        return builder;
    }

    /**
     * Takes any RecyclerView.Adapter and returns nothing, so none of the Builder listeners can be
     * added. LinearLayoutManager(context) is vertical by default, and no animator is set.
     */
    public void createSimple(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /*默认水平*/
    public Builder createDefaultHorizontal(Context context, RecyclerView recyclerView, AbRecyclerViewAdapter abRecyclerViewAdapter) {
        // Same steps as createDefault but with a horizontal list.
        Builder builder = new Builder();
        builder.recyclerView = recyclerView;
        builder.adapter = abRecyclerViewAdapter;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper
                .HORIZONTAL, false);
        builder.recyclerView.setLayoutManager(layoutManager);
        builder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        builder.recyclerView.setAdapter(builder.adapter);
        return builder;
    }

    /*默认网格*/
    public Builder createGrid(Context context, RecyclerView recyclerView, AbRecyclerViewAdapter adapter, int spanCount) {
        // Vertical grid with spanCount columns; for example, 3 puts items 0 to 2 in the first row
        // and 3 to 5 in the second. GridLayoutManager rejects a count below 1.
        Builder builder = new Builder();
        builder.recyclerView = recyclerView;
        builder.adapter = adapter;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        builder.recyclerView.setLayoutManager(layoutManager);
        builder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        builder.recyclerView.setAdapter(builder.adapter);
        return builder;
    }

    /*瀑布流布局*/
    public Builder createDefaultStagger(Context context, RecyclerView recyclerView, AbRecyclerViewAdapter abRecyclerViewAdapter) {
        // Always exactly two vertical columns, whose items may differ in height.
        Builder builder = new Builder();
        builder.recyclerView = recyclerView;
        builder.adapter = abRecyclerViewAdapter;
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper
                .VERTICAL);
        builder.recyclerView.setLayoutManager(layoutManager);
        builder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        builder.recyclerView.setAdapter(builder.adapter);
        return builder;
    }


    public class Builder {
        private RecyclerView recyclerView;
        private AbRecyclerViewAdapter adapter;

        public Builder setLayoutManager(RecyclerView.LayoutManager layout) {
            // Replaces whatever layout manager the create method installed.
            recyclerView.setLayoutManager(layout);
            return this;
        }

        public Builder setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
            recyclerView.setItemAnimator(itemAnimator);
            return this;
        }

        public Builder addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            // Decorations add up: calling this twice with the same kind adds two.
            recyclerView.addItemDecoration(itemDecoration);
            return this;
        }

        // RecyclerView的item点击事件
        public Builder setOnItemClickListener(OnItemClickListener listener) {
            adapter.setOnItemClickListener(listener);
            return this;
        }

        public Builder setOnItemLongClickListener(OnItemLongClickListener listener) {
            adapter.setOnItemLongClickListener(listener);
            return this;
        }

        // 上拉加载
        public Builder setOnLoadMoreListener(OnLoadMoreListener listener) {
            // Unlike the click setters, this passes the RecyclerView held here along with the
            // listener.
            adapter.setOnLoadMoreListener(listener, recyclerView);
            return this;
        }

        // 刷新
        public Builder setOnRefreshListener(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
            // Replaces any colour scheme already on refreshLayout, so custom colours must be set
            // after this call.
            refreshLayout.setColorSchemeResources(R.color.default_shadow_color);
            refreshLayout.setOnRefreshListener(listener);
            adapter.attachSwipeRefreshLayout(refreshLayout);
            return this;
        }

    }


}
