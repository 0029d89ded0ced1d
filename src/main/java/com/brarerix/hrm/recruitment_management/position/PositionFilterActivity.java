/*
 * Builds a filter screen whose mode comes from the "flag" extra (1, 2 or 3) and whose result is an
 * InterviewDTO posted on EventBus before the screen closes. initData asks the presenter for data:
 * dictionary entries for flags 1 and 2, a hire-form list for flag 3. The callbacks fill the shared
 * PositionFilterVO groups, and setDataList or setForm hands them to positionFilterAdapter. A
 * member list (info/personAdapter) is filled from a previous result or from the person picker,
 * whose choice comes back through getEventBusData. The complete button reads the selected item of
 * each group, the members and the dates, and builds the DTO together with a readable summary text.
 */
package com.brarerix.hrm.recruitment_management.position;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.InterviewDTO;
import com.brarerix.hrm.model.PageEmployJobVO;
import com.brarerix.hrm.model.PositionFilterVO;
import com.brarerix.hrm.model.SelectPositionVO;
import com.brarerix.hrm.model.StaffContract;
import com.brarerix.hrm.model.recruit.DictVO;
import com.brarerix.hrm.model.recruit.JobVO;
import com.brarerix.hrm.model.recruit.PositionVo;
import com.brarerix.hrm.recruitment_management.position.common.PositionOperation;
import com.brarerix.hrm.recruitment_management.position.common.PositionPresenter;
import com.brarerix.hrm.recruitment_management.position.fragment.PositionListContract;
import com.brarerix.hrm.widget.MaxHeightRecyclerView;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @description 筛选
 **/

