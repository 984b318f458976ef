/*
 * Shows a two-column paged grid of users, requested by a gender value read from local storage
 * rather than by user id. init reveals a shadow view and an open button that routes to the match
 * maker page. createRecyclerView wires load-more and pull-to-refresh to the inherited offset and
 * getData. setData feeds each page into a HighUserAdapter and toggles the empty view. Row taps
 * open the user home page with the tapped user serialized as JSON.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dratetra.djylib.F;
import com.dratetra.djylib.R;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.base.recyclerview.RecyclerViewBuilder;
import com.dratetra.djylib.base.view.BaseSimpleListFragment;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.djylib.widget.ShadowBottomView;
import com.dratetra.mokemen.adapter.HighUserAdapter;
import com.dratetra.resourcelib.bean.HighUserBean;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.UserIdBody;

import io.reactivex.Observable;

/**
 * 高品质用户
 */

public class HighUserListFragment extends BaseSimpleListFragment<PersonalDetail, HighUserBean> {

    private boolean first = false;

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            first = bundle.getBoolean("first");
        }

        // init reads views from the inherited view, so the layout from getLayout must already be
        // inflated and contain sbv (a djylib id, because R is imported from djylib) and tv_open (a
        // mokemen id).
        ShadowBottomView sbv = view.findViewById(R.id.sbv);
        TextView   tv_open = view.findViewById(com.dratetra.mokemen.R.id.tv_open);
        // Both views are made visible here; the layout alone does not show them.
        sbv.setVisibility(View.VISIBLE);
        tv_open.setVisibility(View.VISIBLE);
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open button navigates to /app/matchMaker and passes no extras.
                ARouter.getInstance().build("/app/matchMaker").navigation();
            }
        });

    }

    @NonNull
    @Override
    protected BaseRecyclerViewAdapter<PersonalDetail> getCurrentAdapter() {
        return new HighUserAdapter(getContext(), mList);
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return getResources().getDrawable(com.dratetra.mokemen.R.drawable.common_icon_kong);
    }

    // two-column grid with load more and pull to refresh
    @Override
    protected void createRecyclerView() {
        // Load-more sets offset to the number of items already held before fetching. For example,
        // after two pages of 15 the offset becomes 30. Refresh resets offset to 0, so the next
        // page starts from the top.
        RecyclerViewBuilder.getInstance().createGrid(getContext(), mRv, mAdapter, 2).setOnLoadMoreListener(() -> {
            offset = mList.size();
            getData();
        }).setOnRefreshListener(mSwipeLayout, () -> {
            offset = 0;
            getData();
        }).setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected int getLimit() {
        return 15;
    }

    @Override
    protected Observable<BaseResponse<HighUserBean>> getObservable(int pageIndex, int pageSize) {
        UserIdBody userIdBody = new UserIdBody();
        // Gender comes from storage key "Gender" and defaults to 1 when nothing is stored. No user
        // id is set on this request.
        userIdBody.setGender(StorageUtil.getInt("Gender",1));
        userIdBody.setRecordIndex(pageIndex);
        userIdBody.setRecordSize(pageSize);
        return presenter.getDjyApi().getQualityUserList(RequestUtil.getBody(userIdBody));
    }

    @NonNull
    @Override
    protected String getEmptyText() {
        return "暂无";
    }

    @Override
    protected void onItemClick(int position, View view) {
        // Guards against a position past the end of mList before reading the item.
        if (mList.size() > position) {
            PersonalDetail bean = mList.get(position);
            String json = new Gson().toJson(bean);

            // Adds "right" false and "red" true to the extras that the other user lists send to
            // the same route.
            ARouter.getInstance().build("/app/userHomePage")
                    .withInt("userId", F.getInstance().getUserId())
                    .withString("info", json)
                    .withBoolean("left", false)
                    .withBoolean("right", false)
                    .withBoolean("red", true)
                    .navigation();
        }
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // Pads the grid by 10dp on the left, top and right and by 90dp at the bottom, so the last
        // row can scroll clear of that larger bottom inset.
        mRv.setPadding(DensityUtil.dip2px(getContext(), 10),
                DensityUtil.dip2px(getContext(), 10),
                DensityUtil.dip2px(getContext(), 10),
                DensityUtil.dip2px(getContext(), 90));

    }

    @Override
    public void setData(HighUserBean bean, int pageIndex, int pageSize) {
        if (bean != null) {
            // A null bean leaves the grid and the empty view as they were. Otherwise the
            // updateList result decides the empty view: false shows it.
            if (!mAdapter.updateList(pageIndex, pageSize, bean.getUserList())) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mEmpty.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected int getLayout() {
        // Fully qualified because the imported R is djylib's, and this layout lives in the mokemen
        // module.
        return com.dratetra.mokemen.R.layout.common_include_swipe_recycler_view_hign;
    }
}
