/*
 * Shows a paged list of groups for one user, fetched through the presenter's getGroupList request
 * and drawn by a HouseAdapter set to type 3. init reads the optional "type" and "userId" arguments
 * and registers with EventBus, and onDestroy unregisters, so the two calls must stay paired. Each
 * page request builds a UserIdBody from the user id and the page position, and setData hands the
 * returned group list to the adapter and shows or hides the empty view. A
 * RefreshSocialCircleEvent, such as the one CreateSocialCircleFragment posts after creating a
 * circle, reloads the list on the main thread.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseSimpleListFragment;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.HouseAdapter;
import com.dratetra.mokemen.view.activity.ChatRoomAndDetailActivity;
import com.dratetra.resourcelib.bean.UserFollowGroupBean;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.resourcelib.event.RefreshSocialCircleEvent;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConcernListFragment extends BaseSimpleListFragment<UserFollowGroupBean.GroupListBean, UserFollowGroupBean> {

    private int type = 1;
    private int userId = 0;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Bundle.getInt returns 0 for a missing key, so arguments without "type" set type to 0
        // rather than keeping the default 1, and userId to 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userId = getArguments().getInt("userId");
        }
    }

    @NonNull
    @Override
    protected String getEmptyText() {
        return getString(R.string.common_empty_circle);
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return null;
    }

    @Override
    protected int getLimit() {
        return 15;
    }

    @NonNull
    @Override
    protected HouseAdapter getCurrentAdapter() {
        HouseAdapter adapter = new HouseAdapter(getContext(), mList);
        adapter.setType(3);
        return adapter;
    }

    @Override
    protected Observable<BaseResponse<UserFollowGroupBean>> getObservable(int recordIndex, int recordSize) {
        UserIdBody body = new UserIdBody();
        // A userId of 0 means no user was passed, so the request falls back to
        // F.getInstance().getUserId().
        body.setUserID(userId == 0 ? F.getInstance().getUserId() : userId);
        body.setRecordIndex(recordIndex);
        body.setRecordSize(recordSize);
        body.setReqType(3);
        if (type == 2) {
            return presenter.getDjyApi().getGroupList(RequestUtil.getBody(body));

        }else {
            return presenter.getDjyApi().getGroupList(RequestUtil.getBody(body));
        }
    }

    @Override
    protected void onItemClick(int position, View view) {
        // Guards against a click position that is past the end of the current list.
        if (mList.size() > position) {
            UserFollowGroupBean.GroupListBean bean = mList.get(position);
            ChatRoomAndDetailActivity.start(getContext(), bean.getChatRoomID(), bean.getGroupID(), bean.getGroupName());
        }
    }

    @Override
    public void setData(UserFollowGroupBean userFollowBean, int recordIndex, int recordSize) {
        // updateList receives the page position along with the groups; a false result shows the
        // empty view and a true one hides it.
        if (!mAdapter.updateList(recordIndex, recordSize, userFollowBean.getGroupList()))
            mEmpty.setVisibility(View.VISIBLE);
        else
            mEmpty.setVisibility(View.GONE);
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void refresh(RefreshSocialCircleEvent event){
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
