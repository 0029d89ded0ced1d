package com.brarerix.pes.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.pes.PesTestSupport;
import com.brarerix.pes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 监控：标题取调用方给的，没有时为“实时监控”；返回键关闭页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MonitorTest {

    @Test
    public void titleComesFromTheCaller() {
        PesTestSupport.signIn();
        MonitorActivity named = Robolectric.buildActivity(MonitorActivity.class,
                new Intent().putExtra("title", "安全监控")).setup().get();
        assertEquals("安全监控", ((TextView) named.findViewById(R.id.tv_title_top)).getText().toString());

        MonitorActivity plain = Robolectric.buildActivity(MonitorActivity.class).setup().get();
        assertEquals("实时监控", ((TextView) plain.findViewById(R.id.tv_title_top)).getText().toString());
        plain.findViewById(R.id.img_back).performClick();
        assertTrue(plain.isFinishing());
    }
}
