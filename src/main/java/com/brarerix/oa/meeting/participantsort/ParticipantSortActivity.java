/*
 * Lets the user order the members who fill a meeting's video or audio slots, choose the speaker,
 * and add or remove members, then returns the ordered list. selectList is the working list: the
 * drag-enabled adapter is built on it, the title counts it, and confirm returns it under "list".
 * allList holds every candidate with a select status this screen keeps in step with selectList,
 * and is passed to ParticipantListActivity when adding. Reaching the limit of 8 video or 20 audio
 * slots hides the add row.
 */
package com.brarerix.oa.meeting.participantsort;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.participantlist.ParticipantListActivity;
import com.brarerix.oa.model.result.meeting.ParticipantResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ParticipantSortActivity extends BaseMVPActivity<ParticipantSortContract.View, ParticipantSortPresenter>
        implements ParticipantSortContract.View, OnItemDragListener, View.OnClickListener {
    private ConstraintLayout addMemberLayout; //添加成员
    private RecyclerView recyclerView;   //成员列表
    private TextView participantTitle;  //参会顺序
    private TextView addMemberTitle;    //参会成员
    private ParticipantSortAdapter participantSortAdapter;
    private String title;
    /**
     * The adapter is constructed on this very list, and confirm returns it.
     */
    private ArrayList<ParticipantResult> selectList = new ArrayList<>();
    /**
     * Status 2 is written here for members present in selectList, and 0 for a member just removed.
     */
    private ArrayList<ParticipantResult> allList = new ArrayList<>();
    /**
     * True means video slots (limit 8), false audio (limit 20); defaults to true when the extra is
     * missing.
     */
    private boolean isVideo;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // If an extra is absent, the field becomes null instead of the empty list it started
            // with.
            allList = intent.getParcelableArrayListExtra("all_list");
            selectList = intent.getParcelableArrayListExtra("list");
            isVideo = intent.getBooleanExtra("flag", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_participant_sort;    //参会人员排序
    }

    @Override
    protected void initView() {
        getTopbarView().rightText(getString(R.string.oa_confirm), view -> {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", selectList);
            setResult(RESULT_OK, intent);
            finish();
        });
        recyclerView = findViewById(R.id.oa_activity_participant_sort_recyclerView);
        participantTitle = findViewById(R.id.oa_activity_participant_sort_participantTitle);
        addMemberLayout = findViewById(R.id.oa_activity_participant_sort_addMemberLayout);
        addMemberTitle = findViewById(R.id.oa_activity_participant_sort_addMember);
        if (isVideo) {
            participantTitle.setText("视频位顺序");
            addMemberTitle.setText("视频位人员");
        } else {
            participantTitle.setText("音频位顺序");
            addMemberTitle.setText("音频位人员");
        }
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // Must run after the views are found, since it may hide addMemberLayout, and before the
        // adapter is built, so a self entry added to an empty list is shown.
        setCurrentUserInfo();

        participantSortAdapter = new ParticipantSortAdapter(R.layout.item_participant_sort, selectList);
        recyclerView.setAdapter(participantSortAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(participantSortAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // 开启拖拽
        participantSortAdapter.enableDragItem(itemTouchHelper);
        participantSortAdapter.setOnItemDragListener(this);
    }

    /**
     * An empty selection is seeded with the current user as sole member and speaker. Otherwise the
     * add row is hidden if the limit is already reached, and matching allList entries get status
     * 2. Long.parseLong on the stored ids throws NumberFormatException if they are not numeric.
     */
    private void setCurrentUserInfo() {
        if (CollectionUtils.isEmpty(selectList)) {
            ParticipantResult participantResult = new ParticipantResult();
            participantResult.setUserName(SharedUtils.getUserName());
            participantResult.setUserId(Long.parseLong(SharedUtils.getUserId()));
            participantResult.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
            participantResult.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            participantResult.setSelectStatus(1);
            participantResult.setSpeaker(true);
            participantResult.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
            if (CollectionUtils.isEmpty(selectList)) {
                selectList.add(participantResult);
            }
        } else {
            // Example: 8 video or 20 audio members leave no free slot, so adding is hidden from
            // the start.
            if((isVideo && selectList.size() == 8) || (!isVideo && selectList.size() == 20)){
                addMemberLayout.setVisibility(View.GONE);
            }
            for (ParticipantResult select : selectList) {
                for (ParticipantResult all : allList) {
                    if (select.getUserId().equals(all.getUserId())) {
                        all.setSelectStatus(2);
                        break;
                    }
                }
            }
        }
        setTitle();
    }

    @Override
    protected void initListener() {
        addMemberLayout.setOnClickListener(this);
        participantSortAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // This is the adapter's data, so after remove it no longer holds the deleted member
            // when a new speaker is sought.
            List<ParticipantResult> list = participantSortAdapter.getData();
            ParticipantResult nowParticipantResult = participantSortAdapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.item_participant_sort_del) {    //删除按钮
                participantSortAdapter.remove(position);    //删除布局
                // Keeps a speaker after deletion by giving the role to the current user, whose row
                // has no delete button.
                if (nowParticipantResult.isSpeaker()) {   //删除主讲人后默认为当前用户
                    for (ParticipantResult participantResult : list) {
                        if (participantResult.getUserId().equals(Long.parseLong(SharedUtils.getUserId()))) {
                            participantResult.setSpeaker(true);
                            break;
                        }
                    }
                    participantSortAdapter.notifyDataSetChanged();
                }
                setTitle();
                // Clears the selected mark on the matching candidate by setting status 0.
                for (ParticipantResult allResult : allList) {   //标记select
                    if (allResult.getUserId().equals(nowParticipantResult.getUserId())) {
                        allResult.setSelectStatus(0);
                    }
                }
                // One member fewer puts the list below its limit, so the add row returns.
                if(addMemberLayout.getVisibility() != View.VISIBLE) {
                    addMemberLayout.setVisibility(View.VISIBLE);
                }
            } else if (viewId == R.id.item_participant_sort_speakerIcon) {//是否为主讲人
                // Clears the first speaker found before marking the tapped member, keeping at most
                // one speaker; tapping the current speaker clears and re-sets the same row.
                for (ParticipantResult participantResult : list) {
                    if (participantResult.isSpeaker()) {
                        participantResult.setSpeaker(false);
                        break;
                    }
                }
                nowParticipantResult.setSpeaker(true);
                participantSortAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.item_participant_sort_userLogo) {   //点击头像，跳转到个人中心
                BaseUtils.jump2SingleChatUserInfoActivity(this, nowParticipantResult.getUserId() + "");
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    /**
     * Row numbers come from adapter positions, so all rows are rebound after a drag; dragging row
     * 3 to the top makes it "1." and shifts the others down.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        participantSortAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the member picker with all candidates, the current count under "num" and the video
     * flag, using request code 1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == addMemberLayout.getId()) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("all_list", allList);
            intent.putExtra("num", selectList.size());
            intent.putExtra("flag", isVideo);
            startActivityForResult(intent, ParticipantListActivity.class, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's OK result is handled. The returned allList replaces the local one, and
        // entries marked 1 become 2, the status used for members already in the list.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            ArrayList<ParticipantResult> participantResults = data.getParcelableArrayListExtra("list");
            allList = data.getParcelableArrayListExtra("all_list");
            for (ParticipantResult allResult : allList) {   //标记select
                if (allResult.getSelectStatus() == 1) {
                    allResult.setSelectStatus(2);
                }
            }
            participantSortAdapter.addData(participantResults);
            setTitle();
            // Re-checks the limit after adding: 5 video members plus 3 picked make 8, which hides
            // the add row.
            if (isVideo && selectList.size() == 8) {
                addMemberLayout.setVisibility(View.GONE);
            } else if (!isVideo && selectList.size() == 20) {
                addMemberLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the slot kind and the current size of selectList, so it is called after every add or
     * remove.
     */
    private void setTitle() {
        if (isVideo) {
            title = getString(R.string.participant_sort_title, "视频", selectList.size());
        } else {
            title = getString(R.string.participant_sort_title, "音频", selectList.size());
        }
        getTopbarView().title(title);
    }

    /**
     * No fixed top bar title; setTitle sets it with the live count.
     */
    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
