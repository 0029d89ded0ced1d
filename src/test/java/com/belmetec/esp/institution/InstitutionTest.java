/*
 * Robolectric tests for problem-solving groups: each test adds groups through the backend or the
 * create form, then checks the list, search, detail or saved record. setUp starts the backend and
 * signs in as team 1 before every test. The form test fills every field. It answers the member and
 * department pickers by calling the static listeners on JumpToOrganizationManage right after
 * tapping each field. It then reads the stored group back through keptGroup and reopens the form
 * with the saved id to check that an edit changes that same record.
 */
package com.belmetec.esp.institution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.institution.create.InstitutionCreateActivity;
import com.belmetec.esp.institution.detail.InstitutionDetailActivity;
import com.belmetec.esp.institution.list.InstitutionListActivity;
import com.belmetec.esp.institution.model.result.InstitutionListVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 组织机构：机构列在机构列表里，点开显示它的名称和牵头单位；按名称搜索只列匹配的机构；添加机构的表单
 * 保存它填的每一项，编辑时改的是那个机构。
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
        // Calls the list's item-click listener at the group's position, the same path a tap takes,
        // and then reads the intent it started.
        adapter.getOnItemClickListener().onItemClick(adapter, recyclerView, adapter.getData().indexOf(group));

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(InstitutionDetailActivity.class.getName(), opened.getComponent().getClassName());
        InstitutionDetailActivity detail = Robolectric.buildActivity(InstitutionDetailActivity.class, opened).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        TestSupport.waitUntil("the detail is shown", () -> name.equals(title.getText().toString()));
        // The lead unit is read only after the title has appeared, so the detail has loaded by
        // then.
        assertEquals("市发改委", ((TextView) detail.findViewById(R.id.tv_lead_unit)).getText().toString());
    }

    @Test
    public void anInstitutionWithoutAnAuthorizationTypeOpensItsDetail() {
        // The form lets 授权类别 be left empty.
        String id = TestSupport.post("https://api.service.example/api-wes/wes/problem/group/addGroup",
                TestSupport.record("groupName", "招商服务组", "leadingUnitName", "市商务局")).getAsJsonObject()
                .get("id").getAsString();
        InstitutionDetailActivity detail = Robolectric.buildActivity(InstitutionDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TestSupport.waitUntil("the detail is shown",
                () -> "市商务局".equals(((TextView) detail.findViewById(R.id.tv_lead_unit)).getText().toString()));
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
        // Typing in the search box is the only action taken; the wait passes once the adapter
        // holds just the one matching group.
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<InstitutionListVO.ListEntity, ?> adapter = (BaseQuickAdapter<InstitutionListVO.ListEntity, ?>)
                ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        TestSupport.waitUntil("only the searched group is listed", () -> adapter.getData().size() == 1
                && ("融资服务组" + n).equals(adapter.getData().get(0).getGroupName()));
    }

    @Test
    public void theFormKeepsEveryFieldAndItsEditUpdatesThatInstitution() {
        String name = "政策兑现组" + System.nanoTime() % 100000;
        // A new problem type is made so that the picker below can choose it; the test relies on it
        // being last in the question-type list.
        String typeId = TestSupport.post("https://api.service.example/api-wes/wes/problem/type/addProblemType",
                TestSupport.record("problemName", "政策兑现" + name)).getAsJsonObject().get("id").getAsString();
        InstitutionCreateActivity form = Robolectric.buildActivity(InstitutionCreateActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.tv_institution_title)).setText(name);
        form.findViewById(R.id.tv_authorization_type).performClick();
        // Index 1 of the authorization picker is what is later stored as roleType "2".
        TestSupport.submitLatestPicker(1);
        form.findViewById(R.id.tv_question_type).performClick();
        // settle lets the question-type picker open with its loaded choices before it is answered.
        TestSupport.settle();
        // The last index, the list size minus one, picks the type made above; its id is checked
        // against problemTypeIdList below.
        TestSupport.submitLatestPicker(TestSupport.listOf(TestSupport.get(EspUrl.QUESTION_TYPE_LIST)).size() - 1);
        // Each member field gets its own user id and name, so the saved lists can be told apart.
        pickMember(form, R.id.tv_group_leader, 11, "张组长");
        pickMember(form, R.id.tv_deputy_head, 12, "李副组长");
        pickMember(form, R.id.tv_other_members, 13, "王成员");
        pickMember(form, R.id.tv_contact_person, 14, "赵联系");
        pickUnit(form, R.id.tv_lead_unit, 21, "市发改委");
        pickUnit(form, R.id.tv_member_unit, 22, "市财政局");
        ((EditText) form.findViewById(R.id.tv_office_location)).setText("市民中心3楼");
        ((EditText) form.findViewById(R.id.tv_contact_phone)).setText("0571-88880000");
        ((EditText) form.findViewById(R.id.et_remark)).setText("每周一例会");
        TestSupport.clickBottomButton(form, R.id.btn_confirm);
        // Saving closes the form, so isFinishing marks that the save is done.
        TestSupport.waitUntil("the form is saved", form::isFinishing);

        JsonObject kept = keptGroup(name);
        assertEquals("2", kept.get("roleType").getAsString());
        // Only the first entry of each stored list is read; userName also checks that each member
        // list holds exactly one person.
        assertEquals(typeId, kept.getAsJsonArray("problemTypeIdList").get(0).getAsString());
        assertEquals("张组长", userName(kept.getAsJsonArray("groupLeaderList")));
        assertEquals("李副组长", userName(kept.getAsJsonArray("deputyGroupLeaderList")));
        assertEquals("王成员", userName(kept.getAsJsonArray("otherMemberList")));
        assertEquals("赵联系", userName(kept.getAsJsonArray("contactList")));
        assertEquals("市发改委", kept.getAsJsonObject("leadingUnit").get("orgName").getAsString());
        assertEquals("市财政局", kept.getAsJsonArray("orgList").get(0).getAsJsonObject().get("orgName").getAsString());
        assertEquals("市民中心3楼", kept.get("officeLocation").getAsString());
        assertEquals("0571-88880000", kept.get("contactNumber").getAsString());

        // Edit: the form opens with what was saved; only the remark is changed.
        InstitutionCreateActivity edit = Robolectric.buildActivity(InstitutionCreateActivity.class,
                new Intent().putExtra("id", kept.get("id").getAsString())).setup().get();
        EditText title = edit.findViewById(R.id.tv_institution_title);
        // Waiting for the title shows the edit form has loaded the saved group. Only the remark is
        // then changed, so the checks below show the untouched fields survive the save.
        TestSupport.waitUntil("the saved institution is shown", () -> name.equals(title.getText().toString()));
        ((EditText) edit.findViewById(R.id.et_remark)).setText("每周二例会");
        TestSupport.clickBottomButton(edit, R.id.btn_confirm);
        TestSupport.waitUntil("the edit is saved", edit::isFinishing);

        JsonObject edited = keptGroup(name);
        // The same id shows the edit changed the existing record; keptGroup would already fail if
        // a second group of this name had been added.
        assertEquals(kept.get("id").getAsString(), edited.get("id").getAsString());
        assertEquals("每周二例会", edited.get("remark").getAsString());
        assertEquals("市民中心3楼", edited.get("officeLocation").getAsString());
        assertEquals("市发改委", edited.getAsJsonObject("leadingUnit").get("orgName").getAsString());
        assertEquals("张组长", userName(edited.getAsJsonArray("groupLeaderList")));
    }

    @Test
    public void theListsAddButtonOpensTheInstitutionForm() {
        InstitutionListActivity list = Robolectric.buildActivity(InstitutionListActivity.class).setup().get();
        View add = list.findViewById(R.id.include_createImageView);
        // The add button appears only after the screen has set it visible, so the test waits
        // before tapping it.
        TestSupport.waitUntil("the add button shows", () -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        assertEquals(InstitutionCreateActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // settle runs the remaining work of the started screen before the test ends.
        TestSupport.settle();
    }

    /**
     * The one institution of that name the list keeps (fails when there are none or more).
     */
    private static JsonObject keptGroup(String name) {
        // Reads page 1 with size 1000 in one request, so a group placed beyond the first 1000
        // would not be found.
        JsonArray all = TestSupport.listOf(TestSupport.post(EspUrl.INSTITUTION_LIST, TestSupport.record("current", 1, "size", 1000)));
        JsonObject found = null;
        int count = 0;
        for (int i = 0; i < all.size(); i++) {
            JsonObject group = all.get(i).getAsJsonObject();
            // has() skips groups with no groupName, which would otherwise throw on getAsString.
            if (group.has("groupName") && name.equals(group.get("groupName").getAsString())) {
                found = group;
                count++;
            }
        }
        // Every match is counted, so both none and duplicates fail here; for example, two groups
        // with the name give a count of 2.
        assertEquals("institutions named " + name, 1, count);
        return found;
    }

    private static String userName(JsonArray people) {
        // A null list or any size other than one fails with "one person".
        assertTrue("one person", people != null && people.size() == 1);
        return people.get(0).getAsJsonObject().get("userName").getAsString();
    }

    /**
     * Taps the member field and answers its member picker with the one member, as the picker does.
     */
    private static void pickMember(InstitutionCreateActivity form, int viewId, long userId, String userName) {
        // The field is tapped first so the picker's answer goes to it; manyMemberListener then
        // gets a mutable list holding one member.
        form.findViewById(viewId).performClick();
        OrganizationMember member = TestSupport.member(userId, userName, TestSupport.newPhone(), 1, "综合部");
        JumpToOrganizationManage.manyMemberListener.selected(new ArrayList<>(Collections.singletonList(member)));
    }

    /**
     * Taps the unit field and answers its department picker with the one department, as the picker does.
     */
    private static void pickUnit(InstitutionCreateActivity form, int viewId, long orgId, String orgName) {
        form.findViewById(viewId).performClick();
        SingleTeamOrganization unit = new SingleTeamOrganization();
        unit.setOrganizationId(orgId);
        unit.setOrganizationName(orgName);
        // The team id is the signed-in company id parsed as a long; parseLong throws if that id is
        // not a number.
        unit.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        // manyDeptListener is called with a list holding just this one department.
        JumpToOrganizationManage.manyDeptListener.selected(Collections.singletonList(unit));
    }
}
