/*
 * Binds each project contact to a row with name and phone inputs, writing every edit straight back
 * into that row's bean so the activity can read the adapter's list on submit. Each EditText keeps
 * its current watcher in its tag, so a recycled row can drop the watcher of its previous item
 * before being rebound.
 */
package com.belmetec.esp.common.project.create_project;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.belmetec.esp.common.request_model.ProjectContactPersonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProjectContactPersonAdapter extends BaseQuickAdapter<ProjectContactPersonBean, BaseViewHolder> {
    public ProjectContactPersonAdapter() {
        super(R.layout.esp_item_project_add_project_contact_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectContactPersonBean item) {
        // The delete button is shown only while the list holds more than one contact, so at least
        // one row always stays.
        boolean isHaveSelect = getData().size() == 1;
        helper.setGone(R.id.img_delete, !isHaveSelect);//删除按钮
        // Titles are numbered from 1 by adapter position.
        helper.setText(R.id.tv_title, "项目联系人" + (helper.getAdapterPosition() + 1));

        EditText nameEt = (EditText) helper.getView(R.id.et_contact_name);
        // Removing the old watcher first keeps the setText below from writing this item's value
        // into the bean the row showed before.
        if (nameEt.getTag() instanceof TextWatcher)
            nameEt.removeTextChangedListener((TextWatcher) nameEt.getTag());
        nameEt.setText(item.getProjectContactsName());
        nameEt.setSelection(nameEt.length());
        TextWatcher nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                item.setProjectContactsName(content);
            }
        };
        nameEt.setTag(nameTextWatcher);
        nameEt.addTextChangedListener(nameTextWatcher);

        EditText phoneEt = (EditText) helper.getView(R.id.et_contact_phone);
        if (phoneEt.getTag() instanceof TextWatcher)
            phoneEt.removeTextChangedListener((TextWatcher) phoneEt.getTag());
        phoneEt.setText(item.getProjectContactsPhone());
        phoneEt.setSelection(phoneEt.length());
        TextWatcher phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                item.setProjectContactsPhone(editable.toString());
            }
        };
        phoneEt.setTag(phoneTextWatcher);
        phoneEt.addTextChangedListener(phoneTextWatcher);

        // Delete clicks go to the activity's child-click listener, which removes the row.
        helper.addOnClickListener(R.id.img_delete);
    }
}
