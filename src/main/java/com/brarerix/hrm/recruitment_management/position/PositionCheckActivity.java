/*
 * Shows the details of one recruitment position, and offers either applicant actions such as chat
 * and sending a resume or management actions such as open, close, share, edit and delete,
 * depending on how the screen was launched. getBundle reads the intent extras, initView binds the
 * views, and initData asks the presenter to load the details by id. requestSuccess caches the
 * returned PositionDetailsVO in result and fills the text, the tags, the rich-text description and
 * the map. Most click handlers do nothing until that cache exists. Status changes and deletion go
 * through saveStatus and return in requestSaveSuccess, which either refreshes the bottom bar or
 * closes the screen.
 */
package com.brarerix.hrm.recruitment_management.position;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brarerix.baidusdk.SimpleGeoCoderGetPoiListener;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.PositionDetailsDTO;
import com.brarerix.hrm.model.recruit.PositionDetailsVO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.hrm.model.request.PositionStatusChangeDTO;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.add_recommend.AddRecommendActivity;
import com.brarerix.hrm.recruitment_management.resume_management.SendingResumeActivity;
import com.brarerix.hrm.recruitment_management.resume_management.SharePositionActivity;
import com.brarerix.hrm.widget.FlowLayout;
import com.brarerix.hrm.widget.TagAdapter;
import com.brarerix.hrm.widget.TagFlowLayout;
import com.brarerix.mvp.BaseMVPActivity;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

/**
 * 查看职位详情
 */

