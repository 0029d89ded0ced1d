package com.brarerix.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.loginAndRegister.LoginAndRegisterActivity;
import com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity;
import com.brarerix.common.login.set_login_password.SetLoginPasswordActivity;
import com.brarerix.esp.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 登录：启动后的登录页进入密码登录；短信验证码登录，新手机号去设置密码，老用户存下用户和团队后进首页；
 * 注册时设置的密码可用于密码登录。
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
        assertEquals(PassWordLoginFirstActivity.class.getName(), next.getComponent().getClassName());

        PassWordLoginFirstActivity password = Robolectric.buildActivity(PassWordLoginFirstActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.common_activity_pass_word_login_first_input_phoneNum)).setText("13912345678");
        ((EditText) password.findViewById(R.id.common_activity_pass_word_login_first_input_passWord)).setText("12");
        // 密码不合规时不能登录
        assertFalse(password.findViewById(R.id.common_activity_pass_word_login_first_next).isEnabled());
        ((EditText) password.findViewById(R.id.common_activity_pass_word_login_first_input_passWord)).setText("abc12345");
        assertTrue(password.findViewById(R.id.common_activity_pass_word_login_first_next).isEnabled());
    }

    @Test
    public void newPhoneGoesOnToSetAPassword() {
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
        String teamId = TestSupport.createTeam("测试科技有限公司");
        SharedUtils.clearInfoWithoutUserInfoList();

        Intent home = TestSupport.signIn(phone);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(userId, SharedUtils.getUserId());
        assertEquals(phone, SharedUtils.getUserInfo().getPhoneNum());
        assertEquals(teamId, SharedUtils.getCompanyId());
        assertEquals("测试科技有限公司", SharedUtils.getCompanyName());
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
        set.findViewById(R.id.btn_next).performClick();
        TestSupport.waitForStarted(set, 15000);
        SharedUtils.clearInfoWithoutUserInfoList();

        PassWordLoginFirstActivity login = Robolectric.buildActivity(PassWordLoginFirstActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.common_activity_pass_word_login_first_input_phoneNum)).setText(phone);
        ((EditText) login.findViewById(R.id.common_activity_pass_word_login_first_input_passWord)).setText("abc12345");
        login.findViewById(R.id.common_activity_pass_word_login_first_next).performClick();
        TestSupport.waitUntil("the sign-in", () -> userId.equals(SharedUtils.getUserId()));
    }
}
