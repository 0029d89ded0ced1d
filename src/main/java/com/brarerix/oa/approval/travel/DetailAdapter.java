/*
 * Binds each travel itinerary detail row: a numbered title, start and end dates with half-day
 * marks, child clicks for the two time fields and the delete icon, and a place field whose edits
 * are written back to the bound item. Rows are recycled, so the place field keeps its current
 * watcher in its tag, and each bind removes the old watcher before loading new text.
 */
package com.brarerix.oa.approval.travel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.DraftTravelVO;

public class DetailAdapter extends BaseQuickAdapter<DraftTravelVO.ApproveEvectionDetailDTOSBean,BaseViewHolder> {
    public DetailAdapter() {
        super(R.layout.oa_approval_item_travel);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DraftTravelVO.ApproveEvectionDetailDTOSBean item) {
        // The title numbers rows from 1, so position 0 reads "行程明细1".
        helper.setText(R.id.tv_index,"行程明细"+(helper.getAdapterPosition()+1));
        final EditText etPlace = helper.getView(R.id.et_place);
        // When there is more than one row, only the last row's place field takes focus; with three
        // rows that is the third.
        if(getData().size()>1&&helper.getAdapterPosition()==getData().size()-1){
            etPlace.requestFocus();
            etPlace.setFocusable(true);
            etPlace.setFocusableInTouchMode(true);
        }

        // view_top and cl_detail swap visibility: one is shown when there is a single row and the
        // other when there are several.
        if(getData().size()==1){
            helper.setGone(R.id.view_top,true);
            helper.setGone(R.id.cl_detail,false);
        }else{
            helper.setGone(R.id.view_top,false);
            helper.setGone(R.id.cl_detail,true);
        }
        if(TextUtils.isEmpty(item.getBeginTime())){
            helper.setText(R.id.tv_start_time,"");
        }else{
            // Only the first ten characters of the stored time are shown, so the value must have
            // at least ten; the half-day mark is added after a space.
            helper.setText(R.id.tv_start_time,item.getBeginTime().substring(0,10)+" "+item.getBeginPmAm());
        }
        if(TextUtils.isEmpty(item.getEndTime())){
            helper.setText(R.id.tv_end_time,"");
        }else{
            helper.setText(R.id.tv_end_time,item.getEndTime().substring(0,10)+" "+item.getEndPmAm());

        }
        // These views are registered as child clicks, so the adapter's child-click listener gets
        // them with the row position.
        helper.addOnClickListener(R.id.tv_start_time);
        helper.addOnClickListener(R.id.tv_end_time);
        helper.addOnClickListener(R.id.img_delete);

        // drop the watcher of the previously bound item before reusing this view
        if (etPlace.getTag() instanceof TextWatcher) {
            etPlace.removeTextChangedListener((TextWatcher) etPlace.getTag());
        }
        // This runs only after the old watcher is gone, so loading this item's address does not
        // write into the item bound before; the cursor is then put at the end.
        etPlace.setText(item.getEvectionAddress());
        etPlace.setSelection(etPlace.length());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is saved, so spaces at either end never reach the item even
                // while the field still shows them.
                item.setEvectionAddress(editable.toString().trim());
            }
        };
        // The watcher is kept in the tag so that the next bind of this view can find it and remove
        // it.
        etPlace.setTag(watcher);
        etPlace.addTextChangedListener(watcher);


    }
}
