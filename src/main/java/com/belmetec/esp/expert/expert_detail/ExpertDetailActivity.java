/*
 * Shows one expert's detail page. It reads the expert id from the launching intent and asks the
 * presenter to load the detail. When queryDetailSuccess delivers the data, it fills the header,
 * the profile fields, a skill table and a resume list. The loaded record is kept in result and
 * drives the contact button, which opens a chat and then reports a communication count through the
 * presenter. A collapsing app bar fades the toolbar in as the page scrolls up, and the resume list
 * starts collapsed to three entries with a button that expands it.
 */
package com.belmetec.esp.expert.expert_detail;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.expert.model.AddExpertCommunicateNumDTO;
import com.belmetec.esp.green_through_train.model.result.ExpertLibraryDetailVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 专家人员库详情
 */
public class ExpertDetailActivity extends BaseMVPActivity<ExpertDetailContract.View, ExpertDetailPresenter>
        implements ExpertDetailContract.View, View.OnClickListener {

    private RecyclerView mRvSerialNumber;
    private RecyclerView mRvResume;
    private ProfessionalTechnicalAdapter mProfessionalAdapter;
    private ResumeAdapter mResumeAdapter;
    /**
     * Full resume list from the last load. The expand button hands this same list to the adapter,
     * while the collapsed view uses a separate list holding only the first three entries.
     */
    private List<ExpertLibraryDetailVO.QuerySpecialistResumeVO> mResumeList = new ArrayList<>();

    //多布局
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private SimpleDraweeView mIvHeader;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mToolBarLayout;

    //专家信息
    private TextView mTvExpertName;      //专家名称
    private ImageView mIvExpertLevel;    //专家等级图片
    private TextView mTvExpertLevelLabel;//专家等级标签
    private TextView mTvGender;          //性别
    private TextView mTvPoliticalStatus; //政治面貌
    private TextView mTvGraduatedSchool; //毕业院校
    private TextView mTvEducation;       //学历
    private TextView mTvDegree;          //学位
    private TextView mTvProfessionalType;//专业类型
    private TextView mTvLanguageSkills;  //语言能力
    private TextView mTvExpertLevel;     //专家等级
    private TextView mTvEmployer;        //工作单位
    private TextView mTvMainResult;      //主要成果
    private ImageView mTvMoreResume;     //更多简历-展开按钮
    private TextView mTvUniformNumbers;  //统一编号
    private TextView mTvAreasExpertise;  //擅长领域
    /**
     * Last detail received. It stays null until queryDetailSuccess gets non-null data, and while
     * it is null both communicate and addCommunicateNum return without doing anything.
     */
    private ExpertLibraryDetailVO result;
    /**
     * Expert id taken from the "id" intent extra and passed unchanged to the detail query.
     */
    private String mExpertId;
    private RelativeLayout mRlChat;      //联系
    private RelativeLayout mRlAddFriend; //添加好友
    private RelativeLayout mRlExpertLevel;//专家等级布局

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_expert_library_detail_new;
    }

    @Override
    protected void initView() {
        mTvExpertName = findViewById(R.id.tv_expert_name);
        mTvExpertLevelLabel = findViewById(R.id.tv_expert_level_label);
        mTvGender = findViewById(R.id.tv_gender);
        mTvPoliticalStatus = findViewById(R.id.tv_political_status);
        mTvGraduatedSchool = findViewById(R.id.tv_graduated_school);
        mTvEducation = findViewById(R.id.tv_education);
        mTvDegree = findViewById(R.id.tv_degree);
        mTvProfessionalType = findViewById(R.id.tv_professional_type);
        mTvLanguageSkills = findViewById(R.id.tv_language_skills);
        mTvExpertLevel = findViewById(R.id.tv_expert_level);
        mTvEmployer = findViewById(R.id.tv_employer);
        mTvUniformNumbers = findViewById(R.id.tv_uniform_numbers);
        mTvAreasExpertise = findViewById(R.id.tv_areas_expertise);
        mRvSerialNumber = findViewById(R.id.rv_serial_number);
        mRvResume = findViewById(R.id.rv_resume);
        mTvMoreResume = findViewById(R.id.tv_more_resume);
        mTvMainResult = findViewById(R.id.tv_main_result);

        mToolbar = findViewById(R.id.toolbar);
        mToolBarLayout = findViewById(R.id.tool_bar_layout);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        mTvTitle = findViewById(R.id.tv_title);
        mIvHeader = findViewById(R.id.iv_header);

        mIvExpertLevel = findViewById(R.id.iv_expert_level);
        mRlExpertLevel = findViewById(R.id.rl_expert_level);
        mRlChat = findViewById(R.id.rl_chat);
        mRlAddFriend = findViewById(R.id.rl_add);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        // Order matters here: the toolbar and both adapters are set up before the query starts, so
        // the success callback always finds the adapters attached.
        mExpertId = getIntent().getStringExtra("id");
        getTopbarView().fullScreen();
        //状态栏字体黑色
        StatusUtils.changeStatusTextColor(this, false);
        setToolBarLayout();

        initAdapter();

        // The account type picks the detail endpoint in the presenter. The same check later picks
        // the contact path in communicate.
        mPresenter.queryDetail(mExpertId, SharedUtils.isEspGov());
    }

    private void initAdapter() {
        mProfessionalAdapter = new ProfessionalTechnicalAdapter();
        mRvSerialNumber.setLayoutManager(new LinearLayoutManager(this));
        mRvSerialNumber.setAdapter(mProfessionalAdapter);
        // Starts with an empty list so the skill table renders nothing until the detail arrives.
        mProfessionalAdapter.setNewData(new ArrayList());

        mResumeAdapter = new ResumeAdapter();
        mRvResume.setLayoutManager(new LinearLayoutManager(this));
        mRvResume.setAdapter(mResumeAdapter);
        // Same for the resume list. It stays empty until queryDetailSuccess fills it.
        mResumeAdapter.setNewData(new ArrayList());
    }

    @Override
    protected void initListener() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        // The toolbar starts fully transparent over the expanded header. mutate() gives the
        // toolbar its own drawable state, so this alpha change is not shared with other views
        // using the same background drawable.
        mToolbar.getBackground().mutate().setAlpha(0);
        //获取到toolbar的高和title结束隐藏时的偏移量
        int offset = -DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 270);
        // 监听偏移量 渐变title的透明度
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
            // collapses. Until the bar has scrolled by offset, the title stays hidden and alpha
            // rises linearly. For example, with offset 600 and verticalOffset -300, alpha is
            // 300*255/600 = 127 (integer division). Past that point, the toolbar is opaque and the
            // title is shown.
            if (verticalOffset > -offset) {
                mTvTitle.setVisibility(View.GONE);
                mToolbar.getBackground().mutate().setAlpha(-verticalOffset * 255 / offset);//渐变
            } else {
                mToolbar.getBackground().mutate().setAlpha(255);
                mTvTitle.setVisibility(View.VISIBLE);
            }
        });

        mRlChat.setOnClickListener(this);
        mRlAddFriend.setOnClickListener(this);
        mTvMoreResume.setOnClickListener(this);
    }

    private void setToolBarLayout() {
        // Posted so it runs after the toolbar has been laid out and has its layout params. Because
        // the page is full screen, the toolbar gets a top padding of the status bar height and a
        // total height of status bar plus 45dp.
        mToolbar.post(() -> {
            mToolbar.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
            layoutParams.height = DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 45);
            mToolbar.setLayoutParams(layoutParams);
        });
        mToolBarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        mToolBarLayout.setExpandedTitleGravity(Gravity.START | Gravity.BOTTOM);
        mToolBarLayout.setExpandedTitleColor(Color.WHITE);
        mToolBarLayout.setCollapsedTitleTextColor(getResources().getColor(com.brarerix.common.R.color.colorAccent));
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view's id against the three views registered in initListener. The
        // more-resume button swaps the three-item collapsed list for the full mResumeList.
        if (v.getId() == mRlChat.getId()) {
            //联系
            communicate();
        } else if (v.getId() == mRlAddFriend.getId()) {
            //添加好友

        } else if (v.getId() == mTvMoreResume.getId()) {
            //更多简历
            mResumeAdapter.setNewData(mResumeList);
        }
    }

    /**
     * 联系
     */
    private void communicate() {
        if (result == null) {
            return;
        }
        // Government accounts open the chat straight away. Other accounts first fetch the company
        // certification state asynchronously, and proceed only when that call reports success.
        if (SharedUtils.isEspGov()) {
            // An empty teamId opens the single-chat user info page. Otherwise the team id is
            // parsed with Long.parseLong, which throws NumberFormatException on non-numeric text.
            if (TextUtils.isEmpty(result.getTeamId())) {
                //单聊跳转用户信息页面
                BaseUtils.jump2SingleChatUserInfoActivity(this, result.getSpecialistUserId());
            } else {
                //群聊
                BaseUtils.jump2SingleChatUserInfoActivity(this, result.getSpecialistUserId(), Long.parseLong(result.getTeamId()));
            }
            // The communication count is recorded right after the chat page is opened, without
            // waiting on anything from the chat.
            addCommunicateNum();
        } else {
            //这里需要获取企业认证情况
            CommonUtils.getFirmCertificationState(getContext(), getNetTag(), SharedUtils.getCompanyId(), isSuccess -> {
                //企业账号要判断企业是否认证成功才可以进行
                if (!isSuccess) {
                    return;
                }
                // Runs inside the certification callback, so result is read when the callback
                // fires, not when the button was tapped.
                if (TextUtils.isEmpty(result.getTeamId())) {
                    //单聊跳转用户信息页面
                    BaseUtils.jump2SingleChatUserInfoActivity(this, result.getSpecialistUserId());
                } else {
                    //群聊
                    BaseUtils.jump2SingleChatUserInfoActivity(this, result.getSpecialistUserId(), Long.parseLong(result.getTeamId()));
                }
                addCommunicateNum();
            });
        }

    }

    /**
     * 增加沟通次数
     */
    private void addCommunicateNum() {
        if (result == null) {
            return;
        }

        // Copies the expert id, level and user id from the loaded detail into the request body.
        AddExpertCommunicateNumDTO addExpertCommunicateNumDTO = new AddExpertCommunicateNumDTO();
        addExpertCommunicateNumDTO.setSpecialistId(result.getId());
        addExpertCommunicateNumDTO.setSpecialistLevel(result.getSpecialistLevel());
        addExpertCommunicateNumDTO.setSpecialistUserId(result.getSpecialistUserId());

        mPresenter.addCommunicateNum(addExpertCommunicateNumDTO);
    }

    @Override
    public void queryDetailSuccess(ExpertLibraryDetailVO result) {
        // Null data is ignored, so whatever was shown before stays on screen.
        if (result == null) {
            return;
        }
        this.result = result;
        mTvExpertName.setText(result.getSpecialistName());
        Resources resources = getResources();
        // Levels 0, 1 and 2 select the junior, intermediate and senior icon, label colour and
        // badge background. Any other value leaves the layout's defaults in place.
        if (result.getSpecialistLevel() == 0) {
            mIvExpertLevel.setImageResource(R.drawable.ic_junior_expert);
            mTvExpertLevelLabel.setTextColor(resources.getColor(R.color.color00BE6C));
            mRlExpertLevel.setBackgroundResource(R.drawable.base_shape_edfff8_1);
        } else if (result.getSpecialistLevel() == 1) {
            mIvExpertLevel.setImageResource(R.drawable.ic_intermediate_expert);
            mTvExpertLevelLabel.setTextColor(resources.getColor(R.color.color1E72FF));
            mRlExpertLevel.setBackgroundResource(R.drawable.base_shape_f2f8ff_1);
        } else if (result.getSpecialistLevel() == 2) {
            mIvExpertLevel.setImageResource(R.drawable.ic_senior_expert);
            mTvExpertLevelLabel.setTextColor(resources.getColor(R.color.color984700));
            mRlExpertLevel.setBackgroundResource(R.drawable.base_shape_fdf6ea_1);
        }
        FrescoUtil.loadImage(mIvHeader, result.getSpecialistHeadUrl());
        // The same level description fills both the badge label and the level field below it.
        mTvExpertLevelLabel.setText(result.getSpecialistLevelDesc());
        mTvGender.setText(result.getSpecialistSexDesc());
        mTvPoliticalStatus.setText(result.getPoliticsStatusDesc());
        mTvGraduatedSchool.setText(result.getSpecialistSchool());
        mTvEducation.setText(result.getSpecialistEducationDesc());
        mTvDegree.setText(result.getSpecialistDegreeDesc());
        mTvProfessionalType.setText(result.getSpecialistTypeDesc());
        mTvLanguageSkills.setText(result.getSpecialistLanguage());
        mTvExpertLevel.setText(result.getSpecialistLevelDesc());
        mTvEmployer.setText(result.getDepartmentName());
        mTvMainResult.setText(result.getSpecialistAchievement());
        mTvUniformNumbers.setText(result.getUnifiedTaxationCode());
        mTvAreasExpertise.setText(result.getBeGoodAt());
        List<ExpertLibraryDetailVO.QuerySpecialistSkillVO> skillDatas = new ArrayList<>();
        // The header placeholder is inserted only when skills exist. With no skills, the adapter
        // is cleared and no header row is shown. For example, two skills give the adapter three
        // rows: the header, then rows numbered 1 and 2.
        if (CollectionUtils.isNotEmpty(result.getSpecialistSkillDTOS())) {
            skillDatas.addAll(result.getSpecialistSkillDTOS());
            //首行为表头
            skillDatas.add(0, new ExpertLibraryDetailVO.QuerySpecialistSkillVO());
            StringBuilder taskIds = new StringBuilder();
            StringBuilder tasks = new StringBuilder();
            for (ExpertLibraryDetailVO.QuerySpecialistSkillVO data : result.getSpecialistSkillDTOS()) {
                taskIds.append(data.getUnifiedTaxationCode());
                taskIds.append(",");
                tasks.append(data.getBeGoodAt());
                tasks.append(",");
            }
        }
        mProfessionalAdapter.setNewData(skillDatas);

        // Cleared on every load, so the expand button never shows an earlier load's entries.
        mResumeList.clear();
        // When the new resume list is empty, this block leaves both the adapter and the button's
        // visibility as they were.
        if (CollectionUtils.isNotEmpty(result.getQuerySpecialistResumeVOS())) {
            mResumeList.addAll(result.getQuerySpecialistResumeVOS());
            // For example, with five entries the adapter first gets indices 0 to 2 and the button
            // is shown. Tapping it replaces those with all five entries.
            if (result.getQuerySpecialistResumeVOS().size() <= 3) {
                mResumeAdapter.setNewData(result.getQuerySpecialistResumeVOS());
                mTvMoreResume.setVisibility(View.GONE);
            } else {
                //收起时只显示前三条
                List<ExpertLibraryDetailVO.QuerySpecialistResumeVO> collapsedList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    collapsedList.add(result.getQuerySpecialistResumeVOS().get(i));
                }
                mResumeAdapter.setNewData(collapsedList);
                mTvMoreResume.setVisibility(View.VISIBLE);
            }
        }

    }


}
