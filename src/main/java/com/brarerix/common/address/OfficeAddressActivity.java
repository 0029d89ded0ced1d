/*
 * Shows the office address in one of two states, an add button or a filled address row, with
 * hasEdit choosing between them. When HAS_ADDRESS is true, the AddressModel extra fills the row's
 * title and detail. Tapping either view opens AddOfficeAddressActivity, and a tap on the row
 * passes the current model along for editing. When a SELECT_ADDRESS event comes back, the screen
 * switches to the filled state and shows the saved region and street address.
 */
package com.brarerix.common.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.dialog.AddressModel;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows either the add button or the saved address row, chosen by the HAS_ADDRESS extra until a
 * saved result arrives as a SELECT_ADDRESS event from AddOfficeAddressActivity.
 */
public class OfficeAddressActivity extends BaseMVPActivity implements View.OnClickListener {

    private TextView mTvAdd;
    private RelativeLayout mRlHasAddress;
    /**
     * True selects the filled-address state; it starts from the HAS_ADDRESS extra and becomes true
     * once a saved address arrives.
     */
    private boolean hasEdit;
    private TextView mTvTitle;
    private TextView mTvDetail;
    /**
     * setPage writes title and detail into the row, and they stay empty here; initData and
     * getEventBusData then overwrite the texts from the model.
     */
    private String title = "";
    private String detail = "";
    public static final String HAS_ADDRESS = "has_address";
    private AddressModel addressModel;

    @Override
    protected String setTopBarTitle() {
        return "办公地址";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_office_address;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mTvAdd = findViewById(R.id.tv_add);
        mRlHasAddress = findViewById(R.id.rl_has_address);
        mTvTitle = findViewById(R.id.tv_title);
        mTvDetail = findViewById(R.id.tv_detail);
        hasEdit = getIntent().getBooleanExtra(HAS_ADDRESS, false);
    }

    @Override
    protected void initData() {
        setPage();
        // setPage runs first, so the row is already visible and cleared before the model's texts
        // are put into it.
        if (hasEdit){
            AddressModel addressModel = (AddressModel) getIntent().getSerializableExtra("AddressModel");
            // Kept in the field so that a later tap on the row passes this same model back for
            // editing.
            this.addressModel = addressModel;
            if (addressModel != null){
                try {
                    String teamAddress = addressModel.getTeamAddress();
                    mTvTitle.setText(teamAddress);
                    mTvDetail.setText(addressModel.getAddress());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void setPage() {
        // Exactly one of the two views is visible at a time.
        mTvAdd.setVisibility(hasEdit ? View.GONE : View.VISIBLE);
        mRlHasAddress.setVisibility(hasEdit ? View.VISIBLE : View.GONE);
        if (hasEdit) {
            mTvTitle.setText(title);
            mTvDetail.setText(detail);
        }
    }

    @Override
    protected void initListener() {
        mTvAdd.setOnClickListener(this);
        mRlHasAddress.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (hasEdit && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(detail)) {
            hasEdit = true;
            setPage();
        }
        super.onDestroy();

    }


    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);

        if (eventBusMode == null) return;

        // The cast relies on AddOfficeAddressActivity posting an AddressModel. The address row is
        // shown through setPage and its texts are then filled from the model.
        if (eventBusMode.getEventBusType() == EventBusType.SELECT_ADDRESS) {
            addressModel = (AddressModel) eventBusMode.getMode();
            hasEdit = true;
            setPage();
            mTvTitle.setText(addressModel.getTeamAddress());
            mTvDetail.setText(addressModel.getAddress());
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_add) {
            // No model is passed, so the edit screen starts empty and needs a region pick before
            // it can save.
            startActivity(AddOfficeAddressActivity.class);
        } else if (view.getId() == R.id.rl_has_address) {
            Intent intent = new Intent();
            // addressModel may still be null here if HAS_ADDRESS was true but no model was sent;
            // the edit screen then starts as for a new address.
            intent.putExtra("AddressModel", addressModel);
            startActivity(intent,AddOfficeAddressActivity.class);
        }
    }

}
