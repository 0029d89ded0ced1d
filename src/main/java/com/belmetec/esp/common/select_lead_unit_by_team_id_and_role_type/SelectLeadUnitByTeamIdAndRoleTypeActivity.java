/*
 * Lets the user pick units (departments) of the current company and returns the choice to the
 * caller. The "flag" extra turns on single mode: the confirm button is hidden and a tap returns
 * that bean at once. In multi mode, taps toggle check marks and the confirm button returns the
 * picks as JSON plus a joined name. Earlier picks arrive as "select_id" (single mode) or as a JSON
 * id list under "list" (multi mode). setAdapterData applies them again each time the adapter's
 * data is replaced, whether by the server reply or by the search filter. mAllList holds the full
 * reply so every search filters from it.
 */
package com.belmetec.esp.common.select_lead_unit_by_team_id_and_role_type;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.LeadUnitByTeamIdAndRoleTypeBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择单位（部门）
 */

public class SelectLeadUnitByTeamIdAndRoleTypeActivity extends BaseMVPActivity<SelectLeadUnitByTeamIdAndRoleTypeContract.View, SelectLeadUnitByTeamIdAndRoleTypePresenter> implements SelectLeadUnitByTeamIdAndRoleTypeContract.View{

    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private BaseBottomButton mBtnConfirm;

    private SelectLeadUnitByTeamIdAndRoleTypeAdapter mAdapter;

    // 公司id
    private String mTeamId;
    // 之前选中单位的唯一id
    private String mSelectId;
    // 之前选中单位的唯一id集
    private List<String> mSelectIdList = new ArrayList<>();
    // 选中的bean集
    private final List<LeadUnitByTeamIdAndRoleTypeBean> mSelectBeanList = new ArrayList<>();
    // 整个列表
    private final List<LeadUnitByTeamIdAndRoleTypeBean> mAllList = new ArrayList<>();
    // 是不是单选
    private boolean isSingleSelect;


    @Override
    public void getBundle() {
        super.getBundle();
        // 是不是单选
        Intent intent = getIntent();
        // Defaults to false, so multi-select is used when the caller omits "flag".
        isSingleSelect = getIntent().getBooleanExtra("flag",false);
        // The team id comes from the stored company id, not from the intent.
        mTeamId = SharedUtils.getCompanyId();
        // 获取之前选中单位的唯一id
        mSelectId = intent.getStringExtra("select_id");
        // Only a non-empty parsed list replaces the empty default, so mSelectIdList stays a usable
        // empty list when the extra is missing or empty.
        if(CollectionUtils.isNotEmpty(GsonUtils.toList(intent.getStringExtra("list"),String.class))){
            mSelectIdList = GsonUtils.toList(intent.getStringExtra("list"),String.class);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_transfer_org;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // The confirm button is only used in multi mode; single mode returns on the first tap.
        if(isSingleSelect){
            mBtnConfirm.setVisibility(View.GONE);
        }else {
            mBtnConfirm.setVisibility(View.VISIBLE);
        }

        mAdapter = new SelectLeadUnitByTeamIdAndRoleTypeAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this,true,"暂无数据"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // 获取网络数据
        requestList();
    }

    @Override
    protected void initListener() {
        // 搜索监听
        mEtSearch.setOnEtContentListener(content -> {
            // Typing before the reply has arrived, or after an empty reply, changes nothing.
            if(CollectionUtils.isEmpty(mAllList)){
                return;
            }
            // 搜索内容为空
            if(TextUtils.isEmpty(content)){
                // An empty query restores the full list, and setAdapterData then checks the
                // earlier picks again.
                mAdapter.setNewData(mAllList);
                setAdapterData();
            }else {
                List<LeadUnitByTeamIdAndRoleTypeBean> list = new ArrayList<>();
                // This is a case-sensitive substring match on group name, and beans with empty
                // names never match. For example, the query "Sales" keeps "Sales East" but not
                // "sales". The filtered list holds the same bean objects as mAllList, so check
                // flags survive searching.
                for (LeadUnitByTeamIdAndRoleTypeBean bean : mAllList) {
                    if(bean != null && !TextUtils.isEmpty(bean.getGroupName()) && bean.getGroupName().contains(content)){
                        list.add(bean);
                    }
                }
                mAdapter.setNewData(list);
                setAdapterData();
            }

        });
        // 列表项点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's current data, which may be the filtered list, so position
            // matches the visible row.
            LeadUnitByTeamIdAndRoleTypeBean bean = mAdapter.getData().get(position);
            // 单选
            if(isSingleSelect){
                Intent intent = new Intent();
                intent.putExtra( "bean",bean);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                // Unchecking removes every bean with this id from mSelectBeanList, using the
                // iterator so the loop can delete. It also removes the first matching id from
                // mSelectIdList, so later searches do not check the row again. Checking appends
                // the bean and its id to both lists.
                if (bean.isChecked()) {
                    for (Iterator<LeadUnitByTeamIdAndRoleTypeBean> it = mSelectBeanList.iterator(); it.hasNext();) {
                        LeadUnitByTeamIdAndRoleTypeBean selectedBean = it.next();
                        if (TextUtils.equals(selectedBean.getId(),bean.getId())) {
                            it.remove();
                        }
                    }
                    mSelectIdList.remove(bean.getId());
                } else {
                    mSelectBeanList.add(bean);
                    mSelectIdList.add(bean.getId());
                }
                // The flag is flipped after the lists are updated, and notifyItemChanged redraws
                // only this row.
                bean.setChecked(!bean.isChecked());
                mAdapter.notifyItemChanged(position);
            }

        });

