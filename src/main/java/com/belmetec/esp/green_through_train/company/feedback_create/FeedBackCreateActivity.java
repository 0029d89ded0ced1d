/*
 * Collects a new feedback ticket: question type, title, description, attachments, a location and a
 * detail address, and then submits it through the presenter. The type can come preselected from
 * the launching intent, or be chosen from a picker. The picker's options are fetched on the first
 * tap and cached in questionTypeList. Tapping confirm runs validate, which stops at the first
 * failed check with a toast, and then commit builds a MatterInsertDTO. When the presenter reports
 * success, the screen sets RESULT_OK and brings the feedback list back to the front.
 */
package com.belmetec.esp.green_through_train.company.feedback_create;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.hutool.json.JSONUtil;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.company.feedback_list.FeedBackListActivity;
import com.belmetec.esp.green_through_train.model.request.MatterInsertDTO;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 描述 : 新建工单
 */
public class FeedBackCreateActivity extends BaseMVPActivity<FeedBackCreateContract.View, FeedBackCreatePresenter> implements FeedBackCreateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private BaseBottomButton mBtnConfirm;
    private NoDoubleClickTextView mTvQuestionType;
    private EditText mTvQuestionTile;
    private EditText mEtRemark;
    private BaseAddFileView mFileView;
    private NoDoubleClickTextView mTvLocation;
    private EditText mTvDetailAddressTile;
    // 问题类型id
    private String mIssueTypeId;
    /**
     * Empty until the first successful type fetch. onClick uses its emptiness to decide between
     * requesting the types and reopening the cached picker.
     */
    private List<TypeModel> questionTypeList = new ArrayList<>();
    /**
     * Built by getQuestionTypeListSuccess and null until then. onClick only calls show() on it
     * once questionTypeList has been filled.
     */
    private OptionsPickerView questionTypePickerView;
    private TypeModel questionTypeModel;
    private String areaId;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_green_through_feedback_ceate;
    }

    @Override
    protected void initView() {
        mBtnConfirm = (BaseBottomButton) findViewById(R.id.btn_confirm);
        mTvQuestionType = (NoDoubleClickTextView) findViewById(R.id.tv_question_type);
        mTvQuestionTile = (EditText) findViewById(R.id.tv_question_tile);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mFileView = (BaseAddFileView) findViewById(R.id.add_file_view);
        mTvLocation = (NoDoubleClickTextView) findViewById(R.id.tv_location);
        mTvDetailAddressTile = (EditText) findViewById(R.id.tv_detail_address_tile);
    }

    @Override
    protected String setTopBarTitle() {
        return "绿色直通车问题反馈";
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        Intent intent = getIntent();
        // Preselected type from the caller. A missing extra leaves the id null, and validate then
        // requires a choice from the picker.
        mIssueTypeId = intent.getStringExtra("id");
        mTvQuestionType.setText(intent.getStringExtra("name"));
    }

    @Override
    protected void initListener() {
        // Confirm goes through validate, so commit is reached only when every check passes.
        mBtnConfirm.setBtnOnClickListener(this::validate);
        mTvQuestionType.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns, so each tap shows at
     * most one message. Text is trimmed before checking, so a description of "  a " becomes "a",
     * which has length 1 and fails the two-character rule.
     */
    private void validate() {
        if (TextUtils.isEmpty(mIssueTypeId)) {
            ToastUtils.show("请选择问题类型");
            return;
        }
        if (TextUtils.isEmpty(mTvQuestionTile.getText().toString().trim())) {
            ToastUtils.show("请输入问题标题");
            return;
        }

        if (TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
            ToastUtils.show("请输入问题详细描述");
            return;
        }

        if (mEtRemark.getText().toString().trim().length() < 2) {
            ToastUtils.show("问题详细描述至少要输入两个字");
            return;
        }

        commit();
    }

    /**
     * The feedback channel is always sent as code 1. Image and attachment lists are serialized to
     * JSON strings only when they are non-empty; otherwise those fields stay unset. The location
     * is sent untrimmed, exactly as displayed, while the title, description and address are
     * trimmed.
     */
    private void commit() {
        MatterInsertDTO request = new MatterInsertDTO();
        request.setFeedbackChannel(1);
        request.setQuestionTypeId(mIssueTypeId);
        request.setTitle(mTvQuestionTile.getText().toString().trim());
        request.setDescription(mEtRemark.getText().toString().trim());
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
            request.setImage(JSONUtil.toJsonStr(mFileView.getImageList()));
        }
        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
            request.setFile(JSONUtil.toJsonStr(mFileView.getAttachmentList()));
        }
        request.setLocation(mTvLocation.getText().toString());
        request.setAddress(mTvDetailAddressTile.getText().toString().trim());
        mPresenter.insertMessage(request);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void insertSuccess() {
        ToastUtils.show("提交成功");
        // The flags ask Android to reuse a list screen already in the task and finish the screens
        // above it, this one included, instead of stacking a second list.
        setResult(Activity.RESULT_OK);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, FeedBackListActivity.class);
    }

    @Override
    public void getQuestionTypeListSuccess(List<QuestionListVO> data) {
        // A null or empty result returns before any picker is built. The list then stays empty, so
        // the next tap on the type field requests the types again.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        questionTypeList.clear();
        for (QuestionListVO vo : data) {
            TypeModel typeModel = new TypeModel();
            typeModel.setDictionaryId(vo.getId());
            typeModel.setDictionaryName(vo.getProblemName());
            questionTypeList.add(typeModel);
        }

        // Picker option indexes map straight into questionTypeList. Choosing an option overwrites
        // any type id that came from the intent.
        this.questionTypePickerView = BaseUtils.showTypeDialog(this, questionTypeList, (options1, option2, options3, v) -> {
            questionTypeModel = questionTypeList.get(options1);
            mIssueTypeId = questionTypeModel.getDictionaryId();
            mTvQuestionType.setText(questionTypeModel.getDictionaryName());
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        closeKeyboard();
        if (v.getId() == mTvQuestionType.getId()) {
            if (CollectionUtils.isEmpty(questionTypeList)) {
                mPresenter.getQuestionTypeList();
            } else {
                questionTypePickerView.show();
            }
        }

        if (v.getId() == mTvLocation.getId()) {
            // The area list is copied before its first entry is removed, so the list returned by
            // EspDataUtils is left intact. Picker indexes then refer to the trimmed copy: for
            // example, source [A, B, C] becomes [B, C], and index 0 selects B.
            List<TypeModel> areaTypeList = new ArrayList<>();
            areaTypeList.addAll(EspDataUtils.getAreaTypeList());
            areaTypeList.remove(0);
            BaseUtils.showTypeDialog(this, areaTypeList, (options1, options2, options3, v1) -> {
                TypeModel typeModel = areaTypeList.get(options1);
                areaId = typeModel.getDictionaryId();
                mTvLocation.setText(typeModel.getDictionaryName());
            });
        }
    }
}
