/*
 * Bottom sheet dialog offering campaign actions: add related team, new task, upload, summarize,
 * terminate, write a log, edit and delete. The constructor finds the rows, stretches the window
 * across the screen bottom, then routes every row and the close icon to onClick. Close only
 * dismisses. Each action row dismisses and then hands the clicked view to the caller's
 * OnDialogClickListener, which tells the actions apart by view id.
 */
package com.brarerix.crm.campaigns;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.crm.R;

public class CampaignsMoreOperationDialog extends BaseDialog implements View.OnClickListener{
    private LinearLayout addRelated;
    private LinearLayout newTask;
    private LinearLayout upload;
    private LinearLayout summaryCampaigns;
    private LinearLayout terminateCampaigns;
    private LinearLayout writeNewLog;
    private LinearLayout editCampaigns;
    private LinearLayout deleteCampaigns;
    private ImageView close;

    /**
     * Callback for the action rows. It receives the clicked row so the caller can compare its id,
     * and it is not called for the close icon.
     */
    public interface OnDialogClickListener {
        void onDialogClick(View view);
    }

    private OnDialogClickListener listener;
    public CampaignsMoreOperationDialog(Context context,OnDialogClickListener listener) {
        super(context, R.layout.campaigns_more_operation);
        this.listener=listener;
        // initView must run before initListener, which dereferences the fields initView fills.
        initView();
        setWidthHeight();
        initListener();
    }

    /**
     * Every registered view leads back to onClick on this dialog.
     */
    private void initListener() {
        close.setOnClickListener(this);
        addRelated.setOnClickListener(this);
        newTask.setOnClickListener(this);
        upload.setOnClickListener(this);
        summaryCampaigns.setOnClickListener(this);
        terminateCampaigns.setOnClickListener(this);
        writeNewLog.setOnClickListener(this);
        editCampaigns.setOnClickListener(this);
        deleteCampaigns.setOnClickListener(this);
    }

    /**
     * Anchors the window to the screen bottom at full width and content height;
     * onWindowAttributesChanged pushes the edited attributes back to the window.
     */
    private void setWidthHeight() {
        Window window = getWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    private void initView() {
        close = findViewById(R.id.img_delete);
        addRelated = findViewById(R.id.ll_add_related);
        newTask = findViewById(R.id.ll_new_task);
        upload = findViewById(R.id.ll_upload);
        summaryCampaigns = findViewById(R.id.ll_campaigns_summary);
        terminateCampaigns = findViewById(R.id.ll_campaigns_terminate);
        writeNewLog = findViewById(R.id.ll_write_new_log);
        editCampaigns = findViewById(R.id.ll_campaigns_edit);
        deleteCampaigns = findViewById(R.id.ll_campaigns_delete);
    }

    @Override
    public void onClick(View view) {
        // Ids are compared against the stored rows rather than fixed resource ids; a view matching
        // none of them falls through with nothing done.
        if (view.getId()==close.getId()) {
            dismiss();
        }else if (view.getId()==addRelated.getId()) {
            //添加相关团队
            dismiss();
            listener.onDialogClick(view);
        }else if (view.getId()==newTask.getId()) {
            //新建任务
            dismiss();
            listener.onDialogClick(view);
        }else if (view.getId()==upload.getId()) {
            //上传
            dismiss();
            listener.onDialogClick(view);
        }else if (view.getId()==summaryCampaigns.getId()) {
            //总结活动
            dismiss();
            listener.onDialogClick(view);
        }else if (view.getId()==terminateCampaigns.getId()) {
            //终止活动
            dismiss();
            listener.onDialogClick(view);
        }else if (view.getId()==writeNewLog.getId()) {
            //写新日志
            dismiss();
            listener.onDialogClick(view);
        }else if (view.getId()==editCampaigns.getId()) {
            //编辑活动
            dismiss();
            listener.onDialogClick(view);
        }else if (view.getId()==deleteCampaigns.getId()) {
            //删除活动
            dismiss();
            listener.onDialogClick(view);
        }
    }
}
