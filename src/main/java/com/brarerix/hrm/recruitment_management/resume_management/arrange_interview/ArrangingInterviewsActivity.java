/*
 * Collects everything needed to invite a candidate to an interview: the job, one or more interview
 * rounds, a contact person, an address, an SMS flag, an invitation template and a remark. The
 * pickers for people, jobs, dictionary entries, dates and templates all answer asynchronously. So
 * the row being edited is stored in mPosition before a picker opens and read back when its answer
 * arrives. On the next button the form is validated, packed into an InviteInterviewDTO, serialised
 * with Gson and handed to InterviewTemplateActivity. When that screen returns RESULT_OK, this
 * screen also finishes with RESULT_OK.
 */
package com.brarerix.hrm.recruitment_management.resume_management.arrange_interview;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.dialog.YCAreaNameUtils;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.SeclectJobDTO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.recruit.InviteInterviewDTO;
import com.brarerix.hrm.model.recruit.OfferTemplateVO;
import com.brarerix.hrm.model.request.InviteInterviewRoundDTO;
import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.hrm.recruitment_management.resume_management.InterviewRoundAdapter;
import com.brarerix.hrm.recruitment_management.resume_management.SelectTemplateActivity;
import com.brarerix.hrm.recruitment_management.resume_management.select_job.SeclectJobActivity;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安排面试
 */
public class ArrangingInterviewsActivity extends BaseMVPActivity<ArrangingInterviewsContract.View, ArrangingInterviewsPresenter> implements ArrangingInterviewsContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, DateSelectUtils.OnSelectDateListener {

    private SimpleDraweeView mIvHeader;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvPosition;
    private RecyclerView mRvInterviewRound;
    private TextView mTvAdd;
    private TextView mTvContactName;
    private EditText mEtContactPhone;
    private TextView mTvAddress;
    private EditText mEtDetailAddress;
    private Switch mSwitchMsg;
    private TextView mTvTemplate;
    private EditText mEtRemark;
    private NoDoubleClickButton mBtnNext;

    /**
     * Candidate resume read from the "data" extra. It fills the header views and supplies the
     * resume id, name, mobile, email and user id that commit copies into the invitation. While it
     * is null the next button does nothing after validation.
     */
    private ViewResumeVO viewResumeVO;

    /**
     * Set only by JobFilter when an event with flag 2 arrives. An empty jobId is the first thing
     * validate rejects.
     */
    private String jobId, jobName;

    /**
     * Built afresh on every commit, so changes made after coming back from the template screen are
     * picked up on the next press.
     */
    private InviteInterviewDTO inviteInterviewDTO;

    //面试官或面试轮次
    private int mPosition;

    private InterviewRoundAdapter interviewRoundAdapter;

    /**
     * The last picked round code and name, copied into the current row. rounds_arr is built once
     * from roundsList and then reused, so entries appended to roundsList afterwards never appear
     * in the dialog.
     */
    private String rounds_id;
    private String rounds_name;
    private String[] rounds_arr;
    private List<DicRoundVO> roundsList = new ArrayList<>();

    /**
     * Same role as the round fields, but for the interview format dictionary; form_arr is likewise
     * built once and cached.
     */
    private String formId, formName;
    private List<DicVO> formList = new ArrayList<DicVO>();
    private String form_arr[];

    // 面试轮次
    private List<InviteInterviewRoundDTO> mRoundList = new ArrayList<>();

    private NestedScrollView mScrollView;

    /**
     * User id of the chosen contact, set by the person picker with request code 3. It stays
     * unchanged when the picked person has a null userId, and validate requires it to be
     * non-empty.
     */
    private String contactsId;

    // 面试地址省市区
    private String proName, cityName, areaName;

    // 模板选择Result
    private OfferTemplateVO templateVO;

