/*
 * Robolectric test that adds a study file with a known video path, opens the study file list and
 * finds the row showing its title. The row's player can only be reached on a laid-out child view,
 * so the test measures and lays out the RecyclerView by hand before scanning its children. It then
 * reads the address that row's JzvdStd was given.
 */
package com.belmetec.esp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.home.study_file_list.StudyFileListActivity;
import com.belmetec.esp.model.result.StudyFileListVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.jzvd.JzvdStd;

/**
 * 学习文件：上传的学习视频列在列表里，行上的播放器装好了它的视频。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StudyFileListTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam(1);
    }

    @Test
    public void studyVideoIsListedReadyToPlay() {
        String title = "安全生产培训" + System.nanoTime() % 100000;
        // The video path includes the unique title, so the address checked at the end can only
        // come from this test's file.
        String video = "http://127.0.0.1/files/" + title + ".mp4";
        TestSupport.post("https://api.service.example/api-wes/wes/study/addStudyFile",
                TestSupport.record("title", title, "file", TestSupport.record("absolutePath", video)));
        Intent intent = new Intent().putExtra("title", "学习文件");
        StudyFileListActivity activity = Robolectric.buildActivity(StudyFileListActivity.class, intent).setup().get();
        TestSupport.waitForItem(activity.getWindow().getDecorView(), R.id.rv_list,
                StudyFileListVO.ListBean::getTitle, title);

        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Without measure and layout the RecyclerView makes no child rows here; the tall 1080 by
        // 20000 box gives it room to bind many rows at once.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_title);
            // Every child is checked and the last match wins; rows without a title view are
            // skipped.
            if (shown != null && title.equals(shown.getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("the row is shown", row);
        JzvdStd player = row.findViewById(R.id.detail_player);
        // The player must hold exactly the absolutePath sent with the file.
        assertEquals(video, player.jzDataSource.getCurrentUrl());
    }
}
