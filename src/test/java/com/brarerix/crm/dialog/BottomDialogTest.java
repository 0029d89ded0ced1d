/*
 * Shows a BottomDialog with two rows on a bare activity, taps the second row, and checks both the
 * position passed to the listener and that the dialog has closed.
 */
package com.brarerix.crm.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Color;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 底部菜单：点一行时菜单关闭并报告是第几行。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BottomDialogTest {

    @Test
    public void tappedRowIsReportedAndTheMenuCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda record the position; it starts at -1 so that a listener
        // that is never called fails the equality check.
        int[] chosen = {-1};
        BottomDialog dialog = new BottomDialog(activity, Arrays.asList(
                new DialogItemBean("编辑", Color.BLUE),
                new DialogItemBean("删除", Color.RED)), position -> chosen[0] = position);
        dialog.show();
        TestSupport.clickRow(dialog.getWindow().getDecorView(), R.id.recyclerView, 1);

        assertEquals(1, chosen[0]);
        assertFalse(dialog.isShowing());
    }
}
