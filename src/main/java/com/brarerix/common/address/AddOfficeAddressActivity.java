/*
 * Lets the user pick a province, city and county region and type a street address, then hands the
 * result back as a SELECT_ADDRESS event. An AddressModel passed in under "AddressModel" pre-fills
 * both fields for editing. Picking a region replaces the model with a new one that holds the new
 * ids and region text. The top-bar save button posts the model with the typed address and closes
 * the screen, but only once a model exists and the address text is non-blank.
 */
package com.brarerix.common.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.dialog.AddressModel;
import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddOfficeAddressActivity extends BaseMVPActivity implements View.OnClickListener
        , YCAreaUtils.OnSelectAreaListener {

    /**
     * Null until a model arrives from the intent or a region is picked; the save handler will not
     * post while it is null.
     */
    private AddressModel addressModel;
    private TextView tv_select;
    private EditText et_address;

    @Override
    protected String setTopBarTitle() {
        return "新增/编辑办公地址";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_add_office_address;
    }

    @Override
    protected void initView() {
        getTopbarView().rightText("保存", view -> {
            // A typed address is not enough on its own; without a region the user only sees a
            // prompt.
            if (addressModel != null) {
                // Trimmed so an input of only spaces counts as empty and is rejected.
                String toString = et_address.getText().toString().trim();
                if (!TextUtils.isEmpty(toString)) {
                    addressModel.setAddress(toString);
                    EventBusMode<AddressModel> busMode = new EventBusMode<>(EventBusType.SELECT_ADDRESS);
                    busMode.setMode(addressModel);
                    EventBus.getDefault().post(busMode);
                    finish();
                } else {
                    ToastUtils.show("请输入地址");
                }
            } else {
                ToastUtils.show("请先选择地区地址");
            }
        });
        tv_select = findViewById(R.id.tv_filter_text);
        et_address = findViewById(R.id.et_address);

        TextView tv1 = findViewById(R.id.tv1);
        TextView tv_pic = findViewById(R.id.tv_pic);
        SpannableStringUtils.setTextHeadRed(tv1);
        SpannableStringUtils.setTextHeadRed(tv_pic);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        addressModel = (AddressModel) intent.getSerializableExtra("AddressModel");
        if (addressModel != null) {
            tv_select.setText(addressModel.getTeamAddress());
            et_address.setText(addressModel.getAddress());
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_select_region).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rl_select_region) {
            // The soft keyboard is hidden first so it does not cover the picker.
            KeyboardUtils.hideSoftInput(this);
            YCAreaUtils.showProvincePicker(this, this);
        }
    }

    @Override
    public void onSelectSuccess(String region, String provinceId, String cityId, String countyId) {
        // A new model is created rather than updating the old one, so fields from a model passed
        // in for editing are not carried over; the street address is taken from the text field on
        // save.
        addressModel = new AddressModel();
        tv_select.setTextColor(getResources().getColor(R.color.color606266));
        tv_select.setText(region);
        addressModel.setCityId(cityId);
        addressModel.setCountryId(countyId);
        addressModel.setProvinceId(provinceId);
        addressModel.setTeamAddress(region);
    }
}
