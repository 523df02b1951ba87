/*
 * Checks how BaseServiceImp delivers answers, through LoginService and directly. A server error, a
 * success and a transport failure each reach the callback with its onMainThread flag set. A
 * session from a password login is sent with later requests.
 */
package com.dorverel.app.lib_network;

import static com.dorverel.app.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorverel.app.Backend;
import com.dorverel.app.Backend.Answer;
import com.dorverel.app.lib_login.bean.CheckUserPhone;
import com.dorverel.app.lib_login.bean.InviteCodeBean;
import com.dorverel.app.lib_login.model.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BaseServiceImpTest {

    @Test
    public void answersArriveOnTheMainThreadAndTheSessionIsSentAfterLogin() throws Exception {
        Backend.start();
        LoginService service = LoginService.getInstance(RuntimeEnvironment.getApplication());
        Answer<InviteCodeBean> before = new Answer<>();
        service.obtainInviteCode("https://share.test/invite", before);
        // With no login the invite request is refused with 401 and the server code CR100401.
        assertEquals(401, await(before).error.getEcode());
        assertEquals("CR100401", before.error.getErrCode());
        assertTrue(before.onMainThread);

        Answer<Object> login = new Answer<>();
        // The answer is typed Object because only completion of the login matters here.
        service.login("2", "13800000002", null, "hong888", null, login);
        await(login);
        Answer<InviteCodeBean> after = new Answer<>();
        service.obtainInviteCode("https://share.test/invite", after);
        // The same request now succeeds, which shows the login session went with it.
        assertTrue(await(after).result instanceof InviteCodeBean);
        assertTrue(after.onMainThread);
    }

    @Test
    public void aTransportErrorFailsWithAnOkHttpException() throws InterruptedException {
        Answer<CheckUserPhone> answer = new Answer<>();
        // Nothing is expected to answer on loopback port 9, so the call fails in transport and
        // gives NETWORK_ERROR rather than a server code.
        new BaseServiceImp(RuntimeEnvironment.getApplication()).callGet("http://127.0.0.1:9/login/check_phone",
                new HashMap<String, String>(), answer, CheckUserPhone.class);
        assertEquals(OkHttpException.NETWORK_ERROR, await(answer).error.getEcode());
        assertTrue(answer.onMainThread);
    }
}
