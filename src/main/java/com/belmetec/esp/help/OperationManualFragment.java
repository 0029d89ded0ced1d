/*
 * Shows two lists of operation manuals side by side, one for government manuals and one for
 * enterprise manuals. Each list has its own adapter and RecyclerView. Both adapters start on the
 * same empty list, and setData replaces their contents when the server data arrives. A click on a
 * row opens OperationManualDetailActivity and passes the row item's id under the extra "id".
 */
package com.belmetec.esp.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.model.result.HelpVideoListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OperationManualFragment
        extends BaseMVPFragment
        implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRvListGov;
    private RecyclerView mRvListCom;

    private OperationManualAdapter mGovAdapter;
    private OperationManualAdapter mComAdapter;
    private List<HelpVideoListVO.VideoBean.VideoItemBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_operation_manual;
    }

    @Override
    protected void initView(View view) {
        mRvListGov = view.findViewById(R.id.rv_list_gov);
        mRvListCom = view.findViewById(R.id.rv_list_com);
    }

    /**
     * The adapters are created here, so initListener must run after this method, because it calls
     * methods on both adapters.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mGovAdapter = new OperationManualAdapter();
        // Until setData supplies items, the empty view stays visible, because the starting list
        // mList is empty.
        mGovAdapter.setEmptyView(BaseUtils.getEmptyView(_mActivity, true));
        mRvListGov.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvListGov.setAdapter(mGovAdapter);
        // Both adapters are handed the same mList instance at first. setData later gives each
        // adapter its own server list.
        mGovAdapter.setNewData(mList);

        mComAdapter = new OperationManualAdapter();
        mComAdapter.setEmptyView(BaseUtils.getEmptyView(_mActivity, true));
        mRvListCom.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvListCom.setAdapter(mComAdapter);
        mComAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mGovAdapter.setOnItemClickListener(this);
        mComAdapter.setOnItemClickListener(this);
    }

    /**
     * Each list is replaced only when its server list is non-empty. A null bean, or a null or
     * empty sub-list, leaves that adapter showing whatever it held before.
     */
    public void setData(HelpVideoListVO.VideoBean bean) {
        if (bean == null) return;
        List<HelpVideoListVO.VideoBean.VideoItemBean> governmentManualList
                = bean.getGovernmentManualList();
        if (CollectionUtils.isNotEmpty(governmentManualList)){
            mGovAdapter.setNewData(bean.getGovernmentManualList());
        }

        List<HelpVideoListVO.VideoBean.VideoItemBean> enterpriseManualList
                = bean.getEnterpriseManualList();
        if (CollectionUtils.isNotEmpty(enterpriseManualList)){
            mComAdapter.setNewData(bean.getEnterpriseManualList());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent mIntent = new Intent();
        // The two adapters are told apart by reference, so a click is mapped to the list it came
        // from. Both branches open the same activity with that list's item id.
        if (adapter == mGovAdapter) {
            mIntent.putExtra("id",mGovAdapter.getItem(position).getId());
            startActivity(mIntent, OperationManualDetailActivity.class);
        } else if (adapter == mComAdapter) {
            mIntent.putExtra("id",mComAdapter.getItem(position).getId());
            startActivity(mIntent, OperationManualDetailActivity.class);
        }
    }
}