public class PositionFilterActivity extends BaseMVPActivity<PositionOperation.View, PositionPresenter> implements PositionOperation.View, PositionListContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These views and textView12/nestedScrollView are shown or hidden per flag in initVisibility.
     */
    LinearLayout ll_end_time;
    View view;
    TextView textView12;
    TextView textView10;
    LinearLayout ll_start_time;
    NestedScrollView nestedScrollView;
    private ImageView mTvName;
    private TextView mTvReset;
    private TextView mTvComplete;

    private RecyclerView mRlPersonList;
    private int typeId;
    private PositionFilterAdapter positionFilterAdapter;
    /**
     * Shared group holders that the callbacks fill. positionFilterVO is the job group, or the
     * hire-form group for flag 3. positionFilterVO1 is interview way or education,
     * positionFilterVO2 is status or sex, and positionFilterVO3 is interview rounds, which only
     * flag 1 uses.
     */
    PositionFilterVO positionFilterVO = new PositionFilterVO();
    PositionFilterVO positionFilterVO1 = new PositionFilterVO();
    PositionFilterVO positionFilterVO2 = new PositionFilterVO();
    PositionFilterVO positionFilterVO3 = new PositionFilterVO();
    private List<DictVO> dictList = new ArrayList<>();
    private List<String> strList = new ArrayList<>();
    private List<QueryTeamOrgEmpTreeResult> info = new ArrayList<>();
    private PersonAdapter personAdapter;
    /**
     * The groups passed to positionFilterAdapter. setDataList and setForm append to it and never
     * clear it.
     */
    private List<PositionFilterVO> list = new ArrayList<>();

    private MaxHeightRecyclerView recyclerView;
    /**
     * For flag 1, isPosition and isDice together gate setDataList: whichever of the job and
     * dictionary callbacks finishes second shows the groups, so the order of the two replies does
     * not matter.
     */
    private boolean isPosition;  // 选择职务
    private boolean isDice;  // 字典接口(面试形式)
    private TextView tvDateBegin;
    private TextView tvDateEnd;
    /**
     * Empty until a date is picked. They go into the DTO as they are, and only the flag 1 reset
     * sets them back to empty.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Previous filter passed in by the caller. It preselects hire form, sex and education, and for
     * flag 3 the members. It is null when the two-argument start was used.
     */
    private InterviewDTO result;

    private int flag = 1; //1是面试反馈，2是候选人查询，3是员工查询
    private String type;
    private String hireTypeId;
    private String sexId;
    private String educationId;

    /**
     * Sends no "result" extra, so getBundle leaves result null and nothing is preselected.
     */
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, PositionFilterActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * InterviewDTO goes in as a Serializable extra, which getBundle reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, int flag, InterviewDTO result) {
        Intent intent = new Intent(context, PositionFilterActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    public void getBundle() {
        // When the extra is missing, flag falls back to 1.
        flag = getIntent().getIntExtra("flag", 1);
        result = (InterviewDTO) getIntent().getSerializableExtra("result");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_position_manager_filter_layout;
    }

    @Override
    protected String setTopBarTitle() {
        return "筛选";
    }

    @Override
    protected void initView() {
        // The close icon only finishes the screen, so nothing is posted and the caller keeps its
        // current filter.
        getTopbarView()
                .hideLeftIcon()
                .rightIcon(R.drawable.ic_close)
                .rightIcon(v -> {
                    finish();
                });
        ll_end_time = findViewById(R.id.ll_end_time);
        view = findViewById(R.id.view);
        textView12 = findViewById(R.id.textView12);
        textView10 = findViewById(R.id.textView10);
        ll_start_time = findViewById(R.id.ll_start_time);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        mTvName = findViewById(R.id.tv_name);
        mTvReset = findViewById(R.id.oa_activity_announce_select_reset);
        mTvComplete = findViewById(R.id.oa_activity_announce_select_complete);
        mRlPersonList = findViewById(R.id.rl_person_list);
        recyclerView = findViewById(R.id.recyclerView);
        tvDateBegin = findViewById(R.id.tv_dateBegin);
        tvDateEnd = findViewById(R.id.tv_dateEnd);
        // Nested scrolling is turned off so that the member list moves with its enclosing scroll
        // container.
        mRlPersonList.setNestedScrollingEnabled(false);

        initVisibility();
    }

    /**
     * Flag 1 keeps the layout as inflated. Flag 2 hides all six views. Flag 3 shows textView12 and
     * nestedScrollView and hides the four date-row views.
     */
    private void initVisibility() {
        if (flag == 2) {
            textView12.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
            textView10.setVisibility(View.GONE);
            ll_start_time.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            ll_end_time.setVisibility(View.GONE);
        } else if (flag == 3) {
            textView12.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.VISIBLE);
            textView10.setVisibility(View.GONE);
            ll_start_time.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            ll_end_time.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Flags 1 and 2 both take their groups from the dictionary reply (requestDiceSuccess).
        // Flag 3 takes its single group from setForm. Any other flag requests nothing.
        if (flag == 1) {
            mPresenter.requestDice(new Object());
        } else if (flag == 2) {
            mPresenter.requestDice(new Object());
        } else if (flag == 3) {
            mPresenter.getForm();
        }
        // Registration is needed for person-picker results to reach getEventBusData.
        EventBus.getDefault().register(this);
        if (result != null) {
            hireTypeId = result.getHireTypeId();
            sexId = result.getSexId();
            educationId = result.getEducation();
        }
        // The preselected ids are null when no previous result was passed.
        positionFilterAdapter = new PositionFilterAdapter(hireTypeId, sexId, educationId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(positionFilterAdapter);

        // Flag 3 with previous members copies only those members, with no blank row appended. Flag
        // 3 with a result but no members gets one blank row. Flag 3 without a result leaves info
        // empty. Flags 1 and 2 always start with one blank row, which onItemClick treats as the
        // add entry because it is last.
        if (flag == 3) {
            if (result != null) {
                if (CollectionUtils.isNotEmpty(result.getCharges())) {
                    info.addAll(result.getCharges());
                } else {
                    info.add(new QueryTeamOrgEmpTreeResult());
                }
            }
        } else {
            info.add(new QueryTeamOrgEmpTreeResult());
        }
        //添加
        personAdapter = new PersonAdapter(info);
        mRlPersonList.setAdapter(personAdapter);
    }

    @Override
    protected void initListener() {
        // personAdapter is created in initData, so this relies on initData having run first.
        mTvName.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        tvDateBegin.setOnClickListener(this);
        tvDateEnd.setOnClickListener(this);
        personAdapter.setOnItemClickListener(this);
        personAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_name) {
            closeKeyboard();
            // The picked members come back as a SELECT_PERSON event handled in getEventBusData.
            BaseUtils.selectPersons(this, "选择成员", SharedUtils.getCompanyId(), 3,
                    new ArrayList<String>(), 2);
        } else if (v.getId() == R.id.oa_activity_announce_select_reset) {  // 重置
            // Reset clears each group's selection and the preselected ids. The ids are cleared
            // inside the loop, so when the adapter has no groups they keep their old values.
            for (int i = 0; i < positionFilterAdapter.getData().size(); i++) {
                positionFilterAdapter.getData().get(i).setSeclect(null);
                hireTypeId = null;
                sexId = null;
                educationId = null;
                positionFilterAdapter.reset(hireTypeId, sexId, educationId);
            }
            positionFilterAdapter.notifyDataSetChanged();

            // Flag 1 also clears the dates and the members. Flag 3 clears only the members. Flag 2
            // resets only the groups. The members become a single blank row.
            if (flag == 1) {
                beginTime = "";
                endTime = "";
                tvDateBegin.setText("");
                tvDateEnd.setText("");

                info.clear();
                info.add(new QueryTeamOrgEmpTreeResult());
                if (personAdapter != null) {
                    personAdapter.setNewData(info);
                }
            } else if (flag == 3) {
                info.clear();
                info.add(new QueryTeamOrgEmpTreeResult());
                if (personAdapter != null) {
                    personAdapter.setNewData(info);
                }
            }
        } else if (v.getId() == R.id.oa_activity_announce_select_complete) { // 完成
            // Complete: every selected group item, every member and both dates go into a fresh DTO
            // that carries the flag, so receivers can tell the modes apart.
            InterviewDTO dto = new InterviewDTO();
            dto.setFlag(flag);
            dto.setTimeBegin(beginTime);
            dto.setTimeEnd(endTime);
            String text = "";
            // Groups are matched by their displayed name. Each selected item's name is added to
            // the summary text followed by "、".
            for (int i = 0; i < positionFilterAdapter.getData().size(); i++) {
                if (positionFilterAdapter.getData().get(i).getSeclect() != null) {
                    text = text + positionFilterAdapter.getData().get(i).getSeclect().getName() + "、";
                    if (TextUtils.equals("选择职务", positionFilterAdapter.getData().get(i).getName())) {
                        dto.setJobId(positionFilterAdapter.getData().get(i).getSeclect().getId() + "");
                    } else if (TextUtils.equals("面试方式", positionFilterAdapter.getData().get(i).getName())) {
                        dto.setInterviewModelId(positionFilterAdapter.getData().get(i).getSeclect().getId());
                    } else if (TextUtils.equals("面试轮次", positionFilterAdapter.getData().get(i).getName())) {
                        dto.setInterviewRoundsId(positionFilterAdapter.getData().get(i).getSeclect().getId());
                    } else if (TextUtils.equals("选择状态", positionFilterAdapter.getData().get(i).getName())) {
                        // Status uses parentId because the status items built in
                        // requestDiceSuccess carry their code ("0", "1" or "2") there and have no
                        // id.
                        dto.setStatus(positionFilterAdapter.getData().get(i).getSeclect().getParentId());
                    } else if (TextUtils.equals("选择学历", positionFilterAdapter.getData().get(i).getName())) {
                        // Education is sent by name, not by id.
                        dto.setEducation(positionFilterAdapter.getData().get(i).getSeclect().getName() + "");
                    } else if (TextUtils.equals("选择性别", positionFilterAdapter.getData().get(i).getName())) {
                        dto.setSexId(positionFilterAdapter.getData().get(i).getSeclect().getId() + "");
                    } else if (TextUtils.equals("聘用形式", positionFilterAdapter.getData().get(i).getName())) {
                        dto.setHireTypeId(positionFilterAdapter.getData().get(i).getSeclect().getId() + "");
                    }
                }
            }
            if (personAdapter != null && personAdapter.getData().size() > 0) {
                List<String> id = new ArrayList<>();
                List<String> mMember = new ArrayList<>();
                List<QueryTeamOrgEmpTreeResult> mCharges = new ArrayList<>();
                String idsStr = "";
                // Every row goes into mCharges, including rows with no userId. Only rows with a
                // userId go into idsStr and the id list.
                for (int j = 0; j < personAdapter.getData().size(); j++) {
                    if (personAdapter.getData().get(j).getUserId() != null) {
                        idsStr = idsStr + personAdapter.getData().get(j).getUserId() + ",";
                        id.add(personAdapter.getData().get(j).getUserId() + "");
                    }
                    if (!TextUtils.isEmpty(personAdapter.getData().get(j).getUserName())) {
                        mMember.add(personAdapter.getData().get(j).getUserName());
                    }

                    mCharges.add(personAdapter.getData().get(j));
                }
                // Each row with a userId adds a trailing comma, so idsStr is non-empty whenever
                // there is at least one such row. For example, "12,34," becomes "12,34".
                if (!TextUtils.isEmpty(idsStr)) {
                    dto.setIds(idsStr.substring(0, idsStr.length() - 1));
                }
                // chargeIds and charges are set only when at least one member has a userId. In
                // that case charges also holds any blank rows, since every row goes into mCharges.
                if (id.size() > 0) {
                    dto.setChargeIds(id);
                    dto.setCharges(mCharges);
                }
                // Example: three named members A, B and C add "A等3人负责的职务、". A single member A adds
                // "A负责的职务、".
                if (CollectionUtils.isNotEmpty(mMember)) {
                    if (mMember.size() > 1) {
                        text = text + mMember.get(0) + "等" + mMember.size() + "人负责的职务、";
                    } else if (mMember.size() == 1) {
                        text = text + mMember.get(0) + "负责的职务、";
                    }
                }
            }
            // The last "、" is dropped. For example, "本科、男、" becomes "本科、男". With nothing selected,
            // the text is empty.
            if (!TextUtils.isEmpty(text)) {
                dto.setText(text.substring(0, text.length() - 1));
            } else {
                dto.setText("");
            }
            // The posted DTO is the screen's only output, and finish follows right away.
            EventBus.getDefault().post(dto);
            finish();

        } else if (v.getId() == R.id.tv_dateBegin) {
            closeKeyboard();
            // The picked date arrives formatted as yyyy-MM-dd. Nothing checks that the start date
            // is not after the end date.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd",
                    new DateSelectUtils.OnSelectDateListener() {
                        @Override
                        public void onSelect(String date) {
                            beginTime = date;
                            tvDateBegin.setText(date);
                        }
                    });
        } else if (v.getId() == R.id.tv_dateEnd) {
            closeKeyboard();
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd",
                    new DateSelectUtils.OnSelectDateListener() {
                        @Override
                        public void onSelect(String date) {
                            endTime = date;
                            tvDateEnd.setText(date);
                        }
                    });
        }
    }


    @Override
    public void requestAddSuccess(StaffContract data) {

    }

    @Override
    public void requestOverSuccess(StaffContract data) {

    }

    @Override
    public void requestReNewSuccess(StaffContract data) {

    }

    @Override
    public void requestPositionListSuccess(boolean isLoadMore, SelectPositionVO data) {

    }

    @Override
    public void requestListSuccess(List<PositionVo> list) {
        // Turns each PositionVo into a DictVO (name and id) for the job group, marks the jobs as
        // loaded, and shows the groups once the dictionary has also arrived.
        if (list == null) return;
        List<DictVO> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DictVO dictVO = new DictVO();
            dictVO.setName(list.get(i).getName());
            dictVO.setId(list.get(i).getId());
            list1.add(dictVO);
        }
        positionFilterVO.setList(list1);
        positionFilterVO.setName("选择职务");
        isPosition = true;
        if (isDice) {
            setDataList();
        }
    }

    @Override
    public void requestDiceSuccess(List<DictVO> data) {
        if (data == null) return;
        List<DictVO> list1 = new ArrayList<>();// 面试形式
        List<DictVO> list2 = new ArrayList<>();// 面试轮次
        List<DictVO> list3 = new ArrayList<>();// 选择状态
        String _id = "";
        String id = "";
        // Entries are scanned in order. _id and id are set only when the named parent entry is
        // reached, so a child counts only if it comes after its parent. Before that, both are ""
        // and match entries whose parentId is "".
        for (DictVO dictVO : data) {
            if (flag == 1) {
                if (dictVO.getName().equals("面试形式")) {
                    _id = dictVO.getSequenceNo();
                }
                if (dictVO.getParentId().equals(_id)) {
                    list1.add(dictVO);
                }
                if (dictVO.getName().equals("面试轮次")) {
                    id = dictVO.getSequenceNo();
                }
                if (dictVO.getParentId().equals(id)) {
                    list2.add(dictVO);
                }
            } else if (flag == 2) {
                if (dictVO.getName().equals("学历信息")) {
                    _id = dictVO.getSequenceNo();
                }
                if (TextUtils.equals(dictVO.getParentId(), _id)) {
                    list1.add(dictVO);
                }
            }
        }
        if (flag == 1) {
            positionFilterVO1.setName("面试方式");
            positionFilterVO1.setList(list1);

            // The three status options are built locally, with their codes stored in parentId; the
            // complete handler reads them from there.
            for (int i = 0; i < 3; i++) {
                DictVO dictVO1 = new DictVO();
                if (i == 0) {
                    dictVO1.setName("待面试");
                    dictVO1.setParentId("0");
                } else if (i == 1) {
                    dictVO1.setName("已撤销");
                    dictVO1.setParentId("1");
                } else if (i == 2) {
                    dictVO1.setName("已完成");
                    dictVO1.setParentId("2");
                }
                list3.add(dictVO1);
            }
            positionFilterVO2.setName("选择状态");
            positionFilterVO2.setList(list3);
            positionFilterVO3.setName("面试轮次");
            positionFilterVO3.setList(list2);
        } else if (flag == 2) {
            positionFilterVO1.setName("选择学历");
            positionFilterVO1.setList(list1);

            // The sex options are built locally, with ids "1" and "2".
            for (int i = 0; i < 2; i++) {
                DictVO dictVO1 = new DictVO();
                if (i == 0) {
                    dictVO1.setName("男");
                    dictVO1.setId("1");
                } else if (i == 1) {
                    dictVO1.setName("女");
                    dictVO1.setId("2");
                }
                list3.add(dictVO1);
            }
            positionFilterVO2.setName("选择性别");
            positionFilterVO2.setList(list3);
        }
        isDice = true;
        // Flag 1 also needs the job group, so it waits for isPosition.
        if (flag == 2) {   // 候选人查询条件少 需要请求数据后马上显示
            setDataList();
        } else if (flag == 1 && isPosition) {
            setDataList();
        }
    }


    /**
     * Flag 1 shows job, interview way, status and rounds. Flag 2 shows sex before education. Each
     * call appends to list.
     */
    private void setDataList() {
        if (flag == 1) {
            list.add(positionFilterVO);
            list.add(positionFilterVO1);
            list.add(positionFilterVO2);
            list.add(positionFilterVO3);
        } else if (flag == 2) {
            list.add(positionFilterVO2);
            list.add(positionFilterVO1);
        }
        positionFilterAdapter.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getEventBusData(EventBusMode event) {
        super.getEventBusData(event);
        if (event == null) {
            return;
        }
        if (event.getMode() == null) {
            return;
        }
        if (event.getEventBusType() != EventBusType.SELECT_PERSON) return;
        List<QueryTeamOrgEmpTreeResult> modeList = (List<QueryTeamOrgEmpTreeResult>) event.getMode();
        if (modeList == null) {
            return;
        }
        info.clear();
        info.addAll(modeList);
        info.add(new QueryTeamOrgEmpTreeResult());
        personAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestJobListSuccess(List<JobVO> list) {
        // Same as requestListSuccess, but the numeric JobVO id is turned into a String with
        // String.valueOf.
        if (list == null) return;
        List<DictVO> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DictVO dictVO = new DictVO();
            dictVO.setName(list.get(i).getName());
            dictVO.setId(String.valueOf(list.get(i).getId()));
            list1.add(dictVO);
        }
        positionFilterVO.setList(list1);
        positionFilterVO.setName("选择职务");
        isPosition = true;
        if (isDice) {
            setDataList();
        }
    }

    @Override
    public void setForm(List<DictVO> data) {
        if (data != null) {
            positionFilterVO.setName("聘用形式");
            positionFilterVO.setList(data);
            list.add(positionFilterVO);
            positionFilterAdapter.setNewData(list);
        }
    }

    @Override
    public void requestListSuccess(PageEmployJobVO data) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the last row opens the person picker. Any other row opens the chat user-info
        // screen for that member's userId.
        if (adapter == personAdapter) {
            if (position == adapter.getData().size() - 1) {
                closeKeyboard();
                // The chosen members replace the list in getEventBusData.
                BaseUtils.selectPersons(this, "选择成员", SharedUtils.getCompanyId(), 3,
                        new ArrayList<String>(), 2);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(this, personAdapter.getData().get(position).getUserId() + "");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == personAdapter) {
            // The delete icon removes that row from the adapter's data, which is the same list
            // used as info.
            if (view.getId() == R.id.iv_file_delete) {
                personAdapter.remove(position);
            }
        }
    }
}
