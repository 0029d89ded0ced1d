/*
 * Presenter for the location screen: builds option popups anchored to a given view and supplies
 * their item lists, the installed map apps and a single share entry, each built fresh per call.
 */
package com.brarerix.oa.chat.activity.location;

import com.brarerix.base.callBack.OnPopupWindowItemClickListener;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;

import java.util.ArrayList;
import java.util.List;

public class LocationPresenter extends BasePresenterImpl<LocationContract.View>
    implements LocationContract.Presenter {
  @Override
  public void checkMore(
      int mode,
      List<String> itemList,
      android.view.View anchor,
      OnPopupWindowItemClickListener listener) {
    FollowIosPopupWindow popupWindow =
        new FollowIosPopupWindow(mView.getContext(), anchor);
    // Modes 1 and 2 both load the items; any other mode leaves the popup without data.
    if (mode == 1) {
      popupWindow.setData(itemList);
    } else if (mode == 2) {
      popupWindow.setData(itemList);
    }
    // The listener receives each clicked item's text and position.
    popupWindow.setOnItemClickListener(listener);
  }

  /**
   * Checks package names in a fixed order, Tencent, Gaode, then Baidu, so the popup lists
   * installed apps in that order and is empty if none is installed.
   */
  public List<String> getMapList() {
    List<String> list = new ArrayList<>();
    boolean tencent =
        BaseUtils.isInstalled(mView.getContext(), "com.tencent.map");
    if (tencent) list.add(BaseUtils.getResString(R.string.tencent_map_name));
    boolean gaode =
        BaseUtils.isInstalled(mView.getContext(), "com.autonavi.minimap");
    if (gaode) list.add(BaseUtils.getResString(R.string.gaode_map_name));
    boolean baidu = BaseUtils.isInstalled(mView.getContext(), "com.baidu.BaiduMap");
    if (baidu) list.add(BaseUtils.getResString(R.string.baidu_map_name));

    return list;
  }

  public List<String> getCheckMoreList() {
    List<String> list = new ArrayList<>();
    list.add(BaseUtils.getResString(R.string.oa_share_location));
    return list;
  }
}
