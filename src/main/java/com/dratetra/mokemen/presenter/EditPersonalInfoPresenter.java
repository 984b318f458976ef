/*
 * Fills in the current user's id from F.getInstance(), plus the accid when base info is present.
 * It then saves the profile and passes the same info and type back to the view.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.contract.EditPersonalInfoContract;
import com.dratetra.resourcelib.bean.PersonalDetail;

public class EditPersonalInfoPresenter extends RxPresenter<EditPersonalInfoContract.View> implements EditPersonalInfoContract.Presenter {

    @Override
    public void updateInfo(PersonalDetail info, int type) {
        // This writes into the caller's object, which is the same object the view later receives
        // in updateSuccess; without base info the accid step is skipped and the request is still
        // sent.
        info.setUserId(F.getInstance().getUserId());
        if (info.getBaseInfo() != null) {
            info.getBaseInfo().setNetEaseAccid(F.getInstance().getNetEaseAccid());
        }
        builder(getApi().updateUserBaseInfo(RequestUtil.getBody(info)), new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                mView.updateSuccess(info, type);
            }
        });
    }
}