        //多选项点击
        mBtnConfirm.setBtnOnClickListener(() -> {
            // With nothing selected, the screen returns RESULT_OK with an Intent that has no
            // "list" or "title" extras.
            if(CollectionUtils.isEmpty(mSelectBeanList)){
                setResult(RESULT_OK,new Intent());
                finish();
                return;
            }
            // A separator is appended after every name and then the last character is dropped. For
            // example, units A and B give "A、B、" and then "A、B".
            StringBuilder tempName = new StringBuilder();
            for (LeadUnitByTeamIdAndRoleTypeBean bean :mSelectBeanList) {
                if (bean != null) {
                    tempName.append(bean.getGroupName()).append("、");
                }
            }
            String title = "";
            if (!TextUtils.isEmpty(tempName.toString())) {
                title = tempName.substring(0, tempName.toString().length() - 1);
            }
            // The whole selected beans, with their checked flags, are serialized, not only their
            // ids.
            String listJson = GsonUtils.toString(mSelectBeanList);

            Intent data = new Intent();
            data.putExtra("list", listJson);
            data.putExtra("title", title);
            // -1 is the value of Activity.RESULT_OK.
            setResult(-1, data);
            finish();
        });

    }


    private void requestList(){
        // The role type is always sent as "1"; only the team id varies.
        mPresenter.requestList(mTeamId,"1");
    }

    /**
     * 联网请求成功
     */
    @Override
    public void requestListSuccess(List<LeadUnitByTeamIdAndRoleTypeBean> list){
        // A null or empty reply leaves mAllList empty, which turns the search listener into a
        // no-op.
        mAllList.clear();
        if(CollectionUtils.isNotEmpty(list)){
            mAllList.addAll(list);
        }
        mAdapter.setNewData(list);
        setAdapterData();
    }

    /**
     * 设置Adapter数据状态
     */
    private void setAdapterData(){
        // Returns early when there are no rows to mark.
        if(CollectionUtils.isEmpty(mAdapter.getData())){
            return;
        }
        // 单选
        if(isSingleSelect){
            // In single mode, the first row whose id equals mSelectId is checked and the search
            // stops there.
            if(!TextUtils.isEmpty(mSelectId)){
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    LeadUnitByTeamIdAndRoleTypeBean bean = mAdapter.getData().get(i);
                    if (TextUtils.equals(mSelectId, bean.getId())) {
                        bean.setChecked(true);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }else {
            // For each earlier id, the first row with that id is checked and its bean is added to
            // mSelectBeanList if it is not already there. For example, ids [a, c] over rows a, b
            // and c check a and c. After a search the same bean objects come back, so contains
            // keeps them from being added twice.
            if (CollectionUtils.isNotEmpty(mSelectIdList)) {
                for (String selectId : mSelectIdList) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        LeadUnitByTeamIdAndRoleTypeBean bean = mAdapter.getData().get(i);
                        if (TextUtils.equals(selectId,bean.getId())) {
                            bean.setChecked(true);
                            mAdapter.notifyItemChanged(i);
                            if(!mSelectBeanList.contains(bean)){
                                mSelectBeanList.add(bean);
                            }
                            break;
                        }
                    }
                }
            }

        }

    }

    @Override
    protected String setTopBarTitle() {
        return "选择单位";
    }


}