    /**
     * Tells onSelect which field of row mPosition the shared date picker fills: 1 start time, 2
     * end time, 3 date. Each tap handler sets it before opening the picker.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_arranging_interviews_layout;
    }

    @Override
    protected void initView() {
        // Registering here lets JobFilter receive the SeclectJobDTO posted by the job picker.
        EventBus.getDefault().register(this);

        mBtnNext = findViewById(R.id.btn_next);

        mIvHeader = (SimpleDraweeView) findViewById(R.id.iv_header);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvPosition = (TextView) findViewById(R.id.tv_position);
        mRvInterviewRound = (RecyclerView) findViewById(R.id.rv_interview_round);
        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mTvContactName = (TextView) findViewById(R.id.tv_contact_name);
        mEtContactPhone = (EditText) findViewById(R.id.et_contact_phone);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mEtDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        mSwitchMsg = (Switch) findViewById(R.id.switch_msg);
        mTvTemplate = (TextView) findViewById(R.id.tv_template);
        mEtRemark = (EditText) findViewById(R.id.et_remark);

        // The scroll view id comes from the common module's R class, not this module's.
        mScrollView = findViewById(com.brarerix.common.R.id.scrollView);

        // 处理edittext的滚动冲突
        HRMUtils.fixEditTextScrollBug(mEtRemark);
    }

    @Override
    protected void initData() {
        // Missing extra leaves the header blank; the rest of the form still works.
        viewResumeVO = (ViewResumeVO) getIntent().getSerializableExtra("data");
        if (viewResumeVO != null) {
            FrescoUtil.loadImage(mIvHeader, viewResumeVO.getHeadUrl());
            mTvName.setText(viewResumeVO.getName());
            mTvPhone.setText(viewResumeVO.getMobile());
        }

        // Seeds the single empty first round so the list never starts with no rows.
        initAdapter();
    }

    private void initAdapter() {

        interviewRoundAdapter = new InterviewRoundAdapter();
        interviewRoundAdapter.setOnItemChildClickListener(this);

        mRvInterviewRound.setLayoutManager(new LinearLayoutManager(this));
        mRvInterviewRound.setAdapter(interviewRoundAdapter);

        //添加默认
        mRoundList.add(new InviteInterviewRoundDTO());

        // Later edits change entries of mRoundList by index and then notify the adapter at that
        // same index, so list index and adapter position are treated as one.
        interviewRoundAdapter.setNewData(mRoundList);
    }

    @Override
    protected String setTopBarTitle() {
        return "安排面试";
    }

    @Override
    protected void initListener() {
        mTvPosition.setOnClickListener(this);
        mRvInterviewRound.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvTemplate.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mTvContactName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Flag 2 is passed to the job picker and is the only flag JobFilter accepts.
        if (v.getId() == R.id.tv_position) { // 选择面试职务
            SeclectJobActivity.start(this, 2);
        } else if (v.getId() == R.id.tv_add) { // 添加轮次
            addRound();
        } else if (v.getId() == R.id.tv_address) { // 面试地址
            YCAreaNameUtils.showProvincePicker(this, new YCAreaNameUtils.OnSelectAreaNameListener() {
                @Override
                public void onSelectAreaNameSuccess(String province, String city, String area, String provinceCode, String cityCode, String areaCode) {
                    // The region label is province, city and area joined with no separator.
                    // proName is the field validate checks for an address.
                    mTvAddress.setText(province + city + area);

                    proName = province;
                    cityName = city;
                    areaName = area;
                }
            });
        } else if (v.getId() == R.id.tv_template) { // 选择面试邀请模板
            SelectTemplateActivity.start(this, 2, 1);
        } else if (v.getId() == R.id.btn_next) { // 下一步
            // validate returns true when something is missing, after it has already shown a toast,
            // so this early return skips commit.
            if (validate()) return;
            if (viewResumeVO == null) return;

            commit();
        } else if (v.getId() == R.id.tv_contact_name) { // 面试联系人
            // The last argument, 3, comes back as the request code of the SELECT_PERSON event, and
            // getEventBusData routes it to the contact fields. The interviewer picker uses 0
            // instead.
            BaseUtils.selectPersons(this, "选择面试联系人", SharedUtils.getCompanyId(), 2, new ArrayList<>(), 3);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before any picker opens because the picker callbacks carry no row index; each one
        // writes into mRoundList.get(mPosition).
        mPosition = position;

        if (view.getId() == R.id.tv_index) { // 删除
            deleteRound(position);
        } else if (view.getId() == R.id.tv_interviewer) { // 面试官
            BaseUtils.selectPersons(this, "选择面试官", SharedUtils.getCompanyId(), 2, new ArrayList<>(), 0);
        } else if (view.getId() == R.id.tv_interview_round) { // 面试轮次
            selectInterviewRound();
        } else if (view.getId() == R.id.tv_interview_method) { // 面试方向
            selectInterviewMethod();
        } else if (view.getId() == R.id.tv_start_time) { // 开始时间
            // type must be set before the shared picker opens, since onSelect is the one callback
            // for all three fields.
            type = 1;
            DateSelectUtils.selectDate(this, true, "HH:mm", this);
        } else if (view.getId() == R.id.tv_end_time) { // 结束时间
            type = 2;
            DateSelectUtils.selectDate(this, true, "HH:mm", this);
        } else if (view.getId() == R.id.tv_time) { // 日期
            type = 3;
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", this);
        }
    }

    /**
     * 下一步
     */
    private void commit() {

        inviteInterviewDTO = new InviteInterviewDTO();
        inviteInterviewDTO.setResumeId(viewResumeVO.getId());
        inviteInterviewDTO.setName(viewResumeVO.getName());
        inviteInterviewDTO.setMobile(viewResumeVO.getMobile());
        inviteInterviewDTO.setJobId(jobId);
        inviteInterviewDTO.setJobName(jobName);
        if (!TextUtils.isEmpty(SharedUtils.getCompanyName())) {
            inviteInterviewDTO.setCompanyName(SharedUtils.getCompanyName());
        }
        // Sort numbers are 1-based and assigned only at commit, so they follow the current order
        // after deletions. For example, if the old second and third rounds are left, they become 1
        // and 2.
        for (int i = 0; i < mRoundList.size(); i++) {
            mRoundList.get(i).setSort(i + 1);
        }
        if (CollectionUtils.isNotEmpty(mRoundList)) {
            // Only the first round gets the combined text, date plus a space plus start, a dash
            // and end, for example "<date> 09:00-10:30". Other rounds keep whatever value they
            // already had. The guard matters because deleting rows can leave the list empty.
            mRoundList.get(0).setInterviewDateTime(mRoundList.get(0).getInterviewDate() + " " + mRoundList.get(0).getInterviewStartTime() + "-" + mRoundList.get(0).getInterviewEndTime());
        }
        inviteInterviewDTO.setList(mRoundList);
        inviteInterviewDTO.setContactUserMobile(mEtContactPhone.getText().toString().trim());
        inviteInterviewDTO.setContactUserName(mTvContactName.getText().toString().trim());
        inviteInterviewDTO.setContactUserId(contactsId);
        // The switch is mapped to 1 when on and 0 when off.
        if (mSwitchMsg.isChecked()) {
            inviteInterviewDTO.setIsSms(1);
        } else {
            inviteInterviewDTO.setIsSms(0);
        }
        inviteInterviewDTO.setProvinceName(proName);
        inviteInterviewDTO.setAreaCity(cityName);
        inviteInterviewDTO.setAreaDistrict(areaName);
        inviteInterviewDTO.setAdress(mEtDetailAddress.getText().toString().trim());
        // Full address is the region label with the trimmed detail text appended directly, with no
        // separator between them.
        inviteInterviewDTO.setFullAddress(mTvAddress.getText().toString().trim() + mEtDetailAddress.getText().toString().trim());
        inviteInterviewDTO.setRemark(mEtRemark.getText().toString().trim());
        inviteInterviewDTO.setEmail(viewResumeVO.getEmail());
        inviteInterviewDTO.setUserId(viewResumeVO.getUserId());

        // With at least one round, validate already required a template. With an empty round list,
        // this null check is what keeps the template fields unset instead of failing.
        if (templateVO != null) {
            inviteInterviewDTO.setInterviewTemplateId(templateVO.getId());
            inviteInterviewDTO.setContent(templateVO.getContent());
        }

        // 进入面试邀请模板界面
        Intent intent = new Intent();
        // The whole DTO travels as a JSON string under "bean". Request code 2 is what
        // onActivityResult uses to close this screen afterwards.
        intent.putExtra("bean", new Gson().toJson(inviteInterviewDTO));
        startActivityForResult(intent, InterviewTemplateActivity.class, 2);
    }

