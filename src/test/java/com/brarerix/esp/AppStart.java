package com.brarerix.esp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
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

/**
 * README's start command: starts the backend stand-in, launches MainActivity as the launcher does,
 * waits past its two-second delay, opens the screen it starts and writes a PNG picture of that
 * screen to the file named by -Dapp.picture. With -Dapp.signIn=&lt;phone&gt; the phone first signs in
 * on the password sign-in screen (its own request, against the stand-in), so that the stored user
 * leads MainActivity to the home screen. Not named *Test: the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        TestSupport.startBackend();
        String phone = System.getProperty("app.signIn", "").trim();
        if (!phone.isEmpty()) {
            signIn(phone);
        }

        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.brarerix.esp", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Intent next = TestSupport.waitForStarted(main, 10000);
        Activity screen = TestSupport.show(next);
        // The screen's first answers from the stand-in arrive before the picture is taken.
        TestSupport.settle(3000);

        String picture = System.getProperty("app.picture", "").trim();
        if (!picture.isEmpty()) {
            writePicture(screen.getWindow().getDecorView(), new File(picture));
            System.out.println("AppStart: picture of the screen written to " + new File(picture).getAbsolutePath());
        }
        System.out.println("AppStart: reached " + screen.getClass().getName()
                + (phone.isEmpty() ? " (signed out)" : " (signed in as " + phone + ", user " + SharedUtils.getUserId() + ")"));
    }

    /**
     * Signs the phone in on the password sign-in screen (the one the sign-in page opens for a
     * phone number) and waits until the screen has stored the user and moved on.
     */
    private static void signIn(String phone) {
        Intent intent = new Intent().putExtra("phone_num", phone).putExtra("prefix", "86");
        PassWordLoginActivity login = Robolectric.buildActivity(PassWordLoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(com.brarerix.common.R.id.common_activity_pass_word_login_input_passWord)).setText("esp12345");
        login.findViewById(com.brarerix.common.R.id.common_activity_pass_word_login_next).performClick();
        TestSupport.waitForStarted(login, 15000);
        if (SharedUtils.getUserId() == null || SharedUtils.getUserId().isEmpty()) {
            throw new AssertionError("Signing in " + phone + " stored no user");
        }
    }

    private static void writePicture(View decor, File file) throws IOException {
        TestSupport.layout(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
