/*
 * A form screen that either creates a meeting room or edits and deletes an existing one, chosen by
 * the intent's "flag" extra: 1 edits, any other value creates. mFlag is set only in
 * setTopBarTitle, so that must run before initData for edit mode to take effect. In edit mode,
 * getMeetingRoomInfoSuccess fills the fields and the device grid; in create mode the grid comes
 * from getDevicesSuccess. Tapping a device toggles its selection in place.
 * createOrUpdateMeetingRoom validates the form, collects the selected device ids and sends an add
 * or update request through the presenter, and each success callback shows a toast and closes the
 * screen.
 */
package com.brarerix.oa.meetingroom.add;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.AddMeetingRoomReq;
import com.brarerix.oa.meetingroom.entity.DeviceBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomInfoBean;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AddMeetingRoomActivity extends BaseMVPActivity<AddMeetingRoomContract.View, AddMeetingRoomPresenter>
        implements AddMeetingRoomContract.View, View.OnClickListener {
    private NoDoubleClickTextView btnSubmit;
    private EditText etName;
    private EditText etAddress;
    private EditText etPeople;
    private RecyclerView rvDevice;
    private Switch switchOpen;

    private SelectMeetingRoomDeviceAdapter mAdapter;

    /**
     * 1 means edit and anything else means create; a meetingRoomId of 0 means no id extra was
     * supplied.
     */
    private int mFlag = 0;
    private long meetingRoomId;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_add_meeting_room;
    }

    @Override
    protected String setTopBarTitle() {
        mFlag = getIntent().getIntExtra("flag", 0);
        if (mFlag == 1) {
            return "会议室管理";
        }
        return "新增会议室";
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_oa_add_meeting_room_name);
        etAddress = findViewById(R.id.et_oa_add_meeting_room_address);
        etPeople = findViewById(R.id.et_oa_add_meeting_room_people);
        rvDevice = findViewById(R.id.rv_oa_add_meeting_room_device);
        switchOpen = findViewById(R.id.switch_oa_add_meeting_room_open);
        btnSubmit = findViewById(R.id.tv_add_meeting_room_device_submit);
    }

    @Override
    protected void initData() {
        if (mFlag == 1) {
            meetingRoomId = getIntent().getLongExtra("id", 0);
            // Only edit mode gets the top-bar delete icon, and the delete request is sent only
            // after the user confirms the warning dialog.
            getTopbarView().rightIcon(R.drawable.icon_title_dele)
                    .rightIcon(view -> {
                        DialogUtils.showWarningDialog(AddMeetingRoomActivity.this, "确定删除该会议室吗？",
                                "确定", "取消", () -> {
                                    // A missing id (0) makes the confirmation do nothing.
                                    if (meetingRoomId == 0)
                                        return;
                                    mPresenter.deleteMeetingRoom(meetingRoomId);
                                });
                    });
            if (meetingRoomId == 0)
                return;
            // In edit mode the device list is not fetched separately; the equipment arrives with
            // the room info. Without an id the form stays empty.
            mPresenter.getMeetingRoomInfo(meetingRoomId);
        } else {
            mPresenter.getDeviceList();
        }
    }

    @Override
    protected void initListener() {
        btnSubmit.setOnClickListener(this);

        mAdapter = new SelectMeetingRoomDeviceAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_item_add_meeting_room_device_name) {
                // Ignores a position beyond the current data, such as a stale click after the list
                // was replaced.
                if (mAdapter.getData().size() <= position)
                    return;
                DeviceBean bean = mAdapter.getData().get(position);
                // Flips the flag on the adapter's own bean, which is where the submit step reads
                // the selection. notifyItemChanged redraws only that cell.
                bean.setSelect(!bean.isSelect());
                mAdapter.notifyItemChanged(position);
            }
        });
        // Devices are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvDevice.setLayoutManager(layoutManager);
        rvDevice.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == btnSubmit.getId()) {
            createOrUpdateMeetingRoom();
        }
    }

    @Override
    public void addSuccess() {
        ToastUtils.show("新增会议室成功");
        finish();
    }

    @Override
    public void getDevicesSuccess(List<DeviceBean> deviceBeans) {
        if (deviceBeans == null)
            deviceBeans = new ArrayList<>();
        // In edit mode the grid comes from the room info instead, so a device list is ignored
        // there.
        if (mFlag == 0) {
            mAdapter.setNewData(deviceBeans);
        }
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.show("删除成功");
        finish();
    }

    @Override
    public void updateSuccess() {
        ToastUtils.show("修改成功");
        finish();
    }

    @Override
    public void getMeetingRoomInfoSuccess(MeetingRoomInfoBean bean) {
        if (bean == null)
            return;
        etName.setText(bean.getMeetingRoomName());
        etAddress.setText(bean.getMeetingRoomSite());
        int number ;
        if (bean.getMeetingRoomNumber() == null) {
            number = 0;
        } else {
            number = bean.getMeetingRoomNumber();
        }
        etPeople.setText(String.valueOf(number));
        // isUse 0 means the switch is on; submit applies the inverse mapping.
        switchOpen.setChecked(bean.getIsUse() == 0);
        List<DeviceBean> deviceBeans = bean.getEquipmentInfo();
        if (CollectionUtils.isNotEmpty(deviceBeans)) {
            for (DeviceBean capitalBean : deviceBeans) {
                // Devices with isCheck 1 start out selected.
                capitalBean.setSelect(capitalBean.getIsCheck() == 1);
            }
        }
        if (deviceBeans == null)
            deviceBeans = new ArrayList<>();
        mAdapter.setNewData(deviceBeans);
    }

    private void createOrUpdateMeetingRoom() {
        AddMeetingRoomReq req = new AddMeetingRoomReq();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入会议室名称");
            return;
        }
        req.setMeetingRoomName(name);
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show("请输入会议室地点");
            return;
        }
        req.setMeetingRoomSite(address);
        String people = etPeople.getText().toString().trim();
        if (TextUtils.isEmpty(people)) {
            ToastUtils.show("请输入可容纳人数");
            return;
        }
        // Zero and negative values are rejected: "0" shows the toast and "12" sends 12.
        if (Integer.valueOf(people) <= 0) {
            ToastUtils.show("可容纳人数不能为0");
            return;
        }
        req.setMeetingRoomNumber(Integer.valueOf(people));
        List<DeviceBean> beans = mAdapter.getData();
        List<Long> ids = new ArrayList<>();
        // A selected device with a null equipment id is left out of the request.
        for (DeviceBean bean : beans) {
            if (bean.isSelect() && bean.getEquipmentId() != null) {
                ids.add(bean.getEquipmentId());
            }
        }
        req.setMeetingRoomEquipment(ids);
        req.setIsUse(switchOpen.isChecked() ? 0 : 1);
        if (mFlag == 1) {
            // Edit mode without an id sends nothing and shows no message.
            if (meetingRoomId == 0)
                return;
            req.setMeetingRoomId(meetingRoomId);
            mPresenter.updateMeetingRoom(req);
        } else {
            mPresenter.addMeetingRoom(req);
        }
    }
}
