/*
 * Shows cloud storage usage for the user's modules. initData triggers one query; the callback
 * scans the returned modules for the one whose code matches CLOUDSTORAGE. It then fills the total
 * and remaining labels and a read-only progress bar from that module's capacity parameter.
 */
package com.brarerix.common.marketnew.modelsetting;

import android.widget.SeekBar;
import android.widget.TextView;

import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Decription: 功能模块参数
 */
public class ModelSettingActivity extends BaseMVPActivity<ModelSettingConstract.View, ModelSettingPresenter> implements ModelSettingConstract.View {
    /**
     * Module code whose 容量 parameter drives every field on this screen.
     */
    public static final String CLOUDSTORAGE = "OA-M4";
    private TextView mTotalSpaceTv;
    private TextView mRemainingSpaceTv;
    private SeekBar mSeekBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_model_setting;
    }

    @Override
    protected void initView() {
        mTotalSpaceTv = findViewById(R.id.tv_total_space);
        mRemainingSpaceTv = findViewById(R.id.tv_left_space);
        mSeekBar = findViewById(R.id.seekbar_progress);
        // Disabled so the bar only displays usage and cannot be dragged.
        mSeekBar.setEnabled(false);
    }

    @Override
    protected void initData() {
        // Called once when the screen is set up, not on resume, so the figures do not refresh
        // while the screen stays open.
        mPresenter.queryUserParameter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void queryUserParameterSuccess(List<ModelSettingBean> settingBean) {
        // A null or empty list returns early and leaves the layout's default texts and progress.
        if (settingBean == null || CollectionUtils.isEmpty(settingBean)) {
            return;
        }
        for (ModelSettingBean bean : settingBean) {
            if(CLOUDSTORAGE.equals(bean.getModuleCode())){
                // Every matching parameter is applied in turn, so if several match, the last one
                // decides what is shown.
                for (ParameterInfoListBean parameterInfoListBean : bean.getParameterInfoList()) {
                    if("容量".equals(parameterInfoListBean.getParameterName())){
                        int parameterTotal = parameterInfoListBean.getParameterTotal();
                        String unit = parameterInfoListBean.getParameterUnit();
                        // Example: total 10 with unit G gives the text 共10G.
                        String total = parameterTotal + unit;
                        mTotalSpaceTv.setText("共" + total);
                        // Shown as a double, so a remaining value of 2.5 with unit G reads 剩余2.5G,
                        // and a whole 3 reads 剩余3.0G.
                        double parameterRemaining = parameterInfoListBean.getParameterRemaining();
                        mRemainingSpaceTv.setText("剩余" +parameterRemaining + unit);

                        double parameterUsed = parameterInfoListBean.getParameterUsed();
                        // parameterUsed is a double, so the division is not integer division: used
                        // 2.5 of total 10 gives 25.0, shown as progress 25. A total of 0 makes the
                        // result infinite or NaN, which the int cast turns into Integer.MAX_VALUE
                        // or 0.
                        double percent = parameterUsed / parameterInfoListBean.getParameterTotal() * 100;
                        mSeekBar.setProgress((int) percent);
                    }
                }
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "功能模块参数";
    }
}
