/*
 * Third and last step of the province, city and area picker: it lists the areas of one city,
 * passed in as JSON, and lets the user check one of them. It receives a SelectAreaResultModel from
 * the city screen, and on save it writes the checked area's id and name into it. It then starts
 * the screen named by the source code, with the model attached. Checking works as a single choice:
 * refreshAdapter clears every other row before it sets one, and the adapter draws each checkbox
 * from its bean's flag. A tap on the row and a tap on its checkbox both go through that same
 * toggle.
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

public class SelectAreaActivity extends BaseMVPActivity {

    private RecyclerView mRecyclerView;
    /**
     * Area beans of the chosen city. initData replaces this list with the one parsed from the
     * intent and hands it to the adapter, so a flag set on a bean here shows once the adapter is
     * notified.
     */
    private List<ProvinceModel.ChildsBeanX.ChildsBean> mList = new ArrayList<>();
    private AreaAdapter mAdapter;
    /**
     * Model from the city screen, with province and city already set; save writes the area into
     * this object before forwarding it.
     */
    private SelectAreaResultModel resultModel;
    /**
     * One of the SourceCode constants; save uses it to choose the screen that receives the result.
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
        // The three extras use the same keys the city screen writes when it opens this screen.
        resultModel = (SelectAreaResultModel) getIntent().getSerializableExtra("consumer_selected_area_model");
        mList = GsonUtils.toList(getIntent().getStringExtra("consumer_json_list"), ProvinceModel.ChildsBeanX.ChildsBean.class);
        sourceCode = getIntent().getStringExtra("consumer_area_source_code");
        mAdapter = new AreaAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // Row and checkbox taps both toggle the row; unlike the city and province screens, a row
        // tap here does not open another screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> refreshAdapter(position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> refreshAdapter(position));
        getTopbarView().rightText("保存", view -> {
            boolean isHasChecked = false;
            // Only the first checked bean is read, and refreshAdapter keeps at most one checked.
            for (ProvinceModel.ChildsBeanX.ChildsBean childsBean : mList) {
                if (childsBean.isCheck()) {
                    isHasChecked = true;
                    resultModel.setAreaId(childsBean.getId() + "");
                    resultModel.setAreaName(childsBean.getName());
                    break;
                }
            }
            if (!isHasChecked) {
                ToastUtils.show("请选择地区后保存");
                return;
            }
            Intent toNext = new Intent();
            toNext.putExtra("consumer_selected_area_model", resultModel);
            // Routes the model to the screen that started the picker; the extra source_code is
            // added only for the consumer screen (1) and the public-sea screen (2).
            switch (sourceCode) {
                case SourceCode.ENTERPRISE_FILTER:
                    // Any exception from getting or starting the enterprise filter screen is
                    // printed and swallowed, so the user stays on this screen.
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
                    // CLEAR_TOP with SINGLE_TOP brings an existing instance of that screen in the
                    // task back to the top and removes the picker screens above it; that instance
                    // then gets the intent through onNewIntent.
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
     * Single-choice toggle: a checked row is unchecked and only that row is redrawn, while an
     * unchecked row becomes the only checked one and all rows are redrawn. Example: if A is
     * checked and the user taps B, A is cleared, B is set, and both rows are rebound.
     */
    private void refreshAdapter(int position) {
        if (mList.get(position).isCheck()) {
            mList.get(position).setCheck(false);
            mAdapter.notifyItemChanged(position);
        } else {
            for (ProvinceModel.ChildsBeanX.ChildsBean bean : mList) {
                bean.setCheck(false);
            }
            mList.get(position).setCheck(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择地区";
    }


    /**
     * Binds an area bean to the shared row layout; the checkbox image is registered as a child
     * view, so tapping it fires the item-child listener instead of the item listener.
     */
    private class AreaAdapter extends BaseQuickAdapter<ProvinceModel.ChildsBeanX.ChildsBean, BaseViewHolder> {

        public AreaAdapter() {
            super(R.layout.consumer_item_select_area);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProvinceModel.ChildsBeanX.ChildsBean bean) {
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
