/*
 * Lets the user pick tags from a list fetched by the presenter and returns the picks to the
 * caller. getBundle reads any tags already chosen from the "list" extra, initData asks the
 * presenter for all tags, and getTagSuccess marks the matching positions and installs the
 * flow-layout adapter. The adapter's select and unselect callbacks keep selectTagList in step with
 * the checked tags, matching them by tagId. The confirm button sends that list back under the same
 * "list" key with result code -1 (RESULT_OK).
 */
package com.brarerix.hrm.capacity_performance.activity.select_tag;

import android.content.Intent;
import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.TagResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class SelectTagActivity extends BaseMVPActivity<SelectTagContract.View,SelectTagPresenter> implements SelectTagContract.View, View.OnClickListener {

    private NoDoubleClickButton tagConfirm;
    private TagFlowLayout tagFlowLayout;
    /**
     * Tags currently chosen. The list is seeded from the incoming intent, edited by the adapter
     * callbacks, and handed back on confirm.
     */
    private ArrayList<TagResult> selectTagList = new ArrayList<>();

    /**
     * Fetched tags in adapter order, so an adapter position indexes straight into this list.
     */
    private List<TagResult> adaperList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            selectTagList = intent.getParcelableArrayListExtra("list");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_tag;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select_tag);
    }

    @Override
    protected void initView() {
        tagFlowLayout = findViewById(R.id.activity_select_tagFlowLayout);
        tagConfirm = findViewById(R.id.activity_select_tagConfirm);
    }

    @Override
    protected void initData() {
        mPresenter.getTagList();
    }

    @Override
    protected void initListener() {
        tagConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (tagConfirm.getId() == id) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", selectTagList);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void getTagSuccess(List<TagResult> result) {
        // A null or empty result never sets an adapter, so no tags are shown.
        if (CollectionUtils.isNotEmpty(result)) {
            adaperList = result;
            final FlowLayoutAdapter flowLayoutAdapter = new FlowLayoutAdapter(result);
            if (CollectionUtils.isNotEmpty(selectTagList)) {
                // Collects the adapter positions of already-chosen tags, comparing by tagId, so
                // those tags show as checked. For example, chosen ids 5 and 9 against fetched ids
                // [3, 5, 7, 9] give positions {1, 3}. A chosen tag absent from the fetched list
                // gets no position.
                Set<Integer> set = new ArraySet<>();
                selectTagList.forEach(resultTemp -> {
                    for (int i = 0; i < adaperList.size(); i++) {
                        TagResult tagResult = adaperList.get(i);
                        if (resultTemp.getTagId().equals(tagResult.getTagId())) {
                            set.add(i);
                        }
                    }
                });
                flowLayoutAdapter.setSelectedList(set);
            }
            tagFlowLayout.setAdapter(flowLayoutAdapter);
        }
    }

    private class FlowLayoutAdapter extends TagAdapter<TagResult>{

        FlowLayoutAdapter(List<TagResult> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, TagResult o) {
            // Inflates with tagFlowLayout for layout params but without attaching the view
            // (false).
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_flowlayout, tagFlowLayout, false);
            tv.setText(o.getTagName());
            return tv;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            // Selecting a tag appends it unless a tag with the same tagId is already listed. Order
            // in the returned list follows the order in which tags were tapped.
            TagResult tag = adaperList.get(position);
            if (selectTagList.stream().noneMatch(resultTemp -> tag.getTagId().equals(resultTemp.getTagId()))) {
                selectTagList.add(tag);
            }
            TextView tv = (TextView) view;
            // The selected look is applied by hand here, and unSelected restores the normal color
            // and background.
            tv.setTextColor(getResources().getColor(R.color.color328CFF));
            tv.setBackgroundResource(R.drawable.selector_tag_selected);
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            TextView tv = (TextView) view;
            tv.setTextColor(getResources().getColor(R.color.color606266));
            tv.setBackgroundResource(R.drawable.selector_tag_normal);
            TagResult result = adaperList.get(position);
            // Removes by tagId rather than by object identity, so a tag that arrived through the
            // intent is removed too, even though it is a different instance from the fetched one.
            selectTagList.removeIf(resultTemp -> result.getTagId().equals(resultTemp.getTagId()));
        }
    }

}
