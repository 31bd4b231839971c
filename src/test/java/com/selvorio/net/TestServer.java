/*
 * Gives the integration tests a running API server and an event recorder. setUp first makes sure a
 * server process listens on PORT, starting one from stubs/server/ApiServer.java if needed. It then
 * reinitialises CacheUtils and registers a new Events on the default EventBus, and each test must
 * call Events.unregister when done. While the port stays open no second process is started, and a
 * shutdown hook destroys the process when the JVM exits.
 */
package com.selvorio.net;

import com.selvorio.net.api.CacheUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Test helper: starts the server stand-in on 18080 unless it already runs, and collects the events
 * the app posts (delivered on the posting thread).
 */
public final class TestServer {
    public static final int PORT = 18080;

    /** Server running, fresh account cache, event collector registered. */
    public static Events setUp() throws Exception {
        ensureRunning();
        CacheUtils.init(RuntimeEnvironment.getApplication());
        Events events = new Events();
        EventBus.getDefault().register(events);
        return events;
    }

    /**
     * synchronized so that two callers cannot both see the port closed and start two processes.
     */
    public static synchronized void ensureRunning() throws Exception {
        if (isOpen()) {
            return;
        }
        // Runs the JDK's own java launcher on the source file with the port as its argument,
        // relative to the working directory, and writes both stdout and stderr to
        // target/api-server.log.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/ApiServer.java", String.valueOf(PORT)).redirectErrorStream(true)
                .redirectOutput(new File("target/api-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls for at most 150 × 200 ms = 30 s, plus up to 500 ms per connect attempt, and
        // returns after the loop whether or not the port opened.
        for (int i = 0; i < 150 && !isOpen(); i++) {
            Thread.sleep(200);
        }
    }

    private static boolean isOpen() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("localhost", PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static class Events {
        private final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(Object event) {
            queue.add(event);
        }

        /** The next posted event of this type (others are skipped); fails after 15 s. */
        public <T> T next(Class<T> type) throws InterruptedException {
            // Each poll waits up to 15 s, so the timeout restarts after every non-matching event,
            // and skipped events are gone for later calls.
            for (Object event; (event = queue.poll(15, TimeUnit.SECONDS)) != null; ) {
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            throw new AssertionError("no " + type.getSimpleName() + " posted");
        }

        public void unregister() {
            EventBus.getDefault().unregister(this);
        }
    }
}
