/*
 * Drives the login screen under Robolectric and checks the phone-code flow against RepairServer:
 * asking for a code, the 60-second button countdown, the order of input checks, a successful
 * sign-in and the registration links. Each test gets a freshly started LoginActivity from
 * openLogin, and the type and tap helpers act on its views by id. The asserts after each tap read
 * the toast, the started intent and the server state left by that click.
 */
package com.pelmebex.repair.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.pelmebex.repair.R;
import com.pelmebex.repair.RepairTestCase;
import com.pelmebex.repair.activity.LoginActivity;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.server.RepairServer;
import com.pelmebex.repair.util.CityStorage;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class LoginTest extends RepairTestCase {

    private static final String PHONE = "13800000002";

    private LoginActivity login;
    private Button codeButton;

    @Before
    public void openLogin() {
        login = start(LoginActivity.class);
        // Kept in a field because several tests read the code button's enabled state and label
        // after their clicks.
        codeButton = (Button) login.findViewById(R.id.id_btn_phone_code);
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Clicks and then settles; the tests assert on the click's toast, intent or server state
     * straight after this returns.
     */
    private void tap(int id) {
        login.findViewById(id).performClick();
        settle();
    }

    /** Job 2: a good number gets a code from the service, then the button waits 60 s. */
    @Test
    public void codeButtonAsksServiceAndCountsDown() {
        type(R.id.id_edtPhoneNumber, PHONE);
        tap(R.id.id_btn_phone_code);
        assertTrue(RepairServer.lastCode(PHONE) != null);
        assertFalse(codeButton.isEnabled());
        // The label shows the seconds left: 60 right after the request, 1 after 59 more seconds,
        // and the original get-code text once the 60th second has passed.
        assertEquals(login.getString(R.string.str_login_code_countdown, 60), codeButton.getText().toString());
        pass(Duration.ofSeconds(59));
        assertFalse(codeButton.isEnabled());
        assertEquals(login.getString(R.string.str_login_code_countdown, 1), codeButton.getText().toString());
        pass(Duration.ofSeconds(1));
        assertTrue(codeButton.isEnabled());
        assertEquals(login.getString(R.string.str_login_get_code), codeButton.getText().toString());
    }

    /** Empty, then Patterns.PHONE; neither sends; a number the service refuses starts no countdown. */
    @Test
    public void codeIsAskedOnlyForAValidNumber() {
        tap(R.id.id_btn_phone_code);
        assertEquals(login.getString(R.string.str_login_account_hint), toast());

        // The trailing dash fails the local format check, so no request reaches the server and
        // lastCode stays null.
        type(R.id.id_edtPhoneNumber, "1380000000-");
        tap(R.id.id_btn_phone_code);
        assertEquals(login.getString(R.string.str_login_phone_invalid), toast());
        assertNull(RepairServer.lastCode("1380000000-"));

        // "138" gets past the local check and the server refuses it; the toast is the server's own
        // text, and the button keeps its label and stays enabled, so a refused request starts no
        // countdown.
        type(R.id.id_edtPhoneNumber, "138");
        tap(R.id.id_btn_phone_code);
        assertEquals("手机号格式不正确", toast());
        assertTrue(codeButton.isEnabled());
        assertEquals(login.getString(R.string.str_login_get_code), codeButton.getText().toString());
    }

    /** Job 3: the service's code signs in; the user is kept and the home replaces the login. */
    @Test
    public void phoneLoginKeepsUserAndOpensMain() throws Exception {
        type(R.id.id_edtPhoneNumber, PHONE);
        tap(R.id.id_btn_phone_code);
        // The code is read back from the server, so the test does not depend on how codes are
        // made.
        type(R.id.id_edtPhoneCode, RepairServer.lastCode(PHONE));
        tap(R.id.id_btn_login);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The signed-in user's auth must equal the one CityStorage saved, and the last call shows
        // the server accepts that auth.
        String auth = app.getCurrentUser().getAuth();
        assertEquals(PHONE, CityStorage.getUser(app).getPhone());
        assertEquals(auth, CityStorage.getUser(app).getAuth());
        assertTrue(call(api().getStoreList(Collections.singletonMap("auth", auth))).isOk());
    }

    /** The number is checked first, then the code; a wrong code shows the service's message. */
    @Test
    public void loginStaysWithoutTheRightCode() {
        // A code with no number gets the account hint, so the number is checked before the code.
        type(R.id.id_edtPhoneCode, "123456");
        tap(R.id.id_btn_login);
        assertEquals(login.getString(R.string.str_login_account_hint), toast());

        type(R.id.id_edtPhoneNumber, PHONE);
        type(R.id.id_edtPhoneCode, "");
        tap(R.id.id_btn_login);
        assertEquals(login.getString(R.string.str_register_code_hint), toast());

        tap(R.id.id_btn_phone_code);
        // Picks a code that always differs from the server's: "111111" when the server issued
        // "000000", otherwise "000000".
        type(R.id.id_edtPhoneCode, "000000".equals(RepairServer.lastCode(PHONE)) ? "111111" : "000000");
        tap(R.id.id_btn_login);
        assertEquals("验证码错误", toast());
        // A failed login starts no screen, leaves the login open and sets no current user.
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
        assertNull(app.getCurrentUser());
    }

    /** Job 5: the "new user" text and the menu item both open the web registration page. */
    @Test
    public void newUserTextAndMenuOpenRegistration() {
        // Each click queues one intent; the loop takes both in order and checks each is a view
        // action for the same registration page.
        tap(R.id.id_tvNewUser);
        shadowOf(login).clickMenuItem(R.id.id_menu_text);
        for (int i = 0; i < 2; i++) {
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://www.storeapp.example/h5/register.html", intent.getDataString());
        }
    }
}
