/*
 * Picks a call adapter from a service method's return type. Exactly ApiResponse gets the
 * synchronous ApiResponse adapter, and any DataResponse type gets a DataResponse adapter given the
 * full type. Returning null lets Retrofit try other factories.
 */
package com.selvorio.net.api;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // 只处理这两种，其他返回 null
        final Class<?> rawType = getRawType(returnType);
        Log.d("lhp", "rawType:" + rawType.getName());
        if (returnType == ApiResponse.class) {
            return new ApiResponseCallAdapter();
        } else if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter(returnType);
        }
        return null;
    }
}
