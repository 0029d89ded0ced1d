/*
 * Binds each QuestionListVO to one item row, showing its problem name, description and icon loaded
 * through FrescoUtil.
 */
package com.belmetec.esp.green_through_train.company;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class CompanyGreenThroughTrainAdapter extends BaseQuickAdapter<QuestionListVO, BaseViewHolder> {
    public CompanyGreenThroughTrainAdapter() {
        super(R.layout.esp_item_green_through_train_company_issue_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionListVO item) {
        SimpleDraweeView img_type = holder.getView(R.id.img_type);

        // Registering tv_note as a child click target on every bind is what routes taps on that
        // view to the fragment's item child click listener.
        holder.addOnClickListener(R.id.tv_note);

        holder.setText(R.id.tv_type_name, item.getProblemName());
        holder.setText(R.id.tv_type_desc, item.getProblemDesc());
        FrescoUtil.loadImage(img_type, item.getProblemIcon());

    }

}
