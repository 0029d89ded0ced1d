/*
 * Shows a form for entering or editing one sales-lead record with its contact details, and can
 * attach an optional follow-up task when a new record is created. The launching intent's
 * "thread_operate" value picks the mode: 80002 starts a blank form and ends in mPresenter.addClue,
 * while 80003 fills the form from a ClueListBean and ends in mPresenter.editClue. Pick-list
 * choices are kept as TypeModel fields, and three of the lists are loaded through queryAllType and
 * delivered back to queryTypeListSuccess. Tapping the next button runs validate, then commit, and
 * the presenter answers through addSuccess or editSuccess. The follow-up person comes back as an
 * event handled in getEventBusData.
 */
package com.brarerix.crm.thread.thread_create;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.model.request.ClueAddRequest;
import com.brarerix.crm.thread.model.request.SaveClueDTO;
import com.brarerix.crm.thread.model.request.SaveNextFollowInfoDTO;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.crm.utils.LimitInputTextWatcher;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ThreadCreateActivity extends BaseMVPActivity<ThreadCreateContract.View, ThreadCreatePresenter> implements ThreadCreateContract.View, View.OnClickListener, DateUtils.OnSelectDateListener {
    private NoDoubleClickButton mBtnNext;
    private TextView mRespect;
    private TextView mRole;
    private TextView mBirthday;
    private TextView mClueSource;
    private TextView mClueStatus;
    /**
     * Built the first time the status field is tapped and reused after that, so it keeps the list
     * that was loaded at that moment.
     */
    private OptionsPickerView mThreadStatusPickerView;
    private List<TypeModel> mThreadStatusList = new ArrayList<>();
    /**
     * Mode read from the intent in initData. It defaults to 1 when the extra is absent, and then
     * neither the 80002 nor the 80003 branch runs anywhere, so no title is set, nothing is
     * prefilled and commit sends nothing.
     */
    private int type;
    private EditText mClueName;
    private EditText mContactsName;
    private EditText mDepartment;
    private EditText mPhone;
    private EditText mLine;
    private EditText mFaxNumber;
    private EditText mEmail;
    private EditText mWeChat;
    private EditText mQq;
    private EditText mEtRemark;
    private TextView mFollowTask;
    private TextView mNextFollowTask;
    private Switch mSwitchCreateNextTask;
    private Animation visibleAnim;
    private LinearLayout mLlNextTask;
    private TextView mTaskTime;
    private EditText mEtTaskContent;
    private TextView mPerson;
    private SimpleDraweeView mImgHead;
    private TextView mRemind;
    private TextView mRemindType;
    /**
     * Follow-up person for the new task. initData fills it from the stored login user in the 80002
     * mode, and getEventBusData replaces it with the picked person. commit reads its user id.
     */
    private QueryTeamOrgEmpTreeResult followPersonModel;
    /**
     * Tells onSelect which field gets the picked date: 1 for the birthday and 2 for the task time.
     * Each picker sets it just before it opens.
     */
    private int typeTime = 1;
    private TypeModel respectTypeModel;
    private TypeModel roleTypeModel;
    private TypeModel threadSourceModel;
    private TypeModel remindModel;
    private TypeModel remindTypeModel;
    /**
     * Selected lead status. validate refuses to submit while it is null. queryTypeListSuccess
     * fills it with the first loaded entry only if nothing was chosen or prefilled before.
     */
    private TypeModel threadStatusModel;
    /**
     * Role and source lists start empty and are filled on first use by queryTypeListSuccess.
     * onClick treats an empty list as "not loaded yet".
     */
    private List<TypeModel> roleList = new ArrayList<>();
    private List<TypeModel> sourceList = new ArrayList<>();
    /**
     * Starts as an empty bean so the edit path is not null by default. In the 80003 mode it is
     * replaced by the serialized extra, which can itself be null.
     */
    private ClueListBean bean = new ClueListBean();

    @Override
    protected int getLayoutId() {
        return R.layout.thread_activity_thread_create;
    }

    @Override
    protected void initView() {
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
        mClueName = (EditText) findViewById(R.id.clue_name);
        mContactsName = (EditText) findViewById(R.id.contacts_name);
        mRespect = (TextView) findViewById(R.id.respect);
        mRole = (TextView) findViewById(R.id.role);
        mBirthday = (TextView) findViewById(R.id.birthday);
        mDepartment = (EditText) findViewById(R.id.department);
        mPhone = (EditText) findViewById(R.id.phone);
        mLine = (EditText) findViewById(R.id.line);
        mFaxNumber = (EditText) findViewById(R.id.fax_number);
        mEmail = (EditText) findViewById(R.id.email);
        mWeChat = (EditText) findViewById(R.id.weChat);
        mQq = (EditText) findViewById(R.id.qq);
        mClueSource = (TextView) findViewById(R.id.clue_source);
        mClueStatus = (TextView) findViewById(R.id.clue_status);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mFollowTask = (TextView) findViewById(R.id.follow_task);
        mNextFollowTask = (TextView) findViewById(R.id.next_follow_task);
        mSwitchCreateNextTask = (Switch) findViewById(R.id.switch_create_next_task);
        mTaskTime = (TextView) findViewById(R.id.task_time);
        mEtTaskContent = (EditText) findViewById(R.id.et_task_content);
        mPerson = (TextView) findViewById(R.id.person);
        mImgHead = (SimpleDraweeView) findViewById(R.id.img_head);
        mRemind = (TextView) findViewById(R.id.remind);
        mRemindType = (TextView) findViewById(R.id.remind_type);
        mLlNextTask = (LinearLayout) findViewById(R.id.ll_next_task);
        // Keeps the multi-line task content box scrollable inside the form.
        CRMUtils.fixEditTextScrollBug(mEtTaskContent);
    }

    @Override
    protected void initData() {
        // Subscribes this activity on the default EventBus. This has to be in place before the
        // person picker posts its result.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("thread_operate", 1);
        //默认选中第一种提醒方式
        remindTypeModel = DataUtils.getRemindStyleList().get(0);
        mRemindType.setText(remindTypeModel.getDictionaryName());
        // Create mode: only the follow-person defaults are set here. The user id is parsed with
        // Long.parseLong, so it must be numeric when present.
        if (type == 80002) {
            getTopbarView().title("新建线索");
            //初始化跟进人
            followPersonModel = new QueryTeamOrgEmpTreeResult();
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                followPersonModel.setUserId(Long.parseLong(SharedUtils.getUserId()));
                followPersonModel.setUserName(SharedUtils.getUserName());
                followPersonModel.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
                FrescoUtil.loadImage(mImgHead, SharedUtils.getUserInfo().getUserLogo());
                mPerson.setText(SharedUtils.getUserName());
            }
        } else if (type == 80003) {
            getTopbarView().title("编辑线索");
            // Edit mode: the follow-up task section is hidden, and the form and the selection
            // models are rebuilt from the passed bean. This lets commit treat prefilled and newly
            // picked values the same way.
            bean = (ClueListBean) getIntent().getSerializableExtra("thread_list");
            mFollowTask.setVisibility(View.GONE);
            mNextFollowTask.setVisibility(View.GONE);
            mSwitchCreateNextTask.setVisibility(View.GONE);
            mLlNextTask.setVisibility(View.GONE);
            if (bean != null) {
                mClueName.setText(bean.getClueName());
                mContactsName.setText(bean.getContactsName());
                String contactReference = "";
                // Maps the numeric salutation code to its display text. A code that matches none
                // of the three constants leaves the field blank, but its id is still kept in
                // respectTypeModel below.
                if (bean.getContactsCalled() == TypeCode.CONTACT_TYPE_UNKNOWN) {
                    contactReference = "未知";
                } else if (bean.getContactsCalled() == TypeCode.CONTACT_TYPE_MALE) {
                    contactReference = "先生";
                } else if (bean.getContactsCalled() == TypeCode.CONTACT_TYPE_FEMALE) {
                    contactReference = "女士";
                }
                mRespect.setText(contactReference);
                respectTypeModel = new TypeModel();
                // Only the id is needed, because commit converts this id back to an Integer for
                // setContactsCalled.
                respectTypeModel.setDictionaryId(String.valueOf(bean.getContactsCalled()));
                mRole.setText(bean.getContactsRoleName());
                roleTypeModel = new TypeModel();
                roleTypeModel.setDictionaryName(bean.getContactsRoleName());
                roleTypeModel.setDictionaryId(bean.getContactsRole());
                mBirthday.setText(bean.getContactsBirthday());
                mDepartment.setText(bean.getContactsPosition());
                mPhone.setText(bean.getContactsPhone());
                mLine.setText(bean.getContactsFixTel());
                mFaxNumber.setText(bean.getContactsPortraiture());
                mEmail.setText(bean.getContactsEmail());
                mWeChat.setText(bean.getContactsWechat());
                mQq.setText(bean.getContactsQq());
                mClueSource.setText(bean.getClueSourceName());
                threadSourceModel = new TypeModel();
                threadSourceModel.setDictionaryId(bean.getClueSourceId());
                threadSourceModel.setDictionaryName(bean.getClueSourceName());
                // The status model is prefilled only when both the id and the name are present.
                // Otherwise it stays null, and the "16" response later picks the first status
                // instead.
                if (!TextUtils.isEmpty(bean.getClueStatus()) && !TextUtils.isEmpty(bean.getClueStatusName())) {
                    mClueStatus.setText(bean.getClueStatusName());
                    threadStatusModel = new TypeModel();
                    threadStatusModel.setDictionaryId(bean.getClueStatus());
                    threadStatusModel.setDictionaryName(bean.getClueStatusName());
                }
                mEtRemark.setText(bean.getClueRemark());
            }
        }
        // Loaded once here and replayed each time the next-task switch is turned on.
        visibleAnim = AnimationUtils.loadAnimation(this, R.anim.view_visible);
        //初始化线索状态
        mPresenter.queryAllType("16");
    }

    @Override
    protected void initListener() {
        mRespect.setOnClickListener(this);
        mRole.setOnClickListener(this);
        mBirthday.setOnClickListener(this);
        mClueSource.setOnClickListener(this);
        mClueStatus.setOnClickListener(this);
        mTaskTime.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mPerson.setOnClickListener(this);
        mRemind.setOnClickListener(this);
        mRemindType.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        // The contacts-name watcher restricts what can be typed. validate then adds the
        // two-character minimum.
        mContactsName.addTextChangedListener(new LimitInputTextWatcher(mContactsName));
        //只允许输入数字和横线
        mPhone.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
        getTopbarView().leftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarningDialog();
            }
        });
        // Only toggles the task section's visibility. commit still checks isChecked itself to
        // decide whether a task is sent.
        mSwitchCreateNextTask.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLlNextTask.setVisibility(View.VISIBLE);
                mLlNextTask.startAnimation(visibleAnim);
            } else {
                mLlNextTask.setVisibility(View.GONE);
            }
        });
        //默认开关为关
        mSwitchCreateNextTask.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        // Each tappable field is matched by view id. Every pick-list branch closes the keyboard
        // first so the bottom picker is not covered.
        if (view.getId() == mRespect.getId()) {
            closeKeyboard();
            CRMUtils.showTypeDialog(this, DataUtils.getContractsRespectListWithoutAll(), (options1, options2, options3, v) -> {
                // The list is fetched again and indexed by position, so this relies on
                // getContractsRespectListWithoutAll returning the same entries in the same order on
                // every call. The remind lists below rely on the same thing.
                respectTypeModel = DataUtils.getContractsRespectListWithoutAll().get(options1);
                mRespect.setText(respectTypeModel.getDictionaryName());
            });
        } else if (view.getId() == mRole.getId()) {
            closeKeyboard();
            // First tap with no roles loaded only starts the "4" query and returns.
            // queryTypeListSuccess then opens the dialog itself, so the user sees it after one
            // network round trip, and later taps use the cached list.
            if (CollectionUtils.isEmpty(roleList)) {
                mPresenter.queryAllType("4");
                return;
            }

            CRMUtils.showTypeDialog(this, roleList, (options1, options2, options3, v) -> {
                roleTypeModel = roleList.get(options1);
                mRole.setText(roleTypeModel.getDictionaryName());

            });
        } else if (view.getId() == mBirthday.getId()) {
            closeKeyboard();
            typeTime = 1;
            DateUtils.selectBirthdayDate(this, false, "yyyy/MM/dd", this);
        } else if (view.getId() == mClueSource.getId()) {
            closeKeyboard();
            if (CollectionUtils.isEmpty(sourceList)) {
                mPresenter.queryAllType("5");
                return;
            }
            CRMUtils.showTypeDialog(this, sourceList, (options1, options2, options3, v) -> {
                threadSourceModel = sourceList.get(options1);
                mClueSource.setText(threadSourceModel.getDictionaryName());
            });
        } else if (view.getId() == mClueStatus.getId()) {
            closeKeyboard();
            // Status options come from the "16" query started in initData. If that has not
            // answered yet, or answered with nothing, the user only gets a toast.
            if (CollectionUtils.isEmpty(mThreadStatusList)) {
                ToastUtils.show("暂无选项");
                return;
            }
            if (mThreadStatusPickerView == null) {
                mThreadStatusPickerView = CRMUtils.showTypeDialog(this, mThreadStatusList, (options1, options2, options3, v) -> {
                    threadStatusModel = mThreadStatusList.get(options1);
                    mClueStatus.setText(threadStatusModel.getDictionaryName());
                });
            }
            mThreadStatusPickerView.show();
        } else if (view.getId() == mTaskTime.getId()) {
            closeKeyboard();
            typeTime = 2;
            DateUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", this);
        } else if (view.getId() == mPerson.getId() || view.getId() == mImgHead.getId()) {
            // The person chooser reports back through the EventBus with this request code, which
            // getEventBusData matches. The field keeps its old value until that event arrives.
            BaseUtils.selectPersons(this, "选择跟进人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 2, new ArrayList<String>(), ActivityCode.REQUEST_CODE_THREAD_SELECT_FOLLOW_PERSON);
        } else if (view.getId() == mRemind.getId()) {
            closeKeyboard();
            CRMUtils.showTypeDialog(this, DataUtils.getTaskRemindList(), (options1, options2, options3, v) -> {
                remindModel = DataUtils.getTaskRemindList().get(options1);
                mRemind.setText(remindModel.getDictionaryName());
            });
        } else if (view.getId() == mRemindType.getId()) {
            closeKeyboard();
            CRMUtils.showTypeDialog(this, DataUtils.getRemindStyleList(), (options1, options2, options3, v) -> {
                remindTypeModel = DataUtils.getRemindStyleList().get(options1);
                mRemindType.setText(remindTypeModel.getDictionaryName());
            });
        } else if (view.getId() == mBtnNext.getId()) {
            validate();
        }
    }

    //表单校验
    private void validate() {
        // Checks stop at the first failure, focus the offending field where there is one, and show
        // a toast. Names are trimmed before testing, so a name made only of spaces counts as
        // empty.
        if (TextUtils.isEmpty(mClueName.getText().toString().trim())) {
            mClueName.requestFocus();
            ToastUtils.show("请填写线索名称");
            return;
        }
        if (TextUtils.isEmpty(mContactsName.getText().toString().trim())) {
            mContactsName.requestFocus();
            ToastUtils.show("请填写联系人姓名");
            return;
        }
        // After trimming, "A " has length 1 and is rejected, while a two-character name passes.
        if (mContactsName.getText().toString().trim().length() < 2) {
            mContactsName.requestFocus();
            ToastUtils.show("联系人姓名最少两个字");
            return;
        }
        // The phone is not trimmed and is only tested for emptiness. Its key listener already
        // limits input to digits and '-'.
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            mPhone.requestFocus();
            ToastUtils.show("请填写手机号码");
            return;
        }
        if (threadStatusModel == null) {
            ToastUtils.show("请选择线索状态");
            return;
        }

        // Task fields are checked only when a new lead is created with the switch on. In edit mode
        // the section is hidden and never checked.
        if (type == 80002 && mSwitchCreateNextTask.isChecked()) {
            if (TextUtils.isEmpty(mTaskTime.getText().toString())) {
                ToastUtils.show("请选择跟进时间");
                return;
            }
            // The current time is formatted and parsed with the same minute pattern, so seconds
            // are dropped. For example, at 10:30:45 a task at 10:30 gives equal stamps, is not
            // less, and is accepted, while 10:29 is rejected.
            long tempTime = DateUtils.time2Stamp(DateUtils.getCurrDate("yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm");
            long taskTime = DateUtils.time2Stamp(mTaskTime.getText().toString(), "yyyy/MM/dd HH:mm");
            if (taskTime < tempTime) {
                ToastUtils.show("跟进时间不能小于当前时间");
                return;
            }
            if (TextUtils.isEmpty(mEtTaskContent.getText().toString())) {
                mEtTaskContent.requestFocus();
                ToastUtils.show("请填写跟进内容");
                return;
            }
        }
        commit();
    }

    //点击下一步
    private void commit() {
        // Fields common to both modes are copied first. Optional pick-list ids are set only when a
        // choice exists, and the free-text fields are sent even when empty.
        ClueAddRequest request = new ClueAddRequest();
        //编辑或创建线索
        SaveClueDTO dto = new SaveClueDTO();
        dto.setClueName(mClueName.getText().toString().trim());
        if (threadSourceModel != null) {
            dto.setClueSourceId(threadSourceModel.getDictionaryId());
        }
        if (threadStatusModel != null) {
            dto.setClueStatus(threadStatusModel.getDictionaryId());
        }
        dto.setClueRemark(mEtRemark.getText().toString().trim());

        // The birthday text uses the same "yyyy/MM/dd" pattern the birthday picker produces. An
        // empty field leaves the birthday unset.
        String birthday = mBirthday.getText().toString();
        if (!TextUtils.isEmpty(birthday)) {
            dto.setContactsBirthday(DateUtils.time2Stamp(birthday, "yyyy/MM/dd"));
        }
        // With no salutation picked, a fixed default model is created. This keeps
        // setContactsCalled from getting a null, and Integer.valueOf turns its id string into a
        // number.
        if (respectTypeModel == null) {
            respectTypeModel = new TypeModel();
            //未选择称呼时默认为"未知"
            respectTypeModel.setDictionaryName("未知");
            respectTypeModel.setDictionaryId("10001");
        }
        if (respectTypeModel != null) {
            dto.setContactsCalled(Integer.valueOf(respectTypeModel.getDictionaryId()));
        }
        dto.setContactsEmail(mEmail.getText().toString());
        dto.setContactsFixTel(mLine.getText().toString());
        dto.setContactsName(mContactsName.getText().toString().trim());
        dto.setContactsPhone(mPhone.getText().toString());
        dto.setContactsPortraiture(mFaxNumber.getText().toString());
        dto.setContactsPosition(mDepartment.getText().toString());
        dto.setContactsQq(mQq.getText().toString());
        if (roleTypeModel != null) {
            dto.setContactsRole(roleTypeModel.getDictionaryId());
        }
        dto.setContactsWechat(mWeChat.getText().toString());

        // Create mode adds the team, organization and owner ids from stored login data, skipping
        // any that are empty. The follow-up task goes into the request wrapper, not into the lead
        // DTO.
        if (type == 80002) {
            //创建线索
            request.setTask(true);
            if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
                dto.setOrganizationId(SharedUtils.getDepartmentId());
            }
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                dto.setTeamId(SharedUtils.getCompanyId());
            }
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                dto.setJoinUser(SharedUtils.getUserId());
            }
            // setTask(true) above is kept only when a task is attached. Otherwise the else branch
            // resets it to false and no follow DTO is set.
            if (mSwitchCreateNextTask.isChecked()) {
                SaveNextFollowInfoDTO saveNextFollowInfoDTO = new SaveNextFollowInfoDTO();
                if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                    saveNextFollowInfoDTO.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
                }
                if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                    saveNextFollowInfoDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
                }
                saveNextFollowInfoDTO.setContent(mEtTaskContent.getText().toString());
                if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                    // The guard checks the stored login id, but the value sent is the user id of
                    // followPersonModel. That may be a different person if someone was picked in
                    // the chooser.
                    saveNextFollowInfoDTO.setJoinUser(followPersonModel.getUserId());
                }
                saveNextFollowInfoDTO.setJoinUserName(mPerson.getText().toString());
                if (remindModel != null) {
                    // Remind ids are parsed as longs, so every id in these lists must be numeric.
                    // A remind duration is sent only if one was picked, while the remind style
                    // always has its first-entry default from initData.
                    saveNextFollowInfoDTO.setNextFollowRemindDuration(Long.parseLong(remindModel.getDictionaryId()));
                }
                if (remindTypeModel != null) {
                    saveNextFollowInfoDTO.setNextFollowRemindType(Long.parseLong(remindTypeModel.getDictionaryId()));
                }
                String taskTime = mTaskTime.getText().toString();
                if (!TextUtils.isEmpty(taskTime)) {
                    saveNextFollowInfoDTO.setNextFollowTime(DateUtils.time2Stamp(taskTime, "yyyy/MM/dd HH:mm"));
                }
                request.setSaveNextFollowDTO(saveNextFollowInfoDTO);
            } else {
                request.setTask(false);
            }
            request.setSaveClueDTO(dto);
            mPresenter.addClue(request);
        } else if (type == 80003) {
            //编辑线索
            if (bean != null) {
                // Edit mode sends the lead DTO alone. Its id, owner, team and organization come
                // from the original bean, not from the stored login data, so ownership is
                // unchanged by an edit.
                dto.setClueId(bean.getClueId());
                dto.setJoinUser(bean.getJoinUser());
                dto.setTeamId(bean.getTeamId());
                dto.setOrganizationId(bean.getOrganizationId());
            }
            mPresenter.editClue(dto);
        }

    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    public void queryTypeListSuccess(String code, List<TypeModel> typeList) {
        // The code says which query answered. The role and source cases add only entries whose
        // isShow is 0, then open the picker at once, which continues the tap that started the
        // query.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        switch (code) {
            case "4":
                //联系人角色
                for (TypeModel model : typeList) {
                    // Entries are appended without clearing the list first. The onClick guard
                    // normally prevents a second query once the list has items.
                    if (model.getIsShow() == 0) {
                        roleList.add(model);
                    }
                }
                if (CollectionUtils.isEmpty(roleList)) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                CRMUtils.showTypeDialog(this, roleList, (options1, options2, options3, v) -> {
                    roleTypeModel = roleList.get(options1);
                    mRole.setText(roleTypeModel.getDictionaryName());
                });
                break;
            case "5":
                //线索来源
                for (TypeModel model : typeList) {
                    if (model.getIsShow() == 0) {
                        sourceList.add(model);
                    }
                }
                if (CollectionUtils.isEmpty(sourceList)) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                CRMUtils.showTypeDialog(this, sourceList, (options1, options2, options3, v) -> {
                    threadSourceModel = sourceList.get(options1);
                    mClueSource.setText(threadSourceModel.getDictionaryName());
                });
                break;
            case "16":
                //线索状态
                mThreadStatusList = typeList;
                // Defaults the status to the first entry only when none is chosen. This keeps a
                // status prefilled in edit mode, and it keeps a new form from failing validate
                // because of an empty status.
                if (mThreadStatusList.size() > 0 && threadStatusModel == null) {
                    threadStatusModel = mThreadStatusList.get(0);
                    mClueStatus.setText(threadStatusModel.getDictionaryName());
                }
                break;
        }

    }

    @Override
    public void addSuccess(String clueId) {
        ToastNewUtils.show("提交成功");
        // The result is set before finishing so the caller can reload.
        setResult(RESULT_OK);
        finish();
        // finish() does not end this method, so in create mode the detail screen still starts,
        // with the new id under "thread_id".
        if (type == 80002) {
            Intent intent = new Intent();
            intent.putExtra("thread_id", clueId);
            startActivity(intent, ThreadDetailActivity.class);
        }
    }

    @Override
    public void editSuccess() {
        ToastNewUtils.show("编辑成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSelect(String date) {
        // Routes the picked date string to the field chosen by typeTime. Any other value is
        // ignored.
        if (typeTime == 1) {
            mBirthday.setText(date);
        } else if (typeTime == 2) {
            mTaskTime.setText(date);
        }
    }

    @Override
    public void getEventBusData(EventBusMode bgEventBusModel) {
        // Ignores null events and events that are not person selections. An empty selection also
        // leaves the current follow-up person unchanged.
        if (bgEventBusModel == null || bgEventBusModel.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }

        ArrayList<QueryTeamOrgEmpTreeResult> personList = (ArrayList<QueryTeamOrgEmpTreeResult>) bgEventBusModel.getMode();
        if (personList == null || personList.size() <= 0) {
            return;
        }

        // Matching the request code keeps selections meant for other screens from changing this
        // form. Only the first selected person is used.
        if (bgEventBusModel.getRequestCode() == ActivityCode.REQUEST_CODE_THREAD_SELECT_FOLLOW_PERSON) {
            followPersonModel = personList.get(0);
            if (followPersonModel != null) {
                FrescoUtil.loadImage(mImgHead, followPersonModel.getUserHeadUrl());
                mPerson.setText(followPersonModel.getUserName());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default finish, so leaving goes through the same
        // confirmation as the top-bar back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //显示离开确认弹窗
    private void showWarningDialog() {
        // The "继续填写" action does nothing further here, and only "确认离开" finishes the activity,
        // which discards what was typed.
        DialogUtils.showWarningDialog(this, "提交内容尚未保存，您确定要离开吗?", "继续填写", () -> {

        }, "确认离开", (WarnDialog.OnSureClickListener) () -> {
            finish();
        });
    }
}
