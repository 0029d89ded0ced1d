/*
 * Builds and submits a follow record from a form whose context section is chosen by the
 * source_code extra: consumer, contact, thread, order or chance. initData fills that section from
 * intent extras and asks the presenter for follow types. Picker screens send their choices back
 * through onNewIntent, onActivityResult or an EventBus event, and each of these writes into the id
 * fields that commit reads later. Submitting runs validate, then the presenter uploads the
 * attachments; only uploadAttachmentSuccess calls commit, which builds the DTO and hands it to the
 * presenter. Both lists keep an empty trailing item that acts as the add button.
 */
package com.brarerix.crm.follow.create_new_follow;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.connect_presenter.select_contact.SelectContactActivity;
import com.brarerix.crm.follow.select_contacts_consumer.SelectConsumerByContactActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.follow.CreateConsumerFollowDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.crm.task.create_common_task.AddJoinPersonAdapter;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class CreateNewFollowActivity extends BaseMVPActivity<CreateNewFollowContract.View, CreateNewFollowPresenter> implements CreateNewFollowContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Selects the context section: 1 consumer, 2 contact, 3 thread, 4 order, 5 chance, as the
     * switch in initData shows, with 1 as the default when the extra is absent. validate, commit
     * and createConsumerFollowSuccess also branch on it.
     */
    private int sourceCode;
    /**
     * Read from the refresh_list extra, with 2 as the default. Only the value 1 makes
     * createConsumerFollowSuccess finish without setting RESULT_OK.
     */
    private int listOrDetail;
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

    /**
     * Dictionary id of the chosen follow type. It is set by the type dialog or by the default
     * picked in queryTypeListSuccess, and validate requires it.
     */
    private String followTypeId;

    private List<TypeModel> followTypeList = new ArrayList<>();

    private AttachmentAdapter mAttachmentAdapter;
    /**
     * Backs mAttachmentAdapter. After initData its last element is an empty model rendered as the
     * add row, so new files are inserted before it.
     */
    private List<ImageResultModel> mAttachmentList = new ArrayList<>();

    private AddJoinPersonAdapter mPersonAdapter;
    private RecyclerView mRvRemind;
    /**
     * Holds the chosen remind persons plus a trailing empty entry used as the add tile. The click
     * handler and getEventBusData both rely on that entry staying last.
     */
    private List<QueryTeamOrgEmpTreeResult> mPersonList = new ArrayList<>();

    private TypeModel remindStyleModel;
    private TypeModel taskRemindModel;
    private QueryTeamOrgEmpTreeResult followPersonModel;
    private NoDoubleClickButton mBtnNext;
    /**
     * Filled from intent extras for sources 1, 2, 4 and 5, and replaced when a consumer is picked
     * in onNewIntent. It is passed to the contact pickers and sent as the DTO's customer id.
     */
    private String consumerId;
    private String consumerStatusId;
    /**
     * Null until a contact is picked, except for source 2, where it comes from the intent.
     * validate demands it for sources 1 and 5.
     */
    private String contactId;
    private String threadId;
    private String threadStatusId;
    private List<TypeModel> consumerStatusList = new ArrayList<>();
    private List<TypeModel> mThreadStatusList = new ArrayList<>();
    private ConstraintLayout mClChance;
    private TextView mTvChanceConsumerName;
    private TextView mTvChanceTitle;
    private TextView mTvChanceLevel;
    private TextView mTvChanceContact;
    private String chanceId;
    private String chanceLevelId;
    /**
     * Read only for source 5, with 0 as the default. A value of 1 blocks the chance contact picker
     * and makes validate fail.
     */
    private int customerDeleted;
    private View mViewBottom;
    private ConstraintLayout mClOrder;
    private TextView mTvOrderConsumerName;
    private TextView mTvOrderTitle;
    private String orderId;
    private String orderTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_create_new_follow;
    }

    @Override
    protected void initView() {
        // These lookups must happen before initData or initListener touch the fields; otherwise
        // those calls hit null views.
        mTvFollowType = findViewById(R.id.tv_follow_type);
        mTvFollowTime = findViewById(R.id.tv_follow_time);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mEtFollowContent = findViewById(R.id.et_follow_content);
        mTvConsumerName = findViewById(R.id.tv_consumer_name);
        mTvConsumerStatus = findViewById(R.id.tv_consumer_status);
        mTvConsumerContactName = findViewById(R.id.tv_consumer_contact_name);
        mClConsumer = findViewById(R.id.cl_consumer);
        mTvContactName = findViewById(R.id.tv_contact_name);
        mTvContactStatus = findViewById(R.id.tv_contact_status);
        mTvContactContactName = findViewById(R.id.tv_contact_contact_name);
        mClContact = findViewById(R.id.cl_contact);
        mTvThreadName = findViewById(R.id.tv_thread_name);
        mTvThreadStatus = findViewById(R.id.tv_thread_status);
        mClThread = findViewById(R.id.cl_thread);
        mTvChanceConsumerName = findViewById(R.id.tv_chance_consumer_name);
        mTvChanceTitle = findViewById(R.id.tv_chance_title);
        mTvChanceLevel = findViewById(R.id.tv_chance_level);
        mTvChanceContact = findViewById(R.id.tv_chance_contact);
        mClChance = findViewById(R.id.cl_chance);
        mTvOrderConsumerName = findViewById(R.id.tv_order_consumer_name);
        mTvOrderTitle = findViewById(R.id.tv_order_title);
        mClOrder = findViewById(R.id.cl_order);
        mRvRemind = findViewById(R.id.rv_remind);
        mViewBottom = findViewById(R.id.view_bottom);
        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        CRMUtils.fixEditTextScrollBug(mEtFollowContent);
        // Registration lets the SELECT_PERSON result from the person picker arrive in
        // getEventBusData.
        EventBus.getDefault().register(this);
        sourceCode = getIntent().getIntExtra("source_code", 1);
        listOrDetail = getIntent().getIntExtra("refresh_list", 2);
        // Each case shows only its own section and copies the matching ids and labels from the
        // intent. Fields supplied by the caller are disabled, and where setCompoundDrawables is
        // cleared they lose their side icons. Any other sourceCode leaves every section hidden.
        switch (sourceCode) {
            case 1:
                mClConsumer.setVisibility(View.VISIBLE);
                consumerId = getIntent().getStringExtra("consumer_id");
                consumerStatusId = getIntent().getStringExtra("consumer_status_id");
                // Source 1 reads the name from task_consumer_name, the same key source 4 uses,
                // while source 5 reads consumer_name.
                String consumerName = getIntent().getStringExtra("task_consumer_name");
                String consumerStatusName = getIntent().getStringExtra("consumer_status_name");
                mTvConsumerName.setText(consumerName);
                mTvConsumerStatus.setText(consumerStatusName);
                mTvConsumerName.setEnabled(false);
                mTvConsumerStatus.setEnabled(false);
                mTvConsumerName.setCompoundDrawables(null, null, null, null);
                mTvConsumerStatus.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                mClContact.setVisibility(View.VISIBLE);
                consumerId = getIntent().getStringExtra("consumer_id");
                consumerStatusId = getIntent().getStringExtra("consumer_status_id");
                String contactName = getIntent().getStringExtra("task_consumer_name");
                String contactStatus = getIntent().getStringExtra("consumer_status_name");
                mTvContactName.setText(contactName);
                mTvContactStatus.setText(contactStatus);
                mTvContactName.setEnabled(false);
                mTvContactStatus.setEnabled(false);
                contactId = getIntent().getStringExtra("contact_id");
                String name = getIntent().getStringExtra("contact_name");
                mTvContactContactName.setText(name);
                mTvContactContactName.setEnabled(false);
                mTvContactContactName.setCompoundDrawables(null, null, null, null);
                break;
            case 3:
                mClThread.setVisibility(View.VISIBLE);
                // Source 3 takes the thread id and status from the intent but leaves the thread
                // name text unset; the thread name stays tappable.
                threadId = getIntent().getStringExtra("thread_id");
                threadStatusId = getIntent().getStringExtra("thread_status_id");
                String threadStatusName = getIntent().getStringExtra("thread_status_name");
                mTvThreadStatus.setText(threadStatusName);
                mTvThreadStatus.setEnabled(false);
                mTvThreadStatus.setCompoundDrawables(null, null, null, null);
                break;
            case 5: {
                mClChance.setVisibility(View.VISIBLE);
                consumerId = getIntent().getStringExtra("consumer_id");
                String consumerName1 = getIntent().getStringExtra("consumer_name");
                chanceId = getIntent().getStringExtra("chance_id");
                String chanceName = getIntent().getStringExtra("chance_name");
                chanceLevelId = getIntent().getStringExtra("chance_stage_id");
                String levelName = getIntent().getStringExtra("chance_stage");
                // Stored so the chance contact picker and validate can refuse a consumer flagged
                // as deleted.
                customerDeleted = getIntent().getIntExtra("consumer_delete", 0);
                mTvChanceConsumerName.setText(consumerName1);
                mTvChanceConsumerName.setEnabled(false);
                mTvChanceTitle.setText(chanceName);
                mTvChanceLevel.setText(levelName);
                break;
            }
            case 4: {
                mClOrder.setVisibility(View.VISIBLE);
                consumerId = getIntent().getStringExtra("consumer_id");
                String conName = getIntent().getStringExtra("task_consumer_name");
                orderId = getIntent().getStringExtra("order_id");
                orderTitle = getIntent().getStringExtra("order_title");
                mTvOrderConsumerName.setText(conName);
                mTvOrderTitle.setText(orderTitle);
                break;
            }
        }
        // Dictionary type 15 holds the follow types. The reply lands in queryTypeListSuccess,
        // which also chooses a default.
        mPresenter.queryAllType("15");
        // Prefilled with the current time in the same pattern that selectFollowTime and commit
        // parse, so submitting without touching the field sends the time the screen opened.
        mTvFollowTime.setText(DateSelectUtils.getCurrDate("yyyy/MM/dd HH:mm"));

        mAttachmentAdapter = new AttachmentAdapter();
        mAttachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        // The empty model appended after setNewData becomes the add row, because convert shows
        // img_add for any item without an absolute path.
        mAttachmentAdapter.setNewData(mAttachmentList);
        mAttachmentAdapter.addData(new ImageResultModel());

        mPersonAdapter = new AddJoinPersonAdapter();
        mPersonAdapter.setOnItemChildClickListener(this);
        // Six tiles per row. The empty entry added below renders as the add tile and has to remain
        // last.
        mRvRemind.setLayoutManager(new GridLayoutManager(this, 6));
        mRvRemind.setAdapter(mPersonAdapter);
        mPersonList.add(new QueryTeamOrgEmpTreeResult());
        mPersonAdapter.setNewData(mPersonList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Pickers launched with plain startActivity deliver their choice in a new intent here.
        // Either extra may be absent, so each is applied only when present.
        SelectContactListVO.ListBean contactList = (SelectContactListVO.ListBean) intent.getSerializableExtra("contact_list");
        if (contactList != null) {
            contactId = contactList.getContactsId();
            mTvConsumerContactName.setText(contactList.getContactsName());
        }
        // The chosen consumer's status value is stored as consumerStatusId and is also shown
        // unchanged as the status text.
        ConsumerSelectVO.ListBean consumerList = (ConsumerSelectVO.ListBean) intent.getSerializableExtra("consumer_json_list");
        if (consumerList != null) {
            consumerId = consumerList.getCustomerId();
            mTvContactName.setText(consumerList.getCustomerName());
            consumerStatusId = consumerList.getCustomerStatus();
            mTvContactStatus.setText(consumerList.getCustomerStatus());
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
        mTvChanceContact.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        // mViewBottom is visible only while the content field has focus.
        mEtFollowContent.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mViewBottom.setVisibility(View.VISIBLE);
            } else {
                mViewBottom.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // One shared intent is created for every click; only branches that start a screen put
        // extras on it.
        Intent intent = new Intent();
        if (v.getId() == mTvFollowType.getId()) {
            closeKeyboard();
            // options1 is the index picked in the dialog. It is used to read both the id and the
            // label from followTypeList.
            CRMUtils.showTypeDialog(CreateNewFollowActivity.this, followTypeList, (options1, option2, options3, v1) -> {
                followTypeId = followTypeList.get(options1).getDictionaryId();
                mTvFollowType.setText(followTypeList.get(options1).getDictionaryName());
            });
        } else if (v.getId() == mTvFollowTime.getId()) {
            closeKeyboard();
            selectFollowTime();
        } else if (v.getId() == mTvConsumerContactName.getId()) {
            // 选择联系人
            intent.putExtra("source_code", 4);
            // The contact chosen here comes back through onNewIntent, not onActivityResult.
            intent.putExtra("consumer_id", consumerId);
            startActivity(intent, SelectContactActivity.class);
        } else if (v.getId() == mTvChanceContact.getId()) {
            // 选择联系人
            if (customerDeleted == 0) {
                // onActivityResult matches request code 32001 to apply the chosen contact to the
                // chance section.
                intent.putExtra("source_code", 6);
                intent.putExtra("consumer_id", consumerId);
                startActivityForResult(intent, SelectContactActivity.class, 32001);
            } else {
                ToastUtils.show("此客户已被删除");
            }
        } else if (v.getId() == mTvContactName.getId()) {
            // 选择客户
            intent.putExtra("contact_id", contactId);
            // Opens the consumer picker for the current contactId; its choice returns through
            // onNewIntent.
            startActivity(intent, SelectConsumerByContactActivity.class);
        } else if (v.getId() == mTvContactStatus.getId()) {
            // 客户状态
            if (CollectionUtils.isEmpty(consumerStatusList)) {
                // With no status list loaded yet, the tap only starts the type 2 query.
                // queryTypeListSuccess then opens the dialog itself, so the user does not tap
                // twice.
                mPresenter.queryAllType("2");
                return;
            }
            CRMUtils.showTypeDialog(this, consumerStatusList, (options1, option2, options3, v12) -> {
                consumerStatusId = consumerStatusList.get(options1).getDictionaryId();
                mTvContactStatus.setText(consumerStatusList.get(options1).getDictionaryName());
            });
        } else if (v.getId() == mTvThreadName.getId()) {
            // 选择线索
            intent.putExtra("source_code", 1);
            startActivityForResult(intent, SelectConsumerActivity.class, 10005);
        } else if (v.getId() == mBtnNext.getId()) {
            // 提交
            if (!validate()) {
                return;
            }
            // The full adapter list goes to the upload, add-row placeholder included. commit runs
            // only once uploadAttachmentSuccess reports back with the uploaded models.
            mPresenter.uploadAttachment(mAttachmentAdapter.getData());
        }
    }

    /**
     * 验证必填项是否填充完整
     */
    private boolean validate() {
        // Checks run in order and stop at the first failure, each with its own toast. The time
        // check catches the empty text that selectFollowTime leaves after a future time was
        // picked.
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
        // Source 1 needs a contact picked through onNewIntent. Source 5 first checks that the
        // consumer is not flagged as deleted, then needs a contact picked through request 32001.
        if (sourceCode == 1 && TextUtils.isEmpty(contactId)) {
            ToastUtils.show("请选择联系人");
            return false;
        }
        if (sourceCode == 2) {
        } else if (sourceCode == 5) {
            if (customerDeleted == 1) {
                ToastUtils.show("此客户已被删除");
                return false;
            } else if (TextUtils.isEmpty(contactId)) {
                ToastUtils.show("请选择联系人");
                return false;
            }
        }
        return true;
    }

    private void commit(List<ImageResultModel> list) {
        // Builds the request from the current field state. The list argument is the uploaded
        // attachment set returned by the presenter, not the adapter's own data.
        CreateConsumerFollowDTO dto = new CreateConsumerFollowDTO();
        // Session ids are included only when present. Long.parseLong throws NumberFormatException
        // if a stored id is not numeric, which aborts the submit.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setJoinUser(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }

        // 跟进类型
        dto.setFollowType(followTypeId);
        // 跟进时间
        dto.setFollowTime(DateUtils.time2Stamp(mTvFollowTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        // 跟进内容
        dto.setContent(mEtFollowContent.getText().toString().trim());

        // 附件
        dto.setAccessoryInfo(list);
        // 客户ID
        dto.setCustomerId(consumerId);
        // 客户名字
        dto.setCustomerName(sourceCode == 2 ? mTvContactName.getText().toString() : mTvConsumerName.getText().toString());
        // 客户状态
        dto.setCustomerStatus(consumerStatusId);
        // 联系人ID
        dto.setContactsId(contactId);
        // 提醒人
        if (CollectionUtils.isNotEmpty(mPersonAdapter.getData())) {
            // Only entries with a userId are sent, which drops the empty add tile. With just the
            // tile in the list, the DTO gets an empty list rather than none.
            List<Long> personList = new ArrayList<>();
            for (QueryTeamOrgEmpTreeResult person : mPersonAdapter.getData()) {
                if (person != null && person.getUserId() != null) {
                    personList.add(person.getUserId());
                }
            }
            dto.setRemindUsers(personList);
        }
        // 线索id
        dto.setClueId(threadId);
        // 线索状态
        dto.setClueStatus(threadStatusId);
        // The customer name is set up to three times. It is first taken from the contact or
        // consumer section by sourceCode, then overwritten by the chance or order section when
        // their ids exist. For example, source 5 with chanceId set ends with
        // mTvChanceConsumerName's text.
        if (!TextUtils.isEmpty(chanceId)) {
            dto.setChanceId(chanceId);
            if (!TextUtils.isEmpty(chanceLevelId)) {
                // chanceLevelId must be a decimal integer string; Integer.parseInt throws
                // otherwise.
                dto.setChanceSalesStage(Integer.parseInt(chanceLevelId));
            }
            dto.setCustomerName(mTvChanceConsumerName.getText().toString());
        }
        if (!TextUtils.isEmpty(orderId)) {
            dto.setOrderId(orderId);
            dto.setOrderName(orderTitle);
            dto.setCustomerName(mTvOrderConsumerName.getText().toString());
        }
        // sourceCode is passed along with the DTO. createConsumerFollowSuccess is the callback on
        // success.
        mPresenter.createConsumerFollow(sourceCode, dto);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves both adapters, so each branch checks which adapter raised the click
        // before reading the view id.
        if (adapter == mAttachmentAdapter && view.getId() == R.id.img_add) {
            // 上传附件
            SelectFile.selectFile(this);
        } else if (adapter == mAttachmentAdapter && view.getId() == R.id.img_delete) {
            // 删除附件
            mAttachmentAdapter.remove(position);
        } else if (adapter == mPersonAdapter) {
            // Only the last position holds the empty add tile, so only a tap there opens the
            // picker. Request code 20003 is what getEventBusData expects on the returned event.
            if (view.getId() == R.id.draweeView && position == mPersonList.size() - 1) {
                //添加人员
                BaseUtils.selectPersons(this, "选择人员",
                        SharedUtils.getCompanyId(), 3,
                        new ArrayList<String>(), 20003);
            } else if (view.getId() == R.id.img_delete) {
                mPersonAdapter.remove(position);
            }
        }
    }

    public void selectFollowTime() {
        // The picker ends at the current date. The chosen date is formatted and then parsed back
        // in the minute pattern before the comparison.
        DateSelectUtils.selectDtEndCurrent(
                CreateNewFollowActivity.this,
                "yyyy/MM/dd HH:mm",
                (date, v) -> {
                    String time = DateSelectUtils.dateToTime("yyyy/MM/dd HH:mm", date);
                    // For example, a minute later than now gives a stamp above currentTimeMillis,
                    // so the field is cleared and validate later asks for a time.
                    if (DateSelectUtils.timeToStamp(time, "yyyy/MM/dd HH:mm") <= System.currentTimeMillis()) {
                        mTvFollowTime.setText(time);
                    } else {
                        ToastUtils.show("跟进时间不能大于当前时间");
                        mTvFollowTime.setText("");
                    }
                });
    }

    @Override
    public void queryTypeListSuccess(String typeCode, List<TypeModel> dataList) {
        // typeCode tells which query replied: 15 for follow types, 2 for consumer statuses. Other
        // codes are ignored.
        if (TextUtils.isEmpty(typeCode)) {
            return;
        }
        switch (typeCode) {
            case "15":
                followTypeList = dataList;
                if (CollectionUtils.isNotEmpty(dataList)) {
                    // Every entry whose name equals the fixed literal becomes the default follow
                    // type. With several matches the last one wins; with none, the type stays
                    // unset.
                    for (TypeModel item : dataList) {
                        if (TextUtils.equals(item.getDictionaryName(), "电话")) {
                            followTypeId = item.getDictionaryId();
                            mTvFollowType.setText(item.getDictionaryName());
                        }
                    }
                }
                break;
            case "2":
                // Stored even when empty, so a later tap queries again. A non-empty reply opens
                // the status dialog at once, completing the tap that started the query in onClick.
                consumerStatusList = dataList;
                if (CollectionUtils.isEmpty(dataList)) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                CRMUtils.showTypeDialog(this, consumerStatusList, (options1, option2, options3, v) -> {
                    consumerStatusId = consumerStatusList.get(options1).getDictionaryId();
                    mTvContactStatus.setText(consumerStatusList.get(options1).getDictionaryName());
                });
                break;
        }
    }

    @Override
    public void uploadAttachmentSuccess(List<ImageResultModel> list) {
        // Second step of submitting: the uploaded attachment models become the DTO's accessory
        // info.
        commit(list);
    }

    @Override
    public void createConsumerFollowSuccess() {
        ToastNewUtils.show("提交成功");
        // Mode 1 closes with no result. Otherwise each sourceCode from 1 to 5 falls through to the
        // same setResult(RESULT_OK) and finish, and any other sourceCode keeps the screen open.
        if (listOrDetail == 1) {
            finish();
        } else {
            switch (sourceCode) {
                case 5:
                    // 机会
                case 4:
                    // 订单
                case 1:
                    // 客户
                case 2:
                    // 联系人
                case 3:
                    // 线索
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // Only SELECT_PERSON events with request code 20003 and a non-empty selection change the
        // list.
        if (eventBusMode != null) {
            if (eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON) {
                List<QueryTeamOrgEmpTreeResult> selectPersonResult = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
                if (null != selectPersonResult && selectPersonResult.size() > 0 && eventBusMode.getRequestCode() == 20003) {
                    int size = mPersonList.size();
                    boolean flag = false;//判断选中的人在当前列表里不能重复出现
                    // For each existing person with a userId (the add tile has none), every
                    // selected person with the same id is removed from the selection and flag is
                    // set. For example, list [A, tile] with selection [A, B] leaves selection [B],
                    // shows the toast, and makes the list [A, B, tile].
                    for (int t = 0; t < size; t++) {
                        if (mPersonList.get(t).getUserId() != null) {
                            for (int i = 0; i < selectPersonResult.size(); i++) {
                                String result = String.valueOf(selectPersonResult.get(i).getUserId());
                                if (TextUtils.isEmpty(result)) {
                                    selectPersonResult.remove(i);
                                    // i-- offsets the removal so that the element shifted into
                                    // slot i is still checked.
                                    i--;
                                    continue;
                                }
                                if (TextUtils.equals(result, mPersonList.get(t).getUserId() + "")) {
                                    flag = true;
                                    selectPersonResult.remove(i);
                                    i--;
                                }
                            }
                        }
                    }
                    if (flag) {
                        ToastUtils.show("不能重复选择");
                    }
                    // Inserted at size minus one so the add tile stays last.
                    mPersonList.addAll(mPersonList.size() - 1, selectPersonResult);
                    mPersonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact branch runs only for RESULT_OK together with request 32001.
        if (RESULT_OK == resultCode) {
            if (requestCode == 32001) {
                // 选择联系人
                SelectContactListVO.ListBean contactList = (SelectContactListVO.ListBean) data.getSerializableExtra("contact_list");
                if (contactList != null) {
                    contactId = contactList.getContactsId();
                    mTvChanceContact.setText(contactList.getContactsName());
                }
            }
        }
        // Runs for every result, whatever the request or result code. The files it returns go in
        // before the add row at the end of the attachment list.
        List<ImageResultModel> imageResultModels = SelectFile.onActivityResult(this, requestCode, data, new ArrayList<>());
        mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, imageResultModels);
    }

    @Override
    protected String setTopBarTitle() {
        return "新建跟进";
    }


    /**
     * Renders each attachment row. An item without an absolute path is the add row and shows only
     * img_add.
     */
    private class AttachmentAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

        public AttachmentAdapter() {
            super(R.layout.follow_item_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {
            if (item == null) {
                return;
            }
            ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
            ImageView imgLogo = helper.getView(R.id.img_logo);
            ImageView imgAdd = helper.getView(R.id.img_add);
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                imgAdd.setVisibility(View.VISIBLE);
                clAttachment.setVisibility(View.GONE);
            } else {
                imgAdd.setVisibility(View.GONE);
                clAttachment.setVisibility(View.VISIBLE);
            }
            // Listeners are registered before the early return, so the add row still reports
            // img_add taps to onItemChildClick.
            helper.addOnClickListener(R.id.img_add);
            helper.addOnClickListener(R.id.img_delete);
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                return;
            }
            helper.setText(R.id.tv_name, item.getOriginalFileName());
            helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));
            String fileName = item.getOriginalFileName();
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            // The suffix checks are case sensitive, so a name such as "A.PDF" shows no icon, as
            // .ppt and .pptx files do.
            imgLogo.setImageDrawable(null);
            // The icon follows the name's extension; png, jpg and jpeg share one image icon.
            if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                imgLogo.setImageResource(R.drawable.ic_office_word);
            } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                imgLogo.setImageResource(R.drawable.ic_office_excel);
            } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
                // 演示文稿不设置图标
            } else if (fileName.endsWith(".pdf")) {
                imgLogo.setImageResource(R.drawable.ic_office_pdf);
            } else if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
                imgLogo.setImageResource(R.drawable.ic_office_tupian);
            }
        }
    }
}
