/*
 * Lets the user pick one employee type and a set of departments as a filter, and returns both to
 * the caller. The starting type comes from the "type" extra and the starting departments from the
 * "array" extra. Type tags load asynchronously from the "employee_type" dictionary into a
 * single-select tag layout, while departments show in a list that the organization picker
 * replaces. typeId and info hold the current choice: tag clicks, reset and the picker change them,
 * and the complete button returns them under the same keys with RESULT_OK.
 */
package com.brarerix.hrm.staff_manager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.common.DictContract;
import com.brarerix.hrm.common.DictPresenter;
import com.brarerix.hrm.model.DictVO;
import com.brarerix.hrm.staff_manager.adapter.DepartmentAdapter;
import com.brarerix.hrm.widget.FlowLayout;
import com.brarerix.hrm.widget.TagAdapter;
import com.brarerix.hrm.widget.TagFlowLayout;
import com.brarerix.hrm.widget.TagView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FilterStaffActivity extends BaseMVPActivity<DictContract.View, DictPresenter> implements DictContract.View, View.OnClickListener {
    TagFlowLayout mFlowLayout;
    private ImageView mTvName;
    //重置
    private TextView mTvReset;
    //完成
    private TextView mTvComplete;
    private RecyclerView mRlPersonList;
    /**
     * Id of the selected employee type; 0 means none, which is also the value after deselecting or
     * resetting.
     */
    private int typeId;
    private TagAdapter<String> adapter;
    /**
     * dictList and strList run in parallel: the tag at position i shows strList.get(i) and stands
     * for dictList.get(i).getId().
     */
    private List<DictVO> dictList = new ArrayList<>();
    private List<String> strList = new ArrayList<>();
    //部门
    private DepartmentAdapter departmentAdapter;
    /**
     * Current departments; departmentAdapter holds this same list, so clearing or refilling it in
     * place is what changes the shown rows.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> info = new ArrayList<>();
    //已选择的部门
    private ArrayList<String> mChooseDepartment = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_filter_employee_layout;
    }

    @Override
    protected void initView() {
        getTopbarView().hideLeftIcon();
        getTopbarView().rightIcon(R.drawable.ic_close).rightIcon(v -> finish());
        mFlowLayout = findViewById(R.id.fl_position);
        mTvName = findViewById(R.id.tv_name);
        mTvReset = findViewById(R.id.oa_activity_announce_select_reset);
        mTvComplete = findViewById(R.id.oa_activity_announce_select_complete);
        mRlPersonList = findViewById(R.id.rl_person_list);
        mRlPersonList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, so no tag is preselected.
        typeId = getIntent().getIntExtra("type", 0);
        info = new ArrayList<>();
        // An absent or empty extra leaves info empty.
        if (CollectionUtils.isNotEmpty(getIntent().getParcelableArrayListExtra("array"))) {
            info.addAll(getIntent().getParcelableArrayListExtra("array"));
        }
        // The adapter is built before the dictionary request, so the department list shows before
        // the tags arrive.
        initAdapter();
        // Both lists are rebuilt on each callback; every dictionaryId must be a numeric string,
        // because parseInt throws NumberFormatException otherwise.
        HRMUtils.getByDataTypeCode(getNetTag(), this, "employee_type", typeModels -> {
            dictList = new ArrayList<>();
            strList = new ArrayList<>();
            for (TypeModel typeModel : typeModels) {
                DictVO dictVO = new DictVO();
                dictVO.setId(Integer.parseInt(typeModel.getDictionaryId()));
                dictList.add(dictVO);
                strList.add(typeModel.getDictionaryName());
            }
            final LayoutInflater mInflater = LayoutInflater.from(this);
            adapter = new TagAdapter<String>(strList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.fl_tag, mFlowLayout, false);
                    ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                    // Each tag is a third of 313dp in pixels so that three fit per row; at density
                    // 2.0, 626 px / 3 = 208 px after integer division.
                    int screenWidthPx = DensityUtils.dpToPx(FilterStaffActivity.this, 313.0F);
                    layoutParams.width = screenWidthPx / 3;
                    tv.setLayoutParams(layoutParams);
                    tv.setText(s);
                    return tv;
                }
            };
            // Preselects the first tag whose id equals the incoming typeId; if none matches, no
            // tag is selected.
            for (int i = 0; i < dictList.size(); i++) {
                if (typeId == dictList.get(i).getId()) {
                    adapter.setSelectedList(new int[]{i});
                    break;
                }
            }
            mFlowLayout.setAdapter(adapter);
        });
    }

    private void initAdapter() {
        departmentAdapter = new DepartmentAdapter(info);
        mRlPersonList.setAdapter(departmentAdapter);
        departmentAdapter.setNewData(info);
    }

    @Override
    protected void initListener() {
        mTvName.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        // At most one tag can be checked at a time.
        mFlowLayout.setMaxSelectCount(1);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's checked state decides the value: checked takes the id at that
                // position, and unchecked falls back to 0.
                TagView tag = (TagView) mFlowLayout.getChildAt(position);
                typeId = tag.isChecked() ? dictList.get(position).getId() : 0;
                return true;
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, R.anim.out_to_down);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_name) {
            // The keys are rebuilt from info each time, so the picker starts from the current
            // selection.
            mChooseDepartment = new ArrayList<>();
            for (QueryTeamOrgEmpTreeResult tree1 : info) {
                mChooseDepartment.add(tree1.getKeyIndex());
            }
            JumpToOrganizationManage.selectSingleTeamManyDept(FilterStaffActivity.this, mChooseDepartment, organizations -> {
                // The picker result replaces the contents of the list the adapter already holds,
                // so notifyDataSetChanged is enough to refresh the rows.
                info.clear();
                for (SingleTeamOrganization organization : organizations) {
                    QueryTeamOrgEmpTreeResult tree = new QueryTeamOrgEmpTreeResult();
                    tree.setOrganizationName(organization.getOrganizationName());
                    tree.setOrganizationId(organization.getOrganizationId());
                    tree.setKeyIndex(organization.getKeyIndex());
                    info.add(tree);
                }
                departmentAdapter.notifyDataSetChanged();
            });
        } else if (v.getId() == R.id.oa_activity_announce_select_reset) {
            // Unchecks only the tag whose id matches typeId, found the same way as the
            // preselection in initData.
            for (int i = 0; i < dictList.size(); i++) {
                if (typeId == dictList.get(i).getId()) {
                    TagView tag = (TagView) mFlowLayout.getChildAt(i);
                    mFlowLayout.setChildUnChecked(i, tag);
                    break;
                }
            }
            typeId = 0;
            info.clear();
            departmentAdapter.setNewData(info);
        } else if (v.getId() == R.id.oa_activity_announce_select_complete) {
            ArrayList<String> deptIds = new ArrayList<>();
            for (QueryTeamOrgEmpTreeResult tree : info) {
                deptIds.add("" + tree.getOrganizationId());
            }
            Intent data = new Intent();
            // The keys match those read in initData, so reopening this screen with the returned
            // extras restores the same selection.
            data.putExtra("type", typeId);
            data.putParcelableArrayListExtra("array", info);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "筛选";
    }
}
