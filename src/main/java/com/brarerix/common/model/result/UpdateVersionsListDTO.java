/*
 * Holds one entry in a list of app update versions: a serial number and its content text, both
 * exposed read-only through getters.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;

public class UpdateVersionsListDTO implements Serializable
{

    /**
     * 更新版本流水号
     */
    private String serialNumber;

    /**
     * 更新版本内容
     */
    private String content;

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public String getContent()
    {
        return content;
    }
}
