/*
 * Paged list of a group's members, built on BaseSimpleListFragment. init reads groupId, groupName
 * and roomId from the arguments, and getObservable requests member pages for groupId. setData
 * feeds each page into the adapter and toggles the empty view. A search header added after setup
 * opens member search for the same group, and tapping a member opens that member's personal home
 * page within roomId.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.base.view.BaseSimpleListFragment;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.MemberAdapter;
import com.dratetra.mokemen.view.activity.PersonalHomePageActivity;
import com.dratetra.resourcelib.bean.SocialCircleMemberBean;
import com.dratetra.resourcelib.body.UserIdBody;

import io.reactivex.Observable;

/**
 * 圈子成员
 */

public class SocialCircleMemberFragment extends BaseSimpleListFragment<SocialCircleMemberBean.UserListBean, SocialCircleMemberBean> {

    private int groupId;
    private String groupName;
    private int roomId;

    @Override
    protected void init() {
        // Without arguments, all three fields keep their defaults of 0 and null, and requests go
        // out for group 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = arguments.getInt("groupId");
            groupName = arguments.getString("groupName");
            roomId = arguments.getInt("roomId");
        }
    }

    @NonNull
    @Override
    protected String getEmptyText() {
        return getString(R.string.common_no_text);
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return null;
    }

    @NonNull
    @Override
    protected BaseRecyclerViewAdapter<SocialCircleMemberBean.UserListBean> getCurrentAdapter() {
        return new MemberAdapter(getContext(), mList);
    }

    @Override
    protected Observable<BaseResponse<SocialCircleMemberBean>> getObservable(int recordIndex, int limit) {
        UserIdBody userIdBody = new UserIdBody();
        userIdBody.setGroupID(groupId);
        userIdBody.setRecordIndex(recordIndex);
        userIdBody.setRecordSize(limit);
        return presenter.getDjyApi().getGroupFollowUserList(RequestUtil.getBody(userIdBody));
    }

    @Override
    protected void onItemClick(int position, View view) {
        // Positions at or past the list size are ignored, so an out-of-range tap cannot throw.
        if (mList.size() > position) {
            SocialCircleMemberBean.UserListBean userListBean = mList.get(position);
            PersonalHomePageActivity.start(getContext(), roomId, userListBean.getUserID(), userListBean.getNetEaseAccid());
        }
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // The header is inflated with no parent, so it takes no layout params from a container
        // here.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_header, null);
        headerView.findViewById(R.id.ll_search).setOnClickListener(v ->
                ARouter.getInstance().build("/app/memberSearch")
                        .withInt("groupId", groupId)
                        .withString("groupName", groupName)
                        .navigation()
        );
        mAdapter.addHeaderView(headerView);
    }

    @Override
    protected int getLimit() {
        return 15;
    }

    @Override
    public void setData(SocialCircleMemberBean data, int recordIndex, int recordSize) {
        // A null response leaves both the list and the empty view unchanged.
        if (data == null) {
            return;
        }
        // A false result from updateList is taken to mean there is nothing to show, and the empty
        // view is turned on.
        if (!mAdapter.updateList(recordIndex, recordSize, data.getUserList())) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
    }
}
