/*
 * Shows a form for creating a task, or for editing one, collects its fields from pickers and
 * selection screens, checks them, and sends a create or edit DTO through the presenter. The int
 * extra under "task_jump_source" (jumpSource) steers the screen. Value 3 fills the form from a
 * passed CommonTaskDetailVO and submits an edit; other values may fix the associated business type
 * and decide where the screen goes after a create succeeds. The join-person list, the charge
 * person and the associated business live in fields. They are updated by EventBus person-selection
 * events, by onActivityResult and by onNewIntent, and commit or editTask reads them when the form
 * is submitted. initData uses views bound in initView, and initListener uses the adapters created
 * in initData.
 */
package com.brarerix.crm.task.create_common_task;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.campaigns.model.CampaignsListBean;
import com.brarerix.crm.connect_presenter.ConnectPresenterActivity;
import com.brarerix.crm.model.TaskTagModel;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.UserInfoModel;
import com.brarerix.crm.model.request.task.CreateTaskDTO;
import com.brarerix.crm.model.request.task.EditTaskDTO;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.model.result.task.CommonTaskDetailVO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.crm.task.SelectPersonActivity;
import com.brarerix.crm.task.detail_common_activity.CommonTaskDetailActivity;
import com.brarerix.crm.task.task_activity.TaskActivity;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own MVP view, its own click listener for every form field, and its own item
 * and child click listener for the join-person grid.
 */
