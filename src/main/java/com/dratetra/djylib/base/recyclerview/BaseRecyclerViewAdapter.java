package com.dratetra.djylib.base.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over one list: a subclass gives the row layout, its holder and the binding.
 */
public abstract class BaseRecyclerViewAdapter<T> extends AbRecyclerViewAdapter {
    protected Context context;
    protected List<T> list;

    public BaseRecyclerViewAdapter(Context context, @NonNull List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract int getLayoutId();

    @NonNull
    protected abstract RecyclerView.ViewHolder getViewHolder(View view);

    protected abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindView(holder, position);
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(position, v);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return getItemSize();
    }

    /**
     * The rows that show list items.
     */
    public int getItemSize() {
        return list == null ? 0 : list.size();
    }

    /**
     * A row that is no list item (this adapter has none beyond the items).
     */
    public boolean isHeadLayout(int position) {
        return position >= getItemSize();
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Puts one page into the list: offset 0 replaces it, a later offset appends. A page shorter
     * than limit ends load-more. Returns whether the list holds anything.
     */
    public boolean updateList(int offset, int limit, List<T> page) {
        if (offset == 0) {
            list.clear();
        }
        if (page != null) {
            list.addAll(page);
        }
        setHasMore(page != null && page.size() >= limit);
        refreshComplete();
        notifyDataSetChanged();
        return !list.isEmpty();
    }

    /**
     * Clicks on the views hand position to the item click listener.
     */
    protected void setOnItemClick(int position, View... views) {
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
        }
    }
}
