/*
 * Form screen that turns a clue, passed in the intent under "thread_list", into a customer.
 * initData prefills the name, owner and contact fields from the clue. The industry, type and
 * status pickers fill TypeModel fields, and the status list is loaded through the presenter on
 * first use. Tapping next validates the form and requests a duplicate-name check with isNext true.
 * Only that check's success calls commit, which builds the request, and convertSuccess returns
 * RESULT_OK and closes. Both the back key and the top-bar back icon go through a
 * leave-confirmation dialog.
 */
package com.brarerix.crm.thread.convert_consumer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.select_industry_single.SelectIndustrySingleActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.model.request.ConvertConsumerRequest;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ConvertConsumerActivity extends BaseMVPActivity<ConvertConsumerContract.View, ConvertConsumerPresenter> implements ConvertConsumerContract.View, View.OnClickListener {
    private EditText mEtQueryName;
    private NoDoubleClickTextView mTvQueryRepeat;
    private TextView mTvBelongIndustry;
    private TextView mTvConsumerType;
    private TextView mTvConsumerStatus;
    private RatingBar mRatingBar;
    private TextView mTvBelongPersonName;
    private SimpleDraweeView mImgHead;
    private TextView mContactsName;
    private TextView mPhone;
    private NoDoubleClickButton mBtnNext;
    /**
     * Replaced in initData by the intent extra, which can be null, so commit null-checks it before
     * copying ids.
     */
    private ClueListBean clueListBean = new ClueListBean();
    private TypeModel industryModel;
    private TypeModel consumerTypeModel;
    private TypeModel consumerStatusModel;
    /**
     * An empty list means "not loaded yet": the status picker fetches on tap while it is empty and
     * reuses it once filled.
     */
    private List<TypeModel> consumerStatusList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.thread_activity_convert_consumer;
    }

    @Override
    protected void initView() {
        mEtQueryName = findViewById(R.id.et_query_name);
        mTvQueryRepeat = findViewById(R.id.tv_query_repeat);
        mTvBelongIndustry = findViewById(R.id.tv_belong_industry);
        mTvConsumerType = findViewById(R.id.tv_consumer_type);
        mTvConsumerStatus = findViewById(R.id.tv_consumer_status);
        mRatingBar = findViewById(R.id.ratingBar);
        mTvBelongPersonName = findViewById(R.id.tv_belong_person_name);
        mImgHead = findViewById(R.id.img_head);
        mContactsName = findViewById(R.id.contacts_name);
        mPhone = findViewById(R.id.phone);
        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        // A missing extra leaves every prefilled field blank, and the user must then type the
        // contact name and phone before validate passes.
        clueListBean = (ClueListBean) getIntent().getSerializableExtra("thread_list");
        if (clueListBean!=null){
            mEtQueryName.setText(clueListBean.getClueName());
            mEtQueryName.requestFocus();
            mTvBelongPersonName.setText(clueListBean.getJoinUserName());
            FrescoUtil.loadImage(mImgHead,clueListBean.getJoinUserHeadUrl());
            mContactsName.setText(clueListBean.getContactsName());
            mPhone.setText(clueListBean.getContactsPhone());
        }
    }

    @Override
    protected void initListener() {
        mTvBelongPersonName.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mTvQueryRepeat.setOnClickListener(this);
        mTvBelongIndustry.setOnClickListener(this);
        mTvConsumerType.setOnClickListener(this);
        mTvConsumerStatus.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        getTopbarView().leftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarningDialog();
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "转为客户";
    }

    @Override
    public void onClick(View v) {
        // With isNext false the duplicate check only reports its result by toast; it never reaches
        // commit.
        if (v.getId()==mTvQueryRepeat.getId()){
            String trim = mEtQueryName.getText().toString().trim();
            if (TextUtils.isEmpty(trim)){
                mEtQueryName.requestFocus();
                ToastUtils.show("请输入客户名称");
            }else{
                mPresenter.queryRepeat(false,trim);
            }
        }else if (v.getId()==mTvBelongIndustry.getId()){
            startActivityForResult(SelectIndustrySingleActivity.class,ActivityCode.REQUEST_CODE_CONSUMER_INDUSTRY);
        }else if (v.getId()==mTvConsumerType.getId()){
            // The callback reads getConsumerTypeListWithoutAll() again to resolve pos, so that list
            // must come back in the same order as the one shown.
            CRMUtils.showTypeDialog(ConvertConsumerActivity.this, DataUtils.getConsumerTypeListWithoutAll(), (pos, month, item, view) -> {
                consumerTypeModel = DataUtils.getConsumerTypeListWithoutAll().get(pos);
                mTvConsumerType.setText(consumerTypeModel.getDictionaryName());
            });
        }else if (v.getId()==mTvConsumerStatus.getId()){
            // On the first tap this only fetches, and queryTypeListSuccess opens the picker once
            // the list arrives. Later taps show the cached list straight away.
            if (CollectionUtils.isEmpty(consumerStatusList)){
                mPresenter.queryAllType("2");
            }else{
                CRMUtils.showTypeDialog(ConvertConsumerActivity.this, consumerStatusList, (pos, month, item, view) -> {
                    consumerStatusModel = consumerStatusList.get(pos);
                    mTvConsumerStatus.setText(consumerStatusModel.getDictionaryName());
                });
            }
        }else if (v.getId()==mBtnNext.getId()){
            validate();
        }
    }

    /**
     * Checks run in order and stop at the first failure, focusing that field. Both name fields are
     * trimmed, so "A " becomes "A" and fails the two-character contact rule. The phone is not
     * trimmed, so whitespace alone passes. Passing all checks starts the duplicate check with
     * isNext true.
     */
    private void validate() {
        if (TextUtils.isEmpty(mEtQueryName.getText().toString().trim())){
            mEtQueryName.requestFocus();
            ToastUtils.show("请输入客户名称");
            return;
        }
        if (TextUtils.isEmpty(mContactsName.getText().toString().trim())){
            mContactsName.requestFocus();
            ToastUtils.show("请输入联系人姓名");
            return;
        }
        if (mContactsName.getText().toString().trim().length()<2){
            mContactsName.requestFocus();
            ToastUtils.show("联系人姓名最少两个字");
            return;
        }
        if (TextUtils.isEmpty(mPhone.getText().toString())){
            mPhone.requestFocus();
            ToastUtils.show("请输入手机号码");
            return;
        }
        mPresenter.queryRepeat(true,mEtQueryName.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, keeping any industry chosen earlier.
        if (resultCode!=RESULT_OK){
            return;
        }
        switch (requestCode){
            case ActivityCode.REQUEST_CODE_CONSUMER_INDUSTRY:
                //选择所属行业
                industryModel = (TypeModel) data.getSerializableExtra("consumer_industry_model");
                mTvBelongIndustry.setText(industryModel.getDictionaryName());
                break;
        }
    }

    /**
     * Copies clue ids, the owner and the form picks into the request. Pickers left untouched leave
     * their fields unset.
     */
    private void commit(){
        ConvertConsumerRequest request = new ConvertConsumerRequest();
        if (clueListBean!=null){
            request.setClueId(clueListBean.getClueId());
            if (!TextUtils.isEmpty(clueListBean.getOrganizationId())){
                // Parsed only when non-empty; a non-numeric id would throw NumberFormatException
                // here.
                request.setOrganizationId(Long.parseLong(clueListBean.getOrganizationId()));
            }
            if (!TextUtils.isEmpty(clueListBean.getTeamId())){
                request.setTeamId(Long.parseLong(clueListBean.getTeamId()));
            }
            request.setCustomerBelongto(clueListBean.getJoinUser());
        }
        request.setCustomerName(mEtQueryName.getText().toString().trim());
        if (industryModel != null) request.setIndustryId(industryModel.getDictionaryId());
        // The cast truncates, so a rating of 2.5 sends 2. A zero rating sends null rather than 0.
        int value = (int)mRatingBar.getRating();
        if (value == 0){
            request.setCustomerStarClass(null);
        }else{
            request.setCustomerStarClass(value);
        }
        if (consumerStatusModel != null) request.setCustomerStatus(consumerStatusModel.getDictionaryId());
        if (consumerTypeModel != null) request.setCustomerType(consumerTypeModel.getDictionaryId());
        // Every conversion sends the fixed customer level 120001.
        request.setCustomerLevel(120001);
        mPresenter.convertConsumer(request);
    }


    @Override
    public void convertSuccess() {
        ToastNewUtils.show("提交成功");
        // RESULT_OK lets the launching screen tell a completed conversion apart from leaving via
        // the warning dialog.
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public void queryTypeListSuccess(String type, List<TypeModel> models) {
        // The type string is the same key passed to queryAllType, so only "2" responses reach the
        // status picker.
        if (TextUtils.isEmpty(type)){
            return;
        }
        switch (type){
            case "2":
                //客户状态
                consumerStatusList = models;
                if (CollectionUtils.isEmpty(consumerStatusList)){
                    ToastUtils.show("暂无数据");
                }else{
                    CRMUtils.showTypeDialog(ConvertConsumerActivity.this, consumerStatusList, (pos, month, item, view) -> {
                        consumerStatusModel = consumerStatusList.get(pos);
                        mTvConsumerStatus.setText(consumerStatusModel.getDictionaryName());
                    });
                }
                break;
        }
    }
    @Override
    public void queryNameRepeatSuccess(boolean isNext) {
        if (isNext){
            commit();
        }else{
            ToastUtils.show("未查询到相同名称客户");
        }
    }

    @Override
    public void queryNameRepeatFailure(boolean isNext) {
        ToastUtils.show("已有相同名称的客户存在,无法完成创建");
    }

    /**
     * 返回键时提示是否离开
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity closes only through the dialog's
        // confirm action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * The keep-filling callback is empty and leaves the form untouched. Confirming finishes
     * without setting a result, so the caller receives RESULT_CANCELED.
     */
    private void showWarningDialog() {
        DialogUtils.showWarningDialog(this, "提交内容尚未保存，您确定要离开吗?", "继续填写", () -> {

        }, "确认离开", (WarnDialog.OnSureClickListener) () -> {
            finish();
        });
    }
}
