/*
 * Shows the signed-in user's profile and lets them edit it. Name, phone, email, gender and avatar
 * come from locally cached user info on each resume. The work and education lists are fetched
 * through the presenter and shown in two adapters. Experience screens are started with request
 * code 1 and trigger a refetch when they return RESULT_OK. The avatar screen uses code 4 and hands
 * back a new image address. When the screen is opened during registration, back navigation leads
 * to the settings screen in a fresh task instead of finishing.
 */
package com.brarerix.esp.ui.setting.myinformation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.business_card.personal_avatar.PersonalAvatarActivity;
import com.brarerix.common.login.changephoneold.ChangePhoneOldActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.EducationExperience;
import com.brarerix.esp.model.Result.ExperienceResult;
import com.brarerix.esp.model.Result.WorkExperience;
import com.brarerix.esp.ui.setting.SettingActivity;
import com.brarerix.esp.ui.setting.editmyinformation.EditMyInformationActivity;
import com.brarerix.esp.ui.setting.education_experience.EducationExperienceActivity;
import com.brarerix.esp.ui.setting.work_experience.WorkExperienceActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInformationActivity extends BaseMVPActivity<MyInformationContract.View, MyInformationPresenter> implements MyInformationContract.View, View.OnClickListener {

    private SimpleDraweeView mHeadImg;
    private LinearLayout mHeadImageLayout;
    private TextView mNameTv;
    private LinearLayout mNameLayout;
    private TextView mPhoneTv;
    private LinearLayout mPhoneLayout;
    private TextView mEmailTv;
    private LinearLayout mEmailLayout;
    private TextView mGenderTv;
    private LinearLayout mSixLayout;

    private NoDoubleClickTextView addWorkExperience, addEducationExperience;
    private WorkExperienceAdapter workExperienceAdapter;
    /**
     * The backing lists are handed to the adapters when the adapters are created. success replaces
     * them wholesale and passes the new lists to setNewData, so these fields and the adapter data
     * remain the same objects.
     */
    private List<WorkExperience> workExperienceList = new ArrayList<>();
    private EducationExperienceAdapter educationExperienceAdapter;
    private List<EducationExperience> educationExperienceList = new ArrayList<>();

    /**
     * Holds the current avatar address. It is set from cached user info in onResume or from the
     * avatar screen's result, and it is passed to that screen as the starting image.
     */
    private String headUrl;

    /**
     * Read once from the "is_register" extra in initView. When true, both the top-bar back icon
     * and the hardware back key call jump2Setting instead of just finishing.
     */
    private boolean isRegister;

    @Override
    protected void initView() {
        isRegister = getIntent().getBooleanExtra("is_register", false);
        BaseUtils.rxPermissions(this);
        mHeadImg = findViewById(R.id.img_head);
        mHeadImageLayout = findViewById(R.id.layout_head_image);
        mNameTv = findViewById(R.id.tv_name);
        mNameLayout = findViewById(R.id.layout_name);
        mPhoneTv = findViewById(R.id.tv_phone);
        mPhoneLayout = findViewById(R.id.layout_phone);
        mEmailTv = findViewById(R.id.tv_email);
        mEmailLayout = findViewById(R.id.layout_email);
        mGenderTv = findViewById(R.id.tv_gender);
        mSixLayout = findViewById(R.id.layout_six);

        addWorkExperience = findViewById(R.id.add_work_experience);
        RecyclerView recyclerWork = findViewById(R.id.work_experience_recycler);

        addEducationExperience = findViewById(R.id.add_education_experience);
        RecyclerView recyclerEducation = findViewById(R.id.education_experience_recycler);
        BaseUtils.initRecyclerView(getContext(), recyclerWork);
        // Assigning the adapter inside setAdapter keeps the field reference that initListener and
        // success use later.
        recyclerWork.setAdapter(workExperienceAdapter = new WorkExperienceAdapter(R.layout.item_work_experience, workExperienceList));
        BaseUtils.initRecyclerView(getContext(), recyclerEducation);
        recyclerEducation.setAdapter(educationExperienceAdapter = new EducationExperienceAdapter(R.layout.item_education_experience, educationExperienceList));
        //设置topBar返回
        getTopbarView().leftIcon(view -> {
            if (isRegister) {
                jump2Setting();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Fetches both experience lists once. Later reloads come from onActivityResult with
        // request code 1.
        mPresenter.httpRequest(SharedUtils.getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //数据回显
        UserInfo userInfo = SharedUtils.getUserInfo();
        mNameTv.setText(TextUtils.isEmpty(userInfo.getUserName()) ? "未设置" : userInfo.getUserName());
        mEmailTv.setText(TextUtils.isEmpty(userInfo.getUserEmail()) ? "未设置" : userInfo.getUserEmail());
        mPhoneTv.setText(TextUtils.isEmpty(userInfo.getPhoneNum()) ? "未设置" : userInfo.getPhoneNum());
        headUrl = userInfo.getUserLogo();
        FrescoUtil.loadImage(mHeadImg, headUrl);
        // Gender is a nullable code, and the null check comes first because switching on a null
        // boxed value throws. A code of 0 shows 女, 1 shows 男, and any other value shows the
        // placeholder.
        if ( null == userInfo.getUserGender()) {
            mGenderTv.setText("未设置");
        } else {
            switch (userInfo.getUserGender()) {
                case 0:
                    mGenderTv.setText("女");
                    break;
                case 1:
                    mGenderTv.setText("男");
                    break;
                default:
                    mGenderTv.setText("未设置");
            }
        }
    }

    @Override
    protected void initListener() {
        mHeadImageLayout.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mNameLayout.setOnClickListener(this);
        mEmailLayout.setOnClickListener(this);
        mSixLayout.setOnClickListener(this);
        addWorkExperience.setOnClickListener(this);
        addEducationExperience.setOnClickListener(this);

        educationExperienceAdapter.setOnItemChildClickListener((adapter, view, position) -> {//教育经历
            switch (view.getId()) {
                case R.id.item_education_experience_compile://编辑教育经历

                    // The tapped entry is passed as "bean" with "flag" set to true. The add button
                    // in onClick starts the same screen without these extras.
                    EducationExperience experience = educationExperienceAdapter.getData().get(position);
                    Intent educationIntent = new Intent();
                    educationIntent.putExtra("bean", experience);
                    educationIntent.putExtra("flag", true);
                    startActivityForResult(educationIntent, EducationExperienceActivity.class, 1);
                    break;
                default:
            }
        });

        workExperienceAdapter.setOnItemChildClickListener((adapter, view, position) -> {//编辑工作经历
            switch (view.getId()) {
                case R.id.item_work_experience_compile:
                    // The tapped entry is passed as "bean" with "flag" set to true. The add button
                    // in onClick starts the same screen with no extras.
                    WorkExperience workItem = workExperienceAdapter.getData().get(position);
                    Intent workIntent = new Intent();
                    workIntent.putExtra("bean", workItem);
                    workIntent.putExtra("flag", true);
                    startActivityForResult(workIntent, WorkExperienceActivity.class, 1);
                    break;
                default:
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The "title" extra tells the shared edit screen which field is being edited. The same
        // titles return later as the event's tempStr.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_six:
                intent.putExtra("title", "性别");
                intent.putExtra("content", mGenderTv.getText().toString());
                startActivity(intent, EditMyInformationActivity.class);
                break;
            case R.id.layout_name:
                intent.putExtra("title", "姓名");
                // Name and email pass an empty string while the view shows the placeholder, so the
                // editor does not open with 未设置 as its content. Gender passes the displayed text
                // unchanged.
                intent.putExtra("content", "未设置".equals(mNameTv.getText().toString()) ? "" : mNameTv.getText().toString());
                startActivity(intent, EditMyInformationActivity.class);
                break;
            case R.id.layout_email:
                intent.putExtra("title", "邮箱");
                intent.putExtra("content", "未设置".equals(mEmailTv.getText().toString()) ? "" : mEmailTv.getText().toString());
                startActivity(intent, EditMyInformationActivity.class);
                break;
            case R.id.layout_phone:
                startActivity(ChangePhoneOldActivity.class);
                break;
            case R.id.layout_head_image:
                intent.putExtra("headUrl", headUrl);
                // Request code 4 is matched in onActivityResult to pick up the new avatar address.
                startActivityForResult(intent, PersonalAvatarActivity.class, 4);
                break;
            case R.id.add_work_experience:
                // Adding and editing both use request code 1, so either kind of return triggers
                // the same reload.
                startActivityForResult(WorkExperienceActivity.class, 1);
                break;
            case R.id.add_education_experience:
                startActivityForResult(EducationExperienceActivity.class, 1);
                break;
            default:
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }
        // The event's tempStr names which field changed, and its mode carries the new text. Only
        // the four listed titles update a view, and any other title is ignored.
        if (mode.getEventBusType() == EventBusType.EDIT_MY_INFORMATION) {
            String content = (String) mode.getMode();
            //展示从修改界面修改回来的数据
            switch (mode.getTempStr()) {
                case "姓名":
                    mNameTv.setText(content);
                    break;
                case "性别":
                    mGenderTv.setText(content);
                    break;
                case "电话":
                    mPhoneTv.setText(content);
                    break;
                case "邮箱":
                    mEmailTv.setText(content);
                    break;
                default:
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return changes nothing. The avatar case also needs non-null data and a
        // non-empty "headUrl"; otherwise the current image is kept.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 4 && data != null) {
            String url = data.getStringExtra("headUrl");
            if (!TextUtils.isEmpty(url)) {
                headUrl = url;
                FrescoUtil.loadImage(mHeadImg, url);
            }
        } else if (1 == requestCode) {//工作或教育经历刷新页面
            // Reloads both lists from the server. The returned data is not read for this request
            // code.
            mPresenter.httpRequest(SharedUtils.getUserId());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During registration the back key is consumed and replaced by jump2Setting, matching what
        // the top-bar back icon does.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRegister) {
            jump2Setting();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void jump2Setting() {
        Intent intent = new Intent();
        intent.putExtra("is_register", isRegister);
        // NEW_TASK with CLEAR_TASK removes this screen and everything below it. Settings becomes
        // the root of the task, so back from settings cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//清空任务栈后打开设置界面
        startActivity(intent, SettingActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseUtils.deletePic(this);
    }

    @Override
    public void success(ExperienceResult result) {
        // A null payload is treated as a system error: a toast is shown and the screen closes
        // instead of showing empty lists.
        if (result == null) {
            ToastUtils.show(getString(R.string.system_error));
            finish();
            return;
        }
        // The fields are reassigned to the result lists, so they refer to the same lists the
        // adapters now hold.
        workExperienceList = result.getWorkExperienceColl();
        workExperienceAdapter.setNewData(workExperienceList);
        educationExperienceList = result.getEduExperienceColl();
        educationExperienceAdapter.setNewData(educationExperienceList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_my_information;
    }

    @Override
    protected String setTopBarTitle() {
        return "我的信息";
    }


}
