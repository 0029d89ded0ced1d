package com.brarerix.common.create_team;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.TestSupport;
import com.brarerix.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 创建团队：名称必填且至少 2 个字，行业须选择，缺一项不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CreateTeamTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
    }

    @Test
    public void requiredFieldsAreChecked() {
        CreateTeamNewActivity create = Robolectric.buildActivity(CreateTeamNewActivity.class).setup().get();
        EditText name = create.findViewById(R.id.et_team_name);
        create.findViewById(R.id.button).performClick();
        assertEquals("请输入团队名称", ShadowToast.getTextOfLatestToast());

        name.setText("A");
        create.findViewById(R.id.button).performClick();
        assertEquals("请输入2个字以上的团队名称", ShadowToast.getTextOfLatestToast());

        name.setText("青禾农业科技");
        create.findViewById(R.id.button).performClick();
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
    }
}
