/*
 * Subscribes each page request through RxPresenter.builder with a BaseSubscriber, which handles
 * progress display and errors. Only a successful page reaches the view, tagged with the offset and
 * limit of that call.
 */
package com.dratetra.djylib.base.presenter;

import com.dratetra.djylib.base.contract.SimpleListContract;
import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.http.config.DjyApi;

import io.reactivex.Observable;

/**
 * Runs a page request and hands the page to the view with the offset and limit it was asked with.
 */
public class SimpleListPresenter<V> extends RxPresenter<SimpleListContract.View<V>> implements SimpleListContract.Presenter<V> {
    private final boolean isShowDialog;

    /**
     * By default the progress dialog shows while a page loads.
     */
    public SimpleListPresenter() {
        this(true);
    }

    /**
     * @param isShowDialog whether the progress dialog shows while a page loads
     */
    public SimpleListPresenter(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void getData(Observable<BaseResponse<V>> observable, int offset, int limit) {
        builder(observable, new BaseSubscriber<V>(this, isShowDialog) {
            @Override
            public void onNext(V data) {
                // The view may have detached before the response arrives, in which case the page
                // is dropped.
                if (mView != null) {
                    // offset and limit are captured per call, so two overlapping requests each
                    // deliver their own pair, e.g. 0 and 20, then 20 and 20.
                    mView.setData(data, offset, limit);
                }
            }
        });
    }

    @Override
    public DjyApi getDjyApi() {
        return getApi();
    }
}
