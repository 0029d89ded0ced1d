package com.belmetec.esp.repository;

import com.belmetec.esp.EspTestSupport;
import com.belmetec.esp.R;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.belmetec.esp.repository.repository.RepositoryActivity;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 知识库：收录的知识列在知识库列表里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RepositoryTest {

    @Before
    public void setUp() {
        EspTestSupport.startBackend();
        EspTestSupport.signIn(0);
    }

    @Test
    public void knowledgeIsListed() {
        String title = "企业用电报装流程" + System.nanoTime() % 100000;
        EspTestSupport.post("https://api.service.example/api-wes/wes/repository/addRepository",
                EspTestSupport.record("title", title));
        RepositoryActivity activity = Robolectric.buildActivity(RepositoryActivity.class).setup().get();
        EspTestSupport.waitForItem(activity, R.id.rv_list, RepositoryListBean::getTitle, title);
    }
}
