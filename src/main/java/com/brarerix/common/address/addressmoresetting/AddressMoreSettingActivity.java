/*
 * Team settings screen that loads a team's details, lets the user change the logo, industry, scale
 * and office address, saves them, and manages dissolving the team. initData asks the presenter for
 * team info, and the presenter answers through getTeamInfoByTeamInfoId, which fills teamInfoModel,
 * addressModel, hasAddress and scaleId. Edits arrive through picker callbacks (onSelect,
 * getSelectionSuccess, onActivityResult) and EventBus events. Each of these only updates fields
 * and labels until the top bar button builds an UpdateTeamInfoRequest. onResume queries the
 * dissolution expiry time each time, and the answer decides whether the dissolve button or the
 * revoke/force layout is shown.
 */
package com.brarerix.common.address.addressmoresetting;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnContentDialog;
import com.brarerix.base.dialog.AddressModel;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.address.OfficeAddressActivity;
import com.brarerix.common.address.dissolution.DissolutionTeamActivity;
import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.common.address.select_single_industry.SelectIndustrySingleActivity;
import com.brarerix.common.login.Utils;
import com.brarerix.common.model.SelectionModel;
import com.brarerix.common.model.request.UpdateTeamInfoRequest;
import com.brarerix.common.model.result.TeamInfoResult;
import com.brarerix.common.widget.TypeSelectDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for AddressMoreSettingPresenter and also as the click listener, the
 * picture-selection callback and the scale dialog callback, so each of those results lands in a
 * method of this class.
 */
