/*
 * Base for vlayout delegate adapters backed by a list. Subclasses supply the layout id, view
 * holder, binding, view type and LayoutHelper. This class inflates rows, sizes the adapter from
 * the list (0 when it is null), and routes clicks on chosen child views to one OnItemClickListener
 * along with the view id and position.
 */
package com.dratetra.djylib.base.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public abstract class BaseDelegateAdapter<K> extends DelegateAdapter.Adapter {

    protected List<K> list;
    protected Context context;

    public BaseDelegateAdapter(Context context, List<K> list) {
        this.context = context;
        this.list = list;
    }

    protected LayoutHelper layoutHelper;
    @LayoutRes
    protected abstract int getLayoutId();
    protected abstract RecyclerView.ViewHolder getViewHolder(View view);
    protected abstract void onBindView(RecyclerView.ViewHolder holder, int position);
    public abstract LayoutHelper getLayoutHelper();
    @Override
    public final LayoutHelper  onCreateLayoutHelper(){
        // Caches the subclass helper in layoutHelper whenever vlayout asks for it; being final,
        // this step cannot be skipped by an override.
        this.layoutHelper =  getLayoutHelper();
        return  layoutHelper;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public abstract int getItemViewType(int position);


    public interface OnItemClickListener {
        void onClick(int viewId, int position);
    }

    protected OnItemClickListener mItemClickListener;

    /**
     * Captures the position at bind time and checks the listener at click time, so it works even
     * if the listener is set later; the row must be rebound for the position to follow moves.
     */
    protected void setItemClick(final int position, View... views) {
        for (View view : views) {
            if (view != null)
                view.setOnClickListener(v -> {
                    if (mItemClickListener != null)
                        mItemClickListener.onClick(v.getId(), position);
                });
        }
    }

    /**
     * Reads the adapter position at click time, but wires nothing unless the listener is already
     * set when this is called.
     */
    protected final void setOnItemClick(final RecyclerView.ViewHolder holder, View... views) {
        if (mItemClickListener != null && holder != null && views != null)
            for (View view : views) {
                view.setOnClickListener(v -> mItemClickListener.onClick(v.getId(), holder.getAdapterPosition()));
            }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    /**
     * Returns true only when the removal emptied the list. Example: with size 3, removing 1 leaves
     * 2 items, notifies the removal of 1 and a change over range (1, 1) so the shifted row
     * rebinds; removing 2 from size 3 skips the range change. An index at or past the size changes
     * nothing and returns false.
     */
    public boolean removeItem(int position) {
        if (list.size() > position) {
            list.remove(position);
            if (list.size() == 0) {
                notifyDataSetChanged();
                return true;
            }
            notifyItemRemoved(position);
            if (position != list.size()) {
                notifyItemRangeChanged(position, list.size() - position);
            }
        }
        return false;
    }
}
