package com.brarerix.communicate.callvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.CustomContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CallVideoActivityTest {

    @Test
    public void showsTheCalleeAndClosesWhenTheCallServiceRefuses() {
        // As a chat starts a video call: the callee and the card sent with the call.
        CustomContent callee = new CustomContent();
        callee.setNoticeTitle("王五");
        callee.setCompanyLogoUrl("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallVideoActivity.class);
        intent.putExtra("id", "103");
        intent.putExtra("bean", callee);
        CallVideoActivity activity = Robolectric.buildActivity(CallVideoActivity.class, intent).setup().get();

        // Calling: the callee's name and the hang-up button show; the in-call controls never do.
        TextView name = activity.findViewById(R.id.base_activity_call_video_to_userName);
        assertEquals("王五", name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_activity_call_video_ago).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.base_activity_call_video_later).getVisibility());
        // The call service stand-in answers that no call can be made, and the screen ends the call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
