/*
 * Shows a full-screen task filter form and returns the user's choices to the caller as a
 * FilterIntentModel under the "bean" result extra. The caller's current filter arrives in the same
 * "bean" extra. initData builds the urgency and show/hide option lists, then fillDefaultData
 * checks the matching options, initiators and time range. Both option grids follow the same toggle
 * rule in onItemClick: index 0 is the "all" entry with an empty id, and it ends up checked when
 * every other entry in its grid is checked. Initiators live in mTakerList, which is edited through
 * the organization picker, the full-list screen or row delete buttons, and every change is pushed
 * to the grid by refreshPersonAdapter.
 */
package com.brarerix.common.task.task_filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class TaskFilterActivity extends BaseMVPActivity<TaskFilterContract.View, TaskFilterPresenter>
      implements TaskFilterContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
      BaseQuickAdapter.OnItemChildClickListener {

    private ImageView mImgDelete;
    private RecyclerView mRvTaskDegree;
    private RecyclerView mRvSponsor;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private RelativeLayout mLayoutTime;
    private TextView mTvTimeTitle;
    private RecyclerView mRvShowStatus;

    /**
     * Grid of selected initiators plus its action tiles, rebuilt from mTakerList by
     * BaseUtils.setPersonMoreAdapter whenever refreshPersonAdapter runs.
     */
    private PersonMoreAdapter mTakerAdapter;

    private TaskFilterAdapter mFilterAdapter;
    private TaskFilterAdapter mTaskShowStatusAdapter;
    /**
     * Selected initiators, and the single source both for the initiator grid and for the userIds
     * written by complete. The picker callback and onActivityResult replace its contents
     * wholesale.
     */
    private List<PersonOrDepartmentBean> mTakerList = new ArrayList<>();
    /**
     * Urgency options. Index 0 is the "all" entry with an empty id; complete skips it.
     */
    private List<TypeModel> urgencyList = new ArrayList<>();
    /**
     * Show/hide options, laid out like urgencyList, with the empty-id "all" entry at index 0.
     */
    private List<TypeModel> showStatusList = new ArrayList<>();

    @Override protected int getLayoutId() {
        return R.layout.common_task_activity_filter;
    }

    @Override protected void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mRvTaskDegree = findViewById(R.id.rv_task_degree);
        mRvSponsor = findViewById(R.id.rv_sponsor);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
        mTvTimeTitle = findViewById(R.id.tv_next_follow_time);
        mLayoutTime = findViewById(R.id.layout_time);
        mRvShowStatus = findViewById(R.id.rv_show_hide);
    }

    @Override protected void initData() {
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();
        // Extra "type" equal to 0, which is also the default when it is missing, shows the
        // creation-time section; any other value hides it. complete still reads the hidden time
        // fields, including values copied in by fillDefaultData.
        if (getIntent().getIntExtra("type", 0) == 0) {
            mTvTimeTitle.setVisibility(View.VISIBLE);
            mLayoutTime.setVisibility(View.VISIBLE);
        } else {
            mTvTimeTitle.setVisibility(View.GONE);
            mLayoutTime.setVisibility(View.GONE);
        }
        mFilterAdapter = new TaskFilterAdapter();
        mRvTaskDegree.setLayoutManager(new GridLayoutManager(this, 3));
        mRvTaskDegree.setAdapter(mFilterAdapter);

        // The list is re-created here even though the field initializer already made one, and the
        // grid is refreshed at once so it is populated before the defaults load.
        mTakerList = new ArrayList<>();
        mTakerAdapter = new PersonMoreAdapter(true, 5);

        BaseUtils.initGridLayoutManager(this, mRvSponsor, 6);
        mRvSponsor.setAdapter(mTakerAdapter);
        refreshPersonAdapter();

        mTaskShowStatusAdapter = new TaskFilterAdapter();
        mRvShowStatus.setLayoutManager(new GridLayoutManager(this, 3));
        mRvShowStatus.setAdapter(mTaskShowStatusAdapter);

        // The option lists must be filled and set on their adapters before fillDefaultData runs,
        // because it matches the caller's ids against adapter data. The ids "3", "2" and "1" are
        // the values returned in taskDegree.
        urgencyList.add(new TypeModel("", "全部类型"));
        urgencyList.add(new TypeModel("3", "非常紧急"));
        urgencyList.add(new TypeModel("2", "紧急"));
        urgencyList.add(new TypeModel("1", "正常"));
        mFilterAdapter.setNewData(urgencyList);

        showStatusList.add(new TypeModel("", "全部"));
        showStatusList.add(new TypeModel("1", "显示的任务"));
        showStatusList.add(new TypeModel("2", "隐藏的任务"));
        mTaskShowStatusAdapter.setNewData(showStatusList);
        fillDefaultData();
    }

    @Override protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mFilterAdapter.setOnItemClickListener(this);
        mTakerAdapter.setOnItemChildClickListener(this);
        mTakerAdapter.setOnItemClickListener(this);
        mTaskShowStatusAdapter.setOnItemClickListener(this);
    }

    /**
     * Dispatches by view id. The start and end fields share showTimeDialog and are told apart by
     * its boolean.
     */
    @Override public void onClick(View v) {
        int vId = v.getId();
        if (vId == mImgDelete.getId()) {
            finish();
        } else if (vId == mTvStartTime.getId()) {
            showTimeDialog(true);
        } else if (vId == mTvEndTime.getId()) {
            showTimeDialog(false);
        } else if (vId == mTvReset.getId()) {
            resetAllData();
        } else if (vId == mTvComplete.getId()) {
            complete();
        }
    }

    /**
     * Clears every choice on screen without closing; the caller only receives the cleared state if
     * complete is pressed afterwards.
     */
    private void resetAllData() {
        List<TypeModel> data = mFilterAdapter.getData();
        for (TypeModel datum : data) {
            datum.setChecked(false);
        }
        mFilterAdapter.notifyDataSetChanged();
        mTakerList.clear();
        refreshPersonAdapter();
        mTvStartTime.setText("");
        mTvEndTime.setText("");


        for (TypeModel datum : mTaskShowStatusAdapter.getData()) {
            datum.setChecked(false);
        }
        mTaskShowStatusAdapter.notifyDataSetChanged();
    }

    /**
     * Expects the launching intent to carry a FilterIntentModel under "bean" whose taskDegree and
     * show lists are non-null, since both are iterated directly. Ids are matched with
     * TextUtils.equals, so an id with no matching option checks nothing.
     */
    private void fillDefaultData() {
        FilterIntentModel bean =
              (FilterIntentModel) getIntent().getSerializableExtra("bean");

        for (String list : bean.getTaskDegree()) {
            for (TypeModel typeModel : mFilterAdapter.getData()) {
                if (TextUtils.equals(list, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                }
            }
        }
        // Example: if the caller passes "3", "2" and "1", indexes 1 to 3 are all checked, all
        // stays true, and the "all" entry at index 0 is checked as well. Passing only "3" leaves
        // index 0 unchecked.
        boolean all = true;
        for (int i = 0; i < mFilterAdapter.getData().size(); i++) {
            if (i != 0) {
                if (!mFilterAdapter.getData().get(i).isChecked()) {
                    all = false;
                    break;
                }
            }
        }
        if (all) {
            mFilterAdapter.getData().get(0).setChecked(true);
        }
        mFilterAdapter.notifyDataSetChanged();
        // A null or empty userIds leaves the current initiator list as it is.
        if (CollectionUtils.isNotEmpty(bean.getUserIds())) {
            mTakerList.clear();
            mTakerList.addAll(bean.getUserIds());
            refreshPersonAdapter();
        }
        mTvStartTime.setText(bean.getCreateStartTime());
        mTvEndTime.setText(bean.getCreateEndTime());


        for (String list : bean.getShow()) {
            for (TypeModel typeModel : mTaskShowStatusAdapter.getData()) {
                if (TextUtils.equals(list, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                }
            }
        }
        // Applies the same "all" rule as above to the show/hide options.
        boolean all2 = true;
        for (int i = 0; i < mTaskShowStatusAdapter.getData().size(); i++) {
            if (i != 0) {
                if (!mTaskShowStatusAdapter.getData().get(i).isChecked()) {
                    all2 = false;
                    break;
                }
            }
        }
        if (all2) {
            mTaskShowStatusAdapter.getData().get(0).setChecked(true);
        }
        mTaskShowStatusAdapter.notifyDataSetChanged();
    }

    /**
     * Handles taps in all three grids. The adapter reference, not the view, decides which branch
     * runs. The method first closes the keyboard and moves focus to the tapped item.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        closeKeyboard();
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (adapter == mTakerAdapter) {
            PersonOrDepartmentBean item = mTakerAdapter.getData().get(position);
            // Add tile: opens the organization picker with the current members' keyIndex values
            // preselected. The callback rebuilds mTakerList from scratch, so deselected people are
            // dropped and an empty result clears the list.
            if (item.isEmpty()) {
                ArrayList<String> list = new ArrayList<>();
                for (PersonOrDepartmentBean personOrDepartmentBean : mTakerList) {
                    list.add(personOrDepartmentBean.getKeyIndex());
                }
                JumpToOrganizationManage.selectSingleTeamManyMember(this, list, members -> {
                    mTakerList.clear();
                    if (CollectionUtils.isNotEmpty(members)) {
                        for (OrganizationMember member : members) {
                            // keyIndex is copied so that the next picker launch can preselect this
                            // member.
                            PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(
                                  String.valueOf(member.getUserId()),
                                  member.getUserName(),
                                  member.getUserHeadUrl(),
                                  2);
                            personOrDepartmentBean.setKeyIndex(member.getKeyIndex());
                            mTakerList.add(personOrDepartmentBean);
                        }
                    }
                    refreshPersonAdapter();
                });
            } else if (item.isMore()) {
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择发起人", 2,
                      true, mTakerList, position);
            }
        } else if (adapter == mFilterAdapter) {
            List<TypeModel> data = mFilterAdapter.getData();
            TypeModel datum = mFilterAdapter.getData().get(position);
            // The entry is toggled first and the "all" entry is fixed up afterwards. Example with
            // three real options all checked: unchecking index 2 also clears index 0, and checking
            // it again makes every real option checked, so index 0 is checked again.
            datum.setChecked(!datum.isChecked());
            // Tapping "all" copies its new state to every entry, so it either selects or clears
            // the whole group.
            if (position == 0) {
                for (TypeModel datum1 : data) {
                    datum1.setChecked(datum.isChecked());
                }
                mFilterAdapter.notifyDataSetChanged();
            } else {
                if (datum.isChecked()) {
                    mFilterAdapter.notifyItemChanged(position);
                    boolean all = true;
                    for (int i = 0; i < data.size(); i++) {
                        if (i != 0) {
                            if (!data.get(i).isChecked()) {
                                all = false;
                            }
                        }
                    }
                    if (all) {
                        data.get(0).setChecked(true);
                        mFilterAdapter.notifyItemChanged(0);
                    }
                } else {
                    mFilterAdapter.notifyItemChanged(position);
                    data.get(0).setChecked(false);
                    mFilterAdapter.notifyItemChanged(0);
                }
            }
        } else if (adapter == mTaskShowStatusAdapter) {
            // Uses the same toggle rules as the urgency grid above.
            List<TypeModel> data = mTaskShowStatusAdapter.getData();
            TypeModel datum = mTaskShowStatusAdapter.getData().get(position);
            datum.setChecked(!datum.isChecked());
            if (position == 0) {
                for (TypeModel datum1 : data) {
                    datum1.setChecked(datum.isChecked());
                }
                mTaskShowStatusAdapter.notifyDataSetChanged();
            } else {
                if (datum.isChecked()) {
                    mTaskShowStatusAdapter.notifyItemChanged(position);
                    boolean all = true;
                    for (int i = 0; i < data.size(); i++) {
                        if (i != 0) {
                            if (!data.get(i).isChecked()) {
                                all = false;
                            }
                        }
                    }
                    if (all) {
                        data.get(0).setChecked(true);
                        mTaskShowStatusAdapter.notifyItemChanged(0);
                    }
                } else {
                    mTaskShowStatusAdapter.notifyItemChanged(position);
                    data.get(0).setChecked(false);
                    mTaskShowStatusAdapter.notifyItemChanged(0);
                }
            }
        }
    }

    /**
     * Child clicks only matter for the initiator grid. The adapter position is used directly as
     * the index into mTakerList for the removal.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        closeKeyboard();
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (adapter == mTakerAdapter) {
            mTakerList.remove(position);
            refreshPersonAdapter();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    /**
     * Builds a fresh model instead of editing the incoming one, so anything not set here keeps the
     * model's defaults.
     */
    private void complete() {
        FilterIntentModel model = new FilterIntentModel();
        String startTime = mTvStartTime.getText().toString();
        if (!TextUtils.isEmpty(startTime)) {
            model.setCreateStartTime(startTime);
        }
        String endTime = mTvEndTime.getText().toString();
        if (!TextUtils.isEmpty(endTime)) {
            model.setCreateEndTime(endTime);
        }
        // A time range needs both ends. If only one is filled, a toast is shown and the screen
        // stays open without a result.
        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择开始时间");
            return;

        }
        // Entries with empty ids, such as the "all" entry, are never sent; only checked real ids
        // are.
        for (int i = 0; i < mFilterAdapter.getData().size(); i++) {
            TypeModel datum = mFilterAdapter.getData().get(i);
            if (!TextUtils.isEmpty(datum.getDictionaryId())) {
                if (datum.isChecked()) {
                    model.setTaskDegree(datum.getDictionaryId());
                }
            }
        }
        // Example: four urgency entries means three real ones. If all three are checked, the id
        // count is 3, which equals 4 - 1, so the all flag is set in addition to the ids.
        if (model.getTaskDegree().size() == mFilterAdapter.getData().size() - 1) {
            model.setTaskDegreeIsAll(true);
        }

        for (int i = 0; i < mTaskShowStatusAdapter.getData().size(); i++) {
            TypeModel datum = mTaskShowStatusAdapter.getData().get(i);
            if (!TextUtils.isEmpty(datum.getDictionaryId())) {
                if (datum.isChecked()) {
                    model.setShow(datum.getDictionaryId());
                }
            }
        }
        if (model.getShow().size() == mTaskShowStatusAdapter.getData().size() - 1) {
            model.setShowIsAll(true);
        }
        model.setUserIds(mTakerList);

        // The result uses the same "bean" key as the input, so the caller can pass it back in on
        // the next launch.
        Intent intent = new Intent();
        intent.putExtra("bean", model);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * A cancelled result leaves the initiators untouched. Request code 0 replaces mTakerList with
     * the list decoded from the "list" JSON extra.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            mTakerList = GsonUtils.toList(data.getStringExtra("list"), PersonOrDepartmentBean.class);
            refreshPersonAdapter();
        }
    }

    /**
     * Merges org-tree results into an existing taker list. Old entries come first and win on
     * duplicate user ids, and entries are removed from the passed list in place. Example: old ids
     * 1 and 2 with new ids 2, 3 and null give 1, 2, 3.
     */
    private List<TakerAdapterBean> getLastList(List<TakerAdapterBean> oldList,
          List<QueryTeamOrgEmpTreeResult> list) {
        List<TakerAdapterBean> finalList = new ArrayList<>();
        List<TakerAdapterBean> calculateList = new ArrayList<>(oldList);
        if (CollectionUtils.isEmpty(list)) {
            return calculateList;
        } else {
            //遍历老的集合计算剔除参与人 计算之后 如果新增的参与人 和历史的参与人重复 以历史的为准
            for (int i = 0; i < calculateList.size(); i++) {
                Long oldUserId = calculateList.get(i).getUserId();
                for (int j = 0; j < list.size(); j++) {
                    Long userId = list.get(j).getUserId();
                    if (userId != null) {
                        if (oldUserId.equals(userId)) {
                            list.remove(j);
                            j--;
                        }
                    } else {
                        //没有用户 id 的条目直接剔除
                        list.remove(j);
                        j--;
                    }
                }
            }
            finalList.addAll(calculateList);
            if (CollectionUtils.isEmpty(list)) {
                return finalList;
            }

            List<TakerAdapterBean> beanList = new ArrayList<>();
            for (QueryTeamOrgEmpTreeResult model : list) {
                // This check is still needed because, when oldList is empty, the loop above never
                // runs and null ids reach this point.
                if (model.getUserId() == null) {
                    continue;
                }
                TakerAdapterBean orgBean = new TakerAdapterBean();
                orgBean.setUserId(model.getUserId());
                orgBean.setIconUrl(model.getUserHeadUrl());
                orgBean.setUserName(model.getUserName());
                beanList.add(orgBean);
            }
            finalList.addAll(beanList);
            return finalList;
        }
    }

    /**
     * Call this after every change to mTakerList, because the grid is only updated through this
     * method.
     */
    private void refreshPersonAdapter() {
        BaseUtils.setPersonMoreAdapter(mTakerAdapter, mTakerList);
    }

    /**
     * isFollow true edits the start field and false edits the end field. The picked date is
     * compared with the other end as yyyy/MM/dd timestamps. Equal dates are accepted, while a
     * reversed range clears the field being edited and shows a toast.
     */
    private void showTimeDialog(boolean isFollow) {
        closeKeyboard();
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", (date) -> {
            if (isFollow) {
                if (TextUtils.isEmpty(getEndTime())) {
                    mTvStartTime.setText(date);
                } else {
                    long timeOne = DateSelectUtils.timeToStamp(date, "yyyy/MM/dd");
                    long timeTwo = DateSelectUtils.timeToStamp(getEndTime(), "yyyy/MM/dd");
                    if (timeOne > timeTwo) {
                        ToastUtils.show("任务的开始时间必须早于任务的结束时间");
                        mTvStartTime.setText("");
                    } else {
                        mTvStartTime.setText(date);
                    }
                }
            } else {
                if (TextUtils.isEmpty(getStartTime())) {
                    mTvEndTime.setText(date);
                } else {
                    long timeOne = DateSelectUtils.timeToStamp(getStartTime(), "yyyy/MM/dd");
                    long timeTwo = DateSelectUtils.timeToStamp(date, "yyyy/MM/dd");
                    if (timeOne > timeTwo) {
                        ToastUtils.show("任务的结束时间必须晚于任务的开始时间");
                        mTvEndTime.setText("");
                    } else {
                        mTvEndTime.setText(date);
                    }
                }
            }
        });
    }

    /**
     * Reads straight from the text view, so the on-screen text is the only place the chosen times
     * are stored.
     */
    private String getStartTime() {
        return mTvStartTime.getText().toString();
    }

    private String getEndTime() {
        return mTvEndTime.getText().toString();
    }
}
