package com.altevia;

import android.os.Looper;

import backend.StubServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend (stubs/backend) once per JVM on a free port and points the app at it
 * through the "miaofen.server.url" and "miaofen.compare.url" settings.
 */
public class TestBackend {

    private static StubServer server;

    /** Starts the server if needed and returns its base URL ("http://127.0.0.1:PORT/"). */
    public static synchronized String start() {
        if (server == null) {
            // Started from a daemon thread, the server's threads are daemons too and don't keep the JVM up.
            Thread t = new Thread(() -> {
                try {
                    server = StubServer.start(0);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (server == null) throw new IllegalStateException("backend did not start");
        }
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("miaofen.server.url", base);
        System.setProperty("miaofen.compare.url", base + "yitu/compare/facepair/Json");
        return base;
    }

    /** The server's state, e.g. to shorten its timings or look at a user. */
    public static backend.Store store() {
        start();
        return server.store;
    }

    /** Puts the server back to its seed (tests share one server per JVM). */
    public static void reset() {
        store().reset();
    }

    /** A fresh token for phone (the user is created if new), to put in SharedPreferences "mfAppToken". */
    public static String token(String phone) {
        backend.Store s = store();
        synchronized (s) {
            if (s.user(phone) == null) s.newUser(phone);
            String token = s.newToken();
            s.tokens.put(token, phone);
            return token;
        }
    }

    /** The last SMS code the server "sent" to phone (null when none is waiting). */
    public static String smsCode(String phone) {
        synchronized (store()) {
            return store().smsCodes.get(phone);
        }
    }

    /** Runs the main looper until done holds, while the backend's answers arrive; fails after 10 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
