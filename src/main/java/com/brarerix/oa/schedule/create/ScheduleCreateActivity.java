/*
 * Lets the user create or edit a schedule, either a plain one or a multi-participant one, as
 * chosen by the flag in the launching bundle. initView reads the bundle stored under ACTIVITY (tag
 * new or edit, flag, selectDate, and for edit the detail model and schedule id) and, for an edit
 * with an id, asks the presenter for details. initData fills the form, and showDetail runs it
 * again once fetched details arrive. The presenter drives the time and reminder pickers and
 * reports back through getRemindList and selectTypeSure. createSchedule validates the form, fills
 * the shared addScheduleRequest and sends it as a create or an edit, and on success the screen
 * returns RESULT_OK with the start time and finishes.
 */
package com.brarerix.oa.schedule.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.schedule.home.ScheduleActivity;
import com.brarerix.oa.schedule.modle.request.AddScheduleRequest;
import com.brarerix.oa.schedule.modle.result.ScheduleDetailModel;
import com.brarerix.oa.schedule.util.DateUtil;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 创建日程
 */
public class ScheduleCreateActivity extends BaseMVPActivity<ScheduleCreateContract.View, ScheduleCreatePresenter> implements ScheduleCreateContract.View, View.OnClickListener {

    /**
     * Intent key of the bundle that initView reads all launch options from.
     */
    public static final String ACTIVITY = "schedule_create_activity";
    /**
     * Bundle key for the schedule id; in edit mode a non-empty id triggers a detail fetch.
     */
    public static final String EXT_SCHEDULE_ID = "ext_schedule_id";
    private EditText title;
    private NoDoubleClickTextView start;
    private NoDoubleClickTextView end;
    private EditText place;
    private EditText description;
    private NoDoubleClickTextView remind;
    private NoDoubleClickButton mBtnSave;
    private RelativeLayout rl_start;
    private RelativeLayout rl_end;
    private ArrayList<SelectionModel> remindList = new ArrayList<>();
    /**
     * One request object reused across save attempts; createSchedule overwrites its fields on each
     * call, and participants and type 12 are set only for multi-person schedules.
     */
    private AddScheduleRequest addScheduleRequest = new AddScheduleRequest();
    /**
     * Reminder option id sent on save: new schedules start with "2" next to the default label,
     * edit takes the stored value, a picked option replaces it, and an empty value is sent as "0".
     */
    private String remindId;
    private TextView tvDescriptionLength;
    private RelativeLayout rl_remind;
    /**
     * Starts as an empty model; edit mode replaces it with the bundled value, which may be null
     * and is checked in initData, and later with the fetched detail, whose id goes into edit
     * requests.
     */
    private ScheduleDetailModel scheduleDetailModel = new ScheduleDetailModel();
    /**
     * yyyy-MM-dd date used to prefill the start of a new schedule: the selectDate extra when it is
     * non-empty, otherwise today.
     */
    private String mCurrentDate;
    private String tag;
    private int mFlagType; // 0-普通日程 1-多人日程
    private RecyclerView mRvPerson;
    private PersonMoreAdapter mPersonAdapter;

