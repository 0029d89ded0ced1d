/*
 * Keeps three levels of check state in step: each child's checked flag, each group's allChecked
 * flag, and the page-wide check_box_all. Child taps arrive through the adapter's
 * OnItemCheckedListener. Group taps arrive through its item-child click. The page box uses a
 * listener that setAllView installs again each time. Each path edits mData, then calls
 * notifyDataSetChanged so rows redraw from the beans. initListener uses mAdapter, so initAdapter
 * must have run first.
 */
package com.brarerix.common.ai_report.ai_report_custom.setting.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportCustomSettingBean;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class AiReportCustomSettingFragment extends BaseMVPFragment {

    private AiReportCustomSettingAdapter mAdapter;

    private RecyclerView mRvData;
    private CheckBox mCbAll;
    private TextView mTvConfirm;

    /**
     * This is the same list the adapter shows after setNewData, so edits here appear on the next
     * notifyDataSetChanged.
     */
    private List<AiReportCustomSettingBean> mData = new ArrayList<>();

    public static AiReportCustomSettingFragment newInstance() {
        Bundle args = new Bundle();
        AiReportCustomSettingFragment fragment = new AiReportCustomSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_ai_report_custom_setting;
    }

    @Override
    protected void initView(View view) {
        mRvData = view.findViewById(R.id.recycler_view);
        mCbAll = view.findViewById(R.id.check_box_all);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        mData = new ArrayList<>();

        BaseUtils.initRecyclerView(getContext(), mRvData);

        mAdapter = new AiReportCustomSettingAdapter((position, childPos) -> {
            // isChildChecked holds the state before the tap; the next line flips it.
            boolean isChildChecked = mData.get(position).getTypeModelData().get(childPos).isChecked();
            mData.get(position).getTypeModelData().get(childPos).setChecked(!isChildChecked);
            // Only a check can complete a group, so the scans run only then; an uncheck clears the
            // group and the page box at once. Example: five of six children are checked and the
            // sixth is tapped; the group becomes true, and the page box turns on if the other two
            // groups are already full.
            if (!isChildChecked) {
                //选中的数据需要判断当前组别的全选状态
                boolean isGroupAll = true;
                for (TypeModel model : mData.get(position).getTypeModelData()) {
                    if (!model.isChecked()) {
                        isGroupAll = false;
                        break;
                    }
                }
                mData.get(position).setAllChecked(isGroupAll);

                //选中的数据判断全选状态
                boolean isAll = true;
                for (AiReportCustomSettingBean model : mData) {
                    if (!model.isAllChecked()) {
                        isAll = false;
                        break;
                    }
                }
                setAllView(isAll);
            } else {
                //没选中的数据，全选状态直接false
                mData.get(position).setAllChecked(false);

                setAllView(false);
            }
            mAdapter.notifyDataSetChanged();
        });
        mRvData.setAdapter(mAdapter);

        // Builds three groups of six children each; child ids are 0 to 5 and child names are the
        // group title plus the index.
        for (int i = 0; i < 3; i++) {
            AiReportCustomSettingBean data = new AiReportCustomSettingBean("综合办公" + i);
            List<TypeModel> childData = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                TypeModel item = new TypeModel("" + j, data.getTitle() + j);
                childData.add(item);
            }
            data.setTypeModelData(childData);
            mData.add(data);
        }
        mAdapter.setNewData(mData);
        // Starts unchecked to match the fresh data, and installs the page-box listener for the
        // first time.
        setAllView(false);
    }

    private void setAllView(boolean isAll) {
        // The listener is removed before setChecked so that this update from code does not fire it
        // and overwrite every item.
        mCbAll.setOnCheckedChangeListener(null);
        mCbAll.setChecked(isAll);
        // When the user toggles the page box, every group and every child takes the same value.
        mCbAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (AiReportCustomSettingBean data : mData) {
                data.setAllChecked(isChecked);
                for (TypeModel model : data.getTypeModelData()) {
                    model.setChecked(isChecked);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //点击全选
            boolean isAllChecked = mData.get(position).isAllChecked();
            mData.get(position).setAllChecked(!isAllChecked);
            for (TypeModel model : mData.get(position).getTypeModelData()) {
                model.setChecked(!isAllChecked);
            }
            if (!isAllChecked) {
                //全选的数据判断全选状态
                boolean isAll = true;
                for (AiReportCustomSettingBean model : mData) {
                    if (!model.isAllChecked()) {
                        isAll = false;
                        break;
                    }
                }
                setAllView(isAll);
            } else {
                //非全选的数据,全选状态直接false
                setAllView(false);
            }
            mAdapter.notifyDataSetChanged();
        });

        mTvConfirm.setOnClickListener(v -> {

        });
    }
}
