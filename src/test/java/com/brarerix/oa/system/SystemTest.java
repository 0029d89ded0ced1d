package com.brarerix.oa.system;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.oa.OaTestSupport;
import com.brarerix.oa.R;
import com.brarerix.oa.culture.institution.list.InsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 制度：制度页以公司名为副标题打开制度列表；没有制度时显示空页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SystemTest {

    @Before
    public void setUp() {
        OaTestSupport.startBackend();
        OaTestSupport.signIn();
    }

    @Test
    public void institutionListOpensUnderTheCompany() {
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        assertEquals("制度", ((TextView) system.findViewById(R.id.tv_title_top)).getText().toString());
        assertEquals("测试科技有限公司", ((TextView) system.findViewById(R.id.tv_company_name)).getText().toString());

        View list = OaTestSupport.fragmentOf(system, InsListFragment.class).getView();
        View refresh = list.findViewById(R.id.refreshLayout);
        OaTestSupport.waitUntil("the institutions are loaded", () -> refresh.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty).getVisibility());
    }
}
