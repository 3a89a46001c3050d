/*
 * Robolectric tests of the first-run path: SplashActivity's consent dialog, LoginActivity's SMS
 * code login against the test server, and the hand-off to MainActivity. Robolectric only records
 * started activities, so each test reads the next intent with nextStarted and builds that activity
 * by hand. firstRun resets the consent flag and the cached user so each test starts from the
 * dialog.
 */
package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.Manifest;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.login.entry.LoginActivity;
import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;
import com.zalvora.utils.KV;
import com.zalvora.view.dialog.PrivacySettingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start and login, as a new driver goes through them. */
public class SplashActivityTest extends AppTest {

    /** First run: no consent and no login yet, the splash screen asks for the consent. */
    private SplashActivity firstRun() {
        // The consent flag is forced off so the splash screen shows the dialog instead of moving
        // on. The assertion below fails the test early if the dialog does not appear.
        KV.INSTANCE.saveBoolean("USER_PRIVACY_KEY", false);
        GlobalUser.INSTANCE.clear(); // GlobalUser outlives a test's application
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(privacyDialog() instanceof PrivacySettingDialog && privacyDialog().isShowing());
        return splash;
    }

    /**
     * The latest dialog Robolectric has recorded; after firstRun this is the consent dialog.
     */
    private static Dialog privacyDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Idling two seconds of the app's clock before every click means taps made one right after
     * another in a test each count.
     */
    private static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are throttled by 1 s
        activity.findViewById(id).performClick();
    }

    /**
     * Sets the text directly, without focus or key events; text watchers still fire from setText.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Cancelling must finish the splash screen, leave the consent flag false and start no other
     * activity.
     */
    @Test
    public void disagreeFinishes() {
        SplashActivity splash = firstRun();
        privacyDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(KV.INSTANCE.getBoolean("USER_PRIVACY_KEY", false));
        assertNull(nextStarted());
    }

    /**
     * Confirming stores consent and starts LoginActivity, which is built with that very intent.
     */
    @Test
    public void agreeThenLoginWithTheServersCodeReachesMain() throws Exception {
        firstRun();
        privacyDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(KV.INSTANCE.getBoolean("USER_PRIVACY_KEY", false));
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.et_phone, DRIVER);
        tap(login, R.id.tv_get_vCode);
        // Polls until the server holds a code for this phone and the send button has turned
        // disabled; that code is then typed in.
        waitUntil(() -> server.smsCode(DRIVER) != null && !login.findViewById(R.id.tv_get_vCode).isEnabled());
        type(login, R.id.et_vCode, server.smsCode(DRIVER));
        // With phone and code filled in, login must still be disabled until the agreement checkbox
        // is tapped.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        tap(login, R.id.cb_check);
        tap(login, R.id.btn_login);
        waitUntil(login::isFinishing);

        // Login must finish and start MainActivity. That activity is built with location granted
        // and must show four tabs with home selected.
        Intent toMain = nextStarted();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // the driver allows location
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_nav);
        assertEquals(4, tabs.getMenu().size());
        assertEquals(R.id.navigation_home, tabs.getSelectedItemId());
    }

    /**
     * With a login already present, the splash screen finishes at once and its next started
     * activity is MainActivity.
     */
    @Test
    public void aLoggedInDriverGoesStraightToMain() throws Exception {
        login(DRIVER);
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * An empty phone field: the sleep lets background work run before the looper is idled. Exactly
     * one toast, the expected text, must appear, and the send button stays enabled.
     */
    @Test
    public void anEmptyPhoneSendsNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_get_vCode);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(login.findViewById(R.id.tv_get_vCode).isEnabled());
    }
}
