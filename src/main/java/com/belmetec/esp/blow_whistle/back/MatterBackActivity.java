/*
 * Builds a single form screen that performs one of many actions on an item, chosen by the integer
 * flag and source code read from the launching intent. getBundle stores those extras, and initType
 * then sets the title, the hint text, the remark label and which optional rows are shown.
 * initListener wires pickers for undertakers, dates, problem type, completion type, satisfaction
 * and stock phrases, and their results come back through onActivityResult under request codes 0 to
 * 3 and are kept in fields. On confirm, validate checks the inputs that the flag requires, a
 * MatterBackDTO is built from the fields and views, and the presenter sends it.
 * requestConfirmSuccess then returns RESULT_OK and closes the screen.
 */
package com.belmetec.esp.blow_whistle.back;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.common_language.SelectCommonLanguageDialog;
import com.belmetec.esp.blow_whistle.common_language.common_language_manage.CommonLanguageManageActivity;
import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.belmetec.esp.blow_whistle.model.request.MatterBackDTO;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.belmetec.esp.common.hand_sign.HandSignActivity;
import com.belmetec.esp.common.select_conclude_type.SelectConcludeTypeActivity;
import com.belmetec.esp.common.select_issue_type_multi_level.SelectMatterTypeMultiLevelActivity;
import com.belmetec.esp.utils.EspDataUtils;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.adapter.BaseAddImageAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseMustTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as its own MatterBackContract.View, so the presenter reports back through
 * requestBackUnitSuccess and requestConfirmSuccess.
 */
public class MatterBackActivity extends BaseMVPActivity<MatterBackContract.View, MatterBackPresenter> implements MatterBackContract.View{

    /**
     * Action code from the intent extra "flag". Every branch in initType, validate and the confirm
     * handler keys off it, and it is also passed to the completion-type picker and to the
     * presenter.
     */
    private int mFlag;
    /**
     * Item id, sent as itemId in the DTO and used to look up the return unit.
     */
    private String mId;
    private RecyclerView mRvHandSign;
    private TextView mTvTopHint;
    private TextView mTvUndertaker;
    private TextView mTvExpectChangeTime;
    private TextView mTvConfirmConcludeTime;
    private TextView mTvProblemType;
    private TextView mTvSatisfaction;
    private TextView mTvConcludeType;
    private TextView mTvBackUnit;
    private TextView mTvCommonLanguage;
    private BaseMustTextView mTvRemarkTitle;
    EditText mEtRemark;
    private EditText mEtComplementDesc;
    private ConstraintLayout mClUndertaker;
    private ConstraintLayout mClApplyDelayTime;
    private ConstraintLayout mClProblemType;
    private ConstraintLayout mClSatisfaction;
    private ConstraintLayout mClConcludeType;
    private ConstraintLayout mClBackUnit;
    private ConstraintLayout mClHandSign;
    private ConstraintLayout mClComplementDesc;
    private BaseBottomButton mBtnConfirm;
    private MatterTypeData mMatterProblemTypeBean;
    /**
     * Role of the current user from the "bean" extra. It may be null: initType and requestBackUnit
     * check for that, while the DTO carries it as is.
     */
    private UserItemRoleBean mUserRoleBean;
    /**
     * Dictionary id chosen in the satisfaction dialog. It is always copied into the DTO, so it
     * stays null there when nothing was picked.
     */
    private String mSatisfactionId;
    /**
     * Code of the completion type returned under request code 3. validate requires it for flags
     * 17, 18, 29, 36 and 39.
     */
    private String mConcludeTypeId;
    /**
     * Read only when the source code is 1 or 2. In every other case it is still null when it is
     * set as the DTO id.
     */
    private String mDelayId;
    private String mExpectChangeTime;
    /**
     * Source code 1 or 2 selects one of the two delay layouts in initType. Any other value falls
     * through to the mFlag branches.
     */
    private int mSourceCode;
    /**
     * Created on first use and then reused, so later openings only refresh its list.
     */
    private SelectCommonLanguageDialog mSelectCommonLanguageDialog;
    /**
     * Final list that the undertaker picker clears and refills, so its keys can preselect the same
     * members next time.
     */
    private final List<OrganizationMember> mUndertakerList = new ArrayList<>();
    /**
     * Created only for source codes 1 and 2, which is why the confirm handler checks it for null.
     * Its last item is an empty FileModel that acts as the add button.
     */
    private BaseAddImageAdapter mHandSignAdapter;
    private BaseAddFileView mFileView;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // Both ints default to 0, so an intent without these extras falls to the else branch of
        // initType, where no flag branch matches 0.
        mSourceCode = intent.getIntExtra("source_code", 0);
        mId = intent.getStringExtra("id");
        mFlag = intent.getIntExtra("flag", 0);
        mUserRoleBean = (UserItemRoleBean) intent.getSerializableExtra("bean");
        // The delay id and expected time are read only in the two delay flows.
        if (mSourceCode == 1 || mSourceCode == 2) {
            mDelayId = intent.getStringExtra("delay_id");
            mExpectChangeTime = intent.getStringExtra("time");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_matter_back;
    }

