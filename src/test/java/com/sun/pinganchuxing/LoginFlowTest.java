/*
 * Walks the sign-in paths from first launch: a guest going from Splash to Home to Login, Splash
 * with no backend, password login, SMS login, two-screen registration, and password reset. Each
 * path types into the real views, clicks with AppTestBase's click so the main looper runs
 * afterwards, and waits for the next started activity or a toast. login() saves the backend config
 * first, as Splash does. logIn() and sendCode() are the shared steps, and sendCode reads the code
 * the backend issued so it can be typed in. Most tests end by checking that no request URL carried
 * the secret parameters.
 */
package com.sun.pinganchuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.appliacation.HomeActivity;
import com.sun.pinganchuxing.appliacation.SplashActivity;
import com.sun.pinganchuxing.appliacation.login.ForgetPwdActivity;
import com.sun.pinganchuxing.appliacation.login.LoginActivity;
import com.sun.pinganchuxing.appliacation.login.MobileLoginActivity;
import com.sun.pinganchuxing.appliacation.login.RegistActivity;
import com.sun.pinganchuxing.appliacation.login.RegistDownActivity;
import com.sun.pinganchuxing.appliacation.model.BaseIntroPojo;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.base.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginFlowTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Uses the package's launch intent, so the test also checks that the launcher entry resolves
     * to SplashActivity.
     */
    private static SplashActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Stores the backend config before building LoginActivity, in place of what Splash would save.
     */
    private LoginActivity login() throws Exception {
        SPUtils.setBaseInfo(app(), JSON.parseObject(call("http://api.example/api/Base/GetConfig"), BaseIntroPojo.class));
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Types the credentials, taps login and waits for Home. Login must be finishing by then, and
     * the method returns the member that login stored.
     */
    private static RegistOnePojo.DatasBean logIn(LoginActivity login, String mobile, String pwd) {
        type(login, R.id.login_name, mobile);
        type(login, R.id.login_pass, pwd);
        click(login, R.id.zuche_login);
        waitForNext(login, HomeActivity.class);
        assertTrue(login.isFinishing());
        return SPUtils.getMemberInfo(app()).getDatas();
    }

    /**
     * Asks for an SMS code, waits for the success toast, then types the code the backend recorded
     * for that number. It returns the number for a later login.
     */
    private String sendCode(Activity a, String mobile) {
        type(a, R.id.login_name, mobile);
        click(a, R.id.login_send);
        waitForToast("发送成功");
        type(a, R.id.login_message, server.lastCode(mobile));
        return mobile;
    }

    /** Splash, launched as the launcher would, saves the config and opens Home, which sends a guest to Login. */
    @Test
    public void splashSavesConfigAndGuestGoesToLogin() {
        // No signIn is needed, because Splash fetches and saves the config itself before starting
        // Home.
        SplashActivity splash = launch();
        HomeActivity home = waitForNext(splash, HomeActivity.class);
        assertNotNull(SPUtils.getBaseInfo(app()));
        assertTrue(splash.isFinishing());
        // With no member stored, Home forwards to Login and finishes.
        waitForNext(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }

    /** A failed config request says 请检查网络 and goes nowhere. */
    @Test
    public void splashWithoutBackendAsksToCheckNetwork() {
        // The proxy still points at the stopped server's port, so the config request fails to
        // connect.
        server.stop();
        SplashActivity splash = launch();
        waitForToast("请检查网络");
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(SPUtils.getBaseInfo(app()));
    }

    /** Password login refuses empty fields, shows the backend's refusal, and saves the member on success. */
    @Test
    public void passwordLogin() throws Exception {
        LoginActivity login = login();
        type(login, R.id.login_name, "13800000000");
        // With the password empty, the refusal toast is read right after the click's idle, without
        // waiting on the network.
        click(login, R.id.zuche_login);
        assertToast("不能为空");
        // A wrong password reaches the backend, its refusal shows as a toast, and no member is
        // stored.
        type(login, R.id.login_pass, "654321");
        click(login, R.id.zuche_login);
        waitForToast("账号或密码错误");
        assertNull(SPUtils.getMemberInfo(app()));
        assertEquals("测试用户", logIn(login, "13800000000", "123456").getNickName());
        // The password was sent, but never as a URL parameter in the access log.
        assertNotInUrls("password");
    }

    /** SMS login checks the number before sending, and the sent code logs the member in. */
    @Test
    public void smsLogin() throws Exception {
        LoginActivity login = login();
        click(login, R.id.text_mobilelogin);
        MobileLoginActivity sms = waitForNext(login, MobileLoginActivity.class);
        click(sms, R.id.login_send);
        assertToast("手机号不能为空");
        // Ten digits fails the format rule.
        type(sms, R.id.login_name, "1380000000");
        click(sms, R.id.login_send);
        assertToast("手机号格式错误");
        sendCode(sms, "13800000000");
        click(sms, R.id.zuche_login);
        waitForNext(sms, HomeActivity.class);
        assertEquals(1, SPUtils.getMemberInfo(app()).getDatas().getId());
        // Reaching Home from the SMS screen also finishes the Login screen that opened it.
        assertTrue(login.isFinishing());
        assertNotInUrls("code");
    }

    /** Registration with a recommender, then nickname and password rules; the new member logs in by password. */
    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = login();
        click(login, R.id.zuche_zhuce);
        RegistActivity regist = waitForNext(login, RegistActivity.class);
        String mobile = sendCode(regist, "13900000001");
        // The recommender is the seeded member's number, so the new member's recommend nickname
        // later reads back as that member's name.
        type(regist, R.id.login_tuijian, "13800000000");
        click(regist, R.id.zuche_next);
        RegistDownActivity down = waitForNext(regist, RegistDownActivity.class);
        assertTrue(regist.isFinishing());
        // Password set with no nickname gives the empty-field toast. Next comes a mismatched
        // repeat, then a matching one that submits.
        type(down, R.id.regist_pwd, "abc123");
        click(down, R.id.zuche_login);
        assertToast("不能为空");
        type(down, R.id.regist_name, "新用户");
        type(down, R.id.regist_repwd, "abc12");
        click(down, R.id.zuche_login);
        assertToast("两次输入密码不一致");
        type(down, R.id.regist_repwd, "abc123");
        click(down, R.id.zuche_login);
        // The screen finishing marks the end of the submit. The new password then logs in from the
        // original Login screen.
        waitFor("SetMemberInfo", down::isFinishing);
        RegistOnePojo.DatasBean member = logIn(login, mobile, "abc123");
        assertEquals("新用户", member.getNickName());
        assertEquals("测试用户", member.getRecommendNickName());
        assertNotInUrls("code", "password");
    }

    /** A forgotten password is reset with an SMS code, and the new one logs in. */
    @Test
    public void resetPasswordThenLogIn() throws Exception {
        LoginActivity login = login();
        click(login, R.id.text_forget);
        ForgetPwdActivity forget = waitForNext(login, ForgetPwdActivity.class);
        // The reset reuses the SMS code steps, and afterwards the new password logs in the seeded
        // member with id 1.
        sendCode(forget, "13800000000");
        type(forget, R.id.login_pwd, "654321");
        click(forget, R.id.zuche_login);
        waitForToast("修改成功");
        assertTrue(forget.isFinishing());
        assertEquals(1, logIn(login, "13800000000", "654321").getId());
        assertNotInUrls("code", "password");
    }
}
