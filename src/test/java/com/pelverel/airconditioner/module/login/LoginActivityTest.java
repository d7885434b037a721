package com.pelverel.airconditioner.module.login;

import android.content.Intent;
import android.widget.EditText;

import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {

    @Test
    public void codeFromTheServerSignsInAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = "13912340001";
        assertFalse(login.findViewById(R.id.get_code_btn).isEnabled());
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        assertTrue(login.findViewById(R.id.get_code_btn).isEnabled());
        login.findViewById(R.id.get_code_btn).performClick();
        waitFor(() -> server.store.codes.containsKey(phone));
        ((EditText) login.findViewById(R.id.code_edt)).setText(server.store.codes.get(phone));
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        Intent next = started(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SpUtils.getString("token", "").isEmpty());
    }
}
