/*
 * Shows a filter page with three 3-column grids for source, status and role choices. Each grid
 * starts with an "all" entry at index 0 whose check state is kept in line with the rest. Status
 * choices are built locally in initData, while role and source lists arrive asynchronously from
 * the presenter's type queries. Once both have arrived, fillDefaultData restores earlier status
 * choices from the launching intent. The TypeModel objects inside the adapters hold the selection
 * state, so every change is followed by a notify call to redraw. Reset clears all checks, and
 * complete returns a result intent and closes the page.
 */
package com.brarerix.crm.thread.thread_filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ThreadFilterActivity extends BaseMVPActivity<ThreadFilterContract.View,
        ThreadFilterPresenter> implements ThreadFilterContract.View, View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private ImageView mImgDelete;
    private RecyclerView mRvSource;
    private RecyclerView mRvStatus;
    private RecyclerView mRvRole;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;

    /**
     * Each adapter's data list holds the TypeModel objects whose checked flags form the selection;
     * index 0 of each list is the added "all" entry.
     */
    private ThreadFilterAdapter sourceAdapter;
    private ThreadFilterAdapter statusAdapter;
    private ThreadFilterAdapter roleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.thread_activity_thread_filter;
    }

    @Override
    protected void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mRvSource = findViewById(R.id.rv_source);
        mRvStatus = findViewById(R.id.rv_status);
        mRvRole = findViewById(R.id.rv_role);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        // The shared top bar is hidden; closing the page goes through mImgDelete instead.
        getTopbarView().hideTopBar();
        sourceAdapter = new ThreadFilterAdapter();
        mRvSource.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSource.setAdapter(sourceAdapter);

        statusAdapter = new ThreadFilterAdapter();
        mRvStatus.setLayoutManager(new GridLayoutManager(this, 3));
        mRvStatus.setAdapter(statusAdapter);
        // The status list is filled synchronously, before either network query is issued, so it is
        // already in place when fillDefaultData runs; the "all" entry added at index 0 has a null
        // dictionary id.
        List<TypeModel> threadStatusList = DataUtils.getThreadStatusList();
        threadStatusList.add(0, new TypeModel(null, "全部状态"));
        statusAdapter.setNewData(threadStatusList);

        roleAdapter = new ThreadFilterAdapter();
        mRvRole.setLayoutManager(new GridLayoutManager(this, 3));
        mRvRole.setAdapter(roleAdapter);

        // "4": roles, "5": sources
        mPresenter.queryAllType("4");
        // The two responses may arrive in either order; queryTypeListSuccess waits until both
        // lists are present.
        mPresenter.queryAllType("5");
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        sourceAdapter.setOnItemClickListener(this);
        statusAdapter.setOnItemClickListener(this);
        roleAdapter.setOnItemClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "筛选";
    }

    @Override
    public void onClick(View view) {
        // The close icon finishes without calling setResult, so the caller receives Android's
        // default RESULT_CANCELED.
        int viewId = view.getId();
        if (viewId == mImgDelete.getId()) {
            finish();
        } else if (viewId == mTvReset.getId()) {
            resetAllData();
        } else if (viewId == mTvComplete.getId()) {
            complete();
        }
    }

    /**
     * All three branches apply the same rule to their own adapter. Tapping index 0 sets every
     * entry, itself included, to its new state. Checking any other item re-checks "all" only when
     * every entry after index 0 is checked, and unchecking any item clears "all". Example with
     * [all, A, B] and A already checked: tapping B checks it, the scan finds A and B checked, so
     * "all" is checked. Tapping A then unchecks A and "all".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == sourceAdapter) {
            List<TypeModel> data = sourceAdapter.getData();
            TypeModel typeModel = sourceAdapter.getData().get(position);
            // The flag is flipped first, so every branch below works with the new state.
            typeModel.setChecked(!typeModel.isChecked());
            if (position == 0) {
                //点全部
                for (TypeModel datum : data) {
                    datum.setChecked(typeModel.isChecked());
                }
                sourceAdapter.notifyDataSetChanged();
            } else if (typeModel.isChecked()) {
                sourceAdapter.notifyItemChanged(position);
                int size = data.size();
                // The scan skips index 0 because that is the entry being decided, and it keeps
                // running after a miss, which only costs extra checks.
                boolean isSelectedAll = true;
                for (int index = 0; index < size; index++) {
                    if (index == 0) {
                        continue;
                    }
                    if (!data.get(index).isChecked()) {
                        isSelectedAll = false;
                    }
                }
                if (isSelectedAll) {
                    data.get(0).setChecked(true);
                    sourceAdapter.notifyItemChanged(0);
                }
            } else {
                sourceAdapter.notifyItemChanged(position);
                data.get(0).setChecked(false);
                sourceAdapter.notifyItemChanged(0);
            }
        } else if (adapter == statusAdapter) {
            List<TypeModel> data = statusAdapter.getData();
            TypeModel typeModel = statusAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            if (position == 0) {
                //点全部
                for (TypeModel datum : data) {
                    datum.setChecked(typeModel.isChecked());
                }
                statusAdapter.notifyDataSetChanged();
            } else if (typeModel.isChecked()) {
                statusAdapter.notifyItemChanged(position);
                int size = data.size();
                boolean isSelectedAll = true;
                for (int index = 0; index < size; index++) {
                    if (index == 0) {
                        continue;
                    }
                    if (!data.get(index).isChecked()) {
                        isSelectedAll = false;
                    }
                }
                if (isSelectedAll) {
                    data.get(0).setChecked(true);
                    statusAdapter.notifyItemChanged(0);
                }
            } else {
                statusAdapter.notifyItemChanged(position);
                data.get(0).setChecked(false);
                statusAdapter.notifyItemChanged(0);
            }
        } else if (adapter == roleAdapter) {
            List<TypeModel> data = roleAdapter.getData();
            TypeModel typeModel = roleAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            if (position == 0) {
                //点全部
                for (TypeModel datum : data) {
                    datum.setChecked(typeModel.isChecked());
                }
                roleAdapter.notifyDataSetChanged();
            } else if (typeModel.isChecked()) {
                roleAdapter.notifyItemChanged(position);
                int size = data.size();
                boolean isSelectedAll = true;
                for (int index = 0; index < size; index++) {
                    if (index == 0) {
                        continue;
                    }
                    if (!data.get(index).isChecked()) {
                        isSelectedAll = false;
                    }
                }
                if (isSelectedAll) {
                    data.get(0).setChecked(true);
                    roleAdapter.notifyItemChanged(0);
                }
            } else {
                roleAdapter.notifyItemChanged(position);
                data.get(0).setChecked(false);
                roleAdapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void queryTypeListSuccess(String type, List<TypeModel> list) {
        // An empty type is ignored. Any code other than "4" or "5" skips the switch and only
        // reaches the both-loaded check.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "4":
                List<TypeModel> typeModels = new ArrayList<>();
                for (TypeModel typeModel : list) {
                    // Only entries with isShow equal to 0 are offered. A new list is built, so the
                    // list passed in is not altered before the "all" entry is prepended.
                    if (typeModel.getIsShow() == 0) {
                        typeModels.add(typeModel);
                    }
                }
                typeModels.add(0, new TypeModel(null, "全部角色"));
                roleAdapter.setNewData(typeModels);
                break;
            case "5":
                List<TypeModel> typeModelList = new ArrayList<>();
                for (TypeModel typeModel : list) {
                    if (typeModel.getIsShow() == 0) {
                        typeModelList.add(typeModel);
                    }
                }
                typeModelList.add(0, new TypeModel(null, "全部来源"));
                sourceAdapter.setNewData(typeModelList);
                break;
        }
        // BaseQuickAdapter data starts empty, so this holds only after both the "4" and "5"
        // responses have set data, each then holding at least its "all" entry. A repeated response
        // runs fillDefaultData again.
        if (CollectionUtils.isNotEmpty(roleAdapter.getData())
                && CollectionUtils.isNotEmpty(sourceAdapter.getData())) {
            fillDefaultData();
        }
    }

    /**
     * Expects the launching intent to carry a ThreadFilterIntentModel under "thread_filter_model";
     * its status list is read without a null check. Source entries keep the checked flags they
     * already carry, and only their "all" entry is derived from them. Roles are not touched here.
     */
    private void fillDefaultData() {
        Serializable extra = getIntent().getSerializableExtra("thread_filter_model");
        ThreadFilterIntentModel intentModel = (ThreadFilterIntentModel) extra;

        // The scan stops at the first unchecked entry. With only the "all" entry present the loop
        // body never runs, isSelectedAll stays true, and "all" is checked.
        boolean isSelectedAll = true;
        for (int index = 0; index < sourceAdapter.getData().size(); index++) {
            if (index == 0) {
                continue;
            }
            if (!sourceAdapter.getData().get(index).isChecked()) {
                isSelectedAll = false;
                break;
            }
        }
        if (isSelectedAll) {
            sourceAdapter.getData().get(0).setChecked(true);
        }
        sourceAdapter.notifyDataSetChanged();

        List<String> intentModelStatusList = intentModel.getStatusList();
        // Each id from the intent checks every status entry with an equal dictionary id, and
        // unmatched ids are ignored. TextUtils.equals treats two nulls as equal, so a null id here
        // would check the "all" entry.
        for (String id : intentModelStatusList) {
            for (TypeModel typeModel : statusAdapter.getData()) {
                if (TextUtils.equals(id, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                }
            }
        }
        // The same rule applies to status: if the intent names every listed status id, "all" is
        // checked too.
        boolean isSelectedAll2 = true;
        for (int index = 0; index < statusAdapter.getData().size(); index++) {
            if (index == 0) {
                continue;
            }
            if (!statusAdapter.getData().get(index).isChecked()) {
                isSelectedAll2 = false;
                break;
            }
        }
        if (isSelectedAll2) {
            statusAdapter.getData().get(0).setChecked(true);
        }
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the "all" entries as well, since they are ordinary items at index 0; nothing is
     * reloaded or re-queried.
     */
    private void resetAllData() {
        for (TypeModel typeModel : sourceAdapter.getData()) {
            typeModel.setChecked(false);
        }
        sourceAdapter.notifyDataSetChanged();

        for (TypeModel typeModel : statusAdapter.getData()) {
            typeModel.setChecked(false);
        }
        statusAdapter.notifyDataSetChanged();

        for (TypeModel typeModel : roleAdapter.getData()) {
            typeModel.setChecked(false);
        }
        roleAdapter.notifyDataSetChanged();
    }

    /**
     * Returns RESULT_OK with a newly built ThreadFilterIntentModel under "thread_filter_model",
     * the same key fillDefaultData reads, so a caller can pass it back when reopening the page.
     * The "title" extra is the trimmed text of typeFromNameSb.
     */
    private void complete() {
        ThreadFilterIntentModel intentModel = new ThreadFilterIntentModel();
        StringBuilder typeFromNameSb = new StringBuilder();

        Intent intent = new Intent();
        intent.putExtra("title", typeFromNameSb.toString().trim());
        intent.putExtra("thread_filter_model", intentModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}