public class AddressMoreSettingActivity extends BaseMVPActivity< AddressMoreSettingContract.View, AddressMoreSettingPresenter > implements AddressMoreSettingContract.View, View.OnClickListener, BaseMVPActivity.OnPicturesSelectListener,TypeSelectDialog.GetSelectionSure {
    private RelativeLayout    mRlName;
    private TextView          mTvName;
    private RelativeLayout    mRlHeadImage;
    private SimpleDraweeView  mImgCompanyLogo;
    private RelativeLayout    mRlHangye;
    private TextView          mTvLeibie;
    private RelativeLayout    mRlScale;
    private TextView          mTvScale;
    private RelativeLayout    mRlBangongdizhi;
    private TextView          mTvBangongdizhi;
    private AddressModel      addressModel; // 团队地址信息
    private boolean           hasAddress; // 是否已有地址
    private String            companyId; // 公司 ID
    private String            imgFilePath; // 图片地址
    /**
     * Last team info from the server; both save paths read the team name and region ids from it.
     */
    private TeamInfoResult    teamInfoModel;
    /**
     * Set only by onActivityResult for request code 1; while null, no industry id is put on the
     * save request.
     */
    private IndustryModel     mIndustryModel;
    private NoDoubleClickTextView tvDissolutionTeam;
    private LinearLayout          llDissolutionLayout;
    private NoDoubleClickTextView tvRevoke;
    private NoDoubleClickTextView tvForce;
    private TextView              tvExpTime;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_more_setting;
    }

    @Override
    protected void initView() {
        // Registration lets getEventBusData receive the SELECT_INDUSTRY and SELECT_ADDRESS events
        // posted by the picker screens.
        EventBus.getDefault()
                .register(this);
        // The teamId extra takes priority; the stored company id is used when the extra is missing
        // or empty.
        companyId = getIntent().getStringExtra("teamId");
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }

        // With a newly picked logo, the file is uploaded first and upLoadFile builds the save
        // request from the returned path. Without one, the request is built here with a null logo.
        // Both paths read teamInfoModel, so it must be set before tapping; addressModel may be null.
        getTopbarView().rightText("完成", v -> {
            if (this.imgFilePath != null) {
                mPresenter.upLoadFile(this.imgFilePath);
            }
            else {
                UpdateTeamInfoRequest request = new UpdateTeamInfoRequest();
                request.setTeamLogo(this.imgFilePath);
                // scaleId is 0 until team info loads or a scale is picked, so an untouched scale
                // is sent as "0".
                request.setTeamScale(String.valueOf(this.scaleId));
                request.setTeamId(this.companyId);
                if (mIndustryModel != null) {
                    Integer id = this.mIndustryModel.getId();
                    // A model with a null id sends a null industry id rather than the string
                    // "null".
                    request.setTeamIndustryId(id != null ? String.valueOf(id) : null);
                }
                request.setTeamName(this.teamInfoModel.getTeamName());
                request.setCityId(this.teamInfoModel.getCityId());
                request.setCountryId(this.teamInfoModel.getCountryId());
                request.setProvinceId(this.teamInfoModel.getProvinceId());
                // With no loaded or picked address, both address fields go out as null.
                request.setTeamAddress(this.addressModel != null ? this.addressModel.getTeamAddress() : null);
                request.setTeamBusinessAddress(this.addressModel != null ? this.addressModel.getAddress() : null);
                mPresenter.updateTeamInfoApp(request);
            }

        });

        mRlName = (RelativeLayout)findViewById(R.id.rl_name);
        mTvName = (TextView)findViewById(R.id.tv_name);
        mRlHeadImage = (RelativeLayout)findViewById(R.id.rl_head_image);
        mImgCompanyLogo = (SimpleDraweeView)findViewById(R.id.img_company_logo);
        mRlHangye = (RelativeLayout)findViewById(R.id.rl_hangye);
        mTvLeibie = (TextView)findViewById(R.id.tv_leibie);
        mRlScale = (RelativeLayout)findViewById(R.id.rl_scale);
        mTvScale = (TextView)findViewById(R.id.tv_scale);
        mRlBangongdizhi = (RelativeLayout)findViewById(R.id.rl_bangongdizhi);
        mTvBangongdizhi = (TextView)findViewById(R.id.tv_bangongdizhi);
        tvDissolutionTeam = (NoDoubleClickTextView) findViewById(R.id.tv_dissolution_team);
        llDissolutionLayout = (LinearLayout) findViewById(R.id.ll_dissolution_layout);
        tvRevoke = (NoDoubleClickTextView) findViewById(R.id.tv_dissolution_team_setting_revoke);
        tvForce = (NoDoubleClickTextView) findViewById(R.id.tv_dissolution_team_setting_force);
        tvExpTime = (TextView) findViewById(R.id.tv_dissolution_team_exp_time);
    }

    @Override
    protected void initData() {
        mPresenter.getTeamInfoByTeamInfoId(companyId);
        // List order is the lookup rule: scale id n sits at index n-1, which
        // getTeamInfoByTeamInfoId relies on, e.g. id "3" is at index 2.
        selectionModels.add(new SelectionModel("0-19人", "1", false));
        selectionModels.add(new SelectionModel("20-49人", "2", false));
        selectionModels.add(new SelectionModel("50-99人", "3", false));
        selectionModels.add(new SelectionModel("100-499人", "4", false));
        selectionModels.add(new SelectionModel("500-999人", "5", false));
        selectionModels.add(new SelectionModel("1000人以上", "6", false));
    }

    @Override
    protected void initListener() {
        mRlName.setOnClickListener(this);
        mRlHeadImage.setOnClickListener(this);
        mRlScale.setOnClickListener(this);
        mRlHangye.setOnClickListener(this);
        mRlBangongdizhi.setOnClickListener(this);
        tvDissolutionTeam.setOnClickListener(this);
        tvRevoke.setOnClickListener(this);
        tvForce.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "设置";
    }

    /**
     * The six scale options with ids "1" to "6", shown by TypeSelectDialog and indexed by
     * getTeamInfoByTeamInfoId.
     */
    private ArrayList< SelectionModel > selectionModels = new ArrayList<>();
    private int          scaleId;
    /**
     * Set from the SELECT_INDUSTRY event and used only for the industry label; the request
     * builders read mIndustryModel.
     */
    private com.brarerix.common.model.result.IndustryModel.ChildrenIndustryBean selectVocation;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the dissolution area is queried again after coming back from
        // screens such as DissolutionTeamActivity.
        mPresenter.queryExpTime(companyId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_name) {
            ToastUtils.show("企业名称不可修改");
        }
        else if (id == R.id.rl_head_image) {
            // The chosen picture comes back through onSelect.
            selectSinglePhoto(true, this);
        }
        else if (id == R.id.rl_scale) {
            TypeSelectDialog dialog = new TypeSelectDialog(this);
            // The dialog reports the chosen entry through getSelectionSuccess.
            dialog.setList(0, selectionModels);
            dialog.setCallback(this);
            dialog.show();
        }
        else if (id == R.id.rl_hangye) {
            // Request code 1 is the case handled in onActivityResult.
            startActivityForResult(SelectIndustrySingleActivity.class, 1);
        }
        else if (id == R.id.rl_bangongdizhi) {
            Intent intent = new Intent(this, OfficeAddressActivity.class);
            // Started without a request code; this screen takes a changed address from the
            // SELECT_ADDRESS event in getEventBusData.
            intent.putExtra("has_address", hasAddress);
            intent.putExtra("AddressModel", addressModel);
            intent.putExtra("teamId", companyId);
            startActivity(intent);
        }
        else if (id == tvDissolutionTeam.getId()) {
            // 解散团队
            Intent intent = new Intent(this, DissolutionTeamActivity.class);
            intent.putExtra("teamId", companyId);
            startActivity(intent);
        }
        else if (v.getId() == tvRevoke.getId()) {
            // 撤销解散
            showRevokeDissolutionTeamDialog();
        }
        else if (v.getId() == tvForce.getId()) {
            // 强制解散团队
            showForceDissolutionTeamDialog();
        }
    }

    @Override
    public void getEventBusData(EventBusMode data) {
        super.getEventBusData(data);
        // Null events are ignored; other event types fall through without action.
        if (data == null) {
            return;
        }

        if (data.getEventBusType() == EventBusType.SELECT_INDUSTRY) {
            this.selectVocation = (com.brarerix.common.model.result.IndustryModel.ChildrenIndustryBean)data.getMode();
            mTvLeibie.setText(this.selectVocation.getIndustryName());
        }
        else if (data.getEventBusType() == EventBusType.SELECT_ADDRESS) {
            // Replacing addressModel means the next save sends the picked address instead of the
            // loaded one.
            addressModel = (AddressModel)data.getMode();
            String province = TextUtils.isEmpty(addressModel.getTeamAddress()) ? "" : addressModel.getTeamAddress();// 省
            String address = TextUtils.isEmpty(addressModel.getAddress()) ? "" : addressModel.getAddress();//地址
            // Empty parts become "", so a picked province with no street shows just the province.
            String addressStr = province + address;
            mTvBangongdizhi.setText(addressStr);
        }
    }

    @Override
    public void onSelect(List< LocalMedia > selectList) {
        // An empty or cancelled selection keeps the previous logo and imgFilePath.
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }

        LocalMedia localMedia = selectList.get(0);
        // The local compressed path is kept until save; a non-null value makes the top bar button
        // upload first.
        this.imgFilePath = localMedia.getCompressPath();
        FrescoUtil.loadLocalImage(mImgCompanyLogo, this.imgFilePath);
    }

    @Override
    public void getTeamInfoByTeamInfoId(TeamInfoResult result) {
        // Called by the presenter with the response data of the team info request.
        this.teamInfoModel = result;
        this.mTvLeibie.setText(TextUtils.isEmpty(teamInfoModel.getTeamIndustryName()) ? "" : this.teamInfoModel.getTeamIndustryName());
        this.mTvName.setText(TextUtils.isEmpty(this.teamInfoModel.getTeamName()) ? "" : this.teamInfoModel.getTeamName());
        String teamAddress = this.teamInfoModel.getTeamAddress();
        // Address fields are only filled when the team has an address. hasAddress
        // tells OfficeAddressActivity whether one exists.
        if (!TextUtils.isEmpty(teamAddress)) {
            hasAddress = true;
            addressModel = new AddressModel();
            // The address model takes the team id as its id.
            addressModel.setId(String.valueOf(teamInfoModel.getId()));
            addressModel.setProvinceId(teamInfoModel.getProvinceId());
            addressModel.setCityId(teamInfoModel.getCityId());
            addressModel.setCountryId(teamInfoModel.getCountryId());
            addressModel.setTeamAddress(teamAddress);
            addressModel.setAddress(TextUtils.isEmpty(this.teamInfoModel.getTeamBusinessAddress()) ? "" : this.teamInfoModel.getTeamBusinessAddress());

            // The label joins region text and street with no separator, matching the event
            // handler.
            String address = teamAddress + addressModel.getAddress();
            mTvBangongdizhi.setText(address);
        }
        else {
            hasAddress = false;
        }
        // Scale values 1 to 6 pick a label, e.g. 4 gives index 3 and "100-499人"; 0 or less leaves
        // the label unchanged.
        this.scaleId = teamInfoModel.getTeamScale();
        if (teamInfoModel.getTeamScale() > 0) {
            this.mTvScale.setText(selectionModels.get(teamInfoModel.getTeamScale() - 1).getName());
        }
        FrescoUtil.loadImage(this.mImgCompanyLogo, teamInfoModel.getTeamLogo());
    }

    @Override
    public void updateTeamInfoApp(Object data) {
        // The event carries imgFilePath, which is the uploaded server path after an upload and
        // null otherwise, then the screen closes.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_ADDRESS_BOOK);
        eventBusMode.setMode(imgFilePath);
        EventBus.getDefault()
                .post(eventBusMode);
        finish();
    }

    @Override
    public void upLoadFile(String data) {
        UpdateTeamInfoRequest request = new UpdateTeamInfoRequest();
        // Overwriting the local path with the server path makes the event in updateTeamInfoApp
        // carry the server path.
        this.imgFilePath = data;
        request.setTeamLogo(data);
        request.setTeamScale(String.valueOf(this.scaleId));
        request.setTeamId(this.companyId);
        if (mIndustryModel != null) {
            Integer id = this.mIndustryModel.getId();
            request.setTeamIndustryId(id != null ? String.valueOf(id) : null);
        }
        request.setTeamName(this.teamInfoModel.getTeamName());
        request.setCityId(this.teamInfoModel.getCityId());
        request.setCountryId(this.teamInfoModel.getCountryId());
        request.setProvinceId(this.teamInfoModel.getProvinceId());
        request.setTeamAddress(this.addressModel != null ? this.addressModel.getTeamAddress() : null);
        request.setTeamBusinessAddress(this.addressModel != null ? this.addressModel.getAddress() : null);
        mPresenter.updateTeamInfoApp(request);
    }

    @Override
    public void queryTimeSuccess(String expirationTime) {
        // An empty time means no dissolution is pending: show the dissolve button and hide
        // revoke/force; a time means it is pending and the notice shows that time.
        if (TextUtils.isEmpty(expirationTime)) {
            tvExpTime.setText("");
            llDissolutionLayout.setVisibility(View.GONE);
            tvDissolutionTeam.setVisibility(View.VISIBLE);
        } else {
            tvDissolutionTeam.setVisibility(View.GONE);
            llDissolutionLayout.setVisibility(View.VISIBLE);
            tvExpTime.setText("注：团队将在"+expirationTime+"正式解散，请备份数据");
        }

    }

    @Override
    public void queryTimeFailure(HttpFailure httpFailure) {
        // Only this failure code hides both dissolution controls; other failures leave the current
        // visibility as is.
        if (httpFailure.getCode() == HttpFailure.SEETING_PERMISSION_DISSOLUTION) {
            tvExpTime.setText("");
            tvDissolutionTeam.setVisibility(View.GONE);
            llDissolutionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void revokeSuccess() {
        ToastUtils.show("撤销成功");
        // Querying again switches the layout back once the pending dissolution is gone.
        mPresenter.queryExpTime(companyId);
    }

    @Override
    public void forceSuccess(String teamId) {
        ToastUtils.show("解散团队成功");
        // An empty or "0" team id only clears the stored company id; any other id is stored and,
        // after 500 ms, user info is checked before the events are posted and the home screen
        // opens.
        if (TextUtils.isEmpty(teamId) || TextUtils.equals("0",teamId)) {
            SharedUtils.saveCompanyId("");
        } else {
            SharedUtils.saveCompanyId(teamId);

            new Handler().postDelayed(() -> {
                Utils.checkUserInfo(getNetTag(), () -> {
                    EventBus.getDefault().post(new EventBusMode(EventBusType.DISSOLUTION_TEAM));
                    EventBus.getDefault().post(new EventBusMode(EventBusType.REFRESH_ADDRESS_BOOK));
                    try {
                        // An exception from starting the home activity is caught and printed, so
                        // the events above are already posted.
                        startActivity(ModuleSelect.selectHomeActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }, 500);

        }
        
    }

    @Override
    public void getSelectionSuccess(List< SelectionModel > selectionModels, int position) {
        // A position out of range or a non-numeric id is caught and printed, leaving scaleId and
        // the label unchanged.
        try {
            SelectionModel selectionModel = selectionModels.get(position);
            scaleId = Integer.parseInt(selectionModel.getId());
            mTvScale.setText(selectionModel.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRevokeDissolutionTeamDialog() {
        // The presenter call runs only when the confirm button is pressed.
        DialogUtils.showWarningDialog(this, "提示", "是否撤销解散团队操作？",
                "确定", "取消",
                        new WarnContentDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mPresenter.revokeDissolutionTeam(companyId);
                    }
                });
    }

    private void showForceDissolutionTeamDialog() {
        DialogUtils.showWarningDialog(this, "提示", "您确认强制解散团队吗？",
                "确定", "取消",
                new WarnContentDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mPresenter.forceDissolutionTeam(companyId);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker keeps the current
        // industry.
        if (resultCode != RESULT_OK) { return; }
        switch (requestCode) {
            case 1:
                // The industry picker returns its choice in the "bean" extra.
                mIndustryModel = (IndustryModel)data.getSerializableExtra("bean");
                mTvLeibie.setText(mIndustryModel.getIndustryName());
                break;
        }
    }
}
