/*
 * Lets the user build a filter of one gender and up to five position names, then passes it to an
 * OnMoreSearchPopClickListener. Construction inflates the layout through the superclass, wires
 * both lists and starts a background fetch of position classifications for the picker.
 * mPositionList feeds the PositionAdapter and, while fewer than five names are held, ends in two
 * slot rows: "选择职务", which opens a two-level picker, and an empty row, which opens a text dialog.
 * New names go in at the front. Confirm strips the slots and reports the names, and reset goes
 * back to just the slots.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.precise.adapter.PositionAdapter;
import com.brarerix.esp.message.social_connection_new.precise.adapter.SexAdapter;
import com.brarerix.esp.message.social_connection_new.precise_new.dialog.PositionSelectDialog;
import com.brarerix.esp.message.social_connection_new.precise_new.dialog.ProfessionModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Handles adapter child clicks, the button clicks and picker confirmations itself, so one instance
 * serves as listener for the position grid, both buttons and the picker.
 */
public class MoreSearchPopWindow extends BasePopWindow implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, PositionSelectDialog.OnDialogItemClickListener {

    public static final String TAG = MoreSearchPopWindow.class.getSimpleName();
    private Context mContext;

    private RecyclerView mSexRecyclerView, mProfessionRecyclerView;
    private SexAdapter mAdapterSex;
    private PositionAdapter mAdapterPosition;
    private List<TypeModel> mSexList = new ArrayList<>();
    /**
     * Dictionary id of the chosen gender, "1" or "0"; empty or null means no gender filter.
     */
    private String mChooseGender;
    private TextView mResetTv, mConfirmTv;
    /**
     * Names from the last confirm or setChoosedItem; on confirm it is rebuilt from mPositionList
     * without the slot rows.
     */
    private List<String> mSearchPositionList = new ArrayList<>();
    /**
     * Rows of the position grid: chosen names first, then both slot rows while fewer than five
     * names are held.
     */
    private List<String> mPositionList = new ArrayList<>();
    private OnMoreSearchPopClickListener mListener;
    private PositionSelectDialog positionSelectDialog;
    /**
     * Classification tree from the last successful fetch; it is null until a response arrives, and
     * the picker opens only when it is non-empty.
     */
    private List<ProfessionModel> professionList;
    /**
     * The picker built last by this window.
     */
    private OptionsPickerView pickerView;
    /**
     * Incremented per fetch so each request gets a distinct tag, e.g. "MoreSearchPopWindow0" then
     * "MoreSearchPopWindow1".
     */
    private int count;

    public void setmListener(OnMoreSearchPopClickListener mListener) {
        this.mListener = mListener;
    }

    public void removeListener(){
        this.mListener = null;
    }

    /**
     * mRootView and mActivity are inherited; the separate context is used for adapters, dialogs
     * and the picker.
     */
    public MoreSearchPopWindow(Activity activity, Context context) {
        super(activity, R.layout.layout_social_search_more, 416);
        mContext = context;
        initView(mRootView);
    }

    public void initView(View rootView) {
        mSexRecyclerView = rootView.findViewById(R.id.recycler_view_sex);
        mProfessionRecyclerView = rootView.findViewById(R.id.recycler_view_profession);
        mResetTv = rootView.findViewById(R.id.tv_reset);
        mConfirmTv = rootView.findViewById(R.id.tv_confirm);
        mResetTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        // Reset before initPositionData runs, so a new window always starts with only the two slot
        // rows.
        mSearchPositionList = new ArrayList<>();
        initSexData();
        initSexView();
        initPositionData();
        initPositionView();
        // Fetches classifications up front so the picker can open on the first tap of the "选择职务"
        // row.
        getProfessionList();

    }

