/*
 * Popup offering a single-choice gender filter over three fixed options with ids "-1", "1" and
 * "0". The constructor builds the option list and binds it to a SexAdapter, and each tap goes
 * through checkedOnClick, which updates the checked flags, stores the chosen id and reports it to
 * the listener. Callers can preselect an id with setmChooseGender, which marks the matching option
 * without notifying the listener.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.popwindow;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.precise.adapter.SexAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class GenderSelectPopWindow extends BasePopWindow {


    private RecyclerView mGenderRv;
    private SexAdapter mAdapterSex;
    private String mChooseGender;
    private OnMoreSearchPopClickListener mListener;

    private List<TypeModel> mSexList = new ArrayList<>();

    public GenderSelectPopWindow(Activity activity, int selectGender) {
        super(activity, R.layout.layout_social_select_gender, 416);
        initView(mRootView);

    }

    private void initView(View contentView) {
        mGenderRv = contentView.findViewById(R.id.recycler_view_gender);
        initSexData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        BaseUtils.initRecyclerView(mActivity, mGenderRv, 0);
        mAdapterSex = new SexAdapter();
        mAdapterSex.setOnItemClickListener((adapter, view, position) -> {
            List<TypeModel> genderList = adapter.getData();
            checkedOnClick(genderList, position, 0);
        });
        mGenderRv.setAdapter(mAdapterSex);
        mAdapterSex.setNewData(mSexList);
    }

    /**
     * Tapping the checked option toggles it off and reports an empty id, leaving nothing checked.
     * Tapping any other option checks every entry sharing its id and unchecks the rest. Example:
     * with "-1" checked, tapping "1" unchecks "-1", checks "1" and calls onGenderChange("1");
     * tapping "1" again reports "".
     */
    private void checkedOnClick(List<TypeModel> list, int position, int reloadType) {
        TypeModel selectModel = list.get(position);
        if (selectModel.isChecked()) {
            list.get(position).setChecked(false);
            if (mListener != null) {
                mListener.onGenderChange("");
            }
            mChooseGender = "";
        } else {
            for (TypeModel type : list) {
                if (selectModel.getDictionaryId().equals(type.getDictionaryId())) {
                    type.setChecked(true);
                    mChooseGender = selectModel.getDictionaryId();
                    if (mListener != null) {
                        // Called inside the loop, so it fires once per entry matching the id;
                        // because the fixed ids are distinct, that is once per tap.
                        mListener.onGenderChange(mChooseGender);
                    }
                } else {
                    type.setChecked(false);
                }
            }
        }

        // Only reloadType 0 redraws here; any other value leaves the adapter refresh to the
        // caller.
        if (reloadType == 0) {
            mAdapterSex.notifyDataSetChanged();
        }
    }


    public void setmChooseGender(String mChooseGender) {
        this.mChooseGender = mChooseGender;
        refreshData(mChooseGender);
    }

    /**
     * An id that matches no option, such as "", unchecks all entries, while an empty option list
     * is left untouched.
     */
    private void refreshData(String chooseGender) {
        if (CollectionUtils.isNotEmpty(mSexList)) {

            for (TypeModel type : mSexList) {
                if (type.getDictionaryId().equals(chooseGender)) {
                    type.setChecked(true);
                } else {
                    type.setChecked(false);
                }
            }

            if (mAdapterSex != null) {
                mAdapterSex.notifyDataSetChanged();
            }
        }

    }

    private void initSexData() {
        mSexList = new ArrayList<>();
        TypeModel allSex = new TypeModel("-1", "全部");
        TypeModel male = new TypeModel("1", "男");
        TypeModel female = new TypeModel("0", "女");
        mSexList.add(allSex);
        mSexList.add(male);
        mSexList.add(female);

        if (!TextUtils.isEmpty(mChooseGender)) {

            for (TypeModel type : mSexList) {
                if (mChooseGender.equals(type.getDictionaryId())) {
                    type.setChecked(true);
                } else {
                    type.setChecked(false);
                }
            }
        }
    }

    public void setmListener(OnMoreSearchPopClickListener listener) {
        this.mListener = listener;
    }

    /**
     * After this, taps still update the checks and mChooseGender, but nobody is notified.
     */
    public void removeListener() {
        mListener = null;
    }

    public interface OnMoreSearchPopClickListener {

        void onGenderChange(String gender);
    }
}