    /**
     * 较验数据是否合法
     */
    private boolean validate() {
        // Returns true on the first missing value so callers can read it as "invalid". The job is
        // checked first, then the rounds, then contact, phone and address.
        if (TextUtils.isEmpty(jobId)) {
            ToastUtils.show("请选择面试职务");
            return true;
        }

        // Stops at the first incomplete round and reports its first missing field, in the order
        // interviewer, round, format, date, start time, end time. The template check sits inside
        // the loop, so it only runs when at least one round exists.
        for (InviteInterviewRoundDTO dto : mRoundList) {
            if (TextUtils.isEmpty(dto.getInterviewerId())) {
                ToastUtils.show("请选择面试官");
                return true;
            }
            if (TextUtils.isEmpty(dto.getInterviewRound())) {
                ToastUtils.show("请选择面试轮次");
                return true;
            }
            if (TextUtils.isEmpty(dto.getInterviewFormat())) {
                ToastUtils.show("请选择面试方向");
                return true;
            }
            if (TextUtils.isEmpty(dto.getInterviewDate())) {
                ToastUtils.show("请选择面试日期");
                return true;
            }
            if (TextUtils.isEmpty(dto.getInterviewStartTime())) {
                ToastUtils.show("请选择开始时间");
                return true;
            }
            if (TextUtils.isEmpty(dto.getInterviewEndTime())) {
                ToastUtils.show("请选择结束时间");
                return true;
            }
            if (templateVO == null) {
                ToastUtils.show("请选择面试模板");
                return true;
            }
        }

        if (TextUtils.isEmpty(contactsId)) {
            ToastUtils.show("请选择面试联系人");
            return true;
        }

        // The phone is read from the editable field, so a number prefilled from the contact picker
        // can be changed or cleared by the user.
        if (TextUtils.isEmpty(mEtContactPhone.getText().toString().trim())) {
            ToastUtils.show("请填写联系人电话");
            return true;
        }

        if (TextUtils.isEmpty(proName)) {
            ToastUtils.show("请选择面试地址");
            return true;
        }

        return false;
    }

