/*
 * Drives the Mine tab and the login, register, forgotten-password, feedback and about screens
 * through their views, as a user would, with replies coming from the BackendStub that TestSupport
 * shares across every test. The helpers at the bottom do the driving: tap clicks and then idles,
 * type sets field text, and page or registerPage picks the visible login-screen tab fragment.
 * Outcomes are read from the newest message popup, the next started Intent, the GTConfig singleton
 * and the stub's mailed codes and stored feedback. Because the stub keeps accounts between tests,
 * each test registers a fresh address from newEmail, and setUp resets the static login state that
 * an earlier test may have left.
 */
package com.normera.framework.MineModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.normera.framework.FID;
import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.TestSupport;
import com.normera.framework.app.GTConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.fragment.MineFragment;
import com.normera.framework.stub.BackendStub;
import com.normera.framework.util.CommonUtils;
import com.normera.framework.webviewmodel.WebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and its screens (login, register, forgotten password, feedback, about) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineFlowsTest {

    /**
     * The same stub instance in every test, so accounts and feedback from earlier tests are still
     * there.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        TestSupport.freshConfig();
        // isFromLogin lives on the GTConfig singleton, so a login in an earlier test would
        // otherwise still be set here.
        GTConfig.instance().isFromLogin = false;
        // The fake clock restarts with each test while the last accepted click time is static.
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The null target works because the field is static; resetting it to 0 keeps this test's
        // first tap from being measured against an earlier test's click time.
        last.setLong(null, 0);
    }

    /** Logged out: the login entry shows, and each entry of the tab opens its screen. */
    @Test
    public void mineTabOpensItsScreensWhileLoggedOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(200);
        CommonTabLayout tabs = main.findViewById(R.id.bottom_bar);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(4).performClick();
        View mine = mineView(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_UserName).getVisibility());

        // tap returns the next Intent that was started, so each assertion is paired with its own
        // tap in order. While logged out, feedback leads to the login screen.
        assertEquals(LoginActivity.class.getName(), tap(main, mine, R.id.rl_feedback).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(main, mine, R.id.tv_login).getComponent().getClassName());
        assertEquals("免责声明", webTitle(tap(main, mine, R.id.rl_disclaimer)));
        assertEquals("服务条款", webTitle(tap(main, mine, R.id.rl_service)));

        Intent about = tap(main, mine, R.id.rl_about);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The About Intent is opened for real, so its title bar, version line and app name can be
        // checked.
        Activity screen = TestSupport.open(about);
        assertEquals("关于", text(screen.findViewById(R.id.common_title_bar), R.id.tv_bar_title));
        assertEquals("版本 1.0", text(screen.getWindow().getDecorView(), R.id.tv_version));
        assertTrue(hasText(screen.getWindow().getDecorView(), screen.getString(R.string.app_name)));
    }

    /** Registration with the mailed code, then a login from scratch; the Mine tab then shows the name and lets feedback in. */
    @Test
    public void registerWithTheMailedCodeThenLogIn() throws Exception {
        String email = newEmail();
        register(email, "secret1");
        // Registration stores the uid in GTConfig; it is kept to check that a later login returns
        // the same account.
        String uid = GTConfig.instance().getUid();
        assertFalse(uid.isEmpty());
        assertEquals(email, GTConfig.instance().getLoginUserName());

        logOut();
        LoginActivity login = logIn(email, "secret1");
        // Success shows as the login screen finishing itself; a refused login leaves it open.
        assertTrue(TestSupport.idleUntil(login::isFinishing));
        assertTrue(GTConfig.instance().isFromLogin);
        assertEquals(email, GTConfig.instance().getLoginUserName());
        assertEquals(uid, GTConfig.instance().getUid());

        // A new MainActivity is built so that the Mine tab is created after the login and reads
        // the logged-in state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(200);
        main.enterModule(FID.MINE);
        View mine = mineView(main);
        assertEquals(View.GONE, mine.findViewById(R.id.tv_login).getVisibility());
        assertEquals(email, text(mine, R.id.tv_UserName));
        assertEquals(FeedbackActivity.class.getName(), tap(main, mine, R.id.rl_feedback).getComponent().getClassName());
    }

    /** The login checks (format first, then empty fields) and a login the server refuses. */
    @Test
    public void loginChecksAndRefusal() {
        // With both fields empty, the email-format message appears rather than the empty-field
        // one, which shows the format check runs first.
        LoginActivity login = logIn("", "");
        assertEquals("请输入正确的邮箱", message());
        View page = page(login, LoginActivity.TAB_CODE_LOGIN_TAG);
        type(page, R.id.et_email, "no-mail");
        tap(page, R.id.btn_login);
        assertEquals("请输入正确的邮箱", message());
        type(page, R.id.et_email, newEmail());
        tap(page, R.id.btn_login);
        assertEquals("账号或密码不能为空", message());

        type(page, R.id.et_pwd, "secret1");
        tap(page, R.id.btn_login);
        // The address comes from newEmail and was never registered, so only the server can refuse
        // it, and the reply arrives after some real-time idling.
        assertTrue(TestSupport.idleUntil(() -> "该邮箱未注册".equals(message())));
        assertFalse(login.isFinishing());
        assertFalse(GTConfig.instance().isFromLogin);
        assertEquals("", GTConfig.instance().getUid());
    }

    /** The register checks in the code's order, the consent box, a wrong code and a code refused for a taken address. */
    @Test
    public void registerChecksAndRefusals() {
        String taken = newEmail();
        register(taken, "secret1");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = registerPage(login);
        type(page, R.id.et_email, taken);
        // Asking for a code for an address registered above is refused by the server, and the code
        // button keeps its label instead of counting down.
        tap(page, R.id.tv_getCode);
        assertTrue(TestSupport.idleUntil(() -> "该邮箱已注册".equals(message())));
        assertEquals("获取验证码", text(page, R.id.tv_getCode));

        // Each following step fills in exactly one more field, so every message shows which check
        // comes next: empty email, then empty password even with a malformed address, then empty
        // code, then format, then consent.
        type(page, R.id.et_email, "");
        tap(page, R.id.btn_register);
        assertEquals("邮箱不能为空", message());
        type(page, R.id.et_email, "bad-mail");
        tap(page, R.id.btn_register);
        assertEquals("密码不能为空", message());
        type(page, R.id.et_pwd, "secret1");
        tap(page, R.id.btn_register);
        assertEquals("验证码不能为空", message());
        type(page, R.id.et_code, "123456");
        tap(page, R.id.btn_register);
        assertEquals("请输入正确的邮箱", message());
        type(page, R.id.et_email, newEmail());
        tap(page, R.id.btn_register);
        assertEquals("您未勾选 已阅读并同意服务条款", message());

        String email = text(page, R.id.et_email);
        tap(page, R.id.tv_getCode);
        // Waits until the stub has recorded a code for this address, meaning the request reached
        // the server.
        assertTrue(TestSupport.idleUntil(() -> backend.lastCode(email) != null));
        // Picks a code that surely differs from the mailed one: "111111" when the stub mailed
        // "000000", otherwise "000000".
        type(page, R.id.et_code, backend.lastCode(email).equals("000000") ? "111111" : "000000");
        ((RadioButton) page.findViewById(R.id.rb_consent)).setChecked(true);
        tap(page, R.id.btn_register);
        assertTrue(TestSupport.idleUntil(() -> "验证码错误".equals(message())));
        assertFalse(login.isFinishing());
    }

    /** Forgotten password: code, a wrong then the right check, two differing then matching passwords; only the new one logs in. */
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String email = newEmail();
        register(email, "oldpass1");
        logOut();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.idle(100);
        tap(page(login, LoginActivity.TAB_CODE_LOGIN_TAG), R.id.tv_forget);
        // The forgotten-password screen is the Intent the login screen queued; it is opened with
        // that Intent.
        Activity forget = TestSupport.open(TestSupport.nextStarted(login));
        View screen = forget.getWindow().getDecorView();
        type(screen, R.id.et_email, email);
        tap(screen, R.id.tv_getCode);
        // The countdown label appearing means the server accepted the request, so lastCode now
        // holds this address's code.
        assertTrue(TestSupport.idleUntil(() -> text(screen, R.id.tv_getCode).startsWith("重新获取(")));
        String code = backend.lastCode(email);

        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.btn_next);
        assertTrue(TestSupport.idleUntil(() -> "验证码错误".equals(message())));
        // The second step, ll_02, stays hidden after a wrong code and only becomes visible once
        // the code is accepted.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_02).getVisibility());
        type(screen, R.id.et_code, code);
        tap(screen, R.id.btn_next);
        assertTrue(TestSupport.idleUntil(() -> screen.findViewById(R.id.ll_02).getVisibility() == View.VISIBLE));

        type(screen, R.id.et_newPwd1, "newpass1");
        type(screen, R.id.et_newPwd2, "newpass2");
        tap(screen, R.id.btn_reset);
        // The mismatch is checked on the device, so its message is there without waiting for a
        // reply.
        assertEquals("密码不一致，请重新输入", message());
        assertFalse(forget.isFinishing());
        type(screen, R.id.et_newPwd2, "newpass1");
        tap(screen, R.id.btn_reset);
        assertTrue(TestSupport.idleUntil(forget::isFinishing));

        // Each login builds its own LoginActivity; the old password is refused and only the reset
        // one finishes the screen.
        LoginActivity old = logIn(email, "oldpass1");
        assertTrue(TestSupport.idleUntil(() -> "密码错误".equals(message())));
        assertFalse(old.isFinishing());
        LoginActivity renewed = logIn(email, "newpass1");
        assertTrue(TestSupport.idleUntil(renewed::isFinishing));
    }

    /** Feedback: empty text refused on the spot, sent with the stored uid, and the server's refusal for an unknown user. */
    @Test
    public void feedbackIsSentWithTheStoredUid() {
        String email = newEmail();
        register(email, "secret1");
        // Feedback from earlier tests stays in the stub, so the count is taken first and the new
        // entry is expected at index before.
        int before = backend.feedback().size();

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View screen = feedback.getWindow().getDecorView();
        tap(screen, R.id.btn_submit);
        // The empty-text check happens on the device, with no server round trip.
        assertEquals("反馈内容不能为空", message());
        type(screen, R.id.et_feedback, "行情刷新太慢");
        tap(screen, R.id.btn_submit);
        assertTrue(TestSupport.idleUntil(feedback::isFinishing));
        // Success is reported by a toast, not by the message popup that message() reads.
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> stored = backend.feedback();
        assertEquals(before + 1, stored.size());
        // The stored entry holds exactly three keys: the uid from GTConfig, the registered email
        // and the typed text.
        assertEquals(Map.of("uid", GTConfig.instance().getUid(), "email", email, "content", "行情刷新太慢"), stored.get(before));

        // logOut clears the stored uid and email, so the next submission reaches the server
        // without a known user and is refused.
        logOut();
        FeedbackActivity refused = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View form = refused.getWindow().getDecorView();
        type(form, R.id.et_feedback, "再试一次");
        tap(form, R.id.btn_submit);
        assertTrue(TestSupport.idleUntil(() -> "用户不存在".equals(message())));
        assertFalse(refused.isFinishing());
    }

    /** Registration, then login, whose reply arrives after the screen is closed: no crash, the account is kept and logs in afterwards. */
    @Test
    public void repliesAfterLeavingTheScreen() {
        String email = newEmail();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        View page = registerPage(screen.get());
        type(page, R.id.et_email, email);
        tap(page, R.id.tv_getCode);
        assertTrue(TestSupport.idleUntil(() -> backend.lastCode(email) != null));
        type(page, R.id.et_pwd, "secret1");
        type(page, R.id.et_code, backend.lastCode(email));
        ((RadioButton) page.findViewById(R.id.rb_consent)).setChecked(true);
        // performClick is used here without tap's idling, so the reply cannot arrive before the
        // screen is destroyed on the next line.
        page.findViewById(R.id.btn_register).performClick();
        screen.pause().stop().destroy();
        // The registration reply, handled after destroy, still stores the account in GTConfig.
        assertTrue(TestSupport.idleUntil(() -> email.equals(GTConfig.instance().getLoginUserName())));

        screen = Robolectric.buildActivity(LoginActivity.class).setup();
        TestSupport.idle(100);
        page = page(screen.get(), LoginActivity.TAB_CODE_LOGIN_TAG);
        type(page, R.id.et_email, email);
        type(page, R.id.et_pwd, "secret1");
        page.findViewById(R.id.btn_login).performClick();
        // This login's reply likewise arrives after its screen is gone.
        screen.pause().stop().destroy();

        // Both replies are handled before this later login's.
        LoginActivity login = logIn(email, "secret1");
        assertTrue(TestSupport.idleUntil(login::isFinishing));
    }

    // ---- the screens, as a user drives them ----

    /** Registers through the login screen's register tab with the code the stand-in mailed. */
    private void register(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = registerPage(login);
        type(page, R.id.et_email, email);
        tap(page, R.id.tv_getCode);
        assertTrue(TestSupport.idleUntil(() -> text(page, R.id.tv_getCode).startsWith("重新获取(")));
        // Removes every non-digit from the countdown label; a label whose only digits are 118
        // gives 118.
        int seconds = Integer.parseInt(text(page, R.id.tv_getCode).replaceAll("\\D", ""));
        // The countdown starts at 120 at most, and idleUntil waits no more than 5 seconds, so more
        // than 115 seconds must remain.
        assertTrue(seconds > 115 && seconds <= 120);
        type(page, R.id.et_pwd, password);
        type(page, R.id.et_code, backend.lastCode(email));
        ((RadioButton) page.findViewById(R.id.rb_consent)).setChecked(true);
        tap(page, R.id.btn_register);
        // A finished login screen means the registration was accepted.
        assertTrue(TestSupport.idleUntil(login::isFinishing));
    }

    /**
     * Fills in the login tab and taps login, but does not wait for the reply, so callers decide
     * whether to wait for success or for a refusal message.
     */
    private LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The short idle lets the login screen attach its tab fragment before page() asserts it is
        // visible.
        TestSupport.idle(100);
        View page = page(login, LoginActivity.TAB_CODE_LOGIN_TAG);
        type(page, R.id.et_email, email);
        type(page, R.id.et_pwd, password);
        tap(page, R.id.btn_login);
        return login;
    }

    /** Forgets the login, as a fresh install would. */
    private static void logOut() {
        // Clearing the shared preferences removes the stored uid and email that GTConfig reads
        // back.
        RuntimeEnvironment.getApplication().getSharedPreferences("Demo_Package", Context.MODE_PRIVATE).edit().clear().commit();
        GTConfig.instance().isFromLogin = false;
    }

    private static View registerPage(LoginActivity login) {
        TestSupport.idle(100);
        login.findViewById(R.id.tabBar).findViewById(R.id.tv_register).performClick();
        TestSupport.idle(100);
        // Switching tabs takes a looper pass on each side of the click before the register
        // fragment is visible.
        return page(login, LoginActivity.TAB_REGISTER_TAG);
    }

    private static View page(LoginActivity login, String tag) {
        Fragment fragment = login.getSupportFragmentManager().findFragmentByTag(tag);
        // The assertion fails the test when the wanted tab is hidden, so typing never goes into a
        // page the user cannot see.
        assertTrue(fragment.isVisible());
        return fragment.getView();
    }

    private static View mineView(MainActivity main) {
        // Waits until the main container holds a MineFragment, then idles once more so its view is
        // filled in before it is read.
        assertTrue(TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frag_main) instanceof MineFragment));
        TestSupport.idle(100);
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_main).getView();
    }

    /** Clicks and lets the click's follow-ups (and the debouncer's reset) run. */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        TestSupport.idle(20);
    }

    private static Intent tap(Activity activity, View root, int id) {
        tap(root, id);
        // Null when the tap started nothing; each call takes one Intent off the application's
        // queue.
        return TestSupport.nextStarted(activity);
    }

    /**
     * Sets the text directly, with no key events, so only checks made on click see it.
     */
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String webTitle(Intent intent) {
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        // WebPageActivity gets its page through a DataItemDetail extra named mItem, whose title
        // entry is returned.
        return ((DataItemDetail) intent.getParcelableExtra("mItem")).getString(GTConfig.CONFIG_TYPE_TITLE_TAG);
    }

    /**
     * Unlike Launcher's search, this one also looks inside hidden views.
     */
    private static boolean hasText(View view, String wanted) {
        if (view instanceof TextView && wanted.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the newest message popup (ToastPopWindow), or null. */
    private static String message() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : ((TextView) popup.getContentView()).getText().toString();
    }

    private static String newEmail() {
        // nanoTime gives a different address on each call within one run, so the shared stub has
        // never seen it.
        return "mine" + System.nanoTime() + "@example.com";
    }
}
