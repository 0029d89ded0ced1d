/*
 * Binds each row of the department/person list: convert fetches the row's views and registers four
 * click targets so the hosting fragment's item-child listener can route taps. It also hides the
 * avatar when the adapter was built for departments. The String item is not read, so every row
 * shows the same fixed title, tag and four counts, and rows differ only by position.
 */
package com.belmetec.esp.data_main.down_depend_cadre_person;

import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class DependDeptPersonAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set once at construction: true hides the avatar for department rows, false shows it for
     * person rows.
     */
    private boolean mIsDept;

    public DependDeptPersonAdapter(boolean isDept) {
        super(R.layout.esp_item_data_down_depend_dept_person);
        this.mIsDept = isDept;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView mImgHead = helper.getView(R.id.img_head);
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvTag = helper.getView(R.id.tv_tag);
        TextView mTvDependCompanyNum = helper.getView(R.id.tv_depend_company_num);
        TextView mTvCompleteNum = helper.getView(R.id.tv_complete_num);
        TextView mTvThingsNum = helper.getView(R.id.tv_things_num);
        TextView mTvOverTimeNum = helper.getView(R.id.tv_over_time_num);


        // Registering these ids is what lets taps on the four count blocks reach the
        // OnItemChildClickListener set in DependDeptFragment; an id not added here never arrives
        // there.
        helper.addOnClickListener(R.id.ll_depend_company);
        helper.addOnClickListener(R.id.ll_complete);
        helper.addOnClickListener(R.id.ll_things);
        helper.addOnClickListener(R.id.ll_over_time);

        mImgHead.setVisibility(mIsDept ? View.GONE: View.VISIBLE);

        FrescoUtil.loadImage(mImgHead, "");
        mTvTitle.setText("市发改委");
        mTvTag.setText("市发改委");

        mTvDependCompanyNum.setText("12");
        mTvCompleteNum.setText("11");
        mTvThingsNum.setText("5");
        mTvOverTimeNum.setText("4");
    }
}
