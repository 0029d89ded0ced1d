/*
 * Shows one candidate's resume and offers actions on it, with the action set chosen by the launch
 * flag. In initData the activity reads the intent extras, wires the three experience lists, asks
 * the presenter for the resume detail and builds the action grid. requestListSuccess fills the
 * header and lists, and stores the result and its status, which every action guard reads at click
 * time. Outcomes come back through the presenter's *Success callbacks, through onActivityResult
 * from child screens and, for recommendations, through EventBus. These either reload the detail or
 * finish, and set RESULT_OK so the caller can refresh.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.HRMCode;
import com.brarerix.hrm.R;
import com.brarerix.hrm.labor_relation_manager.join.JoinActionActivity;
import com.brarerix.hrm.model.ResumeOperationVO;
import com.brarerix.hrm.model.ViewResumeDTO;
import com.brarerix.hrm.model.ViewResumeSaveStatusDTO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.recruit.ProjectExperienceDTO;
import com.brarerix.hrm.model.recruit.WorkExperienceDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.hrm.model.request.RegistrationFormDTO;
import com.brarerix.hrm.recruitment_management.resume_management.GiveUpResumeActivity;
import com.brarerix.hrm.recruitment_management.resume_management.arrange_interview.ArrangingInterviewsActivity;
import com.brarerix.hrm.recruitment_management.resume_management.send_offer.SendOfferActivity;
import com.brarerix.hrm.widget.MaxHeightRecyclerView;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener only for the chat button; grid and dialog taps go through their
 * own listeners.
 */
public class ViewResumeActivity extends BaseMVPActivity<ViewResumeContract.View, ViewResumePresenter> implements ViewResumeContract.View, View.OnClickListener {

    private MaxHeightRecyclerView rvWorkExperience;
    private MaxHeightRecyclerView rvProjectExperience;
    private MaxHeightRecyclerView rvEducationExperience;
    private RecyclerView rvOperation;
    private NoDoubleClickButton btnConfirm;
    private SimpleDraweeView sdv_avatar;
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_email;
    private TextView tv_year;
    private TextView tv_school;
    private TextView tv_major;

    /**
     * Filled from the "id" extra. It keys every detail request and the resume-side changes:
     * pending, give up, push and registration invite.
     */
    private String resumeId;
    /**
     * start() puts only flag and id, so saveid, arrangeId and interviewId are read only when the
     * launching intent carries them, and are null otherwise.
     */
    private String saveid;
    private String arrangeId;
    /**
     * Compared with the signed-in user's id in initOperation. Only when they match does the flag-0
     * action grid appear.
     */
    private String interviewId;
    /**
     * Paired by index with res. The order fixes the click positions 0 to 3 handled in the flag-1
     * branch of the item listener.
     */
    private String[] ARRAYS = {"安排面试", "发送offer", "办理入职", "更多操作"};
    /**
     * Paired by index with res_0. The loop runs over ARRAYS_0, so its length of three decides how
     * many flag-0 items appear and how many res_0 entries are read.
     */
    private String[] ARRAYS_0 = {"合适", "待定", "淘汰"};
    private int[] res = {R.drawable.ic_anpaimianshi, R.drawable.ic_fasong, R.drawable.ic_ruzhi, R.drawable.ic_more};
    private int[] res_0 = {R.drawable.ic_heshi, R.drawable.ic_daiding, R.drawable.ic_taotai, R.drawable.ic_shanchu};
    private WorkExperienceAdapter workExperienceAdapter;
    private ProjectExperienceAdapter projectExperienceAdapter;
    /**
     * Uses the same adapter class as the project list; the two are told apart only by the setType
     * value given in initData.
     */
    private ProjectExperienceAdapter educationAdapter;
    /**
     * Latest detail from the presenter, null until requestListSuccess first runs. The chat button,
     * registration invite and phone dialog check it before use.
     */
    private ViewResumeVO result;
    /**
     * Built on the first "more" tap and reused after that, so its listener is attached once;
     * dismissed in onDestroy.
     */
    private MoreDialog moreDialog;
    /**
     * Any value other than 0 or 1 adds no actions and only shows the chat button.
     */
    private int flag = 0; //0 面试候选人，1 简历管理
    /**
     * Copied from the detail in requestListSuccess. Until the detail arrives it keeps the int
     * default 0, and the guards compare against that.
     */
    private int status;//状态

