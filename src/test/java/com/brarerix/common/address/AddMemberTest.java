package com.brarerix.common.address;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.address.addressadduser.AddressAddUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 通讯录添加成员：姓名须为 2-6 个汉字、手机号须合规、须选所属部门，否则不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddMemberTest {

    @Test
    public void memberFormIsChecked() {
        TestSupport.startBackend();
        String teamId = TestSupport.signInWithTeam();
        AddressAddUserActivity add = Robolectric.buildActivity(AddressAddUserActivity.class,
                new Intent().putExtra("teamId", teamId)).setup().get();
        EditText name = add.findViewById(R.id.et_user_name);
        EditText phone = add.findViewById(R.id.et_user_phone);

        name.setText("Tom");
        add.findViewById(R.id.tv_top_right).performClick();
        assertEquals("姓名只允许输入汉字", ShadowToast.getTextOfLatestToast());

        name.setText("周小明");
        phone.setText("1234");
        add.findViewById(R.id.tv_top_right).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        phone.setText("13912345678");
        add.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请选择所属部门", ShadowToast.getTextOfLatestToast());
    }
}
