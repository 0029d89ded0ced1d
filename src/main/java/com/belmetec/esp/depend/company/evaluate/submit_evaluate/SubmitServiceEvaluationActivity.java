/*
 * Screen where the user rates each department involved in one item and submits or updates that
 * evaluation. initData reads the item id and a mode flag and asks the presenter for the detail
 * rows. requestListSuccess hands those rows to the adapter, whose controls write star levels and
 * typed text straight back into the same beans. submit converts those beans into the request DTO,
 * adds any chosen files, and forwards the mode flag so the presenter picks the submit or update
 * endpoint. A common-phrase dialog, opened per row, fills that row's text, and returning from the
 * phrase manager reopens it.
 */
package com.belmetec.esp.depend.company.evaluate.submit_evaluate;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.common_language.SelectCommonLanguageDialog;
import com.belmetec.esp.blow_whistle.common_language.common_language_manage.CommonLanguageManageActivity;
import com.belmetec.esp.depend.company.evaluate.model.requst.SubmitServiceEvaluationDTO;
import com.belmetec.esp.depend.company.evaluate.model.result.SubmitServiceEvaluationVO;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 提交服务点评
 */
public class SubmitServiceEvaluationActivity extends BaseMVPActivity<SubmitServiceEvaluationContract.View, SubmitServiceEvaluationPresenter> implements SubmitServiceEvaluationContract.View {

    private String mItemId;
    private BaseBottomButton mBtnConfirm;
    private RecyclerView mRecyclerView;
    SubmitServiceEvaluationAdapter mAdapter;
    /**
     * Shared with the adapter after each load. submit reads from it, so the adapter's in-place
     * edits are what get sent.
     */
    private List<SubmitServiceEvaluationVO.EvaluationDetailBean> mList = new ArrayList<>();
    private BaseAddFileView mFileView;
    private TextView mTvTitle;
    /**
     * Mode flag from the intent, forwarded unchanged to the presenter when submitting.
     */
    private int buttonId;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_submit_service_evaluation;
    }

    @Override
    protected void initView() {
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mRecyclerView = findViewById(R.id.recycler_view);
        mFileView = findViewById(R.id.add_file_view);
        mTvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {
        mItemId = getIntent().getStringExtra("id");
        //13-提交服务点评  20-修改服务点评
        buttonId = getIntent().getIntExtra("flag", 13);
        initRecyclerView();
        mPresenter.requestList(mItemId);
    }

    private void initRecyclerView() {
        mAdapter = new SubmitServiceEvaluationAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Binds the initially empty list so the empty view shows until data arrives.
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mBtnConfirm.setBtnOnClickListener(this::submit);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_common_language) {
                // Remembered for the dialog callback, which fires later and carries no position of
                // its own.
                mPosition = position;
                showSelectCommonLanguageDialog();
            }
        });
    }

    /**
     * Created on first use and then reused; later opens only refresh its data.
     */
    private SelectCommonLanguageDialog mSelectCommonLanguageDialog;

    private void showSelectCommonLanguageDialog() {
        // Phrases are fetched again on every open, so changes made in the manager screen show up.
        EspUtils.queryCommonLanguageList(getNetTag(), list -> {
            if (mSelectCommonLanguageDialog == null) {
                mSelectCommonLanguageDialog = new SelectCommonLanguageDialog(this, new SelectCommonLanguageDialog.OnItemSelectListener() {
                    @Override
                    public void onSelect(String content) {
                        mAdapter.getData().get(mPosition).setEvaluationContent(content);
                        mAdapter.notifyItemChanged(mPosition);
                    }

                    @Override
                    public void onClickManage() {
                        // Request code 0 is matched in onActivityResult to reopen this dialog
                        // after managing phrases.
                        startActivityForResult(CommonLanguageManageActivity.class, 0);
                    }
                });
            }
            mSelectCommonLanguageDialog.setNewData(list);
            if (!mSelectCommonLanguageDialog.isShowing()) {
                mSelectCommonLanguageDialog.show();
            }
        });
    }

    int mPosition;

    @Override
    public void requestListSuccess(SubmitServiceEvaluationVO data) {
        mTvTitle.setText(data.getItemTitle());
        mList.clear();
        // The old list is cleared before mList is rebound to the returned list. The returned list
        // then becomes both the adapter's data and what submit sends.
        mList = data.getEvaluationDetailList();
        if (CollectionUtils.isNotEmpty(mList)) {
            if (buttonId == 20){
                //修改服务点评 清空评价内容
                for (SubmitServiceEvaluationVO.EvaluationDetailBean detailBean : mList) {
                    if (detailBean == null) {
                        continue;
                    }
                    // Only the text is cleared. Star levels from the loaded evaluation stay and
                    // drive the adapter's initial selection.
                    detailBean.setEvaluationContent(null);
                }
            }
        }
        mAdapter.setNewData(mList);

    }

    private void submit() {
        SubmitServiceEvaluationDTO dto = new SubmitServiceEvaluationDTO();
        dto.setItemId(mItemId);
        // Turns the beans into a Gson string and parses it back as the DTO's bean type. Fields
        // match by name, so renaming a field on either side silently drops its value.
        dto.setEvaluateDetailList(GsonUtils.toList(GsonUtils.toString(mList), SubmitServiceEvaluationDTO.EvaluationDetailBean.class));
        // Empty file lists are left unset rather than sent as empty lists.
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
            dto.setPictureList(mFileView.getImageList());
        }

        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
            dto.setAttachmentList(mFileView.getAttachmentList());
        }
        mPresenter.submitEvaluate(buttonId, dto);
    }

    @Override
    public void submitEvaluateSuccess() {
        ToastUtils.show("评价成功");
        // Tells the calling screen the evaluation went through before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                showSelectCommonLanguageDialog();
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "服务点评";
    }
}
