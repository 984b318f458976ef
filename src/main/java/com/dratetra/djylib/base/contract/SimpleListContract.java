/*
 * Pairs a list view with a presenter over one paged request. getData subscribes to the given
 * observable and returns the page through setData together with the offset and limit it was
 * passed. getDjyApi exposes the API so a screen can build that observable.
 */
package com.dratetra.djylib.base.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.http.config.DjyApi;

import io.reactivex.Observable;

/**
 * A paged list: the presenter runs the page request, the view gets the page with its offset and
 * limit.
 */
public interface SimpleListContract {

    interface View<V> extends BaseView {
        void setData(V data, int offset, int limit);
    }

    interface Presenter<V> extends BasePresenter<View<V>> {
        void getData(Observable<BaseResponse<V>> observable, int offset, int limit);

        DjyApi getDjyApi();
    }
}
