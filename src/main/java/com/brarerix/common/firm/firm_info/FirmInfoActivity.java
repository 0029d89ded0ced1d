/*
 * Collects a team's certification details (type, name, credit code, region, legal representative
 * and a license photo) and submits them. An existing record can arrive as JSON in the "bean"
 * extra. getBundle parses it and initData fills the form from it. Clicks open pickers whose
 * callbacks store the choice in fields. The license photo goes through a bottom dialog, the
 * picture selector and an upload that sets logoUrl. On next, validate gates commit, which copies
 * the form into mTeamBean for the presenter; commitSuccess returns the bean as JSON and finishes.
 */
package com.brarerix.common.firm.firm_info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.Constant;
import com.brarerix.base.dialog.WFCityAreaTownUtils;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_tips.FirmFullScreenDialog;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 填写团队信息
 */
public class FirmInfoActivity extends BaseMVPActivity<FirmInfoContract.View, FirmInfoPresenter>
        implements FirmInfoContract.View, View.OnClickListener, BottomDialog.OnListener,
        BaseMVPActivity.OnPicturesSelectListener {
    /**
     * Order matters: onSelected treats position 0 as the album and 1 as the camera, so reordering
     * these labels swaps the actions.
     */
    private static final String[] ARRAYS = {"从相册中选择照片", "拍照"};
    private NoDoubleClickButton mBtnNext;
    private TextView mTvViewExample;
    private SimpleDraweeView mIvBusinessLicense;
    private ImageView mIvLogoDelete;
    private EditText mEtFirmName;
    private EditText mEtUnifiedCreditCode;
    private TextView mTvFirmLocation;
    private View mViewAddressLine;
    private EditText mEtFirmAddress;
    private EditText mEtLegalRepresentative;
    private TextView mTvFirmType;

    /**
     * Options for the team type picker; its callback indexes into this list, so it must hold the
     * entries the dialog was shown.
     */
    private List<TypeModel> typeList = new ArrayList<>();
    /**
     * Selected team type, set either from the loaded bean or from the picker, each time together
     * with the text of mTvFirmType.
     */
    private TypeModel teamTypeModel;
    /**
     * Region ids and names from the location picker; only the ids are copied into the bean on
     * commit, and initData restores ids but not names.
     */
    private String proId;
    private String proName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String townId;
    private String townName;

    /**
     * Mutated in place on commit, so fields the form does not touch, such as the proof id, carry
     * through to the result.
     */
    private TeamCertificationInfoBean mTeamBean = new TeamCertificationInfoBean();

    @Override
    public void getBundle() {
        super.getBundle();
        // Same key the result intent uses in commitSuccess, so a caller can pass a previous result
        // back in.
        String data = getIntent().getStringExtra("bean");
        if (!TextUtils.isEmpty(data)) {
            // initData replaces a null bean with an empty one, so a parse that yields nothing
            // still leaves a bean to fill.
            mTeamBean = GsonUtils.toBean(data, TeamCertificationInfoBean.class);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_firm_certification_info_commit;
    }

    @Override
    protected String setTopBarTitle() {
        return "填写团队信息";
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mTvViewExample = findViewById(R.id.tv_view_example);
        mIvBusinessLicense = findViewById(R.id.iv_firm_information);
        mIvLogoDelete = findViewById(R.id.iv_logo_delete);
        mEtFirmName = findViewById(R.id.et_firm_name);
        mEtUnifiedCreditCode = findViewById(R.id.et_information_title);
        mTvFirmLocation = findViewById(R.id.tv_firm_desc);
        mViewAddressLine = findViewById(R.id.view8);
        mEtFirmAddress = findViewById(R.id.et_firm_address);
        mEtLegalRepresentative = findViewById(R.id.et_legal_representative);
        mTvFirmType = findViewById(R.id.tv_firm_type);
    }


    @Override
    protected void initData() {
        //团队类型
        typeList = new ArrayList<>();
        // The list is recreated before filling, so calling initData again does not duplicate
        // entries.
        typeList.addAll(Constant.getTeamTypeData());

        if (mTeamBean == null) {
            mTeamBean = new TeamCertificationInfoBean();
        }
        if (!TextUtils.isEmpty(mTeamBean.getTeamType())) {
            teamTypeModel = new TypeModel(mTeamBean.getTeamType(), mTeamBean.getTeamTypeDesc());
            mTvFirmType.setText(mTeamBean.getTeamTypeDesc());
        }
        if (!TextUtils.isEmpty(mTeamBean.getTeamName())) {
            mEtFirmName.setText(mTeamBean.getTeamName());
            // A name already on record locks the field; it is still read and submitted on commit.
            mEtFirmName.setEnabled(false);
        }
        // A null credit code or representative shows as an empty field.
        mEtUnifiedCreditCode.setText(mTeamBean.getTeamCreditCode());
        proId = mTeamBean.getAreaProvinceId();
        cityId = mTeamBean.getAreaCityId();
        areaId = mTeamBean.getAreaCountryId();
        townId = mTeamBean.getAreaTownId();
        mEtLegalRepresentative.setText(mTeamBean.getDeputy());
        // A stored proof URL counts as an uploaded license, so validate passes without a new
        // upload.
        if (!TextUtils.isEmpty(mTeamBean.getProveUrl())) {
            logoUrl = mTeamBean.getProveUrl();
            FrescoUtil.loadImage(mIvBusinessLicense, logoUrl);
        }
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        mTvViewExample.setOnClickListener(this);
        mIvBusinessLicense.setOnClickListener(this);
        mIvLogoDelete.setOnClickListener(this);
        mTvFirmLocation.setOnClickListener(this);
        mTvFirmType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each branch either opens a picker whose callback writes state, or
        // acts directly.
        int id = v.getId();
        if (id == mTvFirmType.getId()) {
            //团队类型
            closeKeyboard();
            CommonUtils.showTypeDialog(this, typeList, (options1, option2, options3, v1) -> {
                // options1 is the picked row index, e.g. the second row gives typeList.get(1).
                teamTypeModel = typeList.get(options1);
                mTvFirmType.setText(teamTypeModel.getDictionaryName());
            });
        } else if (id == mTvViewExample.getId()) {
            //查看示例
            showWorkInfoDialog();
        } else if (id == mIvBusinessLicense.getId()) {
            //营业执照
            BaseUtils.rxPermissions(this);
            // Permissions are requested first; onSelected then starts the album or camera with
            // this activity as the picture listener.
            new BottomDialog.Builder(this, false)
                    .setList(ARRAYS)
                    .setListener(this)
                    .show();
        } else if (id == mIvLogoDelete.getId()) {
            //营业执照删除
            mIvBusinessLicense.setImageResource(R.drawable.ic_add_image);
            // Clearing the URL makes validate reject the form until a new photo is uploaded.
            logoUrl = null;
            mIvLogoDelete.setVisibility(View.GONE);
        } else if (id == mTvFirmLocation.getId()) {
            //企业地址
            closeKeyboard();
            new WFCityAreaTownUtils(FirmInfoActivity.this, model -> {
                mTvFirmLocation.setText(model.getAddress());
                // All ids and names are replaced from one picker result, so every region level
                // comes from the same selection.
                proId = model.getProId();
                proName = model.getProName();
                cityId = model.getCityId();
                cityName = model.getCityName();
                areaId = model.getAreaId();
                areaName = model.getAreaName();
                townId = model.getTownId();
                townName = model.getTownName();
            });
        } else if (id == mBtnNext.getId()) {
            //下一步
            if (validate()) {
                // Nothing is sent unless every check in validate passes.
                commit();
            }
        }
    }

    private void showWorkInfoDialog() {
        FirmFullScreenDialog dialog = new FirmFullScreenDialog(this);
        dialog.setImageResourceId(R.drawable.ic_business_license);
        dialog.setTitle("营业执照上传事例");
        dialog.setTipsMore("1.证件必须完整清晰且在有效期内",
                "2.大小不超过5M",
                "3.若已办理三证合一，请上传最新的营业执");
        dialog.show();
    }

    /**
     * Checks fields in screen order and stops at the first missing one, showing a single toast;
     * values are trimmed, so a field of only spaces counts as empty. Returns true only when all
     * six are present.
     */
    private boolean validate() {
        // Checks the shown label rather than teamTypeModel; the label is only set alongside the
        // model, so a non-empty label means commit can read it.
        if (TextUtils.isEmpty(mTvFirmType.getText().toString().trim())) {
            ToastUtils.show("请选择团队类型");
            return false;
        }
        if (TextUtils.isEmpty(mEtFirmName.getText().toString().trim())) {
            ToastUtils.show("请填写团队名称");
            return false;
        }
        if (TextUtils.isEmpty(mEtUnifiedCreditCode.getText().toString().trim())) {
            ToastUtils.show("请填写统一信用代码");
            return false;
        }
        if (TextUtils.isEmpty(mTvFirmLocation.getText().toString().trim())) {
            ToastUtils.show("请选择证件上所在城市");
            return false;
        }
        if (TextUtils.isEmpty(mEtLegalRepresentative.getText().toString().trim())) {
            ToastUtils.show("请填写法定代表人");
            return false;
        }
        if (TextUtils.isEmpty(logoUrl)) {
            ToastUtils.show("请上传证件");
            return false;
        }
        return true;
    }

    private void commit() {
        // teamTypeModel is non-null here because validate required the type label, which is set
        // only together with it.
        mTeamBean.setTeamType(teamTypeModel.getDictionaryId());
        mTeamBean.setTeamTypeDesc(teamTypeModel.getDictionaryName());
        mTeamBean.setTeamName(mEtFirmName.getText().toString().trim());
        mTeamBean.setTeamCreditCode(mEtUnifiedCreditCode.getText().toString().trim());
        mTeamBean.setAreaProvinceId(proId);
        mTeamBean.setAreaCityId(cityId);
        mTeamBean.setAreaCountryId(areaId);
        mTeamBean.setAreaTownId(townId);
        mTeamBean.setDeputy(mEtLegalRepresentative.getText().toString().trim());
        mTeamBean.setProveUrl(logoUrl);
        // The server reply comes back through the view contract as commitSuccess.
        mPresenter.commit(mTeamBean);
    }

    @Override
    public void commitSuccess(String id) {
        // An empty id keeps whatever proof id the bean already had.
        if (!TextUtils.isEmpty(id)) {
            mTeamBean.setProveId(id);
        }
        ToastNewUtils.show("提交成功");
        Intent intent = new Intent();
        // Returns the full bean, including the fields just filled, under the same key getBundle
        // reads.
        intent.putExtra("bean", GsonUtils.toString(mTeamBean));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Address of the uploaded license image; null or empty means no license yet, which validate
     * rejects.
     */
    private String logoUrl;

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        // Dismissed before launching so the dialog is gone when the album or camera opens.
        dialog.dismiss();
        switch (position) {
            case 0:
                //从相册中选择照片
                selectSinglePhoto(false, this);
                break;
            case 1:
                //拍照
                openCamera(false, this);
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSelect(List<LocalMedia> resultList) {
        // A cancelled or empty selection leaves the current image and logoUrl unchanged.
        if (CollectionUtils.isEmpty(resultList)) {
            return;
        }
        List<FileModel> fileList = new ArrayList<>();
        for (LocalMedia localMedia : resultList) {
            FileModel fileModel = new FileModel();
            // Each selected item becomes a file model holding its local path for the upload.
            String path = BaseUtils.getImgPath(localMedia);
            fileModel.setAbsolutePath(path);
            fileList.add(fileModel);
        }
        // Uploads in the "DOCUMENT" category under this screen's network tag; the callback
        // receives models for the uploaded files.
        BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", fileList, fileModels -> {
            if (CollectionUtils.isEmpty(fileModels)) {
                return;
            }
            //获取返回的地址展示
            logoUrl = fileModels.get(0).getAbsolutePath();
            FrescoUtil.loadImage(mIvBusinessLicense, logoUrl);
            mIvLogoDelete.setVisibility(View.VISIBLE);
        });
    }


    /**
     * Builds a fresh list of four team types on each call; ids are strings and jump from "3" to
     * "99" for the last entry.
     */
    public List<TypeModel> getTeamTypeData() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "企业/个体工商户"));
        list.add(new TypeModel("2", "政府/事业单位"));
        list.add(new TypeModel("3", "社会团体"));
        list.add(new TypeModel("99", "其他"));
        return list;
    }
}
