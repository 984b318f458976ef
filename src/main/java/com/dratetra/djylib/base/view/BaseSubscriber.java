/*
 * RxJava Observer that reports a request's lifecycle to a SubscriberListener: progress, completion
 * and an error notice. onSubscribe first hands the Disposable to an optional start callback, then
 * shows progress when isShowDialog is set. onComplete and onError both call the listener's
 * onComplete, hide progress when it was shown, and then clear the listener so any later terminal
 * event returns early. Errors become showNotice codes: a null error gives 2111, a
 * ResponseThrowable with code 2114 gives 2114 with no message, and anything else gives 2115 with a
 * message. Subclasses supply only onNext.
 */
package com.dratetra.djylib.base.view;

import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.http.ExceptionHandle;
import com.dratetra.djylib.util.L;

import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> implements Observer<T> {
    /**
     * Defaults to true. Only the two-argument constructor can turn progress display off.
     */
    private boolean isShowDialog = true;
    private SubscriberListener subscriberListener;
    private Function1<Disposable>  mstartCallback;




    public BaseSubscriber(SubscriberListener subscriberListener) {
        this.subscriberListener = subscriberListener;
    }
    public BaseSubscriber(SubscriberListener subscriberListener, boolean isShowDialog) {
        this.subscriberListener = subscriberListener;
        this.isShowDialog=isShowDialog;
    }

    /**
     * Must be set before subscribing, because it is only read in onSubscribe.
     */
    public void setStartCallback(Function1<Disposable> start) {
        mstartCallback = start;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The callback gets the Disposable even when no listener is set.
        if (mstartCallback != null) {
            mstartCallback.call(d);
        }
        if (subscriberListener == null) {
            L.E("BaseSubscriber mView == null ");
            onError(null);
            return;
        }
        if (isShowDialog)
            subscriberListener.showProgress();
    }

    @Override
    public void onComplete() {
        if (subscriberListener == null) {
            return;
        }
        subscriberListener.onComplete();
        if (isShowDialog)
            subscriberListener.hideProgress();
        // Clearing the listener makes the instance single-use: a later onComplete or onError does
        // nothing.
        subscriberListener = null;
    }

    @Override
    public void onError(Throwable e) {
        if (subscriberListener == null) {
            return;
        }
        // Errors also signal onComplete to the listener, before the notice.
        subscriberListener.onComplete();
        if (e == null) {
            subscriberListener.showNotice(2111, null);
        } else {
            if (e instanceof ExceptionHandle.ResponseThrowable) {
                onErrored((ExceptionHandle.ResponseThrowable)e);
            } else {
                // A non-ResponseThrowable is wrapped with code 1000, which is not 2114, so it
                // always leads to showNotice(2115, message).
                onErrored(new ExceptionHandle.ResponseThrowable(e, 1000));
            }

            L.E(e.getMessage());
        }
        if (isShowDialog)
            subscriberListener.hideProgress();
        subscriberListener = null;
    }

    private void onErrored(ExceptionHandle.ResponseThrowable e) {
        // Only code 2114 drops the message. Every other code passes the wrapped message along.
        if (e.code == 2114) {
            subscriberListener.showNotice(2114, null);
        } else {
            subscriberListener.showNotice(2115, e.message);
        }
    }

    @Override
    public abstract void onNext(@Nullable T t);

    /**
     * Listener whose methods all do nothing, for callers that override only the events they need.
     */
    public static class SubscriberCallback implements SubscriberListener {

        @Override
        public void hideProgress() {
        }

        @Override
        public void showNotice(int state, String errorMsg) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void onComplete() {
        }
    }

    public interface SubscriberListener {

        void showProgress();

        void hideProgress();

        void showNotice(int state, String errorMsg);

        void onComplete();
    }
}
