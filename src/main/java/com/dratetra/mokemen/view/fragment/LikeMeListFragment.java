/*
 * Shows the users who liked the current user in a two-column grid. The full list and taps through
 * to profiles are available only when the user's VIP status is 1. init captures the cached
 * personal info, derives vip from it and registers for EventBus payment results. setData trims the
 * page to a single user with a blanked icon for non-VIP users and adds or removes an upsell
 * header. Taps by non-VIP users, and taps on the header, open a VipPopView. After a payment the
 * popup re-requests user info to refresh vip. A WeChat pay result event is forwarded to the popup
 * together with the stored trade number.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.base.recyclerview.RecyclerViewBuilder;
import com.dratetra.djylib.base.view.BaseSimpleListFragment;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.HighUserAdapter;
import com.dratetra.mokemen.userInfo.UserInfoManager;
import com.dratetra.mokemen.view.activity.MyFollowFriendActivity;
import com.dratetra.mokemen.widget.VipPopView;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.UserListBean;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.resourcelib.event.WXPayResultEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 喜欢我的
 */

public class LikeMeListFragment extends BaseSimpleListFragment<PersonalDetail, UserListBean> {

    private boolean first = false;
    /**
     * True only when the cached personal info and its base info exist and VIPStatus equals 1. It
     * is recomputed after a successful payment in showVip's callback.
     */
    private boolean vip;
    /**
     * Snapshot taken in init. setData's header decision reads this snapshot, while the list
     * trimming reads vip.
     */
    private PersonalDetail personalInfo;
    private VipPopView vipPopView;
    private ImageView ivHeader;
    private View inflate;
    private TextView tvContent;
    private TextView tvOpen;


