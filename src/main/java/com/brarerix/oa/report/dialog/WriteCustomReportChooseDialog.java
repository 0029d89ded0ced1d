/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user picks one option
 * or several and gets the picks back through a listener. The constructor wraps each option in a
 * model and pre-selects the models whose text matches a default choice, then binds them to an
 * adapter. Item taps change the models' select flags in place. The confirm button dismisses the
 * dialog, collects the selected models and passes them to the listener.
 */
package com.brarerix.oa.report.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.AddTemplateDataSelectVo;
import com.brarerix.oa.report.adapter.WriteCustomReportChooseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WriteCustomReportChooseDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private WriteCustomReportChooseListener writeCustomReportChooseListener;
    private Context mContext;
    private WriteCustomReportChooseAdapter chooseAdapter;
    private boolean isSingle;

    /**
     * Both data and defaultChoose are iterated directly, so neither may be null. The listener is
     * called only from the confirm button.
     */
    public WriteCustomReportChooseDialog(Context context, List<AddTemplateDataSelectVo> data, List<WriteCustomReportChooseModel> defaultChoose, boolean isSingle, WriteCustomReportChooseListener writeCustomReportChooseListener) {
        super(context, R.layout.oa_dialog_write_custom_report);
        mContext = context;
        this.isSingle = isSingle;
        this.writeCustomReportChooseListener = writeCustomReportChooseListener;
        setWidth(1.0F);
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView(data, defaultChoose);
    }

    private void initView(List<AddTemplateDataSelectVo> data, List<WriteCustomReportChooseModel> defaultChoose) {
        RecyclerView rv = findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        List<WriteCustomReportChooseModel> allData = new ArrayList<>();

        for (AddTemplateDataSelectVo temp : data) {
            // Each option starts unselected and carries the single-or-multi flag the dialog was
            // built with.
            allData.add(new WriteCustomReportChooseModel(temp.getContent(), isSingle, false, temp.getId()));
        }

        // Defaults are matched by content text, not by id, so every option whose text equals a
        // default is selected, duplicates included. The break only stops scanning the defaults
        // once one of them matches.
        for (int i = 0; i < allData.size(); i++) {
            for (int ii = 0; ii < defaultChoose.size(); ii++) {
                if (TextUtils.equals(allData.get(i).getContent(), defaultChoose.get(ii).getContent())) {
                    allData.get(i).setSelect(true);
                    break;
                }
            }
        }

        chooseAdapter = new WriteCustomReportChooseAdapter(allData);
        chooseAdapter.setOnItemClickListener(this);
        rv.setAdapter(chooseAdapter);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<WriteCustomReportChooseModel> data = chooseAdapter.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            for (WriteCustomReportChooseModel model : data) {
                // In single mode every item is cleared first, so at most one stays selected.
                if (isSingle) {
                    model.setSelect(false);
                }
            }
            // Single mode always selects the tapped item, so tapping the current pick keeps it
            // selected. Multi mode toggles the tapped item: false becomes true and true becomes
            // false.
            data.get(position).setSelect(isSingle || !data.get(position).isSelect());
        }
        chooseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            dismiss();
            List<WriteCustomReportChooseModel> allData = chooseAdapter.getData();
            // An empty option list returns here without calling the listener. If options exist but
            // none is selected, the listener still receives an empty list.
            if (CollectionUtils.isEmpty(allData)) {
                return;
            }
            List<WriteCustomReportChooseModel> realDataList = new ArrayList<>();
            for (WriteCustomReportChooseModel model : allData) {
                if (model.isSelect()) {
                    realDataList.add(model);
                }
            }
            writeCustomReportChooseListener.writeCustomReportChooseResult(realDataList);
        }
    }

    public interface WriteCustomReportChooseListener {
        void writeCustomReportChooseResult(List<WriteCustomReportChooseModel> realDataList);
    }
}
