/*
 * Lets the user pick one icon from a server-supplied list and hands its URL back to the calling
 * screen. initData asks the presenter for icons, and the presenter calls back getIcon, which fills
 * a five-column grid. Tapping a cell marks it as the only selected item and stores its URL in
 * imagePath. The confirm button returns that URL with RESULT_OK, or shows a toast if nothing has
 * been picked. initListener relies on the adapter created in initView.
 */
package com.brarerix.oa.report.template.icon_selection;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ReportIconSelectionModel;
import com.brarerix.oa.report.adapter.ReportIconSelectionAdapter;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReportIconSelectionActivity extends BaseMVPActivity<ReportIconSelectionContract.View, ReportIconSelectionPresenter>
        implements ReportIconSelectionContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener{

    private ReportIconSelectionAdapter reportIconSelectionAdapter;

    private NoDoubleClickButton mBtnSure;

    /**
     * URL of the last tapped icon; null until a tap, which confirm treats as no choice.
     */
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_icon_selection;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_icon_selection);
    }

    @Override
    protected void initView() {
        RecyclerView mRecycleView = findViewById(R.id.recycler_view);
        mBtnSure = findViewById(R.id.btn_sure);

        // Five columns per row.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecycleView.setAdapter(reportIconSelectionAdapter = new ReportIconSelectionAdapter());
    }

    @Override
    protected void initData() {
        mPresenter.getIcon();
    }

    @Override
    protected void initListener() {
        mBtnSure.setOnClickListener(this);
        reportIconSelectionAdapter.setOnItemClickListener(this);
    }

    @Override
    public void getIcon(List<ReportIconSelectionModel> iconSelectionModelList) {
        reportIconSelectionAdapter.setNewData(iconSelectionModelList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBtnSure.getId()) {
            // A null or empty path means nothing usable was tapped, so the screen stays open and
            // sets no result.
            if (TextUtils.isEmpty(imagePath)) {
                ToastUtils.show("请先选择图标");
                return;
            }

            Intent intent = new Intent();
            // Callers must read the chosen URL under the "path" extra.
            intent.putExtra("path",imagePath);
            setResult(RESULT_OK,intent);
            finish();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<ReportIconSelectionModel> selectionModelList=reportIconSelectionAdapter.getData();

        if (CollectionUtils.isEmpty(selectionModelList)) {
            return;
        }

        ReportIconSelectionModel selectionModel=selectionModelList.get(position);

        if (selectionModel==null){
            return;
        }

        // Clearing every flag before setting one keeps at most one item selected; tapping item 3
        // after item 1 leaves only item 3 flagged.
        for (ReportIconSelectionModel iconSelectionModel:selectionModelList){
            iconSelectionModel.setSelect(false);
        }
        selectionModelList.get(position).setSelect(true);

        // An item whose URL is empty still gets highlighted, but confirm will refuse it.
        imagePath=selectionModel.getUrl();

        // A full refresh redraws both the old and the new selected cell.
        reportIconSelectionAdapter.notifyDataSetChanged();
    }
}
