/*
 * Binds CommonHint items into rows that show each item's hint name, with row clicks registered
 * through the base adapter's setOnItemClick at bind time.
 */
package com.dratetra.djylib.widget.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetra.djylib.R;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.util.SetTextUtil;

import java.util.List;

public class CommonSearchHintAdapter<T extends CommonHint> extends BaseRecyclerViewAdapter<T> {
    public CommonSearchHintAdapter(Context context, @NonNull List<T> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_search_item_search_all_simple;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        // A null entry returns early, so a recycled row keeps whatever text it was last bound
        // with.
        T record = list.get(position);
        if (record == null) {
            return;
        }
        SetTextUtil.setText(h.tvName, record.getHintName());
        // The click is registered again on every bind, so it carries the position as it stands at
        // that bind.
        setOnItemClick(position, holder.itemView);
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
