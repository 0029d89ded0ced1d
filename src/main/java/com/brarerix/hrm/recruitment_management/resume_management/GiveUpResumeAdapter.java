/*
 * Backs a single-choice list of strings, where each row shows a selected or unselected icon beside
 * its text. setIsSelected stores the chosen index and rebinds both the newly chosen row and the
 * one chosen before it. In edit mode, the selected last row also shows an input box. The adapter
 * keeps that box so getEditText can read what was typed.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;

public class GiveUpResumeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The selected position; -1 means nothing is chosen yet.
     */
    private int isSelected = -1;
    /**
     * The previously selected position, rebound on change so its icon reverts.
     */
    private int oldseclect = -1;
    /**
     * The input box from the last bind of the selected last row; it stays null until that row has
     * been shown selected.
     */
    private EditText edit;
    private boolean isEdit;

    public GiveUpResumeAdapter() {
        super(R.layout.item_give_up_resume);

    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        // Re-selecting the same row does nothing, which also keeps the typed text from being reset
        // by a rebind.
        if (this.isSelected == isSelected) {
            return;
        }
        this.isSelected = isSelected;
        notifyItemChanged(isSelected);
        notifyItemChanged(oldseclect);
        oldseclect = isSelected;
    }

    public String getEditText() {
        if (edit == null) {
            // 编辑框尚未显示过
            return "";
        }
        return edit.getText().toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.image);
        if (isSelected == helper.getLayoutPosition()) {
            imageView.setImageResource(R.drawable.ic_duoxuan_nor_);
            // The input box appears only when edit mode is on and the selected row is the last one
            // in the data.
            if (isEdit & helper.getLayoutPosition() == mData.size() - 1) {

                helper.setGone(R.id.edit, true);
                // The box is kept so getEditText can read it after the row is bound.
                edit = helper.getView(R.id.edit);
            } else {
                helper.setGone(R.id.edit, false);
            }
        } else {
            helper.setGone(R.id.edit, false);
            imageView.setImageResource(R.drawable.ic_duoxuan_nor);
        }
        helper.setText(R.id.text, item);
    }
}
