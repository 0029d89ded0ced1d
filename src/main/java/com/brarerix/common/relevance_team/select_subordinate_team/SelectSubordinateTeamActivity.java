/*
 * Screen for picking several subordinate teams of one team and returning their ids. initData asks
 * the presenter for the user's teams. setMoreTeamData then finds the team whose first related
 * entry matches companyId, turns its related entries of type 0 into rows and ticks those whose ids
 * came in the "list" extra. Row ticks and the all-select icon update selectNum, which must be set
 * before setSure redraws the confirm button and count label, and checkAllSelect keeps the
 * all-select icon in step. Confirm returns the ticked ids as strings under the same "list" key.
 */
package com.brarerix.common.relevance_team.select_subordinate_team;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.OrganizationInfoBean;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.relevance_team.model.result.RelevanceTeamPart;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择下级单位
 */
public class SelectSubordinateTeamActivity extends BaseMVPActivity<SelectSubordinateTeamContract.View, SelectSubordinateTeamPresenter> implements SelectSubordinateTeamContract.View, View.OnClickListener {

    private ImageView mAllSelectIcon;
    private RecyclerView mRecyclerView;
    private TextView mSelectDept;
    private NoDoubleClickTextView mSure;

    /**
     * Number of rows built by setMoreTeamData, shown as the total on the confirm button.
     */
    private int allNum;
    /**
     * Number of ticked rows, adjusted on each toggle rather than recounted.
     */
    private int selectNum;
    /**
     * True when no row is unticked.
     */
    private boolean isAllSelect;
    private SelectSubordinateTeamAdapter subordinateTeamAdapter;
    /**
     * Ids ticked earlier, compared as strings against each row's team id.
     */
    private ArrayList<String> selectTeamId;
    /**
     * Only the team whose first related entry has this id supplies rows.
     */
    private String companyId;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            selectTeamId = intent.getStringArrayListExtra("list");
            companyId = intent.getStringExtra("teamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_subordinate_team;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_select_subordinate_team);
    }

