/*
 * Saves the edited profile details in one request and tells the view when it succeeds. The reply
 * body is not used, and only onNext is overridden, so other events are left to BaseSubscriber.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.contract.EditInformationContract;
import com.dratetra.resourcelib.bean.PersonalDetail;

public class EditInformationPresenter extends RxPresenter<EditInformationContract.View> implements EditInformationContract.Presenter {
    @Override
    public void updateInfo(PersonalDetail info) {
        builder(getApi().updateUserBaseInfo(RequestUtil.getBody(info)), new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                mView.updateSuccess();
            }
        });
    }
}
