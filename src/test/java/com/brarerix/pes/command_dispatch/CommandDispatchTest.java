/*
 * Tests the key-node list and the submit checks of the command-dispatch create form under
 * Robolectric. setUp builds a fresh form for each test and keeps its controller, the activity and
 * the key-node adapter in fields, which tearDown uses to take the form down. Tests act through
 * clicks, the node objects held in the adapter and TestSupport's person picker, then read the
 * latest toast or the adapter.
 */
package com.brarerix.pes.command_dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.pes.R;
import com.brarerix.pes.command_dispatch.create.CommandDispatchCreateActivity;
import com.brarerix.pes.model.request.CommandDispatchCreateDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 指挥调度：新节点只在前面的节点填全后添加；没有名称、时间的调度不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommandDispatchTest {

    /**
     * Kept so tearDown can walk this same screen through its lifecycle to destroy.
     */
    private ActivityController<CommandDispatchCreateActivity> controller;
    private CommandDispatchCreateActivity create;
    /**
     * Adapter of rv_key_node; its entries are KeyNodeEntity objects that the tests edit directly.
     */
    private BaseQuickAdapter<?, ?> nodes;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        controller = Robolectric.buildActivity(CommandDispatchCreateActivity.class).setup();
        create = controller.get();
        nodes = TestSupport.adapterOf(create.getWindow().getDecorView(), R.id.rv_key_node);
    }

    /**
     * The screen stays on the EventBus until it is destroyed; a live one would take later tests'
     * person-picker events (and drop the people it already holds from their lists).
     */
    @After
    public void tearDown() {
        // pause and stop run before destroy, following the lifecycle order the controller walks.
        controller.pause().stop().destroy();
    }

    @Test
    public void keyNodeIsAddedOnlyAfterTheLastIsComplete() {
        // A fresh form holds one empty node, so the add is refused with the name toast and the
        // count stays 1.
        create.findViewById(R.id.iv_key_node).performClick();
        assertEquals("请输入节点名称", ShadowToast.getTextOfLatestToast());
        assertEquals(1, nodes.getData().size());

        CommandDispatchCreateDTO.KeyNodeEntity node = (CommandDispatchCreateDTO.KeyNodeEntity) nodes.getData().get(0);
        // The node object is edited directly in the adapter's data, without going through its
        // views.
        node.setNodeName("现场勘查");
        node.setStartTime("2024/05/01 08:00");
        create.findViewById(R.id.iv_key_node).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        node.setEndTime("2024/05/01 18:00");
        // The picked person lands in node 0's takers, as the size check below shows.
        TestSupport.pickPerson(2, TestSupport.person(1002L, "李四"));
        create.findViewById(R.id.iv_key_node).performClick();
        // With a name, both times and a taker set, the click adds a second node.
        assertEquals(2, nodes.getData().size());
        assertEquals(1, node.getTakerList().size());
    }

    @Test
    public void deletedTakerLeavesTheKeyNode() {
        TestSupport.pickPerson(2, TestSupport.person(1002L, "李四"));
        View node = TestSupport.rowAt(create.getWindow().getDecorView(), R.id.rv_key_node, 0);
        // Clicks the delete icon in the first taker row of the first node's own taker list.
        TestSupport.clickInRow(node, R.id.rv_taker, 0, R.id.img_delete);
        assertEquals(0, ((CommandDispatchCreateDTO.KeyNodeEntity) nodes.getData().get(0)).getTaker().size());
    }

    @Test
    public void dispatchNeedsNameAndTimes() {
        View next = create.findViewById(R.id.btn_next);
        next.performClick();
        assertEquals("请输入调度名称", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.et_dispatch_name)).setText("   ");
        next.performClick();
        assertEquals("请输入调度名称", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.et_dispatch_name)).setText("防汛调度");
        next.performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // The form stays open after a failed check.
        assertFalse(create.isFinishing());
    }

}
