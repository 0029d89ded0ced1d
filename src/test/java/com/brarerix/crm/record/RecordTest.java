package com.brarerix.crm.record;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.ThreadAddRecordVO;
import com.brarerix.crm.record.thread.ThreadRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 数据统计记录：新增线索记录按所给时段和人员列出统计里的线索。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecordTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void newCluesOfThePeriodAreListed() {
        String name = "三月新增线索" + System.nanoTime() % 100000;
        JsonObject clue = new JsonObject();
        clue.addProperty("clueName", name);
        clue.addProperty("userName", SharedUtils.getUserInfo().getUserName());
        TestSupport.post("/api-bi/api/v1/biCrm/addInsertClue", clue);

        Intent intent = new Intent().putExtra("flag", 1)
                .putExtra("start_time", "2030-03-01").putExtra("end_time", "2030-03-31")
                .putExtra("department_user_list", new ArrayList<>(Collections.singletonList(SharedUtils.getUserId())));
        ThreadRecordActivity record = Robolectric.buildActivity(ThreadRecordActivity.class, intent).setup().get();
        assertEquals("03/01-03/31", ((TextView) record.findViewById(R.id.tv_time)).getText().toString());
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(record.getWindow().getDecorView(), R.id.recycler_view);
        TestSupport.waitUntil("the clues are listed", () -> adapter.getData().size() > 0);
        assertEquals(name, ((ThreadAddRecordVO.ListEntity) adapter.getData().get(0)).getClueName());
    }
}
