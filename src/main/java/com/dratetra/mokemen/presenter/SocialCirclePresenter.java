/*
 * Checks for a newer version. checkVersion serializes the given VersionBody, posts it to the
 * versionCheck endpoint through builder, and hands the returned UpdateBean to mView.updateVersion.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.contract.SocialCircleContract;
import com.dratetra.resourcelib.bean.UpdateBean;
import com.dratetra.resourcelib.body.VersionBody;

import okhttp3.RequestBody;

public class SocialCirclePresenter extends RxPresenter<SocialCircleContract.View> implements SocialCircleContract.Presenter {

    @Override
    public void checkVersion(VersionBody versionBody) {

        RequestBody body = RequestUtil.getBody(versionBody);
        builder(getApi().versionCheck(body), new BaseSubscriber<UpdateBean>(this,false) {
            @Override
            public void onNext(UpdateBean bean) {

                mView.updateVersion(bean);
            }
        });
    }
}
