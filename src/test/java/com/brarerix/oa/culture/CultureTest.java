package com.brarerix.oa.culture;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.oa.OaTestSupport;
import com.brarerix.oa.R;
import com.brarerix.oa.culture.culture.list.CultureListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 企业文化：还没有发布任何文化内容时，文化页显示空页面而不是列表。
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
    public void withoutContentTheEmptyPageIsShown() {
        CultureNewActivity culture = Robolectric.buildActivity(CultureNewActivity.class).setup().get();
        View list = OaTestSupport.fragmentOf(culture, CultureListFragment.class).getView();
        View refresh = list.findViewById(R.id.refreshLayout);
        OaTestSupport.waitUntil("the culture page is loaded", () -> refresh.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty).getVisibility());
    }
}
