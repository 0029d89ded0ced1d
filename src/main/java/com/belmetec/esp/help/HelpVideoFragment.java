/*
 * Shows two lists of help videos, one for government and one for enterprise, each with its own
 * HelpVideoAdapter. It also has a row that dials a phone number once the runtime call permission
 * is granted. Data arrives either from the host activity through setData or from this fragment's
 * presenter through requestListSuccess; both paths replace a list only when the new one is
 * non-empty. Playback stops when a playing row scrolls out of view, unless the player is
 * fullscreen, and again when the view is destroyed.
 */
package com.belmetec.esp.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.belmetec.esp.R;
import com.belmetec.esp.model.request.HelpVideoListDTO;
import com.belmetec.esp.model.result.HelpVideoListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickLinearLayout;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class HelpVideoFragment extends BaseMVPFragment<HelpVideoContract.View, HelpVideoPresenter> implements HelpVideoContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * Starts empty and is given to both adapters, so each list shows its empty view until real
     * data replaces it.
     */
    private List<HelpVideoListVO.VideoBean.VideoItemBean> mList = new ArrayList<>();
    private RecyclerView mRvListGov;
    private RecyclerView mRvListCom;
    private NoDoubleClickLinearLayout mLlPhone;
    private HelpVideoAdapter mGovAdapter;
    private HelpVideoAdapter mComAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_help_video;
    }

    @Override
    protected void initView(android.view.View view) {
        mRvListGov = view.findViewById(R.id.rv_list_gov);
        mRvListCom = view.findViewById(R.id.rv_list_com);
        mLlPhone = view.findViewById(R.id.ll_phone);
    }

    /**
     * The adapters are created here. setData and requestListSuccess dereference them, so both must
     * only run after initData.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mGovAdapter = new HelpVideoAdapter();
        // Each adapter gets its own empty view, which shows while its list has no items.
        mGovAdapter.setEmptyView(BaseUtils.getEmptyView(_mActivity, true));
        mRvListGov.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvListGov.setAdapter(mGovAdapter);
        mGovAdapter.setNewData(mList);

        mComAdapter = new HelpVideoAdapter();
        mComAdapter.setEmptyView(BaseUtils.getEmptyView(_mActivity, true));
        mRvListCom.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvListCom.setAdapter(mComAdapter);
        mComAdapter.setNewData(mList);

    }

    @Override
    protected void initListener() {
        mLlPhone.setOnClickListener(v -> toCellPhone());
        mGovAdapter.setOnItemClickListener(this);
        mComAdapter.setOnItemClickListener(this);
        // When a row leaves the window, this checks whether the row's player holds the URL now
        // playing. If so, and the current player is not fullscreen, every video is released, so
        // sound does not continue from a row that is off-screen.
        mRvListGov.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(android.view.View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(android.view.View view) {
                Jzvd jzvd = view.findViewById(R.id.detail_player);
                // jzDataSource is null for a row whose player was never set up, which is the
                // empty-path case in the adapter, so that row is skipped.
                if (jzvd != null && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    // 2: fullscreen mode, keep playing
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Same release rule for the enterprise list, which scrolls independently of the government
        // one.
        mRvListCom.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(android.view.View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(android.view.View view) {
                Jzvd jzvd = view.findViewById(R.id.detail_player);
                if (jzvd != null && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    // 2: fullscreen mode, keep playing
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    private void toCellPhone() {
        // Asks for the CALL_PHONE runtime permission. The fixed number is dialled only on a grant
        // with a non-empty permission list; an empty grant or a denial shows the same toast.
        AndPermission.with(_mActivity)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted((List<String> data) -> {
                    if (data.size() > 0) {
                        String phone = "4000000000";
                        AppUtils.callPhone(_mActivity, phone);
                    } else {
                        ToastUtils.show("拨号权限被拒绝");
                    }
                })
                .onDenied((List<String> data) -> ToastUtils.show("拨号权限被拒绝"))
                .start();
    }

    /**
     * Sends a DTO with no fields set through the presenter; the reply arrives at
     * requestListSuccess.
     */
    private void requestList() {
        HelpVideoListDTO dto = new HelpVideoListDTO();
        mPresenter.requestList(dto);
    }

    /**
     * Called by the host activity. A null argument is ignored, and each list is replaced only if
     * its new data is non-empty. For example, two government items and an empty enterprise list
     * update only the government list, and the enterprise list keeps its previous content.
     */
    public void setData(HelpVideoListVO.VideoBean videos) {
        if (videos == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(videos.getGovernmentManualList())) {
            mGovAdapter.setNewData(videos.getGovernmentManualList());
        }
        if (CollectionUtils.isNotEmpty(videos.getEnterpriseManualList())) {
            mComAdapter.setNewData(videos.getEnterpriseManualList());
        }
    }

    /**
     * Applies the same rule as setData after unwrapping vo, returning early when vo or its videos
     * part is null.
     */
    @Override
    public void requestListSuccess(HelpVideoListVO vo) {
        if (vo==null){
            return;
        }
        if (vo.getVideos()==null){
            return;
        }

        if (CollectionUtils.isNotEmpty(vo.getVideos().getGovernmentManualList())) {
            mGovAdapter.setNewData(vo.getVideos().getGovernmentManualList());
        }
        if (CollectionUtils.isNotEmpty(vo.getVideos().getEnterpriseManualList())) {
            mComAdapter.setNewData(vo.getVideos().getEnterpriseManualList());
        }
    }

    @Override
    public void requestListFailure() {

    }

    /**
     * Tells the two lists apart by comparing adapter references, since both use the same adapter
     * class.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        if (adapter == mGovAdapter) {
        }
        if (adapter == mComAdapter) {
        }
    }
    /**
     * Releases every video player so that none keeps playing after this fragment's view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Jzvd.releaseAllVideos();
    }
}
