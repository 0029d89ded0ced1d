package com.belmetec.esp.depend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.create.CreateDependSettingActivity;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.detail.DependCurrentDetailActivity;
import com.belmetec.esp.depend.government.depend_setting.model.request.CreateDependGroupDTO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 依存企业设置：新建的服务小组保存后表单关闭，打开的是这个小组的详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DependSettingTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        TestSupport.createTeam("县营商环境服务中心", 2);
    }

    @Test
    public void aSavedGroupClosesTheFormAndOpensItsDetail() {
        CreateDependSettingActivity form = Robolectric.buildActivity(CreateDependSettingActivity.class).setup().get();
        CreateDependGroupDTO group = new CreateDependGroupDTO();
        group.setCompanyIds(Collections.singletonList("8801"));
        group.setStartDate("2030-01-01");
        group.setEndDate("2030-12-31");
        group.setRemark("一季度走访重点企业");
        form.mPresenter.newGroup(group);
        TestSupport.waitUntil("the form closes", form::isFinishing);

        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(DependCurrentDetailActivity.class.getName(), opened.getComponent().getClassName());
        DependCurrentDetailActivity detail = Robolectric.buildActivity(DependCurrentDetailActivity.class, opened).setup().get();
        TextView remark = detail.findViewById(R.id.tv_remake);
        TestSupport.waitUntil("the group is shown", () -> "一季度走访重点企业".equals(remark.getText().toString()));
    }
}
