/*
 * Loads the signed-in user's notice and privacy settings from the server, copies them into local
 * storage, and sends a recommend-code request. getUserBaseInfo builds a UserIdBody from the user
 * id held by F, serializes it with RequestUtil and calls the getUserConfInfo endpoint. It hands
 * that observable to builder along with a subscriber that does the saving. Neither method updates
 * the view.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.mokemen.contract.MainContract;
import com.dratetra.resourcelib.bean.UserBaseInfoBean;
import com.dratetra.resourcelib.body.UserIdBody;

import okhttp3.RequestBody;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter{

    @Override
    public void getUserBaseInfo() {

        // The id comes from the F singleton rather than from a parameter, so the request always
        // asks about whichever user F currently holds.
        UserIdBody idBody = new UserIdBody();
        idBody.setUserID(F.getInstance().getUserId());

        RequestBody body = RequestUtil.getBody(idBody);
        builder(getApi().getUserConfInfo(body), new BaseSubscriber<UserBaseInfoBean>(this,false) {
            @Override
            public void onNext(UserBaseInfoBean bean) {
                // A null response saves nothing, and any values stored earlier under these keys
                // are left as they were.
                if(null ==bean){
                    return;
                }

                UserBaseInfoBean.NoticeBean noticeBean = bean.getNotice();
                UserBaseInfoBean.PrivacyBean privacyBean = bean.getPrivacy();


                // Each group is saved only when it is present. A missing notice or privacy section
                // leaves its own keys untouched, while the other group is still written.
                if(null!=noticeBean){
                    StorageUtil.save("PUSH",noticeBean.getPush());
                    StorageUtil.save("SHOCK",noticeBean.getShock());
                    StorageUtil.save("SYSTEM_REMINDER",noticeBean.getSystemReminder());
                    StorageUtil.save("VOICE",noticeBean.getVoice());

                }

                if(null!=privacyBean){
                    UserBaseInfoBean.PrivacyBean.AddInfoBean addInfoBean = privacyBean.getAddInfo();

                    // A missing addInfo skips only the three ADD_ keys; the seven other privacy
                    // keys below are still saved.
                    if(null!=addInfoBean){
                        StorageUtil.save("ADD_MOBILE",addInfoBean.getByMobile());
                        StorageUtil.save("ADD_MOKOW",addInfoBean.getByMokowID());
                        StorageUtil.save("ADD_CODE",addInfoBean.getByQRCode());
                    }

                    StorageUtil.save("ADD_ME",privacyBean.getAddMe());
                    StorageUtil.save("DISTANCE",privacyBean.getDistance());
                    StorageUtil.save("READ_BOOK",privacyBean.getReadBook());
                    StorageUtil.save("READ_ME_GROUP",privacyBean.getReadMyGroup());
                    StorageUtil.save("RECOMMEND_FRIEND",privacyBean.getRecommendFriend());
                    StorageUtil.save("RECOMMEND_GROUP",privacyBean.getRecommendGroup());
                    StorageUtil.save("RECOMMEND_ME",privacyBean.getRecommendMe());
                }

            }
        });
    }

    @Override
    public void recommendCode(UserIdBody body) {
        RequestBody requestBody = RequestUtil.getBody(body);

        builder(getApi().recommendCode(requestBody), new BaseSubscriber<Object>(this,false) {
            @Override
            public void onNext(Object bean) {

            }
        });
    }

}
