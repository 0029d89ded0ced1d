/*
 * Shows a shared chat location on a Baidu map and lets the user open it in an installed map app or
 * forward it to a colleague. Launch extras (getBundle) fill the shared point, then initView and
 * initData build the map, and initListener starts a one-shot device location fix whose callback
 * centres the map and drops a marker on the shared point. The "more" popup launches a member
 * picker with request code 1001. The selection comes back as an EventBus event, and
 * getEventBusData sends the location as a private message. The send result is reported by toast
 * and rebroadcast.
 */
package com.brarerix.oa.chat.activity.location;

import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.brarerix.ModuleSelect;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.callBack.OnPopupWindowItemClickListener;
import com.brarerix.base.callBack.OnSendLocationListener;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends BaseMVPActivity<LocationContract.View, LocationPresenter>
    implements View.OnClickListener, LocationContract.View, LocationListener {
  private Intent intent;
  private String locationPath;
  private BaiduMap baiduMap;
  private MapView mapView;
  private ImageView original;
  private TextView poi;
  private ImageView locationHintIcon;
  private TextView address;
  private ImageView back;
  private ImageView more;
  /**
   * Defaults to true when the extra is absent, and decides only whether the share ("more") button
   * is shown.
   */
  private boolean isCanShareMap = true;
  private MarkerOptions markerOptions;
  private ConstraintLayout locationLayout;
  /**
   * Stays null until the first successful fix, so the recentre button does nothing before then.
   */
  private BDLocation bdLocation;
  private String strPoi;
  private String locationAddress;
  /**
   * Coordinates of the shared point, not of the device; they are 0 when the launch intent lacks
   * the extras.
   */
  private double lat;
  private double lng;

  @Override
  protected int getLayoutId() {
    return R.layout.oa_activity_location;
  }

  @Override
  public void getBundle() {
    intent = getIntent();
    if (intent != null) {
      // These extra keys match the ones put on the forwarding intent in onClick, so a forwarded
      // location reopens with the same poi, address, coordinates and image uri.
      isCanShareMap = intent.getBooleanExtra("flag", true);
      strPoi = intent.getStringExtra("poi");
      locationAddress = intent.getStringExtra("address");
      lat = intent.getDoubleExtra("Lat", 0);
      lng = intent.getDoubleExtra("Lng", 0);
      locationPath = intent.getStringExtra("uri");
      Log.d("info", "---lat----" + lat + "----lng---" + lng);
      Log.d("info", "---locationPath----" + locationPath);
    }
  }

  @Override
  protected void initView() {
    getTopbarView().fullScreen();
    // Needed so the member picker's SELECT_PERSON event reaches getEventBusData.
    EventBus.getDefault().register(this);
    mapView = findViewById(R.id.oa_activity_location_mapView);
    original = findViewById(R.id.oa_activity_location_original);
    poi = findViewById(R.id.oa_activity_location_poi);
    locationHintIcon = findViewById(R.id.oa_activity_location_hintIcon);
    address = findViewById(R.id.oa_activity_location_address);
    back = findViewById(R.id.oa_activity_location_back);
    more = findViewById(R.id.oa_activity_location_more);
    locationLayout = findViewById(R.id.oa_activity_location_layout);
  }

  @Override
  protected void initData() {
    if (isCanShareMap) {
      more.setVisibility(View.VISIBLE);
    } else {
      more.setVisibility(View.GONE);
    }
    mapView.showZoomControls(false); // 隐藏放大缩小按钮
    baiduMap = mapView.getMap();
    // The device position uses FOLLOWING mode with a custom icon; the shared point gets its own
    // marker from markerOptions.
    MyLocationConfiguration configuration =
        new MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.FOLLOWING,
            false,
            BitmapDescriptorFactory.fromResource(R.drawable.ic_location_logo));
    baiduMap.setMyLocationConfiguration(configuration);
    baiduMap.setMyLocationEnabled(true);
    // Built once and reused; its position is only set after the first fix, so it is not shown
    // before then.
    markerOptions =
        new MarkerOptions()
            .animateType(MarkerOptions.MarkerAnimateType.jump)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));

    address.setText(locationAddress);
    poi.setText(strPoi);
  }

  @Override
  protected void initListener() {
    // Unregistered again after the first successful fix, and in onDestroy in case no fix ever
    // arrives.
    BDLocationManager.getInstance().registerLocationListener(this);
    original.setOnClickListener(this);
    locationHintIcon.setOnClickListener(this);
    back.setOnClickListener(this);
    more.setOnClickListener(this);
  }

  /**
   * @Desc百度地图定位的回调
   */
  @Override
  public void onLocation(String errorMsg, BDLocation location) {
    // An empty error message means success, so only then is location used.
    if (TextUtils.isEmpty(errorMsg)) {
      bdLocation = location;
      MyLocationData locationData =
          new MyLocationData.Builder()
              .direction(location.getDirection())
              .latitude(location.getLatitude())
              .longitude(location.getLongitude())
              .build();
      baiduMap.setMyLocationData(locationData);
      LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
      MapStatus.Builder builder = new MapStatus.Builder();
      // Zoom 18 is applied here; the later newLatLng update only moves the centre.
      builder.target(latLng).zoom(18.0f); // 直接缩放到18层
      baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
      // Unregistering makes this a one-shot fix, so the map is not pulled back to the device on
      // later updates.
      BDLocationManager.getInstance().unregisterLocationListener(this);

      LatLng locationLatLng = new LatLng(lat, lng);
      // Clearing first keeps a single shared-point marker on the map.
      baiduMap.clear();
      markerOptions.position(locationLatLng);
      baiduMap.addOverlay(markerOptions);
      // Issued after the device animation, so the camera ends on the shared point rather than on
      // the user.
      baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(locationLatLng));
    } else {
      // On error the listener stays registered, so a later successful callback can still place the
      // marker.
      ToastUtils.show(errorMsg);
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == original.getId()) {
      // 定位结果尚未返回时不移动地图
      if (bdLocation == null) {
        return;
      }
      LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
      baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    } else if (id == locationHintIcon.getId()) {
      // Empty when none of the three checked map apps is installed, which leads to the install
      // hint below.
      List<String> list = mPresenter.getMapList();
      if (list != null && list.size() > 0) {
        mPresenter.checkMore(
            1,
            list,
            locationLayout,
            (item, position) -> {
              // Dispatches on the item text; any other text does nothing.
              switch (item) {
                case "百度地图":
                  BaseUtils.goToBaiduMap(getContext(), lat, lng, locationAddress);
                  break;
                case "腾讯地图":
                  BaseUtils.goToTencentMap(getContext(), lat, lng, locationAddress);
                  break;
                case "高德地图":
                  BaseUtils.goToGaodeMap(getContext(), lat, lng, locationAddress);
                  break;
                default:
                  break;
              }
            });
      } else {
        ToastUtils.show(BaseUtils.getResString(R.string.oa_install_map));
      }
    } else if (id == back.getId()) {
      finish();
    } else if (id == more.getId()) {
      List<String> checkList = mPresenter.getCheckMoreList();
      // The list holds a single share entry, so any item click starts the member picker.
      mPresenter.checkMore(
          1,
          checkList,
          locationLayout,
          new OnPopupWindowItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
              // A launch failure, such as the picker activity not resolving, is only logged.
              try {
                Intent intent =
                    new Intent(
                        LocationActivity.this,
                        ModuleSelect.selectSingleOrganizationActivity());
                intent.putExtra("title", "选择成员");
                intent.putExtra("page_mode", 2);
                intent.putExtra("is_location", true);
                intent.putExtra("poi", strPoi);
                intent.putExtra("address", locationAddress);
                intent.putExtra("Lat", lat);
                intent.putExtra("Lng", lng);
                // getEventBusData ignores selection events whose request code is not this 1001.
                intent.putExtra("request_code", 1001);
                Log.d("info", "---locationPath----" + locationPath);
                // Carries the map snapshot uri so the recipient's message can include the image.
                intent.putExtra("uri", locationPath);
                LocationActivity.this.startActivity(intent);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
    }
  }

  @Override
  protected String setTopBarTitle() {
    return null;
  }

  @Override
  public void getEventBusData(EventBusMode mode) {
    // Other event types and other request codes are ignored, so selections made for other screens
    // do not send a location.
    if (mode.getEventBusType() != EventBusType.SELECT_PERSON) {
      return;
    }
    if (mode.getRequestCode() != 1001) {
      return;
    }
    List<QueryTeamOrgEmpTreeResult> persons = (List<QueryTeamOrgEmpTreeResult>) mode.getMode();
    if (CollectionUtils.isEmpty(persons)) {
      return;
    }
    // Only the first selected member receives the message, and nothing is sent if the list is
    // empty or that member has no id.
    QueryTeamOrgEmpTreeResult person = persons.get(0);
    if (person.getUserId() == null) {
      return;
    }
    Uri imageUri = Uri.parse(locationPath);
    CustomContent content =
        getCustomContent(
            String.valueOf(person.getUserId()),
            person.getUserName(),
            person.getUserHeadUrl());
    // Preview text shown for the message.
    content.setNoticeContent("[位置]");
    content.setLocationAddress(locationAddress);
    // Sent as a private conversation whose target id is the chosen member's user id.
    BaseUtils.sendLocation(
        content,
        String.valueOf(person.getUserId()),
        Conversation.ConversationType.PRIVATE,
        lat,
        lng,
        strPoi,
        imageUri,
        new OnSendLocationListener() {
          @Override
          public void onSuccess(Message message) {
            // A success callback still goes through changeMessage, which checks the message's sent
            // status.
            changeMessage(message);
          }

          @Override
          public void onFailure(Message message, String msg) {
            ToastUtils.show("转发失败");
          }
        });
  }

  /**
   * The "Two" fields describe the current user, and the plain fields the recipient passed in.
   */
  private CustomContent getCustomContent(String userId, String userName, String userHeadUrl) {
    CustomContent customContent = new CustomContent();
    customContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
    customContent.setNoticeTitleTwo(SharedUtils.getUserName());
    customContent.setSenderIdTwo(SharedUtils.getUserId());
    customContent.setCompanyLogoUrl(userHeadUrl);
    customContent.setNoticeTitle(userName);
    customContent.setSenderId(userId);
    customContent.setRightMouseEvent("false"); // 是否开启右键菜单
    // Notice type 11 is a fixed value set for every forwarded location.
    customContent.setNoticeType(11);
    return customContent;
  }

  private void changeMessage(Message message) {
    // Compared by numeric value of the sent status; a FAILED status yields the failure toast even
    // on the success path.
    if (Message.SentStatus.FAILED.getValue() == message.getSentStatus().getValue()) {
      ToastUtils.show("转发失败");
    } else {
      ToastUtils.show("转发成功");
      // Only sent messages are rebroadcast, as a SEND_MESSAGE event with flag true, for other
      // EventBus subscribers.
      EventBusMode<Message> mode = new EventBusMode<>(EventBusType.SEND_MESSAGE);
      mode.setFlag(true);
      mode.setMode(message);
      EventBus.getDefault().post(mode);
    }
  }

  @Override
  protected void onDestroy() {
    // Location display is turned off before the map view is destroyed.
    baiduMap.setMyLocationEnabled(false);
    mapView.onDestroy();
    super.onDestroy();
    BDLocationManager.getInstance().unregisterLocationListener(this);
  }
}