public class CreateCommonTaskActivity extends BaseMVPActivity<CreateCommonTaskContract.View, CreateCommonTaskPresenter> implements CreateCommonTaskContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private EditText mEtTaskTitle;

    private TextView mTvStartTime;

    private TextView mTvEndTime;

    private TextView mTvChargePerson;

    private SimpleDraweeView mImgFollowHead;

    private TextView mTvUrgencyLevel;

    private TextView mTvConnectPresenter;

    private EditText mEtTaskDesc;

    private RecyclerView mRvJoinPerson;

    private RecyclerView mRvTaskTag;

    private TextView mTvTaskRemind;

    private TextView mTvRemindStyle;

    private NoDoubleClickButton mBtnNext;

    /**
     * Shows a list derived from mPersonList by refreshAdapter, not mPersonList itself.
     */
    private AddPersonAdapter mPersonAdapter;
    /**
     * Holds every selected join person; the grid shows at most five of them plus one marker cell.
     */
    private List<AddPersonAdapterBean> mPersonList = new ArrayList<>();

    private TaskTagAdapter mTagAdapter;

    /**
     * Chosen urgency entry; while null, commit and editTask leave the emergency degree out of the
     * DTO.
     */
    private TypeModel urgencyLevelModel;

    /**
     * Chosen remind-duration entry; while null, the duration is left out of the DTO.
     */
    private TypeModel taskRemindModel;

    /**
     * Chosen remind-style entry; while null, the remind type is left out of the DTO.
     */
    private TypeModel remindStyleModel;

    /**
     * Read once in initData with a default of 1; 3 selects the edit path, and createTaskSuccess
     * switches on it to choose where to go next.
     */
    private int jumpSource;

    /**
     * Stays null unless initData, fillData or onNewIntent sets it; validate refuses to submit
     * while it is null.
     */
    private Integer businessCode;

    /**
     * Id of the associated business record; it is sent together with businessCode and must be
     * non-empty to pass validate.
     */
    private String businessId;

    /**
     * Defaults to the logged-in user's id; a charge-person selection or the edited task's join
     * user replaces it.
     */
    private Long chargeUserId;

    /**
     * Set only when the caller passed it; fillData returns at once when it is null.
     */
    private CommonTaskDetailVO detailVO;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_task_activity_create_common;
    }

    @Override
    protected void initView() {
        mEtTaskTitle = findViewById(R.id.et_task_title);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvChargePerson = findViewById(R.id.tv_charge_person);
        mImgFollowHead = findViewById(R.id.img_follow_head);
        mTvUrgencyLevel = findViewById(R.id.tv_urgency_level);
        mTvConnectPresenter = findViewById(R.id.tv_connect_presenter);
        mEtTaskDesc = findViewById(R.id.et_task_desc);
        mRvJoinPerson = findViewById(R.id.rv_join_person);
        mRvTaskTag = findViewById(R.id.rv_task_tag);
        mTvTaskRemind = findViewById(R.id.tv_task_remind);
        mTvRemindStyle = findViewById(R.id.tv_remind_style);
        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        CRMUtils.fixEditTextScrollBug(mEtTaskDesc);

        // A missing extra yields 1, which takes the plain create path and leaves businessCode
        // unset.
        jumpSource = getIntent().getIntExtra("task_jump_source", 1);
        String consumerName = getIntent().getStringExtra("task_consumer_name");
        // The string stored under this key becomes businessId, while onNewIntent reads an int
        // under the same key as businessCode.
        businessId = getIntent().getStringExtra("task_business_code");
        mTvConnectPresenter.setText(consumerName);

        detailVO = (CommonTaskDetailVO) getIntent().getSerializableExtra("task_detail_bean");

        EventBus.getDefault().register(this);

        // The empty check only skips a missing id; a non-numeric id would still make parseLong
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            chargeUserId = Long.parseLong(SharedUtils.getUserId());
        }

        // The charge person shown starts as the logged-in user, matching the default chargeUserId.
        FrescoUtil.loadImage(mImgFollowHead, SharedUtils.getUserInfo().getUserLogo());
        mTvChargePerson.setText(SharedUtils.getUserName());

        mPersonAdapter = new AddPersonAdapter();
        // Six columns hold one full row of what refreshAdapter emits: up to five persons plus one
        // marker cell.
        mRvJoinPerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRvJoinPerson.setAdapter(mPersonAdapter);
        // Even with no persons, this puts the single "add" marker cell in place.
        refreshAdapter();

        mTagAdapter = new TaskTagAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTaskTag.setLayoutManager(layoutManager);
        mRvTaskTag.setAdapter(mTagAdapter);
        // Each tag's check flag is the selection state; commit reads the first checked tag.
        mTagAdapter.setNewData(DataUtils.getTaskTagColorList());

        // Edit mode fills the form from detailVO. Values 2, 4 through 10 fix businessCode and lock
        // the associated-business view by disabling it and removing its drawables. Value 1, or any
        // other value, leaves the view clickable and businessCode null until a business is picked.
        if (jumpSource == 3) {
            getTopbarView().title("编辑普通任务");
            fillData();
        } else if (jumpSource == 2 || jumpSource == 4) {
            businessCode = TypeCode.CONDITION_PRESENTER_CONSUMER;
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
        } else if (jumpSource == 5 || jumpSource == 6) {
            businessCode = TypeCode.CONDITION_PRESENTER_THREAD;
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
        } else if (jumpSource == 7 || jumpSource == 8) {
            businessCode = TypeCode.CONDITION_PRESENTER_BUSINESS;
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
        } else if (jumpSource == 9) {
            businessCode = TypeCode.CONDITION_PRESENTER_ORDER;
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
        } else if (jumpSource == 10) {
            businessCode = TypeCode.CONDITION_PRESENTER_CAMPAIGNS;
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Copies the edited task into every field and model the submit path reads, so an unchanged
     * form resubmits the same values.
     */
    private void fillData() {
        if (detailVO == null) {
            return;
        }

        mEtTaskTitle.setText(detailVO.getTaskTitle());
        // The title is locked; editTask does not send a title.
        mEtTaskTitle.setEnabled(false);

        mTvStartTime.setText(detailVO.getStartTime());
        mTvEndTime.setText(detailVO.getEndTime());

        // The charge person shown and sent becomes the task's join user rather than the logged-in
        // user.
        chargeUserId = detailVO.getJoinUser();
        mTvChargePerson.setText(detailVO.getJoinUserName());
        FrescoUtil.loadImage(mImgFollowHead, detailVO.getJoinUserHeadUrl());

        // The Integer is turned into a string and compared with dictionaryId, so degree 2 matches
        // the entry whose id is "2". If nothing matches, the model stays null and the field stays
        // blank.
        if (detailVO.getTaskEmergencyDegree() != null) {
            for (TypeModel model : DataUtils.getUrgencyLevelListWithoutAll()) {
                if (TextUtils.equals((detailVO.getTaskEmergencyDegree() + ""), model.getDictionaryId())) {
                    urgencyLevelModel = model;
                    mTvUrgencyLevel.setText(model.getDictionaryName());
                    break;
                }
            }
        }

        // Both values come from the task, overriding the businessId that initData read from the
        // intent.
        businessId = detailVO.getBusinessId();
        businessCode = detailVO.getBusinessCode();
        mTvConnectPresenter.setText(detailVO.getViewBusiness());

        mTvConnectPresenter.setEnabled(false);
        mTvConnectPresenter.setCompoundDrawables(null, null, null, null);

        mEtTaskDesc.setText(detailVO.getTaskContent());

        // mPersonList is still empty here, because initData only rendered the placeholder, so
        // appending builds exactly the task's related users.
        if (!CollectionUtils.isEmpty(detailVO.getRelatedUsersInfo())) {
            for (UserInfoModel infoModel : detailVO.getRelatedUsersInfo()) {
                AddPersonAdapterBean bean = new AddPersonAdapterBean();
                bean.setIconUrl(infoModel.getUserHeadUrl());
                bean.setUserName(infoModel.getUserName());
                bean.setUserId(infoModel.getUserId());
                mPersonList.add(bean);
            }

            refreshAdapter();
        }

        // Indexes into the adapter's data with positions from a fresh getTaskTagColorList call,
        // which assumes each call returns the colours in the same order as the list given to the
        // adapter.
        if (!TextUtils.isEmpty(detailVO.getTaskColor())) {
            for (int i = 0, len = DataUtils.getTaskTagColorList().size(); i < len; i++) {
                if (TextUtils.equals(detailVO.getTaskColor(), DataUtils.getTaskTagColorList().get(i).getTaskTagColor())) {
                    mTagAdapter.getData().get(i).setCheck(true);
                    mTagAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Matched by string id like the urgency level; with no match, taskRemindModel stays null.
        if (detailVO.getNextFollowRemindDuration() != null) {
            for (TypeModel model : DataUtils.getTaskRemindList()) {
                if (TextUtils.equals((detailVO.getNextFollowRemindDuration() + ""), model.getDictionaryId())) {
                    taskRemindModel = model;
                    mTvTaskRemind.setText(model.getDictionaryName());
                    break;
                }
            }
        }

        // Same id matching for the remind style; with no match, remindStyleModel stays null.
        if (detailVO.getNextFollowRemindType() != null) {
            for (TypeModel model : DataUtils.getRemindStyleList()) {
                if (TextUtils.equals((detailVO.getNextFollowRemindType() + ""), model.getDictionaryId())) {
                    remindStyleModel = model;
                    mTvRemindStyle.setText(model.getDictionaryName());
                    break;
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // The top-bar back icon goes through the same confirmation as the hardware back key.
        getTopbarView().leftIcon(v -> showWarningDialog());

        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mImgFollowHead.setOnClickListener(this);
        mTvChargePerson.setOnClickListener(this);
        mTvUrgencyLevel.setOnClickListener(this);
        mTvConnectPresenter.setOnClickListener(this);
        mTvTaskRemind.setOnClickListener(this);
        mTvRemindStyle.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        // Caps the title at 50 characters after each edit.
        mEtTaskTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 60 characters keeps the first 50. The nested setText runs this watcher
                // again with length 50, so it stops there. The cursor is then moved to the end,
                // since setText resets it.
                if (s.length() > 50) {
                    mEtTaskTitle.setText(s.subSequence(0, 50));
                    ToastUtils.show("最多输入50个字");
                    mEtTaskTitle.setSelection(mEtTaskTitle.length());
                }
            }
        });

        mPersonAdapter.setOnItemClickListener(this);
        mPersonAdapter.setOnItemChildClickListener(this);

        // Single selection that can also be cleared: tapping the checked tag unchecks it, and
        // tapping another unchecks all tags and checks that one, so at most one tag is checked.
        mTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mTagAdapter.getData().get(position).isCheck()) {
                mTagAdapter.getData().get(position).setCheck(false);
                mTagAdapter.notifyItemChanged(position);
            } else {
                for (TaskTagModel tagModel : mTagAdapter.getData()) {
                    tagModel.setCheck(false);
                }

                mTagAdapter.getData().get(position).setCheck(true);
                mTagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * position refers to the derived grid list, so only the marker cells open a picker; tapping a
     * person cell does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddPersonAdapterBean bean = mPersonAdapter.getData().get(position);
        if (bean == null) {
            return ;
        }

        if (bean.isEmpty()) {
            // The ids already chosen are passed as the preselection; the picker's result arrives
            // in getReceiver under REQUEST_CODE_TASK_SELECT_JOIN_PERSON.
            ArrayList<String> list = new ArrayList<>();
            for (AddPersonAdapterBean person : mPersonList) {
                // String.valueOf turns a null userId into the text "null" rather than throwing.
                list.add(String.valueOf(person.getUserId()));
            }

            BaseUtils.selectPersons(this, "选择参与人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 3, list, ActivityCode.REQUEST_CODE_TASK_SELECT_JOIN_PERSON);
        } else if (bean.isMore()) {
            // The "more" cell opens SelectPersonActivity with the full list as JSON; the edited
            // list comes back in onActivityResult under request code 20005.
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            intent.putExtra("title", "选择参与人员");
            intent.putExtra("list", GsonUtils.toString(mPersonList));
            startActivityForResult(intent, SelectPersonActivity.class, 20005);
        }
    }

    /**
     * Grid positions 0 to 4 are mPersonList indices 0 to 4, because refreshAdapter copies persons
     * from the start in order, so removing by position removes the tapped person.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mPersonList.remove(position);
        refreshAdapter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvStartTime.getId()) {
            closeKeyboard();

            // If an end time is set and is earlier than the picked start, the start is cleared and
            // a toast is shown; an equal start and end is accepted.
            DateUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", time -> {
                String endTime = mTvEndTime.getText().toString();
                if (!TextUtils.isEmpty(endTime) && DateUtils.time2Stamp(endTime, "yyyy/MM/dd HH:mm") < DateUtils.time2Stamp(time, "yyyy/MM/dd HH:mm")) {
                    ToastUtils.show("开始时间要小于结束时间");
                    mTvStartTime.setText("");
                    return;
                }

                mTvStartTime.setText(time);
            });
        } else if (v.getId() == mTvEndTime.getId()) {
            closeKeyboard();

            // Mirrors the start picker: a picked end earlier than a set start clears the end, and
            // equal times pass.
            DateUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", time -> {
                String startTime = mTvStartTime.getText().toString();
                if (!TextUtils.isEmpty(startTime) && DateUtils.time2Stamp(startTime, "yyyy/MM/dd HH:mm") > DateUtils.time2Stamp(time, "yyyy/MM/dd HH:mm")) {
                    ToastUtils.show("结束时间要大于开始时间");
                    mTvEndTime.setText("");
                    return;
                }

                mTvEndTime.setText(time);
            });
        } else if (v.getId() == mImgFollowHead.getId() || v.getId() == mTvChargePerson.getId()) {
            closeKeyboard();

            // Opens the picker with an empty preselection; getReceiver takes only the first
            // returned person as the charge person.
            BaseUtils.selectPersons(this, "选择负责人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 2, new ArrayList<String>(), ActivityCode.REQUEST_CODE_TASK_SELECT_CHARGE_PERSON);
        } else if (v.getId() == mTvUrgencyLevel.getId()) {
            closeKeyboard();

            // options1 is an index into the same list shown in the dialog, so the list is fetched
            // again to read the picked entry.
            CRMUtils.showTypeDialog(this, DataUtils.getUrgencyLevelListWithoutAll(), (options1, options2, options3, v1) -> {
                urgencyLevelModel = DataUtils.getUrgencyLevelListWithoutAll().get(options1);
                mTvUrgencyLevel.setText(urgencyLevelModel.getDictionaryName());
            });
        } else if (v.getId() == mTvConnectPresenter.getId()) {
            closeKeyboard();

            // This is not started for a result; the chosen business comes back to this activity
            // through onNewIntent.
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            startActivity(intent, ConnectPresenterActivity.class);
        } else if (v.getId() == mTvTaskRemind.getId()) {
            // Stores the picked remind duration; commit and editTask parse its dictionaryId as an
            // int.
            CRMUtils.showTypeDialog(this, DataUtils.getTaskRemindList(), (options1, options2, options3, v1) -> {
                taskRemindModel = DataUtils.getTaskRemindList().get(options1);
                mTvTaskRemind.setText(taskRemindModel.getDictionaryName());
            });
        } else if (v.getId() == mTvRemindStyle.getId()) {
            // Stores the picked remind style, also sent as a parsed int.
            CRMUtils.showTypeDialog(this, DataUtils.getRemindStyleList(), (options1, options2, options3, v1) -> {
                remindStyleModel = DataUtils.getRemindStyleList().get(options1);
                mTvRemindStyle.setText(remindStyleModel.getDictionaryName());
            });
        } else if (v.getId() == mBtnNext.getId()) {
            // Nothing is sent unless validate passes; jumpSource 3 edits the existing task, and
            // every other value creates a new one.
            if (!validate()) {
                return ;
            }

            if (jumpSource == 3) {
                editTask();
            } else {
                commit();
            }
        }
    }

    /**
     * Runs on the main thread and handles only SELECT_PERSON events; the request code tells a
     * join-person result from a charge-person result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode){
        if (mode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return ;
        }

        // A null or empty list is handled below by CollectionUtils.isEmpty.
        ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
        int requestCode = mode.getRequestCode();
        switch (requestCode) {
            case ActivityCode.REQUEST_CODE_TASK_SELECT_JOIN_PERSON:
                // The selection replaces the previous join list, so an empty result clears it and
                // shows only the add cell.
                mPersonList.clear();
                if (CollectionUtils.isEmpty(list)) {
                    refreshAdapter();
                    return ;
                }

                for (QueryTeamOrgEmpTreeResult result : list) {
                    AddPersonAdapterBean model = new AddPersonAdapterBean();
                    model.setUserId(result.getUserId());
                    model.setUserName(result.getUserName());
                    model.setIconUrl(result.getUserHeadUrl());
                    mPersonList.add(model);
                }

                refreshAdapter();
                break;

            case ActivityCode.REQUEST_CODE_TASK_SELECT_CHARGE_PERSON:
                // An empty charge selection keeps the previous charge person instead of clearing
                // it.
                if (CollectionUtils.isEmpty(list)) {
                    return ;
                }

                QueryTeamOrgEmpTreeResult result = list.get(0);
                chargeUserId = result.getUserId();
                FrescoUtil.loadImage(mImgFollowHead, result.getUserHeadUrl());
                mTvChargePerson.setText(result.getUserName());
                break;
        }
    }

    /**
     * Builds the grid list. No persons gives [add]; three give [p0, p1, p2, add]; five give six
     * cells ending in add; eight give [p0..p4, more], with more's size set to 8.
     */
    private void refreshAdapter() {
        List<AddPersonAdapterBean> list = new ArrayList<>();
        if (mPersonList.isEmpty()) {
            AddPersonAdapterBean bean = new AddPersonAdapterBean();
            bean.setEmpty(true);
            list.add(bean);
        } else if (mPersonList.size() <= 5) {
            list.addAll(mPersonList);

            AddPersonAdapterBean empty = new AddPersonAdapterBean();
            empty.setEmpty(true);
            list.add(empty);
        } else {
            list.add(mPersonList.get(0));
            list.add(mPersonList.get(1));
            list.add(mPersonList.get(2));
            list.add(mPersonList.get(3));
            list.add(mPersonList.get(4));

            AddPersonAdapterBean more = new AddPersonAdapterBean();
            more.setMore(true);
            more.setSize(mPersonList.size());
            list.add(more);
        }

        mPersonAdapter.setNewData(list);
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. A
     * whitespace-only title is cleared and focused. The charge person, description and optional
     * pickers are not checked.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mEtTaskTitle.getText().toString().trim())) {
            ToastUtils.show("请填写任务标题");
            mEtTaskTitle.setText("");
            mEtTaskTitle.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mTvStartTime.getText().toString())) {
            ToastUtils.show("请选择开始时间");
            return false;
        }

        if (TextUtils.isEmpty(mTvEndTime.getText().toString())) {
            ToastUtils.show("请选择结束时间");
            return false;
        }

        if (TextUtils.isEmpty(businessId) || businessCode == null) {
            ToastUtils.show("请选择关联业务");
            return false;
        }

        return true;
    }

    /**
     * Builds a create DTO from the form. Creator, team and organization come from the stored
     * session ids when present. Unset pickers and an empty join list leave their DTO fields unset.
     */
    private void commit() {
        CreateTaskDTO dto = new CreateTaskDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }

        dto.setTaskTitle(mEtTaskTitle.getText().toString());
        // Parses with the same pattern the date pickers wrote, so the texts validate accepted turn
        // into timestamps.
        dto.setStartTime(DateUtils.time2Stamp(mTvStartTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        dto.setEndTime(DateUtils.time2Stamp(mTvEndTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        dto.setJoinUser(chargeUserId);

        if (urgencyLevelModel != null) {
            // dictionaryId must be numeric text, or parseInt throws NumberFormatException.
            dto.setTaskEmergencyDegree(Integer.parseInt(urgencyLevelModel.getDictionaryId()));
        }

        dto.setBusinessId(businessId);
        dto.setBusinessCode(businessCode);
        dto.setTaskContent(mEtTaskDesc.getText().toString());

        if (mPersonList.size() > 0) {
            List<Long> list = new ArrayList<>();
            for (AddPersonAdapterBean bean : mPersonList) {
                // Entries without a user id are skipped, so only real ids are sent as related
                // users.
                if (bean == null || bean.getUserId() == null) {
                    continue;
                }

                list.add(bean.getUserId());
            }

            dto.setRelatedUsers(list);
        }

        // Stays null when no tag is checked, which sends no task colour.
        String tagColor = null;
        for (TaskTagModel model : mTagAdapter.getData()) {
            if (model.isCheck()) {
                tagColor = model.getTaskTagColor();
                break;
            }
        }

        dto.setTaskColor(tagColor);

        if (taskRemindModel != null) {
            dto.setNextFollowRemindDuration(Integer.parseInt(taskRemindModel.getDictionaryId()));
        }

        if (remindStyleModel != null) {
            dto.setNextFollowRemindType(Integer.parseInt(remindStyleModel.getDictionaryId()));
        }

        // The presenter reports success through createTaskSuccess.
        mPresenter.createTask(dto);
    }

    /**
     * Same field mapping as commit, but into an edit DTO: it sets the updater and taskId and sends
     * no title, creator or organization. detailVO must be non-null here, which holds when the
     * caller passed the detail bean with jumpSource 3.
     */
    private void editTask() {
        EditTaskDTO dto = new EditTaskDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUpdateBy(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }

        dto.setTaskId(detailVO.getTaskId());
        dto.setStartTime(DateUtils.time2Stamp(mTvStartTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        dto.setEndTime(DateUtils.time2Stamp(mTvEndTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        dto.setJoinUser(chargeUserId);

        if (urgencyLevelModel != null) {
            dto.setTaskEmergencyDegree(Integer.parseInt(urgencyLevelModel.getDictionaryId()));
        }

        dto.setBusinessId(businessId);
        dto.setBusinessCode(businessCode);
        dto.setTaskContent(mEtTaskDesc.getText().toString());

        if (mPersonList.size() > 0) {
            List<Long> list = new ArrayList<>();
            for (AddPersonAdapterBean bean : mPersonList) {
                if (bean == null || bean.getUserId() == null) {
                    continue;
                }

                list.add(bean.getUserId());
            }

            dto.setRelatedUsers(list);
        }

        String tagColor = null;
        for (TaskTagModel model : mTagAdapter.getData()) {
            if (model.isCheck()) {
                tagColor = model.getTaskTagColor();
                break;
            }
        }

        dto.setTaskColor(tagColor);

        if (taskRemindModel != null) {
            dto.setNextFollowRemindDuration(Integer.parseInt(taskRemindModel.getDictionaryId()));
        }

        if (remindStyleModel != null) {
            dto.setNextFollowRemindType(Integer.parseInt(remindStyleModel.getDictionaryId()));
        }

        // The presenter reports success through editTaskSuccess.
        mPresenter.editTask(dto);
    }

    /**
     * Routing after a create depends on jumpSource. 1 opens TaskActivity with a "task_type" extra;
     * 2, 7, 9 and 10 return RESULT_OK and finish; 4, 6 and 8 just finish; 5 opens
     * ThreadDetailActivity with a refresh flag. Any other value leaves the screen open, and cases
     * 1 and 5 do not finish this activity.
     */
    @Override
    public void createTaskSuccess() {
        Intent intent = new Intent();
        switch (jumpSource) {
            case 1:
                intent.putExtra("task_type", "创建成功");
                startActivity(intent, TaskActivity.class);
                break;
            case 2:
            case 7:
            case 9:
            case 10:
                setResult(RESULT_OK);
                finish();
                break;
            case 4:
            case 6:
            case 8:
                finish();
                break;
            case 5:
                intent = new Intent();
                intent.putExtra("refresh_thread_list", "Refresh");
                startActivity(intent, ThreadDetailActivity.class);
                break;
        }

    }

    /**
     * Opens the detail screen with no extras and does not finish this activity.
     */
    @Override
    public void editTaskSuccess() {
        startActivity(CommonTaskDetailActivity.class);
    }

    /**
     * Receives the business picked in ConnectPresenterActivity; a missing type extra is treated as
     * a customer.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        businessCode = intent.getIntExtra("task_business_code", TypeCode.CONDITION_PRESENTER_CONSUMER);

        // Each business type has its own extra key, and only the one matching businessCode is
        // used.
        ConsumerSelectVO.ListBean bean = (ConsumerSelectVO.ListBean) intent.getSerializableExtra("consumer_up_consumer");
        SelectContactListVO.ListBean contactsBean = (SelectContactListVO.ListBean) intent.getSerializableExtra("contact_list");
        SelectThreadListVO.ListBean clueBean = (SelectThreadListVO.ListBean) intent.getSerializableExtra("thread_list");
        ChanceListVO.ListBean chanceBean = (ChanceListVO.ListBean) intent.getSerializableExtra("chance_bean");
        OrderManageListVO.ListBean orderBean = (OrderManageListVO.ListBean) intent.getSerializableExtra("order_bean");
        CampaignsListBean activityBean = (CampaignsListBean) intent.getSerializableExtra("activity_bean");

        // Only the customer branch checks its bean for null; the other branches need their
        // matching extra present.
        if (businessCode.equals(TypeCode.CONDITION_PRESENTER_CONSUMER) && bean != null) {
            businessId = bean.getCustomerId();
            mTvConnectPresenter.setText(bean.getCustomerName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_CONTACTS)) {
            businessId = contactsBean.getContactsId();
            mTvConnectPresenter.setText(contactsBean.getContactsName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_THREAD)) {
            businessId = clueBean.getClueId();
            mTvConnectPresenter.setText(clueBean.getClueName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_BUSINESS)) {
            businessId = chanceBean.getChanceId();
            mTvConnectPresenter.setText(chanceBean.getChanceName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_ORDER)) {
            businessId = orderBean.getOrderId();
            mTvConnectPresenter.setText(orderBean.getOrderName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_CAMPAIGNS)) {
            businessId = activityBean.getActivityId();
            mTvConnectPresenter.setText(activityBean.getActivityTitle());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any cancelled or failed result is ignored, keeping the current list.
        if (resultCode != RESULT_OK) {
            return ;
        }

        switch (requestCode) {
            case 20005:
                String jsonStr = data.getStringExtra("list");
                // Replaces mPersonList with a new list parsed from JSON, so removals made on the
                // selection screen are kept.
                mPersonList = GsonUtils.toList(jsonStr, AddPersonAdapterBean.class);
                refreshAdapter();
                break;
        }
    }

    /**
     * Returning true consumes the back key, so leaving always goes through the confirmation
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancel does nothing and keeps the form; confirm finishes the activity and discards unsent
     * input.
     */
    private void showWarningDialog() {
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?", "取消", () -> {

        }, "确定", (WarnDialog.OnSureClickListener) this::finish);
    }

    /**
     * The default create title; edit mode replaces it in initData.
     */
    @Override
    protected String setTopBarTitle() {
        return "新建普通任务";
    }
}
