/*
 * Binds each editable template row: a title field that writes its trimmed text back into the row's
 * data as the user types, and a type label worked out from the row's type code and, for date rows,
 * its date format. Taps on the delete area and the type label go to the hosting screen through
 * child click listeners. Each field keeps its current watcher in its view tag, so a rebind can
 * swap it out.
 */
package com.brarerix.oa.approval.custom.template.create;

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
 * 编辑组件适配器
 */
public class TemplateContentAdapter extends BaseQuickAdapter<TemplateContentData, BaseViewHolder> {

    public TemplateContentAdapter() {
        super(R.layout.oa_item_approval_custom_template_content);

    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateContentData item) {
        helper.addOnClickListener(R.id.layout_del).addOnClickListener(R.id.tv_type);
        EditText etTitle = helper.getView(R.id.et_title);
        // Removes the watcher left by the previous binding before setText runs. Otherwise filling
        // in this row's label would fire the old watcher and overwrite the label of the item bound
        // before.
        Object oldWatcher = etTitle.getTag(R.id.et_title);
        if (oldWatcher instanceof TextWatcher) {
            etTitle.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etTitle.setText(TextUtils.isEmpty(item.getLabel()) ? "" : item.getLabel());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setLabel(s.toString().trim());
            }
        };
        etTitle.addTextChangedListener(watcher);
        etTitle.setTag(R.id.et_title, watcher);

        // Date rows are labelled by their format. For example, "yyyy-MM-dd" gets the date-only
        // text. An unmatched format falls back to the enum's value for the type code, as every
        // non-date row does.
        if (item.getTagIcon() == TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
            if (TextUtils.equals(item.getDateType(), "yyyy-MM-dd HH:mm")) {
                helper.setText(R.id.tv_type, "日期和时间");
            } else if (TextUtils.equals(item.getDateType(), "yyyy-MM-dd")) {
                helper.setText(R.id.tv_type, "仅日期");
            } else if (TextUtils.equals(item.getDateType(), "HH:mm")) {
                helper.setText(R.id.tv_type, "仅时间");
            } else {
                helper.setText(R.id.tv_type, TemplateContentTypeEnum.getValueByCode(item.getTagIcon()));
            }
        } else {
            helper.setText(R.id.tv_type, TemplateContentTypeEnum.getValueByCode(item.getTagIcon()));
        }
    }

    /**
     * Each position reports its own view type, so RecyclerView pools holders per position instead
     * of sharing them across rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
