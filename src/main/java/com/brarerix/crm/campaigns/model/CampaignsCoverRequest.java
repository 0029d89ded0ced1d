package com.brarerix.crm.campaigns.model;

/**
 * (ActivityCoverDTO)活动封面管理表数据传输对象
 */
public class CampaignsCoverRequest {

}
