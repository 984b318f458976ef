/*
 * Declares a presenter and view that add no members to BasePresenter and BaseView.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;

public interface SocialCircleSettingContract {

    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
