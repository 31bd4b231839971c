package com.selvorio.pay;

import com.google.gson.Gson;
import com.selvorio.data.AccountApi;
import com.selvorio.event.InitEvent;
import com.selvorio.net.TestServer;
import com.selvorio.net.api.HttpUtils;
import com.selvorio.net.api.common.CommonApiService;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Shared steps of the pay tests: a guest login on the server stand-in, and a test-only server fake. */
public final class PayTests {
    /** Calls the fake answered, by method name. */
    static final Map<String, AtomicInteger> calls = new java.util.concurrent.ConcurrentHashMap<>();

    static TestServer.Events login() throws Exception {
        TestServer.Events events = TestServer.setUp();
        AccountApi.guestLogin();
        assertTrue(events.next(InitEvent.class).isSuccess());
        return events;
    }

    /**
     * Puts a proxy of CommonApiService into HttpUtils' cache: the named methods answer the given JSON
     * (a DataResponse), the others go to the server stand-in. Only tests can make an order PAID this way.
     */
    static void fakeServer(Map<String, String> answers) throws Exception {
        CommonApiService real = HttpUtils.getService(CommonApiService.class);
        Object fake = Proxy.newProxyInstance(CommonApiService.class.getClassLoader(), new Class[]{CommonApiService.class},
                (proxy, method, args) -> {
                    String json = answers.get(method.getName());
                    if (json == null) {
                        try {
                            return method.invoke(real, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    calls.computeIfAbsent(method.getName(), k -> new AtomicInteger()).incrementAndGet();
                    return new Gson().fromJson(json, method.getGenericReturnType());
                });
        services().put(CommonApiService.class, fake);
    }

    static void realServer() throws Exception {
        services().remove(CommonApiService.class);
        calls.clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<Class<?>, Object> services() throws Exception {
        Field field = HttpUtils.class.getDeclaredField("services");
        field.setAccessible(true);
        return (Map<Class<?>, Object>) field.get(null);
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met");
    }
}
