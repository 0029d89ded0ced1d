/*
 * Shows one node's details. newInstance stores the id in the arguments, initData reads it back and
 * asks PointDetailPresenter to load it, and the presenter later calls setPointDetail with the
 * result. setPointDetail writes into the TextView fields that initView looks up, so those must be
 * bound before a result arrives.
 */
package com.brarerix.common.plan.point_detail.point_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.mvp.BaseMVPFragment;

/**
 * 要点详情
 */
public class PointDetailFragment extends BaseMVPFragment<PointDetailContract.View, PointDetailPresenter> implements PointDetailContract.View {
    private TextView mTvPointType;//要点类型
    private TextView mTvKrName;//要点名称
    private TextView mTvStartTime;//初始时间
    private TextView mTvEndTime;//目标时间
    private TextView mTvResponsible;//责任人
    private TextView mTvCreateTime;//创建时间
    private TextView mTvDescribe;//描述
    private TextView mTvProportion;//占比
    /**
     * Id read from the arguments in initData and passed to the presenter as the node id.
     */
    private String pointId;
    public static PointDetailFragment newInstance(String pointId){
        Bundle bundle = new Bundle();
        PointDetailFragment fragment = new PointDetailFragment();
        // The key "point_id" must match the one read back in initData.
        bundle.putString("point_id",pointId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_point_detail;
    }

    @Override
    protected void initView(View view) {
        mTvPointType = view.findViewById(R.id.tv_point_type);
        mTvKrName = view.findViewById(R.id.tv_kr_name);
        mTvStartTime = view.findViewById(R.id.tv_start_time);
        mTvEndTime = view.findViewById(R.id.tv_end_time);
        mTvResponsible = view.findViewById(R.id.tv_responsible);
        mTvCreateTime = view.findViewById(R.id.tv_create_time);
        mTvDescribe = view.findViewById(R.id.tv_describe);
        mTvProportion = view.findViewById(R.id.tv_point_proportion);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pointId = getArguments().getString("point_id");
        // The result comes back later, through setPointDetail.
        mPresenter.queryPointDetail(pointId);
    }

    @Override
    public void setPointDetail(PointDetailResult pointDetail) {
        // A null result, such as a response with no data, leaves every field as it was.
        if (pointDetail == null) {
            return;
        }
        CommonUtils.setText(mTvPointType, pointDetail.getNodeTypeName());
        CommonUtils.setText(mTvKrName, pointDetail.getNodeName());
        // An empty or missing time is skipped, so that view keeps whatever it already showed. A
        // value stored as yyyy-MM-dd HH:mm is shown as the date only, with slashes, and the hour
        // and minute are dropped.
        if (!TextUtils.isEmpty(pointDetail.getStartTime())) {
            String originalTime = pointDetail.getStartTime();
            String originalFormat = "yyyy-MM-dd HH:mm";
            String format  ="yyyy/MM/dd";
            String startTime = DateSelectUtils.format2format(originalTime, originalFormat, format);
            CommonUtils.setText(mTvStartTime, startTime);
        }
        if (!TextUtils.isEmpty(pointDetail.getEndTime())) {
            String originalTime = pointDetail.getEndTime();
            String originalFormat = "yyyy-MM-dd HH:mm";
            String format  ="yyyy/MM/dd";
            String endTime = DateSelectUtils.format2format(originalTime, originalFormat, format);
            CommonUtils.setText(mTvEndTime, endTime);
        }
        CommonUtils.setText(mTvResponsible, pointDetail.getNodeFunctionaryName());
        // Creation time keeps the hour and minute and only changes the date's dashes to slashes.
        if (!TextUtils.isEmpty(pointDetail.getCreateTime())) {
            String originalTime = pointDetail.getCreateTime();
            String originalFormat = "yyyy-MM-dd HH:mm";
            String format  ="yyyy/MM/dd HH:mm";
            String createTime = DateSelectUtils.format2format(originalTime, originalFormat, format);
            CommonUtils.setText(mTvCreateTime, createTime);
        }
        CommonUtils.setText(mTvDescribe, pointDetail.getNodeDescribe());
        CommonUtils.setText(mTvProportion, pointDetail.getNodeProportionName());
    }

    @Override
    protected void initListener() {

    }
}
