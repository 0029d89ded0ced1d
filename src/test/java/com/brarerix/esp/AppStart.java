package com.brarerix.esp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarerix.backend.BackendServer;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.login.passwordlogin.PassWordLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * README's start command: starts the backend stand-in, launches MainActivity as the launcher does,
 * waits past its two-second delay, opens the screen it starts and writes a PNG picture of that
 * screen to the file named by -Dapp.picture. With -Dapp.signIn=&lt;phone&gt; the phone first signs in
 * on the password sign-in screen, so the stored user leads MainActivity to the home screen.
 * Not named *Test: the normal test run leaves it out; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final String PASSWORD = "esp12345";

    @Test
    public void start() throws IOException {
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, BackendServer.start(0));
        String phone = System.getProperty("app.signIn", "").trim();
        if (!phone.isEmpty()) {
            signIn(phone);
        }

        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.brarerix.esp", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Intent next = waitForStarted(main, 10000);
        if (next == null) {
            throw new AssertionError("MainActivity opened nothing");
        }
        Activity screen = open(next);
        // Let the screen's first answers from the stand-in arrive before the picture.
        settle(3000);

        String picture = System.getProperty("app.picture", "").trim();
        if (!picture.isEmpty()) {
            writePicture(screen.getWindow().getDecorView(), new File(picture));
            System.out.println("AppStart: picture written to " + new File(picture).getAbsolutePath());
        }
        System.out.println("AppStart: reached " + screen.getClass().getName()
                + (phone.isEmpty() ? " (signed out)" : " (signed in as " + phone + ", user " + SharedUtils.getUserId() + ")"));
    }

    /**
     * Signs the phone in on the password sign-in screen (the screen the sign-in page opens for a
     * known phone number), with its own request against the stand-in, and waits until the screen
     * has stored the user and moved on.
     */
    private static void signIn(String phone) {
        Intent intent = new Intent().putExtra("phone_num", phone).putExtra("prefix", "86");
        PassWordLoginActivity login = Robolectric.buildActivity(PassWordLoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(com.brarerix.common.R.id.common_activity_pass_word_login_input_passWord)).setText(PASSWORD);
        login.findViewById(com.brarerix.common.R.id.common_activity_pass_word_login_next).performClick();
        if (waitForStarted(login, 15000) == null || SharedUtils.getUserId() == null || SharedUtils.getUserId().isEmpty()) {
            throw new AssertionError("Signing in " + phone + " did not finish");
        }
    }

    /**
     * Builds and sets up the screen. Its views are laid out once before it becomes visible, as the
     * first frame on a device comes before the first network answer: here the stand-in answers
     * within the same looper turn (the home screen's pager attaches its tabs on that layout).
     */
    private static Activity open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("No screen " + intent.getComponent(), e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent)
                .create().start().postCreate(null).resume();
        layout(controller.get().getWindow().getDecorView());
        return controller.visible().get();
    }

    private static void layout(View decor) {
        android.util.DisplayMetrics metrics = decor.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Runs the main looper (and real time, for the timers and network answers) until the activity
     * starts another, or the time is up.
     */
    private static Intent waitForStarted(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep();
        }
        return null;
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writePicture(View decor, File file) throws IOException {
        layout(decor);
        int width = decor.getWidth();
        int height = decor.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
