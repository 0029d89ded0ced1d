/*
 * Lists report templates with a name and an icon and hides the divider under the last row. A
 * template without a picture gets a text badge holding the first character of its name in place of
 * the icon. Otherwise the picture is loaded into the image view and the badge is hidden.
 */
package com.brarerix.oa.report.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.GetReportTemplateListResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class GetTemplateListAdapter extends BaseQuickAdapter<GetReportTemplateListResult, BaseViewHolder> {

    public GetTemplateListAdapter() {
        super(R.layout.oa_item_write_report_template, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReportTemplateListResult item) {
        String title = item.getName();
        // The divider is hidden only for the last row.
        helper.setText(R.id.tv_write_report_title, title)
                .setGone(R.id.view_write_report, helper.getAdapterPosition() != mData.size() - 1);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_write_report_icon);
        String picture = item.getPicture();
        TextView text = (TextView) helper.getView(R.id.tv_default_icon);

        // The badge uses substring(0, 1), so a template named "周报" shows "周".
        if (TextUtils.isEmpty(picture)) {
            simpleDraweeView.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(title.substring(0, 1));
        } else {
            simpleDraweeView.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(simpleDraweeView, picture);
            text.setVisibility(View.GONE);
        }

    }

}
