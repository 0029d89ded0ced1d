/*
 * Bottom dialog that lets the user pick entries from a list of SelectionModel items, either
 * exactly one (mode 0) or several, where in multi mode index 0 acts as a select-all entry. setList
 * supplies the items and builds the RecyclerView. Item taps flip the selected flags on the shared
 * models, and the OK button hands every selected model plus the mode to the GetSelectionSure
 * callback before dismissing.
 */
package com.brarerix.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.common.R;
import com.brarerix.common.model.SelectionModel;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private List<SelectionModel>                data = new ArrayList<>();
    private int                                 mode;
    private SeletionAdapter                     seletionAdapter;
    private GetSelectionSure callback;

    public TypeSelectDialog(Context context) {
        super(context, R.layout.dialog_bottom_select);
        // Zero decor padding with MATCH_PARENT width and bottom gravity makes the dialog span the
        // screen edge to edge at the bottom; the transparent background lets the layout's own
        // shape show.
        Window window = getWindow();
        if (window != null){
            View decorView = window.getDecorView();
            decorView.setPadding(0,0,0,0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        initView();
    }

    public void setCallback(GetSelectionSure callback) {
        this.callback = callback;
    }

    private void initView() {
        this.findViewById(R.id.tv_title_bar_cancle).setOnClickListener(this);
        this.findViewById(R.id.tv_title_bar_ok).setOnClickListener(this);
    }

    private void initListView() {
        RecyclerView rvSelection = findViewById(R.id.rv_selection);
        rvSelection.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSelection.setAdapter(seletionAdapter = new SeletionAdapter(data));
        seletionAdapter.setOnItemClickListener(this);
    }

    //全部设为指定的选中状态
    private void setIsSelected(boolean isSelcted) {
        for (int i = 0; i < data.size(); i++){
            data.get(i).setSelected(isSelcted);
        }
    }

    /**
     * Checks indices from 1 on, skipping the select-all row at 0; with one or zero items it
     * returns true.
     */
    private boolean isSelectAll() {
        for (int i = 1; i < data.size(); i++){
            if (!data.get(i).isSelected()){
                return false;
            }
        }
        return true;
    }

    private List<SelectionModel> getSelectedDatas(){
        List<SelectionModel> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++){
            if (data.get(i).isSelected()){
                result.add(data.get(i));
            }
        }
        return result;
    }

    /**
     * Keeps the caller's list itself, so selection changes are written into those models; a null
     * list becomes an empty one. It must run before any item tap, because it creates the adapter
     * that onItemClick notifies.
     */
    public void setList(int mode,List<SelectionModel> list){
        this.mode = mode;
        this.data = list;
        if (data == null){
            data = new ArrayList<>();
        }
        initListView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_title_bar_cancle) {
            dismiss();
        } else if (id == R.id.tv_title_bar_ok) {
            // The result includes row 0 itself whenever it is selected, in list order.
            callback.getSelectionSuccess(getSelectedDatas(), mode);
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Single mode clears every flag and then sets only the tapped one, so exactly one item
        // stays selected.
        if (mode == 0) {//单选
            setIsSelected(false);
            data.get(i).setSelected(true);
            seletionAdapter.notifyDataSetChanged();
        } else {//多选
            if (i == 0) {//全部
                // Tapping select-all when some item is off turns every item on, including row 0;
                // when all are on it turns every item off.
                setIsSelected(!isSelectAll());
                seletionAdapter.notifyDataSetChanged();
            } else {
                data.get(i).setSelected(!data.get(i).isSelected());
                // Row 0 follows the others: with [all, A, B] and nothing selected, tapping A
                // leaves row 0 off; tapping B then makes isSelectAll true, so row 0 turns on.
                data.get(0).setSelected(isSelectAll());
                seletionAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface GetSelectionSure {
        //获取选择后的结果
        void getSelectionSuccess(List<SelectionModel> selectedData, int mode);
    }
}
