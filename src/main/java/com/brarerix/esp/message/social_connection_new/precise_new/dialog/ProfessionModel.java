/*
 * Implementing IPickerViewData on both levels lets the same objects serve as the first and second
 * columns of a linked picker. The checked flag is kept separately on each level, so marking a
 * class does not mark its positions.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.dialog;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

import lombok.Data;

/**
 * 一个职位分类和它下面的职位；checked 为在选择框里是否选中。在选择器里显示分类名、职位名。
 */
@Data
public class ProfessionModel implements IPickerViewData {
    private Long id;
    private String positionClassifyName;
    private boolean checked;
    private List<PositionListModel> positionList;

    @Override
    public String getPickerViewText() {
        return positionClassifyName;
    }

    /**
     * 一个职位
     */
    @Data
    public static class PositionListModel implements IPickerViewData {
        private Long id;
        private String positionName;
        private boolean checked;

        @Override
        public String getPickerViewText() {
            return positionName;
        }
    }
}
