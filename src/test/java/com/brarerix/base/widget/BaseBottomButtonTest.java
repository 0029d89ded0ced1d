package com.brarerix.base.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import com.brarerix.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseBottomButtonTest {

    @Test
    public void inflatesItsLayoutAndForwardsTheTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        BaseBottomButton bottom = new BaseBottomButton(activity);
        Button button = bottom.findViewById(R.id.button);
        assertEquals(activity.getString(R.string.base_confirm), button.getText().toString());

        int[] taps = {0};
        bottom.buttonText("提交").setBtnOnClickListener(() -> taps[0]++);
        button.performClick();
        assertEquals("提交", button.getText().toString());
        assertEquals(1, taps[0]);
    }
}
