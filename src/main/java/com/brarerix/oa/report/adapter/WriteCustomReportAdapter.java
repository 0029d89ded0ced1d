/*
 * Renders a custom report template as a multi-type list in which each TemplateDataBean picks a
 * layout by item type: 1 to 3 are text inputs, 4 single choice, 5 multiple choice and 6 date. Text
 * rows push trimmed input back into templateContent through a tagged TextWatcher. Choice rows
 * rewrite templateContent, and for multiple choice chooseIdList, from the item's chooseArrayList
 * on every bind. Clicks on tv_choose in types 4 to 6 are only registered here as child clicks for
 * an item-child-click listener set on this adapter. Removing a chip in the nested MyChooseAdapter
 * rebuilds the values from the chips that remain.
 */
package com.brarerix.oa.report.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.TemplateDataBean;
import com.brarerix.oa.report.dialog.WriteCustomReportChooseModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 自定义模板的适配器
 */
public class WriteCustomReportAdapter extends BaseMultiItemQuickAdapter<TemplateDataBean, BaseViewHolder> {

    public WriteCustomReportAdapter(List<TemplateDataBean> data) {
        super(data);
        // The numbers 1 to 6 must match the values getItemType returns; a type with no registered
        // layout has nothing here to inflate.
        addItemType(1, R.layout.oa_item_write_custom_report_single_text);
        addItemType(2, R.layout.oa_item_write_custom_report_muliti_text);
        addItemType(3, R.layout.oa_item_write_custom_report_number);
        addItemType(4, R.layout.oa_item_write_custom_report_single_choose);
        addItemType(5, R.layout.oa_item_write_custom_report_muliti_choose);
        addItemType(6, R.layout.oa_item_write_custom_report_date);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TemplateDataBean item) {
        // 单行文本
        int i = item.getItemType();
        if (i == 1) {
            TextView mTvTitle = helper.getView(R.id.tv_title);
            setTitle(mTvTitle, item);

            EditText editText = helper.getView(R.id.et_input);
            // Types 1, 2 and 3 share the same binding; they differ only in their layouts.
            addTextWatcher(editText, helper.getAdapterPosition(), item);
        } else

            //多行文本
            if (i == 2) {
                TextView mTvTitle = helper.getView(R.id.tv_title);
                setTitle(mTvTitle, item);

                EditText editText = helper.getView(R.id.et_input);
                addTextWatcher(editText, helper.getAdapterPosition(), item);

            } else
                // 数字
                if (i == 3) {
                    TextView mTvTitle = helper.getView(R.id.tv_title);
                    setTitle(mTvTitle, item);

                    EditText editText = helper.getView(R.id.et_input);
                    addTextWatcher(editText, helper.getAdapterPosition(), item);

                } else
                    //单选
                    if (i == 4) {
                        TextView mTvTitle = helper.getView(R.id.tv_title);
                        setTitle(mTvTitle, item);

                        NoDoubleClickTextView textView = helper.getView(R.id.tv_choose);
                        // The tap on tv_choose reaches the adapter's item-child-click listener
                        // together with this row's position.
                        helper.addOnClickListener(R.id.tv_choose);

                        // chooseArrayList holds only the option picked in the dialog, so on every
                        // bind the stored content becomes that pick. An empty list leaves content
                        // unchanged.
                        int adapterPosition = helper.getAdapterPosition();
                        // 单选默认选择第一个值
                        if (item.getChooseArrayList().size() > 0) {
                            String content = item.getChooseArrayList().get(0).getContent();
                            mData.get(adapterPosition).setTemplateContent(content);
                            textView.setText(content);
                        }
                    } else
                        //多选
                        if (i == 5) {
                            TextView mTvTitle = helper.getView(R.id.tv_title);
                            setTitle(mTvTitle, item);

                            helper.addOnClickListener(R.id.tv_choose);

                            RecyclerView rv_people = helper.getView(R.id.recycler_view);
                            // Chips are laid out three per row, and nested scrolling is off so the
                            // inner grid scrolls with the outer list.
                            rv_people.setLayoutManager(new GridLayoutManager(mContext, 3));
                            rv_people.setNestedScrollingEnabled(false);

                            final MyChooseAdapter chooseAdapter = new MyChooseAdapter(item.getChooseArrayList());
                            rv_people.setAdapter(chooseAdapter);
                            // 点击删除该值
                            chooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Removing a chip rebuilds chooseIdList and templateContent
                                    // from the remaining chips.
                                    chooseAdapter.remove(position);
                                    ArrayList<String> contentList = new ArrayList<>();
                                    ArrayList<Long> idList = new ArrayList<>();
                                    // For example, remaining chips "A" (id 5) and "B" (id 7) give
                                    // chooseIdList [5, 7] and templateContent "A" and "B"
                                    // serialized by GsonUtils.toString; with no chips left,
                                    // templateContent becomes "" and the id list is empty.
                                    for (WriteCustomReportChooseModel dataBean : chooseAdapter.getData()) {
                                        contentList.add(dataBean.getContent());
                                        idList.add(dataBean.getId());
                                    }
                                    item.setChooseIdList(idList);
                                    item.setTemplateContent(contentList.isEmpty() ? "" : GsonUtils.toString(contentList));
                                }
                            });

                            int adapterPosition = helper.getAdapterPosition();
                            List<WriteCustomReportChooseModel> data = chooseAdapter.getData();
                            // An empty chip list leaves the stored ids and content as they were;
                            // only deleting the last chip clears them.
                            if (CollectionUtils.isNotEmpty(data)) {
                                ArrayList<String> contentList = new ArrayList<>();
                                ArrayList<Long> idList = new ArrayList<>();
                                for (WriteCustomReportChooseModel dataBean : data) {
                                    contentList.add(dataBean.getContent());
                                    idList.add(dataBean.getId());
                                }
                                mData.get(adapterPosition).setChooseIdList(idList);
                                mData.get(adapterPosition).setTemplateContent(GsonUtils.toString(contentList));
                            }
                        } else
                            // 日期
                            if (i == 6) {
                                TextView mTvTitle = helper.getView(R.id.tv_title);
                                setTitle(mTvTitle, item);

                                NoDoubleClickTextView mtvChoose = helper.getView(R.id.tv_choose);
                                helper.addOnClickListener(R.id.tv_choose);

                                // With no stored date, the text already in the layout is left
                                // showing.
                                if (!TextUtils.isEmpty(item.getTemplateContent())) {
                                    mtvChoose.setText(item.getTemplateContent());

                                }
                            }
    }

    /**
     * 设置标题是否显示必填项
     *
     * @param mTvTitle TextView
     * @param item     参数
     */
    private void setTitle(TextView mTvTitle, TemplateDataBean item) {

        // A null or empty title shows as "".
        String title = TextUtils.isEmpty(item.getTemplateTitle()) ? "" : item.getTemplateTitle();
        // Only an isRequired value of exactly "0" marks the field as required: "*" is appended and
        // SpannableStringUtils.setTextEndRed is applied. Any other value, including null, shows
        // the title as it is.
        if (TextUtils.equals(item.getIsRequired(), "0")) {
            mTvTitle.setText(title + "*");
            SpannableStringUtils.setTextEndRed(mTvTitle);
        } else {
            mTvTitle.setText(title);
        }
    }

    /**
     * The position is captured when the row is bound, and later edits write to mData at that
     * index.
     */
    private void addTextWatcher(final EditText editText, final int position, TemplateDataBean item) {
        OAUtils.fixEditTextScrollBug(editText);
        // The previous watcher is kept under the R.id.et_input tag key and removed first, so
        // loading this item's text does not fire the old listener on another row.
        Object oldWatcher = editText.getTag(R.id.et_input);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(TextUtils.isEmpty(item.getTemplateContent()) ? "" : item.getTemplateContent());
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input is trimmed before it is stored, so "  42 " is saved as "42".
                String content = editText.getText().toString().trim();
                mData.get(position).setTemplateContent(content);
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_input, watcher);
    }

    /**
     * 多选的适配器
     */
    public static class MyChooseAdapter extends BaseQuickAdapter<WriteCustomReportChooseModel, BaseViewHolder> {

        /**
         * Each chip shows its content, and its iv_delete is registered as a child click, which
         * feeds the removal listener in the multiple-choice branch.
         */
        MyChooseAdapter(List<WriteCustomReportChooseModel> data) {
            super(R.layout.oa_item_write_custom_report_muliti_choose_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WriteCustomReportChooseModel item) {
            helper.setText(R.id.tv_desc, item.getContent());
            helper.addOnClickListener(R.id.iv_delete);
        }
    }
}
