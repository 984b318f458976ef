/*
 * Declares a presenter that saves a PersonalDetail together with an int type, and a view whose
 * success callback takes the same pair of types.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.PersonalDetail;

public interface EditPersonalInfoContract {

    interface Presenter extends BasePresenter<View>{

        //修改信息
        void updateInfo(PersonalDetail personalDetail, int type);

    }

    interface View extends BaseView{

        //修改信息成功
        void updateSuccess(PersonalDetail personalDetail, int type);

    }
}