    /**
     * Participants shown in the grid; a selection, a detail load or the all-participants result
     * replaces the whole list, while removal edits it in place.
     */
    private List<PersonOrDepartmentBean> mPersonData = new ArrayList<>();
    private View mViewPerson;
    private TextView mTvPersonTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_schedule_create;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_schedule_create);
    }

    @Override
    protected void initView() {
        // The bundle and its tag are read without null checks, so the launcher must supply both.
        Bundle bundle = getIntent().getBundleExtra(ACTIVITY);
        tag = bundle.getString("tag");
        // A missing flag means 0, a plain schedule.
        mFlagType = bundle.getInt("flag", 0);
        String selectDate = bundle.getString("selectDate");
        String format = TimeUtils.dateToString(new Date(), "yyyy-MM-dd");
        mCurrentDate = TextUtils.isEmpty(selectDate) ? format : selectDate;

        title = findViewById(R.id.oa_activity_schedule_create_title);
        start = findViewById(R.id.oa_activity_schedule_create_start_time);
        end = findViewById(R.id.oa_activity_schedule_create_end_time);
        place = findViewById(R.id.oa_activity_schedule_create_place);
        mBtnSave = findViewById(R.id.btn_save);
        remind = findViewById(R.id.oa_activity_schedule_create_remind);
        description = findViewById(R.id.oa_activity_schedule_create_description);
        rl_start = findViewById(R.id.oa_activity_schedule_create_rl_start);
        rl_end = findViewById(R.id.oa_activity_schedule_create_rl_end);
        tvDescriptionLength = findViewById(R.id.oa_activity_schedule_create_description_length);
        rl_remind = findViewById(R.id.oa_activity_schedule_create_rl_remind);
        mRvPerson = findViewById(R.id.recycler_view_person);
        mViewPerson = findViewById(R.id.view_person);
        mTvPersonTitle = findViewById(R.id.tv_person_title);

        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.oa_activity_schedule_create_tv_title));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.oa_activity_schedule_create_tv_start));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.oa_activity_schedule_create_tv_end));
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_person_title));

        OAUtils.fixEditTextScrollBug(place);
        // Participant views are shown only for multi-person schedules.
        if (mFlagType == 0) {
            mViewPerson.setVisibility(View.GONE);
            mRvPerson.setVisibility(View.GONE);
            mTvPersonTitle.setVisibility(View.GONE);
        } else {
            mViewPerson.setVisibility(View.VISIBLE);
            mRvPerson.setVisibility(View.VISIBLE);
            mTvPersonTitle.setVisibility(View.VISIBLE);
        }
        initPersonAdapter();

        // For edit, the details fetched for the id arrive later in showDetail and refill the form.
        if (tag.equals("new")) {
            if (mFlagType == 0)
                getTopbarView().title(getString(R.string.oa_schedule_create));
            else
                getTopbarView().title("新建多人日程");
        } else if (tag.equals("edit")) {
            scheduleDetailModel = (ScheduleDetailModel) bundle.getSerializable("scheduleDetailModel");
            String schduleId = bundle.getString(EXT_SCHEDULE_ID);
            if (mFlagType == 0)
                getTopbarView().title(getString(R.string.oa_schedule_edit));
            else
                getTopbarView().title("编辑多人日程");
            // Without an id the form is filled only from the bundled model.
            if (TextUtils.isEmpty(schduleId)) {
                return;
            }
            mPresenter.getDetail(schduleId, SharedUtils.getUserId());
        }
    }

    /**
     * 初始化查看员工adapter
     */
    private void initPersonAdapter() {
        mPersonData = new ArrayList<>();
        mPersonAdapter = new PersonMoreAdapter(true,5);
        // Participants are laid out in a six-column grid.
        BaseUtils.initGridLayoutManager(this, mRvPerson, 6);
        mRvPerson.setAdapter(mPersonAdapter);
        //如果是多人日程，加载参与人列表
        if(mFlagType != 0) {
            BaseUtils.setPersonMoreAdapter(mPersonAdapter, mPersonData);
        }
    }

    private void createSchedule() {
        // Checks run in order (title, start, end, end not before start, then participants for
        // multi-person) and each failure shows a toast and returns without sending anything.
        if (TextUtils.isEmpty(title.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.oa_write_schedule_title));
            return;
        }
        // "请选择" is the unset placeholder that initData and the end-time reset write, so it counts
        // as no selection.
        if (start.getText().toString().equals("") || start.getText().toString().equals("请选择")) {
            ToastUtils.show(getString(R.string.oa_select_start));
            return;
        }
        if (end.getText().toString().equals("") || end.getText().toString().equals("请选择")) {
            ToastUtils.show(getString(R.string.oa_select_end));
            return;
        }
        String startStr = start.getText().toString();
        String endStr = end.getText().toString();
        // Both texts are read as yyyy/MM/dd HH:mm, the format initData writes; equal times pass,
        // and a start later than the end resets the end to the placeholder.
        if (DateSelectUtils.timeToStamp(startStr, "yyyy/MM/dd HH:mm") > DateSelectUtils.timeToStamp(endStr, "yyyy/MM/dd HH:mm")) {
            end.setText("请选择");
            ToastUtils.show("日程的结束时间必须晚于日程的开始时间");
            return;
        }
        addScheduleRequest.setScheduleTitle(title.getText().toString());
        // If parsing throws, the exception is only printed and the begin and end fields keep their
        // previous values.
        try {
            addScheduleRequest.setScheduleBeginTime(DateUtil.dateToStamp(start.getText().toString(), "yyyy/MM/dd HH:mm"));
            addScheduleRequest.setScheduleEndTime(DateUtil.dateToStamp(end.getText().toString(), "yyyy/MM/dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        addScheduleRequest.setScheduleAddress(place.getText().toString());
        addScheduleRequest.setScheduleRemind(remind.getText().toString());
        addScheduleRequest.setScheduleDescribe(description.getText().toString());
        addScheduleRequest.setCreateBy(SharedUtils.getUserId());
        // Replaces the label stored just above with the reminder id, using "0" when none was
        // chosen, so only the id is sent.
        addScheduleRequest.setScheduleRemind(TextUtils.isEmpty(remindId) ? "0" : remindId);

        if(mFlagType != 0){
            // Participants with an empty id are skipped; if none remain, the save stops with a
            // toast.
            List<AddScheduleRequest.PersonData> list = new ArrayList<>();
            for(PersonOrDepartmentBean bean : mPersonData){
                if(TextUtils.isEmpty(bean.getId())) continue;
                AddScheduleRequest.PersonData person = new AddScheduleRequest.PersonData();
                person.setKeyIndex(bean.getKeyIndex());
                person.setUserId(bean.getId());
                list.add(person);
            }
            if(CollectionUtils.isEmpty(list)){
                ToastUtils.show("请选择参与人");
                return;
            }
            addScheduleRequest.setScheduleParticipant(list);
            // Multi-person saves always carry type 12, which the list adapter shows with the plain
            // schedule icon.
            addScheduleRequest.setScheduleType(12);
        }

        // "new" sends a create, and "edit" sends an update carrying the detail model's id; any
        // other tag sends nothing.
        if (tag.equals("new")) {
            mPresenter.complete(addScheduleRequest);
        } else if (tag.equals("edit")) {
            addScheduleRequest.setId(scheduleDetailModel.getId());
            mPresenter.edit(addScheduleRequest);
        }
    }

    @Override
    protected void initData() {
        // Reminder options are requested on every run, including the rerun from showDetail;
        // getRemindList replaces remindList with the result.
        mPresenter.getRemindList();
        if (tag.equals("new")) {
            // The start is derived from mCurrentDate by DateUtil.getScheduleTime, while the end
            // stays at the placeholder until picked.
            start.setText(DateUtil.getScheduleTime(mCurrentDate));
            end.setText("请选择");
            remind.setText("开始前10分钟提醒");
            remindId = "2";
        } else if (tag.equals("edit")) {
            if (scheduleDetailModel == null) {
                return;
            }
            title.setText(scheduleDetailModel.getScheduleTitle());
            String scheduleShowTime = scheduleDetailModel.getScheduleShowTime();
            String beginStr = "";
            String endStr = "";
            // scheduleShowTime is split into two 16-character yyyy-MM-dd HH:mm values with one
            // character between them: a 33-character value gives characters 0 to 15 as the begin
            // and 17 to 32 as the end. If it is empty, both texts stay empty.
            if (!TextUtils.isEmpty(scheduleShowTime)) {
                beginStr = scheduleShowTime.substring(0, 16);
                endStr = scheduleShowTime.substring(17);
            }
            remindId = scheduleDetailModel.getScheduleRemind();
            // Converted to the slash format that createSchedule parses.
            start.setText(DateSelectUtils.format2format(beginStr, "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm"));
            end.setText(DateSelectUtils.format2format(endStr, "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm"));
            place.setText(scheduleDetailModel.getScheduleAddress());
            remind.setText(scheduleDetailModel.getStrRemind());
            description.setText(scheduleDetailModel.getScheduleDescribe());
            // Plain schedules, and multi-person ones with no participants, stop here and leave
            // mPersonData as it was.
            if(mFlagType == 0) return;
            if(CollectionUtils.isEmpty(scheduleDetailModel.getUserInfos())) return;
            //多人日程处理参与人
            mPersonData = new ArrayList<>();
            List<ScheduleDetailModel.UserInfoModel> userInfos = scheduleDetailModel.getUserInfos();
            if(CollectionUtils.isNotEmpty(userInfos)){
                for (ScheduleDetailModel.UserInfoModel userInfo : userInfos) {
                    PersonOrDepartmentBean user = new PersonOrDepartmentBean(userInfo.getUserId(),userInfo.getUserName(),userInfo.getUserHeadUrl());
                    user.setKeyIndex(userInfo.getKeyIds());
                    mPersonData.add(user);
                }
            }
            BaseUtils.setPersonMoreAdapter(mPersonAdapter,mPersonData);
        }
    }

    @Override
    protected void initListener() {
        rl_start.setOnClickListener(this);
        rl_end.setOnClickListener(this);
        rl_remind.setOnClickListener(this);
        setEditTextChangeListener(place);
        OAUtils.changeTextWithInput(description, tvDescriptionLength, 1000);
        mBtnSave.setOnClickListener(this);
        // Tapping the empty cell opens the organization picker preselected with the current key
        // indexes, and its result replaces mPersonData entirely; tapping the more cell opens the
        // full participant list with request code 0, whose result is handled in onActivityResult.
        mPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean bean = mPersonAdapter.getData().get(position);
            if(bean.isEmpty()){
                ArrayList<String> personList = new ArrayList<>();
                for (PersonOrDepartmentBean bean1 : mPersonData) {
                    personList.add(bean1.getKeyIndex());
                }
                JumpToOrganizationManage.selectManyTeamManyMember(this,null,personList, selectBeans -> {
                    mPersonData.clear();
                    if(CollectionUtils.isNotEmpty(selectBeans)){
                        for (OrganizationMember selectBean : selectBeans) {
                            PersonOrDepartmentBean person = new PersonOrDepartmentBean(String.valueOf(selectBean.getUserId()),selectBean.getUserName(),selectBean.getUserHeadUrl(),2);
                            person.setKeyIndex(selectBean.getKeyIndex());
                            mPersonData.add(person);
                        }
                    }
                    BaseUtils.setPersonMoreAdapter(mPersonAdapter,mPersonData);
                });
            }else if(bean.isMore()){
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this,"参与人",2,true,mPersonData,0);
            }
        });
        mPersonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The adapter position is used directly as the index into mPersonData.
            mPersonData.remove(position);
            BaseUtils.setPersonMoreAdapter(mPersonAdapter,mPersonData);
        });
    }

    /**
     * @param editText
     * 添加监听输入长度，提示有1000字的限制
     * */
    private void setEditTextChangeListener(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns only when the length is exactly 1000; nothing here cuts the text.
                if(s.toString().length() == 1000) ToastUtils.show("最多输入1000个字");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed before either time picker opens.
        if (v.getId() == rl_start.getId()) {
            closeKeyboard();
            mPresenter.showStartTime(this, start);
        } else if (v.getId() == rl_end.getId()) {
            closeKeyboard();
            mPresenter.showEndTime(this, end);
        } else if (v.getId() == rl_remind.getId()) {
            // Passes whatever remindList holds at tap time, which is empty until getRemindList has
            // delivered the options.
            mPresenter.showTimeRemind(remindList);
        } else if (v.getId() == mBtnSave.getId()) {
            createSchedule();
        }
    }

    @Override
    public void createGoMain(String createTime) {
        // Posts a COMMISSION event on the default EventBus, then returns createTime under
        // create_time with RESULT_OK.
        ToastUtils.show(R.string.success);
        EventBusMode mode = new EventBusMode(EventBusType.COMMISSION);
        EventBus.getDefault().post(mode);
        Intent intent = new Intent(ScheduleCreateActivity.this, ScheduleActivity.class);
        intent.putExtra("create_time", createTime);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void editGoDetail(AddScheduleRequest addScheduleRequest) {
        // The returned time is the begin time of the request that was sent, together with the
        // detail model's id.
        String createTime = addScheduleRequest.getScheduleBeginTime();
        Intent intent = new Intent();
        intent.putExtra("scheduleId", scheduleDetailModel.getId());
        intent.putExtra("create_time", createTime);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showDetail(ScheduleDetailModel scheduleDetailModel) {
        // Stores the fetched detail and runs initData again, which refills the form and requests
        // the reminder list once more.
        this.scheduleDetailModel = scheduleDetailModel;
        initData();
    }

    @Override
    public void getRemindList(List<SelectionModel> list) {
        remindList.clear();
        remindList.addAll(list);
    }

    @Override
    public void selectTypeSure(SelectionModel selectionModel) {
        // A null selection keeps the previous id; an empty name keeps the old label while the id
        // still changes.
        if (selectionModel == null) {
            return;
        }
        remindId = selectionModel.getId();
        String type = selectionModel.getName();
        if (!TextUtils.isEmpty(type)) {
            remind.setText(type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the all-participants screen, is handled: its list extra is parsed
        // with GsonUtils.toList into a new mPersonData, which then refills the grid.
        if(resultCode != RESULT_OK) return;
        if(requestCode == 0){
            String list = data.getStringExtra("list");
            mPersonData = GsonUtils.toList(list, PersonOrDepartmentBean.class);
            BaseUtils.setPersonMoreAdapter(mPersonAdapter,mPersonData);
        }
    }
}
