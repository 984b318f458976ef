/*
 * Lists the users recorded as invited by the id from F.getInstance().getUserId(), one page at a
 * time, through getRecommendList. onInitFinished builds a centered TextView and adds it as the
 * adapter's header. setData fills that header with the total invite count and passes the page's
 * users to a FollowUserAdapter. Tapping a row does nothing.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.base.view.BaseSimpleListFragment;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.FollowUserAdapter;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.RecomList;
import com.dratetra.resourcelib.body.UserIdBody;

import io.reactivex.Observable;

/**
 * 我的邀请
 */

public class InviteListFragment extends BaseSimpleListFragment<PersonalDetail, RecomList> {

    /**
     * Created in onInitFinished. setData writes to it without a null check, so onInitFinished must
     * run before any data arrives.
     */
    private TextView textView;

    @Override
    protected void init() {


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
    protected Observable<BaseResponse<RecomList>> getObservable(int pageIndex, int pageSize) {
        UserIdBody userIdBody = new UserIdBody();
        userIdBody.setUserID(F.getInstance().getUserId());
        userIdBody.setRecordIndex(pageIndex);
        userIdBody.setRecordSize(pageSize);
        // RecordIndex carries the page position and RecordSize the page size, as in the other user
        // lists.
        return presenter.getDjyApi().getRecommendList(RequestUtil.getBody(userIdBody));
    }

    @NonNull
    @Override
    protected String getEmptyText() {
        return "暂无邀请信息";
    }

    @Override
    protected void onItemClick(int position, View view) {

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        textView = new TextView(getContext());
        // RecyclerView.LayoutParams are used because the view is placed inside the list as a
        // header row that spans the full width.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        // The size of 18 is in sp, the unit TextView.setTextSize uses when none is given.
        textView.setTextSize(18);
        textView.setPadding(0, DensityUtil.dip2px(getContext(),10), 0, DensityUtil.dip2px(getContext(),10));
        textView.setGravity(Gravity.CENTER);
        mAdapter.addHeaderView(textView);

    }

    @Override
    public void setData(RecomList dataBean, int pageIndex, int pageSize) {
        if (dataBean != null) {
            // Fills the header text from getAllCount; for example, a count of 7 reads "总邀请个数：7个".
            // The header updates on every page, not only the first.
            textView.setText("总邀请个数："+ dataBean.getAllCount()+"个");
            if (!mAdapter.updateList(pageIndex, pageSize, dataBean.getRecomList())) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mEmpty.setVisibility(View.GONE);
            }
        } else {
            // A null bean shows the empty view here, whereas the other lists leave it unchanged.
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

}
