/*
 * Tells DiffUtil how two lists of posts differ, so a RecyclerView can be updated item by item. Two
 * rows are the same post when their post IDs compare equal with ==. Their contents count as
 * unchanged only when both lists hold the very same object.
 */
package com.dratetra.mokemen.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.dratetra.resourcelib.bean.DynamicBean;

import java.util.List;

public class DynamicDiffCallback extends DiffUtil.Callback {

    private List<DynamicBean.PostListBean> mNewListBeans;
    private List<DynamicBean.PostListBean> mOldListBeans;

    /**
     * The new list is the first argument and the old list the second.
     */
    public DynamicDiffCallback(List<DynamicBean.PostListBean> newListBeans, List<DynamicBean.PostListBean> oldListBeans) {
        mNewListBeans = newListBeans;
        mOldListBeans = oldListBeans;
    }

    @Override
    public int getOldListSize() {
        return mOldListBeans.size();
    }

    @Override
    public int getNewListSize() {
        return mNewListBeans.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        return mOldListBeans.get(oldItemPosition).getPostID() == mNewListBeans.get(newItemPosition).getPostID();

    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DynamicBean.PostListBean oldListBean = mOldListBeans.get(oldItemPosition);
        DynamicBean.PostListBean newListBean = mNewListBeans.get(newItemPosition);

        // A different instance with identical data still counts as changed, so that row is
        // rebound.
        return oldListBean == newListBean;
    }
}
