/*
 * Binds each UserFamilyInfo to an editable row with a numbered header, a delete button, name and
 * phone fields, and relation, sex and birthday labels. Taps on the three labels are reported
 * through BaseQuickAdapter's item-child click listener. Each text field's earlier watcher is read
 * from a tag keyed by the field's id and removed before the new text is set. A fresh watcher is
 * then attached and stored under the same key, so typing in a recycled row updates only the entry
 * it now shows.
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
import com.brarerix.hrm.model.UserFamilyInfo;

public class FamilyInfoAdapter extends BaseQuickAdapter<UserFamilyInfo,BaseViewHolder> {

    public FamilyInfoAdapter(){
        super(R.layout.hrm_item_edit_family_info_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFamilyInfo item) {

        // Because indexOf uses equals, two entries that compare equal both get the first one's
        // number, e.g. 家庭成员1.
        int dataPosition = getData().indexOf(item);     //通过data里面添加的对象，判断相同的对象
        helper.addOnClickListener(R.id.tv_family_relation);
        helper.addOnClickListener(R.id.tv_family_sex);
        helper.addOnClickListener(R.id.tv_family_birth);

        helper.getView(R.id.ll_family_order).setVisibility(mData.size()==1?View.GONE:View.VISIBLE);
        helper.setText(R.id.tv_family_number,"家庭成员"+(dataPosition+1));

        helper.getView(R.id.img_family_info_delete).setOnClickListener(v->{
            // Removes at the bind-time index; the following full refresh rebinds every row so
            // numbers and captured indexes follow the shorter list.
            remove(dataPosition);
            notifyDataSetChanged();
        });

        EditText et_name=helper.getView(R.id.et_family_name);
        // Removing before setText keeps the new text from reaching the watcher bound to this
        // view's previous entry.
        if(et_name.getTag(R.id.et_family_name) instanceof TextWatcher){
            et_name.removeTextChangedListener((TextWatcher) et_name.getTag(R.id.et_family_name));
        }
        helper.setText(R.id.et_family_name,item.getName());
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The write target is looked up by the holder's adapter position at the moment of
                // the edit.
                getData().get(helper.getAdapterPosition()).setName(s.toString());
            }
        };
        et_name.addTextChangedListener(nameWatcher);
        et_name.setTag(R.id.et_family_name, nameWatcher);

        EditText et_phone=helper.getView(R.id.et_family_phone);
        if(et_phone.getTag(R.id.et_family_phone) instanceof TextWatcher){
            et_phone.removeTextChangedListener((TextWatcher) et_phone.getTag(R.id.et_family_phone));
        }
        helper.setText(R.id.et_family_phone,item.getPhone());
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(helper.getAdapterPosition()).setPhone(s.toString());
            }
        };
        et_phone.addTextChangedListener(phoneWatcher);
        et_phone.setTag(R.id.et_family_phone, phoneWatcher);

        // Null relation or gender codes show as empty text; other codes are mapped through their
        // RosterConstant enums.
        helper.setText(R.id.tv_family_relation,item.getRelation()==null?"": RosterConstant.FamilyRelationshipEnum.getValueByCode(item.getRelation()));
        helper.setText(R.id.tv_family_sex,item.getGender()==null?"": RosterConstant.SexStatusEnum.getValueByCode(item.getGender()));
        helper.setText(R.id.tv_family_birth,item.getBirthday());

    }
}
