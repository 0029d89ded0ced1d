/*
 * Robolectric tests of sign-in: moving from the start page to password login, the password rule
 * that enables the button, the area code carried over to SMS login, SMS sign-in for new and
 * returning users, a password change in settings, and leaving the new-password screen. setUp
 * starts the backend before each test, and tests that need an account make a fresh phone number.
 * signInOnThePasswordScreen signs in a number the sign-in page already knows and returns the
 * stored user id. signInAgain signs in from the first-time password screen, waits until home
 * starts, and checks that the stored user id is the expected one. Between sign-ins,
 * SharedUtils.clearInfoWithoutUserInfoList is called so the next login starts from cleared stored
 * data.
 */
package com.brarerix.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.accountsecurity.AccountSecurityActivity;
import com.brarerix.common.login.changepassword.ChangePasswordActivity;
import com.brarerix.common.login.forgetpassword.ForgetPassWordActivity;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.common.login.loginAndRegister.LoginAndRegisterActivity;
import com.brarerix.common.login.loginfirst.LoginFirstActivity;
import com.brarerix.common.login.passwordlogin.PassWordLoginActivity;
import com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthDialog;
import com.brarerix.common.login.set_login_password.SetLoginPasswordActivity;
import com.brarerix.common.login.setchangepassword.SetChangePassWordActivity;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录：启动后的登录页进入密码登录；短信验证码登录，新手机号去设置密码，老用户存下用户和团队后进首页；
 * 注册时设置的密码可用于密码登录；同一手机号退出后再用密码或短信验证码登录回到同一账号；在设置里修改的密码可用于登录。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void loginButtonOpensPasswordLogin() {
        LoginAndRegisterActivity start = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        start.findViewById(R.id.common_activity_login_register_new_user_login).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        // The intent is taken from the shadow rather than a screen change, so the test builds the
        // password screen from it next.
        assertEquals(PassWordLoginFirstActivity.class.getName(), next.getComponent().getClassName());

        // Building from the recorded intent hands the password screen whatever extras the start
        // page put on it.
        PassWordLoginFirstActivity password = Robolectric.buildActivity(PassWordLoginFirstActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.common_activity_pass_word_login_first_input_phoneNum)).setText("13912345678");
        ((EditText) password.findViewById(R.id.common_activity_pass_word_login_first_input_passWord)).setText("12");
        // 密码不合规时不能登录
        assertFalse(password.findViewById(R.id.common_activity_pass_word_login_first_next).isEnabled());
        ((EditText) password.findViewById(R.id.common_activity_pass_word_login_first_input_passWord)).setText("abc12345");
        assertTrue(password.findViewById(R.id.common_activity_pass_word_login_first_next).isEnabled());
    }

    @Test
    public void smsLoginLinkKeepsTheAreaCode() {
        // The "+852" prefix extra is expected to reach the SMS login screen unchanged.
        PassWordLoginFirstActivity password = Robolectric.buildActivity(PassWordLoginFirstActivity.class,
                new Intent().putExtra("prefix", "+852")).setup().get();
        password.findViewById(R.id.common_activity_pass_word_login_first_authCode_login).performClick();
        Intent next = shadowOf(password).getNextStartedActivity();
        assertEquals(LoginFirstActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("+852", next.getStringExtra("prefix"));
    }

    @Test
    public void newPhoneGoesOnToSetAPassword() {
        // For a phone the backend has not seen, sign-in leads to the set-password screen flagged
        // as a registration, and a user id and token are already stored.
        Intent next = TestSupport.signIn(TestSupport.newPhone());
        assertEquals(SetLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_register", false));
        assertFalse(SharedUtils.getUserId().isEmpty());
        assertFalse(SharedUtils.getToken().isEmpty());
    }

    @Test
    public void smsCodeSignsAUserWithATeamInAndGoesHome() {
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        String userId = SharedUtils.getUserId();
        // The team is created while the user is signed in, and then stored data is cleared, so the
        // second sign-in goes through as a returning user who has a team.
        String teamId = TestSupport.createTeam("测试科技有限公司");
        SharedUtils.clearInfoWithoutUserInfoList();

        Intent home = TestSupport.signIn(phone);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(userId, SharedUtils.getUserId());
        assertEquals(phone, SharedUtils.getUserInfo().getPhoneNum());
        assertEquals(teamId, SharedUtils.getCompanyId());
        assertEquals("测试科技有限公司", SharedUtils.getCompanyName());
        // The stored department name is expected to equal the team name as well.
        assertEquals("测试科技有限公司", SharedUtils.getDepartmentName());
    }

    @Test
    public void passwordSetAtRegistrationSignsIn() {
        String phone = TestSupport.newPhone();
        Intent next = TestSupport.signIn(phone);
        String userId = SharedUtils.getUserId();
        SetLoginPasswordActivity set = Robolectric.buildActivity(SetLoginPasswordActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("abc12345");
        ((EditText) set.findViewById(R.id.et_password_again)).setText("abc12345");
        // The same password is entered twice, and the test waits for the next screen before it
        // clears stored data and signs in with that password.
        set.findViewById(R.id.btn_next).performClick();
        TestSupport.waitForStarted(set, 15000);
        SharedUtils.clearInfoWithoutUserInfoList();
        signInAgain(new Intent(), phone, "abc12345", userId);
    }

    @Test
    public void aPhoneSignsInAgainByPasswordAndBySmsCodeIntoTheSameAccount() {
        String phone = TestSupport.newPhone();
        String userId = signInOnThePasswordScreen(phone, "abc12345");

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout opens a confirmation dialog, and tv_close in it confirms; afterwards the
        // first-time password screen starts and the stored user id is the empty string.
        setting.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        Intent next = TestSupport.waitForStarted(setting, 15000);
        assertEquals(PassWordLoginFirstActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SharedUtils.getUserId());
        // The returned login screen is kept so that its SMS link starts the second sign-in.
        PassWordLoginFirstActivity login = signInAgain(next, phone, "abc12345", userId);

        // Stored data is cleared again, so the final check can only pass if the SMS sign-in stores
        // the user id itself.
        SharedUtils.clearInfoWithoutUserInfoList();
        login.findViewById(R.id.common_activity_pass_word_login_first_authCode_login).performClick();
        LoginFirstActivity sms = Robolectric.buildActivity(LoginFirstActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) sms.findViewById(R.id.common_activity_login_first_input_phoneNum)).setText(phone);
        // Pressing next on the SMS screen shows a security dialog whose WebView hosts the slider
        // check.
        sms.findViewById(R.id.common_activity_login_first_next).performClick();
        // The security check's page reports the slider passed through its bridge.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        ((SafeAuthDialog.AndroidToJs) shadowOf(page).getJavascriptInterface("app_to_android"))
                .success("{\"sessionId\":\"s1\",\"sig\":\"g1\",\"token\":\"t1\"}");
        InputVerifyActivity verify = Robolectric.buildActivity(InputVerifyActivity.class,
                TestSupport.waitForStarted(sms, 15000)).setup().get();
        // No button is pressed after the code is typed, so the test relies on entering the code
        // alone to start the sign-in.
        TestSupport.find(verify.findViewById(R.id.verification), EditText.class).setText("246810");
        TestSupport.waitUntil("the SMS sign-in", () -> userId.equals(SharedUtils.getUserId()));
    }

    @Test
    public void aPasswordChangedInSettingsSignsIn() {
        String phone = TestSupport.newPhone();
        String userId = signInOnThePasswordScreen(phone, "abc12345");

        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // The change screen is opened only after the account screen reports the password as set.
        TestSupport.waitUntil("the password shows as set",
                () -> "已设置".equals(TestSupport.textOf(security.getWindow().getDecorView(), R.id.tv_password)));
        security.findViewById(R.id.layout_password).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.et_oldpassword)).setText("abc12345");
        ((EditText) change.findViewById(R.id.et_password)).setText("xyz67890");
        ((EditText) change.findViewById(R.id.et_password_again)).setText("xyz67890");
        change.findViewById(R.id.btn_next).performClick();
        // A success toast is the sign that the change was accepted, and then the new password is
        // used to sign in again.
        TestSupport.waitUntil("the change", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        SharedUtils.clearInfoWithoutUserInfoList();
        signInAgain(new Intent(), phone, "xyz67890", userId);
    }

    @Test
    public void goingBackFromTheNewPasswordScreenLeavesIt() {
        // the hardware back key and the top bar's arrow each go back to the forgot-password screen, leaving this one
        SetChangePassWordActivity byKey = Robolectric.buildActivity(SetChangePassWordActivity.class).setup().get();
        // The back key is sent through onKeyDown with a matching ACTION_DOWN event, the same way
        // the system would deliver it.
        byKey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ForgetPassWordActivity.class.getName(),
                shadowOf(byKey).getNextStartedActivity().getComponent().getClassName());
        assertTrue(byKey.isFinishing());

        SetChangePassWordActivity byArrow = Robolectric.buildActivity(SetChangePassWordActivity.class).setup().get();
        // The top bar's left image is the arrow, and it has to behave like the back key: start the
        // forgot-password screen and finish this one.
        byArrow.findViewById(R.id.img_top_left).performClick();
        assertEquals(ForgetPassWordActivity.class.getName(),
                shadowOf(byArrow).getNextStartedActivity().getComponent().getClassName());
        assertTrue(byArrow.isFinishing());
    }

    /**
     * Signs the phone in on the password screen the sign-in page opens for a known number, which sends
     * CommonUtils.encodePsw of the password, and returns the stored user.
     */
    private static String signInOnThePasswordScreen(String phone, String password) {
        // The prefix here is "86" with no plus sign, given alongside the phone in the extras this
        // screen reads.
        PassWordLoginActivity login = Robolectric.buildActivity(PassWordLoginActivity.class,
                new Intent().putExtra("phone_num", phone).putExtra("prefix", "86")).setup().get();
        ((EditText) login.findViewById(R.id.common_activity_pass_word_login_input_passWord)).setText(password);
        login.findViewById(R.id.common_activity_pass_word_login_next).performClick();
        // The test waits for the screen that follows a successful sign-in before it reads the
        // stored id.
        TestSupport.waitForStarted(login, 15000);
        // The id stored by this sign-in is returned so later steps can check they reach the same
        // account.
        return SharedUtils.getUserId();
    }

    /**
     * Signs the phone in with the password on the password sign-in screen the intent opens, into the user's account.
     */
    private static PassWordLoginFirstActivity signInAgain(Intent intent, String phone, String password, String userId) {
        PassWordLoginFirstActivity login = Robolectric.buildActivity(PassWordLoginFirstActivity.class, intent)
                .setup().get();
        ((EditText) login.findViewById(R.id.common_activity_pass_word_login_first_input_phoneNum)).setText(phone);
        ((EditText) login.findViewById(R.id.common_activity_pass_word_login_first_input_passWord)).setText(password);
        login.findViewById(R.id.common_activity_pass_word_login_first_next).performClick();
        // The sign-in has fetched the user's info and opened home before the test goes on.
        TestSupport.waitUntil("the sign-in opens home", () -> {
            Intent started = shadowOf(login).getNextStartedActivity();
            return started != null && HomeActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // Reaching home alone is not enough: the stored id has to match the account the phone was
        // first signed into.
        assertEquals(userId, SharedUtils.getUserId());
        return login;
    }
}
