/*
 * Shows the cards a user may add for one plate, comprehensive data or work data, and marks the
 * ones already shown. The candidate list comes from CommonDataUtils for the plate named in the
 * arguments, and the shown list arrives as JSON in the arguments. Each tap flips a card's visible
 * flag and reports the module id and new state to the hosting EditDataActivity. initData builds
 * mAdapter, so it has to run before initListener attaches the click handler.
 */
package com.brarerix.common.data_home.edit_data;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_num_center.EditDataListBean;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 卡片管理 数据报表和团队报表
 */
public class EditOtherDataFragment extends BaseMVPFragment {
    private EditDataActivity mActivity;
    /**
     * Its value decides which candidate list loads, and it must match one of the two Chinese plate
     * names exactly.
     */
    private String mPlateCode;//模块标题：综合数据 或 工作数据
    public EditOtherDataCardAdapter mAdapter;
    private List<EditDataListBean> mAdapterList = new ArrayList<>();
    private TextView mTvHint;
    private RecyclerView mRvList;

    /**
     * Stores the plate name under "title" and the shown cards as a JSON string under "list".
     * initData reads these two keys back.
     */
    public static EditOtherDataFragment newInstance(String plateCode, List<EditDataListBean> list) {
        Bundle bundle = new Bundle();
        bundle.putString("title", plateCode);
        bundle.putString("list", GsonUtils.toString(list));
        EditOtherDataFragment fragment = new EditOtherDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to EditDataActivity, so attaching it to any other activity
        // throws ClassCastException.
        mActivity = (EditDataActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_fragment_edit_data;
    }

    @Override
    protected void initView(View view) {
        mTvHint = view.findViewById(R.id.tv_hint);
        mRvList = view.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvHint.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        mPlateCode = arguments != null ? arguments.getString("title") : null;
        String string = arguments != null ? arguments.getString("list") : null;
        // With no arguments the string is null, and the null check below leaves every card with
        // the state CommonDataUtils gave it.
        List<EditDataListBean> list = GsonUtils.toList(string, EditDataListBean.class);
        if (isPes()) {//综合数据可编辑的卡片
            mAdapterList.addAll(CommonDataUtils.getPesDataCanEditCardList());
        } else if (isOa()) {//工作数据可编辑的卡片
            mAdapterList.addAll(CommonDataUtils.getOaDataCanEditCardList());
        }
        //已显示的卡片标记为选中
        if (CollectionUtils.isNotEmpty(list)) {
            // Matching is by module id only. For example, if the shown list holds ids 5 and 7,
            // those two candidates get visible 1 and the rest keep their default state.
            for (EditDataListBean item : mAdapterList) {
                for (EditDataListBean bean : list) {
                    if (item.getModuleId() == bean.getModuleId()) {
                        item.setVisible(1);
                        break;
                    }
                }
            }
        }
        mAdapter = new EditOtherDataCardAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), BaseUtils.getColor(getContext(),
                R.color.colorF4F5F6), "暂无可编辑模块"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvList));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mAdapterList);
    }


    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EditDataListBean item = mAdapter.getData().get(position);
            // Only 0 switches to shown. Any other value, not just 1, switches to hidden.
            if (item.getVisible() == 0) {
                item.setVisible(1);
                mActivity.notifyNumCenterFragmentData(true, item.getModuleId());
            } else {
                item.setVisible(0);
                mActivity.notifyNumCenterFragmentData(false, item.getModuleId());
            }
            // Re-binding the single row redraws its check box from the flag just changed.
            mAdapter.notifyItemChanged(position);
        });
    }

    private boolean isPes() {
        return TextUtils.equals(mPlateCode, "综合数据");
    }

    private boolean isOa() {
        return TextUtils.equals(mPlateCode, "工作数据");
    }


}
