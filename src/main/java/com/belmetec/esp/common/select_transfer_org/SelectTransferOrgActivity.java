/*
 * Lists receiving organisations loaded through the presenter and lets the user pick one or
 * several. The "flag" extra sets the mode. In single-select mode a tap returns that bean at once
 * as the "bean" extra. In multi-select mode taps toggle rows, and the confirm button returns the
 * chosen beans as JSON in "list" and their names joined by "、" in "title". Preselection comes from
 * "select_id" or from a JSON id list in "list". setAdapterData reapplies it whenever the adapter
 * gets new data, after loading and after each search. mAllList keeps the full result so the search
 * box can filter it and restore it.
 */
package com.belmetec.esp.common.select_transfer_org;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterTransferOrgBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择接收机构页面
 */
public class SelectTransferOrgActivity extends BaseMVPActivity<SelectTransferOrgContract.View, SelectTransferOrgPresenter> implements SelectTransferOrgContract.View {

    private RecyclerView mRecyclerView;
    private BaseEditTextCanClear mEtSearch;
    /**
     * Only read in single-select mode, where setAdapterData marks the row with this id as checked.
     */
    private String mSelectId;
    private BaseBottomButton mBtnConfirm;
    /**
     * Read only by requestList, which maps it to the group type sent with the request.
     */
    private int mType;
    /**
     * 是否保持单选
     */
    private boolean isSingleSelect;
    private SelectTransferOrgAdapter mAdapter;
    /**
     * Ids of checked rows in multi-select mode. It is seeded from the "list" extra and updated
     * alongside mSelectBeanList by the item click handler.
     */
    private List<String> mSelectIdList = new ArrayList<>();
    /**
     * Beans returned on confirm. setAdapterData fills it from the preselected ids, and item taps
     * add or remove entries.
     */
    private final List<MatterTransferOrgBean> mSelectBeanList = new ArrayList<>();