    private void initSexView() {
        BaseUtils.initRecyclerView(mContext, mSexRecyclerView, 0);
        mAdapterSex = new SexAdapter();
        // Only the gender adapter passes type 0, which is what makes checkedOnClick refresh it.
        mAdapterSex.setOnItemClickListener((adapter1, view1, position1) -> checkedOnClick(adapter1.getData(), position1, 0));
        mSexRecyclerView.setAdapter(mAdapterSex);
        mAdapterSex.setNewData(mSexList);
    }

    private void initPositionView() {
        mProfessionRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapterPosition = new PositionAdapter();
        mProfessionRecyclerView.setAdapter(mAdapterPosition);
        mAdapterPosition.setNewData(mPositionList);
        mAdapterPosition.setOnItemChildClickListener(this);
    }

    /**
     * Rebuilds the rows from mSearchPositionList and appends both slot rows unless five or more
     * names are held; e.g. 2 names give 4 rows, 5 names give 5 rows.
     */
    private void initPositionData() {
        mPositionList = new ArrayList<>();
        if (mSearchPositionList.size() != 0) {
            mPositionList.addAll(mSearchPositionList);
            if (mSearchPositionList.size() < 5) {
                mPositionList.add("选择职务");
                mPositionList.add("");
            }
        } else {
            mPositionList.add("选择职务");
            mPositionList.add("");
        }
        Log.d(TAG, "" + mPositionList.size());
    }

