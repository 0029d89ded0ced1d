/*
 * Renders a fixed list of content rules in which a row's adapter position, not its item, decides
 * its meaning. The position is written back as the item's type, and position 5 takes the currently
 * chosen time type instead. Rows 3 and 4 get a nested ContentAdapter editor for option entries
 * with an add button. Row 5 gets a radio group choosing time type 5, 6 or 7. The nested editor
 * writes each option's text straight into the item's content list, so the models hold the final
 * state.
 */
package com.brarerix.oa.report.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ContentFillingRulesModel;
import com.brarerix.oa.model.result.AddTemplateDataSelectVo;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

/**
 * @desc : 填写规范识别框 适配器
 */

public class ContentFillingRulesAdapter extends BaseQuickAdapter<ContentFillingRulesModel, BaseViewHolder> {

    /**
     * Time type for the row at position 5, one of 5, 6 or 7 to match the three radio buttons. It
     * is kept at adapter level so a rebind restores the last choice.
     */
    private int timeType = 5;

    public ContentFillingRulesAdapter() {
        super(R.layout.oa_item_content_filling_rule,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentFillingRulesModel item) {
        // Type codes follow position: rows 0 to 4 get types 0 to 4, and row 5 gets timeType. For
        // example, after the second radio button is picked, row 5 is stored as type 6.
        int position = helper.getAdapterPosition();
        //  0必填 1日期格式  2数字格式 3下拉选项(为一组) 4多选 5 时间选项(0)年份(1)月份(2)日期
        mData.get(position).setType(position == 5 ? timeType : position);
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_desc,item.getDesc())
                .setImageResource(R.id.iv_selector,item.isSelect() ? R.drawable.ic_content_rule_check : R.drawable.ic_content_rule_uncheck);

        // Container for the row's extra controls. At most one of the three views below is built,
        // chosen by position.
        ViewGroup viewGroup = helper.getView(R.id.bottom);
        View view = null;
        View view2 = null;
        View view3 = null;
        // Rows 3 and 4 build identical option editors. The nested adapter is given the item's own
        // content list, so adding or deleting entries changes the model directly.
        if (position == 3) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.oa_layout_add_content_filling_rule, viewGroup,false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            ContentAdapter adapter = new ContentAdapter();
            adapter.setNewData(item.getContentList());
            recyclerView.setAdapter(adapter);
            // Adding appends a blank option to the model and rebinds the whole nested list, then
            // moves focus to the add button.
            view.findViewById(R.id.ll_add_content).setOnClickListener(v -> {
                item.getContentList().add(new AddTemplateDataSelectVo());
                adapter.setNewData(item.getContentList());
                v.requestFocus();
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
            });
        } else if (position == 4) {
            view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.oa_layout_add_content_filling_rule, viewGroup,false);
            RecyclerView recyclerView = view2.findViewById(R.id.recyclerView);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(view2.getContext()));
            ContentAdapter adapter = new ContentAdapter();
            adapter.setNewData(item.getContentList());
            recyclerView.setAdapter(adapter);
            view2.findViewById(R.id.ll_add_content).setOnClickListener(v -> {
                item.getContentList().add(new AddTemplateDataSelectVo());
                adapter.setNewData(item.getContentList());
                v.requestFocus();
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
            });
        } else if (position == 5) {
            // Row 5 pre-checks the button for the stored timeType. Any value other than 6 or 7
            // falls back to the first button.
            view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.oa_layout_time_filling_rule, viewGroup,false);
            RadioGroup rg_time_type = view3.findViewById(R.id.rg_time_type);
            RadioButton rb_1 = view3.findViewById(R.id.rb_1);
            RadioButton rb_2 = view3.findViewById(R.id.rb_2);
            RadioButton rb_3 = view3.findViewById(R.id.rb_3);
            if (timeType == 6) {
                rb_2.setChecked(true);
            } else if (timeType == 7) {
                rb_3.setChecked(true);
            } else {
                rb_1.setChecked(true);//默认选中第一时间
            }

            // The listener is attached after the initial check, so restoring the selection does
            // not fire it. Each change updates both timeType and the type of the model at the
            // holder's current position.
            rg_time_type.setOnCheckedChangeListener((group, checkedId) -> {
                if(checkedId == rb_1.getId()) {
                    timeType = 5;
                    mData.get(helper.getAdapterPosition()).setType(5);
                } else if (checkedId == rb_2.getId()) {
                    timeType = 6;
                    mData.get(helper.getAdapterPosition()).setType(6);
                } else if (checkedId == rb_3.getId()) {
                    timeType = 7;
                    mData.get(helper.getAdapterPosition()).setType(7);
                }
            });
        }


        // The built view is attached only when isHaveBottom is true. Otherwise the area is emptied
        // and hidden, and anything built above is discarded.
        if(item.isHaveBottom()){
            viewGroup.setVisibility(View.VISIBLE);
            // Children are removed first because a recycled holder can still contain the view
            // added by an earlier bind.
            viewGroup.removeAllViews();
            if(view!=null){
                viewGroup.findFocus();
                viewGroup.addView(view);
            }else if (view2 != null) {
                viewGroup.findFocus();
                viewGroup.addView(view2);
            }
            else if (view3 != null) {
                viewGroup.findFocus();
                viewGroup.addView(view3);
            }
        } else {
            viewGroup.removeAllViews();
            viewGroup.clearFocus();
            viewGroup.setVisibility(View.GONE);
        }



    }


    /**
     * Nested editor used by rows 3 and 4. Each AddTemplateDataSelectVo's content mirrors its row's
     * EditText.
     */
    public static class ContentAdapter extends BaseQuickAdapter<AddTemplateDataSelectVo, BaseViewHolder> {

        ContentAdapter() {
            super(R.layout.oa_item_add_content,new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, AddTemplateDataSelectVo item) {
            EditText editText = helper.getView(R.id.et_content);
            // The previous watcher is kept in a keyed tag and removed before setText. This stops a
            // recycled row from writing its new text through the old watcher.
            Object oldWatcher = editText.getTag(R.id.et_content);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            editText.setText(item.getContent());
            // The divider is hidden only on the last entry.
            helper.setGone(R.id.view, helper.getAdapterPosition() != mData.size() - 1);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s1) {
                    String text = editText.getText().toString().trim();

                  // The text is trimmed and stored on the model at the holder's position at edit
                  // time, so the watcher follows its row after deletions.
                  mData.get(helper.getAdapterPosition()).setContent(text);
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.et_content, watcher);
            // A negative position means the holder is no longer bound, so the click is ignored.
            helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                int position = helper.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                // The last remaining entry cannot be deleted; a toast asks to keep at least one
                // instead. A full refresh redraws every divider after a removal.
                if (mData.size() > 1) {
                    mData.remove(position);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.show("至少存在一条");
                }
            });
        }
    }


}