    /**
     * 面试方向
     */
    private void selectInterviewMethod() {
        // While the dictionary is empty, a tap only asks the presenter for it and shows no dialog.
        // The user taps again once requestDictSuccess has filled formList.
        if (CollectionUtils.isEmpty(formList)) {
            mPresenter.requestDice("interview_format");
            return;
        }

        if (form_arr == null) {
            form_arr = new String[formList.size()];
            for (int i = 0; i < formList.size(); i++) {
                form_arr[i] = formList.get(i).getDataName();
            }
        }

        new BottomDialog.Builder(this, false)
                .setCancel("取消")
                .setList(form_arr)
                .setListener(new BottomDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String item) {
                        // The dialog position indexes formList directly, because form_arr was
                        // built from formList in the same order.
                        formId = formList.get(position).getDataCode();
                        formName = formList.get(position).getDataName();

                        mRoundList.get(mPosition).setInterviewFormat(formId);
                        mRoundList.get(mPosition).setInterviewFormatName(formName);
                        interviewRoundAdapter.notifyItemChanged(mPosition);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show();
    }

    /**
     * 选择面试轮次
     */
    private void selectInterviewRound() {
        // Same lazy loading as the format picker: the first tap requests "interview_round", and
        // requestRoundSuccess fills roundsList for the next tap.
        if (CollectionUtils.isEmpty(roundsList)) {
            mPresenter.getInterviewRoundList("interview_round");
            return;
        }

        if (rounds_arr == null) {
            rounds_arr = new String[roundsList.size()];
            for (int i = 0; i < roundsList.size(); i++) {
                rounds_arr[i] = roundsList.get(i).getName();
            }
        }

        new BottomDialog.Builder(this, false)
                .setCancel("取消")
                .setList(rounds_arr)
                .setListener(new BottomDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String item) {
                        // The numeric or object code is turned into a String by concatenation
                        // because the row stores the round as text.
                        rounds_id = roundsList.get(position).getCode() + "";
                        rounds_name = roundsList.get(position).getName();

                        mRoundList.get(mPosition).setInterviewRound(rounds_id);
                        mRoundList.get(mPosition).setInterviewRoundName(rounds_name);
                        interviewRoundAdapter.notifyItemChanged(mPosition);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show();
    }

    /**
     * 添加面试轮次
     */
    private void addRound() {

        // A new round is allowed only when every existing round has interviewer, round, format,
        // date, start and end. Template, contact and address are not checked here.
        for (InviteInterviewRoundDTO dto : mRoundList) {
            if (TextUtils.isEmpty(dto.getInterviewerId())) {
                ToastUtils.show("请选择面试官");
                return;
            }
            if (TextUtils.isEmpty(dto.getInterviewRound())) {
                ToastUtils.show("请选择面试轮次");
                return;
            }
            if (TextUtils.isEmpty(dto.getInterviewFormat())) {
                ToastUtils.show("请选择面试方向");
                return;
            }
            if (TextUtils.isEmpty(dto.getInterviewDate())) {
                ToastUtils.show("请选择面试日期");
                return;
            }
            if (TextUtils.isEmpty(dto.getInterviewStartTime())) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(dto.getInterviewEndTime())) {
                ToastUtils.show("请选择结束时间");
                return;
            }
        }

        mRoundList.add(new InviteInterviewRoundDTO());
        interviewRoundAdapter.notifyDataSetChanged();

        // The scroll distance is a fixed 280dp, converted to pixels, not the measured height of
        // the new row.
        mScrollView.scrollBy(0, DensityUtil.dp2px(280));
    }

    /**
     * 删除轮次
     */
    private void deleteRound(int position) {
        mPosition = position;

        // The message shows the 1-based row number. The removal uses the captured position
        // argument, so it removes the tapped row even if mPosition changes before the user
        // confirms.
        DialogUtils.showWarningDialog(this, "您确定要删除轮次" + (position + 1) + "吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                // The last remaining row can be removed too, which leaves mRoundList empty.
                // validate then skips all round checks, and commit's isNotEmpty guard avoids
                // reading row 0.
                mRoundList.remove(position);
                interviewRoundAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getEventBusData(EventBusMode result) {
        super.getEventBusData(result);
        // Only person selection events are handled. The request code identifies which picker sent
        // them, and only the first selected person is used.
        if (result != null && result.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> resultList = (ArrayList<QueryTeamOrgEmpTreeResult>) result.getMode();
            if (CollectionUtils.isEmpty(resultList)) return;

            switch (result.getRequestCode()) {
                case 0: // 选择面试官
                    QueryTeamOrgEmpTreeResult vo = resultList.get(0);
                    // A null userId keeps the row's previous interviewer id, but the displayed
                    // name is still overwritten.
                    if (vo.getUserId() != null) {
                        mRoundList.get(mPosition).setInterviewerId(String.valueOf(vo.getUserId()));
                    }
                    mRoundList.get(mPosition).setInterviewerName(vo.getUserName());
                    interviewRoundAdapter.notifyItemChanged(mPosition);
                    break;
                case 3: // 面试联系人
                    QueryTeamOrgEmpTreeResult contact = resultList.get(0);
                    if (contact.getUserId() != null) {
                        contactsId = String.valueOf(contact.getUserId());
                    }
                    mTvContactName.setText(contact.getUserName());
                    // The contact's phone is prefilled here; the field stays editable.
                    mEtContactPhone.setText(contact.getUserPhone());
                    break;
            }
        }
    }

    /**
     * 选择职务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JobFilter(SeclectJobDTO filter) {
        // Events with any flag other than 2 are ignored.
        if (filter.getFlag() == 2) {

            jobId = filter.getJobId();
            jobName = filter.getJobname();
            mTvPosition.setText(jobName);
        }
    }

    @Override
    public void requestSuccess(InviteInterviewDTO result) {
        // Reports success, then returns RESULT_OK to the caller and closes.
        ToastNewUtils.show("发送成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestRoundSuccess(List<DicRoundVO> result) {
        // A null list is ignored. Otherwise the results are appended to roundsList, which the next
        // round tap reads.
        if (result == null) return;

        roundsList.addAll(result);
    }

    @Override
    public void requestDictSuccess(List<DicVO> result, String classCode) {
        if (result == null) return;

        // Only the "interview_format" dictionary is stored; results for other class codes are
        // dropped.
        if ("interview_format".equals(classCode)) { // 面试方向
            formList.addAll(result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the template picker keeps the
        // earlier template.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 面试模板选择
                    OfferTemplateVO vo = (OfferTemplateVO) data.getSerializableExtra("data");
                    // templateVO takes whatever the extra holds, while the label is updated only
                    // when that value is non-null.
                    templateVO = vo;
                    if (vo != null) {
                        mTvTemplate.setText(vo.getName());
                    }
                    break;
                case 2: // 面试邀请结果编辑
                    // The invitation screen finished with RESULT_OK, so this screen also closes
                    // and passes RESULT_OK on.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }

    }

    @Override
    public void onSelect(String time) {
        // A start time is rejected only when it is strictly later than an end time already set; an
        // equal time is accepted. For example, with end 10:00, choosing 10:30 shows the toast and
        // stores nothing.
        if (type == 1) {
            // 开始时间不能大于结束时间
            if (!TextUtils.isEmpty(mRoundList.get(mPosition).getInterviewEndTime()) && DateSelectUtils.timeToStamp(time, "HH:mm") > DateSelectUtils.timeToStamp(mRoundList.get(mPosition).getInterviewEndTime(), "HH:mm")) {
                ToastUtils.show("开始时间不能大于结束时间");
            } else {
                mRoundList.get(mPosition).setInterviewStartTime(time);
                interviewRoundAdapter.notifyItemChanged(mPosition);
            }
        } else if (type == 2) { // 结束时间
            // 结束时间不能小于开始时间
            if (!TextUtils.isEmpty(mRoundList.get(mPosition).getInterviewStartTime()) && DateSelectUtils.timeToStamp(time, "HH:mm") < DateSelectUtils.timeToStamp(mRoundList.get(mPosition).getInterviewStartTime(), "HH:mm")) {
                ToastUtils.show("结束时间不能小于开始时间");
            } else {
                mRoundList.get(mPosition).setInterviewEndTime(time);
                interviewRoundAdapter.notifyItemChanged(mPosition);
            }
        } else if (type == 3) {
            // The date is stored without any range check.
            mRoundList.get(mPosition).setInterviewDate(time);
            interviewRoundAdapter.notifyItemChanged(mPosition);
        }
    }
}
