/*
 * Collects and submits the input for one action on a matter item, chosen by an integer flag from
 * the launching Intent: transfer (23), re-transfer (24), dispatch (27) or conclude after meeting
 * (16). initTypeTitle shows or hides sections for the flag. For flag 16 it also asks the presenter
 * for the item's current host and co-host units, which come back through requestHostOrgSuccess and
 * requestCoHostOrgListSuccess. Unit lists, transfer type and conclude type are held in fields that
 * picker screens fill, and onActivityResult routes each picker's result by request codes 0 to 7.
 * commit checks only the visible sections, builds a MatterTransferDTO and passes it with the flag
 * to the presenter; on success the screen returns RESULT_OK and closes.
 */
package com.belmetec.esp.blow_whistle.transfer;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.common_language.SelectCommonLanguageDialog;
import com.belmetec.esp.blow_whistle.common_language.common_language_manage.CommonLanguageManageActivity;
import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.belmetec.esp.blow_whistle.model.HostUnitListBean;
import com.belmetec.esp.blow_whistle.model.MatterTransferOrgBean;
import com.belmetec.esp.blow_whistle.model.request.MatterTransferDTO;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.belmetec.esp.common.result_model.OrgListBean;
import com.belmetec.esp.common.select_conclude_type.SelectConcludeTypeActivity;
import com.belmetec.esp.common.select_dispatch_unit.SelectDispatchUnitActivity;
import com.belmetec.esp.common.select_transfer_org.SelectTransferOrgActivity;
import com.belmetec.esp.common.select_will_conclude_org.SelectWillConcludeOrgActivity;
import com.belmetec.esp.utils.EspDataUtils;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseMustTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MatterTransferActivity extends BaseMVPActivity<MatterTransferContract.View, MatterTransferPresenter>
        implements MatterTransferContract.View {

    /**
     * Role of the current user, read from the Intent extra bean; copied into the submitted DTO and
     * handed to the dispatch unit picker.
     */
    private UserItemRoleBean mUserRoleBean;
    /**
     * Selected host units, each marked isHostDepartment 1; null or empty means none, which commit
     * rejects while the unit section is visible.
     */
    private List<HostUnitListBean> mHostOrgList;
    /**
     * Selected co-host units, each marked isHostDepartment 0; optional, and sent only when
     * non-empty.
     */
    private List<HostUnitListBean> mCoHostOrgList;
    /**
     * Created on first use and then reused, so its listener stays bound to this activity's remark
     * field.
     */
    private SelectCommonLanguageDialog mSelectCommonLanguageDialog;

    /**
     * Matter item id; sent as the DTO item id, used to query the current units, and forwarded to
     * the dispatch picker.
     */
    private String mId;
    /**
     * Dictionary id chosen in the transfer type dialog; must be non-empty at commit while the host
     * type section is visible.
     */
    private String mHostTypeId;
    /**
     * Code of the chosen conclude type; commit only checks it for null, and it is passed back to
     * the picker as select_id.
     */
    private String mConcludeTypeId;

    /**
     * Action mode from the Intent extra flag; a missing extra gives 0, which matches no case in
     * initTypeTitle, the pickers or the presenter.
     */
    private int mFlag;

    private TextView mTvTopHint;
    private ConstraintLayout mClHostType;
    private TextView mTvHostType;
    private ConstraintLayout mClDept;
    private TextView mTvHostName;
    private TextView mTvCoHostName;
    private ConstraintLayout mClConcludeType;
    private TextView mTvConcludeType;
    private ConstraintLayout mClComplementDesc;
    private EditText mEtComplementDesc;
    private BaseMustTextView mTvRemarkTitle;
    private TextView mTvCommonLanguage;
    private EditText mEtRemark;
    private BaseAddFileView mAddFileView;
    private BaseBottomButton mBtnConfirm;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mFlag = intent.getIntExtra("flag", 0);
        mUserRoleBean = (UserItemRoleBean) intent.getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_matter_transfer;
    }

    @Override
    protected void initView() {
        mTvTopHint = (TextView) findViewById(R.id.tv_top_hint);
        mClHostType = (ConstraintLayout) findViewById(R.id.cl_host_type);
        mTvHostType = (TextView) findViewById(R.id.tv_host_type);
        mClDept = (ConstraintLayout) findViewById(R.id.cl_dept);
        mTvHostName = (TextView) findViewById(R.id.tv_host_name);
        mTvCoHostName = (TextView) findViewById(R.id.tv_assisting_name);
        mClConcludeType = (ConstraintLayout) findViewById(R.id.cl_conclude_type);
        mTvConcludeType = (TextView) findViewById(R.id.tv_conclude_type);
        mTvRemarkTitle = (BaseMustTextView) findViewById(R.id.tv_remark_title);
        mTvCommonLanguage = (TextView) findViewById(R.id.tv_common_language);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mClComplementDesc = (ConstraintLayout) findViewById(R.id.cl_complement_desc);
        mEtComplementDesc = (EditText) findViewById(R.id.et_complement_desc);
        mAddFileView = (BaseAddFileView) findViewById(R.id.add_file_view);
        mBtnConfirm = (BaseBottomButton) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        BaseUtils.fixEditTextScrollBug(mEtComplementDesc);
        // Depends on mFlag read in getBundle; an unmatched flag leaves every section as the layout
        // inflates it.
        initTypeTitle();
    }

    private void initTypeTitle(){
        // Each case decides which sections show, and commit validates only visible sections, so
        // these visibility choices also decide what input is required.
        switch (mFlag){
            case 23: // transfer
                getTopbarView().title("转交");
                mTvTopHint.setVisibility(View.GONE);
                mClHostType.setVisibility(View.VISIBLE);
                mClDept.setVisibility(View.GONE);
                mTvRemarkTitle.setText("转交说明");
                mEtRemark.setHint("请填写转交说明");
                mClComplementDesc.setVisibility(View.VISIBLE);
                break;
            case 24: // re-transfer
                getTopbarView().title("重新转交");
                mTvTopHint.setVisibility(View.GONE);
                mClHostType.setVisibility(View.VISIBLE);
                mClDept.setVisibility(View.GONE);
                mTvRemarkTitle.setText("转交说明");
                mEtRemark.setHint("请填写转交说明");
                mClComplementDesc.setVisibility(View.VISIBLE);
                break;
            case 27: // dispatch
                getTopbarView().title("分派");
                mTvTopHint.setVisibility(View.GONE);
                mClHostType.setVisibility(View.GONE);
                mClDept.setVisibility(View.VISIBLE);
                mTvRemarkTitle.setText("分派说明");
                mEtRemark.setHint("请填写分派说明");
                break;
            case 16: // conclude after meeting
                getTopbarView().title("上会办结");
                mTvTopHint.setText("说明：根据会议决议可以直接确认办结。");
                mClHostType.setVisibility(View.GONE);
                mClDept.setVisibility(View.VISIBLE);
                mClConcludeType.setVisibility(View.VISIBLE);
                mTvRemarkTitle.setText("办结说明");
                mEtRemark.setHint("请填写办结说明");
                // Only this mode preloads the item's current host and co-host units; the other
                // modes start with empty unit lists.
                requestHostOrg();
                break;
        }
    }

    @Override
    protected void initListener() {
        mTvHostType.setOnClickListener(v -> {
            closeKeyboard();
            BaseUtils.showTypeDialog(this, EspDataUtils.getMatterTransferTypeList(),
                    (options1, options2, options3, view) -> {
                        // Index 0 of the type list hides the unit section, so commit no longer
                        // requires host units; any other index shows it and makes them required.
                        // Example: picking index 1 shows the section, and a commit without host
                        // units is then refused.
                        if (options1==0){
                            mClDept.setVisibility(View.GONE);
                        } else {
                            mClDept.setVisibility(View.VISIBLE);
                        }
                        // Reads the same list the dialog showed, relying on it keeping the same
                        // order between the two calls.
                        TypeModel typeModel = EspDataUtils.getMatterTransferTypeList().get(options1);
                        mHostTypeId = typeModel.getDictionaryId();
                        mTvHostType.setText(typeModel.getDictionaryName());
                    });
        });
        mTvHostName.setOnClickListener(v -> {
            closeKeyboard();
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            intent.putExtra("type", mFlag);
            // The current host selection goes out as a serialized id list, or null when none is
            // chosen.
            intent.putExtra("list", getSelectIdListStr(mHostOrgList));
            // Each mode uses its own picker and request code (0, 1 or 6), and onActivityResult
            // uses that code to decode the matching result format.
            switch (mFlag){
                case 23:
                case 24:
                    startActivityForResult(intent, SelectTransferOrgActivity.class, 0);
                    break;
                case 16:
                    startActivityForResult(intent, SelectWillConcludeOrgActivity.class, 1);
                    break;
                case 27:
                    // Only the dispatch picker receives the item id and user role.
                    intent.putExtra("id", mId);
                    intent.putExtra("bean", mUserRoleBean);
                    startActivityForResult(intent, SelectDispatchUnitActivity.class, 6);
                    break;
            }
        });
        mTvCoHostName.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            intent.putExtra("type", mFlag);
            intent.putExtra("list", getSelectIdListStr(mCoHostOrgList));
            // Co-host counterpart of the host picker switch, using request codes 2, 3 and 7.
            switch (mFlag){
                case 23:
                case 24:
                    startActivityForResult(intent, SelectTransferOrgActivity.class, 2);
                    break;
                case 16:
                    startActivityForResult(intent, SelectWillConcludeOrgActivity.class, 3);
                    break;
                case 27:
                    intent.putExtra("id", mId);
                    intent.putExtra("bean", mUserRoleBean);
                    startActivityForResult(intent, SelectDispatchUnitActivity.class, 7);
                    break;
            }
        });
        mTvConcludeType.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The current code goes back as select_id; it is null when nothing has been chosen
            // yet.
            intent.putExtra("select_id", mConcludeTypeId);
            startActivityForResult(intent, SelectConcludeTypeActivity.class, 4);
        });

        mTvCommonLanguage.setOnClickListener(v ->{
            showSelectCommonLanguageDialog();
        });
        mBtnConfirm.setBtnOnClickListener(this::commit);
    }

    private void requestHostOrg(){
        mPresenter.requestHostOrg(mId);
    }

    @Override
    public void requestHostOrgSuccess(List<HostUnitListBean> list) {
        // A null or empty response returns early, keeping any earlier list and label.
        if (CollectionUtils.isEmpty(list)) return;
        mHostOrgList = list;
        StringBuilder sbTitle = new StringBuilder();
        for (HostUnitListBean hostUnitListBean : list) {
            if (hostUnitListBean == null) {
                continue;
            }
            // Marks entries as host units before they are stored and later submitted; null entries
            // stay in the list but are skipped here and in getSelectIdListStr.
            hostUnitListBean.setIsHostDepartment(1);
            sbTitle.append(hostUnitListBean.getOrgName()).append("、");
        }

        String title = "";

        // Drops the trailing separator: names A and B build A、B、, which becomes A、B; if every
        // entry was null the label is set to an empty string.
        if (!TextUtils.isEmpty(sbTitle.toString())) {
            title = sbTitle.substring(0, sbTitle.toString().length() - 1);
        }
        mTvHostName.setText(title);
    }

    @Override
    public void requestCoHostOrgListSuccess(List<HostUnitListBean> list){
        // Same steps as requestHostOrgSuccess, but entries are marked as co-host (0) and the
        // co-host label is filled.
        if (CollectionUtils.isEmpty(list)) return;
        mCoHostOrgList = list;
        StringBuilder sbTitle = new StringBuilder();
        for (HostUnitListBean hostUnitListBean : list) {
            if (hostUnitListBean == null) {
                continue;
            }
            hostUnitListBean.setIsHostDepartment(0);
            sbTitle.append(hostUnitListBean.getOrgName()).append("、");
        }

        String title = "";

        if (!TextUtils.isEmpty(sbTitle.toString())) {
            title = sbTitle.substring(0, sbTitle.toString().length() - 1);
        }
        mTvCoHostName.setText(title);
    }

    private void showSelectCommonLanguageDialog() {
        // The phrase list is fetched again on every open, so edits made on the management screen
        // appear the next time.
        EspUtils.queryCommonLanguageList(getNetTag(), data -> {
            if (mSelectCommonLanguageDialog == null) {
                mSelectCommonLanguageDialog = new SelectCommonLanguageDialog(this, new SelectCommonLanguageDialog.OnItemSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        // Choosing a phrase replaces the whole remark rather than inserting at the
                        // cursor, then moves the cursor to the end.
                        mEtRemark.setText(text);
                        mEtRemark.setSelection(mEtRemark.length());
                    }

                    @Override
                    public void onClickManage() {
                        // Request code 5 reopens this dialog with fresh data when the management
                        // screen returns RESULT_OK.
                        startActivityForResult(CommonLanguageManageActivity.class, 5);
                    }
                });
            }

            mSelectCommonLanguageDialog.setNewData(data);

            // Skips show while the dialog is already open, so a repeated call only refreshes its
            // data.
            if (!mSelectCommonLanguageDialog.isShowing()) {
                mSelectCommonLanguageDialog.show();
            }
        });
    }

    private void commit(){
        // Checks run in the order host type, host units, conclude type; the first failure shows a
        // toast and returns without sending anything.
        if (mClHostType.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mHostTypeId)){
            ToastUtils.show("请选择主办类型");
            return;
        }
        if (mClDept.getVisibility() == View.VISIBLE && CollectionUtils.isEmpty(mHostOrgList)){
            ToastUtils.show("请选择主办单位");
            return;
        }
        // Here only null counts as missing, unlike the emptiness checks above.
        if (mClConcludeType.getVisibility() == View.VISIBLE && mConcludeTypeId == null){
            ToastUtils.show("请选择完成类型");
            return;
        }
        MatterTransferDTO dto = new MatterTransferDTO();
        dto.setItemId(mId);
        // The remark is always sent, trimmed and possibly empty; the supplement description is
        // sent only when it is non-blank after trimming.
        dto.setRemark(mEtRemark.getText().toString().trim());
        dto.setUserRole(mUserRoleBean);
        if (!TextUtils.isEmpty(mEtComplementDesc.getText().toString().trim())){
            dto.setSupplementDescription(mEtComplementDesc.getText().toString().trim());
        }
        // Pictures and attachments are read from the file view and set only when non-empty.
        if (CollectionUtils.isNotEmpty(mAddFileView.getImageList())){
            dto.setPictureList(mAddFileView.getImageList());
        }
        if (CollectionUtils.isNotEmpty(mAddFileView.getAttachmentList())){
            dto.setAttachmentList(mAddFileView.getAttachmentList());
        }
        // Transfer type and complete type follow section visibility, but the unit lists are added
        // whenever they are non-empty, whatever is visible.
        if (mClHostType.getVisibility() == View.VISIBLE)
            dto.setTransferType(mHostTypeId);
        if (CollectionUtils.isNotEmpty(mHostOrgList))
            dto.setHostUnitList(mHostOrgList);
        if (CollectionUtils.isNotEmpty(mCoHostOrgList))
            dto.setCoorUnitList(mCoHostOrgList);
        if (mClConcludeType.getVisibility() == View.VISIBLE)
            dto.setCompleteType(mConcludeTypeId);
        // The presenter picks the endpoint from the flag.
        mPresenter.requestConfirm(mFlag, dto);
    }

    @Override
    public void requestConfirmSuccess() {
        ToastUtils.show("提交成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Returns null for a null or empty list; otherwise serializes the org ids of entries that are
     * non-null with a non-empty id. Example: ids x and an empty id yield a list holding only x.
     */
    private String getSelectIdListStr(List<HostUnitListBean> list){
        if (CollectionUtils.isEmpty(list)) return null;
        List<String> idList = new ArrayList<>();
        for (HostUnitListBean bean : list) {
            if (bean == null || TextUtils.isEmpty(bean.getOrgId())) {
                continue;
            }
            idList.add(bean.getOrgId());
        }

        return GsonUtils.toString(idList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave all selections unchanged; an OK result is expected to carry
        // data.
        if (resultCode != Activity.RESULT_OK) return;
        // Codes 0 and 2 come from the transfer org picker, whose list holds MatterTransferOrgBean:
        // id becomes orgId and groupName becomes orgName.
        if (requestCode == 0) {
            mTvHostName.setText(data.getStringExtra("title"));
            List<MatterTransferOrgBean> list = GsonUtils.toList(data.getStringExtra("list"), MatterTransferOrgBean.class);
            if (CollectionUtils.isNotEmpty(list)) {
                mHostOrgList = new ArrayList<>();
                for (MatterTransferOrgBean bean : list) {
                    HostUnitListBean lowerBean = new HostUnitListBean();
                    lowerBean.setIsHostDepartment(1);
                    lowerBean.setOrgId(bean.getId());
                    lowerBean.setOrgName(bean.getGroupName());
                    lowerBean.setTeamId(bean.getTeamId());
                    mHostOrgList.add(lowerBean);
                }
            } else {
                // An empty result clears the selection to null, which commit then treats as no
                // host units.
                mHostOrgList = null;
            }
        } else if (requestCode == 2) {
            mTvCoHostName.setText(data.getStringExtra("title"));
            List<MatterTransferOrgBean> list = GsonUtils.toList(data.getStringExtra("list"), MatterTransferOrgBean.class);
            if (CollectionUtils.isNotEmpty(list)) {
                mCoHostOrgList = new ArrayList<>();
                for (MatterTransferOrgBean bean : list) {
                    HostUnitListBean lowerBean = new HostUnitListBean();
                    lowerBean.setIsHostDepartment(0);
                    lowerBean.setOrgId(bean.getId());
                    lowerBean.setOrgName(bean.getGroupName());
                    lowerBean.setTeamId(bean.getTeamId());
                    mCoHostOrgList.add(lowerBean);
                }
            } else {
                mCoHostOrgList = null;
            }
        } else if (requestCode == 1) {
            // Codes 1 and 6 for host units, and 3 and 7 for co-host units, share the OrgListBean
            // result format.
            selectHostUnit(data);
        } else if (requestCode == 3) {
            selectCoHostUnit(data);
        } else if (requestCode == 4) {
            ConcludeTypeListBean bean = (ConcludeTypeListBean) data.getSerializableExtra("bean");
            // A missing bean keeps the earlier conclude type and label.
            if (bean != null) {
                mConcludeTypeId = bean.getCode();
                mTvConcludeType.setText(bean.getContent());
            }
        } else if (requestCode == 5) {
            // Returning from phrase management reopens the phrase dialog with a freshly fetched
            // list.
            showSelectCommonLanguageDialog();
        } else if (requestCode == 6) {
            selectHostUnit(data);
        } else if (requestCode == 7) {
            selectCoHostUnit(data);
        }
    }

    /**
     * Sets the label from the picker's title and rebuilds the host list as new entries marked 1,
     * replacing any earlier or preloaded list; an empty result sets it to null.
     */
    private void selectHostUnit(Intent data){
        mTvHostName.setText(data.getStringExtra("title"));
        List<OrgListBean> orgList = GsonUtils.toList(data.getStringExtra("list"), OrgListBean.class);
        if (CollectionUtils.isNotEmpty(orgList)) {
            mHostOrgList = new ArrayList<>();
            for (OrgListBean bean : orgList) {
                HostUnitListBean lowerBean = new HostUnitListBean();
                lowerBean.setIsHostDepartment(1);
                lowerBean.setOrgId(bean.getOrgId());
                lowerBean.setOrgName(bean.getOrgName());
                lowerBean.setTeamId(bean.getTeamId());
                mHostOrgList.add(lowerBean);
            }
        } else {
            mHostOrgList = null;
        }
    }

    /**
     * Co-host version of selectHostUnit; new entries are marked 0 and replace mCoHostOrgList.
     */
    private void selectCoHostUnit(Intent data){
        mTvCoHostName.setText(data.getStringExtra("title"));
        List<OrgListBean> coList = GsonUtils.toList(data.getStringExtra("list"), OrgListBean.class);
        if (CollectionUtils.isNotEmpty(coList)) {
            mCoHostOrgList = new ArrayList<>();
            for (OrgListBean bean : coList) {
                HostUnitListBean lowerBean = new HostUnitListBean();
                lowerBean.setIsHostDepartment(0);
                lowerBean.setOrgId(bean.getOrgId());
                lowerBean.setOrgName(bean.getOrgName());
                lowerBean.setTeamId(bean.getTeamId());
                mCoHostOrgList.add(lowerBean);
            }
        } else {
            mCoHostOrgList = null;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "转交";
    }
}
