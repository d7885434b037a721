/*
 * Checks HttpUtil's POST, GET and upload requests against a loopback HttpServer that each test
 * starts on a free port. The server's handler records each request's headers, query and body in
 * volatile fields and answers with whatever JSON `answer` holds. A test sets `answer`, sends a
 * request through HttpUtil, and waits until the DataCallBack built by callBack adds its result to
 * `got`. That result is the parsed data, or "code msg" on failure. The assertions then read `got`
 * and the recorded request fields.
 */
package com.pelverel.airconditioner.http;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.bean.CityBean;
import com.pelverel.airconditioner.bean.LoginBean;
import com.pelverel.airconditioner.utils.SpUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** HttpUtil's requests and DataCallBack's reading of the {code, msg, data} answer, against a tiny local server. */
public class HttpUtilTest extends AppTest {

    /**
     * Created and started in startLocal and stopped in stopLocal, so each test gets its own server
     * and port.
     */
    private HttpServer local;
    private String url;
    /**
     * Volatile because the server's handler thread reads `answer` and writes the request fields,
     * while the test thread sets and reads them.
     */
    private volatile String answer;
    private volatile Headers headers;
    private volatile String query;
    private volatile String body;
    /**
     * Results in arrival order; post clears it first and returns only the first entry.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void startLocal() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into url; backlog 0 asks for
        // the system default.
        local = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context "/" matches every path, so the arbitrary /app/x in url reaches this handler.
        local.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            query = exchange.getRequestURI().getQuery();
            try (InputStream in = exchange.getRequestBody()) {
                // ISO_8859_1 maps each byte to one char, so the raw multipart bytes survive as
                // text for the contains checks in the upload test.
                body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            }
            // `answer` must be set before the request arrives, since the handler encodes it.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the string length: Chinese characters such
            // as 请先登录 take three bytes each.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        });
        local.start();
        url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + local.getAddress().getPort() + "/app/x";
    }

    @After
    public void stopLocal() {
        // Delay 0 stops the server at once, without waiting for open exchanges.
        local.stop(0);
    }

    /**
     * Builds a DataCallBack for a plain class. onSuccess records the parsed data, and onFailure
     * runs the base handling first, then records the code and message joined by a space, e.g. 401
     * and 请先登录 give "401 请先登录".
     */
    private <T> DataCallBack<T> callBack(Class<T> clazz) {
        return new DataCallBack<T>(null, clazz) {
            @Override
            public void onSuccess(T data) {
                // Checks that HttpUtil delivers the success callback on the main thread, not on
                // the network thread.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                got.add(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                got.add(code + " " + msg);
            }
        };
    }

    /** Sends a POST that the local server answers with the given body; returns what the callback got. */
    private Object post(String reply, DataCallBack<?> callBack) {
        // Set before sending, so that the handler replies with this body.
        answer = reply;
        got.clear();
        HttpUtil.sendPost(null, url, new HashMap<>()).execute(callBack);
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void answersReachOnSuccessParsedOrOnFailureWithCodeAndMsg() {
        // The data object is parsed into a LoginBean, so its token field reads "t9".
        LoginBean login = (LoginBean) post("{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t9\"}}", callBack(LoginBean.class));
        assertEquals("t9", login.token);

        // TypeToken captures the generic List<CityBean> type, which a Class cannot express; it
        // goes to DataCallBack's Type constructor.
        Type cities = new TypeToken<List<CityBean>>() {}.getType();
        // The first id is a JSON number and the second a string; the assertions below expect the
        // number to arrive as the string "350100".
        List<?> list = (List<?>) post("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":350100,\"name\":\"福州市\"},{\"id\":\"350200\",\"name\":\"厦门市\"}]}",
                new DataCallBack<List<CityBean>>(null, cities) {
                    @Override
                    public void onSuccess(List<CityBean> data) {
                        got.add(data);
                    }
                });
        assertEquals(2, list.size());
        assertEquals("350100", ((CityBean) list.get(0)).id);
        assertEquals("厦门市", ((CityBean) list.get(1)).name);

        // A string data value is passed through as is. With no data, a String callback gets the
        // msg instead ("修改成功"). A non-200 code goes to onFailure.
        assertEquals("13800000001", post("{\"code\":200,\"msg\":\"ok\",\"data\":\"13800000001\"}", callBack(String.class)));
        assertEquals("修改成功", post("{\"code\":200,\"msg\":\"修改成功\"}", callBack(String.class)));
        assertEquals("401 请先登录", post("{\"code\":401,\"msg\":\"请先登录\"}", callBack(LoginBean.class)));
    }

    @Test
    public void theTokenHeaderGoesOutOnlyWhenStored() {
        post("{\"code\":200,\"msg\":\"ok\"}", callBack(String.class));
        // Nothing stored under "token" yet, so no token header; the body is still sent as JSON.
        assertNull(headers.getFirst("token"));
        assertTrue(headers.getFirst("Content-type").startsWith("application/json"));

        // Once a token is stored, every request carries it in the "token" header.
        SpUtils.putString("token", "tok-5");
        post("{\"code\":200,\"msg\":\"ok\"}", callBack(String.class));
        assertEquals("tok-5", headers.getFirst("token"));

        Map<String, Object> params = new HashMap<>();
        params.put("page", 2);
        got.clear();
        // A GET carries its params in the query string: {page: 2} becomes "page=2", and it sends
        // the token header too.
        HttpUtil.sendGet(null, url, params).execute(callBack(String.class));
        waitFor(() -> !got.isEmpty());
        assertEquals("tok-5", headers.getFirst("token"));
        assertEquals("page=2", query);
    }

    @Test
    public void anUploadGoesAsMultipart() throws Exception {
        // A temporary file with known content, so the multipart body can be searched for it.
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), "PNGDATA".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> params = new HashMap<>();
        params.put("file", file);
        // `got` needs no clearing here, because JUnit builds a fresh test instance for each test.
        answer = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"7\"}]}";
        HttpUtil.sendUploadPost(null, url, params).execute(callBack(String.class));
        waitFor(() -> !got.isEmpty());
        // An upload switches to multipart/form-data with a boundary, and the file goes in a part
        // named after its map key, "file", with the file's own name.
        assertTrue(headers.getFirst("Content-type"), headers.getFirst("Content-type").startsWith("multipart/form-data; boundary="));
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertTrue(body.contains("PNGDATA"));
    }
}
