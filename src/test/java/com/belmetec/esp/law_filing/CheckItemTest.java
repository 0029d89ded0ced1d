/*
 * Robolectric test of the check item screen against a backend with a signed-in user who belongs to
 * a team. The test adds an item through the screen's add controls, waits until the adapter's data
 * holds it, ticks its row and confirms, then reads the result the activity sets for its caller.
 * positionOf looks the item up by name in the adapter's data, so the row is found wherever the
 * server places it, and the nanoTime suffix keeps the name distinct from items left by earlier
 * runs.
 */
package com.belmetec.esp.law_filing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.check_item.CheckItemActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 执法报备的检查项：新增的检查项出现在列表里，勾选后随“确定”交回报备页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CheckItemTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam(1);
    }

    @Test
    public void addedItemIsListedAndReturnedWhenChecked() {
        String name = "消防通道" + System.nanoTime() % 100000;
        CheckItemActivity activity = Robolectric.buildActivity(CheckItemActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.check_item_rv);
        // The list's own first load answers before the add, so that its late answer cannot replace the new item.
        TestSupport.settle();

        activity.findViewById(R.id.add_check_item_iv).performClick();
        ((EditText) activity.findViewById(R.id.item_content_et)).setText(name);
        activity.findViewById(R.id.add_check_item_bt).performClick();
        // positionOf returns -1 until the added item has reached the adapter, so this polls until
        // the server's answer is shown.
        TestSupport.waitUntil("the new item is listed", () -> positionOf(list, name) >= 0);

        // Lay out the rows, then tick the new item and confirm.
        list.measure(0, 0);
        // RecyclerView creates view holders only after it is measured and laid out; a
        // 5000-pixel-tall layout leaves room for the rows, so findViewHolderForAdapterPosition
        // finds a holder for the new row.
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(positionOf(list, name));
        // The click goes to the whole row, not the checkbox, and the next assertion expects that
        // click to tick the row's checkbox.
        row.itemView.performClick();
        assertEquals(true, ((CheckBox) row.itemView.findViewById(R.id.item_cb)).isChecked());
        // Confirming is expected to end the screen with RESULT_OK and the ticked names under the
        // CHECK_ITEM_LIST extra.
        activity.findViewById(R.id.tv_top_right).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<String> chosen = shadow.getResultIntent().getStringArrayListExtra("CHECK_ITEM_LIST");
        // Only the new item was ticked, so the returned list must hold exactly that one name.
        assertEquals(Collections.singletonList(name), chosen);
    }

    /**
     * Scans the CheckItemAdapter's data in order and returns the index of the first item whose
     * name matches, or -1 when none does.
     */
    private static int positionOf(RecyclerView list, String name) {
        com.belmetec.esp.law_filing.check_item.CheckItemAdapter adapter =
                (com.belmetec.esp.law_filing.check_item.CheckItemAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(adapter.getData().get(i).getItemName())) {
                return i;
            }
        }
        return -1;
    }
}