    //存储所有的数据
    private final List<MatterTransferOrgBean> mAllList = new ArrayList<>();

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        isSingleSelect = intent.getBooleanExtra("flag", false);
        mType = intent.getIntExtra("type", 0);
        mSelectId = intent.getStringExtra("select_id");
        //已选中的机构id列表
        if (CollectionUtils.isNotEmpty(GsonUtils.toList(intent.getStringExtra("list"), String.class))) {
            mSelectIdList = GsonUtils.toList(intent.getStringExtra("list"), String.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_transfer_org;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择机构";
    }

    @Override
    protected void initData() {
        // Single-select returns as soon as a row is tapped, so the confirm button is needed only
        // in multi-select mode.
        if (isSingleSelect) {
            mBtnConfirm.setVisibility(View.GONE);
        } else {
            mBtnConfirm.setVisibility(View.VISIBLE);
        }

        mAdapter = new SelectTransferOrgAdapter();

        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        requestList();
    }

    @Override
    protected void initListener() {

        mEtSearch.setOnEtContentListener(newText -> {
            // Until a load has produced rows, typing in the search box has no effect.
            if (CollectionUtils.isEmpty(mAllList)) {
                return;
            }
            if (TextUtils.isEmpty(newText)) {
                // Clearing the search restores the full list. The filtered list holds the same
                // bean objects as mAllList, so checked state set by taps carries across searches.
                mAdapter.setNewData(mAllList);
                setAdapterData();
                return;
            }
            List<MatterTransferOrgBean> list = new ArrayList<>();
            for (MatterTransferOrgBean bean : mAllList) {
                if (bean == null) {
                    continue;
                }
                if (TextUtils.isEmpty(bean.getGroupName())) {
                    continue;
                }
                // This is a case-sensitive substring match on the group name. Beans that are null
                // or have no name never match.
                if (bean.getGroupName().contains(newText)) {
                    list.add(bean);
                }
            }
            mAdapter.setNewData(list);
            setAdapterData();
        });


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes whatever the adapter shows now, which may be a filtered list rather
            // than mAllList.
            MatterTransferOrgBean bean = mAdapter.getData().get(position);
            if (isSingleSelect) {
                //如果是单选直接跳转页面
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            // The bean's current checked flag decides between removing and adding. Removal from
            // mSelectBeanList matches by id, so every entry with that id goes.
            // mSelectIdList.remove drops only the first equal id.
            if (bean.isChecked()) {
                //如果已被选中，则移除，没被选中则添加
                Iterator<MatterTransferOrgBean> it = mSelectBeanList.iterator();
                while (it.hasNext()) {
                    MatterTransferOrgBean selectedBean = it.next();
                    if (TextUtils.equals(selectedBean.getId(), bean.getId())) {
                        it.remove();
                    }
                }
                mSelectIdList.remove(bean.getId());
            } else {
                mSelectBeanList.add(bean);
                mSelectIdList.add(bean.getId());
            }
            // The flag is flipped only after both lists are updated, because the branch above
            // reads the old state. notifyItemChanged then redraws the row's icon.
            bean.setChecked(!bean.isChecked());
            mAdapter.notifyItemChanged(position);

        });

        //监听按钮点击
        mBtnConfirm.setBtnOnClickListener(() -> {

            // With nothing selected the screen still returns RESULT_OK, but the intent has no
            // "list" or "title" extras.
            if (CollectionUtils.isEmpty(mSelectBeanList)) {
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            }
            //进行拼接，跳转页面
            StringBuilder nameBuilder = new StringBuilder();
            for (MatterTransferOrgBean bean : mSelectBeanList) {
                if (bean == null) {
                    continue;
                }
                nameBuilder.append(bean.getGroupName()).append("、");
            }

            String names = "";
            // This drops the trailing separator. For example, names A and B build "A、B、", which
            // becomes "A、B". If every bean is null the builder is empty and names stays "".
            if (!TextUtils.isEmpty(nameBuilder.toString())) {
                names = nameBuilder.substring(0, nameBuilder.toString().length() - 1);
            }
            //选择的机构列表
            String ids = GsonUtils.toString(mSelectBeanList);

            Intent intent = new Intent();
            intent.putExtra("list", ids);
            intent.putExtra("title", names);
            setResult(RESULT_OK, intent);
            finish();

        });
    }

    private void requestList() {
        String groupType = "";

        // Types 23 and 24 map to group type "2", 27 maps to "1" and 25 maps to "4". Any other type
        // sends an empty group type.
        switch (mType) {
            case 23:
            case 24:
                groupType = "2";
                break;
            case 27:
                groupType = "1";
                break;
            case 25:
                groupType = "4";
                break;
        }

        mPresenter.requestList(groupType);
    }

    @Override
    public void requestListSuccess(List<MatterTransferOrgBean> list) {
        // mAllList is rebuilt from each result so searches filter the latest data. An empty result
        // leaves it empty, and searching then does nothing.
        mAllList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            mAllList.addAll(list);
        }

        mAdapter.setNewData(list);
        setAdapterData();
    }

    private void setAdapterData() {
        // With no rows there is nothing to mark.
        if (CollectionUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        // Single-select marks the first row whose id equals mSelectId and stops there.
        if (isSingleSelect && !TextUtils.isEmpty(mSelectId)) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                MatterTransferOrgBean site = mAdapter.getData().get(i);
                if (TextUtils.equals(mSelectId, site.getId())) {
                    site.setChecked(true);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (!isSingleSelect && CollectionUtils.isNotEmpty(mSelectIdList)) {

            // For each preselected id, the first matching row is marked and its bean added to
            // mSelectBeanList. The work grows as ids times rows.
            for (String id : mSelectIdList) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MatterTransferOrgBean site = mAdapter.getData().get(i);
                    if (TextUtils.equals(id, site.getId())) {
                        site.setChecked(true);
                        mAdapter.notifyItemChanged(i);
                        // This runs after every load and every search, so the contains check stops
                        // the same bean object from being added again.
                        if (!mSelectBeanList.contains(site)) {
                            mSelectBeanList.add(site);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void requestListFailure() {

    }
}
