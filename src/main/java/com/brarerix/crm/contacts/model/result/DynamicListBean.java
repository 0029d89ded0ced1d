/*
 * Pairs a scroll marker string with a list of DynamicVosBean entries. Neither field is
 * initialised, so both stay null until they are set.
 */
package com.brarerix.crm.contacts.model.result;

import java.util.List;

public class DynamicListBean {
   private String dynamicScroll;
   private List<DynamicVosBean> dynamicVOS;

   public String getDynamicScroll() {
      return dynamicScroll;
   }

   public void setDynamicScroll(String dynamicScroll) {
      this.dynamicScroll = dynamicScroll;
   }

   public List<DynamicVosBean> getDynamicVOS() {
      return dynamicVOS;
   }

   public void setDynamicVOS(List<DynamicVosBean> dynamicVOS) {
      this.dynamicVOS = dynamicVOS;
   }
}
