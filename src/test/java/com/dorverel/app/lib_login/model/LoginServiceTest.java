/*
 * Drives LoginService against the local Backend: SMS-code login, password login, phone
 * registration check, login config, agreements, and invite code lookup and binding. Each request
 * goes through answer(), which hands a fresh Answer callback to the service method, and its result
 * or error is read only after await(). LoginApi.lastSmsCode gives the code the fake server issued,
 * so smsLogin can log in without reading a message.
 */
package com.dorverel.app.lib_login.model;

import static com.dorverel.app.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorverel.app.Backend;
import com.dorverel.app.Backend.Answer;
import com.dorverel.app.lib_base.ft_login.model.user.User;
import com.dorverel.app.lib_base.ft_login.model.user.UserContent;
import com.dorverel.app.lib_login.manager.UserManager;
import com.dorverel.server.LoginApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    private LoginService service;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // getInstance takes the application context; the Backend is started first so that requests
        // have a server to reach.
        service = LoginService.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Asks for a login code, then logs in with type "1" and the code last issued for that number,
     * failing on any error; the session stays logged in for later calls such as bindInviteCode.
     */
    private User smsLogin(String mobile) throws InterruptedException {
        assertNull(await(answer(a -> service.obtainSmsCode("login", mobile, a))).error);
        Answer<User> login = await(answer(a -> service.login("1", mobile, LoginApi.lastSmsCode(mobile), null, null, a)));
        assertNull(login.error);
        return login.result;
    }

    @Test
    public void logsInWithTheSmsCodeItWasSent() throws InterruptedException {
        String mobile = "13900000011";
        assertNull(await(answer(a -> service.obtainSmsCode("login", mobile, a))).error);
        // A code that does not match what was sent fails with the message "验证码错误".
        Answer<User> wrong = await(answer(a -> service.login("1", mobile, "000000x", null, null, a)));
        assertEquals("验证码错误", wrong.error.getEmsg());

        UserContent user = smsLogin(mobile).getData();
        assertEquals(mobile, user.getUserInfo().getMobile());
        UserManager.getInstance().setUser(user);
        // The expected default nickname ends with the number's last four digits, 0011.
        assertEquals("用户0011", UserManager.getInstance().getUser().getNickname());
    }

    @Test
    public void passwordLoginAndPhoneCheck() throws InterruptedException {
        // Type "2" is password login: the SMS code is null and the password goes in its place.
        Answer<User> login = await(answer(a -> service.login("2", "13800000001", null, "abc123", null, a)));
        assertEquals("小明", login.result.getData().getUserInfo().getNickname());
        Answer<User> wrong = await(answer(a -> service.login("2", "13800000001", null, "nope", null, a)));
        // A failure carries an HTTP-style code, the server's own error code and a message, all
        // three checked here.
        assertEquals(400, wrong.error.getEcode());
        assertEquals("CR100002", wrong.error.getErrCode());
        assertEquals("密码错误", wrong.error.getEmsg());

        // A registered number passes with no error; an unregistered one fails with a message.
        assertNull(await(answer(a -> service.checkUserPhone("13800000002", a))).error);
        assertEquals("该手机号未注册", await(answer(a -> service.checkUserPhone("13700000000", a))).error.getEmsg());
    }

    @Test
    public void loginConfigAndAgreements() throws InterruptedException {
        assertNotNull(await(answer(a -> service.getLogInConfig(a))).result);
        assertNotNull(await(answer(a -> service.getAgrement("privacy", a))).result);
        assertEquals("协议不存在", await(answer(a -> service.getAgrement("none", a))).error.getEmsg());
    }

    @Test
    public void inviteCodeInfoAndBindingNeedALoggedInUser() throws InterruptedException {
        assertNotNull(await(answer(a -> service.obtainInviteCodeInfo("XH8888", a))).result);
        assertEquals("邀请码不存在", await(answer(a -> service.obtainInviteCodeInfo("ZZZZ", a))).error.getEmsg());

        Answer<User> anonymous = await(answer(a -> service.bindInviteCode("XH8888", a)));
        // Binding with no one logged in is expected to fail with 401; after smsLogin the same code
        // binds, and a second code is refused because an inviter is already bound.
        assertEquals(401, anonymous.error.getEcode());
        smsLogin("13900000012");
        assertNotNull(await(answer(a -> service.bindInviteCode("XH8888", a))).result);
        assertEquals("已绑定邀请人", await(answer(a -> service.bindInviteCode("XM2024", a))).error.getEmsg());
    }

    /**
     * Lets a lambda pass the Answer into whichever service method is under test.
     */
    private interface Request<T> {
        void send(Answer<T> answer);
    }

    /**
     * Creates the Answer before sending, so the callback exists when the request starts, then
     * returns it for await.
     */
    private static <T> Answer<T> answer(Request<T> request) {
        Answer<T> answer = new Answer<>();
        request.send(answer);
        return answer;
    }
}
