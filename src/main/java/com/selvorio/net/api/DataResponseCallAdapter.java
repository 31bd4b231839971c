/*
 * Turns a Retrofit call into its DataResponse by executing it right away on the calling thread. A
 * missing body or an I/O error becomes a failed DataResponse instead of an exception, and an
 * expired token is also announced on the EventBus.
 */
package com.selvorio.net.api;

import com.selvorio.event.TokenExpiredEvent;

import java.io.IOException;
import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * Runs the call at once and always gives a DataResponse: a network error or an empty body
 * becomes a failed one.
 */
public class DataResponseCallAdapter<R> implements CallAdapter<R, DataResponse<?>> {
    private final Type responseType;

    public DataResponseCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public DataResponse<?> adapt(Call<R> call) {
        try {
            // execute() blocks until the reply arrives, so adapt() returns only after the whole
            // request is done.
            Response<R> response = call.execute();
            DataResponse<?> body = (DataResponse<?>) response.body();
            if (body == null) {
                // Retrofit gives a null body for a non-2xx reply. For example, HTTP 500 becomes
                // fail(500, "服务器错误(500)").
                return DataResponse.fail(response.code(), "服务器错误(" + response.code() + ")");
            }
            // The event is posted but the body is still returned, so the caller also sees the
            // failed code.
            if (body.getCode() == DataResponse.TOKEN_EXPIRED) {
                EventBus.getDefault().post(new TokenExpiredEvent());
            }
            return body;
        } catch (IOException e) {
            // Code 100 marks a transport failure that has no HTTP status.
            return DataResponse.fail(100, "网络错误：" + e.getMessage());
        }
    }
}
