/*
 * Group search screen built on BaseParentSingleSearchFragment. getObservable sends the user id,
 * current offset, page size and keyword to the group list API. searchSuccess merges each page into
 * a ConcernLoadMoreAdapter and switches between the result list and an empty notice. initAdapter
 * places the adapter in a virtual layout with a load-more footer whose callback pages on from the
 * current result count. Tapping a result opens that group's chat room and detail screen.
 */
package com.dratetra.mokemen.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseParentSingleSearchFragment;
import com.dratetra.djylib.base.vlayout.BaseDelegateAdapter;
import com.dratetra.djylib.base.vlayout.BaseLoadMoreDelegateAdapter;
import com.dratetra.djylib.base.vlayout.LoadMoreDelegateAdapter;
import com.dratetra.djylib.base.vlayout.VLayoutBuilder;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.adapter.ConcernLoadMoreAdapter;
import com.dratetra.mokemen.view.activity.ChatRoomAndDetailActivity;
import com.dratetra.resourcelib.bean.UserFollowGroupBean;
import com.dratetra.resourcelib.body.UserIdBody;

import io.reactivex.Observable;

/**
 * 社交圈搜索fragment
 */

public class SocialSearchFragment extends BaseParentSingleSearchFragment<UserFollowGroupBean.GroupListBean, UserFollowGroupBean, BaseLoadMoreDelegateAdapter<UserFollowGroupBean.GroupListBean>,
        BaseDelegateAdapter.OnItemClickListener>
{

    /**
     * Footer adapter created in initAdapter and also handed to mResultAdapter.
     */
    private LoadMoreDelegateAdapter mLoadMoreAdapter;

    @Override
    protected int getLimit() {
        return 15;
    }

    @Override
    protected int getHint() {
        return 0;
    }

    @Override
    protected Observable<BaseResponse<UserFollowGroupBean>> getObservable() {
        UserIdBody userIdBody = new UserIdBody();
        userIdBody.setUserID(F.getInstance().getUserId());
        userIdBody.setRecordIndex(offset);
        userIdBody.setRecordSize(limit);
        userIdBody.setSearchStr(keyword);
        return presenter.getDjyApi().getGroupList(RequestUtil.getBody(userIdBody));
    }

    @Override
    protected BaseLoadMoreDelegateAdapter<UserFollowGroupBean.GroupListBean> getBaseRecyclerViewAdapter() {
        return new ConcernLoadMoreAdapter(getContext(), mSearchResultList);
    }


    @Override
    protected BaseDelegateAdapter.OnItemClickListener getItemClickListener() {
        return new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onClick(int clickType, int position) {
                if (mSearchResultList.size() > position) {
                    UserFollowGroupBean.GroupListBean groupListBean = mSearchResultList.get(position);
                    ChatRoomAndDetailActivity.start(getContext(), groupListBean.getChatRoomID(),
                            groupListBean.getGroupID(), groupListBean.getGroupName());
                }
            }
        };
    }

    @Override
    protected void initAdapter() {
        //初始化适配器
        mResultAdapter = getBaseRecyclerViewAdapter();
        mOnItemClickListener = getItemClickListener();
        // The listener is stored even when no adapter is returned. In that case nothing is wired,
        // and searchSuccess later returns early.
        if (mResultAdapter == null) {
            return;
        }
        mResultAdapter.setOnItemClickListener(mOnItemClickListener);
        // Pull-to-refresh is switched off, so only the load-more footer drives paging.
        swipeLayout.setEnabled(false);
        mLoadMoreAdapter = VLayoutBuilder.Builder.create(rv)
                .addAdapter(mResultAdapter)
                .setDefaultLoadMoreAdapter(getContext(), () -> {
                    // With no keyword there is nothing to page, so the footer does nothing.
                    // Otherwise offset becomes the count already shown: 15 results give offset 15,
                    // so the next request asks for records starting at 15.
                    if (!TextUtils.isEmpty(keyword)) {
                        offset = mSearchResultList.size();
                        getData();
                    }
                })
                .getLoadMoreAdapter();
        mResultAdapter.setLoadMoreDelegateAdapter(mLoadMoreAdapter);
    }

    @Override
    public final void searchSuccess(UserFollowGroupBean data, int recordIndex, int recordSize) {
        // Results that arrive before initAdapter has produced an adapter are dropped, and so is
        // null data.
        if (mResultAdapter == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (mResultAdapter.updateList(recordIndex, recordSize, data.getGroupList())) {
            rv.setVisibility(View.VISIBLE);
            emptySearch.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            emptySearch.setVisibility(View.VISIBLE);
            // The empty notice repeats the keyword that was searched.
            tvEmptySearch.setText(keyword);
        }
    }

}
