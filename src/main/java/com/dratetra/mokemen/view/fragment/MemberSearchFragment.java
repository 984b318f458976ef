/*
 * Searches the members of one group by name and shows the results in a VLayout list with a
 * load-more footer and pull-to-refresh turned off. initView reads the group id and name from the
 * arguments. getObservable sends them with the keyword and the inherited offset and limit.
 * initAdapter links the result adapter to the load-more adapter, which requests the next page only
 * while a keyword is set. Each response reaches searchSuccess, which updates the list or shows an
 * empty state that echoes the keyword. A tapped member opens the user info route with the group
 * details.
 */
package com.dratetra.mokemen.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseParentSingleSearchFragment;
import com.dratetra.djylib.base.vlayout.BaseDelegateAdapter;
import com.dratetra.djylib.base.vlayout.BaseLoadMoreDelegateAdapter;
import com.dratetra.djylib.base.vlayout.LoadMoreDelegateAdapter;
import com.dratetra.djylib.base.vlayout.VLayoutBuilder;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.adapter.MemberLoadMoreAdapter;
import com.dratetra.resourcelib.bean.SocialCircleMemberBean;
import com.dratetra.resourcelib.body.UserIdBody;

import io.reactivex.Observable;

public class MemberSearchFragment extends BaseParentSingleSearchFragment<SocialCircleMemberBean.UserListBean,
        SocialCircleMemberBean,
        BaseLoadMoreDelegateAdapter<SocialCircleMemberBean.UserListBean>,
        BaseDelegateAdapter.OnItemClickListener> {


    private int groupId;
    private String groupName;
    private LoadMoreDelegateAdapter mLoadMoreAdapter;

    @Override
    protected void initView(){
        // The group fields are read before super.initView(), so they are already set for anything
        // that call triggers.
        Bundle bundle = getArguments();
        if(bundle!=null){
            groupId = bundle.getInt("groupId");
            groupName = bundle.getString("groupName");
        }
        super.initView();
    }

    @Override
    protected Observable<BaseResponse<SocialCircleMemberBean>> getObservable() {
        UserIdBody userIdBody = new UserIdBody();
        userIdBody.setUserID(F.getInstance().getUserId());
        // offset, limit and keyword are inherited fields. offset is reset to the current result
        // count by the load-more callback in initAdapter.
        userIdBody.setRecordIndex(offset);
        userIdBody.setRecordSize(limit);
        userIdBody.setUserName(keyword);
        // Without a groupId argument this sends 0, the int default.
        userIdBody.setGroupID(groupId);
        return presenter.getDjyApi().getGroupFollowUserList(RequestUtil.getBody(userIdBody));

    }

    @Override
    protected int getHint() {
        return 0;
    }

    @Override
    protected int getLimit() {
        return 15;
    }

    @Override
    protected BaseLoadMoreDelegateAdapter<SocialCircleMemberBean.UserListBean> getBaseRecyclerViewAdapter() {
        return new MemberLoadMoreAdapter(getContext(),mSearchResultList);
    }

    @Override
    protected BaseDelegateAdapter.OnItemClickListener getItemClickListener() {
        return new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int subPosition) {
                // The adapter hands on the clicked view's id, then the row.
                if (mSearchResultList.size() > subPosition) {
                    // subPosition indexes into mSearchResultList, and the size check before it
                    // skips stale rows. The route carries the tapped member's own id along with
                    // the group name and id.
                    ARouter.getInstance().build("/app/userInfo")
                            .withString("groupName", groupName)
                            .withInt("groupId", groupId)
                            .withInt("userId", mSearchResultList.get(subPosition).getUserID())
                            .navigation();
                }
            }
        };
    }



    @Override
    protected void initAdapter() {
        // Both the adapter and the click listener are created here. The listener is attached only
        // when the adapter is non-null.
        mResultAdapter = getBaseRecyclerViewAdapter();
        mOnItemClickListener = getItemClickListener();
        if (mResultAdapter == null) {
            return;
        }
        mResultAdapter.setOnItemClickListener(mOnItemClickListener);
        // Turns off pull-to-refresh, so new pages are loaded only through the load-more footer.
        swipeLayout.setEnabled(false);
        mLoadMoreAdapter = VLayoutBuilder.Builder.create(rv)
                .addAdapter(mResultAdapter)
                .setDefaultLoadMoreAdapter(getContext(), () -> {
                    // load the next page only while a search keyword is set
                    if (!TextUtils.isEmpty(keyword)) {
                        // The next page starts at the number of results already held. For example,
                        // after one page of 15 the offset becomes 15.
                        offset = mSearchResultList.size();
                        getData();
                    }
                })
                .getLoadMoreAdapter();
        // The result adapter gets its load-more adapter only after the builder has produced it, so
        // this call must stay after the builder chain.
        mResultAdapter.setLoadMoreDelegateAdapter(mLoadMoreAdapter);
    }

    @Override
    public final void searchSuccess(SocialCircleMemberBean dataBean,   int pageIndex, int pageSize) {
        // Returns early when the adapter was never created or the response is null, leaving the
        // current results and empty view as they are.
        if (mResultAdapter == null) {
            return;
        }
        if(dataBean == null ){
            return;
        }
        // A true result from updateList hides the empty view. False shows it and writes the
        // current keyword into tvEmptySearch.
        if (mResultAdapter.updateList(pageIndex, pageSize, dataBean.getUserList())) {
            emptySearch.setVisibility(View.GONE);
        }else {
            emptySearch.setVisibility(View.VISIBLE);
            tvEmptySearch.setText(keyword);
        }

    }

}
