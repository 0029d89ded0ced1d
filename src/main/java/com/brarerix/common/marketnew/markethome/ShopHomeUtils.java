/*
 * Derives the three-state value of a module's parent checkbox from the on flags of its child items
 * and stores it on the module. The list overload does this for each module in order. The values 0,
 * 1 and 2 are the constants below, and the module adapter draws one background for each.
 */
package com.brarerix.common.marketnew.markethome;

import android.util.Log;

import com.brarerix.common.marketnew.markethome.bean.ShopItemBean;
import com.brarerix.common.marketnew.markethome.bean.ShopModuleBean;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 描述: 公共功能方法/工具类
 */
public class ShopHomeUtils {
    private static final String TAG = "ShopHomeUtils";
    /**
     * checkbox-未全选
     */
    public static final int ALL_UN_CHECK = 0;
    /**
     * checkbox-半选
     */
    public static final int HALF_CHECK = 1;
    /**
     * checkbox-全选
     */
    public static final int ALL_CHECK = 2;
    /**
     * 获取父级checkbox的选中状态
     *
     * @return 0-未全选 1-半选 2-全选
     */
    private static int getCbStatusReal(ShopModuleBean shopModuleBean) {
        int cbStatus = ShopHomeUtils.ALL_UN_CHECK;
        // 获取子项的内容
        List<ShopItemBean> childList = shopModuleBean.getChildren();
        // 如果父项内容为空
        if (CollectionUtils.isEmpty(childList)) {
            return cbStatus;
        }
        // 如果只有一条子项
        if (childList.size() == 1) {
            // A single child maps straight to a full state: null or 0 gives ALL_UN_CHECK and any
            // other value gives ALL_CHECK. A null flag on that child is left as it is.
            Integer isOn = childList.get(0).getIsOn();
            if (isOn == null || isOn == 0) {
                return ShopHomeUtils.ALL_UN_CHECK;
            } else {
                return ShopHomeUtils.ALL_CHECK;
            }
        }
        // 如果有子项
        // 获取首个子项的子项状态
        if (childList.get(0).getIsOn() == null) {
            // With two or more children, null flags are rewritten to 0 on the beans themselves, so
            // this read also normalises the data it reads.
            childList.get(0).setIsOn(0);
        }
        Integer cXzStatus = childList.get(0).getIsOn();
        for (int i = 1; i < childList.size(); i++) {
            if (childList.get(i).getIsOn() == null) {
                childList.get(i).setIsOn(0);
            }
            // 判断子项状态是否一致
            if (childList.get(i).getIsOn() != cXzStatus) {
                // The scan stops at the first flag that does not match the first child's. For
                // flags 1, null, 1 the null becomes 0 and the result is HALF_CHECK.
                return ShopHomeUtils.HALF_CHECK;
            }
        }
        // Every flag matched, so a shared 0 gives unchecked and any other shared value gives
        // checked; for example, flags 1, 1 give 2.
        return cXzStatus == 0 ? ShopHomeUtils.ALL_UN_CHECK : ShopHomeUtils.ALL_CHECK;
    }

    /**
     * 将所有的checkbox状态设置准确(是子项且需要计算父项的只能在子项内使用)
     *
     * @param shopModuleBean 当前模块的数据
     */
    public static void setCbStatus(ShopModuleBean shopModuleBean) {
        int status = getCbStatusReal(shopModuleBean);
        Log.e(TAG, "status = " + status);
        shopModuleBean.setIsOn(status);
    }
    /**
     * 将所有的checkbox状态设置准确(是子项且需要计算父项的只能在子项内使用)
     *
     * @param shopModuleBeans 首页的套餐列表数据的集合
     */
    public static void setCbStatus(List<ShopModuleBean> shopModuleBeans) {
        for (ShopModuleBean shopModuleBean:shopModuleBeans){
            setCbStatus(shopModuleBean);
        }

    }
}
