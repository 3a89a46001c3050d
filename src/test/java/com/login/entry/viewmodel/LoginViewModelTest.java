/*
 * Checks the login view model against the test server for three cases: a code the server sent logs
 * in and fills GlobalUser, a wrong code leaves no result and shows the server's message, and an
 * unreachable server gives the network message. Each test polls LiveData with waitUntil because
 * the requests finish off the test thread.
 */
package com.login.entry.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;

import org.junit.Test;

public class LoginViewModelTest extends AppTest {
    @Test
    public void codeFromTheServerLogsIn() throws Exception {
        LoginViewModel vm = new LoginViewModel();
        vm.sendVCode(DRIVER);
        waitUntil(() -> vm.getCodeSent().getValue() != null);
        // The code is read back from the server for this phone, so it only exists after sendVCode
        // has been answered; that is why the code-sent wait comes first.
        vm.login(DRIVER, server.smsCode(DRIVER));
        waitUntil(() -> vm.getLoginResult().getValue() != null);
        assertEquals(GlobalUser.INSTANCE.getLoginUt(), vm.getLoginResult().getValue().getToken());
        assertEquals(DRIVER, GlobalUser.INSTANCE.getPhone());
        assertEquals("99", GlobalUser.INSTANCE.getVerifyStatus());
    }

    @Test
    public void wrongCodeShowsTheServerMessage() throws Exception {
        LoginViewModel vm = new LoginViewModel();
        vm.sendVCode(DRIVER);
        waitUntil(() -> vm.getCodeSent().getValue() != null);
        // A code the server never issued for this phone, so the server rejects it and its message
        // reaches the toast event.
        vm.login(DRIVER, "000000x");
        waitUntil(() -> vm.getDefUi().getToastEvent().getValue() != null);
        assertNull(vm.getLoginResult().getValue());
        assertEquals("验证码错误", vm.getDefUi().getToastEvent().getValue());
    }

    @Test
    public void aServerThatCannotBeReachedGivesTheNetworkMessage() throws Exception {
        // The server is shut down before the view model exists, so the very first request, sending
        // the code, already fails.
        server.shutdown();
        LoginViewModel vm = new LoginViewModel();
        vm.sendVCode(DRIVER);
        waitUntil(() -> vm.getDefUi().getToastEvent().getValue() != null);
        assertEquals("网络连接失败，请检查网络", vm.getDefUi().getToastEvent().getValue());
    }
}
