/*
 * Holds one report template's id, picture and name.
 */
package com.brarerix.oa.model.result;

import android.text.TextUtils;

import java.io.Serializable;

public class GetReportTemplateListResult implements Serializable {
    private Long id;
    private String picture;
    private String name;


    public Long getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        // TextUtils.isEmpty is true for null or "", not for whitespace. The default is written
        // into the field, so later reads and serialized copies keep it.
        if (TextUtils.isEmpty(name)) {
            name = "写汇报";
        }
        return name;
    }
}
