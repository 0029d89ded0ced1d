/*
 * Lets the user choose interview filters (job, interview method, status, round, interviewers and a
 * date range) and returns them to the caller as an InterviewFilterModel. initData reads the
 * caller's earlier model from the "bean" extra and shows its job, interviewers and dates at once.
 * It then asks the presenter for the three option lists, and as each list arrives through
 * requestDiceSuccess or requestRoundSuccess, the matching fill method checks the earlier choice
 * again. Job and interviewer picks come back from other screens as EventBus events. complete packs
 * the chosen values and a summary title into the result intent and finishes.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.filter;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.SeclectJobDTO;
import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.hrm.recruitment_management.position.PersonAdapter;
import com.brarerix.hrm.recruitment_management.resume_management.select_job.SeclectJobActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterviewFilterActivity extends BaseMVPActivity<InterviewFilterContract.View, InterviewFilterPresenter> implements InterviewFilterContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, DateSelectUtils.OnSelectDateListener {

    private ImageView mImgDelete;
    private RecyclerView mRvInterviewMethod;
    private RecyclerView mRvSelectState;
    private RecyclerView mRvInterviewRound;
    private TextView mTvInterviewer;
    private RecyclerView mRvInterviewer;
    private TextView mTvStartTime;
    private LinearLayout mLlStartTime;
    private TextView mTvEndTime;
    private LinearLayout mLlEndTime;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private FilterAdapter mInterviewMethodAdapter;
    private FilterAdapter mSelectStateAdapter;
    private FilterRoundAdapter mInterviewRoundAdapter;
    private PersonAdapter mInterviewerAdapter;
    /**
     * Tells onSelect which date field the picker is filling: it is set to 1 before picking the
     * start date and to 2 before picking the end date. onSelect treats any value other than 1 as
     * the end date.
     */
    private int type;
    /**
     * Interviewers chosen so far, kept with one empty QueryTeamOrgEmpTreeResult at the end that
     * the grid shows as the add button. onItemClick, resetAllData, getReceiver and complete all
     * rely on that last slot being the placeholder.
     */
    private List<QueryTeamOrgEmpTreeResult> mInterviewerList = new ArrayList<>();
    private TextView mTvSelectPosition;
    private TextView mTvPosition;
    private ImageView mIvDelete;
    private ConstraintLayout mClPosition;
    /**
     * Id of the selected job. It is set from the incoming model or from a job-selection event, and
     * cleared to an empty string when the job is removed or the filters are reset.
     */
    private String jobId;
    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_filter;
    }

    @Override
    protected void initView() {
        // The screen has its own close button (img_delete finishes the activity), so the base top
        // bar is hidden.
        getTopbarView().hideTopBar();
        mImgDelete = findViewById(R.id.img_delete);
        mRvInterviewMethod = findViewById(R.id.rv_interview_method);
        mRvSelectState = findViewById(R.id.rv_select_state);
        mRvInterviewRound = findViewById(R.id.rv_interview_round);
        mTvInterviewer = findViewById(R.id.tv_interviewer);
        mRvInterviewer = findViewById(R.id.rv_interviewer);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mLlStartTime = findViewById(R.id.ll_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mLlEndTime = findViewById(R.id.ll_end_time);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
        mTvSelectPosition = findViewById(R.id.tv_select_position);
        mTvPosition = findViewById(R.id.tv_position);
        mIvDelete = findViewById(R.id.iv_delete);
        mClPosition = findViewById(R.id.cl_position);
    }

    @Override
    protected void initData() {
        // Registered before anything else, so that the job and person selection events posted by
        // screens opened from here reach JobFilter and getReceiver.
        EventBus.getDefault().register(this);
        // A missing "flag" extra reads as 0, which hides the interviewer label and grid; any other
        // value shows them.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0){
            mTvInterviewer.setVisibility(View.GONE);
            mRvInterviewer.setVisibility(View.GONE);
        }else {
            mTvInterviewer.setVisibility(View.VISIBLE);
            mRvInterviewer.setVisibility(View.VISIBLE);
        }
        // The adapters must exist before fillDefaultData runs, because it inserts earlier
        // interviewers into mInterviewerAdapter. The three requests answer later, and their
        // callbacks restore the checked method, status and round.
        initAdapter();
        fillDefaultData();
        mPresenter.requestDice("interview_format");
        mPresenter.requestDice("interview_status");
        mPresenter.getInterviewRoundList("interview_round");
    }

    /**
     * Each option grid starts with an empty list, so clicks and resets work before the server
     * answers. The option grids show three cells per row and the interviewer grid five.
     */
    private void initAdapter() {
        mInterviewMethodAdapter = new FilterAdapter();
        mRvInterviewMethod.setLayoutManager(new GridLayoutManager(this, 3));
        mRvInterviewMethod.setAdapter(mInterviewMethodAdapter);
        mInterviewMethodAdapter.setNewData(new ArrayList());

        mSelectStateAdapter = new FilterAdapter();
        mRvSelectState.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSelectState.setAdapter(mSelectStateAdapter);
        mSelectStateAdapter.setNewData(new ArrayList());

        mInterviewRoundAdapter = new FilterRoundAdapter();
        mRvInterviewRound.setLayoutManager(new GridLayoutManager(this, 3));
        mRvInterviewRound.setAdapter(mInterviewRoundAdapter);
        mInterviewRoundAdapter.setNewData(new ArrayList());

        mInterviewerAdapter = new PersonAdapter();
        mRvInterviewer.setLayoutManager(new GridLayoutManager(this, 5));
        mRvInterviewer.setAdapter(mInterviewerAdapter);
        // mInterviewerList is handed to the adapter here. resetAllData and getReceiver later edit
        // this list and then call notifyDataSetChanged, so they expect the adapter to show this
        // same list.
        mInterviewerAdapter.setNewData(mInterviewerList);
        // trailing empty item acts as the "add interviewer" button
        mInterviewerAdapter.addData(new QueryTeamOrgEmpTreeResult());

    }


    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mLlStartTime.setOnClickListener(this);
        mLlEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvSelectPosition.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mInterviewMethodAdapter.setOnItemClickListener(this);
        mSelectStateAdapter.setOnItemClickListener(this);
        mInterviewRoundAdapter.setOnItemClickListener(this);
        mInterviewerAdapter.setOnItemClickListener(this);
        mInterviewerAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()){
           finish();
        }else if (v.getId() == mTvSelectPosition.getId()){
            // The argument 2 marks this job request; JobFilter accepts only SeclectJobDTO events
            // that carry flag 2.
            SeclectJobActivity.start(this,2);
        }else if (v.getId() == mIvDelete.getId()){
            // Removing the job hides the job row, shows the select-job prompt again and clears
            // both jobId and the job text, the same steps resetAllData starts with.
            mClPosition.setVisibility(View.GONE);
            mTvSelectPosition.setVisibility(View.VISIBLE);
            jobId="";
            mTvPosition.setText("");
        }else if (v.getId() == mLlStartTime.getId()){
            type = 1;
            // Both date rows open the same picker with the pattern yyyy-MM-dd; type tells onSelect
            // which field gets the result.
            DateSelectUtils.selectDate(InterviewFilterActivity.this, true, "yyyy-MM-dd", InterviewFilterActivity.this);
        }else if (v.getId() == mLlEndTime.getId()){
            type = 2;
            DateSelectUtils.selectDate(InterviewFilterActivity.this, true, "yyyy-MM-dd", InterviewFilterActivity.this);
        }else if (v.getId() == mTvReset.getId()){
            resetAllData();
        }else if (v.getId() == mTvComplete.getId()){
            complete();
        }
    }

    /**
     * Runs on the main thread for each SeclectJobDTO posted. Events whose flag is not 2 are
     * ignored; a match shows the job row with the job's name and stores its id for complete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JobFilter(SeclectJobDTO event) {
        if (event.getFlag() != 2){
            return;
        }
        mClPosition.setVisibility(View.VISIBLE);
        mTvSelectPosition.setVisibility(View.GONE);
        jobId=event.getJobId();
        mTvPosition.setText(event.getJobname());
    }


    /**
     * Returns every control to its empty state without closing the screen. It clears the job,
     * unchecks and redraws all option items, blanks both dates, and cuts the interviewer list back
     * to just the add placeholder, so the last-item check in onItemClick still finds it.
     */
    private void resetAllData() {
        mClPosition.setVisibility(View.GONE);
        mTvSelectPosition.setVisibility(View.VISIBLE);
        jobId="";
        mTvPosition.setText("");
        for (DicVO interviewMethodData : mInterviewMethodAdapter.getData()) {
            interviewMethodData.setChecked(false);
        }
        mInterviewMethodAdapter.notifyDataSetChanged();

        for (DicVO selectStateData : mSelectStateAdapter.getData()) {
            selectStateData.setChecked(false);
        }
        mSelectStateAdapter.notifyDataSetChanged();

        for (DicRoundVO interviewRoundData : mInterviewRoundAdapter.getData()) {
            interviewRoundData.setChecked(false);
        }
        mInterviewRoundAdapter.notifyDataSetChanged();

        mTvStartTime.setText("");
        mTvEndTime.setText("");

        mInterviewerList.clear();
        mInterviewerList.add(new QueryTeamOrgEmpTreeResult());
        mInterviewerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the result from what the widgets currently show. The job text decides whether the job
     * fields are set at all, and the date texts are trimmed before being stored.
     */
    private void complete() {
        InterviewFilterModel interviewFilterModel = new InterviewFilterModel();
        StringBuilder builder = new StringBuilder();
        StringBuilder jobBuilder = new StringBuilder();
        StringBuilder methodBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mTvPosition.getText().toString().trim())){
            interviewFilterModel.setJobName(mTvPosition.getText().toString().trim());
            interviewFilterModel.setJobId(jobId);
            jobBuilder.append(mTvPosition.getText().toString().trim()).append(" ");
        }
        // Only items with a non-empty code count. onItemClick leaves at most one item checked per
        // group, so the setter normally runs once; if several were checked, the last one's code
        // would be kept, while every checked name would still go into the title.
        for (int i = 0; i < mInterviewMethodAdapter.getData().size(); i++) {
            DicVO interviewMethodData = mInterviewMethodAdapter.getData().get(i);
            if (!TextUtils.isEmpty(interviewMethodData.getDataCode())){
                if (interviewMethodData.isChecked()){
                    interviewFilterModel.setInterviewMethod(interviewMethodData.getDataCode());
                    methodBuilder.append(interviewMethodData.getDataName()).append(" ");
                }
            }
        }
        // Title pieces are appended in the order method, state, round, each name followed by a
        // space. For example, method Video and state Passed give "Video Passed ", which the trim
        // below turns into "Video Passed".
        if (!TextUtils.isEmpty(methodBuilder.toString())){
            builder.append(methodBuilder.toString());
        }

        StringBuilder stateBuilder = new StringBuilder();
        for (int i = 0; i < mSelectStateAdapter.getData().size(); i++) {
            DicVO selectStateData = mSelectStateAdapter.getData().get(i);
            if (!TextUtils.isEmpty(selectStateData.getDataCode())){
                if (selectStateData.isChecked()){
                    interviewFilterModel.setSelectState(selectStateData.getDataCode());
                    stateBuilder.append(selectStateData.getDataName()).append(" ");
                }
            }
        }
        if (!TextUtils.isEmpty(stateBuilder.toString())){
            builder.append(stateBuilder.toString());
        }

        StringBuilder roundBuilder = new StringBuilder();
        for (int i = 0; i < mInterviewRoundAdapter.getData().size(); i++) {
            DicRoundVO interviewRoundData = mInterviewRoundAdapter.getData().get(i);
            // Rounds are matched and returned by name, not by a code, and fillRoundData restores
            // them by name in the same way.
            if (!TextUtils.isEmpty(interviewRoundData.getName())){
                if (interviewRoundData.isChecked()){
                    interviewFilterModel.setInterviewRound(interviewRoundData.getName());
                    roundBuilder.append(interviewRoundData.getName()).append(" ");
                }
            }
        }
        if (!TextUtils.isEmpty(roundBuilder.toString())){
            builder.append(roundBuilder.toString());
        }
        // Dates are stored even when blank, so after a reset the returned model holds empty
        // strings instead of the earlier range.
        interviewFilterModel.setStartTime(mTvStartTime.getText().toString().trim());
        interviewFilterModel.setEndTime(mTvEndTime.getText().toString().trim());
        if (!TextUtils.isEmpty(mTvStartTime.getText().toString().trim())){
        }
        if (!TextUtils.isEmpty(mTvEndTime.getText().toString().trim())){
        }
        // drop the trailing "add" placeholder before handing over the list
        mInterviewerAdapter.getData().remove(mInterviewerAdapter.getData().size()-1);
        // This must come after the removal above, or the empty placeholder would be sent as an
        // interviewer.
        interviewFilterModel.setInterviewerIdList(mInterviewerAdapter.getData());

        Intent intent = new Intent();
        // The title goes into both the "title" extra and the model. The model travels under
        // "bean", the same key fillDefaultData reads when the screen is opened.
        intent.putExtra("title", builder.toString().trim());
        interviewFilterModel.setTitle(builder.toString().trim());
        intent.putExtra("bean",interviewFilterModel);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * Only the interviewer grid uses child clicks: tapping the iv_file_delete view in a cell
     * removes that person from the list and from the grid.
     */
    @Override   //删除面试官
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mInterviewerAdapter){
            if (view.getId() == R.id.iv_file_delete){
                mInterviewerAdapter.remove(position);
            }
        }
    }

    /**
     * The three option groups act as single-choice toggles. Tapping an unchecked item clears its
     * group and checks that item, and tapping the checked item clears it, so each group ends with
     * zero or one item checked. For example, with Video checked, tapping Phone leaves only Phone
     * checked, and tapping Phone again leaves none.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mInterviewMethodAdapter){
            List<DicVO> data = mInterviewMethodAdapter.getData();
            DicVO item = data.get(position);

            if (!item.isChecked()){
                for (DicVO interviewMethodData : data) {
                    interviewMethodData.setChecked(false);
                }
                item.setChecked(true);
            }else {
                item.setChecked(false);
            }
            mInterviewMethodAdapter.notifyDataSetChanged();
        }else if (adapter == mSelectStateAdapter){
            List<DicVO> data = mSelectStateAdapter.getData();
            DicVO item = data.get(position);
            if (!item.isChecked()){
                for (DicVO interviewMethodData : data) {
                    interviewMethodData.setChecked(false);
                }
                item.setChecked(true);
            }else {
                item.setChecked(false);
            }
            mSelectStateAdapter.notifyDataSetChanged();
        }else if (adapter == mInterviewRoundAdapter){
            List<DicRoundVO> data = mInterviewRoundAdapter.getData();
            DicRoundVO item = data.get(position);
            if (!item.isChecked()){
                for (DicRoundVO interviewMethodData : data) {
                    interviewMethodData.setChecked(false);
                }
                item.setChecked(true);
            }else {
                item.setChecked(false);
            }
            mInterviewRoundAdapter.notifyDataSetChanged();
        }else if (adapter == mInterviewerAdapter){
            //选择面试官
            if (position == mInterviewerAdapter.getData().size() -1){
                // Tapping the last cell, the add placeholder, opens the person picker with the ids
                // of the current interviewers. The placeholder is skipped because its userId is
                // null.
                ArrayList<String> ids = new ArrayList<>();
                for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : mInterviewerList) {
                    if (queryTeamOrgEmpTreeResult.getUserId()!=null){
                        ids.add(String.valueOf(queryTeamOrgEmpTreeResult.getUserId()));
                    }
                }

                // The picked people come back through getReceiver as a SELECT_PERSON event.
                BaseUtils.selectPersons(this, "选择面试官", SharedUtils.getCompanyId(), 3, ids, 0);
            }else {
                // Any other cell holds a chosen person; their userId is turned into a string and
                // opened in the single-chat user info screen.
                BaseUtils.jump2SingleChatUserInfoActivity(this,mInterviewerAdapter.getData().get(position).getUserId() + "");
            }
        }

    }
    /**
     * Restores the parts of the incoming "bean" model that need no server data. The model is used
     * without a null check, so callers must always pass it. The job row shows only when both the
     * job name and the job id are non-empty, and earlier interviewers are inserted at index 0,
     * ahead of the add placeholder.
     */
    private void fillDefaultData(){
        InterviewFilterModel interviewFilterModel = (InterviewFilterModel) getIntent().getSerializableExtra("bean");
        if (!TextUtils.isEmpty(interviewFilterModel.getJobName()) && !TextUtils.isEmpty(interviewFilterModel.getJobId())){
            mClPosition.setVisibility(View.VISIBLE);
            mTvSelectPosition.setVisibility(View.GONE);
            jobId=interviewFilterModel.getJobId();
            mTvPosition.setText(interviewFilterModel.getJobName());
        }else {
            mClPosition.setVisibility(View.GONE);
            mTvSelectPosition.setVisibility(View.VISIBLE);
        }
        if (CollectionUtils.isNotEmpty(interviewFilterModel.getInterviewerIdList())){
            mInterviewerAdapter.addData(0,interviewFilterModel.getInterviewerIdList());
        }
        mTvStartTime.setText(interviewFilterModel.getStartTime());
        mTvEndTime.setText(interviewFilterModel.getEndTime());

    }
    /**
     * Called only after the method list has arrived. It checks every item whose code equals the
     * model's interview method; a null or unmatched value leaves all items unchecked.
     * fillStatusData and fillRoundData do the same, for status codes and for round names.
     */
    private void fillMethodData(){
        InterviewFilterModel interviewFilterModel = (InterviewFilterModel) getIntent().getSerializableExtra("bean");
        for (DicVO interviewMethodData : mInterviewMethodAdapter.getData()) {
            if (TextUtils.equals(interviewFilterModel.getInterviewMethod(),interviewMethodData.getDataCode())){
                interviewMethodData.setChecked(true);
            }
        }
        mInterviewMethodAdapter.notifyDataSetChanged();
    }
    private void fillStatusData(){
        InterviewFilterModel interviewFilterModel = (InterviewFilterModel) getIntent().getSerializableExtra("bean");
        for (DicVO selectStateData : mSelectStateAdapter.getData()) {
            if (TextUtils.equals(interviewFilterModel.getSelectState(),selectStateData.getDataCode())){
                selectStateData.setChecked(true);
            }
        }
        mSelectStateAdapter.notifyDataSetChanged();
    }
    private void fillRoundData(){
        InterviewFilterModel interviewFilterModel = (InterviewFilterModel) getIntent().getSerializableExtra("bean");
        for (DicRoundVO interviewRoundData : mInterviewRoundAdapter.getData()) {
            if (TextUtils.equals(interviewFilterModel.getInterviewRound(),interviewRoundData.getName())){
                interviewRoundData.setChecked(true);
            }
        }
        mInterviewRoundAdapter.notifyDataSetChanged();
    }

    /**
     * Handles person-selection results only when the request code is 0. An empty or null list is
     * ignored, so the current interviewers stay. Otherwise the list is replaced by the selection,
     * and the add placeholder is appended again at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode eventEntity) {
        if (eventEntity.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) eventEntity.getMode();
            if (eventEntity.getRequestCode() == 0) {
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                mInterviewerList.clear();
                mInterviewerList.addAll(list);
                mInterviewerList.add(new QueryTeamOrgEmpTreeResult());
                mInterviewerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks the new date against the other bound, with both dates parsed as yyyy-MM-dd. Picking a
     * start later than the set end shows a warning and blanks the start, and picking an end
     * earlier than the set start shows a warning and blanks the end. Equal dates are accepted, and
     * a pick is taken as is when the other field is empty.
     */
    @Override
    public void onSelect(String date) {
        if (type == 1){
            if (!TextUtils.isEmpty(mTvEndTime.getText().toString())){
                long endTime = DateSelectUtils.timeToStamp(date, "yyyy-MM-dd");
                long startTime = DateSelectUtils.timeToStamp(mTvEndTime.getText().toString(), "yyyy-MM-dd");
                if (endTime > startTime){
                    ToastUtils.show("开始时间不能大于结束时间");
                    mTvStartTime.setText("");
                }else {
                    mTvStartTime.setText(date);
                }
            }else {
                mTvStartTime.setText(date);
            }

        }else {

            if (!TextUtils.isEmpty(mTvStartTime.getText().toString())){
                long endTime = DateSelectUtils.timeToStamp(date, "yyyy-MM-dd");
                long startTime = DateSelectUtils.timeToStamp(mTvStartTime.getText().toString(), "yyyy-MM-dd");
                if (endTime < startTime){
                    ToastUtils.show("结束时间不能小于开始时间");
                    mTvEndTime.setText("");
                }else {
                    mTvEndTime.setText(date);
                }
            }else {
                mTvEndTime.setText(date);
            }

        }
    }

    @Override
    public void requestDiceSuccess(List<DicVO> data, String dataTypeCode) {
        if (data == null){
            return;
        }
        if (TextUtils.equals("interview_format",dataTypeCode)){
            mInterviewMethodAdapter.setNewData(data);
            // Restoring the earlier choice has to wait until this point, because before the list
            // arrives there are no items to check.
            if (CollectionUtils.isNotEmpty(mInterviewMethodAdapter.getData())){
               fillMethodData();
            }
        }else if (TextUtils.equals("interview_status",dataTypeCode)){
            mSelectStateAdapter.setNewData(data);
            if (CollectionUtils.isNotEmpty(mSelectStateAdapter.getData())){
                fillStatusData();
            }
        }

    }

    @Override
    public void requestRoundSuccess(List<DicRoundVO> data) {
        if (data == null){
            return;
        }
        mInterviewRoundAdapter.setNewData(data);
        if (CollectionUtils.isNotEmpty(mInterviewRoundAdapter.getData())){
            fillRoundData();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }
}
