/*
 * Presenter base that holds the attached view, forwards progress and notice calls to it only while
 * it is attached, and collects request Disposables in one CompositeDisposable. builder wires each
 * BaseSubscriber so that its Disposable lands in that composite. detachView drops the view and
 * clears the composite, which disposes running requests when the view goes away. Completions are
 * counted, so progress is hidden only once the expected number of requests has finished.
 */
package com.dratetra.djylib.base.view;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.http.config.DjyApi;
import com.dratetra.djylib.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxPresenter<T extends BaseView> implements BasePresenter<T>, BaseSubscriber.SubscriberListener {

    public T mView;
    protected CompositeDisposable mCompositeSubscription;

    /**
     * Number of onComplete calls since creation or the last resetRequestCount, compared with
     * getRequestCount in hideProgress.
     */
    private long mRequestCount;

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // clear disposes the current Disposables but keeps the composite usable, so requests
            // added after a later attachView are still tracked.
            mCompositeSubscription.clear();
        }
    }

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }

    private boolean checkNull() {
        return mView != null;
    }

    @Override
    public void showProgress() {
        if (checkNull()) {
            mView.showProgress();
        }

    }

    @Override
    public void hideProgress() {
        // Example: with getRequestCount overridden to 3, the first two completions leave the
        // progress shown and the third hides it; the default of 1 hides it after the first.
        if (checkNull() && mRequestCount >= getRequestCount()) {
            mView.hideProgress();
        }
    }

    @Override
    public void showNotice(int status, String msg) {
        if (checkNull()) {
            mView.showNotice(status, msg);
        }
    }

    @Override
    public void onComplete() {
        mRequestCount++;
    }

    protected long getRequestCount(){
        return 1;
    }


    public void resetRequestCount() {
        mRequestCount = 0;
    }


    protected DjyApi getApi() {
        return RetrofitHelper.getInstance().getDjyApi();
    }


    protected <T> void builder(Observable<BaseResponse<T>> observable, BaseSubscriber<T> subscriber) {
        // Any Disposable the subscriber passes to this callback joins the composite, so detachView
        // cancels the request.
        subscriber.setStartCallback(v -> RxPresenter.this.addSubscribe(v));
        observable.compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber);
    }

    protected <T> void builder(Observable<BaseResponse<T>> observable, BaseSubscriber<T> subscriber, Function1<String> function1) {
        subscriber.setStartCallback(v -> RxPresenter.this.addSubscribe(v));
        // Same as above, but function1 is handed to the result transformer.
        observable.compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult(function1))
                .subscribe(subscriber);
    }


}
