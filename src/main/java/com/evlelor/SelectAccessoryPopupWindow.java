/*
 * A bottom-sheet dialog for building a list of attachments. A row of source icons opens the album,
 * the camera or the file picker through the host BaseMVPActivity, and each result is appended to
 * the AccessoryAdapter below it. The list is capped at 60 entries, and an item's delete control
 * removes that item. Callers fill the dialog with setAdapterList and read the final list back with
 * getAdapterList.
 */
package com.evlelor;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.evlelor.activity.adapter.SelectAccessoryTypeAdapter;
import com.evlelor.activity.reply_mailbox.AccessoryAdapter;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAccessoryPopupWindow extends BaseDialog {

    private BaseMVPActivity activity;

    private AccessoryAdapter accessoryAdapter;

    private SelectAccessoryTypeAdapter selectAccessoryTypeAdapter;

    /**
     * The backing list given to AccessoryAdapter at construction and extended by setAdapterList.
     */
    private List<AttachmentFileModel> attachmentFileModels = new ArrayList<>();

    public SelectAccessoryPopupWindow(BaseMVPActivity activity) {
        super(activity, R.layout.select_accessory_popup_window);
        this.activity = activity;
        // 设置宽度为屏幕宽度
        setWidth(1.0f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(com.brarerix.base.R.style.bottom_sheet_anim_style);
        setCanceledOnTouchOutside(true);
        RecyclerView selectTypeRecycler = findViewById(R.id.activity_write_mailbox_selectTypeRecycler);
        RecyclerView accessoryRecycler = findViewById(R.id.activity_write_mailbox_addAccessoryRecycler);

        BaseUtils.initRecyclerView(activity, selectTypeRecycler, 0);
        BaseUtils.initRecyclerView(activity, accessoryRecycler, 0);

        selectAccessoryTypeAdapter = new SelectAccessoryTypeAdapter();
        selectTypeRecycler.setAdapter(selectAccessoryTypeAdapter);

        accessoryAdapter = new AccessoryAdapter(attachmentFileModels);
        accessoryRecycler.setAdapter(accessoryAdapter);
        accessoryAdapter.setNewData(attachmentFileModels);

        listener();

    }

    private void listener() {
        selectAccessoryTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            int size = accessoryAdapter.getData().size();
            // Example: with 45 attachments, maxSelectNum is 15, so the album picker may return at
            // most 15 items. At exactly 60 attachments no picker opens.
            if (size == 60) {
                ToastUtils.show("最多可上传60个附件");
                return;
            }
            int maxSelectNum = 60 - size;
            // Positions follow the photo, camera, file order in which
            // Utils.getSelectAccessoryTypeList lists its icons. Only the album picker is given the
            // remaining count.
            if (position == 0) {
                // 从相册中选择
                activity.selectPictures(maxSelectNum, false, localMedia -> accessoryAdapter.addData(Utils.addFile(localMedia)));
            } else if (1 == position) {
                // 调用相机
                activity.openCamera(true, localMedia -> accessoryAdapter.addData(Utils.addFile(localMedia)));
            } else if (2 == position) {
                // 选择附件
                activity.selectAttachment(attachmentFileModel -> accessoryAdapter.addData(attachmentFileModel));
            }
        });
        accessoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 删除附件
            if (R.id.item_show_accessory_del == view.getId()) {
                // position is the adapter row whose delete control was tapped, so removing it
                // drops exactly that attachment and frees one slot under the 60 cap.
                accessoryAdapter.remove(position);
            }
        });
    }

    public List<AttachmentFileModel> getAdapterList() {
        return accessoryAdapter.getData();
    }

    /**
     * This appends to the existing list rather than replacing it, so calling it twice with the
     * same list shows each attachment twice.
     */
    public SelectAccessoryPopupWindow setAdapterList(List<AttachmentFileModel> attachmentFileModel) {
        attachmentFileModels.addAll(attachmentFileModel);
        accessoryAdapter.setNewData(attachmentFileModels);
        return this;
    }

}
