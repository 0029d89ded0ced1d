/*
 * Request body for the save call, holding a type tag and the ordered card list that
 * EditDataActivity.save fills in.
 */
package com.brarerix.common.data_home.edit_data;

import com.brarerix.common.data_home.data_num_center.EditDataListBean;

import java.util.List;

public class EditNumCenterDataCenterDTO {
    private String type;

    private List<EditDataListBean> details;

    public void setType(String type) {
        this.type = type;
    }

    public void setDetails(List<EditDataListBean> details) {
        this.details = details;
    }
}
