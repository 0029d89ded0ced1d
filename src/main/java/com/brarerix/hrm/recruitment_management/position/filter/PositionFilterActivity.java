/*
 * Lets the user pick one hire type and a set of interviewers, then returns them as a
 * PositionFilterModel result. The previous model arrives in the "bean" extra. Its interviewers are
 * shown at once, but its hire type is re-checked only after the presenter's employee_type
 * dictionary reply fills the chip grid. Interviewers are chosen in a separate person picker, whose
 * choice comes back as a SELECT_PERSON EventBus event. Each path that refills the interviewer list
 * appends a blank entry last, which acts as the add cell, so code that reads or edits that list
 * must keep or strip it.
 */
package com.brarerix.hrm.recruitment_management.position.filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.hrm.recruitment_management.position.PersonAdapter;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PositionFilterActivity extends BaseMVPActivity<PositionFilterContract.View, PositionFilterPresenter>
        implements PositionFilterContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    private ImageView                  mImgDelete;
    private RecyclerView               mRvEmploymentType;
    private RecyclerView               mRvRecruitingDirector;
    private NoDoubleClickTextView      mTvReset;
    private NoDoubleClickTextView      mTvComplete;
    private PositionFilterAdapter      mAdapter;
    private PersonAdapter              mPersonAdapter;
    /**
     * Backing list of mPersonAdapter. The interviewer grid changes by editing this list and then
     * calling notifyDataSetChanged, and its last item is the blank add cell.
     */
    private List<QueryTeamOrgEmpTreeResult> mInterviewerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_filter;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgDelete = (ImageView) findViewById(R.id.img_delete);
        mRvEmploymentType = (RecyclerView) findViewById(R.id.rv_employment_type);
        mRvRecruitingDirector = (RecyclerView) findViewById(R.id.rv_recruiting_director);
        mTvReset = (NoDoubleClickTextView) findViewById(R.id.tv_reset);
        mTvComplete = (NoDoubleClickTextView) findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        // Registration lets getReceiver take the person picker's SELECT_PERSON reply.
        EventBus.getDefault().register(this);
        initAdapter();
        // Needs mPersonAdapter from initAdapter, hence the order. It inserts the previous
        // interviewers ahead of the add cell.
        fillDefaultData();
        // The reply lands in requestDiceSuccess, which then re-checks the hire type from the
        // incoming model.
        mPresenter.requestDice("employee_type");
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mPersonAdapter.setOnItemClickListener(this);
        mPersonAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //关闭页面
        if (v.getId() == mImgDelete.getId()) {
            finish();
            return;
        }

        //重置
        if (v.getId() == mTvReset.getId()) {
            resetAllData();
            return;
        }

        //完成
        if (v.getId() == mTvComplete.getId()) {
            complete();
            return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //选择用工形式
        if (adapter == mAdapter) {
            // Single choice: tapping an unchecked chip clears all others and checks it, and
            // tapping the checked one unchecks it. After this tap at most one chip is checked.
            List<DicVO> data    = mAdapter.getData();
            DicVO       current = data.get(position);
            if (!current.isChecked()) {
                //清空其他
                for (DicVO dicVO : data) {
                    dicVO.setChecked(false);
                }
                //选中当前
                current.setChecked(true);
            } else {
                current.setChecked(false);
            }
            mAdapter.notifyDataSetChanged();
            return;
        }

        if (adapter == mPersonAdapter) {
            // The last cell is the blank add entry; any other cell is a real interviewer.
            if (position == mPersonAdapter.getData().size() - 1) {
                //添加
                ArrayList<String> ids = new ArrayList<>();
                // Collects the user ids already listed. The blank add entry has no user id, so the
                // null check skips it.
                for (QueryTeamOrgEmpTreeResult resultNewOrgEmpsListBean : mInterviewerList) {
                    if (resultNewOrgEmpsListBean.getUserId() != null) {
                        ids.add(String.valueOf(resultNewOrgEmpsListBean.getUserId()));
                    }
                }

                // The final argument 0 is the request code that getReceiver checks to route the
                // picked people into the interviewer list.
                BaseUtils.selectPersons(this, "选择面试官", SharedUtils.getCompanyId(),
                        3, ids, 0);
            } else {
                //查看详情
                BaseUtils.jump2SingleChatUserInfoActivity(this,
                        mPersonAdapter.getData().get(position).getUserId() + "");
            }

            return;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mPersonAdapter) {
            //删除
            if (view.getId() == R.id.iv_file_delete) {
                // Removes the tapped entry from mInterviewerList itself, since that list is the
                // adapter's data.
                mPersonAdapter.remove(position);
                return;
            }
        }
    }

    /**
     * Hire types go in a 3-column grid that starts empty until the dictionary arrives.
     * Interviewers go in a 5-column grid backed by mInterviewerList, with a blank entry appended
     * as the add cell.
     */
    private void initAdapter() {
        //初始化
        mAdapter = new PositionFilterAdapter();
        mRvEmploymentType.setLayoutManager(new GridLayoutManager(this, 3));
        mRvEmploymentType.setAdapter(mAdapter);
        mAdapter.setNewData(new ArrayList<>());

        mPersonAdapter = new PersonAdapter();
        mRvRecruitingDirector.setLayoutManager(new GridLayoutManager(this, 5));
        mRvRecruitingDirector.setAdapter(mPersonAdapter);
        mPersonAdapter.setNewData(mInterviewerList);
        mPersonAdapter.addData(new QueryTeamOrgEmpTreeResult());
    }

    /**
     * Unchecks every hire type and empties the interviewer list down to a fresh blank add cell.
     * The screen stays open until the user completes.
     */
    private void resetAllData() {
        for (DicVO datum : mAdapter.getData()) {
            datum.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        mInterviewerList.clear();
        mInterviewerList.add(new QueryTeamOrgEmpTreeResult());
        mPersonAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the result model from the current selection and returns it with RESULT_OK.
     */
    private void complete() {
        PositionFilterModel model = new PositionFilterModel();

        //拼接用工形式
        String titleHire = "";
        // Only checked chips with a code count. Each one sets hireTypeId, so if several are
        // checked the last one's code wins. Each also appends its name and a 、 separator, e.g. a
        // checked chip named A gives titleHire "A、".
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            DicVO dataBean = mAdapter.getData().get(i);
            if (TextUtils.isEmpty(dataBean.getDataCode()) || !dataBean.isChecked()) {
                continue;
            }
            model.setHireTypeId(dataBean.getDataCode());
            titleHire += (dataBean.getDataName() + "、");
        }

        //拼接负责人
        mPersonAdapter.getData().remove(mPersonAdapter.getData().size() - 1);
        // After dropping the blank add cell just above, the remaining entries are the real
        // interviewers handed to the model.
        model.setInterviewerIdList(mPersonAdapter.getData());
        String       titlePerson = "";
        List<String> chargeList  = new ArrayList<>();
        List<String> nameList    = new ArrayList<>();
        // User ids go to chargeList and non-empty names go to nameList. An entry missing one of
        // them is skipped for that list only.
        if (CollectionUtils.isNotEmpty(mPersonAdapter.getData())) {
            for (int i = 0; i < mPersonAdapter.getData().size(); i++) {
                if (mPersonAdapter.getData().get(i).getUserId() != null) {
                    chargeList.add(mPersonAdapter.getData().get(i).getUserId() + "");
                }
                if (!TextUtils.isEmpty(mPersonAdapter.getData().get(i).getUserName())) {
                    nameList.add(mPersonAdapter.getData().get(i).getUserName());
                }
            }
        }
        model.setChargeList(chargeList);
        // Example: names X and Y give "X等2人负责的职务、", a single name X gives "X负责的职务、", and no names
        // leave titlePerson empty.
        if (CollectionUtils.isNotEmpty(nameList)) {
            if (nameList.size() > 1) {
                titlePerson += (nameList.get(0) + "等" + nameList.size() + "人负责的职务、");
            } else if (nameList.size() == 1) {
                titlePerson += (nameList.get(0) + "负责的职务、");
            }
        }

        if (TextUtils.isEmpty(titleHire)) {
            titleHire = "";
        }
        if (TextUtils.isEmpty(titlePerson)) {
            titlePerson = "";
        }
        String title = titleHire + titlePerson;
        // A non-empty joined title always ends in 、, so the model title drops the last character:
        // "A、X负责的职务、" becomes "A、X负责的职务".
        if (!TextUtils.isEmpty(title)) {
            model.setTitle(title.substring(0, title.length() - 1));
        } else {
            model.setTitle("");
        }
        Intent intent = new Intent();
        // The "title" extra carries the joined string with its trailing 、, while the model under
        // "bean" carries the trimmed title.
        intent.putExtra("title", title);
        intent.putExtra("bean", model);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Expects a model under "bean". Its interviewers are inserted at index 0, ahead of the blank
     * add cell appended in initAdapter.
     */
    private void fillDefaultData() {
        PositionFilterModel model = (PositionFilterModel) getIntent().getSerializableExtra("bean");
        if (CollectionUtils.isNotEmpty(model.getInterviewerIdList())) {
            mPersonAdapter.addData(0, model.getInterviewerIdList());
        }
    }

    /**
     * Checks every chip whose code equals the incoming hire type. It runs from requestDiceSuccess,
     * once the chips exist.
     */
    private void fillEmploymentForm() {
        PositionFilterModel model = (PositionFilterModel) getIntent().getSerializableExtra("bean");
        for (DicVO datum : mAdapter.getData()) {
            if (TextUtils.equals(model.getHireTypeId(), datum.getDataCode())) {
                datum.setChecked(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDiceSuccess(List<DicVO> data, String dataTypeCode) {
        if (data == null) {
            return;
        }

        //用工形式
        if (TextUtils.equals(dataTypeCode, "employee_type")) {
            mAdapter.setNewData(data);
            if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                fillEmploymentForm();
            }
            return;
        }
    }

    /**
     * Runs on the main thread, so the grid is refreshed directly. Other event types and request
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode eventBusMode) {
        if (eventBusMode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }

        ArrayList<QueryTeamOrgEmpTreeResult> list =
                (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();

        if (eventBusMode.getRequestCode() == 0) {
            //面试官、负责人
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            mInterviewerList.clear();
            mInterviewerList.addAll(list);
            mInterviewerList.add(new QueryTeamOrgEmpTreeResult());
            mPersonAdapter.notifyDataSetChanged();
        }
    }
}
