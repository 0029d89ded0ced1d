/*
 * Binds rows that each show one labelled entry plus a nested list of options, whose result values
 * are dates the user picks. The flag chosen at construction switches the row labels between "技术能力"
 * and "企业资质". Clicks on the row's two text fields and on its delete icon go to the adapter's
 * child-click listener. Date clicks inside the nested list are handled here and written back into
 * the row's option beans.
 */
package com.brarerix.common.create_team;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.create_team.model.EnterpriseQualificationInfo;

import org.apache.commons.collections.CollectionUtils;

/**
 * description: 选择标签
 */

public class EnterpriseQualificationAdapter extends BaseQuickAdapter<EnterpriseQualificationInfo, BaseViewHolder> {
    //1：技术能力；其他：企业资质
    private int flag;

    public EnterpriseQualificationAdapter(int flag) {
        super(R.layout.item_select_enterprise_qualification);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseQualificationInfo item) {
        TextView tvEnterpriseQualification = ((TextView) helper.getView(R.id.tv_enterpriseQualification));

        // With several rows, the last (newest) row's field takes focus.
        if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
            tvEnterpriseQualification.requestFocus();
            tvEnterpriseQualification.setFocusable(true);
            tvEnterpriseQualification.setFocusableInTouchMode(true);
        }

        // The flag passed for view_top is true only when the list has exactly one row.
        if (getData().size() == 1) {
            helper.setGone(R.id.view_top,true);
        } else {
            helper.setGone(R.id.view_top,false);
        }

        // The index label counts from 1; for example, the row at adapter position 0 with flag 1
        // reads "技术能力1".
        if (flag == 1) {
            helper.setText(R.id.tv_index, "技术能力" + (helper.getAdapterPosition() + 1));
            helper.setText(R.id.tv_enterpriseQualification_title, "技术能力");
        } else {
            helper.setText(R.id.tv_index, "企业资质" + (helper.getAdapterPosition() + 1));
            helper.setText(R.id.tv_enterpriseQualification_title, "企业资质");
        }
        // A non-empty label name passes true for the second title, the second field and view1, and
        // shows the label name as the second title. Otherwise all three get false.
        if (!TextUtils.isEmpty(item.getLabelName())) {
            helper.setGone(R.id.tv_enterpriseQualification_title_second, true);
            helper.setGone(R.id.tv_enterpriseQualification_second, true);
            helper.setGone(R.id.view1,true);
            helper.setText(R.id.tv_enterpriseQualification_title_second, item.getLabelName());
        } else {
            helper.setGone(R.id.tv_enterpriseQualification_title_second, false);
            helper.setGone(R.id.tv_enterpriseQualification_second, false);
            helper.setGone(R.id.view1,false);
        }
        helper.setText(R.id.tv_enterpriseQualification, item.getLabelName());
        helper.setText(R.id.tv_enterpriseQualification_second, item.getTitle());
        helper.addOnClickListener(R.id.tv_enterpriseQualification)
                .addOnClickListener(R.id.tv_enterpriseQualification_second)
                .addOnClickListener(R.id.img_delete);

        RecyclerView rv = helper.getView(R.id.rv_enterpriseQualification_inner);
        // Touches on the nested list are handed to the row's item view, and the listener returns
        // that view's result. When the row consumes the touch, the nested list does not handle it
        // itself.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });
        // A new inner adapter is created on every bind and given this item's option list directly,
        // so date results land on the same objects the outer item holds.
        EnterpriseQualificationInnerAdapter adapter = new EnterpriseQualificationInnerAdapter();
        BaseUtils.initRecyclerView(mContext, rv);
        rv.setAdapter(adapter);
        adapter.setNewData(item.getIndexOptionDTOList());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_enterpriseQualification) {
                // Picks a date in yyyy-MM-dd form, stores it as the clicked option's result and
                // redraws the nested list. Nothing is written when the item's option list is null
                // or empty.
                DateSelectUtils.selectDate(mContext, false, "yyyy-MM-dd", date -> {
                    if (CollectionUtils.isNotEmpty(item.getIndexOptionDTOList())) {
                        item.getIndexOptionDTOList().get(position).setResult(date);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
