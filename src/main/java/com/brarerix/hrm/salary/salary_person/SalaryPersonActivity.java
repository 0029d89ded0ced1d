/*
 * Drives a screen for creating or editing one salary run: the user picks a month, enters a name
 * and chooses a salary group, and the screen lists the group's members fetched from the server.
 * The "id" intent extra selects the mode: when it is present, requestDetail preloads the saved
 * record, and when it is absent the form starts blank. Choosing a group through
 * ChooseGroupActivity (request code 0) replaces the group row and asks the presenter for that
 * group's members. Each member response rebuilds both mPersonData and mSalaryIdList, and commit
 * sends that id list. On success the screen posts a SALARY_HOME_REFRESH event, returns the salary
 * id as its result and closes.
 */
package com.brarerix.hrm.salary.salary_person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.choose_group.ChooseGroupActivity;
import com.brarerix.hrm.salary.model.SalaryGroupBean;
import com.brarerix.hrm.salary.model.SalaryPersonBean;
import com.brarerix.hrm.salary.model.request.AddSalaryDTO;
import com.brarerix.hrm.salary.model.request.EditSalaryDTO;
import com.brarerix.hrm.salary.model.result.SalaryDetailVO;
import com.brarerix.hrm.salary.model.result.SalaryPersonDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class SalaryPersonActivity extends BaseMVPActivity<SalaryPersonContract.View, SalaryPersonPresenter>
        implements SalaryPersonContract.View {

    private EditText mEtSearch;
    private RelativeLayout mLayoutSearchDel;
    private TextView mTvDate;
    private EditText mEtSalaryName;
    private TextView mTvTotalNumber;
    private TextView mTvLeftNumber;
    private RecyclerView mRecyclerViewGroup;
    private RecyclerView mRecyclerViewPerson;
    private Button mBtnConfirm;
    private TextView mTVGroupDate;
    private SalaryPersonGroupAdapter mGroupAdapter;
    /**
     * Backs the group list. setGroupData keeps it to the chosen group plus one trailing blank
     * bean, and the blank bean renders as the "add group" row.
     */
    private List<SalaryGroupBean> mGroupData = new ArrayList<>();
    private SalaryPersonAdapter mPersonAdapter;
    /**
     * Filled in place instead of being replaced, so the adapter that received this list in
     * initPersonAdapter sees each refresh.
     */
    private List<SalaryPersonBean> mPersonData = new ArrayList<>();

    private String mSalaryId;   // 薪资的id，编辑时候传id
    private String mGroupId;    // 组id
    /**
     * Reassigned in initPersonData and refilled in setPersonData from the userIds of the shown
     * members. addSalary and editSalary send it as the calculated-user list.
     */
    private List<String> mSalaryIdList = new ArrayList<>();     // 人员id集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_person;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLayoutSearchDel = findViewById(R.id.rl_search_del);
        mTvDate = findViewById(R.id.tv_date);
        mEtSalaryName = findViewById(R.id.et_salary_name);
        mTvTotalNumber = findViewById(R.id.tv_total_number);
        mTvLeftNumber = findViewById(R.id.tv_left_number);
        mRecyclerViewGroup = findViewById(R.id.recycler_view_group);
        mRecyclerViewPerson = findViewById(R.id.recycler_view_person);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mTVGroupDate = findViewById(R.id.tv_group_date);
    }

    @Override
    protected void initData() {
        // getIntentData must run first because requestDetail reads mSalaryId. The adapters must
        // exist before a detail response tries to fill them.
        getIntentData();
        initGroupAdapter();
        initPersonAdapter();
        requestDetail();
    }

    private void getIntentData() {
        mSalaryId = getIntent().getStringExtra("id");
    }

    private void initGroupAdapter() {
        mGroupData = new ArrayList<>();
        // The group name is empty, so SalaryPersonGroupAdapter shows this bean as the "add group"
        // button row.
        mGroupData.add(new SalaryGroupBean());
        mRecyclerViewGroup.setLayoutManager(new LinearLayoutManager(this));
        mGroupAdapter = new SalaryPersonGroupAdapter();
        mRecyclerViewGroup.setAdapter(mGroupAdapter);
        mGroupAdapter.setNewData(mGroupData);
    }

    private void initPersonAdapter() {
        mPersonData = new ArrayList<>();
        mRecyclerViewPerson.setLayoutManager(new LinearLayoutManager(this));
        mPersonAdapter = new SalaryPersonAdapter();
        mRecyclerViewPerson.setAdapter(mPersonAdapter);
        mPersonAdapter.setNewData(mPersonData);
    }

    @Override
    protected void initListener() {
        // 搜索
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the search box holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    mLayoutSearchDel.setVisibility(View.GONE);
                } else {
                    mLayoutSearchDel.setVisibility(View.VISIBLE);
                }
            }
        });
        // 清除搜索
        mLayoutSearchDel.setOnClickListener(v ->
                mEtSearch.setText(""));
        // 选择时间
        mTvDate.setOnClickListener(v ->
                DateSelectUtils.selectDate(this, true, "选择算薪月份", "yyyy-MM", date ->
                        mTvDate.setText(date)));
        // 添加、删除薪资组
        mGroupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Passes the current mGroupId, which may be empty, to the chooser. The result comes
            // back in onActivityResult under request code 0.
            if (view.getId() == R.id.tv_add_group) {
                Intent intent = new Intent(this, ChooseGroupActivity.class);
                intent.putExtra("id", mGroupId);
                startActivityForResult(intent, 0);
            } else if (view.getId() == R.id.iv_del) {
                // Clearing mGroupId makes commit stop at the "choose group" toast until a new
                // group is picked. The member list and both counters are reset to zero, and the
                // left-count label is hidden.
                mGroupAdapter.remove(position);
                mGroupId = "";
                mPersonData.clear();
                mPersonAdapter.notifyDataSetChanged();
                mTvTotalNumber.setText("全部0人");
                mTvLeftNumber.setText("还有0人未参与算薪，不要遗漏哦");
                mTvLeftNumber.setVisibility(View.GONE);
            }
        });
        // 点击查看个人信息
        mPersonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_user_header) {
                // Opens the profile of the user on the tapped row, looked up by position in the
                // adapter's data.
                BaseUtils.jump2SingleChatUserInfoActivity(this, mPersonAdapter.getData().get(position).getUserId());
            }
        });
        // 提交
        mBtnConfirm.setOnClickListener(v ->
                commit());
        // 选择薪资组
        mTVGroupDate.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChooseGroupActivity.class);
            intent.putExtra("id", mGroupId);
            startActivityForResult(intent, 0);
        });
    }

    private void commit() {
        // The month, then the name, then the group are checked in that order. The first empty one
        // shows its toast and returns, so only one message appears per tap.
        if (TextUtils.isEmpty(mTvDate.getText())) {
            ToastUtils.show("请选择薪资月份");
            return;
        }

        if (TextUtils.isEmpty(mEtSalaryName.getText().toString())) {
            ToastUtils.show("请输入薪资名称");
            return;
        }

        if (TextUtils.isEmpty(mGroupId)) {
            ToastUtils.show("请选择薪资组");
            return;
        }

        // With no salary id the run is created; otherwise the existing run with that id is
        // updated.
        if (TextUtils.isEmpty(mSalaryId)) {
            addSalary();
        } else {
            editSalary();
        }
    }

    /**
     * 获取详情
     */
    private void requestDetail() {
        // Runs only in edit mode; a new salary keeps the blank form.
        if (!TextUtils.isEmpty(mSalaryId)) {
            mPresenter.requestDetail(mSalaryId);
        }
    }

    @Override
    public void requestDetailSuccess(SalaryDetailVO vo) {
        // Resetting first means a repeated response replaces the list instead of appending to it.
        initPersonData();
        if (null != vo) {
            mTvDate.setText(vo.getCalMonth());
            mEtSalaryName.setText(vo.getSalaryName());

            // Only the month and name are filled when the response has no salary group. In that
            // case the group row, mGroupId and the members keep their earlier values.
            if (null != vo.getSalaryGroup()) {
                mTVGroupDate.setText(vo.getSalaryGroup().getSalaryGroupName());
                // The id comes from the record's salaryGroupId field, not from the nested group
                // bean.
                mGroupId = vo.getSalaryGroupId();

                if (null != vo.getSalaryGroup()) {
                    setGroupData(vo.getSalaryGroup());
                }

                setPersonData(vo.getNotCalSalaryNum(), vo.getUserList());
            }
        }

        // Also runs when vo is null, so the total label then shows the cleared count, "全部0人".
        notifyDataSetChanged();
    }

    /**
     * 获取薪资组人员信息
     * @param vo
     */
    @Override
    public void requestPersonDataSuccess(SalaryPersonDataVO vo) {
        initPersonData();
        if (null != vo) {
            setPersonData(vo.getNotCalSalaryNum(), vo.getUserList());
        }

        notifyDataSetChanged();
    }

    private void initPersonData() {
        mPersonData.clear();
        // A fresh list is used rather than clear(), so any list already handed to an earlier
        // request body is not emptied.
        mSalaryIdList = new ArrayList<>();
        mTvLeftNumber.setVisibility(View.GONE);
    }

    /**
     * 显示薪资组下员工算薪人员信息
     * @param notCalSalaryNum   未参与算薪人数
     * @param userList          员工信息
     */
    private void setPersonData(int notCalSalaryNum, List<SalaryPersonBean> userList) {
        // For example, a value of 3 produces "还有3人未参与算薪，不要遗漏哦" and makes the label visible. A
        // value of 0 leaves it hidden from initPersonData.
        mTvLeftNumber.setText("还有" + notCalSalaryNum + "人未参与算薪，不要遗漏哦");
        if (0 != notCalSalaryNum) {
            mTvLeftNumber.setVisibility(View.VISIBLE);
        }
        if (CollectionUtils.isNotEmpty(userList)) {
            mPersonData.addAll(userList);
            // Walks all of mPersonData, not only userList. This matches the shown rows one to one
            // only because every caller runs initPersonData first.
            for (SalaryPersonBean bean : mPersonData) {
                mSalaryIdList.add(bean.getUserId());
            }
        }
    }

    private void notifyDataSetChanged() {
        // For example, 5 loaded members give "全部5人".
        mTvTotalNumber.setText("全部" + mPersonData.size() + "人");
        mPersonAdapter.notifyDataSetChanged();
    }

    private void setGroupData(SalaryGroupBean bean) {
        // Leaves exactly two rows: the chosen group first, then a blank bean that renders as the
        // add row.
        mGroupData.clear();
        mGroupData.add(bean);
        mGroupData.add(new SalaryGroupBean());
        mGroupAdapter.notifyDataSetChanged();
    }

    private void addSalary() {
        AddSalaryDTO body = new AddSalaryDTO();
        body.setCalMonth(mTvDate.getText().toString());
        body.setSalaryName(mEtSalaryName.getText().toString());
        body.setSalaryGroupId(mGroupId);
        // Sends the ids from the most recent member load. An empty list is sent if no members were
        // returned.
        body.setCalSalaryUserIdList(mSalaryIdList);
        mPresenter.addSalary(body);
    }

    @Override
    public void addSalarySuccess(String salaryId) {
        resultFinish(salaryId);
    }

    private void editSalary() {
        EditSalaryDTO body = new EditSalaryDTO();
        body.setId(mSalaryId);
        body.setCalMonth(mTvDate.getText().toString());
        body.setSalaryName(mEtSalaryName.getText().toString());
        body.setSalaryGroupId(mGroupId);
        body.setCalSalaryUserIdList(mSalaryIdList);
        mPresenter.editSalary(body);
    }

    @Override
    public void editSalarySuccess() {
        resultFinish(mSalaryId);
    }

    /**
     * The home refresh event is posted first, then the result intent carries the id, and then the
     * screen closes. On add the id is the one returned by the server; on edit it is the existing
     * id.
     */
    private void resultFinish(String id) {
        refreshSalaryHome();
        Intent data = new Intent();
        data.putExtra("id", id);
        setResult(RESULT_OK, data);
        finish();
    }

    private void refreshSalaryHome() {
        // Any subscriber on the default EventBus that listens for SALARY_HOME_REFRESH receives
        // this event.
        EventBusMode<String> mode = new EventBusMode<>(EventBusType.SALARY_HOME_REFRESH);
        EventBus.getDefault().post(mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the group and the members unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The chooser returns the group as "id" and "name" extras.
                    mGroupId = data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    mGroupData.clear();
                    SalaryGroupBean bean = new SalaryGroupBean();
                    bean.setId(mGroupId);
                    bean.setSalaryGroupName(name);
                    // setGroupData rebuilds the list as the chosen group plus the add row.
                    setGroupData(bean);
                    mTVGroupDate.setText(name);
                    // The old group's members are cleared and "全部0人" is shown before the request,
                    // so nothing stale is shown or submitted while the response is pending.
                    initPersonData();
                    notifyDataSetChanged();
                    // Members are filled in when requestPersonDataSuccess arrives.
                    mPresenter.requestPersonData(mGroupId);
                    break;
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "算薪人员";
    }
}
