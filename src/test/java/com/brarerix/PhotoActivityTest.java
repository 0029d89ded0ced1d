/*
 * Checks the photo viewer. It opens on the tapped photo with a page label that follows the pager,
 * and its menu saves the photo currently shown. The first test passes three paths and the tapped
 * position. The second writes five small PNGs to the cache, prepares the camera folder and storage
 * permissions, moves to the fourth page, waits for the images to load, then chooses the first menu
 * entry and reads the toast.
 */
package com.brarerix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhotoActivityTest {

    @Test
    public void showsTheTappedPhotoAndCountsThePages() {
        // As BaseUtils.jump2PhotoActivity opens it: the photos and the tapped position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        // image_list is read as a list of paths, one pager page for each.
        intent.putStringArrayListExtra("image_list", new ArrayList<>(Arrays.asList(
                "/sdcard/DCIM/Camera/1.jpg", "/sdcard/DCIM/Camera/2.jpg", "/sdcard/DCIM/Camera/3.jpg")));
        // The position is zero-based, so 1 is the second photo.
        intent.putExtra("position", 1);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.vp_photo_pager);
        TextView index = activity.findViewById(R.id.tv_index);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The label is one-based: page 1 of 3 shows as 2/3.
        assertEquals("2/3", index.getText().toString());

        // Passing false turns the page without smooth scrolling, so the label can be read straight
        // away.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", index.getText().toString());
    }

    @Test
    public void savesThePhotoSwipedToPastTheThird() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        // Each file is a 2×1 bitmap with a red and a blue pixel, compressed to PNG at quality 100.
        for (int i = 0; i < 5; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(photo.getPath());
        }
        // the phone's camera folder, where the screen saves
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        // Granting both storage permissions lets the save go ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        intent.putStringArrayListExtra("image_list", photos);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_photo_pager);
        // Index 3 is the fourth of the five photos.
        pager.setCurrentItem(3, false);
        // The images load asynchronously; each page the pager holds, which includes neighbours of
        // the current one, must have its drawable before saving.
        TestSupport.waitUntil("the photos", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i)).getDrawable() == null) return false;
            }
            return true;
        });

        activity.findViewById(R.id.img_more).performClick();
        // The menu is an AlertDialog list, and item 0 is the entry the test uses to save.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        // Waits for any toast, whose text is then checked as the save's confirmation.
        TestSupport.waitUntil("the save", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
