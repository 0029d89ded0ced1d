package com.brarerix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhotoActivityTest {

    @Test
    public void showsTheTappedPhotoAndCountsThePages() {
        // As BaseUtils.jump2PhotoActivity opens it: the photos and the tapped position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        intent.putStringArrayListExtra("image_list", new ArrayList<>(Arrays.asList(
                "/sdcard/DCIM/Camera/1.jpg", "/sdcard/DCIM/Camera/2.jpg", "/sdcard/DCIM/Camera/3.jpg")));
        intent.putExtra("position", 1);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.vp_photo_pager);
        TextView index = activity.findViewById(R.id.tv_index);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());

        pager.setCurrentItem(2, false);
        assertEquals("3/3", index.getText().toString());
    }
}
