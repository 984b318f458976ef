/*
 * Shows a paged list of users fetched for the id from F.getInstance().getUserId(). init reads the
 * "first" argument, and getObservable uses it to choose between two like-list requests. Each
 * page's response comes back through setData, which passes the users to a FollowUserAdapter and
 * shows or hides the empty view. Tapping a row serializes that user to JSON and opens the user
 * home page route.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.base.view.BaseSimpleListFragment;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.FollowUserAdapter;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.UserListBean;
import com.dratetra.resourcelib.body.UserIdBody;

import io.reactivex.Observable;

/**
 * 我喜欢的、喜欢我的
 */

public class FollowUserListFragment extends BaseSimpleListFragment<PersonalDetail, UserListBean> {

    /**
     * Set only in init from the arguments. True selects likeUserList in getObservable. False,
     * which is also the value when there are no arguments, selects myLikeUserList.
     */
    private boolean first = false;

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            first = bundle.getBoolean("first");
        }
    }

    @NonNull
    @Override
    protected BaseRecyclerViewAdapter<PersonalDetail> getCurrentAdapter() {
        return new FollowUserAdapter(getContext(), mList);
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return getResources().getDrawable(R.drawable.common_icon_kong);
    }

    @Override
    protected int getLimit() {
        return 15;
    }

    @Override
    protected Observable<BaseResponse<UserListBean>> getObservable(int pageIndex, int pageSize) {
        // The same body shape is sent for both endpoints; only the API method differs.
        UserIdBody userIdBody = new UserIdBody();
        userIdBody.setUserID(F.getInstance().getUserId());
        userIdBody.setRecordIndex(pageIndex);
        userIdBody.setRecordSize(pageSize);
        if (first) {
            return presenter.getDjyApi().likeUserList(RequestUtil.getBody(userIdBody));
        } else {
            return presenter.getDjyApi().myLikeUserList(RequestUtil.getBody(userIdBody));
        }
    }

    @NonNull
    @Override
    protected String getEmptyText() {
        return "暂无喜欢信息";
    }

    @Override
    protected void onItemClick(int position, View view) {
        // Ignores a position at or beyond mList's size, so no item is read out of range.
        if (mList.size() > position) {
            PersonalDetail bean = mList.get(position);
            String json = new Gson().toJson(bean);
            // The route's userId comes from F.getInstance().getUserId(), not from the tapped row;
            // the tapped user travels only inside the "info" JSON.
            ARouter.getInstance().build("/app/userHomePage")
                    .withInt("userId", F.getInstance().getUserId())
                    .withString("info", json)
                    .withBoolean("left", false)
                    .navigation();
        }
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();

    }

    @Override
    public void setData(UserListBean bean, int pageIndex, int pageSize) {
        // A null bean leaves the list and the empty view unchanged. Otherwise a false result from
        // updateList shows the empty view, and true hides it.
        if (bean != null) {
            if (!mAdapter.updateList(pageIndex, pageSize, bean.getUserList())) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mEmpty.setVisibility(View.GONE);
            }
        }
    }

}
