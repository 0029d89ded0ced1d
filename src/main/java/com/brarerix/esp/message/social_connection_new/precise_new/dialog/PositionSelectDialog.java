/*
 * Shows a bottom sheet with two linked single-choice lists, profession categories on the left and
 * the positions of the checked category on the right, and reports the chosen pair to a listener.
 * setData seeds the selection, onItemClick moves the checked flags stored on the model objects,
 * and the confirm button reads those flags back. One item-click handler serves both adapters and
 * tells them apart by type, while one click handler serves both buttons.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PositionSelectDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private ProfessionAdapter mProfessionAdapter;

    private PositionAdapter mPositionAdapter;
    /**
     * Backing list of the left column. setData swaps in the caller's list, whose items then carry
     * the checked state read on confirm.
     */
    private List<ProfessionModel> mModelList = new ArrayList<>();
    private List<ProfessionModel.PositionListModel> positionListModels = new ArrayList<>();
    private TextView mConfirmTv, mCancelTv;
    private OnDialogItemClickListener listener;

    public PositionSelectDialog(Context context) {
        super(context, R.layout.layout_circle_search_dialog);
        setWidth(1f);
        initView();
    }

    private void initView() {
        RecyclerView rv_left = findViewById(R.id.rv_left);
        RecyclerView rv_right = findViewById(R.id.rv_right);
        BaseUtils.initRecyclerView(getContext(), rv_left);
        BaseUtils.initRecyclerView(getContext(), rv_right);
        rv_left.setAdapter(mProfessionAdapter = new ProfessionAdapter(mModelList));
        mProfessionAdapter.setOnItemClickListener(this);
        rv_right.setAdapter(mPositionAdapter = new PositionAdapter(positionListModels));
        mPositionAdapter.setOnItemClickListener(this);

        mConfirmTv = findViewById(R.id.tv_confirm);
        mCancelTv = findViewById(R.id.tv_cancel);
        mConfirmTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);

        // The window may be null, so the bottom gravity and the animation style are applied only
        // when it exists.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_sheet_anim_style);
            window.setGravity(Gravity.BOTTOM);
        }

        setCanceledOnTouchOutside(true);
    }

    public void setData(List<ProfessionModel> data) {
        // Non-empty input checks the first category and, if it has any, its first position, so
        // confirming at once yields that pair. Null or empty input keeps the current list, which
        // is rebound as it is.
        if (CollectionUtils.isNotEmpty(data)) {
            mModelList = data;
            ProfessionModel professionModel1 = mModelList.get(0);
            professionModel1.setChecked(true);
            List<ProfessionModel.PositionListModel> positionList = mModelList.get(0).getPositionList();
            if(CollectionUtils.isNotEmpty(positionList)){
                positionList.get(0).setChecked(true);
            }
        }

        if (mProfessionAdapter != null) {
            mProfessionAdapter.setNewData(mModelList);
        }

        if (mPositionAdapter != null && CollectionUtils.isNotEmpty(mModelList)) {
            mPositionAdapter.setNewData(mModelList.get(0).getPositionList());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Left click leaves exactly one category checked. Position flags are not reset, so a
        // position checked earlier in another category keeps its flag but is ignored on confirm.
        if (adapter instanceof ProfessionAdapter) {
            for (int i = 0; i < mModelList.size(); i++) {
                mModelList.get(i).setChecked(i == position);
            }
            if (mProfessionAdapter != null) {
                mProfessionAdapter.notifyDataSetChanged();
            }

            ProfessionModel professionModel1 = mModelList.get(position);
            if (professionModel1 != null) {
                List<ProfessionModel.PositionListModel> positionList = professionModel1.getPositionList();
                // A category with no positions leaves the right column showing the previous
                // category's positions.
                if (CollectionUtils.isNotEmpty(positionList)) {
                    if (mPositionAdapter != null) {
                        //官方的setNewData方法会自动刷新数据
                        mPositionAdapter.setNewData(positionList);
                    }
                }
            }
        } else if (adapter instanceof PositionAdapter) {
            // Right click leaves exactly one entry of the shown position list checked; flags in
            // other categories stay as they were.
            PositionAdapter pa = (PositionAdapter) adapter;
            for (int i = 0; i < pa.getData().size(); i++) {
                pa.getData().get(i).setChecked(i == position);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mConfirmTv.getId()) {
            // Both names start empty. For example, picking the second category and confirming
            // without clicking a position gives that category's name and an empty position name.
            String positionClassifyName = "";
            String positionName = "";
            for (ProfessionModel model : mModelList) {
                if (model.isChecked()) {
                    positionClassifyName = model.getPositionClassifyName();
                    if (model.getPositionList() != null) {
                        // If several positions are flagged, the last one in list order wins.
                        for (ProfessionModel.PositionListModel positionListModel : model.getPositionList()) {
                            if (positionListModel.isChecked()) {
                                positionName = positionListModel.getPositionName();
                            }
                        }
                    }
                }
            }

            // With no listener set, confirm and cancel do nothing here.
            if (listener != null) {
                listener.onConfirm(positionClassifyName, positionName);
            }
        } else if (v.getId() == mCancelTv.getId()) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void setListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    private void removeListener() {
        listener = null;
    }

    /**
     * strLeft is the checked category name and strRight the checked position name; either may be
     * empty.
     */
    public interface OnDialogItemClickListener {
        void onConfirm(String strLeft, String strRight);

        void onCancel();
    }
}