    /**
     * Creates fresh models for both genders and marks the one matching mChooseGender; when
     * mChooseGender is empty the models keep the check state they were constructed with.
     */
    private void initSexData() {
        mSexList = new ArrayList<>();
        TypeModel manModel = new TypeModel("1", "男");
        TypeModel womenModel = new TypeModel("0", "女");
        mSexList.add(manModel);
        mSexList.add(womenModel);
        if (!TextUtils.isEmpty(mChooseGender)) {
            for (TypeModel typeModel : mSexList) {
                if (mChooseGender.equals(typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                } else {
                    typeModel.setChecked(false);
                }
            }
        }
    }

    /**
     * Single-choice toggle: tapping the checked item clears it and reports an empty gender, while
     * tapping another checks the items with the same id, unchecks the rest and reports that id.
     * Only type 0 refreshes mAdapterSex.
     */
    private void checkedOnClick(List list, int position, int type) {
        TypeModel firstItem = (TypeModel) list.get(position);
        if (firstItem.isChecked()) {
            ((TypeModel) list.get(position)).setChecked(false);
            if (null != mListener) {
                mListener.onGenderChange("");
            }
            mChooseGender = "";
        } else {
            for (Object object : list) {
                TypeModel typeModel = (TypeModel) object;
                if (firstItem.getDictionaryId().equals(typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mChooseGender = firstItem.getDictionaryId();
                    if (null != mListener) {
                        mListener.onGenderChange(mChooseGender);
                    }
                } else {
                    typeModel.setChecked(false);
                }
            }
        }
        if (type == 0) {
            mAdapterSex.notifyDataSetChanged();
        }
    }

    /**
     * Only success is handled, so after a failed request professionList keeps its previous value,
     * possibly null, and the next slot tap retries.
     */
    private void getProfessionList() {
        HttpClient.request(TAG + (count++), new TypeToken<Response<List<ProfessionModel>>>() {
                }.getType(),
                new OnSuccessListener<Response<List<ProfessionModel>>>() {
                    @Override
                    public void success(Request request, Response<List<ProfessionModel>> response) {
                        professionList = response.getData();
                    }
                })
                .url("https://api.example/api-social/v1/position/queryPositionClassify")
                .get();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.d(TAG, "" + mPositionList.size());
        // The trailing empty row opens a text dialog for a custom name.
        if (view.getId() == R.id.tv_content && (position == mPositionList.size() - 1) &&
                (TextUtils.isEmpty(mPositionList.get(position)))) {
            DialogUtils.showInputDialog(mContext, "新建职务", "职务名称", "请输入职务名称", "确定", "取消", 8,
                    inputContent -> {
                        // Duplicates are checked against all non-empty rows, "选择职务" included, and
                        // are dropped without a message.
                        boolean isListContain = false;
                        for (String s : mPositionList) {
                            if (!TextUtils.isEmpty(s)) {
                                if (inputContent.equals(s)) {
                                    isListContain = true;
                                    break;
                                }
                            }
                        }

                        if (!isListContain) {
                            int size = adapter.getData().size();

                            // Size 6 means four names plus both slots: the fifth name overwrites
                            // "选择职务" at index 4 and the empty row at index 5 is removed, leaving
                            // five names and no slots. Smaller lists just get the name at the
                            // front.
                            if (size == 6) {
                                adapter.setData(size - 2, inputContent);
                                adapter.remove(size - 1);
                            } else {
                                adapter.addData(0, inputContent);
                            }
                        }
                    });


        } else if (view.getId() == R.id.tv_content && (position == mPositionList.size() - 2) &&
                (TextUtils.equals("选择职务", mPositionList.get(position)))) {

            // The second level is built in professionList order, so picker column index i maps to
            // classification i; without loaded data the tap only starts a new fetch and must be
            // repeated.
            if (CollectionUtils.isNotEmpty(professionList)) {

                List<List<ProfessionModel.PositionListModel>> positionList = new ArrayList<>();
                for (int i = 0; i < professionList.size(); i++) {
                    positionList.add(professionList.get(i).getPositionList());
                }

                showPositionPicker(professionList, positionList);

            } else {
                getProfessionList();
            }

        } else if (view.getId() == R.id.img_delete) {
            // Size is read before removal: five names drop to four, so both slot rows are appended
            // again unless already present, as with three names plus the two slots.
            int size = adapter.getData().size();
            adapter.remove(position);
            if (size == 5) {
                List<String> positionCurrentList = ((PositionAdapter) adapter).getData();
                if (!positionCurrentList.contains("") && !positionCurrentList.contains("选择职务")) {
                    adapter.addData("选择职务");
                    adapter.addData("");
                }
            }
        }
    }

    /**
     * Builds a two-level options picker in dialog mode; on submit, a classification that has
     * positions forwards its name and the chosen position name to onConfirm, and the picker is
     * dismissed either way.
     */
    private void showPositionPicker(List options1Items, List options2Items) {
        pickerView = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            if (CollectionUtils.isNotEmpty(professionList.get(options1).getPositionList())) {
                onConfirm(professionList.get(options1).getPositionClassifyName(), professionList.get(options1)
                        .getPositionList().get(options2).getPositionName());
            }
            pickerView.dismiss();
        }).setTitleBgColor(0xFFFFFFFF)
                .setDividerColor(mContext.getResources().getColor(R.color.colorEEE))
                .setCancelColor(mContext.getResources().getColor(R.color.color999))
                .setSubmitColor(mContext.getResources().getColor(R.color.colorAccent))
                .setTitleText("")
                .setCancelText("取消")
                .setTextColorCenter(mContext.getResources().getColor(R.color.color333))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .isDialog(true)
                .build();

        // Docks the picker's dialog window at the bottom at full width, with a transparent
        // background and the bottom sheet animation.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.bottom_sheet_anim_style);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        // Zeroes the container's side margins so the content spans the width; the cast requires
        // FrameLayout.LayoutParams on the container.
        ViewGroup viewContainer = pickerView.getDialogContainerLayout();
        if (null != viewContainer) {
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) viewContainer.getLayoutParams();

            params.leftMargin = 0;
            params.rightMargin = 0;
            viewContainer.setLayoutParams(params);
        }

