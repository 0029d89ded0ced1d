/*
 * Dialog for requesting an off-site or irregular punch. It shows the bean's title, time and place,
 * collects a note and up to nine photos, and on confirm writes the note into the bean's on-duty or
 * off-duty explain field before calling the caller's listener. Photos sit in a three-column grid.
 * While fewer than nine images are held, the list ends with a placeholder entry whose path is
 * empty, and tapping it opens the picker. The add and delete handlers remove or restore that
 * placeholder to match. setPunchCardVoBean must be called before show, because the header is
 * filled there.
 */
package com.brarerix.oa.attendance.clockin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.clockin.model.result.ClockRuleModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description: 异地打卡申请dialog
 */
public class RemoteClockInDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Cast to BaseMVPActivity when the picker opens, so the dialog must be built with such an
     * activity.
     */
    private Context mContext;
    private View.OnClickListener confirmListener;

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvPos;
    private EditText etNote;

    private RemoteClockInPhotoAdapter picAdapter;
    private ClockRuleModel.OaEmployeePunchCardVoBean punchCardVoBean;
    /**
     * Handed to the adapter through setNewData. setNewImageList and the tap check in
     * onItemChildClick work on this list directly.
     */
    private List<ImageResultModel> imageList = new ArrayList<>();

    public RemoteClockInDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dialogfooter);
        this.mContext = context;
        this.confirmListener = listener;
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        setCancelable(true);
        setContentView(R.layout.oa_dialog_remote_clock_in);
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvPos = findViewById(R.id.tv_pos);
        etNote = findViewById(R.id.et_note);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        RecyclerView picRv = findViewById(R.id.recyclerView);
        picRv.setLayoutManager(new GridLayoutManager(context, 3));
        picAdapter = new RemoteClockInPhotoAdapter();
        // Starts with only the placeholder, so the grid first shows just the add tile.
        imageList.add(new ImageResultModel());
        picAdapter.setNewData(imageList);
        picRv.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener(this);
    }

    public void setPunchCardVoBean(ClockRuleModel.OaEmployeePunchCardVoBean punchCardVoBean) {
        this.punchCardVoBean = punchCardVoBean;
    }

    /**
     * Below 9 new images, they are inserted at the front, keeping the placeholder last. At 9 or
     * more, the trailing placeholder is removed if present, then the images are appended.
     */
    public void fillImageInfo(List<ImageResultModel> imageResultModels) {
        if (CollectionUtils.isEmpty(imageResultModels)) return;
        if (imageResultModels.size() < 9) {
            picAdapter.addData(0, imageResultModels);
        } else {
            int last = picAdapter.getData().size() - 1;
            if (last >= 0 && TextUtils.isEmpty(picAdapter.getData().get(last).getAbsolutePath())) {
                picAdapter.remove(last);
            }
            picAdapter.addData(imageResultModels);
        }
    }

    /**
     * 根据打卡记录显示标题、时间和地点
     */
    private void initUI() {
        if (punchCardVoBean == null) {
            return;
        }
        // Uses the on-duty code, and falls back to the off-duty code when the on-duty code is 0.
        int code = 0;
        if (punchCardVoBean.getPunchCardStatusCode() == 0)
            code = punchCardVoBean.getPunchCardOffStatusCode();
        else code = punchCardVoBean.getPunchCardStatusCode();
        String status = punchCardVoBean.getStatus();
        // Only these two codes get the remote title. Any other code shows the illegal-title format
        // filled with the bean's status text.
        if (code == 1000001 || code == 1000005) {
            tvTitle.setText(R.string.oa_remote_clock_in_title);
        } else {
            tvTitle.setText(this.getContext().getString(R.string.oa_illegal_title_format, status));
        }
        if (punchCardVoBean.isOff()) {
            try {
                tvPos.setText(punchCardVoBean.getPuncnOffCardSite());
                tvTime.setText(punchCardVoBean.getPunchOffCardTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                tvPos.setText(punchCardVoBean.getPuncnCardSite());
                tvTime.setText(punchCardVoBean.getPunchCardTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        initUI();
        int width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = width;
            window.setAttributes(p);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_cancel){
            if (isShowing()) dismiss();
        }else {
            try {
                String note = etNote.getText().toString();
                if(punchCardVoBean.isOff()) {
                    punchCardVoBean.setReissueOffCardExplain(note);
                }else{
                    punchCardVoBean.setReissueCardExplain(note);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (confirmListener != null) confirmListener.onClick(v);
            // The dialog dismisses itself only for the confirm button, and only after the listener
            // has run.
            if (id == R.id.btn_confirm) {
                if (isShowing()) dismiss();
            }
        }
    }


    public List<ImageResultModel> getImageList() {
        // While fewer than nine photos are held, the returned list still ends with the placeholder
        // entry that has an empty path.
        return CollectionUtils.isEmpty(picAdapter.getData()) ? new ArrayList<>() : picAdapter.getData();
    }

    /**
     * Rebuilds the shared list with a trailing placeholder and notifies the adapter.
     */
    public void setNewImageList(List<ImageResultModel> imageList){
        this.imageList.clear();
        this.imageList.addAll(imageList);
        this.imageList.add(new ImageResultModel());
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id ==R.id.draweeView){
            // Only the trailing placeholder opens the picker. Tapping a real photo does nothing
            // here.
            if(position == imageList.size()-1 && TextUtils.isEmpty(imageList.get(position).getAbsolutePath())){
                //跳转相册页面
                addPictures();
            }
        }else if (id == R.id.img_delete){
           //删除照片
            int currentSize = 0;
            // Counts real photos before removal. A count of 9 means the placeholder had already
            // been dropped.
            for(ImageResultModel imageResultModel : picAdapter.getData()){
                if(!TextUtils.isEmpty(imageResultModel.getAbsolutePath())){
                    currentSize++;
                }
            }
            picAdapter.remove(position);
            // Restores the placeholder once a full set drops below nine. For example, deleting one
            // of 9 photos leaves 8 photos plus the add tile.
            if(currentSize >= 9){
                picAdapter.addData(new ImageResultModel());
            }
        }
    }

    /**
     * 添加照片
     */
    private void addPictures(){
        ((BaseMVPActivity) mContext).selectPictures(9-(picAdapter.getData().size()-1), false, localMedias -> {
            if(CollectionUtils.isEmpty(localMedias))return;//未添加图片
            // The picker was asked for 9 minus the current photo count. For example, 3 photos plus
            // the placeholder allow 6 more. If the total reaches 9, the placeholder is dropped and
            // the picks are appended; otherwise each pick is inserted just before the placeholder.
            if(picAdapter.getData().size()-1+localMedias.size() >= 9){
                //删除占位图
                picAdapter.remove(picAdapter.getData().size()-1);
                for(LocalMedia localMedia:localMedias){
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    imageResultModel.setLocal(true);
                    picAdapter.addData(imageResultModel);
                }
            }else{
                for(LocalMedia localMedia:localMedias){
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    imageResultModel.setLocal(true);
                    picAdapter.addData(picAdapter.getData().size()-1,imageResultModel);
                }
            }
        });
    }
}
