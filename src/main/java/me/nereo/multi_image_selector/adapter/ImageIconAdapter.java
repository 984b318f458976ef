/*
 * Binds a list of image path strings to a thumbnail strip. Each row loads its image scaled, is
 * marked selected when its position equals currentPosition, and shows the ivAlpha overlay when its
 * position is in the list passed to setDeleteIcon. Callers steer it only through selectItem and
 * setDeleteIcon, and both redraw every row. Row clicks are wired through the base class's
 * setOnItemClick.
 */
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.util.Tools;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.R;

/**
 * 图片缩略图列表Adapter
 *
 */
public class ImageIconAdapter extends BaseRecyclerViewAdapter {
    //当前选中的位置
    private int currentPosition = 0;
    //删除的集合
    private List<Integer> mCountList = new ArrayList<>();


    public ImageIconAdapter(Context context, @NonNull List<String> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_icon_show;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ImageIconAdapter.Holder(view);
    }

    /**
     * A negative position leaves the highlight where it was, but the whole list is still redrawn.
     */
    public void selectItem(int position) {
        if (position >= 0) {
            currentPosition = position;
        }

        notifyDataSetChanged();
    }

    //设置删除的Icon
    public void setDeleteIcon(List<Integer> mCountList) {
        // This keeps the caller's list object itself, not a copy, so later changes the caller
        // makes to it appear on the next redraw without calling this again.
        this.mCountList = mCountList;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        ImageIconAdapter.Holder viewHolder = (ImageIconAdapter.Holder) holder;
        // On an empty list no image is loaded and no mark is set; only the click wiring below
        // still runs.
        if (list.size() > 0) {
            Tools.loadImgScale(context, (String) list.get(position), viewHolder.mIvImage);

            //设置选中
            if (currentPosition != -1) {
                holder.itemView.setSelected(currentPosition == position);
            }
            //显示删除标识
            viewHolder.ivAlpha.setVisibility(isContainCount(mCountList, position) ? View.VISIBLE : View.GONE);
        }

        setOnItemClick(position, viewHolder.itemView, viewHolder.mIvImage);
    }

    /**
     * Linear scan in which each Integer element is unboxed before comparing with the int, so equal
     * values match even when they are separate objects. A null or empty list means no row gets the
     * overlay.
     */
    private boolean isContainCount(List<Integer> list, int countFor) {
        if (list == null || list.size() == 0) return false;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == countFor) {
                return true;
            }
        }
        return false;
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView mIvImage;
        ImageView ivAlpha;

        Holder(View view) {
            super(view);
            mIvImage = view.findViewById(R.id.iv);
            ivAlpha = view.findViewById(R.id.iv_alpha);

            view.setTag(this);
        }
    }

}
