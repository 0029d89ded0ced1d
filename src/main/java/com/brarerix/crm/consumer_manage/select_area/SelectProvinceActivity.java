/*
 * First step of the picker: it loads the province tree from the asset crm_area.json on a
 * background task and lists the provinces. When a province is chosen, it creates a new
 * SelectAreaResultModel. A row tap checks the province and opens SelectCityActivity with that
 * province's cities as JSON plus the source code. Save ends the picking at province level and
 * routes the model the same way the later screens do. LoadAsyncTask fills mList once, on the main
 * thread, and both listeners look rows up in that list by adapter position.
 */
package com.brarerix.crm.consumer_manage.select_area;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.ProvinceModel;
import com.brarerix.base.model.SelectAreaResultModel;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_manage.ConsumerManageActivity;
import com.brarerix.crm.contacts.contacts_filter.ContactsFilterActivity;
import com.brarerix.crm.public_sea_manage.public_sea_manage.PublicSeaManageActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseMVPActivity {

    private RecyclerView mRecyclerView;
    /**
     * Starts empty and stays empty until the asset load finishes; LoadAsyncTask appends to this
     * same instance.
     */
    private List<ProvinceModel> mList = new ArrayList<>();
    private AreaAdapter mAdapter;
    /**
     * Read from the intent here, and passed on to the city screen on each row tap.
     */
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
        sourceCode = getIntent().getStringExtra("consumer_area_source_code");
        mAdapter = new AreaAdapter();
        // The empty view shows while the list has no rows, which includes the time before the load
        // completes.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);
        // The load starts only after the adapter is attached, because onPostExecute hands the list
        // to mAdapter.
        new LoadAsyncTask().execute();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // refreshAdapter toggles, so it is only called when the row is not yet checked.
            if (!mList.get(position).isChecked()) {
                refreshAdapter(position);
            }
            // Each row tap builds a fresh model, so nothing from earlier choices is carried
            // forward.
            SelectAreaResultModel resultModel = new SelectAreaResultModel();
            resultModel.setProvinceId(mList.get(position).getId() + "");
            resultModel.setProvinceName(mList.get(position).getName());
            Intent toNext = new Intent();
            toNext.putExtra("consumer_selected_area_model", resultModel);
            // The province's children are sent as JSON, which SelectCityActivity parses as
            // ChildsBeanX items.
            toNext.putExtra("consumer_json_list", GsonUtils.toString(mList.get(position).getChilds()));
            toNext.putExtra("consumer_area_source_code", sourceCode);
            startActivity(toNext, SelectCityActivity.class);

        });
        // The checkbox toggles the row without opening the city screen, and it is the only way to
        // uncheck a province.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> refreshAdapter(position));
        getTopbarView().rightText("保存", view -> {
            // Stays null unless a checked row is found; the isChecked test below returns before a
            // null model could be sent.
            SelectAreaResultModel resultModel = null;
            boolean isChecked = false;
            for (ProvinceModel model : mList) {
                if (model.isChecked()) {
                    isChecked = true;
                    resultModel = new SelectAreaResultModel();
                    resultModel.setProvinceId(model.getId() + "");
                    resultModel.setProvinceName(model.getName());
                    break;
                }
            }
            if (!isChecked) {
                ToastUtils.show("请选择省之后保存");
                return;
            }
            Intent toNext = new Intent();
            toNext.putExtra("consumer_selected_area_model", resultModel);
            // Same routing as the city and area screens; here the model carries only the province.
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
     * Keeps at most one province checked. Unchecking redraws one row, and checking clears all the
     * others and redraws the whole list.
     */
    private void refreshAdapter(int position) {
        if (mList.get(position).isChecked()) {
            mList.get(position).setChecked(false);
            mAdapter.notifyItemChanged(position);
        } else {
            for (ProvinceModel model : mList) {
                model.setChecked(false);
            }
            mList.get(position).setChecked(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择省";
    }

    /**
     * Row binding for provinces; the checkbox image is registered as a child click target for the
     * toggle listener.
     */
    private class AreaAdapter extends BaseQuickAdapter<ProvinceModel, BaseViewHolder> {

        public AreaAdapter() {
            super(R.layout.consumer_item_select_area);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProvinceModel model) {
            if (model.isChecked()) {
                helper.setImageResource(R.id.image_check, R.drawable.ic_checkbox_checked);
            } else {
                helper.setImageResource(R.id.image_check, R.drawable.ic_checkbox_uncheck);
            }
            helper.addOnClickListener(R.id.image_check);
            helper.setText(R.id.tv_name, model.getName());
        }
    }

    /**
     * doInBackground reads and parses the asset off the main thread, and onPostExecute runs on the
     * main thread, where it is safe to change mList and the adapter.
     */
    private class LoadAsyncTask extends AsyncTask<Void, Void, List<ProvinceModel>> {

        List<ProvinceModel> provinceList;

        @Override
        protected List<ProvinceModel> doInBackground(Void... voids) {
            try {
                String areaJson = AppUtils.getAssetsJson(BaseApplication.getApp(), "crm_area.json");
                // The TypeToken keeps the generic List<ProvinceModel> type, so Gson builds
                // ProvinceModel elements with their nested child lists; a plain class literal
                // could not express that type.
                provinceList = GsonUtils.getGson().fromJson(areaJson, new TypeToken<List<ProvinceModel>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return provinceList;
        }

        @Override
        protected void onPostExecute(List<ProvinceModel> provinceList) {
            super.onPostExecute(provinceList);
            // Appends to the existing list instead of replacing it, so the listeners and
            // refreshAdapter keep reading the instance the adapter shows.
            mList.addAll(provinceList);
            mAdapter.setNewData(mList);
        }
    }

}
