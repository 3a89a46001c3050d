package com.zalvora.evn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.login.entry.viewmodel.LoginViewModel;
import com.talvalix.stubserver.StubServer;
import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;
import com.zalvora.databinding.FragmentChangeEnvironmentBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A typed local host:port becomes the environment and the requests go there. */
public class ChangeEvnActivityTest extends AppTest {
    @Test
    public void aLocalHostIsSavedAndRequestsGoThere() throws Exception {
        // A separate server, so a code found on it can only come from requests sent after the
        // switch.
        StubServer other = StubServer.start(0);
        try {
            ChangeEvnActivity screen = Robolectric.buildActivity(ChangeEvnActivity.class).setup().get();
            FragmentChangeEnvironmentBinding b = screen.getVBinding();
            b.etLocalhsot.setText(other.hostPort());
            b.btnChangeToLocalEnv.performClick();
            assertEquals(other.hostPort(), GlobalUser.INSTANCE.getCurrentSelectEnvironment());
            assertEquals("http://" + other.hostPort() + "/", EnvmentManger.INSTANCE.getWebUrl());

            // Created only after the switch; the test waits until codeSent holds a value before
            // asking the server for the code.
            LoginViewModel vm = new LoginViewModel();
            vm.sendVCode(DRIVER);
            waitUntil(() -> vm.getCodeSent().getValue() != null);
            assertNotNull(other.smsCode(DRIVER));
        } finally {
            // Shut down in finally so a failed assertion does not leave this server running into
            // later tests.
            other.shutdown();
        }
    }

    @Test
    public void aLocalHostWithoutAPortIsSavedAsTyped() {
        ChangeEvnActivity screen = Robolectric.buildActivity(ChangeEvnActivity.class).setup().get();
        screen.getVBinding().etLocalhsot.setText("192.168.1.20");
        screen.getVBinding().btnChangeToLocalEnv.performClick();
        assertEquals("192.168.1.20", GlobalUser.INSTANCE.getCurrentSelectEnvironment());
        assertEquals("http://192.168.1.20/", EnvmentManger.INSTANCE.getWebUrl());
    }
}