    @Override
    protected void initView() {
        mAllSelectIcon = findViewById(R.id.activity_select_subordinate_team_allSelectIcon);
        mRecyclerView = findViewById(R.id.activity_select_subordinate_team_recyclerView);
        mSelectDept = findViewById(R.id.activity_select_subordinate_team_select_dept);
        mSure = findViewById(R.id.activity_select_subordinate_team_sure);

        BaseUtils.initRecyclerView(getContext(), mRecyclerView);
        subordinateTeamAdapter = new SelectSubordinateTeamAdapter(R.layout.item_select_subordinate_team, null);
        subordinateTeamAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无下级团队"));
        mRecyclerView.setAdapter(subordinateTeamAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getSubordinateTeam();
    }

    @Override
    protected void initListener() {
        mAllSelectIcon.setOnClickListener(this);
        mSure.setOnClickListener(this);
        subordinateTeamAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_select_subordinate_team_selectIcon) {
                List<RelevanceTeamPart> data = subordinateTeamAdapter.getData();
                RelevanceTeamPart relevanceTeamPart = data.get(position);
                // The count is changed before the flag is flipped so that setSure shows the new
                // number; dropping to 0 greys the confirm button.
                if (relevanceTeamPart.isSelect()) {
                    selectNum--;
                    if (0 == selectNum) {
                        setSure(false);
                    } else {
                        setSure(true);
                    }
                } else {
                    selectNum++;
                    setSure(true);
                }
                relevanceTeamPart.setSelect(!relevanceTeamPart.isSelect());
                subordinateTeamAdapter.notifyItemChanged(position);
                // Re-checking after the flip updates the all-select icon when the last unticked
                // row is ticked or when any row is unticked.
                checkAllSelect(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mAllSelectIcon.getId()) {
            // Uses the state before the click: if all rows are ticked, every row is cleared and
            // selectNum becomes 0; otherwise every row is ticked and selectNum becomes allNum.
            // With no rows the loop does nothing, yet isAllSelect still flips.
            subordinateTeamAdapter.getData().forEach(relevanceTeamPart -> {
                if (isAllSelect) {
                    relevanceTeamPart.setSelect(false);
                    this.selectNum = 0;
                    setSure(false);
                } else {
                    relevanceTeamPart.setSelect(true);
                    this.selectNum = allNum;
                    setSure(true);
                }
            });
            subordinateTeamAdapter.notifyDataSetChanged();
            isAllSelect = !isAllSelect;
            if (isAllSelect) {
                mAllSelectIcon.setImageLevel(1);
            } else {
                mAllSelectIcon.setImageLevel(0);
            }
        } else if (id == mSure.getId()) {
            Intent intent = new Intent();
            List<RelevanceTeamPart> data = subordinateTeamAdapter.getData();
            ArrayList<String> list = new ArrayList<>();
            // Only ticked rows are returned, in list order, each id turned into a string.
            for (RelevanceTeamPart item : data) {
                if (item.isSelect()) {
                    list.add(String.valueOf(item.getTeamId()));
                }
            }
            intent.putStringArrayListExtra("list", list);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void getSubordinateTeamSuccess(List<MyTeamInfoVO> list) {
        // An empty or null answer leaves the list untouched and only greys the confirm button.
        if (CollectionUtils.isEmpty(list)) {
            setSure(false);
            return;
        }
        setMoreTeamData(list);
    }

    private void setMoreTeamData(List<MyTeamInfoVO> list) {
        List<RelevanceTeamPart> relevanceTeamParts = new ArrayList<>();

        for (MyTeamInfoVO teamInfoVO : list) {
            if (teamInfoVO == null) continue;
            List<OrganizationInfoBean> relateTeamList = teamInfoVO.getRelateTeamList();
            if (CollectionUtils.isEmpty(relateTeamList)) continue;
            // A team qualifies only if its first related entry has no relate type, a non-zero id,
            // and an id equal to companyId when compared as text.
            OrganizationInfoBean myTeamRelateTeam = relateTeamList.get(0);
            if (myTeamRelateTeam == null) continue;
            // Example: for companyId "12" with entries {id 12, no type}, {id 30, type 0} and {id
            // 31, type 1}, one row with id 30 is built.
            if (myTeamRelateTeam.getRelateType() != null || myTeamRelateTeam.getId() == 0 || !TextUtils.equals(companyId, String.valueOf(myTeamRelateTeam.getId()))) {
                continue;
            }
            List<OrganizationInfoBean> relateTeamLists = teamInfoVO.getRelateTeamList();

            // Only entries with relate type 0 become rows, so the qualifying first entry, which
            // has no type, is left out; an id of 0 is stored as null.
            for (OrganizationInfoBean organizationInfoBean : relateTeamLists) {
                if (organizationInfoBean.getRelateType() != null && organizationInfoBean.getRelateType() == 0) {
                    RelevanceTeamPart relevanceTeamPart = new RelevanceTeamPart();
                    relevanceTeamPart.setTeamId(organizationInfoBean.getId() == 0 ? null : organizationInfoBean.getId());
                    relevanceTeamPart.setTeamName(organizationInfoBean.getName());
                    relevanceTeamParts.add(relevanceTeamPart);
                }
            }
            // Stops at the first qualifying team, so later teams are not read.
            break;
        }
        allNum = relevanceTeamParts.size();

        // Each earlier id ticks every row whose id matches it as text.
        if (CollectionUtils.isNotEmpty(selectTeamId)) {
            for (String teamId : selectTeamId) {
                relevanceTeamParts.forEach(relevanceTeamPart -> {
                    if (TextUtils.equals(teamId, String.valueOf(relevanceTeamPart.getTeamId()))) {
                        relevanceTeamPart.setSelect(true);
                    }
                });
            }

            // Recounting from the rows means repeated or unmatched earlier ids do not inflate
            // selectNum.
            selectNum = (int) relevanceTeamParts.stream().filter(RelevanceTeamPart::isSelect).count();
            setSure(selectNum > 0);
        } else {
            setSure(false);
        }
        subordinateTeamAdapter.setNewData(relevanceTeamParts);
        // Sets the all-select icon from the new rows.
        checkAllSelect(relevanceTeamParts);
    }

    private void checkAllSelect(List<RelevanceTeamPart> data) {
        // True when no row is unticked; for an empty list anyMatch is false, so this gives true.
        isAllSelect = !data.stream().anyMatch(relevanceTeamPart -> !relevanceTeamPart.isSelect());

        if (isAllSelect) {
            mAllSelectIcon.setImageLevel(1);
        } else {
            mAllSelectIcon.setImageLevel(0);
        }
    }

    /**
     * The ticked state shows selectNum of allNum on the button and in the label, so selectNum must
     * already be updated. The other state shows 0 of allNum and a no-selection label.
     */
    private void setSure(boolean isSelect) {
        if (isSelect) {
            mSure.setBackgroundResource(R.drawable.shape_sure_select4);
            mSure.setText(getString(R.string.common_address_sure_select_num, selectNum, allNum));
            mSure.setTextColor(getResources().getColor(R.color.white));
            mSelectDept.setText(getString(R.string.common_selected_departments_num, selectNum));
            mSelectDept.setTextColor(getResources().getColor(R.color.color328CFF));
        } else {
            mSure.setBackgroundResource(R.drawable.shape_sure_un_select4);
            mSure.setText(getString(R.string.common_address_sure_select_num, 0, allNum));
            mSure.setTextColor(getResources().getColor(R.color.color328CFF));
            mSelectDept.setText(getString(R.string.common_select_no_num));
            mSelectDept.setTextColor(getResources().getColor(R.color.color909399));
        }
    }

}
