/*
 * Shows a two-level industry picker: groups of selectable entries in an ExpandableListView backed
 * by SelectIndustryAdapter. initView finds the list, initData attaches the adapter and fills it
 * with locally built sample groups, and initListener toggles an entry's selected flag on each
 * child tap. initData and initListener both dereference expandableListView, so initView must run
 * before them. The presenter's requestListSuccess callback leaves the screen's data unchanged.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.view.View;
import android.widget.ExpandableListView;

import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.SelectIndustryVO;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectIndustryActivity extends BaseMVPActivity<SelectIndustryContract.View, SelectIndustryPresenter> implements SelectIndustryContract.View {
    private SelectIndustryAdapter mAdapter;
    private ExpandableListView expandableListView;


    @Override
    protected String setTopBarTitle() {
        return "选择行业";
    }  @Override
    public void requestListSuccess(SelectIndustryVO model) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_industry;
    }


    @Override
    protected void initView() {
        expandableListView = findViewById(R.id.expandableListView);
        // Removing the default group indicator leaves the expand/collapse state to the icon that
        // the adapter's group view swaps.
        expandableListView.setGroupIndicator(null);
    }

    @Override
    protected void initData() {
        mAdapter = new SelectIndustryAdapter(this);
        expandableListView.setAdapter(mAdapter);
        List<SelectIndustryVO> dataList = new ArrayList<>();

        // Each AddData call builds new objects, so toggling a child in one of these five groups
        // leaves the matching child in the other groups unchanged.
        dataList.add(AddData());
        dataList.add(AddData());
        dataList.add(AddData());
        dataList.add(AddData());
        dataList.add(AddData());

        mAdapter.replaceData(dataList);

    }

    private SelectIndustryVO AddData() {
        SelectIndustryVO vo = new SelectIndustryVO();
        vo.setTitle("商务服务行业");
        List<SelectIndustryVO.SelectIndustryList> list = new ArrayList<>();
        SelectIndustryVO.SelectIndustryList  model = new SelectIndustryVO.SelectIndustryList();
        model.setSeclect(false);
        list.add(model);
        SelectIndustryVO.SelectIndustryList  model1 = new SelectIndustryVO.SelectIndustryList();
        model1.setSeclect(false);
        list.add(model1);
        SelectIndustryVO.SelectIndustryList  model2 = new SelectIndustryVO.SelectIndustryList();
        model2.setSeclect(false);
        list.add(model2);


        vo.setList(list);
        return  vo;
    }

    @Override
    protected void initListener() {
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Reads and flips the flag on the adapter's own list, then notifyDataSetChanged
                // redraws the row; e.g. tapping group 1, child 2 flips mData[1].list[2], and that
                // child's icon swaps.
                mAdapter.getmData().get(groupPosition).getList().get(childPosition).setSeclect(!mAdapter.getmData().get(groupPosition).getList().get(childPosition).getSeclect());

                mAdapter.notifyDataSetChanged();

                ToastNewUtils.show(childPosition + "," + groupPosition);
                return false;
            }
        });


    }
}
