/*
 * Robolectric tests of the login screen, run against a stub server. The first-start tests clear
 * the consent flag and the SDK state. They check that the consent dialog links to two web pages,
 * and that agreeing starts the SDKs and stores the flag while disagreeing finishes the screen. The
 * login tests take the code from the server store, then check the stored token, the skip to the
 * main screen on the next start, and the messages shown for a wrong code or a malformed phone.
 */
package com.pelverel.airconditioner.module.login;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelverel.airconditioner.AirApplication;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.http.UrlConstant;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.loader.GlideImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /** A first start: the consent not given yet, and (for this run) the SDKs not started yet. */
    private static SharedPreferences firstStart() throws Exception {
        // Clearing isShowed in the "splash" preferences makes the dialog appear again.
        SharedPreferences splash = RuntimeEnvironment.getApplication().getSharedPreferences("splash", 0);
        splash.edit().putBoolean("isShowed", false).commit();
        // sdkInited is a static field reached by reflection, so it is set with a null target.
        Field inited = AirApplication.class.getDeclaredField("sdkInited");
        inited.setAccessible(true);
        inited.set(null, false);
        // A null image loader marks "SDKs not started"; agreeing later installs a
        // GlideImageLoader.
        ImagePicker.getInstance().setImageLoader(null);
        return splash;
    }

    @Test
    public void firstStartShowsTheTermsAndAgreeingStartsTheSdksAndIsRemembered() throws Exception {
        SharedPreferences splash = firstStart();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView body = consent.findViewById(R.id.tv_body);
        // The body must hold exactly two clickable spans, privacy policy first and user agreement
        // second, matching the order in pages.
        ClickableSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class);
        String[][] pages = {{"隐私政策", UrlConstant.YSZC}, {"用户协议", UrlConstant.YHXY}};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(body);
            WebActivity web = open(login, WebActivity.class);
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
            // Each link opens a WebActivity whose title and loaded URL come from UrlConstant.
            assertEquals(pages[i][1], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // Opening the linked pages alone does not start the SDKs.
        assertNull(ImagePicker.getInstance().getImageLoader());

        consent.findViewById(R.id.btn_agree).performClick();
        assertFalse(consent.isShowing());
        // Agreeing keeps the login screen open.
        assertFalse(login.isFinishing());
        assertTrue(ImagePicker.getInstance().getImageLoader() instanceof GlideImageLoader);
        assertTrue(splash.getBoolean("isShowed", false));
        // the next start asks no more
        Robolectric.buildActivity(LoginActivity.class).setup();
        // A second build shows no new dialog, so the latest dialog is still the one from the first
        // start.
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        SharedPreferences splash = firstStart();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_disagree).performClick();
        assertFalse(consent.isShowing());
        assertTrue(login.isFinishing());
        assertNull(ImagePicker.getInstance().getImageLoader());
        assertFalse(splash.getBoolean("isShowed", false));
        // Puts the image loader back, since firstStart cleared it and disagreeing never sets it.
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }

    @Test
    public void codeFromTheServerSignsInAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = "13905000001";
        TextView getCode = login.findViewById(R.id.get_code_btn);
        // The code button stays disabled until a phone number is typed.
        assertFalse(getCode.isEnabled());
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        assertTrue(getCode.isEnabled());
        click(login, R.id.get_code_btn);
        // The countdown text must read 50 to 59 seconds, which shows the code request succeeded
        // and the timer started.
        waitFor(() -> server.store.codes.containsKey(phone) && getCode.getText().toString().matches("5\\d秒后重新获取"));
        ((EditText) login.findViewById(R.id.code_edt)).setText(server.store.codes.get(phone));
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        String token = SpUtils.getString("token", "");
        // The stored token is accepted by the server and belongs to this phone.
        assertTrue(post("app/user/info", "{}", token).contains(phone));
        open(login, MainActivity.class);
        // the stored token skips the login screen on the next start
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a token stored, the login screen finishes at once and opens the main screen.
        assertTrue(next.isFinishing());
        open(next, MainActivity.class);
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndAMalformedPhoneIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phone_edt);
        EditText code = login.findViewById(R.id.code_edt);
        phone.setText("13905000002");
        click(login, R.id.get_code_btn);
        waitFor(() -> server.store.codes.containsKey("13905000002"));
        code.setText("0000000"); // issued codes have 6 digits
        click(login, R.id.login_btn);
        // The toast shows the server's error text, and no token is saved.
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", SpUtils.getString("token", ""));

        // A number starting with 12 is refused before any request, and both buttons show the same
        // toast.
        phone.setText("12345678901");
        click(login, R.id.get_code_btn);
        assertEquals("请输入正确的手机号码！", toast());
        // Resetting toasts ensures the next assertion sees the login button's toast, not the
        // earlier one.
        ShadowToast.reset();
        click(login, R.id.login_btn);
        assertEquals("请输入正确的手机号码！", toast());
        settle();
        // No screen was started by either refused tap.
        assertNull(started(login));
    }
}
