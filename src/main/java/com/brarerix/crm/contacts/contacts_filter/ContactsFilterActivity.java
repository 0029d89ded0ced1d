/*
 * A filter screen for contacts that lets the user pick roles, honorific titles, a region and a
 * start/end date, then returns them to the caller through setResult. Honorific options are filled
 * at once from DataUtils. Role options arrive later through the presenter callback, which puts an
 * "all" entry at index 0 and then restores the selection passed in the launching intent. The
 * region comes back from the area picker through onNewIntent into shared fields that complete()
 * reads. Both date fields share one picker listener, so the type field records which field is
 * being edited.
 */
package com.brarerix.crm.contacts.contacts_filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.SelectAreaResultModel;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.select_area.SelectProvinceActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>
 * 联系人条件筛选
 * </p>
 */
public class ContactsFilterActivity extends BaseMVPActivity<ContactsFilterContract.View, ContractsFilterPresenter> implements ContactsFilterContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, DateUtils.OnSelectDateListener {

    /**
     * Both grids are driven by the checked flags on their TypeModel items; index 0 of each grid
     * acts as the "all" toggle.
     */
    private ImageView  mImgDelete;
    private RecyclerView mRvRole;
    private RecyclerView mRvRespect;
    private TextView     mTvSelectArea;
    private TextView     mTvStartTime;
    private TextView     mTvEndTime;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;

