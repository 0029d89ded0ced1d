/*
 * Creates a follow-up task, or edits one when launched with jump source 3. initData reads the
 * launch extras (jump source, customer name, business id, optional task detail) and makes the
 * logged-in user the default follower. Depending on the jump source, it then either prefills every
 * field from the detail or locks the linked-business field to one business type. Person choices
 * come back through EventBus (request codes 20003 and 20004) and onActivityResult (20006), and the
 * linked business record comes back through onNewIntent. On submit, validate runs, then commit or
 * editTask builds a DTO from the shared fields and hands it to the presenter, whose success
 * callbacks route by jump source.
 */
package com.brarerix.crm.task.create_follow_task;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.brarerix.crm.model.result.task.FollowTaskDetailVO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.crm.task.SelectPersonActivity;
import com.brarerix.crm.task.create_common_task.AddPersonAdapter;
import com.brarerix.crm.task.create_common_task.AddPersonAdapterBean;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskContract;
import com.brarerix.crm.task.create_common_task.TaskTagAdapter;
import com.brarerix.crm.task.detail_follow_activity.FollowTaskDetailActivity;
import com.brarerix.crm.task.task_activity.TaskActivity;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建跟进任务
 */
public class CreateFollowTaskActivity extends BaseMVPActivity<CreateCommonTaskContract.View, CreateFollowTaskPresenter> implements CreateCommonTaskContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private EditText mEtTaskTitle;      //任务标题
    private TextView mTvChargePerson;   //选择跟进人
    private SimpleDraweeView mImgFollowHead;    //跟进人头像
    private TextView mTvUrgencyLevel;   //紧急程度
    private TextView mTvConnectPresenter; //关联业务
    private RecyclerView mRvTaskTag;    //任务标签
    private TextView mTvTaskRemind;     //提醒时间
    private TextView mTvRemindStyle;    //提醒方式
    private NoDoubleClickButton mBtnNext; //提交
    private TextView mTvFollowTime;     //跟进时间
    private EditText mEtFollowContent;  //跟进内容
    private RecyclerView mRvNoticePerson;   //抄送人

    private TypeModel urgencyLevelModel;     //紧急程度Model
    private TypeModel taskRemindModel;   //提醒时间Model
    private TypeModel remindStyleModel;  //提醒方式Model
    /**
     * Values handled in this class are 1 (the default), 3 (edit), 2 and 4 (customer), 5 and 6
     * (thread), 7 and 8 (chance), 9 (order) and 10 (campaign). It drives the setup in initData,
     * the choice between editTask and commit, and the navigation in createTaskSuccess.
     */
    private int jumpSource;         //任务跳转来源
    private AddPersonAdapter mPersonAdapter;    //添加抄送人Adapter
    /**
     * The full list of notified people, which is what gets submitted. The adapter only shows a
     * view built by refreshAdapter, so adapter positions 0 to 4 point to the same entries as
     * indices 0 to 4 here.
     */
    private List<AddPersonAdapterBean> mPersonList = new ArrayList<>();     //添加抄送人列表
    private TaskTagAdapter mTagAdapter;     // 任务标签Adapter

    /**
     * Filled from the intent extra "task_business_code", from the task detail, or from the record
     * chosen in onNewIntent. validate rejects an empty value.
     */
    private String businessId;  //业务id（不能为空）
    /**
     * An Integer, so null means no business type is set yet. For jump source 1 it stays null until
     * onNewIntent supplies one.
     */
    private Integer businessCode;   //业务类型（不能为空）
    /**
     * Starts as the parsed id of the logged-in user. It is replaced by the detail's join user in
     * edit mode or by a 20004 person selection.
     */
    private Long chargeUserId;      //跟进人

    /**
     * Non-null only when the launch intent carries "task_detail_bean". fillData does nothing
     * without it, and editTask reads the task id from it.
     */
    private FollowTaskDetailVO detailVO;    //详情

    @Override
    protected int getLayoutId() {
        return R.layout.crm_task_activity_create_follow;
    }

    @Override
    protected void initView() {
        mEtTaskTitle = findViewById(R.id.et_task_title);
        mTvChargePerson = findViewById(R.id.tv_charge_person);
        mImgFollowHead = findViewById(R.id.img_follow_head);
        mTvUrgencyLevel = findViewById(R.id.tv_urgency_level);
        mTvConnectPresenter = findViewById(R.id.tv_connect_presenter);
        mRvTaskTag = findViewById(R.id.rv_task_tag);
        mTvTaskRemind = findViewById(R.id.tv_task_remind);
        mTvRemindStyle = findViewById(R.id.tv_remind_style);
        mBtnNext = findViewById(R.id.btn_next);
        mTvFollowTime = findViewById(R.id.tv_follow_time);
        mEtFollowContent = findViewById(R.id.et_follow_content);
        mRvNoticePerson = findViewById(R.id.rv_notice_person);
    }

    @Override
    protected void initData() {
        CRMUtils.fixEditTextScrollBug(mEtFollowContent);
        // A missing extra defaults to 1. Since 1 has no case in the switch below, the link field
        // stays clickable and the title keeps the value from setTopBarTitle.
        jumpSource = getIntent().getIntExtra("task_jump_source", 1);  //获取任务跳转来源
        String consumerName = getIntent().getStringExtra("task_consumer_name");     //获取客户名称
        businessId = getIntent().getStringExtra("task_business_code");  //业务id
        mTvConnectPresenter.setText(consumerName);  //设置客户名称
        detailVO = (FollowTaskDetailVO) getIntent().getSerializableExtra("task_detail_bean");    // 任务详情
        // Registration lets getReceiver receive the SELECT_PERSON events posted by the person
        // pickers.
        EventBus.getDefault().register(this);

        // The stored id is parsed only when non-empty, so an empty value leaves chargeUserId null.
        // A non-numeric value would make Long.parseLong throw.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            chargeUserId = Long.parseLong(SharedUtils.getUserId());
        }
        FrescoUtil.loadImage(mImgFollowHead, SharedUtils.getUserInfo().getUserLogo());  //设置跟进人头像
        mTvChargePerson.setText(SharedUtils.getUserName());

        mPersonAdapter = new AddPersonAdapter();
        // Six columns fit the at most five people plus the add or "more" tile that refreshAdapter
        // produces.
        mRvNoticePerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRvNoticePerson.setAdapter(mPersonAdapter);
        // mPersonList is still empty here, so the grid starts with just the add tile.
        refreshAdapter();

        mTagAdapter = new TaskTagAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTaskTag.setLayoutManager(layoutManager);
        mRvTaskTag.setAdapter(mTagAdapter);
        // The tag list must be set before the switch, because fillData (case 3) checks a tag by
        // index in this adapter data.
        mTagAdapter.setNewData(DataUtils.getTaskTagColorList());

        // Cases 2 and 4 through 10 fix businessCode and disable the link field. Case 3 gets its
        // code and lock from fillData. Source 1 and any unlisted value leave the field pickable.
        switch (jumpSource) {
            case 3:  //跟进任务详情-编辑任务
                getTopbarView().title("编辑跟进任务");
                fillData();
                break;
            case 2:
            case 4:  //关联客户
                businessCode = TypeCode.CONDITION_PRESENTER_CONSUMER;
                mTvConnectPresenter.setEnabled(false);
                // Disabling the field also clears its compound drawables, and the same pair of
                // calls repeats in each locked case below.
                mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
                break;
            case 5:
            case 6:  //关联线索
                businessCode = TypeCode.CONDITION_PRESENTER_THREAD;
                mTvConnectPresenter.setEnabled(false);
                mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
                break;
            case 7:
            case 8:  //关联销售机会
                businessCode = TypeCode.CONDITION_PRESENTER_BUSINESS;
                mTvConnectPresenter.setEnabled(false);
                mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
                break;
            case 9:  //关联销售订单
                businessCode = TypeCode.CONDITION_PRESENTER_ORDER;
                mTvConnectPresenter.setEnabled(false);
                mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
                break;
            case 10: //关联营销活动
                businessCode = TypeCode.CONDITION_PRESENTER_CAMPAIGNS;
                mTvConnectPresenter.setEnabled(false);
                mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    /**
     * Copies the existing task into the form for editing. Each dictionary-backed field (urgency,
     * remind time, remind type) is matched by turning the stored Integer into a string and
     * comparing it with dictionaryId. When nothing matches, the model stays null and the text is
     * not set.
     */
    private void fillData() {
        if (detailVO == null) {
            return;
        }
        mEtTaskTitle.setText(detailVO.getTaskTitle());   //任务标题
        // The title becomes read-only when editing, and editTask does not send a title.
        mEtTaskTitle.setEnabled(false);
        mTvFollowTime.setText(detailVO.getFollowTime()); //跟进时间
        chargeUserId = detailVO.getJoinUser();  //跟进人Id
        mTvChargePerson.setText(detailVO.getJoinUserName()); //跟进人
        FrescoUtil.loadImage(mImgFollowHead, detailVO.getJoinUserHeadUrl());    //跟进人头像

        if (detailVO.getTaskEmergencyDegree() != null) { //紧急程度
            // For example, a stored degree of 2 becomes "2" and selects the entry whose
            // dictionaryId is "2".
            String level = detailVO.getTaskEmergencyDegree() + "";
            for (TypeModel typeModel : DataUtils.getUrgencyLevelListWithoutAll()) {
                if (TextUtils.equals(level, typeModel.getDictionaryId())) {
                    urgencyLevelModel = typeModel;
                    mTvUrgencyLevel.setText(urgencyLevelModel.getDictionaryName()); //设置紧急程度名称
                    break;
                }
            }
        }

        // The business link comes from the detail and is locked, so an edit cannot move the task
        // to another record.
        businessId = detailVO.getBusinessId();  //关联业务Id
        businessCode = detailVO.getBusinessCode();  //关联业务类型
        mTvConnectPresenter.setText(detailVO.getViewBusiness());     //关联业务名称
        mTvConnectPresenter.setEnabled(false);
        mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
        mEtFollowContent.setText(detailVO.getTaskContent()); //跟进内容

        // The detail's notified users are appended to mPersonList and shown through
        // refreshAdapter, which trims the display to five.
        if (!CollectionUtils.isEmpty(detailVO.getRelatedUsersInfo())) {   //抄送人
            for (UserInfoModel model : detailVO.getRelatedUsersInfo()) {
                AddPersonAdapterBean addPersonAdapterBean = new AddPersonAdapterBean();
                addPersonAdapterBean.setIconUrl(model.getUserHeadUrl());
                addPersonAdapterBean.setUserName(model.getUserName());
                addPersonAdapterBean.setUserId(model.getUserId());
                mPersonList.add(addPersonAdapterBean);
            }
            refreshAdapter();
        }

        if (!TextUtils.isEmpty(detailVO.getTaskColor())) { //标签
            // Index i is used both in DataUtils.getTaskTagColorList() and in the adapter data,
            // which works because initData filled the adapter from that same list. At most one tag
            // gets checked because of the break.
            for (int i = 0, size = DataUtils.getTaskTagColorList().size(); i < size; i++) {
                if (TextUtils.equals(detailVO.getTaskColor(), DataUtils.getTaskTagColorList().get(i).getTaskTagColor())) {
                    mTagAdapter.getData().get(i).setCheck(true);
                    mTagAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Same lookup pattern as urgency: the duration number is turned into a string and matched
        // against getTaskRemindList.
        if (detailVO.getNextFollowRemindDuration() != null) {   //提醒时间
            String remindTime = detailVO.getNextFollowRemindDuration() + "";
            for (TypeModel typeModel : DataUtils.getTaskRemindList()) {
                if (TextUtils.equals(remindTime, typeModel.getDictionaryId())) {
                    taskRemindModel = typeModel;
                    mTvTaskRemind.setText(taskRemindModel.getDictionaryName()); //设置提醒时间名称
                    break;
                }
            }
        }

        if (detailVO.getNextFollowRemindType() != null) {   //提醒方式
            String remindType = detailVO.getNextFollowRemindType() + "";
            for (TypeModel typeModel : DataUtils.getRemindStyleList()) {
                if (TextUtils.equals(remindType, typeModel.getDictionaryId())) {
                    remindStyleModel = typeModel;
                    mTvRemindStyle.setText(remindStyleModel.getDictionaryName()); //设置提醒方式名称
                    break;
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // The top-bar back icon and the hardware back key (onKeyDown) both go through the same
        // leave-confirmation dialog.
        getTopbarView().leftIcon(v -> showWarningDialog());
        mTvFollowTime.setOnClickListener(this);
        mImgFollowHead.setOnClickListener(this);
        mTvChargePerson.setOnClickListener(this);
        mTvUrgencyLevel.setOnClickListener(this);
        mTvConnectPresenter.setOnClickListener(this);
        mTvTaskRemind.setOnClickListener(this);
        mTvRemindStyle.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        mPersonAdapter.setOnItemClickListener(this);
        mPersonAdapter.setOnItemChildClickListener(this);

        // The tags work as an optional single choice. Tapping the checked tag unchecks it, leaving
        // none selected. Tapping another tag clears all tags and checks that one, so commit and
        // editTask see at most one checked tag.
        mTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mTagAdapter.getData().get(position).isCheck()) {
                mTagAdapter.getData().get(position).setCheck(false);
                mTagAdapter.notifyItemChanged(position);
            } else {
                for (TaskTagModel model : mTagAdapter.getData()) {
                    model.setCheck(false);
                }
                mTagAdapter.getData().get(position).setCheck(true);
                mTagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加抄送人Adapter点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the display list built by refreshAdapter, which can hold an add
        // tile or a "more" tile instead of a person.
        AddPersonAdapterBean person = mPersonAdapter.getData().get(position);
        if (person == null) {
            return;
        }
        if (person.isEmpty()) {     //添加抄送人（空Item）
            // The ids of the people already chosen are passed to the picker. Its result arrives as
            // an EventBus event with request code 20003 in getReceiver, not in onActivityResult.
            ArrayList<String> noticeIds = new ArrayList<>();
            for (AddPersonAdapterBean mPerson : mPersonList) {
                noticeIds.add(String.valueOf(mPerson.getUserId()));
            }
            BaseUtils.selectPersons(this, "选择通知人员", SharedUtils.getCompanyId(), 3, noticeIds, 20003);
        } else if (person.isMore()) { // 更多（多于五个Item）
            // The "more" tile opens SelectPersonActivity with the whole list as JSON. The edited
            // list comes back under "list" with request code 20006 in onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("source_code", 2);
            intent.putExtra("title", "选择通知人员");
            intent.putExtra("list", GsonUtils.toString(mPersonList));
            startActivityForResult(intent, SelectPersonActivity.class, 20006);
        }
    }

    /**
     * 删除抄送人
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position is used directly as an index into mPersonList. This matches for the
        // person tiles, which are the first five entries in the same order.
        mPersonList.remove(position);
        refreshAdapter();
    }

    /**
     * 事件点击
     *
     * @param view 控件
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == mTvFollowTime.getId()) {    //跟进时间
            closeKeyboard();
            // Picked times use the "yyyy/MM/dd HH:mm" pattern and must be later than now. For
            // example, picking 10:29 at 10:30 shows the toast and leaves the previous text
            // unchanged.
            DateUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", selectTime -> {
                long time = DateUtils.time2Stamp(selectTime, "yyyy/MM/dd HH:mm");
                if (System.currentTimeMillis() > time) {
                    ToastUtils.show("跟进时间要大于当前时间");
                } else {
                    mTvFollowTime.setText(selectTime);
                }
            });
        } else if (view.getId() == mImgFollowHead.getId()) {//跟进人头像
            closeKeyboard();
            // The avatar and the name both open the same follower picker with request code 20004.
            // The chosen person is applied in getReceiver.
            BaseUtils.selectPersons(this, "选择跟进人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 2, new ArrayList<>(), 20004);
        } else if (view.getId() == mTvChargePerson.getId()) {//跟进人名称
            closeKeyboard();
            BaseUtils.selectPersons(this, "选择跟进人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 2, new ArrayList<>(), 20004);
        } else if (view.getId() == mTvUrgencyLevel.getId()) {//紧急程度
            closeKeyboard();
            // options1 is the picked index, and it is looked up again in the same list that the
            // dialog showed.
            CRMUtils.showTypeDialog(this, DataUtils.getUrgencyLevelListWithoutAll(), ((options1, options2, options3, v) -> {
                urgencyLevelModel = DataUtils.getUrgencyLevelListWithoutAll().get(options1);
                mTvUrgencyLevel.setText(urgencyLevelModel.getDictionaryName());
            }));
        } else if (view.getId() == mTvConnectPresenter.getId()) {   //关联业务
            closeKeyboard();
            // The chosen business record is read back in onNewIntent.
            Intent intent = new Intent();
            intent.putExtra("source_code", 2);
            startActivity(intent, ConnectPresenterActivity.class);
        } else if (view.getId() == mTvTaskRemind.getId()) { //提醒时间
            // Reminder time and reminder style are optional. Until a value is picked, the model
            // stays null and the DTO field is left unset.
            CRMUtils.showTypeDialog(this, DataUtils.getTaskRemindList(), ((options1, options2, options3, v) -> {
                taskRemindModel = DataUtils.getTaskRemindList().get(options1);
                mTvTaskRemind.setText(taskRemindModel.getDictionaryName());
            }));
        } else if (view.getId() == mTvRemindStyle.getId()) {    //提醒方式
            CRMUtils.showTypeDialog(this, DataUtils.getRemindStyleList(), ((options1, options2, options3, v) -> {
                remindStyleModel = DataUtils.getRemindStyleList().get(options1);
                mTvRemindStyle.setText(remindStyleModel.getDictionaryName());
            }));
        } else if (view.getId() == mBtnNext.getId()) {  //提交
            if (!validate()) {
                return;
            }
            // Only jump source 3 edits the existing task. Every other source creates a new one.
            if (jumpSource == 3)
                editTask();
            else
                commit();

        }
    }

    /**
     * 选择人员返回，刷新显示数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode) {
        if (mode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }
        // A null or empty result returns before the switch, so an empty selection keeps the
        // current people and follower.
        ArrayList list = (ArrayList) mode.getMode();
        if (list == null || list.size() <= 0)
            return;
        switch (mode.getRequestCode()) {
            case 20003:   //添加抄送人
                // Request 20003 replaces the whole notified list with the picker's selection
                // rather than merging into it.
                mPersonList.clear();
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                for (Iterator it = list.iterator(); it.hasNext(); ) {
                    AddPersonAdapterBean person = new AddPersonAdapterBean();
                    QueryTeamOrgEmpTreeResult result = (QueryTeamOrgEmpTreeResult) it.next();
                    person.setUserId(result.getUserId());
                    person.setUserName(result.getUserName());
                    person.setIconUrl(result.getUserHeadUrl());
                    mPersonList.add(person);
                }
                refreshAdapter();
                break;
            case 20004:   //选择跟进人
                // Request 20004 picks the follower, and only the first selected person is used.
                QueryTeamOrgEmpTreeResult result = (QueryTeamOrgEmpTreeResult) list.get(0);
                chargeUserId = result.getUserId();  //跟进人id
                FrescoUtil.loadImage(mImgFollowHead, result.getUserHeadUrl());  //跟进人头像
                mTvChargePerson.setText(result.getUserName());  //跟进人名称
                break;
        }
    }

    /**
     * 刷新添加抄送人Adapter
     */
    private void refreshAdapter() {
        // Builds the display list. No people gives [add]. One to five people give the people plus
        // an add tile. Six or more give the first five plus a "more" tile carrying the total. For
        // example, 7 people show 5 avatars and a "more" tile with size 7.
        List<AddPersonAdapterBean> list = new ArrayList<>();
        if (mPersonList.isEmpty()) {
            AddPersonAdapterBean person = new AddPersonAdapterBean();
            person.setEmpty(true);
            list.add(person);
        } else if (mPersonList.size() <= 5) {
            list.addAll(mPersonList);
            AddPersonAdapterBean person = new AddPersonAdapterBean();
            person.setEmpty(true);
            list.add(person);
        } else {
            list.add(mPersonList.get(0));
            list.add(mPersonList.get(1));
            list.add(mPersonList.get(2));
            list.add(mPersonList.get(3));
            list.add(mPersonList.get(4));
            AddPersonAdapterBean person = new AddPersonAdapterBean();
            person.setMore(true);
            person.setSize(mPersonList.size());
            list.add(person);
        }
        mPersonAdapter.setNewData(list);
    }

    /**
     * 校验数据
     */
    private boolean validate() {
        // A title of only whitespace is rejected, and the field is cleared and focused.
        if (TextUtils.isEmpty(mEtTaskTitle.getText().toString().trim())) {
            ToastUtils.show("请填写任务标题");
            mEtTaskTitle.requestFocus();
            mEtTaskTitle.setText("");
            return false;
        }
        if (TextUtils.isEmpty(mTvFollowTime.getText().toString())) {
            ToastUtils.show("请选择跟进时间");
            return false;
        }
        // The follow time is checked against the clock again at submit. A time that was in the
        // future when picked may have passed by now; for example, 14:00 picked earlier fails at
        // 14:05.
        long time = DateUtils.time2Stamp(mTvFollowTime.getText().toString(), "yyyy/MM/dd HH:mm");
        if (System.currentTimeMillis() > time) {
            ToastUtils.show("跟进时间要大于当前时间");
            return false;
        }
        // A link needs both an id and a type. With jump source 1, both stay unset until a record
        // is chosen through onNewIntent.
        if (TextUtils.isEmpty(businessId) || businessCode == null) {
            ToastUtils.show("请选择关联业务");
            return false;
        }

        return true;
    }

    /**
     * 新建跟进任务
     */
    private void commit() {
        CreateTaskDTO dto = new CreateTaskDTO();
        // Each stored id is parsed only when non-empty. Otherwise the matching DTO field is left
        // unset.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setCreateBy(Long.parseLong(SharedUtils.getUserId()));  //创建人Id
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId())); //团队id
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));   //组织id
        }
        // The title is sent as typed, so surrounding whitespace stays even though validate checked
        // the trimmed text.
        dto.setTaskTitle(mEtTaskTitle.getText().toString());   //任务标题	 必填
        dto.setFollowTime(DateUtils.time2Stamp(mTvFollowTime.getText().toString(), "yyyy/MM/dd HH:mm"));   //跟进时间
        dto.setJoinUser(chargeUserId);  //跟进人id
        if (urgencyLevelModel != null) {
            // The dictionary id is parsed as an int, so it must be numeric.
            dto.setTaskEmergencyDegree(Integer.parseInt(urgencyLevelModel.getDictionaryId()));   //紧急程度 非必填
        }
        dto.setBusinessId(businessId);   //业务ID  必填
        dto.setBusinessCode(businessCode);   //业务Code 	 必填
        dto.setTaskContent(mEtFollowContent.getText().toString());    //任务内容

        // Entries with a null bean or null user id are skipped. With no people at all,
        // relatedUsers is left unset instead of being sent as an empty list.
        if (mPersonList.size() > 0) {
            List<Long> noticeList = new ArrayList<>();
            for (AddPersonAdapterBean bean : mPersonList) {
                if (bean == null || bean.getUserId() == null) {
                    continue;
                }
                noticeList.add(bean.getUserId());
            }
            dto.setRelatedUsers(noticeList);   //抄送用户id
        }

        // The first checked tag gives the color, and null is sent when no tag is selected.
        String color = null;
        for (TaskTagModel model : mTagAdapter.getData()) {
            if (model.isCheck()) {
                color = model.getTaskTagColor();
                break;
            }
        }
        dto.setTaskColor(color);    //任务色号  非必填
        if (taskRemindModel != null) {
            dto.setNextFollowRemindDuration(Integer.parseInt(taskRemindModel.getDictionaryId()));   //下次跟进提醒时间 非必填
        }
        if (remindStyleModel != null) {
            dto.setNextFollowRemindType(Integer.parseInt(remindStyleModel.getDictionaryId()));  //下次跟进提醒方式 非必填
        }
        // The presenter reports success through createTaskSuccess.
        mPresenter.createTask(dto);
    }

    /**
     * 编辑任务
     */
    private void editTask() {
        // The edit DTO differs from the create DTO. It carries updateBy and the existing task id
        // and omits the title and organization id. The remaining fields are built the same way as
        // in commit.
        EditTaskDTO dto = new EditTaskDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUpdateBy(Long.parseLong(SharedUtils.getUserId()));  //修改人Id
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId())); //团队id
        }

        dto.setTaskId(detailVO.getTaskId());   //任务ID

        dto.setFollowTime(DateUtils.time2Stamp(mTvFollowTime.getText().toString(), "yyyy/MM/dd HH:mm"));   //跟进时间
        dto.setJoinUser(chargeUserId);  //跟进人id
        if (urgencyLevelModel != null) {
            dto.setTaskEmergencyDegree(Integer.parseInt(urgencyLevelModel.getDictionaryId()));   //紧急程度 非必填
        }
        dto.setBusinessId(businessId);   //业务ID  必填
        dto.setBusinessCode(businessCode);   //业务Code 	 必填
        dto.setTaskContent(mEtFollowContent.getText().toString());    //任务内容

        if (mPersonList.size() > 0) {
            List<Long> noticeList = new ArrayList<>();
            for (AddPersonAdapterBean bean : mPersonList) {
                if (bean == null || bean.getUserId() == null) {
                    continue;
                }
                noticeList.add(bean.getUserId());
            }
            dto.setRelatedUsers(noticeList);   //抄送用户id
        }

        String color = null;
        for (TaskTagModel model : mTagAdapter.getData()) {
            if (model.isCheck()) {
                color = model.getTaskTagColor();
                break;
            }
        }
        dto.setTaskColor(color);    //任务色号  非必填
        if (taskRemindModel != null) {
            dto.setNextFollowRemindDuration(Integer.parseInt(taskRemindModel.getDictionaryId()));   //下次跟进提醒时间 非必填
        }
        if (remindStyleModel != null) {
            dto.setNextFollowRemindType(Integer.parseInt(remindStyleModel.getDictionaryId()));  //下次跟进提醒方式 非必填
        }

        // The presenter reports success through editTaskSuccess.
        mPresenter.editTask(dto);
    }

    /**
     * 创建新建跟进任务成功返回
     */
    @Override
    public void createTaskSuccess() {
        Intent intent = new Intent();
        // Navigation after creating depends on the launch source. Sources 2, 7, 9 and 10 return
        // RESULT_OK and finish. Sources 4, 6 and 8 just finish. Source 1 opens TaskActivity with a
        // task_type extra, and source 5 opens ThreadDetailActivity with a refresh flag. Source 3
        // never gets here because edits use editTaskSuccess.
        switch (jumpSource) {
            case 1:
                intent.putExtra("task_type", "创建成功");
                startActivity(intent, TaskActivity.class);
                break;
            case 2:  //关联客户
                setResult(RESULT_OK);
                finish();
                break;
            case 4:  //关联客户
                finish();
                break;
            case 5:  //关联线索
                intent.putExtra("refresh_thread_list", "Refresh"); //通知线索详情刷新列表数据
                startActivity(intent, ThreadDetailActivity.class);
                break;
            case 6:  //关联线索
                finish();
                break;
            case 7:  //关联销售机会
                setResult(RESULT_OK);
                finish();
                break;
            case 8:  //关联销售机会
                finish();
                break;
            case 9:  //关联销售订单
                setResult(RESULT_OK);
                finish();
                break;
            case 10: //关联营销活动
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * 编辑任务成功返回
     */
    @Override
    public void editTaskSuccess() {
        // Opens the task detail screen and leaves this activity open.
        startActivity(FollowTaskDetailActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing extras default to the customer type, and only the selection bean matching
        // businessCode is applied. For example, the thread type with a "thread_list" bean sets
        // businessId to its clue id. In the first four branches, a missing bean leaves the current
        // link unchanged.
        businessCode = intent.getIntExtra("task_business_code", TypeCode.CONDITION_PRESENTER_CONSUMER);
        ConsumerSelectVO.ListBean selectConsumer = (ConsumerSelectVO.ListBean) intent.getSerializableExtra("consumer_up_consumer");    //客户选择
        SelectContactListVO.ListBean selectCustomContact = (SelectContactListVO.ListBean) intent.getSerializableExtra("contact_list"); //联系人选择
        SelectThreadListVO.ListBean selectThread = (SelectThreadListVO.ListBean) intent.getSerializableExtra("thread_list");   //线索选择
        ChanceListVO.ListBean selectChanceBean = (ChanceListVO.ListBean) intent.getSerializableExtra("chance_bean");    //销售机会选择
        OrderManageListVO.ListBean selectOrderBean = (OrderManageListVO.ListBean) intent.getSerializableExtra("order_bean"); //销售订单选择
        CampaignsListBean selectCampaignsBean = (CampaignsListBean) intent.getSerializableExtra("activity_bean");   //营销活动选择

        if (businessCode.equals(TypeCode.CONDITION_PRESENTER_CONSUMER) && selectConsumer != null) {
            businessId = selectConsumer.getCustomerId();
            mTvConnectPresenter.setText(selectConsumer.getCustomerName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_CONTACTS) && selectCustomContact != null) {
            businessId = selectCustomContact.getContactsId();
            mTvConnectPresenter.setText(selectCustomContact.getContactsName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_THREAD) && selectThread != null) {
            businessId = selectThread.getClueId();
            mTvConnectPresenter.setText(selectThread.getClueName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_BUSINESS) && selectChanceBean != null) {
            businessId = selectChanceBean.getChanceId();
            mTvConnectPresenter.setText(selectChanceBean.getChanceName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_ORDER)) {
            businessId = selectOrderBean.getOrderId();
            mTvConnectPresenter.setText(selectOrderBean.getOrderName());
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_CAMPAIGNS)) {
            businessId = selectCampaignsBean.getActivityId();
            mTvConnectPresenter.setText(selectCampaignsBean.getActivityTitle());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the notified list as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 20006:
                // The list returned as JSON replaces mPersonList as a whole, and the display is
                // rebuilt from it.
                mPersonList = GsonUtils.toList(data.getStringExtra("list"), AddPersonAdapterBean.class);
                refreshAdapter();
                break;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "新建跟进任务";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen closes only when the dialog is confirmed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // Cancel does nothing. Confirm closes the screen without submitting, discarding whatever
        // was entered.
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?", "取消", () -> {

        }, "确定", (WarnDialog.OnSureClickListener) () -> {
            finish();
        });
    }

}
