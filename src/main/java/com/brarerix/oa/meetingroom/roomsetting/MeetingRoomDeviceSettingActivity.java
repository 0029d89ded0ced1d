/*
 * Lists the meeting room devices and lets the user add or delete them. initData asks the presenter
 * for the list, and each successful load hands it to the adapter through getDevicesSuccess. Adding
 * goes through a text input dialog that builds a request. Deleting goes through a warning dialog
 * that sends the device id. Each successful add or delete triggers a fresh load, so the rows show
 * the server's list after every change. getDevicesSuccess writes into mAdapter, which initListener
 * creates, so the adapter has to exist before a result comes back.
 */
package com.brarerix.oa.meetingroom.roomsetting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarerix.base.InputDialog;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.AddMeetingRoomDeviceReq;
import com.brarerix.oa.meetingroom.entity.MeetingRoomDeviceBean;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomDeviceSettingActivity extends BaseMVPActivity<MeetingRoomDeviceSettingContract.View, MeetingRoomDeviceSettingPresenter>
        implements MeetingRoomDeviceSettingContract.View, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ImageView ivCreate;

    /**
     * Created in initListener and later filled by getDevicesSuccess. Every row's delete tap is
     * routed through it to the activity.
     */
    private MeetingRoomDeviceManagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_meeting_room_device_setting;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_meeting_room_device_list);
        ivCreate = (ImageView) findViewById(R.id.iv_create_meeting_room_device);
    }

    @Override
    protected void initData() {
        mPresenter.getDeviceList();
    }

    @Override
    protected void initListener() {
        ivCreate.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MeetingRoomDeviceManagerAdapter();
        // Inflated against the list's parent with attachToRoot false. This gives the view layout
        // params that fit that parent while the adapter, not the parent, holds it. The adapter
        // shows it while its data is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_meeting_room_device_footer, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setFooterView(footerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_oa_item_meeting_device_delete) {
                // Guards the index. A position at or past the data size, e.g. 2 in a two-item
                // list, gives null instead of throwing.
                final MeetingRoomDeviceBean target = mAdapter.getData().size() > position ? mAdapter.getData().get(position) : null;
                DialogUtils.showWarningDialog(MeetingRoomDeviceSettingActivity.this, "确定删除该设备吗？", "删除", "取消", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        // The dialog can be confirmed after the list was reloaded, so the device is
                        // taken when the icon is clicked. If none was found, nothing is deleted.
                        if(target == null) {
                            return;
                        }
                        MeetingRoomDeviceBean bean = target;
                        // A device without an id cannot be named in the delete request, so
                        // confirming does nothing for it.
                        if(bean.getEquipmentId() == null) {
                            return;
                        }
                        // On a 200 reply the presenter calls deleteSuccess, which shows a toast
                        // and reloads the list.
                        mPresenter.deleteMeetingRoomDevice(String.valueOf(bean.getEquipmentId()));
                    }
                });
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivCreate.getId()) {
            DialogUtils.showInputDialog(this, "请输入设备名称", "确定", "取消", 8, new InputDialog.OnSureClickListener() {
                @Override
                public void onRightClick(String input) {
                    // Input made only of spaces counts as empty and is rejected with the same
                    // prompt as the dialog title.
                    if (StringUtils.isNull(input.trim())) {
                        ToastUtils.show("请输入设备名称");
                        return;
                    }
                    // The limit of 8 matches the length passed to the dialog. The name is sent as
                    // typed, spaces included.
                    if(input.length() > 8) {
                        ToastUtils.show("设备名称最多8个字");
                        return;
                    }
                    AddMeetingRoomDeviceReq req = new AddMeetingRoomDeviceReq();
                    req.setEquipmentName(input);
                    mPresenter.createMeetingRoomDevice(req);
                }
            });
        }

    }

    @Override
    public void getDevicesSuccess(List<MeetingRoomDeviceBean> list) {
        // A null result becomes an empty list, so setNewData clears the old rows and the empty
        // view appears instead.
        if (list == null) {
            list = new ArrayList<>();
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.show("删除成功");
        // Reloads rather than removing the row locally, so the list matches what the server now
        // holds.
        mPresenter.getDeviceList();
    }

    @Override
    public void addSuccess() {
        ToastUtils.show("添加成功");
        mPresenter.getDeviceList();
    }

    @Override
    protected String setTopBarTitle() {
        return "会议室设备管理";
    }
}
