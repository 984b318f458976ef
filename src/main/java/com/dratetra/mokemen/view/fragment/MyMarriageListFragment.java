package com.dratetra.mokemen.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.base.view.BaseSimpleListFragment;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.MarrigeNormalAdapter;
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil;
import com.dratetra.mokemen.viewUtil.PopupCallBack;
import com.dratetra.resourcelib.bean.MarriageBean;
import com.dratetra.resourcelib.body.UserIdBody;

import io.reactivex.Observable;

/**
 * 我的征婚: the marriage cards the user published; each card's "more" button offers to delete it.
 */
public class MyMarriageListFragment extends BaseSimpleListFragment<MarriageBean.MarriageListBean, MarriageBean> {

    @Override
    protected void init() {
    }

    @NonNull
    @Override
    protected BaseRecyclerViewAdapter<MarriageBean.MarriageListBean> getCurrentAdapter() {
        return new MarrigeNormalAdapter(getContext(), mList);
    }

    @Override
    protected Observable<BaseResponse<MarriageBean>> getObservable(int offset, int limit) {
        UserIdBody body = new UserIdBody();
        body.setUserID(F.getInstance().getUserId());
        body.setRecordIndex(offset);
        body.setRecordSize(limit);
        return presenter.getDjyApi().getMyMarriage(RequestUtil.getBody(body));
    }

    @Override
    public void setData(MarriageBean data, int offset, int limit) {
        updateList(data == null ? null : data.getMarriageList(), offset, limit);
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return getResources().getDrawable(R.drawable.common_icon_kong);
    }

    @NonNull
    @Override
    protected String getEmptyText() {
        return "暂无征婚信息";
    }

    @Override
    protected void onItemClick(int position, View view) {
        if (position >= mList.size()) {
            return;
        }
        MarriageBean.MarriageListBean bean = mList.get(position);
        DoPopupWindowUtil.showSingleItem(getActivity(), view, "删除", new PopupCallBack() {
            @Override
            public void onSelect() {
                UserIdBody body = new UserIdBody();
                body.setUserID(F.getInstance().getUserId());
                body.setMarriageID(bean.getFlowID());
                HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().deleteMyMarriage(RequestUtil.getBody(body)),
                        result -> removeItem(mList.indexOf(bean)));
            }

            @Override
            public void unSelect() {
            }
        });
    }
}
