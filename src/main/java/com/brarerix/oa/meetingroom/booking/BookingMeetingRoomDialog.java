/*
 * Bottom sheet that shows a room's details and lets the user select one unbroken run of its time
 * nodes before submitting. setData fills the text views and builds a BookingMeetingRoomTimeAdapter
 * over the room's node list, but only when the room has a schedule and nodes; that list is changed
 * in place. Each tap on a node reaches RoomTimeAdapterListener, which reads isCheck and the run
 * held in isCacheCheck to refuse gaps, fill or trim the run and redraw. Submit collects the
 * isCacheCheck nodes and passes the room, their numbers and the first and last nodes to
 * OnBookingMeetingRoomListener.
 */
package com.brarerix.oa.meetingroom.booking;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.DeviceBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomNodeBean;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class BookingMeetingRoomDialog extends BaseDialog {

    private Context mContext;
    private TextView tvName;
    private TextView tvPeople;
    private TextView tvAddress;
    private TextView tvDevice;
    private RecyclerView recyclerView;
    private NoDoubleClickTextView btnSubmit;

    private MeetingRoomBean mMeetingRoom;
    private OnBookingMeetingRoomListener mListener;
    private BookingMeetingRoomTimeAdapter mAdapter;

    /**
     * All four arguments are null when there is no node list; with a list but nothing selected,
     * nodesList is empty and both nodes are null.
     */
    public interface OnBookingMeetingRoomListener {
        void onBookingClick(MeetingRoomBean roomBean, ArrayList<Integer> nodesList
                , MeetingRoomNodeBean startNode, MeetingRoomNodeBean endNode);
    }

    public BookingMeetingRoomDialog(Context context) {
        super(context, R.layout.oa_dialog_booking_meeting_room_time);
        this.mContext = context;
        // Full width, anchored to the bottom with its slide animation, and dismissed by touching
        // outside.
        setWidth(1f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        setCanceledOnTouchOutside(true);

        tvName = findViewById(R.id.tv_booking_meeting_time_name);
        tvPeople = findViewById(R.id.tv_item_meeting_room_people);
        tvDevice = findViewById(R.id.tv_dialog_room_time_device);
        tvAddress = findViewById(R.id.tv_dialog_room_time_address);
        recyclerView = findViewById(R.id.rv_booking_meeting_room_time);
        btnSubmit = findViewById(R.id.tv_booking_meeting_time_submit);

        // Nothing happens without a listener, and the dialog never dismisses itself here; the
        // listener decides.
        btnSubmit.setOnClickListener(v -> {
            if (mListener != null) {
                MeetingRoomNodeBean startNode = null ;
                MeetingRoomNodeBean endNode = null;
                // the adapter is only created when the room has a schedule and time nodes
                List<MeetingRoomNodeBean> list = mAdapter == null ? null : mAdapter.getData();
                if (CollectionUtils.isEmpty(list)) {
                    mListener.onBookingClick(null, null, null, null);
                    return;
                }

                int startNum = 0;
                int endNum = 0;
                ArrayList<Integer> nodesList = new ArrayList<>();
                for (MeetingRoomNodeBean item : list) {
                    // Only nodes in the run (isCacheCheck 1) count, and nodesList keeps them in
                    // list order.
                    if (item.getIsCacheCheck() != 1) continue;
                    nodesList.add(item.getNode());
                    // The first selected node becomes the start, and endNode tracks the largest
                    // node number; selected nodes 3, 4 and 5 give a start of 3 and an end of 5.
                    if (startNum == 0) {
                        startNode = item;
                        startNum = item.getNode();
                    }
                    int currentNum = item.getNode();
                    if (endNum < currentNum) {
                        endNode = item;
                        endNum = currentNum;
                    }
                }
                mListener.onBookingClick(mMeetingRoom, nodesList, startNode, endNode);
            }
        });
    }

    BookingMeetingRoomDialog setSubmitListener(OnBookingMeetingRoomListener listener) {
        mListener = listener;
        return this;
    }

    public BookingMeetingRoomDialog setData(MeetingRoomBean roomBean) {
        mMeetingRoom = roomBean;
        int number = roomBean.getMeetingRoomNumber() == null ? 0 : roomBean.getMeetingRoomNumber();
        tvName.setText(roomBean.getMeetingRoomName() == null ? "" : roomBean.getMeetingRoomName());
        tvPeople.setText(String.valueOf(number));
        tvAddress.setText(roomBean.getMeetingRoomSite() == null ? "无" : roomBean.getMeetingRoomSite());

        List<DeviceBean> devices = roomBean.getEquipmentInfo();
        // Names are joined the same way as in BookingMeetingRoomAdapter, with "无" when there are
        // none.
        StringBuilder equipmentNames = new StringBuilder();
        if (CollectionUtils.isNotEmpty(devices)) {
            for (DeviceBean equipment : devices) {
                if (TextUtils.isEmpty(equipment.getEquipmentName())) continue;
                equipmentNames.append(" / ");
                equipmentNames.append(equipment.getEquipmentName());
            }
        }
        StringBuilder deviceSb = equipmentNames.length() > 3 ? equipmentNames.delete(0, 3) : equipmentNames;
        String device = deviceSb.toString();
        tvDevice.setText(TextUtils.isEmpty(device) ? "无" : device);

        // Without a schedule or nodes, mAdapter stays null and submit reports an empty selection.
        if (roomBean.getScheduled() == null) return this;
        if (CollectionUtils.isEmpty(roomBean.getNodes())) return this;

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BookingMeetingRoomTimeAdapter(roomBean.getNodes());
        mAdapter.setOnBookingMeetingRoomTimeAdapterListener(new RoomTimeAdapterListener());
        recyclerView.setAdapter(mAdapter);

        return this;
    }

    /**
     * Keeps the selection one unbroken run. Node numbers are used as 1-based positions in the
     * adapter list, so node n must sit at index n-1 for the fills below to change the right rows.
     */
    private class RoomTimeAdapterListener implements BookingMeetingRoomTimeAdapter.OnBookingMeetingRoomTimeAdapterListener {
        @Override
        public void itemCheckListener(MeetingRoomNodeBean item) {
            List<MeetingRoomNodeBean> list = mAdapter.getData();
            int currentNode = item.getNode();
            // The tapped item's isCheck picks the branch: 1 extends the run, and any other value
            // removes from it.
            int currentIsCheck = item.getIsCheck();

            List<Integer> allCheckNode = new ArrayList<>();
            List<Integer> cacheCheckList = new ArrayList<>();

            // isCacheCheck marks the user's current run, while isCheck is gathered for every node,
            // including ones outside the run.
            for (MeetingRoomNodeBean bean : list) {
                if (bean.getIsCacheCheck() == 1) {
                    cacheCheckList.add(bean.getNode());
                }
                if (bean.getIsCheck() == 1) {
                    allCheckNode.add(bean.getNode());
                }
            }

            // A tap is refused when any isCheck node lies strictly between the run's last node and
            // the tapped one. With run 2,3, node 5 checked and a tap on 7, node 7 is reset and the
            // toast shown.
            if (CollectionUtils.isNotEmpty(allCheckNode) && CollectionUtils.isNotEmpty(cacheCheckList)) {
                int endNum = 0;
                for (int i = 0; i < allCheckNode.size(); i++) {
                    int node = allCheckNode.get(i);
                    endNum = cacheCheckList.get(cacheCheckList.size() - 1);
                    if (node > endNum && node < currentNode) {
                        ToastUtils.show("请选择未被预约的连续时段");
                        item.setIsCheck(0);
                        item.setIsCacheCheck(0);
                        item.setIsCreateBy(0);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            if (currentIsCheck == 1) {
                item.setIsCreateBy(1);
                item.setIsCacheCheck(1);
                // This is the first node picked, so the run is just that node.
                if (CollectionUtils.isEmpty(cacheCheckList)) {  // 001
                    item.setIsCacheCheck(1);
                    item.setIsCreateBy(1);
                } else if (cacheCheckList.size() == 1) {   // 0|00
                    // With one node in the run, the nodes between it and the tap are filled. Run 3
                    // and a tap on 6 set indices 3 to 5, which are nodes 4 to 6. Run 5 and a tap
                    // on 2 set indices 4 down to 2, nodes 5 to 3; node 2 was already set above.
                    int num = cacheCheckList.get(0);
                    int i = currentNode - num;
                    if (i > 0) {
                        for (int j = num; j < currentNode; j++) {
                            list.get(j).setIsCheck(1);
                            list.get(j).setIsCacheCheck(1);
                            list.get(j).setIsCreateBy(1);
                        }
                    } else {  // 00|0
                        for (int j = num - 1; j > currentNode - 1; j--) {
                            list.get(j).setIsCheck(1);
                            list.get(j).setIsCacheCheck(1);
                            list.get(j).setIsCreateBy(1);
                        }
                    }
                } else {  // 10011
                    // With two or more nodes, the run grows toward the tap from the nearer end,
                    // and a tie uses the right end. Run 4,5 and a tap on 2 set nodes 4 down to 2.
                    // Run 3,4 and a tap on 7 set nodes 5 and 6, with 7 set above.
                    int leftCheckNum = Math.abs(currentNode - cacheCheckList.get(0));
                    int rightCheckNum = Math.abs(currentNode - cacheCheckList.get(cacheCheckList.size() - 1));
                    if (leftCheckNum < rightCheckNum) {   // 1|0011
                        int index = cacheCheckList.get(0);
                        for (int k = index - 1; k >= currentNode - 1; k--) {
                            list.get(k).setIsCheck(1);
                            list.get(k).setIsCacheCheck(1);
                            list.get(k).setIsCreateBy(1);
                        }
                    } else {  // 110|01
                        int index = cacheCheckList.get(cacheCheckList.size() - 1);
                        for (int k = index; k < currentNode - 1; k++) {
                            list.get(k).setIsCheck(1);
                            list.get(k).setIsCacheCheck(1);
                            list.get(k).setIsCreateBy(1);
                        }
                    }
                }

            } else {  // 取消

                // Unselecting inside a run of three or more clears from the tapped node to the
                // end, so run 2,3,4,5 and a tap on 3 leaves only 2. An end node, or a run of one
                // or two, clears just the tapped node.
                if (CollectionUtils.isNotEmpty(cacheCheckList) && cacheCheckList.size() > 2) {
                    int firstIndex = cacheCheckList.get(0);
                    int lastIndex = cacheCheckList.get(cacheCheckList.size() - 1);
                    if (firstIndex < currentNode && currentNode < lastIndex) {
                        for (int i = currentNode - 1; i < lastIndex; i++) {
                            list.get(i).setIsCheck(0);
                            list.get(i).setIsCacheCheck(0);
                            list.get(i).setIsCreateBy(0);
                        }
                    } else {
                        item.setIsCacheCheck(0);
                        item.setIsCreateBy(0);
                        item.setIsCheck(0);
                    }
                } else {
                    item.setIsCacheCheck(0);
                    item.setIsCreateBy(0);
                    item.setIsCheck(0);
                }
            }
            // One full refresh redraws every row the fills above may have changed.
            mAdapter.notifyDataSetChanged();
        }
    }
}
