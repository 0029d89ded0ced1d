/*
 * Popup for picking up to five job positions, shown as a three-column grid. While fewer than five
 * are chosen, the displayed list holds the chosen names followed by two placeholder slots: a
 * "选择职务" entry that opens a two-level picker fed by position classes fetched at construction, and
 * a final empty entry that opens a text dialog for a custom name. Adds and deletes go through the
 * adapter and trim or restore the placeholders. Confirm copies the real names into
 * mSearchPositionList and hands them to the listener, and reset restores only the placeholders.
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
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.precise.adapter.PositionAdapter;
import com.brarerix.esp.message.social_connection_new.precise_new.dialog.PositionSelectDialog;
import com.brarerix.esp.message.social_connection_new.precise_new.dialog.ProfessionModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class JobSelectPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public static final String TAG = "JobSelectPopWindow";
    //当前选中的职务列表
    private List<String> mSearchPositionList = new ArrayList<>();//选择的职位
    private RecyclerView mProfessionRecyclerView;
    private PositionAdapter mAdapterPosition;
    /**
     * Handed to the adapter in initPositionView. The click checks read this list while edits go
     * through the adapter, so both must hold the same list. Layout: real names, then "选择职务" and ""
     * while there are fewer than five names.
     */
    private List<String> mPositionList = new ArrayList<>();
    private TextView mResetTv, mConfirmTv;
    private OnJobSelectPopClickListener mListener;
    private PositionSelectDialog positionSelectDialog;
    /**
     * Filled asynchronously by getProfessionList and empty until a request succeeds.
     */
    private List<ProfessionModel> professionList = new ArrayList<>();

    private Context mContext;
    /**
     * Incremented per request so each request gets its own tag, e.g. "JobSelectPopWindow0", then
     * "JobSelectPopWindow1".
     */
    private int count;

    public JobSelectPopWindow(Activity activity, int chooseType) {
        super(activity, R.layout.layout_social_select_job, 416);
        mContext = activity;
        initView(mRootView);
    }

    public void initView(View contentView) {

        mProfessionRecyclerView = contentView.findViewById(R.id.recycler_view_profession);
        mResetTv = contentView.findViewById(R.id.tv_reset);
        mConfirmTv = contentView.findViewById(R.id.tv_confirm);

        mResetTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);

        // Reset before initPositionData, so the grid always starts with just the two placeholder
        // entries.
        mSearchPositionList = new ArrayList<>();
        initPositionData();
        initPositionView();
        getProfessionList();//获取所有职业数据

    }

    private void initPositionView() {
        //设置 RecyclerView 数据
        mProfessionRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapterPosition = new PositionAdapter();
        mProfessionRecyclerView.setAdapter(mAdapterPosition);
        mAdapterPosition.setNewData(mPositionList);
        mAdapterPosition.setOnItemChildClickListener(this);
    }


    /**
     * With five or more chosen names no placeholders are added, so the list is full and neither
     * the picker nor the text dialog can be opened. Example: two names give four entries; five
     * names give five.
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

    private void getProfessionList() {

        final String url = "https://api.example" + "/api-social/v1/position/queryPositionClassify";

        Type t = new TypeToken<Response<List<ProfessionModel>>>() {
        }.getType();
        // Only success is handled; otherwise professionList keeps its old contents, and the next
        // tap on "选择职务" requests again.
        HttpClient.request(TAG + count++, t, new OnSuccessListener<Response<List<ProfessionModel>>>() {
            @Override
            public void success(Request request, Response<List<ProfessionModel>> response) {
                JobSelectPopWindow.this.professionList = response.getData();

            }
        }).url(url).get();


    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        Log.d(TAG, "" + mPositionList.size());
        // The empty last entry opens the custom-name dialog.
        if (view.getId() == R.id.tv_content && position == mPositionList.size() - 1 && TextUtils.isEmpty(mPositionList.get(position))) {
            DialogUtils.showInputDialog(mContext, "新建职务", "职务名称", "请输入职务名称", "确定", "取消", 8, s -> {
                boolean isContains = false;

                for (String position1 : mPositionList) {
                    if (!TextUtils.isEmpty(position1)) {
                        if (s.equals(position1)) {
                            isContains = true;
                            break;
                        }
                    }
                }

                // A duplicate name is dropped silently. With six entries (four names plus both
                // placeholders), the new name replaces "选择职务" and the empty slot is removed,
                // giving five names and no placeholders; otherwise the name is inserted at the
                // front.
                if (!isContains) {
                    int length = adapter.getData().size();
                    if (length == 6) {
                        adapter.setData(length - 2, s);
                        adapter.remove(length - 1);
                    } else {
                        adapter.addData(0, s);
                    }
                }
            });
        } else if (view.getId() == R.id.tv_content && position == mPositionList.size() - 2
                && TextUtils.equals("选择职务", mPositionList.get(position))) {
            // If the classes have not arrived yet, the tap only re-requests them and shows
            // nothing, so the user must tap again once they load.
            if (CollectionUtils.isNotEmpty(professionList)) {
                //选项单数据model
                List options2Items = new ArrayList();
                //数据加载

                for (int i = 0; i < professionList.size(); i++) {
                    // The second picker level is each class's position list, indexed like
                    // professionList so that picker indices map back to it.
                    options2Items.add(professionList.get(i).getPositionList());
                }
                showPositionPicker(professionList, options2Items);
            } else {
                getProfessionList();
            }

        } else if (view.getId() == R.id.img_delete) {
            // Size is read before removal: five entries can mean five names with no placeholders,
            // so after one is deleted the placeholders are put back. The contains check stops them
            // being added twice when the five entries already included them, e.g. three names plus
            // both placeholders.
            int preListSize = adapter.getData().size();
            adapter.remove(position);
            if (preListSize == 5) {
                List<String> datas = ((PositionAdapter) adapter).getData();
                if (!datas.contains("") && !datas.contains("选择职务")) {
                    adapter.addData("选择职务");
                    adapter.addData("");
                }
            }
        }
    }

    /**
     * Holds the most recently built picker, so the picker callback and onConfirm reach it.
     */
    private OptionsPickerView pickerView;

    private void showPositionPicker(List professionList, List options2Items) {
        pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是两个级别的选中位置
            if (CollectionUtils.isNotEmpty(this.professionList.get(options1).getPositionList())) {
                onConfirm(this.professionList.get(options1).getPositionClassifyName(),
                        this.professionList.get(options1).getPositionList().get(option2).getPositionName());
            }
            pickerView.dismiss();

        })
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(mContext.getResources().getColor(R.color.colorEEE))
                .setCancelColor(mContext.getResources().getColor(R.color.color999))
                .setSubmitColor(mContext.getResources().getColor(R.color.colorAccent))
                .setTitleText("")
                .setCancelText("取消")
                .setTextColorCenter(mContext.getResources().getColor(R.color.color333))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2)
                .isDialog(true)
                .build();
        // Places the picker dialog at the bottom at full width with a transparent background and
        // zero side margins; each step is skipped when the picker returns no dialog, window or
        // container.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.bottom_sheet_anim_style);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除边距
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        ViewGroup dialogContainerLayout = pickerView.getDialogContainerLayout();
        if (dialogContainerLayout != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogContainerLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            dialogContainerLayout.setLayoutParams(layoutParams);
        }

        pickerView.setPicker(professionList, options2Items);
        pickerView.show();
    }

    /**
     * A null list keeps the previous selection. The list is stored rather than copied, so the
     * clear in onClick also empties the caller's list.
     */
    public void setChoosedItem(List<String> searchPositionList) {
        if (searchPositionList != null) {
            this.mSearchPositionList = searchPositionList;
        }
        refreshData(searchPositionList);
    }

    private void refreshData(List<String> searchPositionList) {
        if (searchPositionList != null) {
            this.mSearchPositionList = searchPositionList;
        }
        // An empty or null list leaves the current entries displayed; only a non-empty list
        // rebuilds them, adding the placeholders while there are fewer than five names.
        if (CollectionUtils.isNotEmpty(searchPositionList)) {
            mPositionList.clear();
            mPositionList.addAll(searchPositionList);
            if (searchPositionList.size() < 5) {
                mPositionList.add("选择职务");
                mPositionList.add("");
            }
            if (mAdapterPosition != null) {
                mAdapterPosition.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == mConfirmTv.getId()) {
            if (mListener != null) {
                // Rebuilt only when a listener is set, so without one the confirm tap does
                // nothing. Placeholders are filtered out so the listener receives real names only.
                mSearchPositionList.clear();
                for (int i = 0; i < mPositionList.size(); i++) {
                    String item = mPositionList.get(i);
                    if (!TextUtils.isEmpty(item) && !"选择职务".equals(item)) {
                        mSearchPositionList.add(item);
                    }
                }
                mListener.onConfirm(mSearchPositionList);
            }
        } else if (v.getId() == mResetTv.getId()) {
            // Returns the local state to the initial two placeholders before telling the listener.
            mSearchPositionList.clear();

            mPositionList.clear();
            mPositionList.add("选择职务");
            mPositionList.add("");
            if (mAdapterPosition != null) {
                mAdapterPosition.notifyDataSetChanged();
            }

            if (mListener != null) {
                mListener.onReset();
            }
        }
    }

    public void setmListener(OnJobSelectPopClickListener listener) {
        this.mListener = listener;
    }

    public void removeListener() {
        mListener = null;
    }

    public interface OnJobSelectPopClickListener {

        void onReset();

        void onConfirm(List<String> searchPositionList);

        void onChangeProfession(List<String> professionList);
    }

    /**
     * Adds a name chosen in the picker at the front, refusing duplicates with a toast. Example:
     * four names plus both placeholders is six entries; adding one makes seven, so the
     * placeholders at indices 6 and 5 are removed, leaving five names. Removing index 6 before 5
     * keeps the second index valid.
     */
    public void onConfirm(String title, String content) {
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
        if (mAdapterPosition != null) {
            boolean isPositionExist = false;
            for (int i = 0; i < mAdapterPosition.getData().size(); i++) {
                String currentPosition = mAdapterPosition.getData().get(i);
                if (currentPosition.equals(content)) {
                    isPositionExist = true;
                    break;
                }
            }
            if (isPositionExist) {
                ToastUtils.show("不能添加重复的职业");
                return;
            }

            mAdapterPosition.addData(0, content);
            int preListSize = mAdapterPosition.getData().size();
            if (preListSize == 7) {
                mAdapterPosition.remove(preListSize - 1);
                mAdapterPosition.remove(preListSize - 2);
            }
            mAdapterPosition.notifyDataSetChanged();
        }

    }

    public void onCancel() {
        if (positionSelectDialog != null && positionSelectDialog.isShowing()) {
            positionSelectDialog.dismiss();
        }

    }
}
