/*
 * Lists picked media as thumbnail cells and caps how many are shown. getItemSize limits the
 * visible count to count. An entry with no path in either field is drawn as an add-image cell, and
 * any other entry shows its thumbnail with a delete icon. For each position, both the delete icon
 * and the cell are passed to the base class's click registration.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetra.djylib.GlideApp;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class SelectImageAdapter extends BaseRecyclerViewAdapter<LocalMedia> {

    /**
     * Maximum number of cells shown; it stays 3 until setCount changes it.
     */
    private int count = 3;

    public SelectImageAdapter(Context context, @NonNull List<LocalMedia> list) {
        super(context, list);
    }

    @Override
    public int getItemSize() {
        // Returns the smaller of the list size and count. With 5 entries and count 3 this gives 3,
        // with 2 entries it gives 2, and a null list gives 0.
        if (list != null) {
            if (list.size() > count) {
                return count;
            } else {
                return list.size();
            }
        }
        return 0;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        if (list.size() > position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            LocalMedia localMedia = list.get(position);

            if (TextUtils.isEmpty(localMedia.getPath()) && TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                viewHolder.ivDelete.setVisibility(View.GONE);
                GlideApp.with(context).load(R.drawable.common_add_image_icon)
                        .into(viewHolder.ivImage);
            } else {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                String path;
                // SDK levels above 28, that is Android 10 and later, read the getAndroidQToPath
                // value; older versions use getPath.
                if (Build.VERSION.SDK_INT > 28) {
                    path = localMedia.getAndroidQToPath();
                } else {
                    path = localMedia.getPath();
                }
                Tools.loadImg(context, path, viewHolder.ivImage, R.drawable.common_default_rectangle);


            }

            setOnItemClick(position, viewHolder.ivDelete, viewHolder.itemView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_select_image;
    }

    /**
     * Changes the cap used by later getItemSize calls; the adapter is not refreshed here.
     */
    public void setCount(int count) {
        this.count = count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_error)
        TextView tvError;
        @BindView(com.djy.videolib.R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
