/*
 * Collects the fields of a new command dispatch: a name, start and end times, responsible people,
 * visible people, a remark and an ordered list of key nodes, each with its own name, times and
 * responsible people. People are picked in one of two ways. Tapping an empty placeholder cell
 * calls BaseUtils.selectPersons, and the result arrives as a SELECT_PERSON EventBus event in
 * getReceiver. Tapping a "more" cell starts SelectPersonActivity, and the result arrives in
 * onActivityResult. In both paths request code 0 means responsible people, 1 means visible people
 * and 2 means the key node at mPosition, so mPosition must be set before any key-node selector or
 * time dialog opens.
 */
package com.brarerix.pes.command_dispatch.create;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.BounceScrollView;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.task.task_create.SelectPersonActivity;
import com.brarerix.common.task.task_create.TakerAdapter;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.model.request.CommandDispatchCreateDTO;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 新建指挥调度
 * </pre>
 */

public class CommandDispatchCreateActivity extends BaseMVPActivity<CommandDispatchCreateContract.View, CommandDispatchCreatePresenter> implements
        CommandDispatchCreateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private EditText mEtDispatchName;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private ImageView mIvRelatedEvents;
    private RecyclerView mRvRelatedEvents;
    private RecyclerView mRvTaker;
    private RecyclerView mRvVisible;
    private EditText mEtRemark;
    private ImageView mIvKeyNode;
    private RecyclerView mRvKeyNode;
    private NoDoubleClickButton mBtnNext;
    private BounceScrollView mScrollView;

    private RelatedEventsAdapter mRelatedEventsAdapter;
    private KeyNodeAdapter mKeyNodeAdapter;

    /**
     * Key nodes in display order. It is edited in place by add, swap, delete and the time and
     * person callbacks, and each edit is followed by a notify call on mKeyNodeAdapter.
     */
    private List<CommandDispatchCreateDTO.KeyNodeEntity> mNodeList = new ArrayList<>();

    private TakerAdapter takerAdapter;
    private TakerAdapter visibleAdapter;

    /**
     * These lists hold everyone selected, while the grids built by refreshAdapter show at most
     * five people plus one extra cell.
     */
    private List<TakerAdapterBean> takerList = new ArrayList<>();
    private List<TakerAdapterBean> visibleList = new ArrayList<>();
    /**
     * Index of the key node that the next person-selector result or time-dialog pick is written
     * to.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_command_dispatch_create;
    }

    @Override
    protected String setTopBarTitle() {
        return "新建指挥调度";
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtDispatchName = findViewById(R.id.et_dispatch_name);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mIvRelatedEvents = findViewById(R.id.iv_related_events);
        mRvRelatedEvents = findViewById(R.id.rv_related_events);
        mRvTaker = findViewById(R.id.rv_taker);
        mRvVisible = findViewById(R.id.rv_visible);
        mEtRemark = findViewById(R.id.et_remark);
        mIvKeyNode = findViewById(R.id.iv_key_node);
        mRvKeyNode = findViewById(R.id.rv_key_node);
        mScrollView = findViewById(R.id.scrollView);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // Registration is what routes SELECT_PERSON events from BaseUtils.selectPersons into
        // getReceiver.
        EventBus.getDefault().register(this);
        initRecyclerView();

    }

    @Override
    protected void initListener() {
        // The top-bar back icon asks for the same leave confirmation as the hardware back key.
        getTopbarView().leftIcon(v -> {
            showWarningDialog();
        });

        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mIvRelatedEvents.setOnClickListener(this);
        mIvKeyNode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    private void initRecyclerView() {
        mRelatedEventsAdapter = new RelatedEventsAdapter();
        mRelatedEventsAdapter.setOnItemChildClickListener(this);
        mRvRelatedEvents.setLayoutManager(new LinearLayoutManager(this));
        mRvRelatedEvents.setAdapter(mRelatedEventsAdapter);


        mKeyNodeAdapter = new KeyNodeAdapter(new KeyNodeAdapter.onChildAdapterListener() {
            @Override
            public void addTaker(int position, int adapterPosition, TakerAdapter adapter) {
                mPosition = position;
                TakerAdapterBean data = adapter.getItem(adapterPosition);
                // An empty cell opens the selector with the node's current user ids preselected,
                // and request code 2 sends the result to case 2 of getReceiver.
                if (data.isEmpty()) {
                    ArrayList<String> mSelectId = new ArrayList<>();
                    List<TakerAdapterBean> data2 = adapter.getData();
                    for (TakerAdapterBean takerAdapterBean : data2) {
                        mSelectId.add(String.valueOf(takerAdapterBean.getUserId()));
                    }
                    BaseUtils.selectPersons(CommandDispatchCreateActivity.this, "选择负责人", SharedUtils.getCompanyId(), 3, mSelectId, 2);
                } else if (data.isMore()) {
                    Intent intent = new Intent();
                    intent.putExtra("source_code", 2);
                    intent.putExtra("title", "选择负责人");
                    intent.putExtra("list", GsonUtils.toString(mNodeList.get(position).getTakerList()));
                    startActivityForResult(intent, SelectPersonActivity.class, 2);
                }
            }

            @Override
            public void removeTaker(int position) {

            }
        });
        mKeyNodeAdapter.setOnItemChildClickListener(this);
        mRvKeyNode.setLayoutManager(new LinearLayoutManager(this));
        mRvKeyNode.setAdapter(mKeyNodeAdapter);
        // The form starts with one blank node; delete refuses to remove the last node, so at least
        // one always exists for validate and addKeyNode to check.
        mNodeList.add(new CommandDispatchCreateDTO.KeyNodeEntity());
        mKeyNodeAdapter.setNewData(mNodeList);

        takerAdapter = new TakerAdapter();
        takerAdapter.setOnItemClickListener(this);
        takerAdapter.setOnItemChildClickListener(this);
        // With six columns, the at most six cells built by refreshAdapter (five people plus a
        // placeholder or "more" cell) fit on one row.
        mRvTaker.setLayoutManager(new GridLayoutManager(this, 6));
        mRvTaker.setAdapter(takerAdapter);

        visibleAdapter = new TakerAdapter();
        visibleAdapter.setOnItemClickListener(this);
        visibleAdapter.setOnItemChildClickListener(this);
        mRvVisible.setLayoutManager(new GridLayoutManager(this, 6));
        mRvVisible.setAdapter(visibleAdapter);

        // These calls run while both lists are empty, so each grid starts with a single empty
        // placeholder the user can tap to add people.
        refreshAdapter(1);
        refreshAdapter(2);
    }

    @Override
    public void onClick(View view) {
        // The soft keyboard is closed before any dialog or selector opens over the form.
        closeKeyboard();
        if (view.getId() == mTvStartTime.getId()) {
            showTimeDialog(true, false);
        } else if (view.getId() == mTvEndTime.getId()) {
            showTimeDialog(false, false);
        } else if (view.getId() == mIvRelatedEvents.getId()) {
        } else if (view.getId() == mIvKeyNode.getId()) {
            addKeyNode();
        } else if (view.getId() == mBtnNext.getId()) {
            validate();
        }
    }

    /**
     * A new node is added only when every existing node has a name, start time, end time and
     * takers. The first incomplete node stops the loop, and a toast names only its first missing
     * field.
     */
    private void addKeyNode() {
        for (CommandDispatchCreateDTO.KeyNodeEntity keyNodeEntity : mNodeList) {
            if (TextUtils.isEmpty(keyNodeEntity.getNodeName())) {
                ToastUtils.show("请输入节点名称");
                return;
            } else if (TextUtils.isEmpty(keyNodeEntity.getStartTime())) {
                ToastUtils.show("请选择开始时间");
                return;
            } else if (TextUtils.isEmpty(keyNodeEntity.getEndTime())) {
                ToastUtils.show("请选择结束时间");
                return;
            } else if (CollectionUtils.isEmpty(keyNodeEntity.getTakerList())) {
                ToastUtils.show("请选择负责人");
                return;
            }
        }

        mNodeList.add(new CommandDispatchCreateDTO.KeyNodeEntity());
        mKeyNodeAdapter.notifyDataSetChanged();
        // Scrolls down by a fixed 280dp so the appended node moves into view.
        mScrollView.scrollBy(0, DensityUtil.dp2px(280));
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing one with a toast. Only the
     * name is trimmed, so a name of spaces counts as empty, while the times only need to be
     * non-empty text.
     */
    private void validate() {
        if (TextUtils.isEmpty(mEtDispatchName.getText().toString().trim())) {
            ToastUtils.show("请输入调度名称");
            return;
        }
        if (TextUtils.isEmpty(mTvStartTime.getText().toString())) {
            ToastUtils.show("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(mTvEndTime.getText().toString())) {
            ToastUtils.show("请选择结束时间");
            return;
        }
        if (CollectionUtils.isEmpty(takerList)) {
            ToastUtils.show("请选择负责人");
            return;
        }
        for (CommandDispatchCreateDTO.KeyNodeEntity keyNodeEntity : mNodeList) {
            if (TextUtils.isEmpty(keyNodeEntity.getNodeName())) {
                ToastUtils.show("请输入节点名称");
                return;
            } else if (TextUtils.isEmpty(keyNodeEntity.getStartTime())) {
                ToastUtils.show("请选择开始时间");
                return;
            } else if (TextUtils.isEmpty(keyNodeEntity.getEndTime())) {
                ToastUtils.show("请选择结束时间");
                return;
            } else if (CollectionUtils.isEmpty(keyNodeEntity.getTaker())) {
                ToastUtils.show("请选择负责人");
                return;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // Uses the same placeholder and "more" scheme as the key nodes: request code 0 is for
        // responsible people and 1 is for visible people. An empty cell preselects the ids already
        // in the backing list.
        if (adapter == takerAdapter) {
            if (takerAdapter.getData().get(position).isEmpty()) {
                ArrayList<String> mSelectId = new ArrayList<>();
                for (TakerAdapterBean takerAdapterBean : takerList) {
                    mSelectId.add(String.valueOf(takerAdapterBean.getUserId()));
                }
                BaseUtils.selectPersons(this, "选择负责人", SharedUtils.getCompanyId(), 3, mSelectId, 0);
            } else if (takerAdapter.getData().get(position).isMore()) {
                Intent intent = new Intent();
                intent.putExtra("source_code", 2);
                intent.putExtra("title", "选择负责人");
                intent.putExtra("list", GsonUtils.toString(takerList));
                startActivityForResult(intent, SelectPersonActivity.class, 0);
            }
        } else if (adapter == visibleAdapter) {
            if (visibleAdapter.getData().get(position).isEmpty()) {
                ArrayList<String> mSelectId = new ArrayList<>();
                for (TakerAdapterBean takerAdapterBean : visibleList) {
                    mSelectId.add(String.valueOf(takerAdapterBean.getUserId()));
                }
                BaseUtils.selectPersons(this, "选择可见人", SharedUtils.getCompanyId(), 3, mSelectId, 1);
            } else if (visibleAdapter.getData().get(position).isMore()) {
                Intent intent = new Intent();
                intent.putExtra("source_code", 2);
                intent.putExtra("title", "选择负责人");
                intent.putExtra("list", GsonUtils.toString(visibleList));
                startActivityForResult(intent, SelectPersonActivity.class, 1);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mRelatedEventsAdapter) {
            if (view.getId() == R.id.iv_delete) {
            }
        } else if (adapter == mKeyNodeAdapter) {
            // Up and down swap a node with its neighbour. For example, up on position 2 swaps
            // nodes 1 and 2, while up on position 0 or down on the last node only shows a toast.
            if (view.getId() == R.id.iv_up) {
                if (position > 0) {
                    Collections.swap(mNodeList, position - 1, position);
                    mKeyNodeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show("已经是第一个了");
                }
            } else if (view.getId() == R.id.iv_down) {
                if (position < mNodeList.size() - 1) {
                    Collections.swap(mNodeList, position, position + 1);
                    mKeyNodeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show("已经是最后一个了");
                }
            } else if (view.getId() == R.id.iv_delete) {
                // With a single node left, deletion is refused before any dialog appears.
                if (mKeyNodeAdapter.getData().size() == 1) {
                    ToastUtils.show("至少要保留一个节点");
                    return;
                }
                mPosition = position;
                // The prompt shows a 1-based node number, and on confirm the node at the captured
                // position is removed.
                DialogUtils.showWarningDialog(CommandDispatchCreateActivity.this, "您确定要删除节点" + (position + 1) + "吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mNodeList.remove(position);
                        mKeyNodeAdapter.notifyDataSetChanged();
                    }
                });
            } else if (view.getId() == R.id.tv_start_time) {
                // The node index is stored first, because the time-dialog callback reads mPosition
                // to find the node it updates.
                mPosition = position;
                showTimeDialog(true, true);
            } else if (view.getId() == R.id.tv_end_time) {
                mPosition = position;
                showTimeDialog(false, true);
            }
        }
    }

    /**
     * Runs on the main thread, so the lists and adapters are updated on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode) {
        if (mode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }

        // For SELECT_PERSON events the payload is taken to be a list of QueryTeamOrgEmpTreeResult.
        List<QueryTeamOrgEmpTreeResult> selectedList = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();

        switch (mode.getRequestCode()) {
            case 0:
                // For the top-level lists the new people are appended to those already chosen, and
                // nobody is removed.
                takerList = getLastList(takerList, selectedList);
                refreshAdapter(1);
                break;
            case 1:
                visibleList = getLastList(visibleList, selectedList);
                refreshAdapter(2);
                break;
            case 2:
                // For a key node the merge starts from an empty list, so the node's takers are
                // replaced by the new selection instead of being extended.
                List<TakerAdapterBean> lastList = getLastList(new ArrayList<>(), selectedList);
                mNodeList.get(mPosition).setTakerList(lastList);
                mKeyNodeAdapter.notifyDataSetChanged();
                break;
            default:
        }
    }

    /**
     * Returns a new list holding the current entries followed by one new bean per selected entry
     * whose user id is non-null and not already present. distList itself is changed, because
     * matched and null-id entries are removed from it. For example, current [1,2] with selection
     * [2,null,3] gives [1,2,3], and the selection is left as [3].
     */
    private List<TakerAdapterBean> getLastList(List<TakerAdapterBean> currentList, List<QueryTeamOrgEmpTreeResult> distList) {
        List<TakerAdapterBean> lastList = new ArrayList<>();
        List<TakerAdapterBean> newList = new ArrayList<>(currentList);
        // A null or empty selection returns a copy of the current list unchanged.
        if (CollectionUtils.isEmpty(distList)) {
            return newList;
        }

        // drop selected entries without a user id or already in the current list
        int listLen = newList.size();
        // When the current list is empty this loop never runs, so null-id entries stay in distList
        // and are skipped by the null check further down.
        for (int i = 0; i < listLen; i++) {
            Long userId = newList.get(i).getUserId();
            for (int j = 0; j < distList.size(); j++) {

                Long newId = distList.get(j).getUserId();
                if (newId == null) {
                    distList.remove(j);
                    // After a removal, the decrement makes the next pass look at the element that
                    // shifted into slot j.
                    j--;
                    continue;
                }
                if (userId.equals(newId)) {
                    distList.remove(j);
                    j--;
                }
            }
        }
        lastList.addAll(newList);

        // If every selected person was already present, only the copy of the current list is
        // returned.
        if (CollectionUtils.isEmpty(distList)) {
            return lastList;
        }

        List<TakerAdapterBean> list = new ArrayList<>();
        for (QueryTeamOrgEmpTreeResult result : distList) {
            if (result.getUserId() == null) {
                continue;
            }
            TakerAdapterBean bean = new TakerAdapterBean();
            bean.setUserId(result.getUserId());
            bean.setIconUrl(result.getUserHeadUrl());
            bean.setUserName(result.getUserName());
            list.add(bean);
        }
        lastList.addAll(list);
        return lastList;
    }


    /**
     * Rebuilds one grid from its backing list (1 for takers, 2 for visible). No people gives a
     * single empty placeholder. One to five people are shown in full, followed by an empty "add"
     * placeholder. More than five people shows the first five and then a "more" cell holding the
     * total. For example, 8 people gives indices 0–4 plus a "more" cell with size 8.
     */
    private void refreshAdapter(int i) {
        // Focus is taken from both text inputs before the grid data changes.
        mEtDispatchName.clearFocus();
        mEtRemark.clearFocus();

        List<TakerAdapterBean> finalList = new ArrayList<>();
        switch (i) {
            case 1:
                if (takerList.isEmpty()) {
                    TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                    takerAdapterBean.setEmpty(true);
                    finalList.add(takerAdapterBean);
                    takerAdapter.setNewData(finalList);
                } else if (takerList.size() <= 5) {
                    finalList.addAll(takerList);
                    TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                    takerAdapterBean.setEmpty(true);
                    finalList.add(takerAdapterBean);
                    takerAdapter.setNewData(finalList);
                } else {
                    for (int j = 0; j < takerList.size(); j++) {
                        // The condition j <= 4 keeps indices 0 to 4, which is the first five
                        // people.
                        if (j <= 4) {
                            finalList.add(takerList.get(j));
                        }
                    }

                    TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                    takerAdapterBean.setMore(true);
                    takerAdapterBean.setSize(takerList.size());
                    finalList.add(takerAdapterBean);
                    takerAdapter.setNewData(finalList);
                }
                break;
            case 2:
                if (visibleList.isEmpty()) {
                    TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                    takerAdapterBean.setEmpty(true);
                    finalList.add(takerAdapterBean);
                    visibleAdapter.setNewData(finalList);
                } else if (visibleList.size() <= 5) {
                    finalList.addAll(visibleList);
                    TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                    takerAdapterBean.setEmpty(true);
                    finalList.add(takerAdapterBean);
                    visibleAdapter.setNewData(finalList);
                } else {
                    for (int j = 0; j < visibleList.size(); j++) {
                        if (j <= 4) {
                            finalList.add(visibleList.get(j));
                        }
                    }

                    TakerAdapterBean takerAdapterBean = new TakerAdapterBean();
                    takerAdapterBean.setMore(true);
                    takerAdapterBean.setSize(visibleList.size());
                    finalList.add(takerAdapterBean);
                    visibleAdapter.setNewData(finalList);
                }
                break;
        }
    }

    /**
     * 接收传回的数据
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled SelectPersonActivity leaves the
        // lists unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 0) {
            // Unlike the EventBus path, which merges, this replaces the list with the JSON
            // returned by SelectPersonActivity, so people removed there also leave this list.
            takerList = GsonUtils.toList(data.getStringExtra("list"), TakerAdapterBean.class);
            refreshAdapter(1);
        } else if (requestCode == 1) {
            visibleList = GsonUtils.toList(data.getStringExtra("list"), TakerAdapterBean.class);
            refreshAdapter(2);
        } else if (requestCode == 2) {
            String list = data.getStringExtra("list");
            List<TakerAdapterBean> originalList = new ArrayList<>();
            List<TakerAdapterBean> newList = GsonUtils.toList(list, TakerAdapterBean.class);
            // The returned list is written to the node recorded in mPosition when the "more" cell
            // was tapped.
            mNodeList.get(mPosition).setTakerList(newList);
            mKeyNodeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The isStart flag chooses between the start and end time, and isKeyNode chooses between the
     * top-level text views and the node at mPosition. Both times are parsed with the same
     * "yyyy/MM/dd HH:mm" pattern and compared as timestamps. Only a start strictly later than the
     * end is rejected, so equal times are accepted.
     */
    private void showTimeDialog(boolean isStart, boolean isKeyNode) {
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", s -> {
            if (isStart) {
                if (!isKeyNode) {
                    if (!TextUtils.isEmpty(getEndTime())) {
                        if (DateSelectUtils.timeToStamp(s, "yyyy/MM/dd HH:mm")
                                > DateSelectUtils.timeToStamp(getEndTime(), "yyyy/MM/dd HH:mm")) {

                            ToastUtils.show("开始时间必须早于结束时间");

                            // On the top-level fields a rejected pick also clears the field. For
                            // example, choosing a start of 10:00 against an end of 09:00 on the
                            // same day leaves the start empty.
                            mTvStartTime.setText("");
                            return;
                        }
                    }
                    mTvStartTime.setText(s);
                } else {
                    if (!TextUtils.isEmpty(mNodeList.get(mPosition).getEndTime())) {
                        if (DateSelectUtils.timeToStamp(s, "yyyy/MM/dd HH:mm")
                                > DateSelectUtils.timeToStamp(mNodeList.get(mPosition).getEndTime(), "yyyy/MM/dd HH:mm")) {
                            ToastUtils.show("开始时间必须早于结束时间");
                            // On a key node a rejected pick returns early and keeps the node's
                            // previous start time.
                            return;
                        }
                    }
                    mNodeList.get(mPosition).setStartTime(s);
                    // Only the edited node's row is rebound, not the whole list.
                    mKeyNodeAdapter.notifyItemChanged(mPosition);
                }

            } else {
                if (!isKeyNode) {
                    if (!TextUtils.isEmpty(getStartTime())) {
                        if (DateSelectUtils.timeToStamp(getStartTime(), "yyyy/MM/dd HH:mm")
                                > DateSelectUtils.timeToStamp(s, "yyyy/MM/dd HH:mm")) {

                            ToastUtils.show("结束时间必须晚于开始时间");

                            mTvEndTime.setText("");
                            return;
                        }
                    }
                    mTvEndTime.setText(s);
                } else {
                    if (!TextUtils.isEmpty(mNodeList.get(mPosition).getStartTime())) {
                        if (DateSelectUtils.timeToStamp(mNodeList.get(mPosition).getStartTime(), "yyyy/MM/dd HH:mm")
                                > DateSelectUtils.timeToStamp(s, "yyyy/MM/dd HH:mm")) {
                            ToastUtils.show("结束时间必须晚于开始时间");
                            return;
                        }
                    }
                    mNodeList.get(mPosition).setEndTime(s);
                    mKeyNodeAdapter.notifyItemChanged(mPosition);
                }
            }

        });
    }

    /**
     * An empty string means the top-level start time has not been chosen yet.
     */
    private String getStartTime() {
        return mTvStartTime.getText().toString();
    }

    private String getEndTime() {
        return mTvEndTime.getText().toString();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the confirm
        // button of the leave dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The cancel button does nothing and the confirm button finishes the activity, which discards
     * the form.
     */
    private void showWarningDialog() {
        DialogUtils.showWarningDialog(CommandDispatchCreateActivity.this,
                "提交的内容尚未保存, 您确定要离开吗?",
                "取消", () -> {
                },
                "确定", (WarnDialog.OnSureClickListener) this::finish);
    }
}
