package com.brarerix.oa.culture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.oa.R;
import com.brarerix.oa.culture.culture.list.CultureListFragment;
import com.brarerix.oa.model.result.CultureTreeData;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 企业文化：后台发布的文化内容带着签发部门列在文化页上，列表代替空页面显示。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CultureTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void publishedCultureIsListed() {
        String name = "诚信经营" + System.nanoTime() % 100000;
        // Culture content is published from the web console; this keeps one as it does.
        TestSupport.post("/api-culture/v1/oa/culture/addCulture", TestSupport.record("cultureName", name,
                "cultureContent", "以诚待客，以信立业", "releaseUserName", "王主任"));

        CultureNewActivity page = Robolectric.buildActivity(CultureNewActivity.class).setup().get();
        View list = TestSupport.fragmentOf(page, CultureListFragment.class).getView();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list, R.id.rv_culture);
        TestSupport.waitUntil("the culture is listed",
                () -> TestSupport.indexOf(adapter,
                        CultureTreeData.CultureClassifyTreeListBean.CultureListBean::getCultureName, name) >= 0);
        assertEquals(View.GONE, list.findViewById(R.id.layout_empty).getVisibility());
        // Its form names no department: it is issued by its publisher's, the company itself.
        // its row, after the list's header
        int row = 1 + TestSupport.indexOf(adapter,
                CultureTreeData.CultureClassifyTreeListBean.CultureListBean::getCultureName, name);
        assertEquals("签发部门：测试科技有限公司", TestSupport.textOf(TestSupport.rowAt(list, R.id.rv_culture, row),
                R.id.tv_sign_dept));

        // Its search row holds the box and is on the screen at 720×1280; tapping the row opens the box for typing.
        TestSupport.layout(page.getWindow().getDecorView());
        View search = list.findViewById(R.id.ll_search);
        assertTrue("the search row is on the screen", TestSupport.onScreen(search));
        search.performClick();
        assertTrue("the box takes the typing", search.findViewById(R.id.et_search).isFocused());
    }
}
