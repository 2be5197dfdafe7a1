/*
 * Checks how HttpUtil and its JSON listeners turn a response envelope into callbacks. A loopback
 * HttpServer is started on a free port, and miaofen.server.url points at it. Each call to send
 * stores the body the server should answer with, clears the previous outcome and posts one
 * request. It then pumps the main looper until onSuccess or onError fires, an alert dialog
 * appears, or five seconds pass. The server handler records each request body in received, so
 * tests can check what was sent, including the token saved in setUp.
 */
package com.altevia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.altevia.miaofen.R;
import com.altevia.utils.net.CartJsonListener;
import com.altevia.utils.net.IMJsonListener;
import com.altevia.utils.net.RequestListener;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The response envelope rules of IMJsonListener as HttpUtil sends a request, against a loopback
 * server that answers with a chosen body.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilEnvelopeTest {

    private HttpServer server;
    /**
     * These two fields are volatile because the server handler reads reply and writes received on
     * the server's own dispatcher thread, while the test thread sets reply and reads received.
     */
    private volatile String reply;
    private volatile String received;
    private Activity activity;
    private String success, error;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Context "/" matches every path, so the "/rest/user/userInfo" request lands here.
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // The loop reads until read returns -1 at the end of the body, or 0.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            received = body.toString("UTF-8");
            byte[] out = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The exact length is declared before getResponseBody is written, giving a
            // fixed-length response that matches the bytes sent.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        // This is set before any request, and it is cleared in tearDown so that later tests don't
        // reach a stopped port.
        System.setProperty("miaofen.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/rest/");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This token is asserted to appear in the request body in
        // status1HandsDataToOnSuccessAndSendsTheToken.
        SharedPreUtils.getInstance(activity).saveValue("mfAppToken", "tok-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("miaofen.server.url");
    }

    private void send(String body) throws Exception {
        reply = body;
        // Clearing both results matters when one test calls send several times: a stale error
        // would otherwise end the wait loop at once and pass the next assertion.
        success = error = null;
        HttpUtil.getInstance(activity).doPostByJson(HttpUtil.getServiceUrl(activity, "user/userInfo"),
                Collections.<String, Object>singletonMap("k", "v"), new RequestListener() {
                    public void onSuccess(String json) { success = json; }
                    public void onError(String e) { error = e; }
                }, false);
        // The five-second deadline bounds the wait. If it runs out, the later assertions fail on
        // null values instead of the test hanging.
        long end = System.currentTimeMillis() + 5000;
        while (success == null && error == null && ShadowAlertDialog.getLatestAlertDialog() == null
                && System.currentTimeMillis() < end) {
            // Callbacks are posted to the main looper, which Robolectric runs only when it is
            // idled. The 20 ms sleep gives the network side time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void status1HandsDataToOnSuccessAndSendsTheToken() throws Exception {
        send("{\"status\":\"1\",\"msg\":\"\",\"data\":{\"a\":1}}");
        assertEquals("{\"a\":1}", success);
        assertNull(error);
        // received is the assertion message, so a failure prints the body that was actually sent.
        assertTrue(received, received.contains("\"mfAppToken\":\"tok-1\"") && received.contains("\"k\":\"v\""));
    }

    @Test
    public void status99OpensTheLoginDialogAndCallsNoCallback() throws Exception {
        send("{\"status\":\"99\",\"msg\":\"expired\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.net_token_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(success);
        // Status 99 shows only the login dialog: neither callback is called.
        assertNull(error);
    }

    @Test
    public void otherStatusesGiveTheMessageOrTheGenericError() throws Exception {
        String generic = activity.getString(R.string.net_error_ununited);
        send("{\"status\":\"0\",\"msg\":\"余额不足\"}");
        assertEquals("余额不足", error);
        // new char[31] holds 31 NUL characters, and replacing them gives a message of 31 'x'. A
        // message this long is not shown, and the generic error is given instead.
        send("{\"status\":\"0\",\"msg\":\"" + new String(new char[31]).replace('\0', 'x') + "\"}");
        assertEquals(generic, error);
        // A status that is an object and a body that isn't JSON at all both fall back to the
        // generic error.
        send("{\"status\":{\"bad\":1}}");
        assertEquals(generic, error);
        send("not json");
        assertEquals(generic, error);
        // success is still null after all four replies, because send clears it before each one.
        assertNull(success);
    }

    @Test
    public void listenersMadeWithoutAScreenStillAnswer() throws Exception {
        final String[] got = new String[2];
        RequestListener listener = new RequestListener() {
            public void onSuccess(String json) { got[0] = json; }
            public void onError(String e) { got[1] = e; }
        };
        // These listeners are built with only the callback and no Activity, yet the error text
        // still resolves to the app's generic string.
        new IMJsonListener(listener).onResponse(new JSONObject("{\"status\":\"0\"}"));
        assertEquals(activity.getString(R.string.net_error_ununited), got[1]);
        new CartJsonListener(listener).onResponse(new JSONObject("{\"status\":\"1\",\"data\":{\"a\":1}}"));
        assertEquals("{\"a\":1}", got[0]);
    }
}
