/*
 * Middle step of the picker: it lists the cities of one province, passed in as JSON, together with
 * a model that holds the chosen province. Tapping a row checks it, writes that city into the model
 * and opens SelectAreaActivity with the city's areas and the same source code. Tapping only the
 * checkbox toggles the row without moving on. Save ends the picking at city level and routes the
 * model the same way the area screen does.
 */
package com.brarerix.crm.consumer_manage.select_area;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.model.ProvinceModel;
import com.brarerix.base.model.SelectAreaResultModel;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_manage.ConsumerManageActivity;
import com.brarerix.crm.contacts.contacts_filter.ContactsFilterActivity;
import com.brarerix.crm.public_sea_manage.public_sea_manage.PublicSeaManageActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseMVPActivity {

    private RecyclerView mRecyclerView;
    /**
     * City beans; each bean's getChilds holds the areas passed on to the area screen.
     */
    private List<ProvinceModel.ChildsBeanX> mList = new ArrayList<>();
    private AreaAdapter mAdapter;
    /**
     * Model from the province screen, with the province set; every row tap and every save
     * overwrites its city fields.
     */
    private SelectAreaResultModel resultModel;
    private String sourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_select_area;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        resultModel = (SelectAreaResultModel) getIntent().getSerializableExtra("consumer_selected_area_model");
        // Parsed from the JSON that the province screen built from its chosen province's children.
        mList = GsonUtils.toList(getIntent().getStringExtra("consumer_json_list"), ProvinceModel.ChildsBeanX.class);
        sourceCode = getIntent().getStringExtra("consumer_area_source_code");
        mAdapter = new AreaAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // refreshAdapter toggles, so it is only called when the row is not yet checked. The
            // city is then written to the model and the area screen opens.
            if (!mList.get(position).isCheck()) {
                refreshAdapter(position);
            }
            // The city is written even when the row was already checked, so tapping a checked city
            // again still opens its areas.
            resultModel.setCityId(mList.get(position).getId() + "");
            resultModel.setCityName(mList.get(position).getName());
            Intent toNext = new Intent();
            toNext.putExtra("consumer_selected_area_model", resultModel);
            // The area screen receives only this city's children, turned back into JSON.
            toNext.putExtra("consumer_json_list", GsonUtils.toString(mList.get(position).getChilds()));
            toNext.putExtra("consumer_area_source_code", sourceCode);
            startActivity(toNext, SelectAreaActivity.class);
        });
        // The checkbox toggles, so tapping it on a checked row clears the choice; a row tap never
        // unchecks a city.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> refreshAdapter(position));
        getTopbarView().rightText("保存", view -> {
            boolean isHasChecked = false;
            // Takes the first checked city; at most one is checked.
            for (ProvinceModel.ChildsBeanX childsBean : mList) {
                if (childsBean.isCheck()) {
                    isHasChecked = true;
                    resultModel.setCityId(childsBean.getId() + "");
                    resultModel.setCityName(childsBean.getName());
                    break;
                }
            }
            if (!isHasChecked) {
                ToastUtils.show("请选择城市后保存");
                return;
            }
            Intent toNext = new Intent();
            toNext.putExtra("consumer_selected_area_model", resultModel);
            // Same routing as the area screen, but here the model carries only the province and
            // the city.
            switch (sourceCode) {
                case SourceCode.ENTERPRISE_FILTER:
                    try {
                        startActivity(toNext, ModuleSelect.toEnterpriseFilterActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SourceCode.CONSUMER_POP_FILTER:
                    toNext.putExtra("source_code", 1);
                    startActivity(toNext, ConsumerManageActivity.class);
                    break;
                case SourceCode.PUBLIC_SEA_POP_FILTER:
                    // Brings an existing public-sea screen back to the top and clears the picker
                    // screens above it.
                    toNext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    toNext.putExtra("source_code", 2);
                    startActivity(toNext, PublicSeaManageActivity.class);
                    break;
                case SourceCode.CONTACT_FILTER:
                    startActivity(toNext, ContactsFilterActivity.class);
                    break;
            }
        });
    }

    /**
     * Toggle that keeps at most one city checked. Example: with cities X (checked) and Y, tapping
     * Y's checkbox unchecks X, checks Y and rebinds every row, while tapping X's checkbox only
     * unchecks X.
     */
    private void refreshAdapter(int position) {
        if (mList.get(position).isCheck()) {
            mList.get(position).setCheck(false);
            mAdapter.notifyItemChanged(position);
        } else {
            for (ProvinceModel.ChildsBeanX bean : mList) {
                bean.setCheck(false);
            }
            mList.get(position).setCheck(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择城市";
    }

    /**
     * Row binding for city beans; the checkbox is a child view, so tapping it toggles without
     * opening the area screen.
     */
    private class AreaAdapter extends BaseQuickAdapter<ProvinceModel.ChildsBeanX, BaseViewHolder> {

        public AreaAdapter() {
            super(R.layout.consumer_item_select_area);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProvinceModel.ChildsBeanX bean) {
            if (bean.isCheck()) {
                helper.setImageResource(R.id.image_check, R.drawable.ic_checkbox_checked);
            } else {
                helper.setImageResource(R.id.image_check, R.drawable.ic_checkbox_uncheck);
            }
            helper.addOnClickListener(R.id.image_check);
            helper.setText(R.id.tv_name, bean.getName());
        }
    }

}
