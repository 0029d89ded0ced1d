/*
 * Binds each filter group (a title plus a list of options) into a row whose tag flow layout allows
 * one selection. When a row is bound, the options are checked against three preset values: the
 * hire-type and sex ids are matched by option id, and education is matched by option name. A match
 * is marked selected and written back as the row item's selection. Tapping a tag afterwards
 * toggles that stored selection. The constructor or reset supplies the presets, which are read
 * again on every bind.
 */
package com.brarerix.hrm.recruitment_management.position;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.PositionFilterVO;
import com.brarerix.hrm.model.recruit.DictVO;
import com.brarerix.hrm.widget.FlowLayout;
import com.brarerix.hrm.widget.TagAdapter;
import com.brarerix.hrm.widget.TagFlowLayout;

import java.util.List;

public class PositionFilterAdapter extends BaseQuickAdapter<PositionFilterVO,BaseViewHolder> {

    /**
     * All three presets are compared against the options of every group, not only a group of the
     * matching kind, so a value that appears in two groups selects in both.
     */
    private String hireTypeId,sexId,educationId;
    public PositionFilterAdapter(String hireTypeId, String sex, String education) {
        super(R.layout.item_flow_layout);
        this.hireTypeId =hireTypeId;
        this.sexId =sex;
        this.educationId =education;
    }

    /**
     * Only replaces the stored presets; rows already on screen keep their selection until they are
     * bound again.
     */
    public void reset(String hireTypeId, String sex, String education){
        this.hireTypeId =hireTypeId;
        this.sexId =sex;
        this.educationId =education;

    }

    @Override
    public void setNewData(List<PositionFilterVO> data) {
        super.setNewData(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PositionFilterVO item) {
        helper.setText(R.id.tv_title,item.getName());
        if(item.getList()==null)return;
        // A new TagAdapter is built on every bind, so the selection shown always comes from the
        // presets and the loops below, not from an earlier tap.
        TagFlowLayout mFlowLayout = helper.getView(R.id.fl_position);
        TagAdapter mAdapter = new TagAdapter(item.getList()) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.fl_tag, mFlowLayout, false);
                ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                // Each tag is one third of 313dp in pixels, rounded down by integer division; at
                // density 2 that is 626 / 3 = 208 px.
                int width =(DensityUtils.dpToPx(mContext,313))/3;
                layoutParams.width = width;
                tv.setLayoutParams(layoutParams);
                tv.setText(item.getList().get(position).getName());
                return tv;
            }
        };
        // The three loops run in order, and each match overwrites the row item's stored selection,
        // so when options match more than one preset, the last loop's match is the one kept on the
        // data.
        for(int i=0;i<item.getList().size();i++){
            if(TextUtils.equals(hireTypeId,item.getList().get(i).getId())){
                mAdapter.setSelectedList(new int[]{i});
                // The selection is written to the data item at this holder's layout position,
                // which is the item being bound here.
                mData.get(helper.getLayoutPosition()).setSeclect(item.getList().get(i));
                break;
            }
        }
        for(int i=0;i<item.getList().size();i++){
            if(TextUtils.equals(sexId,item.getList().get(i).getId())){
                mAdapter.setSelectedList(new int[]{i});
                mData.get(helper.getLayoutPosition()).setSeclect(item.getList().get(i));
                break;
            }
        }

        for(int i=0;i<item.getList().size();i++){
            if(TextUtils.equals(educationId,item.getList().get(i).getName())){
                mAdapter.setSelectedList(new int[]{i});
                mData.get(helper.getLayoutPosition()).setSeclect(item.getList().get(i));
                break;
            }
        }
        // Allows only one selected tag per group, matching the single stored selection on the row
        // item.
        mFlowLayout.setMaxSelectCount(1);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // If the stored selection's id is the same object as the tapped option's id, the
                // selection is cleared; otherwise the tapped option replaces it. Returning true
                // marks the tap as handled.
                if(mData.get(helper.getLayoutPosition()).getSeclect()!=null&&
                        mData.get(helper.getLayoutPosition()).getSeclect().getId()==item.getList().get(position).getId()){
                    mData.get(helper.getLayoutPosition()).setSeclect(null);
                }else {
                    mData.get(helper.getLayoutPosition()).setSeclect(item.getList().get(position));
                }

                return true;
            }
        });
        // The adapter is attached last, after the preselection and the click listener are already
        // set.
        mFlowLayout.setAdapter(mAdapter);
    }
}
