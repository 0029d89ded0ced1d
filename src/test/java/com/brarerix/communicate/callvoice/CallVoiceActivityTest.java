package com.brarerix.communicate.callvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
public class CallVoiceActivityTest {

    @Test
    public void callsAndClosesWhenTheCallServiceRefuses() {
        // As a chat starts a voice call: the callee and the caller's card sent with it.
        CustomContent caller = new CustomContent();
        caller.setNoticeTitle("李四");
        caller.setCompanyLogoUrl("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallVoiceActivity.class);
        intent.putExtra("id", "102");
        intent.putExtra("bean", caller);
        CallVoiceActivity activity = Robolectric.buildActivity(CallVoiceActivity.class, intent).setup().get();

        // The call was never connected: only the calling controls were shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_activity_call_voice_cancelLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.base_activity_answer_voice_underwayLayout).getVisibility());
        // The call service stand-in answers that no call can be made, and the screen ends the call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
