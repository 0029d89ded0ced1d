/*
 * Renders the nested option rows of one content type. The type given to the constructor applies to
 * every row. Date rows show the preset's display text with a check icon. Other rows show an
 * editable field with a delete button, and every edit writes the trimmed text back into the
 * option.
 */
package com.brarerix.oa.approval.custom.template.content_detail;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.module.TemplateContentData;

/**
 * ClassName: TemplateContentDetailChildAdapter
 */
public class TemplateContentDetailChildAdapter extends BaseQuickAdapter<TemplateContentData.ContentDetail, BaseViewHolder> {

    /**
     * Tag icon of the parent row; it selects the date layout or the editable layout for every row.
     */
    private int type;

    public TemplateContentDetailChildAdapter(int type) {
        super(R.layout.oa_item_approval_custom_template_content_detail_child);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateContentData.ContentDetail item) {

        if (type == TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
            helper.setGone(R.id.layout_date, true);
            helper.setGone(R.id.layout_edit_text, false);
            helper.setText(R.id.tv_name, item.getValue());
            helper.setImageResource(R.id.iv_date_check_box, item.isChecked() ? R.drawable.ic_date_checked : R.drawable.ic_date_un_check);
        } else {
            helper.setGone(R.id.layout_date, false);
            helper.setGone(R.id.layout_edit_text, true);
            // Forwards delete taps to the parent adapter's item-child listener, which removes the
            // row.
            helper.addOnClickListener(R.id.layout_del);

            EditText etName = helper.getView(R.id.et_name);
            // A null or empty value is shown as an empty field.
            etName.setText(TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The trimmed text is stored as both value and label. The value is what the
                    // save step checks for blank input, so an entry of "  " counts as empty.
                    item.setValue(editable.toString().trim());
                    item.setLabel(editable.toString().trim());
                }
            });
        }
    }

    /**
     * Returning the position gives each row its own view type, so a row's view holder is not
     * reused for a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
