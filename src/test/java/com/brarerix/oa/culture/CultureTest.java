package com.brarerix.oa.culture;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.oa.OaTestSupport;
import com.brarerix.oa.R;
import com.brarerix.oa.culture.culture.list.CultureListFragment;
import com.brarerix.oa.model.result.CultureTreeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 企业文化：后台发布的文化内容列在文化页上，列表代替空页面显示。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CultureTest {

    @Before
    public void setUp() {
        OaTestSupport.startBackend();
        OaTestSupport.signIn();
    }

    @Test
    public void publishedCultureIsListed() {
        String name = "诚信经营" + System.nanoTime() % 100000;
        JsonObject culture = new JsonObject();
        culture.addProperty("cultureName", name);
        culture.addProperty("cultureContent", "以诚待客，以信立业");
        culture.addProperty("releaseUserName", "王主任");
        // Culture content is published from the web console; this keeps one as it does.
        OaTestSupport.post("/api-culture/v1/oa/culture/addCulture", culture);

        CultureNewActivity page = Robolectric.buildActivity(CultureNewActivity.class).setup().get();
        View list = OaTestSupport.fragmentOf(page, CultureListFragment.class).getView();
        BaseQuickAdapter<?, ?> adapter = OaTestSupport.adapterOf(list, R.id.rv_culture);
        OaTestSupport.waitUntil("the culture is listed", () -> {
            for (Object row : adapter.getData()) {
                if (name.equals(((CultureTreeData.CultureClassifyTreeListBean.CultureListBean) row).getCultureName())) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(View.GONE, list.findViewById(R.id.layout_empty).getVisibility());
    }
}
