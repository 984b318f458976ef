package com.dratetra.djylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.RxUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * How a response reaches a presenter: RxUtil.handleResult unwraps the envelope, ExceptionHandle
 * turns failures into codes, BaseSubscriber turns codes into the view's notices.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {
    private final List<String> events = new ArrayList<>();
    private final List<String> data = new ArrayList<>();

    @Before
    public void setUp() {
        F.init(RuntimeEnvironment.getApplication());
    }

    private void run(Observable<BaseResponse<String>> observable) {
        BaseSubscriber.SubscriberListener listener = new BaseSubscriber.SubscriberListener() {
            @Override public void showProgress() { events.add("show"); }
            @Override public void hideProgress() { events.add("hide"); }
            @Override public void showNotice(int state, String msg) { events.add(state + ":" + msg); }
            @Override public void onComplete() { events.add("complete"); }
        };
        observable.compose(RxUtil.handleResult()).subscribe(new BaseSubscriber<String>(listener) {
            @Override
            public void onNext(String s) {
                data.add(s);
            }
        });
    }

    private static BaseResponse<String> response(int code, String desc, String value) {
        BaseResponse<String> response = new BaseResponse<>();
        response.Code = code;
        response.Desc = desc;
        response.Data = value;
        return response;
    }

    @Test
    public void codeZeroHandsOnDataAndHidesProgress() {
        run(Observable.just(response(0, "", "hello")));
        assertEquals(List.of("hello"), data);
        assertEquals(List.of("show", "complete", "hide"), events);
    }

    @Test
    public void failingCodeShowsTheServersDescAndNoData() {
        run(Observable.just(response(1, "验证码错误", null)));
        assertTrue(data.isEmpty());
        assertEquals(List.of("show", "complete", "2115:验证码错误", "hide"), events);
    }

    @Test
    public void unauthorizedIsTheSessionOverdueNotice() {
        Response<Object> unauthorized = Response.error(401, ResponseBody.create(MediaType.parse("text/plain"), ""));
        run(Observable.error(new HttpException(unauthorized)));
        assertEquals(List.of("show", "complete", "2114:null", "hide"), events);
    }

    @Test
    public void badRequestShowsTheDescOfItsBody() {
        Response<Object> bad = Response.error(400,
                ResponseBody.create(MediaType.parse("application/json"), "{\"Code\":7,\"Desc\":\"参数错误\"}"));
        run(Observable.error(new HttpException(bad)));
        assertEquals("2115:参数错误", events.get(2));
    }

    @Test
    public void loginStateSurvivesUntilCleared() {
        F f = F.getInstance();
        assertFalse(f.isLogin());
        assertTrue(f.getIsFirstAppIn());
        f.setIsFirstAppIn();
        f.saveToken("t1");
        f.saveUserID(42);
        assertTrue(f.isLogin());
        assertEquals(42, f.getUserId());
        f.clear();
        assertFalse(f.isLogin());
        assertEquals(0, f.getUserId());
        assertFalse("the agreement answer outlives a logout", f.getIsFirstAppIn());
    }
}