    @Override
    protected void initView() {
        mTvTopHint = findViewById(R.id.tv_top_hint);
        mClUndertaker = findViewById(R.id.cl_undertaker);
        mTvUndertaker = findViewById(R.id.tv_undertaker);
        mClApplyDelayTime = findViewById(R.id.cl_apply_delay_time);
        mTvExpectChangeTime = findViewById(R.id.tv_expect_change_time);
        mTvConfirmConcludeTime = findViewById(R.id.tv_confirm_conclude_time);
        mClProblemType = findViewById(R.id.cl_problem_type);
        mTvProblemType = findViewById(R.id.tv_problem_type);
        mClConcludeType = findViewById(R.id.cl_conclude_type);
        mTvConcludeType = findViewById(R.id.tv_conclude_type);
        mClSatisfaction = findViewById(R.id.cl_satisfaction);
        mTvSatisfaction = findViewById(R.id.tv_satisfaction);
        mClBackUnit = findViewById(R.id.cl_back_unit);
        mTvBackUnit = findViewById(R.id.tv_back_unit);
        mTvRemarkTitle = findViewById(R.id.tv_remark_title);
        mTvCommonLanguage = findViewById(R.id.tv_common_language);
        mEtRemark = findViewById(R.id.et_remark);
        mClComplementDesc = findViewById(R.id.cl_complement_desc);
        mEtComplementDesc = findViewById(R.id.et_complement_desc);
        mClHandSign = findViewById(R.id.cl_hand_sign);
        mRvHandSign = findViewById(R.id.rv_hand_sign);
        mFileView = findViewById(R.id.add_file_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        BaseUtils.fixEditTextScrollBug(mEtComplementDesc);
        initType();
    }

    /**
     * The branches are exclusive: the source code is checked before the flag. Each flag branch
     * changes only the texts and rows it names and leaves everything else as the layout defines
     * it.
     */
    private void initType() {
        if (mSourceCode == 1) {
            // Source codes 1 and 2 differ only in the remark label and hint. Both make the remark
            // optional, show the same expected time in both time views and enable the
            // hand-signature grid.
            getTopbarView().title("申请延时");
            mTvTopHint.setVisibility(View.GONE);
            mClApplyDelayTime.setVisibility(View.GONE);
            mTvExpectChangeTime.setText(mExpectChangeTime);
            mTvConfirmConcludeTime.setText(mExpectChangeTime);
            mTvRemarkTitle.setText("同意意见");
            mEtRemark.setHint("请填写同意意见");
            mTvRemarkTitle.setMust(false);
            mClHandSign.setVisibility(View.VISIBLE);
            initHandSignAdapter();
        } else if (mSourceCode == 2) {
            getTopbarView().title("申请延时");
            mTvTopHint.setVisibility(View.GONE);
            mClApplyDelayTime.setVisibility(View.GONE);
            mTvExpectChangeTime.setText(mExpectChangeTime);
            mTvConfirmConcludeTime.setText(mExpectChangeTime);
            mTvRemarkTitle.setText("拒绝意见");
            mEtRemark.setHint("请填写拒绝意见");
            mTvRemarkTitle.setMust(false);
            mClHandSign.setVisibility(View.VISIBLE);
            initHandSignAdapter();
        } else {
            if (mFlag == 1) {
                getTopbarView().title("补充说明");
                mTvTopHint.setVisibility(View.GONE);
                mTvRemarkTitle.setText("补充说明");
                mEtRemark.setHint("请填写补充说明");
            } else if (mFlag == 2) {
                getTopbarView().title("关闭");
                mTvTopHint.setText("说明：该诉求将更改为关闭状态。");
                mTvRemarkTitle.setText("关闭说明");
                mEtRemark.setHint("请填写关闭说明");
            } else if (mFlag == 3) {
                getTopbarView().title("撤销");
                mTvTopHint.setVisibility(View.GONE);
                mTvRemarkTitle.setText("撤销说明");
                mEtRemark.setHint("请填写撤销说明");
            } else if (mFlag == 8) {
                getTopbarView().title("申请支持");
                String roleId;
                // A missing role bean is treated as an empty role id, which matches none of the
                // listed ids and so selects the last hint.
                if (mUserRoleBean == null) {
                    roleId = "";
                } else {
                    roleId = mUserRoleBean.getRoleId();
                }
                // City mode is checked first, so role ids 1, 9 and 10 change the hint only outside
                // city mode.
                if (SharedUtils.isEspGovCity()) {
                    mTvTopHint.setText("说明：申请市级问题解决组办公室支持。");
                } else if (TextUtils.equals(roleId, "1") || TextUtils.equals(roleId, "9") || TextUtils.equals(roleId, "10")) {
                    mTvTopHint.setText("说明：申请问题解决组支持。");
                } else {
                    mTvTopHint.setText("说明：申请县级综合协调组支持。");
                }
                mTvRemarkTitle.setText("支持说明");
                mEtRemark.setHint("请填写本级无法解决的缘由和需要");
            } else if (mFlag == 9) {
                getTopbarView().title("申请上级支持");
                if (SharedUtils.isEspGovCity()) {
                    mTvTopHint.setVisibility(View.GONE);
                } else {
                    // Outside city mode the hint depends on whether the role id is 2 or 4. Any
                    // other role, or a missing role bean, hides the hint.
                    if (mUserRoleBean != null && TextUtils.equals(mUserRoleBean.getRoleId(), "2")) {
                        mTvTopHint.setText("说明：该诉求提交至市级综合协调组。");
                    } else if (mUserRoleBean != null && TextUtils.equals(mUserRoleBean.getRoleId(), "4")) {
                        mTvTopHint.setText("说明：申请市级问题解决组办公室支持。");
                    }
                    else {
                        mTvTopHint.setVisibility(View.GONE);
                    }
                }
                mTvRemarkTitle.setText("支持说明");
                mEtRemark.setHint("请填写支持说明");
            } else if (mFlag == 10) {
                getTopbarView().title("退回");
                mTvTopHint.setText("说明：该诉求将退回县级综合协调组。");
                mTvRemarkTitle.setText("退回说明");
                mEtRemark.setHint("请填写退回说明");
            } else if (mFlag == 11) {
                getTopbarView().title("上报退回");
                mTvTopHint.setText("说明：将诉求退回问题解决组重新分配。");
                mTvRemarkTitle.setText("上报退回说明");
                mEtRemark.setHint("请填写上报退回说明");
            } else if (mFlag == 12) {
                getTopbarView().title("驳回");
                mTvTopHint.setText("说明：将诉求退回原负责单位继续承办。");
                mClBackUnit.setVisibility(View.VISIBLE);
                mTvRemarkTitle.setText("驳回说明");
                mEtRemark.setHint("请填写驳回说明");
                // The return unit is fetched here and shown when requestBackUnitSuccess arrives.
                // With no role bean no request is made, and the row stays empty.
                requestBackUnit();
            } else if (mFlag == 13) {
                getTopbarView().title("标记上会");
                mTvTopHint.setText("说明：标记上会后诉求处理倒计时暂停。");
                mTvRemarkTitle.setText("上会说明");
                mEtRemark.setHint("请填写上会说明");
            } else if (mFlag == 14) {
                getTopbarView().title("取消标记上会");
                mTvTopHint.setText("说明：取消标记上会后诉求重启倒计时，重新流转。");
                mTvRemarkTitle.setText("取消说明");
                mEtRemark.setHint("请填写取消说明");
            } else if (mFlag == 15) {
                getTopbarView().title("重新启动");
                mTvTopHint.setText("说明：上会后根据会议决议重新启动。");
                mTvRemarkTitle.setText("重新启动说明");
                mEtRemark.setHint("请填写会议研究结果及下步落实措施，之后确认重新启动");
            } else if (mFlag == 17) {
                getTopbarView().title("督办办结");
                mTvTopHint.setText("说明：确定该诉求已确认完成。");
                mTvRemarkTitle.setText("完成说明");
                mEtRemark.setHint("请填写完成说明");
                // Flag 17 is the only flag that shows the satisfaction row, which matches
                // validate, where a satisfaction is required only for flag 17.
                mClConcludeType.setVisibility(View.VISIBLE);
                mClSatisfaction.setVisibility(View.VISIBLE);
            } else if (mFlag == 18) {
                getTopbarView().title("标记完成");
                mTvTopHint.setVisibility(View.GONE);
                mClConcludeType.setVisibility(View.VISIBLE);
                mTvRemarkTitle.setText("完成说明");
                // validate enforces the 30-character rule in this hint on the trimmed remark.
                mEtRemark.setHint("请填写30字以上，并简要说明问题解决过程及结果");
            } else if (mFlag == 21) {
                getTopbarView().title("更改问题类型");
                mTvTopHint.setVisibility(View.GONE);
                mClProblemType.setVisibility(View.VISIBLE);
                mTvRemarkTitle.setText("更改说明");
                mEtRemark.setHint("请填写更改说明");
            } else if (mFlag == 22) {
                getTopbarView().title("重新办理");
                mTvTopHint.setText("说明：需要问题解决组重新办理。");
                mTvRemarkTitle.setText("重新办理说明");
                mEtRemark.setHint("请填写重新办理说明");
            } else if (mFlag == 23) {
                // Flags 23 and 24 make the remark optional and show the supplementary description
                // box, whose text is sent separately when it is not empty. Both flags also set the
                // DTO transfer type to "1".
                getTopbarView().title("转交");
                mTvTopHint.setText("说明：该诉求将转交至问题解决组。");
                mTvRemarkTitle.setMust(false);
                mTvRemarkTitle.setText("转交说明");
                mEtRemark.setHint("请填写转交说明");
                mClComplementDesc.setVisibility(View.VISIBLE);
            } else if (mFlag == 24) {
                getTopbarView().title("重新转交");
                mTvTopHint.setText("说明：该诉求将转交至问题解决组。");
                mTvRemarkTitle.setMust(false);
                mTvRemarkTitle.setText("转交说明");
                mEtRemark.setHint("请填写转交说明");
                mClComplementDesc.setVisibility(View.VISIBLE);
            } else if (mFlag == 28) {
                getTopbarView().title("确认接收");
                mTvTopHint.setText("说明：确认该诉求由本单位负责承办。");
                mTvRemarkTitle.setMust(false);
                mTvRemarkTitle.setText("确认接收说明");
                mEtRemark.setHint("请填写确认接收说明");
            } else if (mFlag == 29) {
                getTopbarView().title("办结");
                mTvTopHint.setText("说明：确认所有承办单位已经完成。");
                mTvRemarkTitle.setText("完成说明");
                mEtRemark.setHint("请填写完成说明");
                mClConcludeType.setVisibility(View.VISIBLE);
            } else if (mFlag == 30) {
                getTopbarView().title("对县级督办满意");
                mTvTopHint.setText("说明：对县级督办考核组最后评定表示满意。");
                mTvRemarkTitle.setText("说明");
                mTvRemarkTitle.setMust(false);
                mEtRemark.setHint("请填写说明");
            } else if (mFlag == 31) {
                getTopbarView().title("申请市级督办");
                mTvTopHint.setText("说明：对县级督办不满意，申请市级督办考核组重新督办。");
                mTvRemarkTitle.setText("申请说明");
                mEtRemark.setHint("请填写申请说明");
            } else if (mFlag == 33) {
                getTopbarView().title("移交上级");
                mTvTopHint.setText("说明：该诉求需要市级地方金融监管部门协调处理。");
                mTvRemarkTitle.setText("移交说明");
                mEtRemark.setHint("请填写移交说明");
            } else if (mFlag == 34) {
                getTopbarView().title("转综合协调组");
                mTvTopHint.setText("说明：该诉求需要本级其他部门协助承办。");
                mTvRemarkTitle.setText("详细说明");
                mEtRemark.setHint("请填写详细说明");
            } else if (mFlag == 36) {
                getTopbarView().title("最终确认");
                mTvTopHint.setText("说明：确认该诉求最终办理结果。");
                mTvRemarkTitle.setText("完成说明");
                mEtRemark.setHint("请填写完成说明");
                mClConcludeType.setVisibility(View.VISIBLE);
            } else if (mFlag == 37) {
                getTopbarView().title("最终确定");
                mTvTopHint.setText("说明：确定该诉求最终办理结果。");
                mTvRemarkTitle.setText("完成说明");
                // validate enforces the 50-character minimum in this hint.
                mEtRemark.setHint("请填写50字以上诉求解决过程及结果");
                mClConcludeType.setVisibility(View.VISIBLE);
                // For flag 37 the completion type is preset as text, and the view is disabled with
                // its icons removed, so the picker cannot open. mConcludeTypeId is not set here,
                // and neither validate nor the DTO reads it for this flag.
                mTvConcludeType.setText("已解决（属于已办结）");
                mTvConcludeType.setEnabled(false);
                mTvConcludeType.setCompoundDrawables(null, null, null, null);
            } else if (mFlag == 40) {
                getTopbarView().title("审核退回");
                mTvTopHint.setVisibility(View.GONE);
                mTvRemarkTitle.setText("审核退回说明");
                mTvRemarkTitle.setMust(false);
                mEtRemark.setHint("请填写审核退回说明");
            } else if (mFlag == 39) {
                getTopbarView().title("确认完成");
                mTvTopHint.setText("说明：确认所有承办单位已经标记完成。");
                mTvRemarkTitle.setText("完成说明");
                mEtRemark.setHint("请填写完成说明");
                mClConcludeType.setVisibility(View.VISIBLE);
            } else if (mFlag == 41) {
                getTopbarView().title("录入督办意见");
                mTvTopHint.setVisibility(View.GONE);
                mTvRemarkTitle.setText("督办意见说明");
                mEtRemark.setHint("请填写督办意见说明");
            }
        }
    }

    @Override
    protected void initListener() {
        // The keys of the current undertakers are passed so the member picker can preselect them.
        mTvUndertaker.setOnClickListener(view -> {
            ArrayList<String> kyes = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(mUndertakerList)) {
                for (OrganizationMember bean : mUndertakerList) {
                    kyes.add(bean.getKeyIndex());
                }
            }
            // The callback replaces the whole list and joins the names with "、". For example,
            // members A and B give "A、B", and an empty result clears the text.
            JumpToOrganizationManage.selectManyTeamManyMember(this, null, kyes, memberList -> {
                StringBuilder name = new StringBuilder();
                mUndertakerList.clear();
                mUndertakerList.addAll(memberList);
                if (CollectionUtils.isNotEmpty(mUndertakerList)) {
                    for (OrganizationMember bean : mUndertakerList) {
                        if (TextUtils.isEmpty(name.toString())) {
                            name.append(bean.getUserName());
                        } else {
                            name.append("、");
                            name.append(bean.getUserName());
                        }
                    }
                }
                mTvUndertaker.setText(name.toString());
            });
        });
        // The chosen date string is shown directly. validate only checks that it is not empty, and
        // only while the delay-time row is visible.
        mTvConfirmConcludeTime.setOnClickListener(view ->
                DateSelectUtils.selectDate(this, false, "yyyy/MM/dd HH:mm",
                        date -> mTvConfirmConcludeTime.setText(date))
        );
        mTvProblemType.setOnClickListener(view -> {
            closeKeyboard();
            // Request code 2: the chosen MatterTypeData comes back in onActivityResult.
            startActivityForResult(SelectMatterTypeMultiLevelActivity.class, 2);
        });
        mTvConcludeType.setOnClickListener(view -> {
            //完成类型
            closeKeyboard();
            Intent intent = new Intent();
            // The current selection and the flag go to the picker, whose result returns under
            // request code 3.
            intent.putExtra("select_id", mConcludeTypeId);
            intent.putExtra("flag", mFlag);
            startActivityForResult(intent, SelectConcludeTypeActivity.class, 3);
        });
        mTvSatisfaction.setOnClickListener(view -> {
            //满意度
            closeKeyboard();
            BaseUtils.showTypeDialog(this, EspDataUtils.getMatterEvaluateList(), (options1, options2, options3, view1) -> {
                // options1 is the index of the chosen row. It is used to read the same dictionary
                // list again for the row's name and id.
                TypeModel typeBean = EspDataUtils.getMatterEvaluateList().get(options1);
                mTvSatisfaction.setText(typeBean.getDictionaryName());
                mSatisfactionId = typeBean.getDictionaryId();
            });
        });
        mTvCommonLanguage.setOnClickListener(view -> showSelectCommonLanguageDialog());
        mBtnConfirm.setBtnOnClickListener(() -> {
            // Nothing is built or sent unless every check for the flag passes. validate shows the
            // toast itself.
            if (!validate()) {
                return;
            }
            MatterBackDTO dto = new MatterBackDTO();
            dto.setItemId(mId);
            // The remark is trimmed and is sent even when empty, which happens for flags whose
            // remark is optional.
            dto.setRemark(mEtRemark.getText().toString().trim());
            dto.setUserRole(mUserRoleBean);
            if (!TextUtils.isEmpty(mEtComplementDesc.getText().toString().trim())) {
                dto.setSupplementDescription(mEtComplementDesc.getText().toString().trim());
            }
            // Images and attachments from the file view are attached only when their lists are
            // non-empty; otherwise those DTO fields stay unset.
            if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
                dto.setPictureList(mFileView.getImageList());
            }
            if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
                dto.setAttachmentList(mFileView.getAttachmentList());
            }
            if (mFlag == 21) {
                // validate has already rejected flag 21 when no problem type was chosen, so the
                // bean is set at this point.
                dto.setProblemTypeId(mMatterProblemTypeBean.getId());
            }
            // This is the same set of flags for which validate requires a completion type. Flag 37
            // is not included.
            if (mFlag == 17 || mFlag == 18 || mFlag == 29 || mFlag == 36 || mFlag == 39) {
                dto.setCompleteType(mConcludeTypeId);
            }
            dto.setSatisfaction(mSatisfactionId);
            if (mFlag == 23 || mFlag == 24) {
                dto.setTransferType("1");
            }
            // The delay id is null outside source codes 1 and 2.
            dto.setId(mDelayId);
            // A size above 1 means there is at least one real signature besides the trailing
            // placeholder.
            if (mHandSignAdapter != null && CollectionUtils.isNotEmpty(mHandSignAdapter.getData()) && mHandSignAdapter.getData().size() > 1) {
                // the last item is the "add" placeholder
                List<FileModel> tempList = new ArrayList<>(mHandSignAdapter.getData());
                // Example: data [sig1, sig2, placeholder] becomes [sig1, sig2] in this copy, and
                // the adapter's own list is left untouched.
                tempList.remove(tempList.size() - 1);
                dto.setHandwrittenSignatureList(tempList);
            }
            // The flag and source code are sent with the DTO. On success the presenter calls
            // requestConfirmSuccess.
            mPresenter.requestConfirm(dto, mFlag, mSourceCode);
        });
    }

    private void initHandSignAdapter() {
        // The grid shows five signatures per row.
        BaseUtils.initGridLayoutManager(this, mRvHandSign, 5);
        mHandSignAdapter = new BaseAddImageAdapter();
        mRvHandSign.setAdapter(mHandSignAdapter);
        // The list starts with only the empty placeholder item, which is shown as the add button.
        mHandSignAdapter.setNewData(new ArrayList<>());
        mHandSignAdapter.addData(new FileModel());
        // image click: add a signature or preview; other child click: delete
        mHandSignAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == com.brarerix.base.R.id.image_view) {
                // Tapping the last item while it has no path opens the signature screen with
                // request code 1. Tapping any other image opens the photo viewer.
                if (position == mHandSignAdapter.getData().size() - 1 && TextUtils.isEmpty(mHandSignAdapter.getData().get(position).getAbsolutePath())) {
                    startActivityForResult(HandSignActivity.class, 1);
                } else {
                    ArrayList<String> photoList = new ArrayList<>();
                    // The viewer list skips only the empty trailing placeholder. All real
                    // signatures come before it, so their positions still match the photoList
                    // indexes.
                    for (int j = 0; j < mHandSignAdapter.getData().size(); j++) {
                        if (j != mHandSignAdapter.getData().size() - 1 || !TextUtils.isEmpty(mHandSignAdapter.getData().get(j).getAbsolutePath())) {
                            photoList.add(mHandSignAdapter.getData().get(j).getAbsolutePath());
                        }
                    }
                    BaseUtils.jump2PhotoActivity(this, photoList, position);
                }
            } else {
                // Any other child view removes that item. If the list is then empty, or its last
                // item has a path, a new placeholder is appended so that one add button stays at
                // the end.
                mHandSignAdapter.remove(position);
                if (CollectionUtils.isEmpty(mHandSignAdapter.getData()) || !TextUtils.isEmpty(mHandSignAdapter.getData().get(mHandSignAdapter.getData().size() - 1).getAbsolutePath())) {
                    mHandSignAdapter.addData(new FileModel());
                }
            }
        });
    }

    private void showSelectCommonLanguageDialog() {
        // The stock phrase list is fetched on every opening, so changes made in the management
        // screen show up.
        EspUtils.queryCommonLanguageList(getNetTag(), responseData -> {
            if (mSelectCommonLanguageDialog == null) {
                mSelectCommonLanguageDialog =
                        new SelectCommonLanguageDialog(this, new SelectCommonLanguageDialog.OnItemSelectListener() {
                            @Override
                            public void onSelect(String data) {
                                // Choosing a phrase replaces the whole remark rather than
                                // appending to it, and moves the cursor to the end.
                                mEtRemark.setText(data);
                                mEtRemark.setSelection(mEtRemark.length());
                            }

                            @Override
                            public void onClickManage() {
                                // Request code 0: on RESULT_OK, onActivityResult reopens this
                                // dialog with a fresh list.
                                startActivityForResult(CommonLanguageManageActivity.class, 0);
                            }
                        });
            }
            mSelectCommonLanguageDialog.setNewData(responseData);
            // The dialog may still be showing when it is refreshed after the management screen, so
            // show is called only when it is hidden.
            if (!mSelectCommonLanguageDialog.isShowing()) {
                mSelectCommonLanguageDialog.show();
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing its toast: confirm
     * time, completion type, problem type, satisfaction, then the remark. Flags missing from the
     * empty-remark chain, such as 23, 24, 28, 30 and 40, accept an empty remark.
     */
    private boolean validate() {
        // Source codes 1 and 2 hide this row, so the check applies only where the layout leaves
        // the row visible.
        if (mClApplyDelayTime.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mTvConfirmConcludeTime.getText())) {
            ToastUtils.show("请选择确认完成时间");
            return false;
        }
        if (mFlag == 17 || mFlag == 29 || mFlag == 18 || mFlag == 36 || mFlag == 39) {
            if (TextUtils.isEmpty(mConcludeTypeId)) {
                ToastUtils.show("请选择完成类型");
                return false;
            }
        }
        if (mFlag == 21) {
            if (mMatterProblemTypeBean == null) {
                ToastUtils.show("请选择新问题类型");
                return false;
            }
        }
        if (mFlag == 17) {
            if (TextUtils.isEmpty(mSatisfactionId)) {
                ToastUtils.show("请选择满意度");
                return false;
            }
        }
        // The remark is trimmed before these checks, so a remark of only spaces counts as empty.
        String content = mEtRemark.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            if (mFlag == 1) {
                ToastUtils.show("请填写补充说明");
                return false;
            } else if (mFlag == 2) {
                ToastUtils.show("请填写关闭说明");
                return false;
            } else if (mFlag == 3) {
                ToastUtils.show("请填写撤销原因");
                return false;
            } else if (mFlag == 8 || mFlag == 9) {
                ToastUtils.show("请填写本级无法解决的缘由和需要");
                return false;
            } else if (mFlag == 10) {
                ToastUtils.show("请填写退回说明");
                return false;
            } else if (mFlag == 11) {
                ToastUtils.show("请填写上报退回说明");
                return false;
            } else if (mFlag == 12) {
                ToastUtils.show("请填写驳回说明");
                return false;
            } else if (mFlag == 13) {
                ToastUtils.show("请填写上会说明");
                return false;
            } else if (mFlag == 14) {
                ToastUtils.show("请填写取消说明");
                return false;
            } else if (mFlag == 15) {
                ToastUtils.show("请填写会议研究结果及下步落实措施，之后确认重新启动");
                return false;
            } else if (mFlag == 17 || mFlag == 18 || mFlag == 29 || mFlag == 36 || mFlag == 37 || mFlag == 39) {
                ToastUtils.show("请填写完成说明");
                return false;
            } else if (mFlag == 21) {
                ToastUtils.show("请填写更改说明");
                return false;
            } else if (mFlag == 22) {
                ToastUtils.show("请填写重新办理说明");
                return false;
            } else if (mFlag == 31) {
                ToastUtils.show("请填写申请说明");
                return false;
            } else if (mFlag == 33) {
                ToastUtils.show("请填写移交说明");
                return false;
            } else if (mFlag == 34) {
                ToastUtils.show("请填写详细说明");
                return false;
            } else if (mFlag == 41) {
                ToastUtils.show("请填写督办意见说明");
                return false;
            }
        } else {
            // Length counts the chars of the trimmed text. For flag 18 a 29-character remark is
            // rejected and a 30-character one passes; flag 37 needs 50.
            if (mFlag == 18) {
                if (content.length() < 30) {
                    ToastUtils.show("请填写30字以上完成说明");
                    return false;
                }
            }
            if (mFlag == 37) {
                if (content.length() < 50) {
                    ToastUtils.show("请填写50字以上诉求解决过程及结果");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected String setTopBarTitle() {
        // The title is set for each action in initType through the top bar instead.
        return "";
    }

    private void requestBackUnit() {
        if (mUserRoleBean == null) {
            return;
        }
        mPresenter.requestBackUnit(mId, SharedUtils.getCompanyId(), mUserRoleBean.getRoleId());
    }

    @Override
    public void requestBackUnitSuccess(String responseData) {
        // The returned text is shown as is in the return-unit row.
        mTvBackUnit.setText(responseData);
    }

    @Override
    public void requestConfirmSuccess() {
        ToastUtils.show("操作成功");
        // RESULT_OK tells the launching screen that the action succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            showSelectCommonLanguageDialog();
        } else if (requestCode == 1) {
            // Request code 1: the signature screen returns a local path. The file is uploaded
            // first, and the uploaded files are inserted before the placeholder, so [placeholder]
            // becomes [signature, placeholder].
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                List<FileModel> tempList = new ArrayList<>();
                FileModel fileModel = new FileModel();
                fileModel.setAbsolutePath(path);
                tempList.add(fileModel);
                BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", tempList, imageList1 -> {
                    mHandSignAdapter.addData(mHandSignAdapter.getData().size() - 1, imageList1);
                });
            } else {
                ToastUtils.show("手写签名保存失败, 请重新添加签名");
            }
        } else if (requestCode == 2) {
            //问题类型
            mMatterProblemTypeBean = (MatterTypeData) data.getSerializableExtra("bean");
            // The bean from the picker is stored for validate and the DTO, and its name is shown.
            mTvProblemType.setText(mMatterProblemTypeBean.getProblemName());
        } else if (requestCode == 3) {
            //完成类型
            ConcludeTypeListBean bean = (ConcludeTypeListBean) data.getSerializableExtra("bean");
            // A missing bean leaves the earlier completion type in place.
            if (bean != null) {
                mConcludeTypeId = bean.getCode();
                mTvConcludeType.setText(bean.getContent());
            }
        }
    }
}
