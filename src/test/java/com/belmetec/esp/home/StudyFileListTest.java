package com.belmetec.esp.home;

import android.content.Intent;

import com.belmetec.esp.EspTestSupport;
import com.belmetec.esp.R;
import com.belmetec.esp.home.study_file_list.StudyFileListActivity;
import com.belmetec.esp.model.result.StudyFileListVO;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 首页的学习文件：上传的学习文件列在学习文件列表里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StudyFileListTest {

    @Before
    public void setUp() {
        EspTestSupport.startBackend();
        EspTestSupport.signIn(1);
    }

    @Test
    public void studyFileIsListed() {
        String title = "安全生产培训" + System.nanoTime() % 100000;
        EspTestSupport.post("https://api.service.example/api-wes/wes/study/addStudyFile",
                EspTestSupport.record("title", title));
        Intent intent = new Intent().putExtra("title", "学习文件");
        StudyFileListActivity activity = Robolectric.buildActivity(StudyFileListActivity.class, intent).setup().get();
        EspTestSupport.waitForItem(activity, R.id.rv_list, StudyFileListVO.ListBean::getTitle, title);
    }
}
