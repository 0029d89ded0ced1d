/*
 * A serializable type with no fields or methods; instances carry no data.
 */
package com.belmetec.esp.common.request_model;

import java.io.Serializable;

public class CreateCompanyMasterAdminUserBean implements Serializable {
}
