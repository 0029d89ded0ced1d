/*
 * Holds the server's country data: each group carries a name and a list of countries, and each
 * country carries a display name and a phone prefix.
 */
package com.brarerix.common.login.countrycode;

import java.util.List;

public class CountryCodeResultBean {

  private List<CountryCodeBean> countryDetailList;
  private String groupName;

  public List<CountryCodeBean> getCountryDetailList() {
    return countryDetailList;
  }

  public void setCountryDetailList(List<CountryCodeBean> countryDetailList) {
    this.countryDetailList = countryDetailList;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  /**
   * One selectable country; only a two-argument constructor is declared, so there is no
   * no-argument constructor.
   */
  public static class CountryCodeBean {

    private String countryName;
    /**
     * Shown as is next to the country name and returned as the "prefix" result extra.
     */
    private String phoneNumberPrefix;

    public CountryCodeBean(String countryName, String phoneNumberPrefix) {
      this.countryName = countryName;
      this.phoneNumberPrefix = phoneNumberPrefix;
    }

    public String getCountryName() {
      return countryName;
    }

    public void setCountryName(String countryName) {
      this.countryName = countryName;
    }

    public String getPhoneNumberPrefix() {
      return phoneNumberPrefix;
    }

    public void setPhoneNumberPrefix(String phoneNumberPrefix) {
      this.phoneNumberPrefix = phoneNumberPrefix;
    }
  }

}
