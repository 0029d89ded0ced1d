/*
 * Shows one filled-in report and lets the user edit or delete it. The report id arrives in the
 * "ID" intent extra, and initData asks the presenter to load it. The presenter calls back into
 * getReportDataInfoonSuccess, which fills the header, the attachment image grid and the field list
 * from the loaded value object. The top-bar icon opens a bottom menu. Edit starts
 * WriteDataProvideActivity for a result and reloads when it returns OK. Delete asks for
 * confirmation, calls the presenter, and on success finishes with RESULT_OK so the list screen
 * that opened it can react.
 */
package com.brarerix.pes.data_provide.details;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.data_provide.adapter.OneDetailAdapter;
import com.brarerix.pes.data_provide.create_type.create_provide.WriteDataProvideActivity;
import com.brarerix.pes.model.result.DataProvideDetailsVO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataProvideDetailsActivity extends BaseMVPActivity<DataProvideDetailsContract.View,DataProvideDetailsPresenter>implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,DataProvideDetailsContract.View,BottomDialog.OnListener {
   private TextView mTvTitle,mTvTime,mTvDataRange,mTvDataTime,mTvRemark;
    private NoDoubleClickSimpleDraweeView mIvPhoto;

    private RecyclerView mRvImage,mRvList;
    /**
     * Created once by setImageAdapter and reused on later reloads; setBaseLayout writes into it,
     * so it must exist before that call.
     */
    private ImageAdapter mImageAdapter;
    private OneDetailAdapter mOneAdapter;

    private String reportId;
    /**
     * Starts as an empty object, so the menu handler never reads a null detailsVO if it is opened
     * before the first load returns.
     */
    private DataProvideDetailsVO detailsVO;
    public DataProvideDetailsActivity(){
        detailsVO = new DataProvideDetailsVO();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_data_provide_details;
    }

    @Override
    protected String setTopBarTitle() {
        // Besides returning the title, this reads the report id that initData and deleteReport
        // send to the presenter, and it routes the right-icon click to onClick.
        reportId  =  getIntent().getStringExtra("ID");
        getTopbarView().rightIcon(R.drawable.ic_more_black).rightIcon(this);

        return "填报详情";
    }

    @Override
    protected void initView() {
        mRvImage = findViewById(R.id.rv_photo_list);
        mIvPhoto = findViewById(R.id.iv_photo);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvDataRange = findViewById(R.id.tv_data_range);
        mTvDataTime = findViewById(R.id.tv_data_time);
        mRvList = findViewById(R.id.rv_list);
        mTvRemark = findViewById(R.id.tv_remark);
    }



    @Override
    protected void initData() {
        mPresenter.getReportDataInfo(reportId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getReportDataInfoonSuccess(DataProvideDetailsVO vo) {
        // Kept so that the edit option can check getCanUpdate and pass the whole object to the
        // edit screen.
        detailsVO =  vo;
        // Must run before setBaseLayout, which calls setNewData on mImageAdapter.
        setImageAdapter();
        setBaseLayout(vo.getBasicData());
        setDataListLayout(vo.getFieldData());


    }

    private void setImageAdapter(){
        // On a reload after editing, the existing adapter, layout manager and item decoration are
        // kept; adding the decoration again would stack extra spacing.
        if (mImageAdapter != null) return;
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(this,5));
        RecyclerUtils.AddVDecoration(this,mRvImage,com.brarerix.oa.R.drawable.shape_space_white_height8);
        mRvImage.setAdapter(mImageAdapter);
    }

    private void setBaseLayout( DataProvideDetailsVO.BasicDataBean basicDataBean){
        FrescoUtil.loadImage(mIvPhoto,basicDataBean.getUserHeadUrl());
        mTvTitle.setText(basicDataBean.getTitle());
        mTvTime.setText(basicDataBean.getCreateTime());
        // A scope of "1" or "3" shows a fixed label, and "2" shows the department name. Any other
        // value leaves the previous text in place.
        if(basicDataBean.getDataScope().equals("1")){mTvDataRange.setText("个人");}
        else if(basicDataBean.getDataScope().equals("2")){mTvDataRange.setText(basicDataBean.getDeptName());}
        else if(basicDataBean.getDataScope().equals("3")){mTvDataRange.setText("公司");}
        // A report with an end date shows "start~end"; without one it shows only the start date.
        if (!TextUtils.isEmpty(basicDataBean.getEndDate())) {
            mTvDataTime.setText(String.format("%s~%s", basicDataBean.getStartDate(), basicDataBean.getEndDate()));
        } else {
            mTvDataTime.setText(basicDataBean.getStartDate());
        }

        mTvRemark.setText(basicDataBean.getComment());
        // The attachment list arrives as JSON text in getFile and is parsed into FileModel items
        // for the grid.
        mImageAdapter.setNewData(GsonUtils.toList(basicDataBean.getFile(), FileModel.class));
    }

    private void setDataListLayout(DataProvideDetailsVO.FieldDataBean fieldDataBean){
        // Unlike the image adapter, this builds a new adapter and layout manager on every load, so
        // a reload replaces the list outright.
        mOneAdapter = new OneDetailAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mOneAdapter);
        mOneAdapter.setNewData(fieldDataBean.getItemList());
    }


    @Override
    public void onClick(View v) {
        // Reacts only to the top bar's right icon, which setTopBarTitle wired to this listener.
        if (v.getId() == com.brarerix.base.R.id.img_top_right) {
            List<String> list = new ArrayList<>();
            list.add("编辑填报");
            list.add("删除填报");
            new BottomDialog.Builder(this, false)
                    .setCancel("取消")
                    .setList(list)
                    .setListener(this)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                    .show();
        }
    }


    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        switch (position) {
            //编辑填报
            case 0:
                // Editing is allowed only when getCanUpdate is exactly the string "true"; any
                // other value, including null, shows a toast instead.
                if (TextUtils.equals(detailsVO.getCanUpdate(), "true")) {
                    Intent intent = new Intent();
                    // The edit screen gets the full loaded object under "array" with source_code
                    // 1. Request code 0 is matched in onActivityResult to reload.
                    intent.putExtra("array", detailsVO);
                    intent.putExtra("source_code", 1);
                    startActivityForResult(intent,WriteDataProvideActivity.class,0);
                } else {
                    ToastUtils.show("模板发生变化,该条数据不能重新编辑!");
                }
                break;
            //删除填报
            case 1:
                // The delete request is sent only after the user confirms; deleteReportOnSuccess
                // then closes this screen.
                DialogUtils.showWarningDialog(this, "确认删除该条填报？", () -> {
                    mPresenter.deleteReport(reportId);
                });
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void deleteReportOnSuccess() {
        ToastUtils.show("删除成功");
        // RESULT_OK goes back to the caller, whose onActivityResult handles request code 0.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Builds the photo viewer's path list from attachments with a non-empty absolute path, and
        // maps the tapped grid position into that filtered list. Example: items [A, B(empty path),
        // C], tap position 2. A is added and B is skipped. At C the list size is 1, so index = 1
        // and the viewer opens on C.
        if(adapter== mImageAdapter){
            ArrayList<String> tempList = new ArrayList<>();
            int i = 0, index = 0;
            for (FileModel model : mImageAdapter.getData()) {
                String absolutePath = model.getAbsolutePath();
                // The index is taken before the empty-path check. A tapped item with no path
                // therefore points at the next valid one, and Math.min clamps it when it was the
                // last.
                if (i++ == position) index = tempList.size();
                if (TextUtils.isEmpty(absolutePath))continue;
                tempList.add(absolutePath);
            }

            if (CollectionUtils.isNotEmpty(tempList)) {
                BaseUtils.jump2PhotoActivity(this, tempList, Math.min(index, tempList.size() - 1));
            } else ToastUtils.show("查看大图失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit (request 0) triggers a reload; cancelled edits leave the screen
        // as it is.
        if (resultCode != RESULT_OK)return;
        switch (requestCode){
            case 0:
                //修改回调 重新刷新
                mPresenter.getReportDataInfo(reportId);
                break;
        }
    }

    /**
     * Grid cell for one attachment: loads the file's absolute path into the cell's drawee view.
     */
    private class ImageAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder>{


        public ImageAdapter() {
            super(com.brarerix.oa.R.layout.oa_approval_item_detail_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileModel item) {
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(com.brarerix.oa.R.id.draweeView),item.getAbsolutePath());
        }
    }

}
