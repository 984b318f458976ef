/*
 * Adapter positions list the headers first and then the items. Position p below headers.size() is
 * header p, and the rest map to list index p - headers.size(). Each header gets its own view type,
 * counted up from Integer.MIN_VALUE, while list rows share type 0, so a subclass's getViewHolder
 * only ever gets item views. updateList feeds pages into the list and updates the load-more flags
 * of AbRecyclerViewAdapter.
 */
package com.dratetra.djylib.base.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one list, below optional header views: a subclass gives the row layout, its holder
 * and the binding, which gets the item's index in the list.
 */
public abstract class BaseRecyclerViewAdapter<T> extends AbRecyclerViewAdapter {
    /**
     * Header types count upward from this value, far from the 0 used by list rows.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    protected Context context;
    /**
     * Held by reference, not copied: changes made outside show after a notify call.
     */
    public List<T> list;
    private final List<View> headers = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context, @NonNull List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract int getLayoutId();

    @NonNull
    protected abstract RecyclerView.ViewHolder getViewHolder(View view);

    protected abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // With two headers, positions 0 and 1 give MIN_VALUE and MIN_VALUE + 1, and position 2
        // onward gives 0.
        return position < headers.size() ? TYPE_HEADER + position : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType: viewType - TYPE_HEADER is the header's index.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            View header = headers.get(viewType - TYPE_HEADER);
            // A view can have only one parent, and adding one that still has a parent throws. A
            // header left attached from an earlier holder is therefore taken off before it is
            // reused.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        // Item rows inflate the subclass layout against parent without attaching it; RecyclerView
        // attaches the view itself.
        return getViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeadLayout(position)) {
            return;
        }
        // Example: with one header, adapter position 3 is list index 2.
        int index = position - headers.size();
        onBindView(holder, index);
        if (onItemLongClickListener != null) {
            // The listener is set again on every bind, so a reused view always carries its current
            // index.
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(index, v);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which leaves only the headers.
        return headers.size() + getItemSize();
    }

    public void addHeaderView(View header) {
        headers.add(header);
        // Every row shifts by one, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        // A view that isn't a header changes nothing and causes no refresh.
        if (headers.remove(header)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return headers.size();
    }

    /**
     * The rows that show list items.
     */
    public int getItemSize() {
        return list == null ? 0 : list.size();
    }

    /**
     * Whether the row at this adapter position is a header view.
     */
    public boolean isHeadLayout(int position) {
        return position < headers.size();
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        // No notify is sent; the caller must send one for the rows to change.
        this.list = list;
    }

    /**
     * Removes the item at index from the list and its row; false when there is no such item.
     */
    public boolean removeItem(int index) {
        if (index < 0 || index >= list.size()) {
            return false;
        }
        // Example: with one header and five items, removing index 2 removes adapter position 3,
        // then rebinds the two items now at indexes 2 and 3 so that their click indexes shift
        // down.
        list.remove(index);
        notifyItemRemoved(index + headers.size());
        notifyItemRangeChanged(index + headers.size(), list.size() - index);
        return true;
    }

    /**
     * Puts one page into the list: offset 0 replaces it, a later offset appends. A page shorter
     * than limit ends load-more. Returns whether the list holds anything.
     */
    public boolean updateList(int offset, int limit, List<T> page) {
        if (offset == 0) {
            // Offset 0 is a refresh: the old items are dropped even when the page is null.
            list.clear();
        }
        if (page != null) {
            list.addAll(page);
        }
        // Example: with limit 10, a page of 7 at offset 20 is appended and stops load-more; a full
        // page of 10 keeps it on; a null page stops it.
        setHasMore(page != null && page.size() >= limit);
        // Ends the refresh spinner and clears the load-more busy flag, so the next scroll can load
        // again.
        refreshComplete();
        notifyDataSetChanged();
        // False only when the list is left empty, e.g. after an offset-0 page that came back
        // empty.
        return !list.isEmpty();
    }

    /**
     * Clicks on the views hand position to the item click listener.
     */
    protected void setOnItemClick(int position, View... views) {
        for (View view : views) {
            // Each view reports the same position. The listener is read at click time, so a
            // listener set after binding still receives clicks.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
        }
    }
}
