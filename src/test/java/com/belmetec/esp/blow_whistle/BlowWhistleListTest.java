package com.belmetec.esp.blow_whistle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.blow_whistle.list.BlowWhistleListActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 诉求：企业的诉求列在“处理中”，按标题搜索，点开是它的详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BlowWhistleListTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void searchedMatterOpensItsDetail() {
        long n = System.nanoTime() % 100000;
        String title = "项目环评审批进度咨询" + n;
        TestSupport.post("https://api.service.example/api-wes/api/wes/item/addItem",
                TestSupport.record("itemTitle", title, "type", 6));
        TestSupport.post("https://api.service.example/api-wes/api/wes/item/addItem",
                TestSupport.record("itemTitle", "厂区周边道路照明不足" + n, "type", 6));
        BlowWhistleListActivity activity = Robolectric.buildActivity(BlowWhistleListActivity.class).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<ProblemMatterBean, ?> adapter = (BaseQuickAdapter<ProblemMatterBean, ?>) recyclerView.getAdapter();
        TestSupport.waitForItem(activity.getWindow().getDecorView(), R.id.recycler_view,
                ProblemMatterBean::getItemTitle, "厂区周边道路照明不足" + n);

        ((BaseEditTextCanClear) activity.findViewById(R.id.et_search)).getEditText().setText(title);
        TestSupport.waitUntil("only the searched matter is listed", () -> adapter.getData().size() == 1
                && title.equals(adapter.getData().get(0).getItemTitle()));

        adapter.getOnItemChildClickListener().onItemChildClick(adapter, recyclerView, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlowWhistleDetailActivity.class.getName(), opened.getComponent().getClassName());
        BlowWhistleDetailActivity detail = Robolectric.buildActivity(BlowWhistleDetailActivity.class, opened).setup().get();
        TextView name = detail.findViewById(R.id.tv_matter_name);
        TestSupport.waitUntil("the detail is shown", () -> title.equals(name.getText().toString()));
    }
}
