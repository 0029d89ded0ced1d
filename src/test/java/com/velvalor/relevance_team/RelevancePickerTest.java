package com.velvalor.relevance_team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.organization.model.OrganizationMember;
import com.velvalor.PickerTestSupport;
import com.velvalor.R;
import com.velvalor.relevance_team.relevance_select_single_member.RelevanceSelectSingleMemberActivity;
import com.velvalor.search.many_team_single_member_search.ManyTeamSingleMemberSearchActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 关联团队选单人：从搜索里点中的成员交给调用方，选择页随之关闭。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RelevancePickerTest {

    private PickerTestSupport.Picks picks;

    @Before
    public void setUp() {
        PickerTestSupport.startBackend();
        PickerTestSupport.signIn();
        picks = new PickerTestSupport.Picks().register();
    }

    @After
    public void tearDown() {
        picks.unregister();
    }

    @Test
    public void memberFoundInSearchIsPicked() {
        RelevanceSelectSingleMemberActivity picker = Robolectric.buildActivity(RelevanceSelectSingleMemberActivity.class)
                .setup().get();
        PickerTestSupport.settle();
        picker.findViewById(R.id.include_search).performClick();
        Intent started = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(ManyTeamSingleMemberSearchActivity.class.getName(), started.getComponent().getClassName());

        // The search gets the members of the linked teams from the picker.
        ArrayList<OrganizationMember> members = new ArrayList<>();
        members.add(PickerTestSupport.member(101L, "张三", "13800000001", 31L, "研发部"));
        members.add(PickerTestSupport.member(103L, "李四", "13800000003", 31L, "研发部"));
        ManyTeamSingleMemberSearchActivity search = Robolectric.buildActivity(ManyTeamSingleMemberSearchActivity.class,
                new Intent(started).putExtra("id", 0L).putParcelableArrayListExtra("all_member_list", members))
                .setup().get();
        ((EditText) search.findViewById(R.id.include_input_searchContent)).setText("李");
        PickerTestSupport.clickRow(search.getWindow().getDecorView(),
                R.id.activity_many_team_single_member_search_recyclerView, 0);
        assertTrue(search.isFinishing());

        shadowOf(picker).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        OrganizationMember picked = (OrganizationMember) picks.last(EventBusType.SINGLE_TEAM_SINGLE_PERSON);
        assertEquals("李四", picked.getUserName());
        assertTrue(picker.isFinishing());
    }
}