    @Override
    protected void init() {
        // Registration is paired with unregister in onDestroy. Without it,
        // paySuccess(WXPayResultEvent) would never be called.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            first = bundle.getBoolean("first");
        }
        personalInfo = UserInfoManager.getInstance().getPersonalInfo();
        vip = personalInfo != null && personalInfo.getBaseInfo() != null && personalInfo.getBaseInfo().getVIPStatus() == 1;
    }

    @NonNull
    @Override
    protected BaseRecyclerViewAdapter<PersonalDetail> getCurrentAdapter() {
        return new HighUserAdapter(getContext(), mList);
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return getResources().getDrawable(R.drawable.common_icon_kong);
    }

    // two-column grid with load more and pull to refresh
    @Override
    protected void createRecyclerView() {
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
    protected Observable<BaseResponse<UserListBean>> getObservable(int pageIndex, int pageSize) {
        UserIdBody userIdBody = new UserIdBody();
        userIdBody.setUserID(F.getInstance().getUserId());
        userIdBody.setRecordIndex(pageIndex);
        userIdBody.setRecordSize(pageSize);
        return presenter.getDjyApi().likeUserList(RequestUtil.getBody(userIdBody));

    }

    @NonNull
    @Override
    protected String getEmptyText() {
        return "暂时没有收到喜欢";
    }

    @Override
    protected void onItemClick(int position, View view) {
        // Non-VIP users never reach the profile route. They get the VIP popup with key 2, the same
        // key the header click uses.
        if(vip){
            if (mList.size() > position) {
                PersonalDetail bean = mList.get(position);
                String json = new Gson().toJson(bean);
                ARouter.getInstance().build("/app/userHomePage")
                        .withInt("userId", F.getInstance().getUserId())
                        .withString("info", json)
                        .withBoolean("left", false)
                        .navigation();
            }
        }else{
            showVip(2);
        }
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // tv_certify belongs to fragment_like_me_list and routes to the verification center.
        TextView tv_certify = view.findViewById(R.id.tv_certify);
        tv_certify.setOnClickListener(v -> {
            //身份认证
            ARouter.getInstance().build("/app/verifyCenter").navigation();
        });

        ((HighUserAdapter) mAdapter).setHasPoint(false);
        // Top and side padding of 10dp with no bottom padding, unlike the high-quality user grid.
        mRv.setPadding(DensityUtil.dip2px(getContext(), 10),
                DensityUtil.dip2px(getContext(), 10),
                DensityUtil.dip2px(getContext(), 10),
                0);


        // Inflated without a parent, so it is not shown until setData adds it as an adapter
        // header.
        inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.item_like_me_header, null);
        ivHeader = inflate.findViewById(R.id.iv_like_header);
        ConstraintLayout clLikeHeader = inflate.findViewById(R.id.cl_like_header);
        tvContent = inflate.findViewById(com.dratetra.djylib.R.id.tv_content);
        tvOpen = inflate.findViewById(R.id.tv_open);
        clLikeHeader.setOnClickListener(v -> showVip(2));
    }

    /**
     * Filled by the popup's setTradeNumber callback. paySuccess later passes it to checkResult, so
     * it must be set before a pay result arrives for the check to use the right trade.
     */
    private int mTradeNumber;

    /**
     * Creates the popup only on the first call and then reuses it, so the payment callbacks are
     * registered only once.
     */
    private void showVip(int key) {
        if (vipPopView == null) {
            vipPopView = new VipPopView(getActivity());
            vipPopView.setOnPaySuccess(new VipPopView.OnPaySuccess() {
                @Override
                public void paySuccess() {
                    // After a successful payment, the user info is fetched again and vip is
                    // recomputed from the fresh VIPStatus. personalInfo keeps its old value.
                    UserInfoManager.getInstance().requestUserInfo(new Function1<PersonalDetail>() {
                        @Override
                        public void call(PersonalDetail personalDetail) {
                            vip = personalDetail.getBaseInfo().getVIPStatus() == 1;
                        }
                    });
                }

                @Override
                public void setTradeNumber(int number) {
                    mTradeNumber = number;
                }
            });
        }
        // Anchored to the swipe layout. The cast on the next line requires the host activity to be
        // a MyFollowFriendActivity, otherwise a ClassCastException is thrown.
        vipPopView.show(mSwipeLayout, key, "");
        ((MyFollowFriendActivity) getActivity()).setSmartPopupWindow(vipPopView.getPopupWindow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(WXPayResultEvent result) {
        if (vipPopView != null) {
            // A successful result is reported as 1 and any other result as 2. The event is ignored
            // if the popup was never opened.
            vipPopView.checkResult(result.success ? 1 : 2, mTradeNumber);
        }
    }

    @Override
    public void setData(UserListBean bean, int pageIndex, int pageSize) {
        if (bean != null) {
            ((HighUserAdapter) mAdapter).setVip(vip);
            List<PersonalDetail> list = new ArrayList<>();

             // For a non-VIP user with a non-empty page, only the first user is kept and its icon
             // is set to "". For example, a page of 15 becomes a list of 1. VIP users keep the
             // whole page. An empty or null user list yields an empty list.
             if(!vip&&!ListUtil.isEmpty(bean.getUserList())){
                 PersonalDetail personalDetail;
                 personalDetail = bean.getUserList().get(0);
                    // This changes the bean taken from the response itself, not a copy.
                    personalDetail.getBaseInfo().setIcon("");
                    list.add(personalDetail);
             }else if(!ListUtil.isEmpty(bean.getUserList())){
                 list.addAll(bean.getUserList());
             }


            if (!mAdapter.updateList(pageIndex, pageSize, list)) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mEmpty.setVisibility(View.GONE);
                if (personalInfo != null && personalInfo.getBaseInfo() != null && personalInfo.getBaseInfo().getVIPStatus() == 1) {
                    // For VIP users, the header is removed only when one is present, so repeated
                    // pages do nothing more.
                    if (mAdapter.getHeaderLayoutCount() > 0) {
                        mAdapter.removeHeaderView(inflate);
                    }
                } else {
                    if (mAdapter.getHeaderLayoutCount() == 0) {
                        // The header count check keeps later pages from adding the same header
                        // again.
                        mAdapter.addHeaderView(inflate);
                    }
                    // The header image is only loaded when personalInfo and its base info are present.
                    if (personalInfo != null && personalInfo.getBaseInfo() != null) {
                        int gender = personalInfo.getBaseInfo().getGender();
                        // The header image is loaded with the gender passed in as a string.
                        Tools.loadImgCircleScale(getContext(), "", ivHeader, "" + gender);
                    }
                }
            }
        }

    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_like_me_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
