/*
 * Collects one family member's name, relation, employer or address, and phone, then returns them
 * to the calling screen as a FamilyMemberDTO under the "data" result extra. The relation comes
 * from a dictionary list. Tapping the relation field before any picker exists asks the presenter
 * for the "family_relations" dictionary, and requestDiceSuccess builds the picker from the reply.
 * Later taps reuse that picker, and choosing an option fills both the shown relation name and
 * relationId.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.registration_form.family_member;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.HRMUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.FamilyMemberDTO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加家庭成员
 */
public class FamilyMemberActivity extends BaseMVPActivity<FamilyMemberContract.View, FamilyMemberPresenter> implements FamilyMemberContract.View, View.OnClickListener {

    private EditText mEtName;
    private TextView mTvRelation;
    private EditText mEtEmployer;
    private EditText mEtPhone;
    private NoDoubleClickButton mBtnNext;

    /**
     * Dictionary code of the chosen relation; it stays null until an option is picked.
     */
    private String relationId;
    private List<DicVO> relationList = new ArrayList<>();
    /**
     * Built when the relation dictionary arrives; while it is null, a tap on the relation field
     * requests the list instead of showing a picker.
     */
    private OptionsPickerView relationPickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_member;
    }

    @Override
    protected String setTopBarTitle() {
        return "添加家庭成员";
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtName = findViewById(R.id.et_name);
        mTvRelation = findViewById(R.id.tv_relation);
        mEtEmployer = findViewById(R.id.et_employer);
        mEtPhone = findViewById(R.id.et_phone);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        mTvRelation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBtnNext.getId()) {
            validate();
        } else if (v.getId() == mTvRelation.getId()) {
            // Until the dictionary has arrived there is no picker to show, so the tap fetches the
            // list.
            if (relationPickerView != null) {
                relationPickerView.show();
            } else {
                mPresenter.requestDice("family_relations");
            }
        }
    }

    /**
     * Checks the four fields in screen order and stops at the first empty one with a toast, so
     * only a complete form reaches commit. Text is trimmed first, so a field holding only spaces
     * counts as empty.
     */
    private void validate() {
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastUtils.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mTvRelation.getText().toString().trim())) {
            ToastUtils.show("请选择与我的关系");
            return;
        }
        if (TextUtils.isEmpty(mEtEmployer.getText().toString().trim())) {
            ToastUtils.show("请输入工作单位/地址");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtils.show("请输入联系电话");
            return;
        }
        commit();
    }

    /**
     * Packs the trimmed fields into the result, which the caller reads from the "data" extra with
     * RESULT_OK; finish then closes this screen.
     */
    private void commit() {
        FamilyMemberDTO dto = new FamilyMemberDTO();
        dto.setName(mEtName.getText().toString().trim());
        dto.setRelation(mTvRelation.getText().toString().trim());
        dto.setRelationId(relationId);
        dto.setWorkAddress(mEtEmployer.getText().toString().trim());
        dto.setContactWay(mEtPhone.getText().toString().trim());

        Intent intent = new Intent();
        intent.putExtra("data", dto);
        setResult(RESULT_OK, intent);

        finish();

    }

    @Override
    public void requestDiceSuccess(List<DicVO> list, String dataTypeCode) {
        // A null list leaves any earlier list and picker unchanged.
        if (list == null) return;
        if (TextUtils.equals(dataTypeCode, "family_relations")) {
            // The list is refilled in place because the selection listener looks up the chosen
            // entry by index in this same list.
            relationList.clear();
            relationList.addAll(list);
            relationPickerView = HRMUtils.showDicDialog(getContext(), relationList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    mTvRelation.setText(relationList.get(options1).getDataName());
                    relationId = relationList.get(options1).getDataCode();
                }
            });
        }
    }
}
