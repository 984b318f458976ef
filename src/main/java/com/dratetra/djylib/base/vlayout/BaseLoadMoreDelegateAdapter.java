/*
 * List adapter that merges paged results into its list and drives a LoadMoreDelegateAdapter footer
 * from each page's size.
 */
package com.dratetra.djylib.base.vlayout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dratetra.djylib.util.ListUtil;

import java.util.List;

public abstract class BaseLoadMoreDelegateAdapter<K>  extends BaseDelegateAdapter<K> {
    private LoadMoreDelegateAdapter mLoadMoreDelegateAdapter;
    public BaseLoadMoreDelegateAdapter(Context context, List<K> list) {
        super(context, list);
    }

    public void setLoadMoreDelegateAdapter(@NonNull LoadMoreDelegateAdapter mLoadMoreDelegateAdapter) {
        this.mLoadMoreDelegateAdapter = mLoadMoreDelegateAdapter;
    }

    /**
     * Requires setLoadMoreDelegateAdapter first; pageNo 0 clears the list. With pageSize 10, a
     * page of 10 keeps loading enabled and a page of 7 ends it. An empty page hides the footer
     * when the list is empty and shows the end state otherwise. Returns whether the list holds any
     * items.
     */
    public boolean updateList(int pageNo, int pageSize, List<K> countList) {
        if (mLoadMoreDelegateAdapter == null)
            throw new NullPointerException("mLoadMoreDelegateAdapter 不得为空。 请先调用setLoadMoreDelegateAdapter");
        if (pageNo == 0) {
            this.list.clear();
            notifyDataSetChanged();
            mLoadMoreDelegateAdapter.setLoadMoreStatusNormal();
        }
        if (countList != null && countList.size() != 0) {
            this.list.addAll(countList);
            notifyDataSetChanged();
            if (countList.size() < pageSize) {
                mLoadMoreDelegateAdapter.loadMoreEnd();
            } else {
                mLoadMoreDelegateAdapter.loadMoreComplete();
            }
            return true;
        } else if (ListUtil.isEmpty(list)) {
            mLoadMoreDelegateAdapter.loadEmpty();
        } else {
            mLoadMoreDelegateAdapter.loadMoreEnd();
        }
        return this.list.size() != 0;
    }
}
