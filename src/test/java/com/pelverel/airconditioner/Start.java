package com.pelverel.airconditioner;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.pelverel.airconditioner.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the server stand-in, then the manifest's launcher activity pointed at it; prints what the
 * screen shows. With -Dstart.phone=NUMBER it agrees, signs in as the login screen does and prints the main screen.
 * Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("server stand-in: " + AppTest.server().baseUrl());
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("LoginActivity", login);
        if (consent != null && consent.isShowing()) {
            System.out.println("  dialog: " + AppTest.texts(consent.getWindow().getDecorView()));
        }
        String phone = System.getProperty("start.phone");
        if (phone == null) {
            return;
        }
        consent.findViewById(R.id.btn_agree).performClick();
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        login.findViewById(R.id.get_code_btn).performClick();
        AppTest.waitFor(() -> AppTest.server().store.codes.containsKey(phone));
        ((EditText) login.findViewById(R.id.code_edt)).setText(AppTest.server().store.codes.get(phone));
        login.findViewById(R.id.login_btn).performClick();
        AppTest.waitFor(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.settle();
        show("MainActivity", main);
    }

    private static void show(String name, Activity activity) {
        System.out.println(name + ": " + AppTest.texts(activity));
    }
}
