package com.belmetec.esp.blow_whistle;

import com.belmetec.esp.EspTestSupport;
import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.list.BlowWhistleListActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 吹哨人记录：企业提出、正在处理的问题诉求列在“处理中”里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BlowWhistleListTest {

    @Before
    public void setUp() {
        EspTestSupport.startBackend();
        EspTestSupport.signIn(0);
    }

    @Test
    public void matterInProgressIsListed() {
        String title = "项目环评审批进度咨询" + System.nanoTime() % 100000;
        EspTestSupport.post("https://api.service.example/api-wes/api/wes/item/addItem",
                EspTestSupport.record("itemTitle", title, "type", 6));
        BlowWhistleListActivity activity = Robolectric.buildActivity(BlowWhistleListActivity.class).setup().get();
        EspTestSupport.waitForItem(activity, R.id.recycler_view, ProblemMatterBean::getItemTitle, title);
    }
}
