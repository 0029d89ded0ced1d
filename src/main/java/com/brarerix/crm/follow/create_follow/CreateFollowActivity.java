/*
 * Collects a follow-up record for one of five kinds of business object and submits it, with an
 * optional next follow-up task attached. An int extra, source_code, picks which section of the
 * form is shown and which ids come from the intent; pickers for types, times, people, contacts and
 * files then fill in the remaining fields. Pressing next runs validate(), asks the presenter to
 * upload the attachment list, and commit() builds the DTO from uploadAttachmentSuccess and sends
 * it through createConsumerFollow. Two RecyclerViews each keep an empty trailing item that acts as
 * the add button, so every insert goes in before that last item.
 */
package com.brarerix.crm.follow.create_follow;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.connect_presenter.select_contact.SelectContactActivity;
import com.brarerix.crm.follow.select_contacts_consumer.SelectConsumerByContactActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.follow.CreateConsumerFollowDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.crm.task.create_common_task.AddJoinPersonAdapter;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for the presenter and handles every click, plus the item-child clicks of
 * both adapters. Person selections arrive through the EventBus callback, while contact and file
 * selections arrive through onNewIntent or onActivityResult.
 */
public class CreateFollowActivity extends BaseMVPActivity<CreateFollowContract.View, CreateFollowPresenter>
        implements CreateFollowContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private TextView mTvFollowType;
    private TextView mTvFollowTime;
    private RecyclerView mRvAttachment;
    private EditText mEtFollowContent;
    private TextView mTvConsumerName;
    private TextView mTvConsumerStatus;
    private TextView mTvConsumerContactName;
    private ConstraintLayout mClConsumer;
    private TextView mTvContactName;
    private TextView mTvContactStatus;
    private TextView mTvContactContactName;
    private ConstraintLayout mClContact;
    private TextView mTvThreadName;
    private TextView mTvThreadStatus;
    private ConstraintLayout mClThread;
    private TextView mTvFollowTime2;
    private EditText mEtFollowContent2;
    private TextView mTvFollowPersonName;
    private SimpleDraweeView mImgFollowHead;
    private TextView mTvTaskRemind;
    private TextView mTvRemindStyle;
    private ConstraintLayout mClFollowTask;
    private NoDoubleClickButton mBtnNext;
    private TextView mTvChanceConsumerName;
    private ConstraintLayout mClChance;
    private TextView mTvChanceTitle;
    private TextView mTvChanceLevel;
    private TextView mTvChanceContact;
    private TextView mTvOrderConsumerName;
    private TextView mTvOrderTitle;
    private ConstraintLayout mClOrder;

    private AttachmentAdapter mAttachmentAdapter; // 附件（选填）
    private AddJoinPersonAdapter mPersonAdapter; // 提醒人员
    private Switch mSwitchCreateNextTask; // 是否创建下次跟进
    private CheckBox mCheckBox; // 是否通知日程
    private RecyclerView mRvRemind;
    private View mViewBottom;

    /**
     * Set to the current user in initData and replaced by the first person picked under request
     * code 10004; commit reads its id and name only when the next-task switch is on.
     */
    private QueryTeamOrgEmpTreeResult followPersonModel; // 主要跟进人员
    /**
     * Stays null until a remind style is picked; while it is null, commit leaves the remind type
     * unset.
     */
    private TypeModel remindStyleModel; // 下次提醒方式
    /**
     * Stays null until a reminder duration is picked; while it is null, commit leaves the remind
     * duration unset.
     */
    private TypeModel taskRemindModel; // 下次任务提醒
    /**
     * Comes from the intent for sources 1 and 2, and can be replaced from the status dialog or
     * from a customer chosen in onNewIntent.
     */
    private String consumerStatusId; // 客户状态id
    private String followTypeId; // 跟进类型id
    private String consumerId;
    private String contactId;
    private String threadId; // 线索id
    private String threadStatusId; // 线索状态id
    private String orderId; // 订单id
    private String orderTitle; // 订单标题
    private String chanceId; // 商机id
    private String chanceLevelId; // 商机阶段id
    /**
     * A value of 1 blocks both the chance contact picker and submission for source 5; every other
     * source leaves it at 0.
     */
    private int customerDeleted; // 客户是否已删除
    /**
     * A value of 1 makes a successful submit finish without setting a result; the intent default
     * is 2.
     */
    private int listOrDetail;

    /**
     * Starts empty and is replaced by the presenter's dictionary list for code "15"; an empty list
     * makes the type click request it again.
     */
    private List<TypeModel> followTypeList = new ArrayList<>();
    private List<TypeModel> consumerStatusList = new ArrayList<>();
    /**
     * Its trailing empty ImageResultModel, which has no absolute path, is drawn as the add button.
     */
    private List<ImageResultModel> mAttachmentList = new ArrayList<>(); // 附件list
    /**
     * Ends with a placeholder whose userId is null; that placeholder is the add tile, and commit
     * skips it when collecting user ids.
     */
    private List<QueryTeamOrgEmpTreeResult> mPersonList = new ArrayList<>(); // 人员list

    /**
     * 1-客户 2-联系人 3-线索 4-订单 5-商机
     */
    private int sourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_create;
    }

    @Override
    protected void initView() {
        mTvFollowType = (TextView) findViewById(R.id.tv_follow_type);
        mTvFollowTime = (TextView) findViewById(R.id.tv_follow_time);
        mRvAttachment = (RecyclerView) findViewById(R.id.rv_attachment);
        mEtFollowContent = (EditText) findViewById(R.id.et_follow_content);
        mTvConsumerName = findViewById(R.id.tv_consumer_name);
        mTvConsumerStatus = findViewById(R.id.tv_consumer_status);
        mTvConsumerContactName = (TextView) findViewById(R.id.tv_consumer_contact_name);
        mClConsumer = (ConstraintLayout) findViewById(R.id.cl_consumer);
        mTvContactName = (TextView) findViewById(R.id.tv_contact_name);
        mTvContactStatus = (TextView) findViewById(R.id.tv_contact_status);
        mTvContactContactName = (TextView) findViewById(R.id.tv_contact_contact_name);
        mClContact = (ConstraintLayout) findViewById(R.id.cl_contact);
        mTvThreadName = (TextView) findViewById(R.id.tv_thread_name);
        mTvThreadStatus = (TextView) findViewById(R.id.tv_thread_status);
        mClThread = (ConstraintLayout) findViewById(R.id.cl_thread);
        mTvChanceConsumerName = findViewById(R.id.tv_chance_consumer_name);
        mTvChanceTitle = findViewById(R.id.tv_chance_title);
        mTvChanceLevel = findViewById(R.id.tv_chance_level);
        mTvChanceContact = (TextView) findViewById(R.id.tv_chance_contact);
        mClChance = (ConstraintLayout) findViewById(R.id.cl_chance);
        mTvOrderConsumerName = findViewById(R.id.tv_order_consumer_name);
        mTvOrderTitle = findViewById(R.id.tv_order_title);
        mClOrder = (ConstraintLayout) findViewById(R.id.cl_order);
        mRvRemind = (RecyclerView) findViewById(R.id.rv_remind);
        mSwitchCreateNextTask = (Switch) findViewById(R.id.switch_create_next_task);
        mTvFollowTime2 = (TextView) findViewById(R.id.tv_follow_time2);
        mEtFollowContent2 = (EditText) findViewById(R.id.et_follow_content2);
        mTvFollowPersonName = findViewById(R.id.tv_follow_person_name);
        mImgFollowHead = findViewById(R.id.img_follow_head);
        mTvTaskRemind = (TextView) findViewById(R.id.tv_task_remind);
        mTvRemindStyle = (TextView) findViewById(R.id.tv_remind_style);
        mClFollowTask = (ConstraintLayout) findViewById(R.id.cl_follow_task);
        mCheckBox = findViewById(R.id.checkBox);
        mViewBottom = findViewById(R.id.view_bottom);
        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        CRMUtils.fixEditTextScrollBug(mEtFollowContent);
        CRMUtils.fixEditTextScrollBug(mEtFollowContent2);
        // The activity must be registered with the EventBus here so that person selections can
        // reach getEventBusData.
        EventBus.getDefault().register(this);
        // An intent without the extra is treated as source 1 (customer), and the switch below then
        // expects consumer_id and the related extras.
        sourceCode = getIntent().getIntExtra("source_code", 1);
        listOrDetail = getIntent().getIntExtra("refresh_list", 2);
        // Each case shows only its own section and copies its ids from the intent into fields;
        // commit later reads these fields regardless of source. For example, source 4 sets
        // consumerId, orderId and orderTitle but never consumerStatusId.
        switch (sourceCode) {
            case 1: // 客户
                mClConsumer.setVisibility(View.VISIBLE);
                mCheckBox.setVisibility(View.VISIBLE);
                consumerId = getIntent().getStringExtra("consumer_id");
                consumerStatusId = getIntent().getStringExtra("consumer_status_id");
                String consumerName = getIntent().getStringExtra("task_consumer_name");
                String statusName = getIntent().getStringExtra("consumer_status_name");
                mTvConsumerName.setText(consumerName);
                mTvConsumerStatus.setText(statusName);
                // Disabling these fields, together with clearing their drawables below, leaves the
                // customer and status shown as read-only values.
                mTvConsumerName.setEnabled(false);
                mTvConsumerStatus.setEnabled(false);

                // Passing null for every position removes the field's compound drawables, so the
                // prefilled value stops looking like a picker.
                mTvConsumerName.setCompoundDrawables(null, null, null, null);
                mTvConsumerStatus.setCompoundDrawables(null, null, null, null);
                break;
            // For a contact, the customer and status start from the intent, and onNewIntent can
            // later replace them after a customer is chosen; the contact name itself is fixed.
            case 2:  // 联系人
                mClContact.setVisibility(View.VISIBLE);
                consumerId = getIntent().getStringExtra("consumer_id");
                consumerStatusId = getIntent().getStringExtra("consumer_status_id");
                consumerName = getIntent().getStringExtra("task_consumer_name"); // 所属客户
                statusName = getIntent().getStringExtra("consumer_status_name"); // 客户状态
                mTvContactName.setText(consumerName);
                mTvContactStatus.setText(statusName);
                mTvContactName.setEnabled(false);
                mTvContactStatus.setEnabled(false);

                // Source 2 gets contactId from the intent, while source 1 starts without one and
                // validate requires it to be picked.
                contactId = getIntent().getStringExtra("contact_id");
                String contactName = getIntent().getStringExtra("contact_name");

                mTvContactContactName.setText(contactName);
                mTvContactContactName.setEnabled(false);

                mTvContactContactName.setCompoundDrawables(null, null, null, null);
                break;
            // Only the thread id and status come from the intent; the status picker in onClick can
            // still change threadStatusId.
            case 3: // 线索
                mClThread.setVisibility(View.VISIBLE);
                threadId = getIntent().getStringExtra("thread_id");
                threadStatusId = getIntent().getStringExtra("thread_status_id");
                String threadStatusName = getIntent().getStringExtra("thread_status_name");

                mTvThreadStatus.setText(threadStatusName);
                mTvThreadStatus.setEnabled(false);

                mTvThreadStatus.setCompoundDrawables(null, null, null, null);
                break;
            // No status id is read for orders, so commit sends whatever consumerStatusId is, which
            // is null here.
            case 4: // 订单
                mClOrder.setVisibility(View.VISIBLE);
                consumerId = getIntent().getStringExtra("consumer_id");
                String consumerName2 = getIntent().getStringExtra("task_consumer_name");
                orderId = getIntent().getStringExtra("order_id");
                orderTitle = getIntent().getStringExtra("order_title");

                mTvOrderConsumerName.setText(consumerName2);
                mTvOrderTitle.setText(orderTitle);
                break;
            // The chance stage id is kept as a string; commit parses it with Integer.parseInt,
            // which throws NumberFormatException on a non-numeric value.
            case 5: // 商机
                mClChance.setVisibility(View.VISIBLE);
                consumerId = getIntent().getStringExtra("consumer_id");
                String chanceConsumerName = getIntent().getStringExtra("consumer_name");
                chanceId = getIntent().getStringExtra("chance_id");
                String chanceName = getIntent().getStringExtra("chance_name");
                chanceLevelId = getIntent().getStringExtra("chance_stage_id");
                String chanceStage = getIntent().getStringExtra("chance_stage");
                // Defaults to 0, meaning not deleted, when the extra is missing.
                customerDeleted = getIntent().getIntExtra("consumer_delete", 0);

                mTvChanceConsumerName.setText(chanceConsumerName);
                mTvChanceConsumerName.setEnabled(false);
                mTvChanceTitle.setText(chanceName);
                mTvChanceLevel.setText(chanceStage);
                break;
        }

        // Dictionary code "15" returns the follow types; queryTypeListSuccess stores them and
        // preselects the entry named 电话 when the list contains one.
        mPresenter.queryAllType("15");
        // 默认跟进时间当前时间
        mTvFollowTime.setText(DateSelectUtils.getCurrDate("yyyy/MM/dd HH:mm"));
        // 默认跟进人员为自己
        followPersonModel = new QueryTeamOrgEmpTreeResult();
        // The default follower is set only when a user id is stored, and Long.parseLong throws
        // NumberFormatException on a non-numeric id.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            followPersonModel.setUserId(Long.parseLong(SharedUtils.getUserId()));
            followPersonModel.setUserName(SharedUtils.getUserName());
            FrescoUtil.loadImage(mImgFollowHead, SharedUtils.getUserInfo().getUserLogo());
            mTvFollowPersonName.setText(SharedUtils.getUserName());
        }

        // 附件
        mAttachmentAdapter = new AttachmentAdapter();
        mAttachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);

        // The adapter starts from mAttachmentList, and the empty model added next becomes the
        // trailing add-button row.
        mAttachmentAdapter.setNewData(mAttachmentList);
        mAttachmentAdapter.addData(new ImageResultModel());

        // 提醒人员
        mPersonAdapter = new AddJoinPersonAdapter();
        mPersonAdapter.setOnItemChildClickListener(this);
        // With six columns, the selected reminder people and the trailing add tile wrap onto new
        // rows every six items.
        mRvRemind.setLayoutManager(new GridLayoutManager(this, 6));
        mRvRemind.setAdapter(mPersonAdapter);

        // This placeholder must be in the list before any selection, because inserts use size - 1
        // and the add click checks for the last position.
        mPersonList.add(new QueryTeamOrgEmpTreeResult());
        mPersonAdapter.setNewData(mPersonList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The contact chosen after starting SelectContactActivity from the customer section
        // arrives here as a new intent; its id satisfies the source-1 contact check in validate.
        SelectContactListVO.ListBean model = (SelectContactListVO.ListBean) intent.getSerializableExtra("contact_list");
        if (model != null) {
            contactId = model.getContactsId();
            mTvConsumerContactName.setText(model.getContactsName());
        }

        // A customer chosen for the contact source comes back here and replaces consumerId and
        // consumerStatusId, which commit then sends.
        ConsumerSelectVO.ListBean model2 = (ConsumerSelectVO.ListBean) intent.getSerializableExtra("consumer_json_list");
        if (model2 != null) {
            consumerId = model2.getCustomerId();
            mTvContactName.setText(model2.getCustomerName());

            consumerStatusId = model2.getCustomerStatus();
            mTvContactStatus.setText(model2.getCustomerStatus());
        }
    }

    @Override
    protected void initListener() {
        mTvFollowType.setOnClickListener(this);
        mTvFollowTime.setOnClickListener(this);
        mTvConsumerContactName.setOnClickListener(this);
        mTvContactName.setOnClickListener(this);
        mTvContactStatus.setOnClickListener(this);
        mTvThreadName.setOnClickListener(this);
        mTvThreadStatus.setOnClickListener(this);
        mTvChanceContact.setOnClickListener(this);
        mTvFollowTime2.setOnClickListener(this);
        mImgFollowHead.setOnClickListener(this);
        mTvFollowPersonName.setOnClickListener(this);
        mTvTaskRemind.setOnClickListener(this);
        mTvRemindStyle.setOnClickListener(this);
        // 是否创建下次跟进
        mSwitchCreateNextTask.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClFollowTask.setVisibility(View.VISIBLE);
            } else {
                mClFollowTask.setVisibility(View.GONE);
            }
        });
        // Called after the listener is attached, so if the switch starts unchecked the change
        // fires the listener and reveals the task section.
        mSwitchCreateNextTask.setChecked(true);

        mBtnNext.setOnClickListener(this);

        // 横线颜色切换
        mEtFollowContent2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mViewBottom.setVisibility(View.VISIBLE);
            } else {
                mViewBottom.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One empty Intent is created per click and filled only by the branches that launch
        // another screen.
        Intent intent = new Intent();
        if (v.getId() == mTvFollowType.getId()) { // 选择跟进类型
            closeKeyboard();
            // When the types have not loaded yet, the tap only starts a new request and returns;
            // the "15" success handler sets a default but opens no dialog, so the user has to tap
            // again.
            if (CollectionUtils.isEmpty(followTypeList)) {
                mPresenter.queryAllType("15");
                return;
            }
            CRMUtils.showTypeDialog(this, followTypeList, (position, param1, param2, vie) -> {
                followTypeId = followTypeList.get(position).getDictionaryId();
                mTvFollowType.setText(followTypeList.get(position).getDictionaryName());
            });
        } else if (v.getId() == mTvFollowTime.getId()) { // 选择跟进时间
            closeKeyboard();
            selectFollowTime(true);
        } else if (v.getId() == mTvConsumerContactName.getId()) { // 联系人
            // Source code 4 is passed to the contact picker, and the pick comes back through
            // onNewIntent because the picker is started without a request code.
            intent.putExtra("source_code", 4);
            intent.putExtra("consumer_id", consumerId);

            startActivity(intent, SelectContactActivity.class);
        } else if (v.getId() == mTvContactName.getId()) { // 所属客户
            intent.putExtra("contact_id", contactId);
            startActivity(intent, SelectConsumerByContactActivity.class);
        } else if (v.getId() == mTvChanceContact.getId()) { // 联系人
            // The picker opens only while the chance's customer is not deleted; otherwise a toast
            // is shown and nothing is launched.
            if (customerDeleted == 0) {
                intent.putExtra("source_code", 6);
                intent.putExtra("consumer_id", consumerId);

                // Request code 32001 is matched in onActivityResult, which writes contactId and
                // the chance contact label.
                startActivityForResult(intent, SelectContactActivity.class, 32001);
            } else {
                ToastUtils.show("此客户已被删除");
            }

        } else if (v.getId() == mTvContactStatus.getId()) { // 客户状态
            // On an empty list, the status dictionary (code "2") is requested, and its success
            // handler opens the dialog itself, so one tap is enough.
            if (CollectionUtils.isEmpty(consumerStatusList)) {
                mPresenter.queryAllType("2");
                return;
            }

            CRMUtils.showTypeDialog(this, consumerStatusList, (position, param1, param2, vie) -> {
                consumerStatusId = consumerStatusList.get(position).getDictionaryId();
                mTvContactStatus.setText(consumerStatusList.get(position).getDictionaryName());
            });
        } else if (v.getId() == mTvThreadName.getId()) { // 所属客户
            intent.putExtra("source_code", 1);

            // Starts the customer picker with request code 10005 and source code 1.
            startActivityForResult(intent, SelectConsumerActivity.class, 10005);
        } else if (v.getId() == mTvThreadStatus.getId()) { // 线索状态
            // The thread status options come from DataUtils and are fetched again by index inside
            // the callback, so that list must keep the same order between the two calls.
            CRMUtils.showTypeDialog(this, DataUtils.getThreadStatusList(), (position, param1, param2, vie) -> {
                threadStatusId = DataUtils.getThreadStatusList().get(position).getDictionaryId();
                mTvThreadStatus.setText(DataUtils.getThreadStatusList().get(position).getDictionaryName());
            });
        } else if (v.getId() == mTvFollowTime2.getId()) { // 选择跟进时间
            closeKeyboard();
            selectFollowTime(false);
        } else if (v.getId() == mImgFollowHead.getId() || v.getId() == mTvFollowPersonName.getId()) { // 主要跟进人员
            // Request code 10004 sends the chosen people to getEventBusData, which takes only the
            // first person as the follower.
            BaseUtils.selectPersons(this, "选择跟进人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 2
                    , new ArrayList<String>(), 10004);
        } else if (v.getId() == mTvTaskRemind.getId()) { // 任务提醒
            closeKeyboard();
            CRMUtils.showTypeDialog(this, DataUtils.getTaskRemindList(), (position, param1, param2, vie) -> {
                taskRemindModel = DataUtils.getTaskRemindList().get(position);
                mTvTaskRemind.setText(taskRemindModel.getDictionaryName());
            });
        } else if (v.getId() == mTvRemindStyle.getId()) { // 提醒方式
            closeKeyboard();
            CRMUtils.showTypeDialog(this, DataUtils.getRemindStyleList(), (position, param1, param2, vie) -> {
                remindStyleModel = DataUtils.getRemindStyleList().get(position);
                mTvRemindStyle.setText(remindStyleModel.getDictionaryName());
            });
        } else if (v.getId() == mBtnNext.getId()) { // 下一步
            // Nothing is committed here: the upload is asked for with the adapter's whole data,
            // placeholder row included, and submission continues in uploadAttachmentSuccess.
            if (validate()) {
                // 上传附件
                mPresenter.uploadAttachment(mAttachmentAdapter.getData());
            }
        }
    }

    /**
     * Checks the fields in a fixed order and toasts the first one missing, so the user sees one
     * message per tap. The follow time always holds the current time from initData unless it is
     * cleared, and followPersonModel is assigned in initData before this runs.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(followTypeId)) {
            ToastUtils.show("请选择跟进类型");
            return false;
        }
        if (TextUtils.isEmpty(mTvFollowTime.getText().toString())) {
            ToastUtils.show("请选择跟进时间");
            return false;
        }
        if (TextUtils.isEmpty(mEtFollowContent.getText().toString())) {
            ToastUtils.show("请填写跟进内容");
            return false;
        }
        // Source 1 has no contact from the intent, so the user must pick one before submitting.
        if (sourceCode == 1 && TextUtils.isEmpty(contactId)) {
            ToastUtils.show("请选择联系人");
            return false;
        }

        if (sourceCode == 2) {
            if (TextUtils.isEmpty(consumerId)) {
                ToastUtils.show("请选择客户");
                return false;
            }
        } else if (sourceCode == 5) {
            if (customerDeleted == 1) {
                ToastUtils.show("此客户已被删除");
                return false;
            }
            if (TextUtils.isEmpty(contactId)) {
                ToastUtils.show("请选择联系人");
                return false;
            }
        }

        // The next-task fields are required only while the switch is on; content counts as missing
        // when it is empty after trimming.
        if (mSwitchCreateNextTask.isChecked()) {
            if (TextUtils.isEmpty(mTvFollowTime2.getText().toString())) {
                ToastUtils.show("请选择跟进时间");
                return false;
            }
            if (TextUtils.isEmpty(mEtFollowContent2.getText().toString().trim())) {
                ToastUtils.show("请填写跟进内容");
                return false;
            }
            if (followPersonModel == null) {
                ToastUtils.show("请选择跟进人员");
                return false;
            }
        }

        return true;
    }

    /**
     * 创建跟进
     */
    private void commit(List<ImageResultModel> list) {
        // Builds the DTO from the form state and the uploaded attachment list, then hands it to
        // the presenter. The user, team and organization ids are each set only when stored, and
        // each is parsed as a long.
        CreateConsumerFollowDTO dto = new CreateConsumerFollowDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) { // 跟进人员userId
            dto.setJoinUser(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) { // 跟进人所属公司id
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) { // 跟进人部门id
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        dto.setFollowType(followTypeId); // 跟进类型
        dto.setFollowTime(DateUtils.time2Stamp(mTvFollowTime.getText().toString(), "yyyy/MM/dd HH:mm")); // 跟进时间
        dto.setContent(mEtFollowContent.getText().toString().trim());
        dto.setAccessoryInfo(list);

        dto.setCustomerId(consumerId); // 所属客户id
        // The customer name is set from the contact section for source 2 and from the customer
        // section otherwise. The chance and order blocks below overwrite it, because chanceId is
        // read only for source 5 and orderId only for source 4.
        dto.setCustomerName(sourceCode == 2 ? mTvContactName.getText().toString() : mTvConsumerName.getText().toString()); // 所属客户名称
        dto.setCustomerStatus(consumerStatusId); // 客户状态id
        dto.setContactsId(contactId); // 联系人id

        // Every adapter entry with a non-null userId is collected, so the trailing placeholder is
        // dropped; for example, [user 7, user 9, placeholder] sends [7, 9].
        if (CollectionUtils.isNotEmpty(mPersonAdapter.getData())) { // 提醒人员
            List<Long> userIds = new ArrayList<>();
            for (QueryTeamOrgEmpTreeResult model : mPersonAdapter.getData()) {
                if (model != null && model.getUserId() != null) {
                    userIds.add(model.getUserId());
                }
            }
            dto.setRemindUsers(userIds);
        }

        dto.setClueId(threadId); // 线索id
        dto.setClueStatus(threadStatusId); // 线索状态id

        // The stage is sent only when a stage id exists, as an int parsed from the intent string.
        if (!TextUtils.isEmpty(chanceId)) { // 商机id
            dto.setChanceId(chanceId);
            if (!TextUtils.isEmpty(chanceLevelId)) {
                dto.setChanceSalesStage(Integer.parseInt(chanceLevelId));
            }
            dto.setCustomerName(mTvChanceConsumerName.getText().toString());
        }

        if (!TextUtils.isEmpty(orderId)) { // 订单id
            dto.setOrderId(orderId);
            dto.setOrderName(orderTitle);
            dto.setCustomerName(mTvOrderConsumerName.getText().toString());
        }

        // 下次跟进
        CreateConsumerFollowDTO.NextFollowBean nextFollowBean = new CreateConsumerFollowDTO.NextFollowBean();
        // The next-follow bean is attached only when the switch is on; when it is off the DTO
        // carries no next-follow info.
        if (mSwitchCreateNextTask.isChecked()) {
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) { // 跟进人所属公司id
                nextFollowBean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            }
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) { // 跟进人员userId
                nextFollowBean.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
            }

            // 1-客户 2-联系人 3-线索 4-订单 5-商机
            if (sourceCode == 1) {  // 客户
                nextFollowBean.setBusinessId(consumerId); // 所属业务id
                nextFollowBean.setBusinessCode(TypeCode.CONDITION_PRESENTER_CONSUMER); // 业务类型

                nextFollowBean.setScheduleNotice(mCheckBox.isChecked());
            } else if (sourceCode == 2) {  // 联系人
                nextFollowBean.setBusinessId(contactId); // 所属业务id
                nextFollowBean.setBusinessCode(TypeCode.CONDITION_PRESENTER_CONTACTS); // 业务类型
            } else if (sourceCode == 3) {  // 线索
                nextFollowBean.setBusinessId(threadId); // 所属业务id
                nextFollowBean.setBusinessCode(TypeCode.CONDITION_PRESENTER_THREAD); // 业务类型
            } else if (sourceCode == 5) {  // 商机
                nextFollowBean.setBusinessId(chanceId); // 所属业务id
                nextFollowBean.setBusinessCode(TypeCode.CONDITION_PRESENTER_BUSINESS); // 业务类型
            }

            nextFollowBean.setNextFollowTime(DateUtils.time2Stamp(mTvFollowTime2.getText().toString(), "yyyy/MM/dd HH:mm")); // 下次跟进时间
            nextFollowBean.setContent(mEtFollowContent2.getText().toString().trim());

            nextFollowBean.setJoinUser(followPersonModel.getUserId());
            nextFollowBean.setJoinUserName(followPersonModel.getUserName());

            // Dictionary ids are parsed as ints, and a non-numeric id throws NumberFormatException
            // before the request is sent.
            if (taskRemindModel != null) { // 任务提醒时间
                nextFollowBean.setNextFollowRemindDuration((Integer.parseInt(taskRemindModel.getDictionaryId())));
            }
            if (remindStyleModel != null) { // 提醒方式
                nextFollowBean.setNextFollowRemindType(Integer.parseInt(remindStyleModel.getDictionaryId()));
            }
            dto.setNextFollowInfo(nextFollowBean);
        }
        // Passes sourceCode along with the DTO, and a successful request calls
        // createConsumerFollowSuccess.
        mPresenter.createConsumerFollow(sourceCode, dto);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this listener, so the adapter is compared by reference before the
        // view id is checked.
        if (adapter == mAttachmentAdapter && view.getId() == R.id.img_add) {
            SelectFile.selectFile(this);
        } else if (adapter == mAttachmentAdapter && view.getId() == R.id.img_delete) {
            mAttachmentAdapter.remove(position);
        } else if (adapter == mPersonAdapter) {
            // Only a tap on the image of the last item, the placeholder, opens the picker; the
            // picked people come back through getEventBusData under request code 20003.
            if (view.getId() == R.id.draweeView && position == mPersonList.size() - 1) { // 添加提醒人员
                BaseUtils.selectPersons(this, "选择人员", SharedUtils.getCompanyId(), 3, new ArrayList<String>(), 20003);
            } else if (view.getId() == R.id.img_delete) { // 删除提醒人员
                mPersonAdapter.remove(position);
            }
        }
    }

    public void selectFollowTime(boolean isPrimary) {
        // One date picker serves both time fields, and isPrimary picks the label that receives the
        // formatted time.
        DateUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", time -> {
            if (isPrimary) {
                mTvFollowTime.setText(time);
            } else {
                mTvFollowTime2.setText(time);
            }
        });
    }

    @Override
    public void queryTypeListSuccess(String code, List<TypeModel> list) {
        // A null or empty code is ignored; codes other than "15" and "2" fall through the switch
        // unchanged.
        if (TextUtils.isEmpty(code)) return;
        switch (code) {
            case "15":  // 跟进类型
                // The loop does not break, so if several entries are named 电话, the last one
                // becomes the default type.
                this.followTypeList = list;
                // 默认电话
                if (CollectionUtils.isNotEmpty(list)) {
                    for (TypeModel model : list) {
                        if (TextUtils.equals(model.getDictionaryName(), "电话")) {
                            followTypeId = model.getDictionaryId();
                            mTvFollowType.setText(model.getDictionaryName());
                        }
                    }
                }
                break;
            // This branch runs only after a status tap found no loaded list, so it opens the
            // dialog straight away; an empty result shows 暂无数据 instead.
            case "2":  // 客户状态
                this.consumerStatusList = list;
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                CRMUtils.showTypeDialog(this, consumerStatusList, (position, param1, param2, vie) -> {
                    consumerStatusId = consumerStatusList.get(position).getDictionaryId();
                    mTvContactStatus.setText(consumerStatusList.get(position).getDictionaryName());
                });
                break;
        }
    }

    @Override
    public void uploadAttachmentSuccess(List<ImageResultModel> list) {
        // The uploaded list, not the local adapter data, becomes the DTO's accessory info, so
        // commit always runs after the upload finishes.
        commit(list);
    }

    @Override
    public void createConsumerFollowSuccess() {
        ToastNewUtils.show("提交成功");
        // A value of 1 closes the screen without a result; otherwise RESULT_OK is set for sources
        // 1 to 5, and any other source leaves the screen open.
        if (listOrDetail == 1) {
            finish();
        } else {
            if (sourceCode == 1 || sourceCode == 2 || sourceCode == 3 || sourceCode == 4 || sourceCode == 5) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode data) {
        if (data == null) return;
        if (data.getEventBusType() == EventBusType.SELECT_PERSON) { // 跟进人员
             // The cast assumes the event payload is an ArrayList of QueryTeamOrgEmpTreeResult; an
             // empty or null list is ignored for both request codes.
             ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) data.getMode();
            if (list != null && list.size() > 0) {
                switch (data.getRequestCode()){
                    // Only the first selected person becomes the follower, and their head image
                    // and name replace the defaults.
                    case 10004:
                        followPersonModel = list.get(0);
                        if (followPersonModel != null) {
                            FrescoUtil.loadImage(mImgFollowHead, followPersonModel.getUserHeadUrl());
                            mTvFollowPersonName.setText(followPersonModel.getUserName());
                        }
                        break;
                    // Drops every incoming person whose id matches someone already listed, and
                    // toasts once if any were dropped. For example, with [7, placeholder] and a
                    // pick of [7, 9], 7 is removed and the list becomes [7, 9, placeholder].
                    case 20003:
                        int size = mPersonList.size();
                        boolean isRemove = false;
                        for (int i = 0; i < size; i++) {
                            Long userId = mPersonList.get(i).getUserId();
                            if (userId==null){
                                continue;
                            }
                            for (int i2 = 0; i2 < list.size(); i2++) {
                                String s = String.valueOf(list.get(i2).getUserId());
                                if (TextUtils.isEmpty(s)){
                                    list.remove(i2);
                                    i2--;
                                    continue;
                                }
                                if (TextUtils.equals(s, userId+"")) {
                                    list.remove(i2);
                                    i2--;
                                    isRemove = true;
                                }
                            }
                        }
                        if (isRemove){
                            ToastUtils.show("不能重复选择");
                        }
                        // Inserting at size - 1 keeps the placeholder last; the notify call only
                        // shows the change if the adapter displays this same list instance.
                        mPersonList.addAll(mPersonList.size() - 1, list);
                        mPersonAdapter.notifyDataSetChanged();
                        break;
                }

            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "新建跟进";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK; data is read only for the chance contact request 32001.
        if (-1 == resultCode && requestCode == 32001) {
            SelectContactListVO.ListBean model = (SelectContactListVO.ListBean) data.getSerializableExtra("contact_list");
            if (model != null) {
                contactId = model.getContactsId();
                mTvChanceContact.setText(model.getContactsName());
            }
        }

        // Runs for every result, 32001 included, and inserts whatever list SelectFile returns
        // before the trailing add row; for example, with [a, placeholder] the new files go in at
        // index 1.
        List<ImageResultModel> list = SelectFile.onActivityResult(this, requestCode, data, new ArrayList());
        mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, list);
    }

    /**
     * 附件
     */
    private class AttachmentAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

        /**
         * Binds follow_item_attachment rows, where an item without an absolute path is the add
         * button and any other item shows a file's name, size and type icon.
         */
        public AttachmentAdapter() {
            super(R.layout.follow_item_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            // Both click ids are registered for every row, so onItemChildClick decides what each
            // tap does from the view id.
            if (item == null) return;
            ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
            ImageView imgLogo = helper.getView(R.id.img_logo);
            ImageView imgAdd = helper.getView(R.id.img_add);
            // A row without an absolute path is treated as the add placeholder, which shows the
            // add image and hides the file block.
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                imgAdd.setVisibility(View.VISIBLE);
                clAttachment.setVisibility(View.GONE);
            } else {
                imgAdd.setVisibility(View.GONE);
                clAttachment.setVisibility(View.VISIBLE);
            }
            helper.addOnClickListener(R.id.img_add);
            helper.addOnClickListener(R.id.img_delete);

            // Name and size are bound only for real files, since the placeholder's file block is
            // hidden.
            if (TextUtils.isEmpty(item.getAbsolutePath())) return;

            helper.setText(R.id.tv_name, item.getOriginalFileName());
            helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));

            String url = item.getOriginalFileName();
            // The icon is cleared first because rows are reused, so a file type with no match,
            // such as .ppt, would otherwise keep a previous row's icon.
            imgLogo.setImageDrawable(null);
            if (TextUtils.isEmpty(url)) return;
            // The extension match is case-sensitive, so a name like REPORT.PDF matches no branch
            // and gets no icon.
            if (url.endsWith(".doc") || url.endsWith(".docx")) {
                imgLogo.setImageResource(R.drawable.ic_office_word);
            } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
                imgLogo.setImageResource(R.drawable.ic_office_excel);
            } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
                // 演示文稿不设置图标
            } else if (url.endsWith(".pdf")) {
                imgLogo.setImageResource(R.drawable.ic_office_pdf);
            } else if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg")) {
                imgLogo.setImageResource(R.drawable.ic_office_tupian);
            }
        }
    }
}
