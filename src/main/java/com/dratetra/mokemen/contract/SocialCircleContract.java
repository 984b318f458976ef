/*
 * Declares a version check: the presenter sends a VersionBody and the view receives an UpdateBean
 * through updateVersion.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.UpdateBean;
import com.dratetra.resourcelib.body.VersionBody;

public interface SocialCircleContract {

    interface Presenter extends BasePresenter<View> {

        void checkVersion(VersionBody body);

    }

    interface View extends BaseView {

        void updateVersion(UpdateBean bean);

    }
}