public class PositionCheckActivity extends BaseMVPActivity<PositionCheckContract.View, PositionCheckPresenter>
        implements PositionCheckContract.View , View.OnClickListener, SimpleGeoCoderGetPoiListener {


    /**
     * Shown when sourceCode is 0 and hidden when it is 1; mLlBottom is toggled the opposite way.
     */
    private LinearLayout ll_goutong;
    /**
     * Renders the position description as HTML, so plain newlines are converted to <br> before
     * loading.
     */
    private WebView webView;
    private LinearLayout mLlSendResume;
    private TextView textView10;
    private TextView tv_work_years;
    private TextView tv_edu;
    private TextView tv_city;
    private TextView tv_staff_state;
    private TextView tv_time;
    /**
     * Holds one tag per entry of the JSON array in pointsIds; it stays empty when that field is
     * blank or cannot be parsed.
     */
    private TagFlowLayout mFlowLayout;
    private TextView tv_corporate_name;
    private TextView tv_scale;
    /**
     * Its onResume, onPause and onDestroy are driven from the matching activity lifecycle methods
     * further down.
     */
    private MapView mapView;
    // 百度地图实例对象
    private BaiduMap mBaiduMap;
    /**
     * 职位id
     */
    private String positionId;
    private LinearLayout mLlChat;
    private TextView mTvSalary;
    private LinearLayout mLlRecommend;
    private LinearLayout mLlClose;
    private LinearLayout mLlOpen;
    private LinearLayout mLlShare;
    private LinearLayout mLlEdit;
    private LinearLayout mLlDelete;
    private LinearLayout mLlBottom;
    /**
     * Last details loaded by requestSuccess. It is null until a reply with data arrives, and the
     * chat, resume, recommend, open, close and share handlers all check it first.
     */
    private PositionDetailsVO result;
    /**
     * Launch mode read from the "source_code" extra, which defaults to 0. With 0 the applicant bar
     * is shown; with 1 the management bar is shown. Any other value leaves both bars at their
     * layout defaults.
     */
    private int sourceCode;
    /**
     * userName and userHeaderUrl come only from the intent and are passed unchanged to the
     * single-chat screen.
     */
    private String userName;
    private String userHeaderUrl;
    private String[] menuTitles = {"关闭", "分享", "编辑", "删除"};
    private int[] menuIcons = {R.drawable.ic_filter_delete_black, R.drawable.ic_fenxiang, R.drawable.ic_bianji,
            R.drawable.ic_shanchu};

    @Override
    protected String setTopBarTitle() {
        return "查看职务";
    }

    @Override
    public void getBundle() {
        // Any missing extra gives null for the string fields and 0 for sourceCode.
        positionId = getIntent().getStringExtra("id");
        sourceCode = getIntent().getIntExtra("source_code", 0);
        userName = getIntent().getStringExtra("name");
        userHeaderUrl = getIntent().getStringExtra("url");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_position_check_layout;
    }

    @Override
    protected void initView() {
        ll_goutong = findViewById(R.id.ll_goutong);
        webView = findViewById(R.id.webView);
        mLlSendResume = findViewById(R.id.ll_send_resume);
        textView10 = findViewById(R.id.textView10);
        tv_work_years = findViewById(R.id.tv_work_years);
        tv_edu = findViewById(R.id.tv_edu);
        tv_city = findViewById(R.id.tv_city);
        tv_staff_state = findViewById(R.id.tv_staff_state);
        tv_time = findViewById(R.id.tv_time);
        mFlowLayout = findViewById(R.id.fl_position);
        tv_corporate_name = findViewById(R.id.tv_corporate_name);
        tv_scale = findViewById(R.id.tv_scale);
        mapView = findViewById(R.id.mapView);
        mLlChat = findViewById(R.id.ll_chat);
        mTvSalary = findViewById(R.id.tv_salary);
        mLlRecommend = findViewById(R.id.ll_recommend);
        mLlClose = findViewById(R.id.ll_close);
        mLlOpen = findViewById(R.id.ll_open);
        mLlShare = findViewById(R.id.ll_share);
        mLlEdit = findViewById(R.id.ll_edit);
        mLlDelete = findViewById(R.id.ll_delete);
        mLlBottom = findViewById(R.id.ll_bottom);

    }

    @Override
    protected void initData() {
        PositionDetailsDTO positionDetailsDTO = new PositionDetailsDTO();
        positionDetailsDTO.setId(positionId);
        // Loads the details with a progress indicator. The reply arrives in requestSuccess, which
        // fills every view and the map.
        mPresenter.request(true,positionDetailsDTO);
        // 改变地图类型
        mBaiduMap = mapView.getMap();
        // The satellite type lasts only until setMap switches the map to MAP_TYPE_NORMAL once the
        // details arrive.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);

        // Picks which action bar is visible before any data is loaded, so the choice depends only
        // on the launch extra.
        if (sourceCode == 0) {
            ll_goutong.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
        } else if (sourceCode == 1) {
            ll_goutong.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mLlSendResume.setOnClickListener(this::onClick);
        mLlChat.setOnClickListener(this);
        mLlRecommend.setOnClickListener(this);
        mLlClose.setOnClickListener(this);
        mLlOpen.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
        mLlEdit.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Chat needs chargeIds from the loaded details. The peer's name and avatar, however, come
        // from the launching intent and not from result.
        if (v.getId() == mLlChat.getId()) {
            if (result == null || TextUtils.isEmpty(result.getChargeIds())) {
                ToastUtils.show("用户id不存在");
                return;
            }
            BaseUtils.jump2SingleChat(this,result.getChargeIds(),userName,userHeaderUrl);
            // 打开聊天页面
        } else if (v.getId() == R.id.ll_send_resume) {
            if (result != null) {
                // Asks the server about an earlier delivery for this job;
                // getIsDeliveryResumeSuccess decides from the reply whether to open the sending
                // screen.
                mPresenter.isDeliveryResume(result.getId());

            }
        } else if (v.getId() == R.id.ll_recommend) {
            if (result != null) {
                Intent intent = new Intent();
                intent.putExtra("id", result.getId());
                intent.putExtra("name", result.getName());
                // Request code 0 is ignored by onActivityResult, so returning from the recommend
                // screen does not reload anything.
                startActivityForResult(intent, AddRecommendActivity.class, 0);
            }
        } else if (v.getId() == mLlOpen.getId()) {
            // 开启招聘
            if (result != null) {
                PositionStatusChangeDTO dto = new PositionStatusChangeDTO();
                dto.setId(positionId);
                // Status "1" is the value showBottom treats as open, so success hides the open
                // button and shows close and share.
                dto.setStatus("1");
                mPresenter.saveStatus(true, dto);

            }
        } else if (v.getId() == mLlClose.getId()) {
            // 关闭招聘
            DialogUtils.showWarningDialog(getContext(), "确定要关闭该职务吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                @Override
                public void onRightClick() {
                    if (result != null) {
                        PositionStatusChangeDTO dto = new PositionStatusChangeDTO();
                        dto.setId(positionId);
                        // Any status other than "1" makes showBottom present the position as
                        // closed, which brings the open button back.
                        dto.setStatus("2");
                        mPresenter.saveStatus(true, dto);

                    }
                }
            });
        } else if (v.getId() == mLlShare.getId()) {
            if (result == null) {
                return;
            }
            // Copies only the share-related fields into the list-row model that
            // SharePositionActivity.start accepts.
            PositionManagerVO.ListEntity listEntity = new PositionManagerVO.ListEntity();
            listEntity.setJobShare(result.getJobShare());
            listEntity.setJobUrl(result.getJobUrl());
            listEntity.setHeaderUrl(result.getHeaderUrl());
            listEntity.setChargeName(result.getChargeName());
            listEntity.setCompanyName(result.getCompanyName());
            listEntity.setName(result.getName());
            listEntity.setWageScopeName(result.getWageScopeName());
            listEntity.setId(result.getId());
            SharePositionActivity.start(getContext(), listEntity);
        } else if (v.getId() == mLlEdit.getId()) {
            // 编辑
            Intent intent = new Intent(this, PositionOpenActivity.class);
            intent.putExtra("data", result);
            // Request code 1 makes onActivityResult reload the details and pass RESULT_OK on once
            // the editor returns RESULT_OK.
            startActivityForResult(intent, PositionOpenActivity.class, 1);
        } else if (v.getId() == mLlDelete.getId()) {
            // 删除

            DialogUtils.showWarningDialog(getContext(), "确定要删除该职务吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                @Override
                public void onRightClick() {
                    PositionStatusChangeDTO dto = new PositionStatusChangeDTO();
                    dto.setId(positionId);
                    // Deletion uses the same save call with isDeleted "2" and no status.
                    // requestSaveSuccess closes the screen when the reply carries that same
                    // isDeleted value.
                    dto.setIsDeleted("2");

                    mPresenter.saveStatus(true, dto);

                }
            });
        }
    }

    @Override
    public void requestSaveSuccess(PositionDetailsVO result) {
        ToastNewUtils.show("操作成功");
        // Only the status is copied into the cached details; every other field keeps its loaded
        // value.
        if (this.result != null) {
            this.result.setStatus(result.getStatus());
        }
        // Set before either branch, so the launching screen sees RESULT_OK after a deletion and
        // after a status toggle alike.
        setResult(RESULT_OK);
        if (TextUtils.equals(result.getIsDeleted(), "2")) {
            finish();
        } else {
            showBottom(result.getStatus());
        }
    }


    @Override
    public void getIsDeliveryResumeSuccess(Object object) {
        // A null payload is the only case that opens the resume-sending screen; any non-null
        // payload shows the already-delivered toast.
        if (object == null) {
            if (result == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("id", result.getId());
            // The position's companyId is forwarded under the "teamId" key.
            intent.putExtra("teamId", result.getCompanyId());
            startActivity(intent, SendingResumeActivity.class);

        } else {
            ToastUtils.show("已投递简历，请等待反馈！");
        }
    }

    /**
     * Status "1" means open: it hides open and shows close and share. Every other value, null
     * included, shows only open among these three. Edit and delete are never touched here.
     */
    private void showBottom(String status) {
        if (TextUtils.equals("1", status)) {
            mLlOpen.setVisibility(View.GONE);
            mLlClose.setVisibility(View.VISIBLE);
            mLlShare.setVisibility(View.VISIBLE);
        } else {
            mLlOpen.setVisibility(View.VISIBLE);
            mLlClose.setVisibility(View.GONE);
            mLlShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestSuccess(PositionDetailsVO result) {
        if (result == null) {
            return;
        }
        this.result = result;
        showBottom(result.getStatus());
        // Recommending is offered only when the position belongs to the company stored in
        // SharedUtils.
        if (TextUtils.equals(result.getCompanyId(), SharedUtils.getCompanyId())) {
            mLlRecommend.setVisibility(View.VISIBLE);
        } else {
            mLlRecommend.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(result.getNeedNum())) {
            // A name "Java" with needNum "3" becomes "Java(3人)"; when needNum is empty, only the
            // name is shown.
            textView10.setText(result.getName() + "(" + result.getNeedNum() + "人" + ")");

        } else {
            textView10.setText(result.getName());

        }
        // Work years, education and city fall back to the "暂无" placeholder when empty; hire type
        // is set as it is.
        if (TextUtils.isEmpty(result.getWorkExperienceName())) {
            tv_work_years.setText("暂无");
        } else {
            tv_work_years.setText(result.getWorkExperienceName());
        }
        if (TextUtils.isEmpty(result.getEducationName())) {
            tv_edu.setText("暂无");
        } else {
            tv_edu.setText(result.getEducationName());
        }
        if (TextUtils.isEmpty(result.getWorkCityName())) {
            tv_city.setText("暂无");
        } else {
            tv_city.setText(result.getWorkCityName());
        }
        tv_staff_state.setText(result.getHireTypeName());
        String time = result.getCreateAt();
        if (!TextUtils.isEmpty(time)) {
            // Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" timestamp. An empty value is
            // passed to setText unchanged.
            time = DateSelectUtils.format2format(time, "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd");
        }
        tv_time.setText(time);
        if (!TextUtils.isEmpty(result.getWageScopeName())) {
            mTvSalary.setText(result.getWageScopeName());
        } else {
            // Shown when there is no wage scope.
            mTvSalary.setText("面议");
        }
        String description = result.getDescription();
        if (!TextUtils.isEmpty(description)) {
            if (description.contains("\n")) {
                description = description.replace("\n", "<br>");
            }
        }
        BaseUtils.loadRichTextWithImage(getContext(), webView, description);


        tv_corporate_name.setText(result.getCompanyName());

        String pointsIds = result.getPointsIds();
        if (!TextUtils.isEmpty(pointsIds)) {
            try {
                Gson gson = new Gson();
                // The field holds a JSON string array: ["A","B"] yields two tags. An empty array
                // adds no adapter, and malformed JSON is caught below.
                String[] points = gson.fromJson(pointsIds, String[].class);
                if (points != null && points.length > 0) {
                    String[] finalPoints = points;
                    TagAdapter tagAdapter = new TagAdapter<String>(finalPoints) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            TextView textView = (TextView) LayoutInflater.from(PositionCheckActivity.this)
                                    .inflate(R.layout.fl_position_check_tag,
                                            mFlowLayout, false);
                            textView.setText(finalPoints[position]);
                            return textView;
                        }
                    };
                    mFlowLayout.setAdapter(tagAdapter);
                    // A maximum selection count of zero is applied, so the tags only display the
                    // points.
                    mFlowLayout.setMaxSelectCount(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String scale = "";
        if (!TextUtils.isEmpty(result.getCompanyScale())) {
            scale = result.getCompanyScale();
        }
        // Scale "100-499" plus industry "IT" gives "100-499 · IT". With only one of the two, that
        // one is shown alone; with neither, the text is empty.
        if (!TextUtils.isEmpty(result.getCompanyIndustry())) {
            if (TextUtils.isEmpty(scale)) {
                scale += result.getCompanyIndustry();
            } else {
                scale += " · " + result.getCompanyIndustry();
            }

        }
        tv_scale.setText(scale);

        setMap(result);


    }

    private void setMap(PositionDetailsVO result) {
        // Fallback coordinates used when the details carry no longitude or latitude; a non-empty
        // value is parsed with Double.parseDouble.
        double longitude = 121.481;
        double latitude = 31.227;
        if (!TextUtils.isEmpty(result.getLongitude())) {
            longitude = Double.parseDouble(result.getLongitude());
        }
        if (!TextUtils.isEmpty(result.getLatitude())) {
            latitude = Double.parseDouble(result.getLatitude());
        }
        LatLng latlng = new LatLng(latitude, longitude);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Centers the map first and then zooms to level 17, as two separate status updates.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mapStatusUpdate = MapStatusUpdateFactory.zoomTo(17f);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        // Hides the map view's second child only when it is an ImageView or a ZoomControls, then
        // turns off the scale and zoom controls.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        // Only request code 1, the editor, triggers a reload; request code 0, the recommend
        // screen, returns early.
        if (requestCode == 0) {
            return;
        } else if (requestCode == 1) {
            PositionDetailsDTO positionDetailsDTO = new PositionDetailsDTO();
            positionDetailsDTO.setId(positionId);
            mPresenter.request(true, positionDetailsDTO);
            // Forwards the change to this screen's caller, so it can refresh after an edit made
            // from here.
            setResult(RESULT_OK);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView has to receive onResume, onPause and onDestroy together with its
        // activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onGetPoiResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }


}
