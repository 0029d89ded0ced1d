/*
 * Builds the form for creating a meeting or editing an existing one, depending on the "tag" string
 * read from the launching bundle ("new" or "edit"). In edit mode it prefills the fields from the
 * passed meeting and asks the presenter for details, which return through setConvener to fill the
 * participant grid. The convener and participant pickers report back as EventBus SELECT_PERSON
 * events, told apart by request codes 1 and 2; room booking reports back through onActivityResult
 * with request code 1000. On submit it checks the fields in a fixed order, maps the reminder label
 * back to its code, turns the participant grid into request beans and hands one request object to
 * the presenter's submitNew or submitEdit.
 */
package com.brarerix.oa.meeting.meetingBuilt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.AddPictureAdapter;
import com.brarerix.oa.meeting.adapter.ParticipantsSelectAdapter;
import com.brarerix.oa.meeting.meetingCancel.MeetingCancelActivity;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.meeting.model.request.EditorMettingRequest;
import com.brarerix.oa.meeting.model.result.MeetingDetailsBean;
import com.brarerix.oa.meeting.model.result.MeetingListModel;
import com.brarerix.oa.meetingroom.booking.BookingMeetingRoomActivity;
import com.brarerix.oa.meetingroom.entity.SelectMeetingRoomResult;
import com.brarerix.oa.schedule.util.DateUtil;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 创建一个会议
 */
