/*
 * Carries the filter and paging for one request of the law filing list. current and size choose
 * the page, and type is an int selector. The four strings narrow the list by status, filing type,
 * enforcement type and company name.
 */
package com.belmetec.esp.law_filing;

import java.io.Serializable;

/**
 * 执法报备列表查询条件。
 */
public class FilingListDTO implements Serializable {
    /**
     * current, size and type are primitive ints, so when unset they are 0 rather than absent; the
     * string filters stay null instead.
     */
    private int current;
    private int size;
    private int type;
    private String status;
    private String filingType;
    private String enforceLawType;
    private String companyName;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFilingType() {
        return filingType;
    }

    public void setFilingType(String filingType) {
        this.filingType = filingType;
    }

    public String getEnforceLawType() {
        return enforceLawType;
    }

    public void setEnforceLawType(String enforceLawType) {
        this.enforceLawType = enforceLawType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
