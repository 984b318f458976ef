/*
 * Turns any failure from a request into a ResponseThrowable that carries a numeric code and a
 * user-facing message read from string resources through F. An HTTP status failure gets code 1003
 * (2114 for 401) and a message chosen by status, and a 400 takes its text from the error body's
 * Desc. A ServerException keeps its own code and message. Gson or org.json parse failures,
 * ConnectException and SSL handshake failures each get an ERROR code, and anything else becomes
 * ERROR.UNKNOWN. The original throwable is always kept as the cause.
 */
package com.dratetra.djylib.http;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.dratetra.djylib.F;
import com.dratetra.djylib.R;
import com.dratetra.djylib.util.L;
import com.dratetra.djylib.util.MockUtil;

import java.io.IOException;
import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;
    public static final int CODE_400 = 400;

    public static final int CODE_0 = 0;

    /**
     * Every branch assigns ex, so the result is never null. The display text is in its public
     * message field, not in getMessage().
     */
    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            L.E(httpException.code() + "------" + httpException.getMessage());
            sendMessage("network_error_other",
                    F.getInstance().getString(R.string.wrong) + httpException.getMessage());
            // Every status keeps code 1003 except 401. Example: a 404 gives code 1003 with the
            // access_resource_not_exist text, and a 401 gives 2114 with session_overdue_tip.
            int resultCode = ERROR.HTTP_ERROR;
            String msg;
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    resultCode = 2114;
                    msg = F.getInstance().getString(R.string.session_overdue_tip);
                    break;
                case FORBIDDEN:
                    msg = F.getInstance().getString(R.string.deny_access);
                    break;
                case NOT_FOUND:
                    msg = F.getInstance().getString(R.string.access_resource_not_exist);
                    break;
                case REQUEST_TIMEOUT:
                    msg = F.getInstance().getString(R.string.connect_fail);
                    break;
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                    msg = F.getInstance().getString(R.string.server_busy_try_again);
                    break;
                case CODE_400:
                    // the server puts its error description into the body of a 400 response
                    try {
                        // string() reads the error body, and it can be read only once. Any failure
                        // here, including a null response or body, lands in the catches below and
                        // gives the data_exception text.
                        String errorMsg = ((HttpException) e).response().errorBody().string();
                        BaseResponse baseResponse = MockUtil.getModel(errorMsg, BaseResponse.class);
                        // Only a non-null Desc from the parsed body is shown. A null parse result
                        // or a missing Desc falls back to data_exception.
                        if (baseResponse != null && baseResponse.Desc != null) {
                            msg = baseResponse.Desc;
                        } else {
                            msg = F.getInstance().getString(R.string.data_exception);
                        }
                    } catch (IOException ex1) {
                        ex1.printStackTrace();
                        msg = F.getInstance().getString(R.string.data_exception);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        msg = F.getInstance().getString(R.string.data_exception);
                    }
                    break;
                // Unlisted statuses, such as 409 or 429, keep code 1003 and show data_exception.
                default:
                    msg = F.getInstance().getString(R.string.data_exception);
                    break;
            }
            ex = new ResponseThrowable(e, resultCode);
            ex.message = msg;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            L.E("------" + resultException.message);
            ex = new ResponseThrowable(e, resultException.code);
            ex.message = resultException.message;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException) {
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = F.getInstance().getString(R.string.data_exception);
            sendMessage("network_error_other",
                    F.getInstance().getString(R.string.wrong) + e.getMessage());
        } else if (e instanceof ConnectException) {
            // Only ConnectException and its subclasses land here. SocketTimeoutException and
            // UnknownHostException are not subclasses, so they fall through to ERROR.UNKNOWN.
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            ex.message = F.getInstance().getString(R.string.connect_fail);
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = F.getInstance().getString(R.string.certificate_validation_failed);
        } else {
            // This fallback still shows the connect_fail text, so timeouts and DNS failures read
            // like connection errors while carrying code 1000.
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = F.getInstance().getString(R.string.connect_fail);
            if (!TextUtils.isEmpty(e.getMessage())) {
                L.E(e.getMessage());
            }
        }
        return ex;
    }

    private static void sendMessage(String eventType, String message) {
    }

    /**
     * The constructor passes no message to super, so getMessage() returns null and readers must
     * use the public message field.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;

        public ServerException(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * super(throwable) makes getMessage() return the cause's toString(). The user-facing text
     * lives only in the public message field, which handleException sets after construction.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * Codes for failures that are not tied to one HTTP status; HTTP_ERROR is the default for every
     * HttpException. Only the static constants are used, as in ERROR.PARSE_ERROR.
     */
    public class ERROR {
        public static final int CODE_990001 = 990001;
        public static final int HTTP_ERROR = 1003;
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORK_ERROR = 1002;
        public static final int SSL_ERROR = 1005;

    }
}
