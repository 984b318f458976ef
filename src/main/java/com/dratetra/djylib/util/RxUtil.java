/*
 * Supplies ObservableTransformers for compose(): one subscribes on the io scheduler and delivers
 * on the main thread, the other unwraps BaseResponse by its Code. The two are independent, so a
 * chain applies each one it needs.
 */
package com.dratetra.djylib.util;

import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.http.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by every request: threads, and unwrapping of the BaseResponse envelope.
 */
public class RxUtil {

    /**
     * Works on the io scheduler, delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Code 0 (ExceptionHandle.CODE_0) hands on Data (nothing when Data is absent); any other Code
     * fails with a ServerException of that Code and Desc. Every failure reaches the subscriber as
     * the ResponseThrowable of ExceptionHandle.handleException.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        // Null means no failure hook; the one-argument overload checks for it.
        return handleResult(null);
    }

    /**
     * As handleResult(), and a failing Code's Desc is also given to onFail first.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult(Function1<String> onFail) {
        return upstream -> upstream
                .flatMap(response -> {
                    if (response.Code == ExceptionHandle.CODE_0) {
                        // A success without Data emits nothing, so the subscriber sees only
                        // onComplete; Code 0 with null Data gives no onNext.
                        return response.Data == null ? Observable.<T>empty() : Observable.just(response.Data);
                    }
                    if (onFail != null) {
                        // onFail runs on whatever thread delivers the response, before the error
                        // is emitted.
                        onFail.call(response.Desc);
                    }
                    return Observable.<T>error(new ExceptionHandle.ServerException(response.Code, response.Desc));
                })
                .onErrorResumeNext((Throwable e) -> Observable.error(ExceptionHandle.handleException(e)));
    }
}
