/*
 * Shows an announcement filter screen with two three-column grids: read status, from three fixed
 * options, and classification, loaded from the server through the presenter. Tapping a grid item
 * makes it the only checked item in its list. Reset unchecks every item. Complete returns the id
 * and name of the checked item from each list as result extras. Close finishes without setting a
 * result.
 */
package com.brarerix.oa.announcement.announcementSelect;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.adapter.AnnounceClassifyAdapter;
import com.brarerix.oa.announcement.adapter.AnnounceStatusAdapter;
import com.brarerix.oa.announcement.model.result.AnnounceFilterModel;
import com.brarerix.oa.announcement.model.result.ClassifyModel;
import com.brarerix.oa.widget.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnouncementSelectActivity extends BaseMVPActivity<AnnouncementSelectContract.View, AnnouncementSelectPresenter>
        implements AnnouncementSelectContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView statusRecyclerView;
    private RecyclerView classifyRecyclerView;
    private NoDoubleClickTextView reset;
    private NoDoubleClickTextView complete;
    private ImageView close;

    private AnnounceStatusAdapter announceStatusAdapter;
    private AnnounceClassifyAdapter announceClassifyAdapter;

    /**
     * The adapters receive these same list objects, so changing a checked flag here and then
     * calling notifyDataSetChanged redraws the grid.
     */
    private List<AnnounceFilterModel> readStatusList = new ArrayList<>();
    private List<AnnounceFilterModel> classifyList = new ArrayList<>();

    /**
     * Values returned by Complete for a list that has no checked item.
     */
    private String readStatusId = "all";
    private String readStatus = "全部";
    private String classifyBelongId = "all";
    private String classifyBelongName = "全部";

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_announce_select;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // The layout has its own close button, so the base activity's top bar is hidden.
        getTopbarView().hideTopBar();
        statusRecyclerView = findViewById(R.id.oa_activity_announce_select_recyclerView_status);
        classifyRecyclerView = findViewById(R.id.oa_activity_announce_select_recyclerView_type);
        reset = findViewById(R.id.oa_activity_announce_select_reset);
        complete = findViewById(R.id.oa_activity_announce_select_complete);
        close = findViewById(R.id.oa_activity_announce_select_img_close);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        setFilterData();
    }

    /**
     * The status ids are what Complete returns: "all" for everything, "0" for unread and "1" for
     * read.
     */
    private void setFilterData() {
        AnnounceFilterModel filterModel = new AnnounceFilterModel("all", "全部");
        AnnounceFilterModel filterModel1 = new AnnounceFilterModel("0", "未读");
        AnnounceFilterModel filterModel2 = new AnnounceFilterModel("1", "已读");
        readStatusList.add(filterModel);
        readStatusList.add(filterModel1);
        readStatusList.add(filterModel2);
        announceStatusAdapter.setNewData(readStatusList);

        // The classification grid stays empty until the presenter's response reaches
        // setClassifyList.
        mPresenter.getClassify(SharedUtils.getCompanyId());
    }

    private void initRecyclerView() {
        announceStatusAdapter = new AnnounceStatusAdapter(this);
        statusRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Passes a right spacing of 14 under the key "right_decoration" through an anonymous
        // HashMap subclass built with double-brace initialization.
        statusRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(new HashMap() {{
            put("right_decoration", 14);
        }}));
        statusRecyclerView.setAdapter(announceStatusAdapter);

        announceClassifyAdapter = new AnnounceClassifyAdapter(this);
        classifyRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        classifyRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(new HashMap() {{
            put("right_decoration", 14);
        }}));
        classifyRecyclerView.setAdapter(announceClassifyAdapter);
    }

    @Override
    protected void initListener() {
        reset.setOnClickListener(this);
        complete.setOnClickListener(this);
        close.setOnClickListener(this);
        announceStatusAdapter.setOnItemClickListener(this);
        announceClassifyAdapter.setOnItemClickListener(this);
    }


    @Override
    public void setClassifyList(List<ClassifyModel> classifyList) {
        // The loop runs size + 1 times so that index 0 adds an "all" entry and index i maps server
        // item i - 1. For example, two server classifications A and B give all, A, B. Entries are
        // appended to the existing list.
        for (int i = 0; i < classifyList.size() + 1; i++) {
            if (i == 0) {
                AnnounceFilterModel filterModel = new AnnounceFilterModel("all", "全部");
                this.classifyList.add(filterModel);
            } else {
                AnnounceFilterModel filterModel = new AnnounceFilterModel(classifyList.get(i - 1).getId(), classifyList.get(i - 1).getNoticeClassifyName());
                this.classifyList.add(filterModel);
            }
        }
        announceClassifyAdapter.setNewData(this.classifyList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reset clears only the checked flags; it leaves the stored ids and names alone and does
        // not finish the screen.
        if (id == reset.getId()) {
            for (AnnounceFilterModel model : readStatusList) {
                model.setChecked(false);
            }
            announceStatusAdapter.notifyDataSetChanged();
            for (AnnounceFilterModel model : classifyList) {
                model.setChecked(false);
            }
            announceClassifyAdapter.notifyDataSetChanged();
        } else if (id == complete.getId()) {
            // Takes the first checked item and stops. Since item clicks keep at most one item
            // checked, this is the single selection.
            for (AnnounceFilterModel model : readStatusList) {
                if (model.isChecked()) {
                    readStatusId = model.getId();
                    readStatus = model.getTypeName();
                    break;
                }
            }

            for (AnnounceFilterModel model : classifyList) {
                if (model.isChecked()) {
                    classifyBelongId = model.getId();
                    classifyBelongName = model.getTypeName();
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("readStatusId", readStatusId);
            intent.putExtra("readStatus", readStatus);
            intent.putExtra("classifyBelongId", classifyBelongId);
            intent.putExtra("classifyBelongName", classifyBelongName);
            // The calling screen receives RESULT_OK and reads these four extras by their keys.
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == close.getId()) {
            // With no setResult call, the caller receives Android's default canceled result.
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Compares adapter identity to find which grid was tapped.
        if (adapter == announceStatusAdapter) {
            // Unchecking everything and then checking the tapped item gives single selection.
            // Tapping an item that is already checked leaves it checked, so this never toggles an
            // item off.
            for (AnnounceFilterModel model : readStatusList) {
                model.setChecked(false);
            }
            if (!readStatusList.get(position).isChecked()) {
                readStatusList.get(position).setChecked(true);
            }
            announceStatusAdapter.notifyDataSetChanged();
        } else if (adapter == announceClassifyAdapter) {
            for (AnnounceFilterModel model : classifyList) {
                model.setChecked(false);
            }
            if (!classifyList.get(position).isChecked()) {
                classifyList.get(position).setChecked(true);
            }
            announceClassifyAdapter.notifyDataSetChanged();
        }
    }
}