    /**
     * Parses the work, project and education fields, which arrive as JSON array strings.
     */
    private Gson gson = new Gson();

    /**
     * Puts only the flag and the resume id into the intent; the other extras read in initData stay
     * null on this path.
     */
    public static void start(Context context, int flag, String id) {
        Intent intent = new Intent(context, ViewResumeActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_enterprise_resume_layout;
    }

    @Override
    protected void initView() {
        rvWorkExperience = findViewById(R.id.rv_work_experience);
        rvProjectExperience = findViewById(R.id.rv_project_experience);
        rvEducationExperience = findViewById(R.id.rv_education_experience);
        rvOperation = findViewById(R.id.rv_operation);
        btnConfirm = findViewById(R.id.btn_confirm);
        sdv_avatar = findViewById(R.id.sdv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_sex = findViewById(R.id.tv_sex);
        tv_email = findViewById(R.id.tv_email);
        tv_year = findViewById(R.id.tv_year);
        tv_school = findViewById(R.id.tv_school);
        tv_major = findViewById(R.id.tv_major);
    }

    @Override
    protected void initData() {
        flag = getIntent().getIntExtra("flag", 0);
        resumeId = getIntent().getStringExtra("id");
        saveid = getIntent().getStringExtra("saveid");
        arrangeId = getIntent().getStringExtra("arrangeId");
        interviewId = getIntent().getStringExtra("interviewId");
        workExperienceAdapter = new WorkExperienceAdapter();
        rvWorkExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWorkExperience.setAdapter(workExperienceAdapter);

        projectExperienceAdapter = new ProjectExperienceAdapter();
        projectExperienceAdapter.setType(1);
        rvProjectExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProjectExperience.setAdapter(projectExperienceAdapter);

        educationAdapter = new ProjectExperienceAdapter();
        educationAdapter.setType(2);
        rvEducationExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEducationExperience.setAdapter(educationAdapter);
        // The flag is handed to the presenter before the first detail request is issued.
        ViewResumeDTO dto = new ViewResumeDTO();
        dto.setId(resumeId);
        mPresenter.setFlag(flag);
        mPresenter.requestDetail(dto);
        // The grid is built before the detail arrives, so it depends only on flag and interviewId.
        // Status checks happen at click time, after the detail has loaded.
        initOperation();
    }

    @Override
    protected void initListener() {
        // Subscribes this activity so getEventBusData receives the person-picker result started
        // from the recommend action.
        EventBus.getDefault().register(this);
        btnConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) { //开启聊天
            // A null result means the detail hasn't loaded yet, and an empty user id means there
            // is no account to chat with. Either way, a toast replaces the chat.
            if (result == null || TextUtils.isEmpty(result.getUserId())) {
                ToastUtils.show("暂未注册");
                return;
            }
            startTalk();
        }
    }

    /**
     * 点击消息 进入聊天界面
     */
    private void startTalk() {
        // The chat activity class is resolved at run time through ModuleSelect. Any failure while
        // building or starting the intent is printed, not thrown.
        try {
            Intent intent = new Intent(getContext(), ModuleSelect.selectSingleChatActivity());
            intent.putExtra("id", result.getUserId());
            intent.putExtra("name", result.getName());
            intent.putExtra("path", result.getHeaderUrl());
            intent.putExtra("from_page_type", "search");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloading the detail refreshes status, so later guard checks see the new state; RESULT_OK
     * tells the caller to refresh its list too.
     */
    @Override
    public void requestStatusSuccess(String json) {
        ToastNewUtils.show("操作成功");
        ViewResumeDTO dto = new ViewResumeDTO();
        dto.setId(resumeId);
        mPresenter.requestDetail(dto);
        setResult(RESULT_OK);
    }

    @Override
    public void interviewStatusChangeSuccess(String json, int status) {
        ToastNewUtils.show("操作成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void deleteIntervieweeSuccess(String json) {
        ToastNewUtils.show("操作成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows a toast and flags RESULT_OK, but keeps the screen open and leaves status at its
     * current value.
     */
    @Override
    public void resumeStatusChangeSuccess(String json) {
        ToastNewUtils.show("操作成功");
        setResult(RESULT_OK);
    }

    @Override
    public void commitSuccess() {
        ToastNewUtils.show("邀请成功");
    }

    @Override
    public void requestListSuccess(ViewResumeVO result) {
        // A null detail is ignored, so whatever was shown before stays on screen.
        if (result == null) {
            return;
        }
        this.result = result;
        status = result.getStatus();
        FrescoUtil.loadImage(sdv_avatar, result.getHeaderUrl());
        tv_name.setText(result.getName());
        // Builds sex·education·age, with 暂无 for each missing part. For example, sex "男", no
        // education and age "28" give "男·暂无·28岁".
        String s = "";
        if (!TextUtils.isEmpty(result.getSex())) {
            s = result.getSex() + "·";
        } else {
            s = "暂无·";
        }
        if (!TextUtils.isEmpty(result.getTopEducation())) {
            s = s + result.getTopEducation() + "·";
        } else {
            s = s + "暂无·";
        }
        if (!TextUtils.isEmpty(result.getAge())) {
            s = s + result.getAge() + "岁";
        } else {
            s = s + "暂无";
        }
        tv_sex.setText(s);
        if (!TextUtils.isEmpty(result.getEmail())) {
            tv_email.setText(result.getEmail());
        } else {
            tv_email.setText("暂无");
        }
        if (!TextUtils.isEmpty(result.getWorkTime())) {
            tv_year.setText(result.getWorkTime() + "年工作经验");
        } else {
            tv_year.setText("暂无");
        }
        if (!TextUtils.isEmpty(result.getGraduateSchool())) {
            tv_school.setText(result.getGraduateSchool());
        } else {
            tv_school.setText("暂无");
        }
        if (!TextUtils.isEmpty(result.getMajor())) {
            tv_major.setText(result.getMajor());
        } else {
            tv_major.setText("暂无");
        }
        // TypeToken keeps the element type for Gson. An empty or null parse skips replaceData, so
        // the adapter keeps its previous rows. Malformed JSON makes Gson throw
        // JsonSyntaxException, which this callback doesn't catch.
        if (!TextUtils.isEmpty(result.getWorkRecord())) {
            List<WorkExperienceDTO> list = gson.fromJson(result.getWorkRecord(), new TypeToken<List<WorkExperienceDTO>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                workExperienceAdapter.replaceData(list);
            }
        }
        if (!TextUtils.isEmpty(result.getProjectRecord())) {
            List<ProjectExperienceDTO> list = gson.fromJson(result.getProjectRecord(), new TypeToken<List<ProjectExperienceDTO>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                projectExperienceAdapter.replaceData(list);
            }
        }
        if (!TextUtils.isEmpty(result.getEducationRecord())) {
            List<ProjectExperienceDTO> list = gson.fromJson(result.getEducationRecord(), new TypeToken<List<ProjectExperienceDTO>>() {
            }.getType());
            // Same null-and-size check as the two blocks above, written with CollectionUtils.
            if (CollectionUtils.isNotEmpty(list)) {
                educationAdapter.replaceData(list);
            }
        }
    }

    /**
     * Flag 0 gets three columns and flag 1 gets four, matching the three and four items each
     * builds, so the grid fits in one row.
     */
    private void initOperation() {
        ResumeOperationAdapter adapter = new ResumeOperationAdapter();
        RecyclerView.LayoutManager layoutManager = null;
        if (flag == 0) {
            layoutManager = new GridLayoutManager(this, 3);
        } else if (flag == 1) {
            layoutManager = new GridLayoutManager(this, 4);
        }
        rvOperation.setLayoutManager(layoutManager);
        rvOperation.setAdapter(adapter);
        List<ResumeOperationVO> list = new ArrayList<>();
        if (flag == 0) {
            // Only the assigned interviewer sees the candidate actions. The chat button is hidden
            // for both flag 0 and flag 1.
            if (TextUtils.equals(SharedUtils.getUserId(), interviewId)) {
                for (int i = 0; i < ARRAYS_0.length; i++) {
                    ResumeOperationVO vo = new ResumeOperationVO();
                    vo.setName(ARRAYS_0[i]);
                    vo.setRes(res_0[i]);
                    list.add(vo);
                }
                rvOperation.setVisibility(View.VISIBLE);
            } else {
                rvOperation.setVisibility(View.GONE);
            }
            btnConfirm.setVisibility(View.GONE);
        } else if (flag == 1) {
            for (int i = 0; i < ARRAYS.length; i++) {
                ResumeOperationVO vo = new ResumeOperationVO();
                vo.setName(ARRAYS[i]);
                vo.setRes(res[i]);
                list.add(vo);
            }
            btnConfirm.setVisibility(View.GONE);
        } else {
            btnConfirm.setVisibility(View.VISIBLE);
        }
        // Click positions index the list built above, so the branches below must follow the array
        // order.
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Each flag-0 action asks for confirmation first, then sends an interview status
                // change keyed by saveid; its success callback finishes the screen.
                if (flag == 0) {
                    if (position == 0) { //合适
                        DialogUtils.showWarningDialog(ViewResumeActivity.this, "确定该面试者合适吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                            @Override
                            public void onRightClick() {
                                InterviewStatusChangeDTO dto = new InterviewStatusChangeDTO();
                                // Interview-side changes are keyed by saveid, the interview
                                // record. Resume-side changes (pending, give up, push) are keyed
                                // by resumeId. Mixing them targets the wrong record.
                                dto.setId(saveid);
                                dto.setInterviewStatus(HRMCode.INTERVIEW_FIT);
                                mPresenter.interviewStatusChange(dto, HRMCode.INTERVIEW_FIT);
                            }
                        });
                    } else if (position == 1) { //待定
                        // status holds the resume status from the detail. It is checked against
                        // resume codes, while the value sent is a separate interview code.
                        if (status == HRMCode.WITHDRAWN || status == HRMCode.TO_BE_DETERMINED) {
                            ToastUtils.show("当前状态不支持待定操作");
                            return;
                        }
                        DialogUtils.showWarningDialog(ViewResumeActivity.this, "确定该面试者待定吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                            @Override
                            public void onRightClick() {
                                InterviewStatusChangeDTO dto = new InterviewStatusChangeDTO();
                                dto.setId(saveid);
                                dto.setInterviewStatus(HRMCode.INTERVIEW_TO_BE_DETERMINED);
                                mPresenter.interviewStatusChange(dto, HRMCode.INTERVIEW_TO_BE_DETERMINED);
                            }
                        });
                    } else if (position == 2) { //淘汰
                        // Elimination is refused only when the resume is already abandoned.
                        if (status == HRMCode.ABANDONED) {
                            ToastUtils.show("当前状态不支持放弃操作");
                            return;
                        }
                        DialogUtils.showWarningDialog(ViewResumeActivity.this, "确定该面试者淘汰吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                            @Override
                            public void onRightClick() {
                                InterviewStatusChangeDTO dto = new InterviewStatusChangeDTO();
                                dto.setId(saveid);
                                dto.setInterviewStatus(HRMCode.INTERVIEW_ELIMINATED);
                                mPresenter.interviewStatusChange(dto, HRMCode.INTERVIEW_ELIMINATED);
                            }
                        });
                    } else if (position == 3) { //删除
                        DialogUtils.showWarningDialog(ViewResumeActivity.this, "确定该面试者删除吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                            @Override
                            public void onRightClick() {
                                ViewResumeSaveStatusDTO dto = new ViewResumeSaveStatusDTO();
                                dto.setId(saveid);
                                mPresenter.deleteInterviewee(dto);
                            }
                        });
                    }
                } else if (flag == 1) {
                    // Arrange interview and send offer return through request codes 2 and 3, which
                    // reload the detail. Onboarding starts without a result, so nothing is
                    // reloaded after it.
                    if (position == 0) { //安排面试
                        if (status == HRMCode.WITHDRAWN || status == HRMCode.INTERVIEW_TO_BE_CONFIRMED || status == HRMCode.REJECTED) {
                            ToastUtils.show("当前状态不支持安排面试操作");
                            return;
                        }
                        Intent intent = new Intent();
                        // The whole detail goes as the "data" extra, so ViewResumeVO has to be
                        // Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("data", result);
                        startActivityForResult(intent, ArrangingInterviewsActivity.class, 2);
                    } else if (position == 1) { //发送offer
                        if (status == HRMCode.WITHDRAWN || status == HRMCode.REJECTED) {
                            ToastUtils.show("当前状态不支持发送offer操作");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("data", result);
                        startActivityForResult(intent, SendOfferActivity.class, 3);
                    } else if (position == 2) {  //办理入职
                        if (status == HRMCode.WITHDRAWN) {
                            ToastUtils.show("当前状态不支持办理入职操作");
                            return;
                        }
                        Intent intent = new Intent(ViewResumeActivity.this, JoinActionActivity.class);
                        intent.putExtra("data", result);
                        startActivity(intent);
                    } else if (position == 3) { //更多操作
                        // Created lazily so repeated taps reuse one dialog and its listener.
                        if (moreDialog == null) {
                            moreDialog = new MoreDialog(ViewResumeActivity.this, new MoreDialog.OnDialogClickListener() {
                                @Override
                                public void onDialogClick(View v) {
                                    onMoreDialogClick(v);
                                }
                            });
                        }
                        moreDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Routes taps by the dialog row's view id. Its guard sets are written separately from the
     * grid's, so a change to one doesn't carry over to the other.
     */
    private void onMoreDialogClick(View view) {
        if (view.getId() == R.id.ll_interview) {   //安排面试
            if (status == HRMCode.WITHDRAWN || status == HRMCode.INTERVIEW_TO_BE_CONFIRMED || status == HRMCode.ACCEPTED) {
                ToastUtils.show("当前状态不支持安排面试操作");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("data", result);
            startActivityForResult(intent, ArrangingInterviewsActivity.class, 2);
        } else if (view.getId() == R.id.ll_send_offer) { //发送offer
            if (status == HRMCode.WITHDRAWN || status == HRMCode.ACCEPTED) {
                ToastUtils.show("当前状态不支持发送offer操作");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("data", result);
            startActivityForResult(intent, SendOfferActivity.class, 3);
        } else if (view.getId() == R.id.ll_onboarding) {  //办理入职
            if (status == HRMCode.WITHDRAWN) {
                ToastUtils.show("当前状态不支持办理入职操作");
                return;
            }
            Intent intent = new Intent(this, JoinActionActivity.class);
            intent.putExtra("data", result);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_call_phone) { //电话
            showCallPhone();
        } else if (view.getId() == R.id.ll_recommend) { //推荐/共享操作
            if (status == HRMCode.WITHDRAWN) {
                ToastUtils.show("当前状态不支持推荐/共享操作");
                return;
            }
            // Request code 1 here matches the check in getEventBusData. The selection arrives over
            // EventBus, not through onActivityResult.
            BaseUtils.selectPersons(this, "选择共享人", SharedUtils.getCompanyId(), 3, new ArrayList<String>(), 1);
        } else if (view.getId() == R.id.ll_determined) {
            if (status == HRMCode.WITHDRAWN || status == HRMCode.TO_BE_DETERMINED) {
                ToastUtils.show("当前状态不支持待定操作");
                return;
            }
            // Unlike the grid's interview-side pending, this path changes the resume status keyed
            // by resumeId, sending TO_BE_DETERMINED as a string.
            showConfirmedDialog("确定该面试者待定吗？", resumeId, String.valueOf(HRMCode.TO_BE_DETERMINED));
        } else if (view.getId() == R.id.ll_give_up) {
            if (status == HRMCode.ABANDONED) {
                ToastUtils.show("当前状态不支持放弃操作");
                return;
            }
            // The give-up request itself is built in onActivityResult under request code 1, from
            // the reason the child screen returns.
            startActivityForResult(new Intent(this, GiveUpResumeActivity.class), 1);
        } else if (view.getId() == R.id.ll_registration) {
            if (result == null) {
                return;
            }
            // An existing interview form id means an invitation was already sent, so a second one
            // is refused with a toast.
            if (TextUtils.isEmpty(result.getInterviewFormId())) {
                showRegistration();
            } else {
                ToastUtils.show("已邀请");
            }
        }
    }

    /**
     * 弹出邀请填写面试登记表的提示框
     */
    private void showRegistration() {
        // The arrange id comes from the loaded detail rather than the arrangeId field, and is left
        // unset if no detail has loaded. The inviter is the signed-in user.
        DialogUtils.showWarningDialog(this, "确定邀请填写面试登记表吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                RegistrationFormDTO dto = new RegistrationFormDTO();
                if (result != null) {
                    dto.setArrangeId(result.getArrangeId());
                    dto.setName(result.getName());
                }
                dto.setResumeId(resumeId);
                dto.setUserId(SharedUtils.getUserId());
                mPresenter.commit(dto);
            }
        });
    }

    /**
     * The parameters are final so the anonymous listener can capture them. The status parameter
     * shadows the field of the same name.
     */
    private void showConfirmedDialog(String content, final String id, final String status) {
        DialogUtils.showWarningDialog(this, content, "确定", "取消", new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                ViewResumeSaveStatusDTO dto = new ViewResumeSaveStatusDTO();
                dto.setId(id);
                dto.setStatus(status);
                mPresenter.resumeStatusChange(dto);
            }
        });
    }

    /**
     * Returns early unless the event carries a non-null payload of type SELECT_PERSON; the payload
     * is then cast to the picker's result list.
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }
        if (mode.getMode() == null) {
            return;
        }
        if (mode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }
        List<QueryTeamOrgEmpTreeResult> list = (List<QueryTeamOrgEmpTreeResult>) mode.getMode();
        if (list == null) {
            return;
        }
        if (mode.getRequestCode() == 1) { //推荐
            String s = "";
            // Joins the picked user ids with commas and trims the trailing one, so ids a and b
            // give "a,b," and then "a,b". An empty pick leaves "" and still sends the push.
            for (int i = 0; i < list.size(); i++) {
                s = s + list.get(i).getUserId() + ",";
            }
            if (!TextUtils.isEmpty(s)) {
                s = s.substring(0, s.length() - 1);
            }
            ViewResumeDTO dto = new ViewResumeDTO();
            dto.setResumeId(resumeId);
            dto.setPushUserIds(s);
            // The job id is attached only when the detail has one; otherwise the push is sent
            // without it.
            if (result != null && !TextUtils.isEmpty(result.getJobId())) {
                dto.setJobId(result.getJobId());
            }
            mPresenter.requestPush(true, dto);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens fall through here, so no request or reload happens.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The give-up request needs the reason and type from the result intent, so a null
                // intent sends nothing. The reason type goes into dataStatus.
                if (data != null) {
                    String giveUpResume = data.getStringExtra("reason");
                    String reasonType = data.getStringExtra("status");
                    ViewResumeSaveStatusDTO dto = new ViewResumeSaveStatusDTO();
                    dto.setId(resumeId);
                    dto.setGiveUpCause(giveUpResume);
                    dto.setStatus(String.valueOf(HRMCode.ABANDONED));
                    dto.setDataStatus(reasonType);
                    mPresenter.requestGiveup(true, dto);
                }
            } else if (requestCode == 2) {
                ViewResumeDTO dto = new ViewResumeDTO();
                dto.setId(resumeId);
                mPresenter.requestDetail(dto);
                setResult(RESULT_OK);
            } else if (requestCode == 3) {
                ViewResumeDTO dto = new ViewResumeDTO();
                dto.setId(resumeId);
                mPresenter.requestDetail(dto);
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * 弹出选择拨号的弹框
     */
    private void showCallPhone() {
        // Needs a loaded detail with a mobile number. The bottom sheet lists that single number,
        // and picking it passes the row text to call.
        if (result == null) {
            return;
        }
        if (result.getMobile() == null) {
            return;
        }
        String[] phoneArr = new String[1];
        phoneArr[0] = result.getMobile();
        new BottomDialog.Builder(this, false).setCancel("取消").setList(phoneArr)
                .setListener(new BottomDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String text) {
                        call(text);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).setGravity(Gravity.BOTTOM).setAnimStyle(BaseDialog.AnimStyle.BOTTOM).show();
    }


    /**
     * 拨号方法
     */
    public void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but doesn't place the call, so it
        // needs no call permission. A missing dialer app is caught and printed.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window when the activity is
        // destroyed while it is showing.
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "查看简历";
    }
}
