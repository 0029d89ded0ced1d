/*
 * Version-update dialog built from a QueryVersionVo. The constructor inflates the views, fills the
 * version label and change-log list, and sets force-update mode; clicks then go to an
 * OnUpdateClickListener. The caller drives the download. After onUpdate, the button row gives way
 * to a progress row. The caller feeds updateProgress with percentages and calls startInstall when
 * ready, which brings the button row back showing only the install button. A fade image is shown
 * while change-log rows lie below the last visible one.
 */
package com.brarerix.esp.ui.home;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.model.result.QueryVersionVo;
import com.brarerix.common.model.result.UpdateVersionsListDTO;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener{

    private BaseMVPActivity mContext;
    private RecyclerView mDetailRecycler;
    private ImageView mShadowImg;
    private ImageView mCloseIv;
    private TextView mVersionTv;
    private LinearLayout mLlProgress;
    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private LinearLayout mLlButton;
    private NoDoubleClickTextView mCloseTv;
    private NoDoubleClickTextView mUpdateTv;
    private NoDoubleClickTextView mTvInstall;



    /**
     * Must be non-null, since onClick calls it without a check.
     */
    private OnUpdateClickListener mListener;
    private boolean isForceUpdate = false;
    private QueryVersionVo queryVersionVo;

    public UpdateDialog(BaseMVPActivity context, QueryVersionVo versionVo, OnUpdateClickListener listener){
        super(context,R.style.UpcomingDialog);
        mContext = context;
        queryVersionVo=versionVo;
        mListener = listener;
        // initView must run first, because initData and initListener use the views it looks up.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        View dialogView= LayoutInflater.from(mContext).inflate(R.layout.app_dialog_update,null);
        setContentView(dialogView);
        mCloseIv = dialogView.findViewById(R.id.iv_update_cloase);
        mVersionTv = dialogView.findViewById(R.id.tv_version_mention);
        mShadowImg = dialogView.findViewById(R.id.ig_shadow_text);
        mDetailRecycler = dialogView.findViewById(R.id.rl_detail);
        mLlProgress = dialogView.findViewById(R.id.ll_progress);
        mProgressBar = dialogView.findViewById(R.id.progress_bar);
        mTvProgress = dialogView.findViewById(R.id.tv_progress);
        mLlButton = dialogView.findViewById(R.id.ll_button);
        mCloseTv = dialogView.findViewById(R.id.tv_close);
        mUpdateTv = dialogView.findViewById(R.id.tv_update);
        mTvInstall = dialogView.findViewById(R.id.tv_install);
    }

    private void initData() {
        initRecycler();
        String forceUpdate = queryVersionVo.getState();
        // State "1" means optional and "2" means forced. Any other value, including null, skips
        // setForceUpdate, so both close controls keep their layout visibility and the dialog keeps
        // the default cancelable behaviour.
        if(TextUtils.equals(forceUpdate,"1")){
            setForceUpdate(false);
        }else if(TextUtils.equals(forceUpdate,"2")){
            setForceUpdate(true);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("版本");
        // For example, pushVersion 2.3.0 gives 版本2.3.0, while null or empty gives 版本--.
        if (TextUtils.isEmpty(queryVersionVo.getPushVersion())){
            sb.append("--");
        }else {
            sb.append(queryVersionVo.getPushVersion());
        }
        mVersionTv.setText(sb.toString());
    }

    private void initListener() {
        mCloseTv.setOnClickListener(this);
        mUpdateTv.setOnClickListener(this);
        mTvInstall.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
    }

    private void initRecycler() {
        //初始化RecyclerView
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDetailRecycler.setLayoutManager(layoutManager);
        List<String> list=new ArrayList<>();
        List<UpdateVersionsListDTO> sysVersionContentDTOS = queryVersionVo.getSysVersionContentDTOS();
        // Each entry becomes serial, dot, content: serial 1 with content Fix gives 1.Fix. A blank
        // serial drops the prefix and blank content shows --. A null or empty list leaves the
        // adapter with no rows.
        if (CollectionUtils.isNotEmpty(sysVersionContentDTOS))
            for (UpdateVersionsListDTO dto : sysVersionContentDTOS) {
                StringBuilder sb = new StringBuilder();
                if (TextUtils.isEmpty(dto.getSerialNumber())) {
                    sb.append("");
                } else {
                    sb.append(dto.getSerialNumber()).append(".");
                }
                if (TextUtils.isEmpty(dto.getContent())) {
                    sb.append("--");
                } else {
                    sb.append(dto.getContent());
                }
                list.add(sb.toString());
            }
        UpdateDialogAdapter adapter=new UpdateDialogAdapter(list);
        mDetailRecycler.setAdapter(adapter);
        // The listener stays registered, so the fade is rechecked after every layout pass, not
        // just the first.
        mDetailRecycler.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            mShadowImg.setVisibility(isShowFade()? View.VISIBLE :View.GONE);
        });
    }

    /**
     * 判断是否显示渐变
     */
    private boolean isShowFade(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDetailRecycler.getLayoutManager();
        RecyclerView.Adapter adapter = mDetailRecycler.getAdapter();
        if (layoutManager!=null&&adapter!=null)
            return layoutManager.findLastVisibleItemPosition()<adapter.getItemCount()-1;
        return false;
    }

    /**
     * Forced mode hides the corner close icon and shows the close-app button, and optional mode
     * does the reverse. Both branches block back-press and outside-touch cancel, so the user
     * leaves only through the dialog's own controls.
     */
    private  void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
        if (isForceUpdate){
            mCloseIv.setVisibility(View.GONE);
            mCloseTv.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }else {
            mCloseIv.setVisibility(View.VISIBLE);
            mCloseTv.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCloseTv.getId()){
            mListener.onCloseApp();
        }else if (v.getId()== mUpdateTv.getId()){
            // The close icon appears even in forced mode once an update starts. onUpdate fires
            // only while the progress row is hidden, and showing it right after makes repeated
            // taps do nothing.
            mCloseIv.setVisibility(View.VISIBLE);
            if (mLlProgress.getVisibility() == View.GONE){
                mListener.onUpdate();
                mLlProgress.setVisibility(View.VISIBLE);
                mLlButton.setVisibility(View.GONE);
            }
        }else if (v.getId() == mCloseIv.getId()){
            if (isShowing()){
                dismiss();
            }
        }else if (v.getId() == mTvInstall.getId()){
            mListener.onInstall();
        }

    }

    public interface OnUpdateClickListener{

        public void onCloseApp();

        public void onUpdate();

        public void onInstall();
    }

    /**
     * The value is shown as given with a percent sign: 42 sets the bar to 42 and the text to 42%.
     * The bar's range comes from the layout.
     */
    public void updateProgress(int progress){
        mProgressBar.setProgress(progress);
        mTvProgress.setText(progress+"%");
    }

    /**
     * Brings back the button row hidden by the update tap, with close and update hidden so only
     * install remains. The progress row is left as it is.
     */
    public void startInstall(){
        mLlButton.setVisibility(View.VISIBLE);
        mCloseTv.setVisibility(View.GONE);
        mUpdateTv.setVisibility(View.GONE);
        mTvInstall.setVisibility(View.VISIBLE);
    }
}
