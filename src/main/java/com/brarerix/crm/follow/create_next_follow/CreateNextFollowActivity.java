/*
 * Collects one future follow-up for the record this screen was opened from: its time, content,
 * assignee and optional reminder settings. It then submits them through the presenter. initData
 * reads the intent extras to decide which business id to keep, and it loads the logged-in user as
 * the default assignee. Each picker fills a text view or model field, and the submit button runs
 * validate and then commit, which packs those fields into a NextFollowBean. A person picked in the
 * selector arrives back through EventBus, and the presenter's success callback decides whether the
 * screen only closes or returns RESULT_OK.
 */
package com.brarerix.crm.follow.create_next_follow;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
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
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.follow.CreateConsumerFollowDTO;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建下次跟进
 */
public class CreateNextFollowActivity extends BaseMVPActivity<CreateNextFollowContract.View, CreateNextFollowPresenter> implements CreateNextFollowContract.View, View.OnClickListener {
    private TextView mTvFollowTime2, mTvFollowPersonName, mTvTaskRemind, mTvRemindStyle;
    private EditText mEtFollowContent2;
    private SimpleDraweeView mImgFollowHead;
    private ConstraintLayout mClFollowTask;
    private CheckBox mCheckBox;
    private View mViewBottom;
    private NoDoubleClickButton mBtnNext;

