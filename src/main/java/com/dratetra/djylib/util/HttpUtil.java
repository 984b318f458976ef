/*
 * Subscribes to API observables of BaseResponse and hands callers plain results. Each request
 * applies RxUtil's scheduler transformer and then its result transformer, which yields the payload
 * T or an error. Every callback is wrapped in try/catch, so a callback that throws is only logged
 * through L. request shows a toast for a ResponseThrowable message and passes any Throwable on,
 * while requestNoHandleError passes on only that message. checkUrl runs the blocking urlAvailable
 * probe inside an Observable under the same scheduler transformer.
 */
package com.dratetra.djylib.util;

import android.text.TextUtils;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.http.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

  public static <T> void request(Observable<BaseResponse<T>> observable, Function1<T> action) {
    request(observable, action, null);
  }

  public static <T> void request(Observable<BaseResponse<T>> observable,
      Function1<T> action, Function1<Throwable> error) {
    observable
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribe(t -> {
          try {
            action.call(t);
          } catch (Exception e) {
            L.E(e);
          }
        }, t -> {
          try {
            // Only ResponseThrowable carries a user-facing message, so other Throwables get no
            // toast but still reach error.
            if (t instanceof ExceptionHandle.ResponseThrowable) {
              ExceptionHandle.ResponseThrowable responseThrowable = (ExceptionHandle.ResponseThrowable) t;
              if (!TextUtils.isEmpty(responseThrowable.message)) {
                ToastUtil.showErrorToast(F.getInstance().getContext(), responseThrowable.message);
              }
            }
            if (error != null) {
              error.call(t);
            }
          } catch (Exception e) {
            L.E(e);
          }
        });
  }


  /**
   * No toast is shown here. error receives only the message of a ResponseThrowable, so a blank
   * message or any other Throwable reaches no callback at all.
   */
  public static <T> void requestNoHandleError(Observable<BaseResponse<T>> observable,
      Function1<T> action,
      Function1<String> error) {
    observable
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribe(t -> {
          try {
            action.call(t);
          } catch (Exception e) {
            L.E(e);
          }
        }, t -> {
          try {
            if (t instanceof ExceptionHandle.ResponseThrowable) {
              ExceptionHandle.ResponseThrowable responseThrowable = (ExceptionHandle.ResponseThrowable) t;
              if (!TextUtils.isEmpty(responseThrowable.message)) {
                if (error != null) {
                  error.call(responseThrowable.message);
                }
              }
            }
          } catch (Exception e) {
            L.E(e);
          }
        });
  }

  /**
   * 判断URL是否可用
   */
  public synchronized static void checkUrl(final String url, final Function1<Boolean> action) {

    // action receives the single Boolean from the probe; an exception inside the chain is only
    // printed.
    Observable
        .create((ObservableOnSubscribe<Boolean>) e -> {
          e.onNext(urlAvailable(url));
        })
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) throws Exception {
            action.call(aBoolean);
          }
        }, Throwable::printStackTrace);
  }


  private static boolean urlAvailable(String url) {
    int counts = 0;
    // Only strings starting with "http" or "HTTP" are tried, so empty input and mixed-case schemes
    // such as "Http" return false without a network call.
    if (TextUtils.isEmpty(url) || !(url.startsWith("http") || url.startsWith("HTTP"))) {
      return false;
    }
    // counts starts at 0 and every failed pass adds 1, so this loop makes exactly one attempt.
    while (counts < 1) {
      HttpURLConnection con = null;
      int state;
      InputStream in = null;
      try {
        con = (HttpURLConnection) new URL(url).openConnection();
        con.setUseCaches(false);
        con.setReadTimeout(3000);
        con.setConnectTimeout(3000);
        state = con.getResponseCode();
        in = con.getInputStream();
        // A 200 status is not enough on its own. read() returns the first byte (0 to 255) or -1 at
        // end of stream, so an empty body or a first byte of 0 counts as unavailable.
        if (state == 200 && in.read() > 0) {
          return true;
        }
        counts++;
      } catch (Exception ex) {
        counts++;
        L.W("URL不可用，连接第 " + counts + " 次");
      } finally {
        try {
          if (in != null) {
            in.close();
          }
        } catch (IOException ex) {
        }
        if (con != null) {
          con.disconnect();
        }
      }
    }
    return false;
  }

}