public class MeetingBuiltActivity extends BaseMVPActivity<MeetingBuiltContract.View, MeetingBuiltPresenter> implements MeetingBuiltContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private TextView start_time;
    private TextView end_time;
    private TextView time_remind;
    private TextView tv_name;
    private TextView tv_convener;
    private TextView tv_start;
    private TextView tv_end;
    private TextView tv_place;
    private TextView content_length;
    private TextView remark_length;
    /**
     * Key of the Bundle extra that launchers must supply; initView reads "tag" and "meeting_data"
     * from it.
     */
    public static final String ACTIVITY = "meeting_built_activity";
    private NoDoubleClickButton submit;
    private EditText et_content;
    private EditText et_place;
    private EditText et_remark;
    private EditText et_name;
    private TextView convener;
    private TextView tv_participants;
    private TextView tv_content;
    private RelativeLayout ll_convener;
    private RelativeLayout ll_start;
    private RelativeLayout ll_end;
    private RelativeLayout ll_remind;
    private TextView remark_title;
    private LinearLayout llAddressInput;
    private TextView tvBookingMeetingRoom;
    private TextView tvSelectAddress;

    private View content_line;
    private View remark_line;

    //新建或编辑
    private String tag;

    private RecyclerView rv_img;

    private RecyclerView recyclerView;
    private ParticipantsSelectAdapter participantsSelectAdapter;
    private AddPictureAdapter picAdapter;
    /**
     * Filled in initData with seven labels carrying the codes "0" to "6"; the same label-to-code
     * pairs are repeated in initData's prefill switch and in submit, so all three must change
     * together.
     */
    private ArrayList<SelectionModel> remindList = new ArrayList<>();
    /**
     * Participant grid data, which always ends with one empty QueryTeamOrgEmpTreeResult acting as
     * the add button, so a size of 1 means no participants are chosen.
     */
    private List<QueryTeamOrgEmpTreeResult> resultList = new ArrayList<>();
    /**
     * Rebuilt from the grid just before the participant picker opens, so the picker can preselect
     * the people already chosen.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * Holds the id of the convener last picked, at most one entry, and is passed to the single
     * picker for preselection.
     */
    private ArrayList<String> selectSingleList = new ArrayList<>();
    private Switch switchReceipt;
    /**
     * Request beans per mode; both lists are cleared at the start of each submit and rebuilt from
     * the grid.
     */
    private List<EditorMettingRequest.MettingUserParticipantsBean> newMettingUserParticipants = new ArrayList<>();
    private List<EditorMettingRequest.MettingUserParticipantsBean> editMettingUserParticipants = new ArrayList<>();
    /**
     * One request object reused across submits; its data bean and participant list are replaced
     * each time.
     */
    private EditorMettingRequest mettingRequest = new EditorMettingRequest();
    /**
     * Separate data beans for the two modes; the convenor id is set in initData and overwritten
     * when the convener picker reports back.
     */
    private EditorMettingRequest.MettingDataBean newMettingDataBean = new EditorMettingRequest.MettingDataBean();
    private EditorMettingRequest.MettingDataBean editMettingDataBean = new EditorMettingRequest.MettingDataBean();
    private List<QueryTeamOrgEmpTreeResult> queryTeamOrgEmpTreeResultList = new ArrayList<>();
    private MeetingListModel.MeetingBean meetingData;
    /**
     * Used only by the edit-mode cancel action to compare now with the meeting start.
     */
    private String current;
    private long currentTime;
    private long startTime;
    /**
     * Set by the place-type dialog: 0 when a meeting room is chosen, 1 for a typed-in place.
     */
    private int mCurrentAddressType = 0;

    /**
     * 数据源
     */
    private List<ImageResultModel> imageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_meeting_built;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_meeting_new);
    }

    @Override
    protected void initView() {
        // Registration here is paired with the unregister in onDestroy; getEventBusData only
        // receives picker results while registered.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getBundleExtra(ACTIVITY);
        // getBundleExtra returns null when the extra is absent, and tag is dereferenced straight
        // away, so every launcher must pass the bundle with a "tag" string.
        tag = bundle.getString("tag");
        meetingData = (MeetingListModel.MeetingBean) bundle.getSerializable("meeting_data");

        // Only edit mode gets the edit title and a right-hand cancel action; new mode keeps the
        // default title.
        if (tag.equals("new"))
            getTopbarView().title(getString(R.string.oa_meeting_new));
        else if (tag.equals("edit"))
            getTopbarView().title(getString(R.string.oa_meeting_edit))
                    .rightText(getString(R.string.oa_meeting_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Now and the meeting start are both turned into timestamps through
                            // the same minute-precision pattern, so seconds never affect the
                            // comparison.
                            current = DateUtil.getCurrDate("yyyy/MM/dd HH:mm");
                            currentTime = DateSelectUtils.timeToStamp(current, "yyyy/MM/dd HH:mm");
                            startTime = DateSelectUtils.timeToStamp(meetingData.getStrStartTime(), "yyyy/MM/dd HH:mm");
                            // Cancelling is allowed only strictly before the start: with a start
                            // of 10:30, tapping at 10:29 opens the cancel screen and tapping at
                            // 10:30 shows the limit toast.
                            if (currentTime < startTime) {
                                Intent intent1 = new Intent(MeetingBuiltActivity.this, MeetingCancelActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("meeting_id", meetingData.getId());
                                bundle.putString("userId", meetingData.getUserId());
                                bundle.putString("companyId", meetingData.getCompanyId());
                                bundle.putString("startTime", meetingData.getStrStartTime());
                                // The cancel screen reads its arguments from a bundle under this
                                // key, not from top-level extras.
                                intent1.putExtra("meeting_cancel_activity", bundle);
                                startActivity(intent1);
                            } else ToastUtils.show(getString(R.string.oa_meeting_cancel_limit));
                        }
                    });

        rv_img = findViewById(R.id.rv_img);

        start_time = findViewById(R.id.oa_activity_meeting_built_start_date);
        end_time = findViewById(R.id.oa_activity_meeting_built_end_date);
        time_remind = findViewById(R.id.oa_activity_meeting_built_time_remind);
        tv_name = findViewById(R.id.oa_activity_meeting_built_tv_name);
        tv_convener = findViewById(R.id.oa_activity_meeting_built_tv_convener);

        tv_start = findViewById(R.id.oa_activity_meeting_built_tv_start);
        tv_end = findViewById(R.id.oa_activity_meeting_built_tv_end);
        tv_place = findViewById(R.id.oa_activity_meeting_built_tv_place);
        content_length = findViewById(R.id.oa_activity_meeting_built_content_length);
        remark_length = findViewById(R.id.oa_activity_meeting_built_remark_length);
        submit = findViewById(R.id.btn_submit);

        et_content = findViewById(R.id.oa_activity_meeting_built_content);
        et_place = findViewById(R.id.oa_activity_meeting_built_place);
        et_remark = findViewById(R.id.oa_activity_meeting_built_remark);
        et_name = findViewById(R.id.oa_activity_meeting_built_name);
        convener = findViewById(R.id.oa_activity_meeting_built_convener);
        tv_participants = findViewById(R.id.oa_activity_meeting_built_tv_participants);
        tv_content = findViewById(R.id.oa_activity_meeting_built_tv_content);
        content_length = findViewById(R.id.oa_activity_meeting_built_content_length);
        remark_title = findViewById(R.id.oa_activity_meeting_built_remark_title);

        content_line = findViewById(R.id.oa_activity_meeting_built_content_length_line);
        remark_line = findViewById(R.id.oa_activity_meeting_built_constraintLayout_remark_line);
        ll_convener = findViewById(R.id.oa_activity_meeting_built_ll_convener);
        ll_start = findViewById(R.id.oa_activity_meeting_built_ll_start);
        ll_end = findViewById(R.id.oa_activity_meeting_built_ll_end);
        ll_remind = findViewById(R.id.oa_activity_meeting_built_ll_remind);
        llAddressInput = findViewById(R.id.ll_activity_meeting_built_input_address);
        tvBookingMeetingRoom = findViewById(R.id.oa_activity_meeting_built_booking_address);
        tvSelectAddress = findViewById(R.id.oa_activity_meeting_built_select_address);

        switchReceipt = findViewById(R.id.switch_oa_meeting_built_receipt);

        // Applied to the labels of the six fields that submit rejects when empty: name, convener,
        // start, end, place and participants.
        SpannableStringUtils.setTextEndRed(tv_name);
        SpannableStringUtils.setTextEndRed(tv_convener);
        SpannableStringUtils.setTextEndRed(tv_start);
        SpannableStringUtils.setTextEndRed(tv_end);
        SpannableStringUtils.setTextEndRed(tv_place);
        SpannableStringUtils.setTextEndRed(tv_participants);

        initRecyclerView();
        OAUtils.fixEditTextScrollBug(et_content);
        OAUtils.fixEditTextScrollBug(et_place);
        OAUtils.fixEditTextScrollBug(et_remark);

    }

    /**
     * Sets up both grids; it runs inside initView, before initData and before any picker result
     * can arrive.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.oa_activity_meeting_built_recycler);
        // Six columns for the participant avatars.
        GridLayoutManager meetingManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(meetingManager);
        // Replaces resultList with a list holding only the add placeholder before the adapter is
        // built, so the adapter starts with that same list.
        getReceiverList();
        participantsSelectAdapter = new ParticipantsSelectAdapter(resultList);
        recyclerView.setAdapter(participantsSelectAdapter);
        participantsSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the picker when the last cell (the placeholder) is tapped, and also for
                // position 5, the sixth cell, whatever it holds.
                if (position == resultList.size() - 1 || position == 5) {
                    try {
                        selectList.clear();
                        // Stops one short of the end so the trailing placeholder's id is not sent
                        // as a selection.
                        for (int i = 0; i < participantsSelectAdapter.getData().size() - 1; i++) {
                            selectList.add(String.valueOf(participantsSelectAdapter.getData().get(i).getUserId()));
                        }
                        Intent intent = new Intent(MeetingBuiltActivity.this, ModuleSelect.selectOrganizationActivity());
                        intent.putExtra("title", "选择参会人员");
                        intent.putExtra("page_mode", 3);
                        intent.putStringArrayListExtra("select_id", selectList);
                        // The picker is started without a result callback; its choice arrives as a
                        // SELECT_PERSON event carrying request code 2, handled in getEventBusData.
                        intent.putExtra("request_code", 2);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });


        picAdapter = new AddPictureAdapter();
        picAdapter.setOnItemChildClickListener(this);
        // Five columns for picture thumbnails.
        rv_img.setLayoutManager(new GridLayoutManager(this, 5));
        rv_img.setAdapter(picAdapter);

        // Seeds the empty add slot that onItemChildClick and addPictures rely on being last.
        imageList.add(new ImageResultModel());
        picAdapter.setNewData(imageList);
    }


    /**
     * Replaces the field with a fresh one-item list rather than clearing it; anything else that
     * held the old list keeps its contents.
     */
    private void getReceiverList() {
        resultList = new ArrayList<>();
        resultList.add(new QueryTeamOrgEmpTreeResult());
    }

    @Override
    protected void initData() {
        // Codes are the strings "0" to "6" sent as mettingRemind; the first option starts
        // selected, matching a no-reminder default.
        SelectionModel model1 = new SelectionModel("无提醒", "0", true);
        SelectionModel model2 = new SelectionModel("开始前5分钟", "1", false);
        SelectionModel model3 = new SelectionModel("开始前10分钟", "2", false);
        SelectionModel model4 = new SelectionModel("开始前15分钟", "3", false);
        SelectionModel model5 = new SelectionModel("开始前30分钟", "4", false);
        SelectionModel model6 = new SelectionModel("开始前1个小时", "5", false);
        SelectionModel model7 = new SelectionModel("开始前1天", "6", false);

        remindList.add(model1);
        remindList.add(model2);
        remindList.add(model3);
        remindList.add(model4);
        remindList.add(model5);
        remindList.add(model6);
        remindList.add(model7);


        if (tag.equals("new")) {
            // A new meeting defaults the convener to the signed-in user until the picker says
            // otherwise.
            newMettingDataBean.setConvenorId(SharedUtils.getUserId());
            convener.setText(SharedUtils.getUserName());
        } else if (tag.equals("edit")) {
            // Edit mode keeps the stored convener id unless the picker replaces it.
            editMettingDataBean.setConvenorId(meetingData.getConvenorId());

            // The detail request answers asynchronously through setConvener, which adds the stored
            // participants to the grid.
            mPresenter.getDetail(meetingData.getId());

            et_name.setText(meetingData.getMettingName());
            convener.setText(meetingData.getConvenorName());
            et_content.setText(meetingData.getMettingSummary());
            start_time.setText(meetingData.getStrStartTime());
            end_time.setText(meetingData.getStrEndTime());
            et_place.setText(meetingData.getMettingPlace());
            et_remark.setText(meetingData.getRemarks());

            // Turns the stored reminder code back into its label; a code outside "0" to "6" leaves
            // the reminder text as the layout set it.
            switch (meetingData.getMettingRemind()) {
                case "0":
                    time_remind.setText("无提醒");
                    break;
                case "1":
                    time_remind.setText("开始前5分钟");
                    break;
                case "2":
                    time_remind.setText("开始前10分钟");
                    break;
                case "3":
                    time_remind.setText("开始前15分钟");
                    break;
                case "4":
                    time_remind.setText("开始前30分钟");
                    break;
                case "5":
                    time_remind.setText("开始前1个小时");
                    break;
                case "6":
                    time_remind.setText("开始前1天");
                    break;
            }
        }

    }

    @Override
    protected void initListener() {
        ll_start.setOnClickListener(this);
        ll_end.setOnClickListener(this);
        ll_remind.setOnClickListener(this);
        ll_convener.setOnClickListener(this);
        submit.setOnClickListener(this);
        tvSelectAddress.setOnClickListener(this);
        tvBookingMeetingRoom.setOnClickListener(this);

        // Each of the three text fields warns at 1000 characters.
        setEditTextChangeListener(et_content, 1000);
        setEditTextChangeListener(et_place, 1000);
        setEditTextChangeListener(et_remark, 1000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one returning no Intent changes nothing.
        if (data == null || resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // 1000 matches the request code used to start the room booking screen in onClick.
            case 1000:
                SelectMeetingRoomResult result = (SelectMeetingRoomResult) data.getSerializableExtra("bean");
                if (result == null) break;
                // Only the booked slot's times are copied, formatted with the same pattern that
                // submit later parses.
                start_time.setText(BaseUtils.dateToString(result.getStartTime(), "yyyy/MM/dd HH:mm"));
                end_time.setText(BaseUtils.dateToString(result.getEndTime(), "yyyy/MM/dd HH:mm"));
                break;
        }
    }

    /**
     * Attaches a watcher that only warns and never trims the text.
     */
    private void setEditTextChangeListener(EditText editText, int number) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length equals number exactly: with 1000, typing the 1000th
                // character shows the toast, while a paste taking the text from 990 to 1010
                // characters shows nothing.
                if (s.toString().length() == number) {
                    ToastUtils.show("最多输入" + number + "个字");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The first chain opens pickers and dialogs; the separate if below handles booking and
        // submit, so each click is checked against both.
        if (v.getId() == ll_start.getId()) {
            // Hides the soft keyboard before the date picker opens so it does not cover the
            // picker.
            closeKeyboard();
            // The presenter shows the picker and writes the chosen value into the TextView it is
            // given; submit later reads that text back.
            mPresenter.showStartTime(this, start_time);
        } else if (v.getId() == ll_end.getId()) {
            closeKeyboard();
            mPresenter.showEndTime(this, end_time);
        } else if (v.getId() == ll_remind.getId()) {
            mPresenter.showTimeRemind(this, time_remind, remindList);
        } else if (v.getId() == ll_convener.getId()) {//选择召集人
            try {
                Intent intentConvener = new Intent(this, ModuleSelect.selectSingleOrganizationActivity());
                intentConvener.putExtra("title", "选择召集人");
                // The single picker uses page mode 2, and request code 1 routes its event to the
                // convener branch of getEventBusData.
                intentConvener.putExtra("page_mode", 2);
                intentConvener.putStringArrayListExtra("select_id", selectSingleList);
                intentConvener.putExtra("request_code", 1);
                startActivity(intentConvener);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (v.getId() == tvSelectAddress.getId()) {   //选择会议地点
            showSelectMeetingRoomDialog();
        }
        if (v.getId() == tvBookingMeetingRoom.getId()) {
            // Opens room booking with request code 1000, whose result is handled in
            // onActivityResult.
            startActivityForResult(BookingMeetingRoomActivity.class, 1000);
        } else if (v.getId() == submit.getId()) {
            // Clearing first keeps repeated submits, for example after a failed request, from
            // adding the same participants twice.
            newMettingUserParticipants.clear();
            editMettingUserParticipants.clear();
            String start_time_value = start_time.getText().toString();
            String end_time_value = end_time.getText().toString();
            // Checks run in a fixed order and stop at the first failure: name, convener, start
            // set, start not in the past, end set, end not before start, place, participants.
            if (et_name.getText().toString().equals("")) {
                ToastUtils.show("请填写会议名称");
                return;
            } else if (convener.getText().toString().equals("") || convener.getText().toString().equals("请选择")) {
                ToastUtils.show("请选择召集人");
                return;
            } else if (start_time.getText().toString().equals("") || start_time.getText().toString().equals("请选择")) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            // All three values are parsed at minute precision; a start equal to the current minute
            // passes, so now 09:15 with a start of 09:15 is accepted while a start of 09:14 is
            // cleared back to the placeholder.
            long current_value = DateSelectUtils.timeToStamp(DateUtil.getCurrDate("yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm");
            long start_value = DateSelectUtils.timeToStamp(start_time_value, "yyyy/MM/dd HH:mm");
            // The end is parsed before it is checked for being set; its value is only used after
            // that check.
            long end_value = DateSelectUtils.timeToStamp(end_time_value, "yyyy/MM/dd HH:mm");
            if (current_value > start_value) {
                start_time.setText("请选择");
                ToastUtils.show("开始时间过早，请重新选择");
                return;
            }
            if (end_time.getText().toString().equals("") || end_time.getText().toString().equals("请选择")) {
                ToastUtils.show("请选择结束时间");
                return;
            }
            // Equal start and end pass; only an end strictly earlier than the start is cleared and
            // rejected.
            if (start_value > end_value) {
                end_time.setText("请选择");
                ToastUtils.show("会议的结束时间必须晚于会议的开始时间");
                return;
            }
            if (et_place.getText().toString().equals("")) {
                ToastUtils.show("请填写地点");
                return;
            }
            // Size 1 means the grid holds only the add placeholder.
            if (resultList.size() == 1) {
                ToastUtils.show("请选择参会人员");
                return;
            }

            // The displayed label is mapped back to its code; a label not in the list leaves the
            // bean's earlier reminder value.
            String time_remind_value = time_remind.getText().toString();
            if (tag.equals("new")) {
                switch (time_remind_value) {
                    case "无提醒":
                        newMettingDataBean.setMettingRemind("0");
                        break;
                    case "开始前5分钟":
                        newMettingDataBean.setMettingRemind("1");
                        break;
                    case "开始前10分钟":
                        newMettingDataBean.setMettingRemind("2");
                        break;
                    case "开始前15分钟":
                        newMettingDataBean.setMettingRemind("3");
                        break;
                    case "开始前30分钟":
                        newMettingDataBean.setMettingRemind("4");
                        break;
                    case "开始前1个小时":
                        newMettingDataBean.setMettingRemind("5");
                        break;
                    case "开始前1天":
                        newMettingDataBean.setMettingRemind("6");
                        break;
                }
            } else if (tag.equals("edit")) {
                switch (time_remind_value) {
                    case "无提醒":
                        editMettingDataBean.setMettingRemind("0");
                        break;
                    case "开始前5分钟":
                        editMettingDataBean.setMettingRemind("1");
                        break;
                    case "开始前10分钟":
                        editMettingDataBean.setMettingRemind("2");
                        break;
                    case "开始前15分钟":
                        editMettingDataBean.setMettingRemind("3");
                        break;
                    case "开始前30分钟":
                        editMettingDataBean.setMettingRemind("4");
                        break;
                    case "开始前1个小时":
                        editMettingDataBean.setMettingRemind("5");
                        break;
                    case "开始前1天":
                        editMettingDataBean.setMettingRemind("6");
                        break;
                }
            }




            // Reads the adapter's current data, which getEventBusData and setConvener keep ending
            // in the placeholder, and the loop below skips that last item.
            queryTeamOrgEmpTreeResultList = participantsSelectAdapter.getData();
            for (int i = 0; i < queryTeamOrgEmpTreeResultList.size() - 1; i++) {
                EditorMettingRequest.MettingUserParticipantsBean participantsBean = new EditorMettingRequest.MettingUserParticipantsBean();
                participantsBean.setUserId(String.valueOf(queryTeamOrgEmpTreeResultList.get(i).getUserId()));
                // The participant's team id is sent in the companyId field.
                participantsBean.setCompanyId(String.valueOf(queryTeamOrgEmpTreeResultList.get(i).getTeamId()));

                if (tag.equals("new")) {
                    newMettingUserParticipants.add(participantsBean);
                } else if (tag.equals("edit")) {
                    editMettingUserParticipants.add(participantsBean);
                }
            }
            if (tag.equals("new")) {
                // For a new meeting the creator and company come from the signed-in user's shared
                // settings.
                newMettingDataBean.setUserId(SharedUtils.getUserId());
                newMettingDataBean.setMettingName(et_name.getText().toString());
                newMettingDataBean.setMettingSummary(et_content.getText().toString());
                try {
                    // Times are sent as epoch milliseconds in string form; if parsing fails, the
                    // exception is only printed and the bean keeps whatever times it held before.
                    newMettingDataBean.setStartTime(dateToStamp(start_time.getText().toString()));
                    newMettingDataBean.setEndTime(dateToStamp(end_time.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                newMettingDataBean.setMettingPlace(et_place.getText().toString());
                newMettingDataBean.setRemarks(et_remark.getText().toString());
                newMettingDataBean.setCompanyId(SharedUtils.getCompanyId());

                mettingRequest.setMettingData(newMettingDataBean);
                mettingRequest.setMettingUserParticipants(newMettingUserParticipants);

                mPresenter.submitNew(mettingRequest);

            } else if (tag.equals("edit")) {
                // An edit carries the meeting id, keeps the original creator and records the
                // signed-in user as updater.
                editMettingDataBean.setId(meetingData.getId());
                editMettingDataBean.setUserId(SharedUtils.getUserId());
                editMettingDataBean.setMettingName(et_name.getText().toString());
                editMettingDataBean.setMettingSummary(et_content.getText().toString());
                try {
                    editMettingDataBean.setStartTime(dateToStamp(start_time.getText().toString()));
                    editMettingDataBean.setEndTime(dateToStamp(end_time.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                editMettingDataBean.setMettingPlace(et_place.getText().toString());
                editMettingDataBean.setRemarks(et_remark.getText().toString());
                editMettingDataBean.setCompanyId(SharedUtils.getCompanyId());

                editMettingDataBean.setCreateBy(meetingData.getCreateBy());
                editMettingDataBean.setUpdateBy(SharedUtils.getUserId());


                mettingRequest.setMettingData(editMettingDataBean);
                mettingRequest.setMettingUserParticipants(editMettingUserParticipants);

                mPresenter.submitEdit(mettingRequest);
            }
        }

    }

    /**
     * Parses with the pattern used across this screen and the device's default time zone, and
     * returns the epoch milliseconds as a decimal string; text in any other format throws
     * ParseException.
     */
    public String dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // 通过SimpleDateFormat的parse()方法，将字符串转换成Date，输入字符串的格式必须与上面SimpleDateFormat所指定的时间格式相同。
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime(); // 通过getTime()的转换，将Date时间转换成为时间戳。
        return String.valueOf(ts);
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // Events without a payload are ignored after the base class has seen them.
        if (eventBusMode == null) return;

        switch (eventBusMode.getEventBusType()) {
            case SELECT_PERSON:
                // The payload is cast without a check; pickers must post a list of
                // QueryTeamOrgEmpTreeResult.
                List<QueryTeamOrgEmpTreeResult> list = (List<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
                int requestCode = eventBusMode.getRequestCode();
                switch (requestCode) {
                    // Request code 1 is the single convener picker, and only the first list
                    // element is used.
                    case 1:
                        selectSingleList.clear();
                        QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = list.get(0);
                        convener.setText(queryTeamOrgEmpTreeResult.getUserName());
                        String userID = String.valueOf(queryTeamOrgEmpTreeResult.getUserId());
                        // Remembered so the next opening of the convener picker preselects this
                        // person.
                        selectSingleList.add(String.valueOf(queryTeamOrgEmpTreeResult.getUserId()));
                        // The new convener id goes to the data bean of the current mode only.
                        if (tag.equals("new")) {
                            newMettingDataBean.setConvenorId(userID);
                        } else if (tag.equals("edit")) {
                            editMettingDataBean.setConvenorId(userID);
                        }
                        break;
                    // Request code 2 is the participant picker; its list replaces the whole grid.
                    case 2:
                        List<QueryTeamOrgEmpTreeResult> models = (List<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
                        // Rebuilt so the placeholder stays last: clear, add the placeholder, then
                        // insert the picked people at index 0, giving for three picks [p1, p2, p3,
                        // placeholder].
                        resultList.clear();
                        resultList.add(new QueryTeamOrgEmpTreeResult());
                        resultList.addAll(0, models);
                        participantsSelectAdapter.setNewData(resultList);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Closes the form when the presenter calls this method of the view contract.
     */
    @Override
    public void goManager() {
        finish();
    }

    /**
     * Receives the participants of the meeting being edited and inserts each one before the add
     * placeholder.
     */
    @Override
    public void setConvener(List<MeetingDetailsBean.MettingUserParticipantsBean> mettingUserParticipants) {
        // A null list leaves the grid as it is.
        if (mettingUserParticipants == null) return;
        for (int i = 0; i < mettingUserParticipants.size(); i++) {

            QueryTeamOrgEmpTreeResult model = new QueryTeamOrgEmpTreeResult();
            // The user id string is parsed as a long, so a non-numeric id throws
            // NumberFormatException.
            model.setUserId(Long.valueOf(mettingUserParticipants.get(i).getUserId()));
            // The team id is set only when a company id is present; otherwise the model keeps its
            // default.
            if (mettingUserParticipants.get(i).getCompanyId() != null) {
                model.setTeamId(Long.valueOf(mettingUserParticipants.get(i).getCompanyId()));
            }
            model.setUserName(mettingUserParticipants.get(i).getUserName());
            model.setUserHeadUrl(mettingUserParticipants.get(i).getUserUrl());
            // Inserting at size - 1 keeps the placeholder last: from [placeholder], two
            // participants give [p1, p2, placeholder].
            resultList.add(resultList.size() - 1, model);

            EditorMettingRequest.MettingUserParticipantsBean participantsBean = new EditorMettingRequest.MettingUserParticipantsBean();
            participantsBean.setUserId(String.valueOf(mettingUserParticipants.get(i).getUserId()));
            participantsBean.setCompanyId(String.valueOf(mettingUserParticipants.get(i).getCompanyId()));
            // These beans are cleared at the start of submit and rebuilt from the grid, so the
            // grid is what is finally sent.
            editMettingUserParticipants.add(participantsBean);
        }
        participantsSelectAdapter.setNewData(resultList);
    }

    /**
     * 关闭键盘事件
     */
    @Override
    public void closeKeyboard() {
        // peekDecorView returns null while no decor view exists yet, and in that case nothing is
        // hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * 选择会议地点类型
     */
    private void showSelectMeetingRoomDialog() {
        // Index 0 is the meeting-room option and index 1 the free-text place option, matching the
        // switch below.
        List<String> menu = new ArrayList<>();
        menu.add("会议室");
        menu.add("其他会议地点");
        new BottomDialog.Builder(this, true)
                .setCancel(getString(R.string.cancel))
                .setList(menu)
                .setListener(new BottomDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String text) {
                        switch (position) {
                            case 0: {
                                // Choosing a room hides the typed-place input and shows the
                                // booking entry.
                                mCurrentAddressType = 0;
                                llAddressInput.setVisibility(View.GONE);
                                tvBookingMeetingRoom.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 1: {
                                // Choosing another place shows the typed-place input and hides the
                                // booking entry.
                                mCurrentAddressType = 1;
                                llAddressInput.setVisibility(View.VISIBLE);
                                tvBookingMeetingRoom.setVisibility(View.GONE);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }

                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles clicks on child views of the picture grid only.
        if (adapter == picAdapter) {
            if (view.getId() == R.id.draweeView) {
                //选择图片
                if (position == imageList.size() - 1 && TextUtils.isEmpty(imageList.get(position).getAbsolutePath())) {
                    addPictures();
                }
            } else if (view.getId() == R.id.img_delete) {
                // Counts the pictures before removing one; 9 means the grid was full and had no
                // add slot.
                int count = 0;
                for (ImageResultModel model : picAdapter.getData()) {
                    if (!TextUtils.isEmpty(model.getAbsolutePath())) {
                        count++;
                    }
                }
                picAdapter.remove(position);
                // After removing from a full grid of 9, an empty slot is appended so one more
                // picture can be added; below 9 a slot already exists.
                if (count >= 9) {
                    picAdapter.addData(new ImageResultModel());
                }
            }
        }
    }


    /**
     * Lets the user pick pictures up to a total of 9.
     */
    private void addPictures() {
        // Index of the add slot, which equals the number of pictures already chosen; with three
        // pictures it is 3, so up to 6 more may be picked.
        int position = picAdapter.getData().size() - 1;
        // selectPictures is the base activity's picker; 9 - position caps the number of picks, and
        // the lambda receives the chosen media.
        selectPictures(9 - position, false, result -> {
            // A cancelled or empty pick changes nothing.
            if (CollectionUtils.isEmpty(result)) {
                return;
            }
            // When the pick fills the grid (3 chosen plus 6 new is 9), the add slot is removed and
            // the new pictures are appended, leaving no slot.
            if ((result.size() + position) >= 9) {
                picAdapter.remove(position);
                for (LocalMedia media : result) {
                    ImageResultModel model = new ImageResultModel();
                    model.setAbsolutePath(BaseUtils.getImgPath(media));
                    model.setLocal(true);
                    picAdapter.addData(model);
                }
            } else {
                //在末尾的添加项之前插入数据
                for (LocalMedia media : result) {
                    ImageResultModel model = new ImageResultModel();
                    model.setAbsolutePath(BaseUtils.getImgPath(media));
                    model.setLocal(true);

                    int index = picAdapter.getData().size();
                    // Inserting at size - 1 each time puts every new picture just before the add
                    // slot, in pick order.
                    picAdapter.addData(index - 1, model);
                }
            }
        });

    }
}
