package com.brarerix.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brarerix.ModuleSelect;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonTestSupport;
import com.brarerix.common.R;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.common.login.loginAndRegister.LoginAndRegisterActivity;
import com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity;
import com.brarerix.common.login.set_login_password.SetLoginPasswordActivity;
import com.brarerix.common.widget.VerifyCodeView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录：启动后的登录页进入密码登录；输入短信验证码后通过后台登录，并把用户、团队存入 SharedUtils；
 * 注册时设置的密码可用于密码登录，密码不对时登录被拒。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginTest {

    @Before
    public void setUp() {
        CommonTestSupport.startBackend();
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
    public void smsCodeSignsInAndStoresTheUserAndTeam() {
        // The account and its team exist already (signed up before).
        String teamId = CommonTestSupport.signIn();
        String phone = phoneOfSignedInUser();
        SharedUtils.clearInfoWithoutUserInfoList();
        SharedUtils.saveUserId("");

        InputVerifyActivity verify = Robolectric.buildActivity(InputVerifyActivity.class,
                new Intent().putExtra("phone_num", phone).putExtra("prefix", "+86")).setup().get();
        typeCode(verify, "123456");

        CommonTestSupport.waitUntil("the team is stored", () -> teamId.equals(SharedUtils.getCompanyId()));
        assertEquals(CommonTestSupport.userId(), SharedUtils.getUserId());
        assertFalse(SharedUtils.getToken().isEmpty());
        UserInfo user = SharedUtils.getUserInfo();
        assertEquals(phone, user.getPhoneNum());
        assertEquals("测试科技有限公司", SharedUtils.getCompanyName());
        assertEquals("测试科技有限公司", SharedUtils.getDepartmentName());
        if (ModuleSelect.selectHomeActivity() != null) {
            Intent home = shadowOf(verify).getNextStartedActivity();
            assertEquals(ModuleSelect.selectHomeActivity().getName(), home.getComponent().getClassName());
        }
    }

    @Test
    public void newPhoneGoesOnToSetAPassword() {
        String phone = "137" + String.valueOf(System.nanoTime()).substring(0, 8);
        InputVerifyActivity verify = Robolectric.buildActivity(InputVerifyActivity.class,
                new Intent().putExtra("phone_num", phone).putExtra("prefix", "+86")).setup().get();
        typeCode(verify, "654321");

        CommonTestSupport.waitUntil("the password screen opens", () -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(SetLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_register", false));
        assertNotNull(SharedUtils.getUserId());
    }

    @Test
    public void passwordSetAtRegistrationSignsInAndAWrongOneIsRefused() {
        CommonTestSupport.signIn();
        String phone = phoneOfSignedInUser();
        SetLoginPasswordActivity set = Robolectric.buildActivity(SetLoginPasswordActivity.class, new Intent()
                .putExtra("is_register", true).putExtra("phone_num", phone).putExtra("prefix", "+86")).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("abc12345");
        ((EditText) set.findViewById(R.id.et_password_again)).setText("abc12345");
        set.findViewById(R.id.btn_next).performClick();
        CommonTestSupport.waitUntil("the password is kept", () -> !CommonTestSupport.post(
                "/api-sso/api/security/isBlankPwd", new JsonObject()).getAsBoolean());
        SharedUtils.saveUserId("");

        PassWordLoginFirstActivity login = Robolectric.buildActivity(PassWordLoginFirstActivity.class).setup().get();
        EditText password = login.findViewById(R.id.common_activity_pass_word_login_first_input_passWord);
        ((EditText) login.findViewById(R.id.common_activity_pass_word_login_first_input_phoneNum)).setText(phone);
        password.setText("abc99999");
        login.findViewById(R.id.common_activity_pass_word_login_first_next).performClick();
        CommonTestSupport.waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharedUtils.getUserId());

        password.setText("abc12345");
        login.findViewById(R.id.common_activity_pass_word_login_first_next).performClick();
        CommonTestSupport.waitUntil("the sign-in", () -> CommonTestSupport.userId().equals(SharedUtils.getUserId()));
    }

    private static void typeCode(InputVerifyActivity verify, String code) {
        VerifyCodeView codeView = verify.findViewById(R.id.verification);
        CommonTestSupport.find(codeView, EditText.class).setText(code);
    }

    private static String phoneOfSignedInUser() {
        JsonObject info = CommonTestSupport.post("/api-sso/api/user/queryInfo", new JsonObject()).getAsJsonObject();
        return info.getAsJsonObject("userInfo").get("userPhone").getAsString();
    }
}
