package com.belmetec.esp.policy;

import android.content.Intent;

import com.belmetec.esp.EspTestSupport;
import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.belmetec.esp.policy.policy_list_new.PolicyListNewActivity;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 政策：发布的政策列在政策列表里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PolicyListTest {

    @Before
    public void setUp() {
        EspTestSupport.startBackend();
        EspTestSupport.signIn(0);
    }

    @Test
    public void publishedPolicyIsListed() {
        String title = "中小企业稳岗补贴" + System.nanoTime() % 100000;
        EspTestSupport.post("https://api.service.example/api-wes/super/journalism/addJournalism",
                EspTestSupport.record("journalismTitle", title));
        Intent intent = new Intent().putExtra("title", "政策");
        PolicyListNewActivity activity = Robolectric.buildActivity(PolicyListNewActivity.class, intent).setup().get();
        EspTestSupport.waitForItem(activity, R.id.rv_list, PolicyListChildBean::getJournalismTitle, title);
    }
}