    private ContractFilterAdapter roleAdapter;
    private ContractFilterAdapter respectAdapter;

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_filter;
    }

    @Override
    protected void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mRvRole = findViewById(R.id.rv_role);
        mRvRespect = findViewById(R.id.rv_respect);
        mTvSelectArea = findViewById(R.id.tv_select_area);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();

        roleAdapter = new ContractFilterAdapter();
        mRvRole.setLayoutManager(new GridLayoutManager(this, 3));
        mRvRole.setAdapter(roleAdapter);
        // Role options are loaded by dictionary type "4"; the grid stays empty until
        // queryTypeListSuccess fills it and applies the preset filter.
        mPresenter.queryAllType("4");

        respectAdapter = new ContractFilterAdapter();
        mRvRespect.setLayoutManager(new GridLayoutManager(this, 3));
        mRvRespect.setAdapter(respectAdapter);
        // fillDefaultData also marks entries in this list, so it must be filled before the role
        // callback runs.
        respectAdapter.setNewData(DataUtils.getContractsRespectList());
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvSelectArea.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        roleAdapter.setOnItemClickListener(this);
        respectAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            this.finish();
        } else if (v.getId() == mTvSelectArea.getId()) {
            Intent intent = new Intent();
            intent.putExtra("consumer_area_source_code", "contact_filter");
            // The picker is told its caller through the source code extra; the chosen area comes
            // back in onNewIntent, not in onActivityResult.
            startActivity(intent, SelectProvinceActivity.class);
        } else if (v.getId() == mTvStartTime.getId()) {//请选择开始时间
            // Set before opening the picker so onSelect knows whether the picked date is the start
            // or the end.
            type = 1;
            DateUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (v.getId() == mTvEndTime.getId()) {//请选择结束时间
            type = 2;
            DateUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (v.getId() == mTvReset.getId()) {//重置
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {//完成
            complete();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Ids and names are copied out so that complete() and resetAllData() can use them later.
        SelectAreaResultModel selectAreaModel = (SelectAreaResultModel) intent.getSerializableExtra("consumer_selected_area_model");
        provinceId = selectAreaModel.getProvinceId();
        cityId = selectAreaModel.getCityId();
        areaId = selectAreaModel.getAreaId();
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(provinceId)) {
            builder.append(selectAreaModel.getProvinceName());
            builder.append("-");
        }
        if (!TextUtils.isEmpty(cityId)) {
            builder.append(selectAreaModel.getCityName());
            builder.append("-");
        }
        // regionCode takes the most specific non-empty id: area, else city, else province. For
        // example, a province and a city with no area give "P-C-", and regionCode is the city id.
        if (!TextUtils.isEmpty(areaId)) {
            builder.append(selectAreaModel.getAreaName());
            builder.append("-");
            regionCode = areaId;
        } else if (!TextUtils.isEmpty(cityId)) {
            regionCode = cityId;
        } else if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(provinceId)) {
            regionCode = provinceId;
        }
        // Drops the trailing "-" left by the last appended part, so "P-C-" becomes "P-C".
        address = builder.substring(0, builder.toString().length() - 1);
        mTvSelectArea.setText(address);
    }

    /**
     * Restores the previous filter from the "contact_filter_model" extra by checking every item
     * whose dictionary id is in the saved lists. Only regionCode and address are restored for the
     * region; provinceId, cityId and areaId stay unset until a new area is picked.
     */
    private void fillDefaultData() {
        ContactsFilterIntentModel filterModel = (ContactsFilterIntentModel) getIntent().getSerializableExtra("contact_filter_model");
        for (String typeCode : filterModel.getRoleList()) {
            for (TypeModel model : roleAdapter.getData()) {
                if (TextUtils.equals(typeCode, model.getDictionaryId())) {
                    model.setChecked(true);
                }
            }
        }
        // Index 0 is skipped because it is the "all" entry; it is checked only if every real
        // option ended up checked.
        boolean allChecked = true;
        for (int i = 0; i < roleAdapter.getData().size(); i++) {
            if (i != 0) {
                if (!roleAdapter.getData().get(i).isChecked()) {
                    allChecked = false;
                    break;
                }
            }
        }
        if (allChecked) {
            roleAdapter.getData().get(0).setChecked(true);
        }
        roleAdapter.notifyDataSetChanged();

        for (String typeCode : filterModel.getRespectList()) {
            for (TypeModel model : respectAdapter.getData()) {
                if (TextUtils.equals(typeCode, model.getDictionaryId())) {
                    model.setChecked(true);
                }
            }
        }
        allChecked = true;
        for (int i = 0; i < respectAdapter.getData().size(); i++) {
            if (i != 0) {
                if (!respectAdapter.getData().get(i).isChecked()) {
                    allChecked = false;
                    break;
                }
            }
        }
        if (allChecked) {
            respectAdapter.getData().get(0).setChecked(true);
        }
        respectAdapter.notifyDataSetChanged();
        // The saved texts are written straight into the views, because complete() reads the dates
        // back from the TextViews.
        regionCode = filterModel.getRegionCode();
        address = filterModel.getAddress();
        mTvSelectArea.setText(filterModel.getAddress());
        mTvStartTime.setText(filterModel.getUpdateTimeStart());
        mTvEndTime.setText(filterModel.getUpdateTimeEnd());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == roleAdapter) {
            List<TypeModel> data = roleAdapter.getData();
            TypeModel typeModel = roleAdapter.getData().get(position);
            // The tapped item is flipped before the branches below, so they read its new state.
            typeModel.setChecked(!typeModel.isChecked());
            if (position == 0) {
                for (TypeModel model : data) {
                    model.setChecked(typeModel.isChecked());
                }
                roleAdapter.notifyDataSetChanged();
            } else {
                if (typeModel.isChecked()) {
                    roleAdapter.notifyItemChanged(position);
                    boolean allChecked = true;
                    for (int i = 0; i < data.size(); i++) {
                        if (i != 0) {
                            if (!data.get(i).isChecked()) {
                                allChecked = false;
                            }
                        }
                    }
                    if (allChecked) {
                        data.get(0).setChecked(true);
                        roleAdapter.notifyItemChanged(0);
                    }
                } else {
                    roleAdapter.notifyItemChanged(position);
                    // One unchecked option means the selection is no longer complete, so "all" is
                    // cleared without scanning the list.
                    data.get(0).setChecked(false);
                    roleAdapter.notifyItemChanged(0);
                }
            }
        } else if (adapter == respectAdapter) {
            List<TypeModel> data = respectAdapter.getData();
            TypeModel typeModel = respectAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            if (position == 0) {
                for (TypeModel model : data) {
                    model.setChecked(typeModel.isChecked());
                }
                respectAdapter.notifyDataSetChanged();
            } else {
                if (typeModel.isChecked()) {
                    respectAdapter.notifyItemChanged(position);
                    boolean allChecked = true;
                    for (int i = 0; i < data.size(); i++) {
                        if (i != 0) {
                            if (!data.get(i).isChecked()) {
                                allChecked = false;
                            }
                        }
                    }
                    if (allChecked) {
                        data.get(0).setChecked(true);
                        respectAdapter.notifyItemChanged(0);
                    }
                } else {
                    respectAdapter.notifyItemChanged(position);
                    data.get(0).setChecked(false);
                    respectAdapter.notifyItemChanged(0);
                }
            }
        }
    }

    /**
     * 重置
     */
    private void resetAllData() {
        for (TypeModel model : roleAdapter.getData()) {
            model.setChecked(false);
        }
        roleAdapter.notifyDataSetChanged();
        for (TypeModel model : respectAdapter.getData()) {
            model.setChecked(false);
        }
        respectAdapter.notifyDataSetChanged();
        regionCode=null;
        address=null;;
        provinceId=null;
        cityId=null;
        areaId=null;
        mTvSelectArea.setText("");
        mTvStartTime.setText("");
        mTvEndTime.setText("");
    }

    /**
     * 完成
     */
    private void complete() {
        ContactsFilterIntentModel filterModel = new ContactsFilterIntentModel();
        for (int i = 0; i < roleAdapter.getData().size(); i++) {
            TypeModel item = roleAdapter.getData().get(i);
            // Items with an empty dictionary id, such as the "all" entry at index 0, are skipped,
            // so the count covers only real options.
            if (!TextUtils.isEmpty(item.getDictionaryId())) {
                if (item.isChecked()) {
                    filterModel.setRoleList(item.getDictionaryId());
                }
            }
        }
        // The count is compared with size minus one to leave out the "all" entry. For example,
        // four entries (all plus three roles) with all three roles checked give 3 == 4 - 1, so
        // roleIsAll is set.
        if (filterModel.getRoleList().size() == roleAdapter.getData().size() - 1) {
            filterModel.setRoleIsAll(true);
        }
        for (int i = 0; i < respectAdapter.getData().size(); i++) {
            TypeModel item = respectAdapter.getData().get(i);
            if (!TextUtils.isEmpty(item.getDictionaryId())) {
                if (item.isChecked()) {
                    filterModel.setRespectList(item.getDictionaryId());
                }
            }
        }
        if (filterModel.getRespectList().size() == respectAdapter.getData().size() - 1) {
            filterModel.setRespectIsAll(true);
        }
        String startTime = mTvStartTime.getText().toString();
        if (!TextUtils.isEmpty(startTime)) {
            filterModel.setUpdateTimeStart(startTime);
        }
        String endTime = mTvEndTime.getText().toString();
        if (!TextUtils.isEmpty(endTime)) {
            filterModel.setUpdateTimeEnd(endTime);
        }
        // A half-filled date range is rejected with a toast, and the screen stays open with no
        // result set.
        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择开始时间");
            return;
        }
        // Each part of the summary is added with a leading space. Either "all" is used or the
        // names of the checked items are listed in grid order.
        String selectedText = "";
        if (filterModel.isRoleIsAll()) {
            selectedText += "";
            selectedText += " 全部角色";
        } else {
            for (int i = 0; i < roleAdapter.getData().size(); i++) {
                TypeModel item = roleAdapter.getData().get(i);
                if (!TextUtils.isEmpty(item.getDictionaryId())) {
                    if (item.isChecked()) {
                        selectedText += " " + item.getDictionaryName();
                    }
                }
            }
        }
        if (filterModel.isRespectIsAll()) {
            selectedText += " 全部尊称";
        } else {
            for (int i = 0; i < respectAdapter.getData().size(); i++) {
                TypeModel item = respectAdapter.getData().get(i);
                if (!TextUtils.isEmpty(item.getDictionaryId())) {
                    if (item.isChecked()) {
                        selectedText += " " + item.getDictionaryName();
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(address)) {
            selectedText += " " + address;
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(startTime)) {
            selectedText += " " + startTime + " " + endTime;
        }
        // The region comes from the fields set in onNewIntent or fillDefaultData, not from the
        // area text view.
        filterModel.setAddress(address);
        filterModel.setRegionCode(regionCode);
        Intent intent = new Intent();
        intent.putExtra("contact_filter_model", filterModel);
        intent.putExtra("contact_filter_search_name", selectedText);
        setResult(RESULT_OK, intent);
        finish();
    }

    private String provinceId;
    private String cityId;
    private String areaId;
    private String regionCode;
    private String address;

    /**
     * 1 means the start field is being picked; any other value means the end field.
     */
    private int type = 1;

    @Override
    public void onSelect(String date) {
        if (type == 1) {
            if (!TextUtils.isEmpty(mTvEndTime.getText().toString())) {
                if (DateUtils.time2Stamp(date, "yyyy/MM/dd") > DateUtils.time2Stamp(mTvEndTime.getText().toString(), "yyyy/MM/dd")) {
                    ToastUtils.show("开始时间不能大于结束时间");
                    mTvStartTime.setText("");
                } else {
                    mTvStartTime.setText(date);
                }
            } else {
                mTvStartTime.setText(date);
            }
        } else {
            if (!TextUtils.isEmpty(mTvStartTime.getText().toString())) {
                if (DateUtils.time2Stamp(date, "yyyy/MM/dd") < DateUtils.time2Stamp(mTvStartTime.getText().toString(), "yyyy/MM/dd")) {
                    ToastUtils.show("结束时间不能小于开始时间");
                    mTvEndTime.setText("");
                } else {
                    mTvEndTime.setText(date);
                }
            } else {
                mTvEndTime.setText(date);
            }
        }
    }

    @Override
    public void queryTypeListSuccess(String typeIndex, List<TypeModel> typeList) {
        if (TextUtils.isEmpty(typeIndex)) {
            return;
        }
        switch (typeIndex) {
            case "4":
                List<TypeModel> showList = new ArrayList<>();
                for (TypeModel model : typeList) {
                    if (model.getIsShow() == 0) {
                        showList.add(model);
                    }
                }
                showList.add(0, new TypeModel(null, "全部角色"));
                roleAdapter.setNewData(showList);
                break;
        }
        // After a type "4" response the list always holds at least the "all" entry, so the saved
        // filter is then applied.
        if (CollectionUtils.isNotEmpty(roleAdapter.getData())) {
            fillDefaultData();
        }
    }
}