        pickerView.setPicker(options1Items, options2Items);
        pickerView.show();
    }

    /**
     * Restores an earlier selection after construction by updating the existing models and
     * adapters in place.
     */
    public void setChoosedItem(String gender, List<String> positionList) {
        mChooseGender = gender;
        mSearchPositionList = positionList;
        refreshData(gender, positionList);
    }

    private void refreshData(String gender, List<String> positionList) {
        if (CollectionUtils.isNotEmpty(mSexList)) {
            for (TypeModel typeModel : mSexList) {
                // A null or unknown gender leaves every item unchecked.
                if (typeModel.getDictionaryId().equals(gender)) {
                    typeModel.setChecked(true);
                } else {
                    typeModel.setChecked(false);
                }
            }
        }

        if (null != mAdapterSex) {
            mAdapterSex.notifyDataSetChanged();
        }

        // A null list becomes empty; with no names the grid rows stay as they are, otherwise they
        // are rebuilt like initPositionData, e.g. five names give five rows without slots.
        mSearchPositionList = positionList != null ? positionList : new ArrayList<>();
        if (CollectionUtils.isNotEmpty(positionList)) {
            mPositionList.clear();
            mPositionList.addAll(positionList);
            if (mSearchPositionList.size() < 5) {
                mPositionList.add("选择职务");
                mPositionList.add("");
            }
            if (null != mAdapterPosition) {
                mAdapterPosition.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is collected or reported when no listener is set.
        if (v.getId() == mConfirmTv.getId()) {
            if (null != mListener) {
                mSearchPositionList.clear();
                // Strips both slot rows, e.g. rows [A, B, "选择职务", ""] report [A, B].
                for (int i = 0; i < mPositionList.size(); i++) {
                    String position = mPositionList.get(i);
                    if (!TextUtils.isEmpty(position) && !"选择职务".equals(position)) {
                        mSearchPositionList.add(position);
                    }
                }
                mListener.onConfirm(mChooseGender, mSearchPositionList);
            }
        } else if (v.getId() == mResetTv.getId()) {
            // Reset returns to no gender and only the two slot rows, then tells the listener.
            mChooseGender = "";
            for (TypeModel typeModel : mSexList) {
                typeModel.setChecked(false);
            }
            mAdapterSex.notifyDataSetChanged();
            mSearchPositionList.clear();
            mPositionList.clear();
            mPositionList.add("选择职务");
            mPositionList.add("");

            if (null != mAdapterPosition) {
                mAdapterPosition.notifyDataSetChanged();
            }

            if (null != mListener) {
                mListener.onReset();
            }
        }
    }

    /**
     * Owner callbacks: onGenderChange on each gender tap, onConfirm from the confirm button with
     * the filtered names, onReset after reset.
     */
    public interface OnMoreSearchPopClickListener {

        void onGenderChange(String gender);

        void onConfirm(String gender, List<String> positionList);

        void onReset();

        void onChangeProfession(List<String> positionList);
    }

    /**
     * Adds the picked name at the front unless it is already a row, which shows a toast instead.
     * Reaching 7 rows means five names plus both slots, so index 6 and then index 5 are removed,
     * leaving five names; this order keeps the second index valid.
     */
    @Override
    public void onConfirm(String professionTitle, String positionTitle) {
        if (null != pickerView && pickerView.isShowing()) {
            pickerView.dismiss();
        }
        if (null == mAdapterPosition) return;
        boolean isExisted = false;
        for (int i = 0; i < mAdapterPosition.getData().size(); i++) {
            if (mAdapterPosition.getData().get(i).equals(positionTitle)) {
                isExisted = true;
                break;
            }
        }

        if (isExisted) {
            ToastUtils.show("不能添加重复的职业");
        } else {
            mAdapterPosition.addData(0, positionTitle);
            int curAddSize = mAdapterPosition.getData().size();
            if(curAddSize == 7){
                mAdapterPosition.remove(curAddSize-1);
                mAdapterPosition.remove(curAddSize-2);
            }
            mAdapterPosition.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses the position dialog only if one exists and is showing.
     */
    @Override
    public void onCancel() {
        if (null != positionSelectDialog && positionSelectDialog.isShowing()) {
            positionSelectDialog.dismiss();
        }
    }
}
