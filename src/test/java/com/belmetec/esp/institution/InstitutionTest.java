package com.belmetec.esp.institution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.institution.detail.InstitutionDetailActivity;
import com.belmetec.esp.institution.list.InstitutionListActivity;
import com.belmetec.esp.institution.model.result.InstitutionListVO;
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
 * 组织机构：机构列在机构列表里，点开显示它的名称和牵头单位；按名称搜索只列匹配的机构。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InstitutionTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam(1);
    }

    @Test
    public void institutionIsListedAndOpensItsDetail() {
        String name = "营商环境问题解决组" + System.nanoTime() % 100000;
        TestSupport.post("https://api.service.example/api-wes/wes/problem/group/addGroup",
                TestSupport.record("groupName", name, "leadingUnitName", "市发改委", "roleType", "1"));

        InstitutionListActivity list = Robolectric.buildActivity(InstitutionListActivity.class).setup().get();
        InstitutionListVO.ListEntity group = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recyclerView,
                InstitutionListVO.ListEntity::getGroupName, name);
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, recyclerView, adapter.getData().indexOf(group));

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(InstitutionDetailActivity.class.getName(), opened.getComponent().getClassName());
        InstitutionDetailActivity detail = Robolectric.buildActivity(InstitutionDetailActivity.class, opened).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        TestSupport.waitUntil("the detail is shown", () -> name.equals(title.getText().toString()));
        assertEquals("市发改委", ((TextView) detail.findViewById(R.id.tv_lead_unit)).getText().toString());
    }

    @Test
    public void searchListsOnlyMatchingGroups() {
        long n = System.nanoTime() % 100000;
        TestSupport.post("https://api.service.example/api-wes/wes/problem/group/addGroup",
                TestSupport.record("groupName", "用地保障组" + n, "leadingUnitName", "市自然资源局", "roleType", "1"));
        TestSupport.post("https://api.service.example/api-wes/wes/problem/group/addGroup",
                TestSupport.record("groupName", "融资服务组" + n, "leadingUnitName", "市金融局", "roleType", "1"));
        InstitutionListActivity list = Robolectric.buildActivity(InstitutionListActivity.class).setup().get();
        TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recyclerView,
                InstitutionListVO.ListEntity::getGroupName, "用地保障组" + n);

        ((BaseEditTextCanClear) list.findViewById(R.id.et_search)).getEditText().setText("融资服务组" + n);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<InstitutionListVO.ListEntity, ?> adapter = (BaseQuickAdapter<InstitutionListVO.ListEntity, ?>)
                ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        TestSupport.waitUntil("only the searched group is listed", () -> adapter.getData().size() == 1
                && ("融资服务组" + n).equals(adapter.getData().get(0).getGroupName()));
    }
}
