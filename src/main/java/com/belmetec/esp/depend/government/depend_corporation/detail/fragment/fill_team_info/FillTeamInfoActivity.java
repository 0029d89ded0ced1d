/*
 * Collects a team's certification details and submits them in two network steps. Clicks open the
 * team type picker, the province-to-town area picker, or a sheet to take a certificate photo from
 * the album or camera. The chosen photo's local path is kept in mIdLocalPath and shown as a
 * preview. The next button runs validate, which uploads the photo through the presenter. The
 * uploaded path comes back in uploadFirmLogoSuccess, which builds the TeamCertificationInfoBean
 * and commits it. A successful commit returns RESULT_OK and closes the screen.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.fill_team_info;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.brarerix.base.Constant;
import com.brarerix.base.dialog.WFCityAreaTownUtils;
import com.brarerix.base.model.SelectAreaModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FillTeamInfoActivity extends BaseMVPActivity<FillTeamInfoContract.View, FillTeamInfoPresenter>
        implements FillTeamInfoContract.View, View.OnClickListener, BottomDialog.OnListener, BaseMVPActivity.OnPicturesSelectListener {

    private NoDoubleClickButton mBtnNext;
    private TextView mTvFirmType;
    private EditText mEtFirmName;
    private EditText mEtInformationTitle;
    private TextView mTvFirmDesc;
    private EditText mEtLegalRepresentative;
    private SimpleDraweeView mIvFirmInformation;
    private ImageView mIvLogoDelete;
    private EditText mEtReason;
    private TypeModel mSelectTeamTypeModel;
    private SelectAreaModel mSelectAreaModel;
    /**
     * Indexes must match onSelected: position 0 opens the album, and 1 opens the camera.
     */
    private static final String[] ARRAYS = {"从相册中选择照片", "拍照"};

    private String mTeamId;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_attache_firminfo;
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mTvFirmType = findViewById(R.id.tv_firm_type);
        mEtFirmName = findViewById(R.id.et_firm_name);
        mEtInformationTitle = findViewById(R.id.et_information_title);
        mTvFirmDesc = findViewById(R.id.tv_firm_desc);
        mEtLegalRepresentative = findViewById(R.id.et_legal_representative);
        mIvFirmInformation = findViewById(R.id.iv_firm_information);
        mIvLogoDelete = findViewById(R.id.iv_logo_delete);
        mEtReason = findViewById(R.id.et_reason);
    }

    @Override
    protected void initData() {
        // The id is copied into the submitted bean as is, so a missing extra sends null.
        mTeamId = getIntent().getStringExtra("teamId");
        String teamName = getIntent().getStringExtra("team_name");
        // A non-empty name from the caller fills the name field and locks it, so it still passes
        // validate's name check.
        if (!TextUtils.isEmpty(teamName)) {
            mEtFirmName.setText(teamName);
            mEtFirmName.setEnabled(false);
        }
    }

    @Override
    protected void initListener() {
        mTvFirmType.setOnClickListener(this);
        mTvFirmDesc.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mIvFirmInformation.setOnClickListener(this);
        mIvLogoDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        closeKeyboard();
        int viewId = v.getId();
        if (viewId == mTvFirmType.getId()) {
            CommonUtils.showTypeDialog(this, Constant.getTeamTypeData(), (position, options2, options3, dialogView)
                    -> {
                // position indexes the same Constant.getTeamTypeData() list shown in the dialog.
                // The chosen model supplies both the id and the name at commit.
                mSelectTeamTypeModel = Constant.getTeamTypeData().get(position);
                mTvFirmType.setText(mSelectTeamTypeModel.getDictionaryName());
            });
        } else if (viewId == mTvFirmDesc.getId()) {
            new WFCityAreaTownUtils(this, areaModel -> {
                mSelectAreaModel = areaModel;
                mTvFirmDesc.setText(mSelectAreaModel.getAddress());
            });
        } else if (viewId == mIvFirmInformation.getId()) {
            BaseUtils.rxPermissions(FillTeamInfoActivity.this);
            new BottomDialog.Builder(this, false)
                    .setList(ARRAYS)
                    .setListener(this)
                    .show();
        } else if (viewId == mIvLogoDelete.getId()) {
            // 删除图片
            mIvFirmInformation.setImageResource(com.brarerix.common.R.drawable.ic_add_image);
            // Emptying the path makes validate stop at the certificate check until another image
            // is picked.
            mIdLocalPath = "";
            mIvLogoDelete.setVisibility(View.GONE);
        } else if (viewId == mBtnNext.getId()) {
            validate();
        }
    }

    /**
     * Null before any pick and empty after a delete. TextUtils.isEmpty treats both as no image.
     */
    private String mIdLocalPath;

    /**
     * Fields are checked top to bottom, and only the first gap is toasted. The area check tests
     * the picked model, not the label text, since commit reads its ids. The reason field is
     * optional. Nothing is sent until every check passes.
     */
    private void validate() {
        if (TextUtils.isEmpty(mTvFirmType.getText().toString().trim())) {
            ToastUtils.show("请选择团队类型");
            return;
        }
        if (TextUtils.isEmpty(mEtFirmName.getText().toString().trim())) {
            ToastUtils.show("请填写团队名称");
            return;
        }
        if (TextUtils.isEmpty(mEtInformationTitle.getText().toString().trim())) {
            ToastUtils.show("请填写统一信用代码");
            return;
        }
        if (mSelectAreaModel == null) {
            ToastUtils.show("请选择证件上所在城市");
            return;
        }
        if (TextUtils.isEmpty(mEtLegalRepresentative.getText().toString().trim())) {
            ToastUtils.show("请填写法定代表人");
            return;
        }
        // 选择图片
        if (TextUtils.isEmpty(mIdLocalPath)) {
            ToastUtils.show("请上传证件");
            return;
        }

        // Only the upload starts here. The commit waits for uploadFirmLogoSuccess so the bean can
        // carry the server path instead of the local one.
        mPresenter.uploadFirmLogo(mIdLocalPath);
    }

    @Override
    public void uploadFirmLogoSuccess(String path) {
        commit(path);
    }

    /**
     * mSelectAreaModel is non-null here because validate ran first. The team type fields are set
     * only when a type model exists.
     */
    private void commit(String proveUrl) {
        TeamCertificationInfoBean input = new TeamCertificationInfoBean();
        input.setTeamId(mTeamId);
        // 类型
        if (mSelectTeamTypeModel != null) {
            input.setTeamType(mSelectTeamTypeModel.getDictionaryId());
            input.setTeamTypeDesc(mSelectTeamTypeModel.getDictionaryName());
        }
        // 名称
        input.setTeamName(mEtFirmName.getText().toString().trim());
        // 统一信用代码
        input.setTeamCreditCode(mEtInformationTitle.getText().toString().trim());
        // 地址
        input.setAreaProvinceId(mSelectAreaModel.getProId());
        input.setAreaCityId(mSelectAreaModel.getCityId());
        input.setAreaCountryId(mSelectAreaModel.getAreaId());
        input.setAreaTownId(mSelectAreaModel.getTownId());
        // 法定代表人
        input.setDeputy(mEtLegalRepresentative.getText().toString().trim());
        // 证件
        input.setProveUrl(proveUrl);

        // The reason text goes in even when empty.
        input.setProveComment(mEtReason.getText().toString().trim());
        mPresenter.commit(input);
    }


    @Override
    public void commitSuccess() {
        ToastUtils.show("提交成功");
        // RESULT_OK tells the launching screen the info was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        // The sheet is closed before any picker opens, for both choices and for unknown positions.
        dialog.dismiss();
        switch (position) {
            case 0:
                selectSinglePhoto(false, this);
                break;
            // 拍照
            case 1:
                openCamera(false, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    protected String setTopBarTitle() {
        return "填写团队信息";
    }


    @Override
    public void onSelect(List<LocalMedia> selectList) {
        // A null or empty result keeps the current image and path.
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }
        // Only the first item counts. The path stays local until validate uploads it, and the
        // delete icon shown here allows clearing it.
        mIdLocalPath = BaseUtils.getImgPath(selectList.get(0));
        FrescoUtil.loadLocalImage(mIvFirmInformation, mIdLocalPath);
        mIvLogoDelete.setVisibility(View.VISIBLE);
    }
}
