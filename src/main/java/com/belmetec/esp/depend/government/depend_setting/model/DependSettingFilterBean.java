package com.belmetec.esp.depend.government.depend_setting.model;

import java.io.Serializable;

/**
 * <p>类介绍: 联系服务配置的过滤对象 </p>
 */
public class DependSettingFilterBean implements Serializable {
}
