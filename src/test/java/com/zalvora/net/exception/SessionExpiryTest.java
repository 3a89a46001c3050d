/*
 * Stores an unknown token, makes one user-info request, and waits until GlobalUser reports logged
 * out. It then takes the next activity started on the application and checks that it is
 * LoginActivity with FLAG_ACTIVITY_CLEAR_TASK set.
 */
package com.zalvora.net.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.login.entry.LoginActivity;
import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;
import com.zalvora.comm.vm.UserInfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The server answers 40102 to a token it does not know; the app drops it and opens login. */
public class SessionExpiryTest extends AppTest {
    @Test
    public void anExpiredTokenOpensLogin() throws Exception {
        GlobalUser.INSTANCE.setLoginUt("expired");
        new UserInfoModel().reginfoVerifyStatus(false);
        // Polled because the rejection reaches the app only after the request completes.
        waitUntil(() -> !GlobalUser.INSTANCE.isLogin());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Tested as a bit mask, since other flags may be set together with it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(GlobalUser.INSTANCE.isLogin());
    }
}
