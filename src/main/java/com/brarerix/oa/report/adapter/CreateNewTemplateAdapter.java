/*
 * Binds the editable field rows of a new report template, each with a title EditText, a type label
 * and a delete button. Deleting removes the row from the list given to the constructor unless it
 * is the only row left. Clicks on the type label go to the host through the child-click listener.
 * Title edits are copied into the bound TemplateDataBean by a TextWatcher that is replaced on
 * every bind.
 */
package com.brarerix.oa.report.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.TemplateDataBean;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * @desc : 新建模板字段 适配器
 */

public class CreateNewTemplateAdapter extends BaseQuickAdapter<TemplateDataBean, BaseViewHolder> {


    public CreateNewTemplateAdapter(List<TemplateDataBean> data) {
        super(R.layout.oa_item_create_template_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateDataBean item) {

        // Deleting needs a valid position and at least two rows. Otherwise the row is kept and a
        // toast is shown.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mData.size() > 1) {
                mData.remove(position);
                notifyDataSetChanged();
            } else {
                ToastUtils.show("至少存在一条");
            }
        });
        // The divider under a row is hidden only for the last row.
        helper.addOnClickListener(R.id.tv_type)
                .setGone(R.id.view, helper.getAdapterPosition() != mData.size() - 1);

        TextView text = (TextView) helper.getView(R.id.tv_type);
//        填写类型（0单行文本 1多行文本 2数字型 3下拉选项 4多选选项 5日期型）
        Integer type = item.getType();
        // Codes 0 to 4 map to fixed labels. Every other code, including 5, shows the date label.
        if (type == 0) {
            text.setText("单行文本");
        } else if (type == 1) {
            text.setText("多行文本");
        } else if (type == 2) {
            text.setText("数字型");
        } else if (type == 3) {
            text.setText("下拉选项");
        } else if (type == 4) {
            text.setText("多选选项");
        } else {
            text.setText("日期型");
        }
        EditText et_title = (EditText)helper.getView(R.id.et_title);
        String title = item.getTemplateTitle();

        et_title.setText(TextUtils.isEmpty(title)?"":title);
        // Only when there are at least two rows does the last one take focus, with the cursor at
        // the end of its text and the keyboard open, as happens right after a field is appended.
        if (mData.size() > 1 && helper.getAdapterPosition() == mData.size() - 1) {
            //选中
            et_title.setFocusableInTouchMode(true);
            et_title.setFocusable(true);
            et_title.requestFocus();
            et_title.setSelection(et_title.getText().toString().length());
            AppUtils.showKeyBoard(et_title);
        }
        // The old watcher lives in the view's plain tag and is removed before a new one is added,
        // so each EditText keeps a single watcher.
        if (et_title.getTag() instanceof TextWatcher) {
            et_title.removeTextChangedListener((TextWatcher) et_title.getTag());
        }
        OAUtils.fixEditTextScrollBug(et_title);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s1) {
                String text2 = et_title.getText().toString().trim();

                // The trimmed title is stored on the model at the holder's current position, read
                // when the text changes.
                mData.get(helper.getAdapterPosition()).setTemplateTitle(text2);
            }
        };
        et_title.addTextChangedListener(watcher);
        et_title.setTag(watcher);


    }



}
