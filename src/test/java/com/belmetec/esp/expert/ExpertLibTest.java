package com.belmetec.esp.expert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belmetec.esp.EspTestSupport;
import com.belmetec.esp.R;
import com.belmetec.esp.expert.expert.ExpertLibActivity;
import com.belmetec.esp.expert.expert_detail.ExpertDetailActivity;
import com.belmetec.esp.expert.model.ExpertListBean;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 专家库：平台的专家列在专家库里，点开进入该专家的详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ExpertLibTest {

    @Before
    public void setUp() {
        EspTestSupport.startBackend();
        EspTestSupport.signIn(1);
    }

    @Test
    public void expertIsListedAndOpensItsDetail() {
        String name = "李工" + System.nanoTime() % 100000;
        EspTestSupport.post("https://api.service.example/api-wes/admin/specialist/addSpecialist",
                EspTestSupport.record("specialistName", name, "specialistLevelName", "高级专家"));

        ExpertLibActivity activity = Robolectric.buildActivity(ExpertLibActivity.class).setup().get();
        ExpertListBean expert = EspTestSupport.waitForItem(activity, R.id.rv_list, ExpertListBean::getSpecialistName, name);

        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_list);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, adapter.getData().indexOf(expert));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(expert.getId(), opened.getStringExtra("id"));
    }
}
