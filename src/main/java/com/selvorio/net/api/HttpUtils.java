/*
 * Builds one shared Retrofit lazily and caches one proxy per service interface. Every request
 * passes through an OkHttp interceptor that adds the current login token as the "token" header.
 * Replies are parsed by Gson with a fixed date format and wrapped by the common call adapter
 * factory.
 */
package com.selvorio.net.api;

import android.content.pm.PackageManager;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's server (base URL from the manifest meta-data API_BASE_URL); every
 * request carries the cached login token.
 */
public class HttpUtils {
    /**
     * Built on the first getService call and reused afterwards, so a later change to the base URL
     * meta-data has no effect until the process restarts.
     */
    private static Retrofit retrofit;
    /**
     * Keyed by the service interface, so each interface gets one proxy for the whole process.
     */
    private static final Map<Class<?>, Object> services = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            service = retrofit().create(serviceClass);
            services.put(serviceClass, service);
        }
        return (T) service;
    }

    private static Retrofit retrofit() {
        if (retrofit == null) {
            // The token is read again on every request, so a new login takes effect without
            // rebuilding the client. A null token is sent as an empty header.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                String token = CacheUtils.getLoginData().getToken();
                Request request = chain.request().newBuilder().header("token", token == null ? "" : token).build();
                return chain.proceed(request);
            }).build();
            // The date pattern has to match how the server writes dates, for example
            // DashangVO.createTime, or Gson fails to parse those replies.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                    .addCallAdapterFactory(new CommonCallAdapterFactory())
                    .build();
        }
        return retrofit;
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/", and the endpoint paths such as
     * "api/product/list" are resolved relative to it.
     */
    private static String baseUrl() {
        try {
            return CacheUtils.context.getPackageManager().getApplicationInfo(CacheUtils.context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("API_BASE_URL");
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is turned into an unchecked failure, which surfaces from the first
            // getService call.
            throw new IllegalStateException(e);
        }
    }
}
