package com.pelverel.airconditioner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.pelverel.airconditioner.module.login.LoginActivity;
import com.pelverel.airconditioner.utils.SpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.AirServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: one server stand-in for the whole run, the app pointed at it, and the helpers
 * that drive screens (idling the main looper until the server's answer has arrived).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static AirServer server;

    /** The test class the server's data belongs to: each class starts from the data file alone. */
    private static Class<?> serverOf;

    static synchronized AirServer server() {
        if (server == null) {
            // the build names the address (a free port); UrlConstant reads it when the app first calls the server
            String address = System.getProperty("airconditioner.server");
            server = AirServer.start(address == null ? 0 : Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
            System.setProperty("airconditioner.server", server.baseUrl());
        }
        return server;
    }

    @Before
    public void startServer() throws Exception {
        if (server != null && serverOf != getClass()) {
            int port = server.port();
            server.stop();
            server = AirServer.start(port);
        }
        serverOf = getClass();
        server();
        // ButterKnife takes one click until the main looper runs again; a test that ended before that would
        // leave the clicks of the next test ignored
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // view animations run only while drawing, as on a device: the endless spin of LoadingDialog would keep the
        // looper busy forever otherwise
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        // the consent was given on an earlier start
        RuntimeEnvironment.getApplication().getSharedPreferences("splash", 0).edit().putBoolean("isShowed", true).commit();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                // a screen often asks more than once: the other answers on their way arrive too
                while (OkGo.getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                    pause();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                return;
            }
            pause();
        }
        fail("timed out");
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Steps of a test, which may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps without network: the server stand-in stopped, and a new, empty one started after them. */
    protected static void offline(Steps steps) throws Exception {
        int port = server.port();
        server.stop();
        try {
            steps.run();
        } finally {
            server = AirServer.start(port);
        }
    }

    /**
     * Runs the action while the server holds back its answers, then breaks off the requests sent
     * meanwhile: the screen sees them fail as on a lost connection, and the server keeps its data.
     */
    protected static <T> T failing(Callable<T> action) throws Exception {
        T result;
        synchronized (server.store) {
            result = action.call();
            shadowOf(Looper.getMainLooper()).idle();
            OkGo.getOkHttpClient().dispatcher().cancelAll();
        }
        settle();
        return result;
    }

    /** Lets the pending answers arrive for a while, for checks that something does not happen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in a phone at the server as the login screen does, and stores the token as LoginActivity does. */
    protected static String login(String phone) {
        post("app/loginCode", "{\"phone\":\"" + phone + "\"}", null);
        String code = server().store.codes.get(phone);
        String answer = post("app/login", "{\"phone\":\"" + phone + "\",\"phoneCode\":\"" + code + "\"}", null);
        String token = com.google.gson.JsonParser.parseString(answer).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
        SpUtils.putString("token", token);
        return token;
    }

    /** A call to the server stand-in outside the app (for setting up data a test starts from). */
    protected static String post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + AirServer.ROOT + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-type", "application/json");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the visible views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first view under view (itself included) that shows the text, or null. */
    protected static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view under view (itself included) that is wanted, or null. */
    protected static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that the given one started last. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Follows the intent that the given activity started: checks its class and opens it as the system would. */
    protected static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertNotNull("nothing was started", intent);
        assertNotNull("started " + intent, intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The app's start for a signed-in phone: the main screen, with the first answers arrived. */
    protected static MainActivity signedIn(String phone) {
        login(phone);
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = open(start, MainActivity.class);
        settle();
        return main;
    }

    /** Clicks the view with the given id in the activity. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
