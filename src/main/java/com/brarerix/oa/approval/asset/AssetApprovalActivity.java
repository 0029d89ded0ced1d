/*
 * Shows a two-row menu for asset requests and opens a different screen for each row. initView
 * creates the adapter. initData fills it with two fixed models. initListener attaches handlers to
 * the adapter and the back icon. These must run in that order, or the adapter and views would
 * still be null when used. A row tap is routed by its position, so the list order in initData must
 * match the branches in onItemClick.
 */
package com.brarerix.oa.approval.asset;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.asset_collection.AssetCollectionActivity;
import com.brarerix.oa.approval.return_of_assets.ReturnOfAssetsActivity;

import java.util.ArrayList;
import java.util.List;

public class AssetApprovalActivity extends BaseMVPActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private AssetApprovalAdapter assetApprovalAdapter;
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_asset_approval;
    }

    @Override
    protected void initView() {
        // The built-in top bar is hidden because this layout supplies its own back icon, title and
        // company-name views, which initView looks up next.
        getTopbarView().hideTopBar();

        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is stored in the field inside the call so initData and initListener can
        // reach the same instance later.
        recyclerView.setAdapter(assetApprovalAdapter = new AssetApprovalAdapter());
    }

    @Override
    protected void initData() {
        mTvTitleTop.setText("资产申请");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);


        List<AssetApprovalModel> data = new ArrayList<>();
        data.add(new AssetApprovalModel("资产领用", R.drawable.ic_approval_zichanlingyong));
        data.add(new AssetApprovalModel("资产归还", R.drawable.ic_approval_zichanguihuan));
        // Position 0 opens the collection screen and position 1 opens the return screen in
        // onItemClick, so reordering these two entries changes which screen each row opens.
        assetApprovalAdapter.setNewData(data);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        assetApprovalAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==mImgBack.getId()){
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps from this screen's adapter are handled, and any position other than 0 or 1
        // does nothing.
        if(adapter.equals(assetApprovalAdapter)){
            if(position==0){
                startActivity(AssetCollectionActivity.class);
            }else if(position==1){
                startActivity(ReturnOfAssetsActivity.class);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        // No title is supplied because the top bar is hidden in initView.
        return null;
    }
}