    /**
     * sourceCode picks which id field is filled and which business code is sent. listOrDetail set
     * to 1 means the screen simply closes after success; any other value makes source codes 1 to 5
     * return RESULT_OK first.
     */
    private int sourceCode, listOrDetail;//是否刷新列表
    /**
     * Only the id that matches sourceCode is read from the intent; the others stay null.
     */
    private String consumerId, contactId, threadId, orderId, chanceId, businessName;
    /**
     * The assignee sent in commit. It starts as the logged-in user and is replaced by the first
     * person from a matching selection event.
     */
    private QueryTeamOrgEmpTreeResult followPersonModel;
    /**
     * Both stay null until the user picks from a dialog, and commit leaves the matching reminder
     * field unset while they are null.
     */
    private TypeModel taskRemindModel, remindStyleModel;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_create_next_follow;
    }

    @Override
    protected void initView() {
        mTvFollowTime2 = findViewById(R.id.tv_follow_time2);//跟进时间
        mEtFollowContent2 = findViewById(R.id.et_follow_content2);//跟进内容
        mTvFollowPersonName = findViewById(R.id.tv_follow_person_name);//跟进人员
        mImgFollowHead = findViewById(R.id.img_follow_head);
        mTvTaskRemind = findViewById(R.id.tv_task_remind);//任务提醒
        mTvRemindStyle = findViewById(R.id.tv_remind_style);//提醒方式
        mClFollowTask = findViewById(R.id.cl_follow_task);
        mCheckBox = findViewById(R.id.checkBox);
        mViewBottom = findViewById(R.id.view_bottom);

        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        CRMUtils.fixEditTextScrollBug(mEtFollowContent2);
        // Registers this screen so the person-selection result posted on EventBus reaches
        // getEventBusData.
        EventBus.getDefault().register(this);

        // Missing extras default to source 1 (customer) and refresh_list 2, so without extras the
        // screen stores consumer_id and returns RESULT_OK on success.
        sourceCode = getIntent().getIntExtra("source_code", 1);//从何处进入创建信息
        listOrDetail = getIntent().getIntExtra("refresh_list", 2);//是否刷新列表
        businessName = getIntent().getStringExtra("businessname");//业务名称
        // For a source code outside 1 to 5, no id is stored and commit later sets neither a
        // business id nor a business code.
        switch (sourceCode) {//根据进入界面判断存入的id
            case 1://客户
                consumerId = getIntent().getStringExtra("consumer_id");
                break;
            case 2://联系人
                contactId = getIntent().getStringExtra("contact_id");
                break;
            case 3:
                threadId = getIntent().getStringExtra("thread_id");
                break;
            case 4://订单
                orderId = getIntent().getStringExtra("order_id");
                break;
            case 5://商机
                chanceId = getIntent().getStringExtra("chance_id");
                break;
            default:
                break;
        }
        // When no user id is stored, the model stays empty and the name and avatar views are left
        // as laid out, but validate still passes its null check.
        followPersonModel = new QueryTeamOrgEmpTreeResult();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            followPersonModel.setUserId(Long.parseLong(SharedUtils.getUserId()));
            followPersonModel.setUserName(SharedUtils.getUserName());
            FrescoUtil.loadImage(mImgFollowHead, SharedUtils.getUserInfo().getUserLogo());
            mTvFollowPersonName.setText(SharedUtils.getUserName());
        }
    }

    @Override
    protected void initListener() {
        mTvFollowTime2.setOnClickListener(this);
        mImgFollowHead.setOnClickListener(this);
        mTvFollowPersonName.setOnClickListener(this);
        mTvTaskRemind.setOnClickListener(this);
        mTvRemindStyle.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        // The bottom spacer view is visible only while the content editor has focus.
        mEtFollowContent2.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mViewBottom.setVisibility(View.VISIBLE);
            } else {
                mViewBottom.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
       if (view.getId() == mTvFollowTime2.getId()) {//跟进时间
            // Each picker branch hides the keyboard before its dialog opens.
            closeKeyboard();
            selectFollowTime(false);
        } else if (view.getId() == mImgFollowHead.getId() || view.getId() == mTvFollowPersonName.getId()) {//选择跟进人
            // 10004 is the request code that getEventBusData requires before it accepts a
            // selection.
            BaseUtils.selectPersons(this, "选择跟进人员", SharedUtils.getCompanyId(),
                    SharedUtils.getDepartmentId(), 2, new ArrayList<>(), 10004);
        } else if (view.getId() == mTvTaskRemind.getId()) {//任务提醒
            closeKeyboard();
            // The dialog position indexes a fresh call to getTaskRemindList. The chosen item's
            // name is shown, and its dictionaryId is later parsed as an int in commit.
            CRMUtils.showTypeDialog(this, DataUtils.getTaskRemindList(), (position, dialog, view1, bundle) -> {
                taskRemindModel = DataUtils.getTaskRemindList().get(position);
                mTvTaskRemind.setText(taskRemindModel.getDictionaryName());
            });
        } else if (view.getId() == mTvRemindStyle.getId()) {//提醒方式
            closeKeyboard();
            CRMUtils.showTypeDialog(this, DataUtils.getRemindStyleList(), (position, dialog, view1, bundle) -> {
                remindStyleModel = DataUtils.getRemindStyleList().get(position);
                mTvRemindStyle.setText(remindStyleModel.getDictionaryName());
            });
        } else if (view.getId() == mBtnNext.getId()) {//下一步
            if (validate()) {
                commit();
            }
        }
    }

    private void commit() {
        // All values are read from the views and fields at submit time, so whatever the user last
        // picked is what gets sent.
        final CreateConsumerFollowDTO.NextFollowBean nextFollowBean = new CreateConsumerFollowDTO.NextFollowBean();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            nextFollowBean.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));//当前登陆人所属团队Id
        }
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            nextFollowBean.setCreateBy(Long.parseLong(SharedUtils.getUserId()));//创建人id
        }
        // The checkbox state is sent as the schedule-notice flag.
        nextFollowBean.setScheduleNotice(mCheckBox.isChecked());

        // 从何处进入业务Id，跟进信息
        if (sourceCode == 1) {
            nextFollowBean.setBusinessId(consumerId);
            nextFollowBean.setBusinessCode(TypeCode.CONDITION_PRESENTER_CONSUMER);
        } else if (sourceCode == 2) {
            nextFollowBean.setBusinessId(contactId);
            nextFollowBean.setBusinessCode(TypeCode.CONDITION_PRESENTER_CONTACTS);
        } else if (sourceCode == 3) {
            nextFollowBean.setBusinessId(threadId);
            nextFollowBean.setBusinessCode(TypeCode.CONDITION_PRESENTER_THREAD);
        } else if (sourceCode == 4) {
            nextFollowBean.setBusinessId(orderId);
            nextFollowBean.setBusinessCode(TypeCode.CONDITION_PRESENTER_ORDER);
        } else if (sourceCode == 5) {
            nextFollowBean.setBusinessId(chanceId);
            nextFollowBean.setBusinessCode(TypeCode.CONDITION_PRESENTER_BUSINESS);
        }

        nextFollowBean.setBusinessName(businessName);
        // The picker writes the text in the "yyyy/MM/dd HH:mm" pattern, and the same pattern
        // converts it back to a timestamp here and in validate.
        nextFollowBean.setNextFollowTime(DateUtils.time2Stamp(mTvFollowTime2.getText().toString(), "yyyy/MM/dd HH:mm"));//回访时间
        nextFollowBean.setContent(mEtFollowContent2.getText().toString().trim());//跟进内容
        nextFollowBean.setJoinUser(followPersonModel.getUserId());//跟进人id
        nextFollowBean.setJoinUserName(followPersonModel.getUserName());//跟进人
        if (taskRemindModel != null) {
            // dictionaryId must be a numeric string, because Integer.parseInt throws on anything
            // else. The same holds for the remind-style id below.
            nextFollowBean.setNextFollowRemindDuration(Integer.parseInt(taskRemindModel.getDictionaryId()));//提醒时间
        }
        if (remindStyleModel != null) {
            nextFollowBean.setNextFollowRemindType(Integer.parseInt(remindStyleModel.getDictionaryId()));//提醒方式
        }
        // The result comes back asynchronously in createNextFollowSuccess.
        mPresenter.createNextFollow(nextFollowBean);
    }

    /**
     * 选择跟进时间
     */
    public void selectFollowTime(boolean type) {
        // The picker uses the same pattern that validate and commit parse. The chosen time is
        // written to the view only when type is false, which is the value onClick passes.
        DateUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", time -> {
            if (!type) {
                mTvFollowTime2.setText(time);
            }
        });
    }

    /**
     * 校验
     */
    private boolean validate() {
        // The checks run in order, and the first failure shows a toast and stops submission.
        String time = mTvFollowTime2.getText().toString();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.show("请选择跟进时间");
            return false;
        }
        // Parsed times have no seconds, so picking the current minute fails. For example, 10:30
        // parses to 10:30:00, which is already earlier than a clock reading of 10:30:15.
        if (DateSelectUtils.timeToStamp(time, "yyyy/MM/dd HH:mm") < System.currentTimeMillis()) {
            ToastUtils.show("跟进时间要大于当前时间");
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
        return true;
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (null == eventBusMode) {
            return;
        }
        // Events of other types are ignored. A selection counts only when the list is non-empty
        // and carries request code 10004, and only its first person is used.
        if (eventBusMode.getEventBusType() == EventBusType.SELECT_PERSON) {//选人返回
            final ArrayList<QueryTeamOrgEmpTreeResult> personResults
                    = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            if (personResults != null && personResults.size() > 0
                    && eventBusMode.getRequestCode() == 10004) {
                QueryTeamOrgEmpTreeResult model = personResults.get(0);
                followPersonModel = model;
                if (null != followPersonModel) {
                    // A picked person's avatar comes from getUserHeadUrl, while the initial avatar
                    // comes from the logged-in user's logo.
                    FrescoUtil.loadImage(mImgFollowHead, model.getUserHeadUrl());
                    mTvFollowPersonName.setText(followPersonModel.getUserName());
                }
            }
        }
    }

    @Override
    public void createNextFollowSuccess() {
        ToastNewUtils.show("提交成功");
        // When listOrDetail is 1, the screen finishes without setting a result. Otherwise source
        // codes 1 to 5 set RESULT_OK and finish, and any other source code leaves the screen open
        // after the toast.
        if (listOrDetail == 1) {
            finish();
            return;
        }
        switch (sourceCode) {//根据进入界面返回结果
            case 1://客户
            case 2://联系人
            case 3:
            case 4://订单
            case 5://商机
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void queryTypeListSuccess(String blockId, List<TypeModel> typeModels) {

    }

    @Override
    protected String setTopBarTitle() {
        return "新建下次跟进";
    }
}
