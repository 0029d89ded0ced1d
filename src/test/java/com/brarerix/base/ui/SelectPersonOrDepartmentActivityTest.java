/*
 * Opens SelectPersonOrDepartmentActivity in edit mode with a JSON list of PersonOrDepartmentBean
 * in the list extra, then reads back the JSON list it sets as its result. One test removes an
 * entry through the adapter's child-click listener and leaves by the back arrow. The other presses
 * back twice, as a held key repeats, without removing anything. Both parse the result's list extra
 * with Gson and the same TypeToken shape used on the way in.
 */
package com.brarerix.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelectPersonOrDepartmentActivityTest {

    @Test
    public void returnsThePeopleLeftAfterEditing() {
        // The two entries differ in their last argument; the result is checked by id and name
        // alone.
        PersonOrDepartmentBean zhang = new PersonOrDepartmentBean("101", "张三", "", 2);
        PersonOrDepartmentBean sales = new PersonOrDepartmentBean("7", "销售部", "", 1);
        // As BaseUtils.jumpToAllPersonOrDepartmentActivity opens it for editing a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPersonOrDepartmentActivity.class);
        intent.putExtra("title", "抄送人");
        intent.putExtra("type", 0);
        intent.putExtra("is_can_edit", true);
        // The list travels as a JSON string, so the result must be parsed back the same way.
        intent.putExtra("list", new Gson().toJson(Arrays.asList(zhang, sales)));
        SelectPersonOrDepartmentActivity activity =
                Robolectric.buildActivity(SelectPersonOrDepartmentActivity.class, intent).setup().get();

        RecyclerView recyclerView = activity.findViewById(R.id.rv_person);
        // A raw BaseQuickAdapter is enough, since only its data and its listener are used.
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        // The two people and the trailing add cell.
        assertEquals(3, adapter.getData().size());

        // Remove 张三 with his delete badge, then leave with the back arrow.
        View delete = new View(activity);
        // The listener gets only the clicked view and a position, so a new View with the badge's
        // id at position 0 removes the first entry.
        delete.setId(R.id.img_delete);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, delete, 0);
        // The back arrow must both set the result and finish the activity; the asserts below check
        // each.
        activity.findViewById(R.id.img_top_left).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<PersonOrDepartmentBean> result = new Gson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra("list"),
                new TypeToken<List<PersonOrDepartmentBean>>() {
                }.getType());
        // One of the two entries is left; the trailing add cell is not part of the result.
        assertEquals(1, result.size());
        assertEquals("7", result.get(0).getId());
        assertEquals("销售部", result.get(0).getName());
    }

    @Test
    public void holdingBackReturnsEveryone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPersonOrDepartmentActivity.class);
        intent.putExtra("title", "抄送人");
        intent.putExtra("type", 0);
        intent.putExtra("is_can_edit", true);
        intent.putExtra("list", new Gson().toJson(Arrays.asList(
                new PersonOrDepartmentBean("101", "张三", "", 2), new PersonOrDepartmentBean("7", "销售部", "", 1))));
        SelectPersonOrDepartmentActivity activity =
                Robolectric.buildActivity(SelectPersonOrDepartmentActivity.class, intent).setup().get();

        // A held back key repeats its key-down before the release.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, down);
        // changeTimeRepeat copies the key-down with a time 500 later and a repeat count of 1, as a
        // held key reports.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(down, down.getEventTime() + 500, 1));

        List<PersonOrDepartmentBean> result = new Gson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra("list"),
                new TypeToken<List<PersonOrDepartmentBean>>() {
                }.getType());
        // Both entries come back, so neither key-down removed anything.
        assertEquals(2, result.size());
    }
}
