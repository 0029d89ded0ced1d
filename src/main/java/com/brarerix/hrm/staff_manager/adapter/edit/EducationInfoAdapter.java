/*
 * Binds each UserEducationBackground to an editable row with a numbered header, a delete button,
 * and school and major fields that write back into the list entry. Graduation-date and
 * education-level labels report taps through the adapter's item-child click listener. Unlike the
 * other adapters here, each field's current watcher is kept in the view's plain tag, removed on
 * the next bind before new text is set, then replaced.
 */
package com.brarerix.hrm.staff_manager.adapter.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.model.UserEducationBackground;

public class EducationInfoAdapter extends BaseQuickAdapter<UserEducationBackground,BaseViewHolder> {

    public EducationInfoAdapter(){
        super(R.layout.hrm_item_edit_education_info_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, UserEducationBackground item) {

        int dataPosition = getData().indexOf(item);
        helper.addOnClickListener(R.id.tv_graduated_date);
        helper.addOnClickListener(R.id.tv_education_quality);

        // The order row is visible only when the list holds more than one entry.
        helper.getView(R.id.ll_family_order).setVisibility(mData.size()==1?View.GONE:View.VISIBLE);
        helper.setText(R.id.tv_family_number,"学历"+(dataPosition+1));

        helper.getView(R.id.img_family_info_delete).setOnClickListener(v->{
            // Deletes at the bind-time index and rebinds all rows, so labels such as 学历2 renumber
            // after a removal.
            remove(dataPosition);
            notifyDataSetChanged();
        });

        EditText etSchool = helper.getView(R.id.et_graduated_school);
        // The plain tag is the single watcher slot, so any other object stored with setTag(Object)
        // on these fields would be replaced by the watcher.
        if (etSchool.getTag() instanceof TextWatcher) {
            etSchool.removeTextChangedListener((TextWatcher) etSchool.getTag());
        }
        helper.setText(R.id.et_graduated_school,item.getGraduateSchool());
        TextWatcher schoolWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits go to the entry at the holder's current adapter position, not the index
                // captured at bind.
                getData().get(helper.getAdapterPosition()).setGraduateSchool(s.toString());
            }
        };
        etSchool.addTextChangedListener(schoolWatcher);
        etSchool.setTag(schoolWatcher);

        EditText etMajor = helper.getView(R.id.et_major);
        if (etMajor.getTag() instanceof TextWatcher) {
            etMajor.removeTextChangedListener((TextWatcher) etMajor.getTag());
        }
        helper.setText(R.id.et_major,item.getProfessional());
        TextWatcher majorWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(helper.getAdapterPosition()).setProfessional(s.toString());
            }
        };
        etMajor.addTextChangedListener(majorWatcher);
        etMajor.setTag(majorWatcher);


        helper.setText(R.id.tv_graduated_date,item.getGraduationTime());
        // A null education code shows as empty; otherwise EducationInfoEnum supplies the display
        // text.
        helper.setText(R.id.tv_education_quality,item.getEducationInfo()==null?"": RosterConstant.EducationInfoEnum.getValueByCode(item.getEducationInfo()));
    }
}
