package com.belmetec.esp.green_through_train;

import com.belmetec.esp.EspTestSupport;
import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.company.feedback_list.FeedBackListActivity;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 直通车：企业反馈过的问题列在“我的反馈”里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FeedBackListTest {

    @Before
    public void setUp() {
        EspTestSupport.startBackend();
        EspTestSupport.signIn(0);
    }

    @Test
    public void feedbackIsListed() {
        String title = "厂区门口道路积水" + System.nanoTime() % 100000;
        EspTestSupport.post("https://api.service.example/api-wes/wes/throughTrain/addMatter",
                EspTestSupport.record("title", title, "userId", EspTestSupport.USER_ID));
        FeedBackListActivity activity = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        EspTestSupport.waitForItem(activity, R.id.recyclerView, MatterListVO.ListEntity::getTitle, title);
    }
}
