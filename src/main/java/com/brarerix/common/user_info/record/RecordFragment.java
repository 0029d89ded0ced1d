/*
 * Shows a user's work history and education history in two RecyclerViews inside one fragment.
 * initBundle reads the user id from the fragment arguments and closes the host activity if it is
 * missing. initView wires each list to its adapter, and initData asks the presenter to load both
 * lists. success then decides which sections to show or hide, depending on which lists came back
 * empty.
 */
package com.brarerix.common.user_info.record;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.EducationExperience;
import com.brarerix.common.model.result.ExperienceResult;
import com.brarerix.common.model.result.WorkExperience;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * description: 工作记录和教育经历
 */
public class RecordFragment extends BaseMVPFragment<RecordContract.View,RecordPresenter> implements RecordContract.View {

    /**
     * Both lists start empty so the adapters built in initView get a non-null list before any data
     * arrives; success later points these fields at the server lists.
     */
    private List<WorkExperience> workExperienceList = new ArrayList<>();
    private List<EducationExperience> educationExperienceList = new ArrayList<>();

    private String userId;

    private WorkExperienceAdapter workExperienceAdapter;
    private EducationExperienceAdapter educationExperienceAdapter;

    private ConstraintLayout recordLayout,experienceLayout;
    private TextView recordTitle;

    @Override
    public void initBundle() {
        super.initBundle();
        Bundle bundle = getArguments();
        if (bundle != null){
            userId = bundle.getString("user_id");
        }
        // This check also runs when there is no bundle, so a missing bundle and a missing
        // "user_id" key both end in a toast and finishing the activity; requireNonNull throws if
        // the fragment has no context or activity.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.show(Objects.requireNonNull(getContext()).getString(R.string.common_system_error));
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView(View view) {
        recordTitle = view.findViewById(R.id.fragment_record_title);
        RecyclerView workExperienceRecycler = view.findViewById(R.id.fragment_record_recycler);
        recordLayout = view.findViewById(R.id.fragment_recordLayout);
        RecyclerView educationExperienceRecycler = view.findViewById(R.id.education_experience_recycler);
        experienceLayout = view.findViewById(R.id.education_experienceLayout);
        //就职经历
        BaseUtils.initRecyclerView(getContext(),workExperienceRecycler);
        // The adapter is created and stored in the same expression, so later calls in success work
        // on the instance that is attached to this RecyclerView.
        workExperienceRecycler.setAdapter(workExperienceAdapter = new WorkExperienceAdapter(R.layout.item_user_info_work_experience,workExperienceList));

        //教育经历
        BaseUtils.initRecyclerView(getContext(),educationExperienceRecycler);
        educationExperienceRecycler.setAdapter(educationExperienceAdapter = new EducationExperienceAdapter(R.layout.item_user_info_education_experience,educationExperienceList));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sends the request with the id stored by initBundle.
        mPresenter.httpRequest(userId);
    }

    @Override
    public void success(ExperienceResult experienceResult) {
        // A null result hides the education section and the title, and shows the shared empty view
        // in the work list.
        if (experienceResult == null){
            experienceLayout.setVisibility(View.GONE);
            recordTitle.setVisibility(View.GONE);
            workExperienceAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(),false));
            return;
        }
        // These assignments only replace the fields; the adapters keep their old lists until
        // setNewData hands them the new ones.
        workExperienceList = experienceResult.getWorkExperienceColl();
        educationExperienceList = experienceResult.getEduExperienceColl();
        // There are four cases. Both empty falls back to the empty view, and both present fills
        // both adapters. Each one-sided case hides the layout of the empty section and shows the
        // other. For example, zero work entries and two education entries hides recordLayout and
        // fills only the education list.
        if (CollectionUtil.isEmpty(workExperienceList) && CollectionUtil.isEmpty(educationExperienceList)){
            experienceLayout.setVisibility(View.GONE);
            recordTitle.setVisibility(View.GONE);
            workExperienceAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(),false));
        }else if (CollectionUtil.isNotEmpty(workExperienceList) && CollectionUtil.isNotEmpty(educationExperienceList)){
                workExperienceAdapter.setNewData(workExperienceList);
                educationExperienceAdapter.setNewData(educationExperienceList);
        }else if (CollectionUtil.isEmpty(workExperienceList)){
            recordLayout.setVisibility(View.GONE);
            experienceLayout.setVisibility(View.VISIBLE);
            educationExperienceAdapter.setNewData(educationExperienceList);
        }else if (CollectionUtil.isEmpty(educationExperienceList)){
            experienceLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.VISIBLE);
            workExperienceAdapter.setNewData(workExperienceList);
        }
    }




}
