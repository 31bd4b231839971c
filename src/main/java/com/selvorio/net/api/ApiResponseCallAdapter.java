/*
 * Runs a Retrofit call synchronously, blocking the caller, and returns its body as an ApiResponse.
 * A null or differently typed body becomes a failure response, and an IOException becomes a
 * failure with code 100 and its message.
 */
package com.selvorio.net.api;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class ApiResponseCallAdapter<R> implements CallAdapter<R, ApiResponse> {

    @Override
    public Type responseType() {
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(Call<R> call) {
        Log.d("lhp", "api call adapter");
        try {
            R r = call.execute().body();
            if (r instanceof ApiResponse) {
                return (ApiResponse) r;
            }
            return ApiResponse.fail("类型不正确");
        } catch (IOException e) {
            e.printStackTrace();
            return ApiResponse.fail(100, e.getMessage());
        }
    }
}
