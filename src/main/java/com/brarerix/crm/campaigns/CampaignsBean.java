/*
 * Empty campaign class with no fields or methods; holds no state.
 */
package com.brarerix.crm.campaigns;

public class CampaignsBean {
}
