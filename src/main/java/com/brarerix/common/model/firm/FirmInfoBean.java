/*
 * Holds the editable profile of one company account together with its member list. Each field is
 * stored exactly as passed: no setter validates, converts or derives anything. The class
 * implements Serializable so it can travel in an Intent extra or a Bundle. Serializing it also
 * writes firmMemberList, so the elements of that list must be serializable too.
 */
package com.brarerix.common.model.firm;

import com.brarerix.common.model.request.firm.FirmMemberInfoDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 公司号资料（新建与修改公司号时编辑、提交）。
 */
public class FirmInfoBean implements Serializable {
    /**
     * Kept as a String, unlike the numeric teamId, and null until set.
     */
    private String firmId;
    private String firmName;
    private String firmLabel;
    private String logo;
    /**
     * A primitive int, so a bean built without this value reads 0 rather than null.
     */
    private int isAttestation; // 认证状态：2已认证
    /**
     * Raw time text; createTimeShow and attestationTimeShow below are set separately and are not
     * derived from these fields.
     */
    private String createTime;
    private String attestationTime;
    private String legalPerson;
    /**
     * capital and registeredCapital are independent strings, so setting one leaves the other
     * unchanged.
     */
    private String capital;
    private String registeredCapital;
    /**
     * establishedTime and establishedDate are likewise two separate strings.
     */
    private String establishedTime;
    private String establishedDate;
    /**
     * Boxed and may be null, in which case unboxing getIndustryId into an int throws
     * NullPointerException. industryIdName is not looked up from this id.
     */
    private Integer industryId;
    private String industryIdName;
    /**
     * firmScale and firmScaleName are set separately, so callers must keep them in step.
     */
    private String firmScale;
    private String firmScaleName;
    /**
     * region and the three area codes are independent strings, so updating the codes does not
     * rebuild region.
     */
    private String region;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    /**
     * detailedAddress and detailedAddressDesc are kept apart, and each is set on its own.
     */
    private String detailedAddress;
    private String detailedAddressDesc;
    /**
     * The coordinates are stored as strings, so callers parse them before any numeric use.
     */
    private String latX;
    private String latY;
    private String contactPhone;
    private String firmWeb;
    private String officialAddress;
    private String firmEmail;
    private String email;
    private String briefIntroduction;
    /**
     * The three display settings are ints that read 0 when never set.
     */
    private int showMembers;
    private int showMemberJob;
    private int showMemberPhone;
    /**
     * A primitive long, so an unset team id reads 0 and cannot be told apart from an explicit 0.
     */
    private long teamId;
    private List<FirmMemberInfoDTO> firmMemberList;
    private String createTimeShow; // 列表显示的创建时间
    private String attestationTimeShow; // 列表显示的认证时间

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getFirmLabel() {
        return firmLabel;
    }

    public void setFirmLabel(String firmLabel) {
        this.firmLabel = firmLabel;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIsAttestation() {
        return isAttestation;
    }

    public void setIsAttestation(int isAttestation) {
        this.isAttestation = isAttestation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAttestationTime() {
        return attestationTime;
    }

    public void setAttestationTime(String attestationTime) {
        this.attestationTime = attestationTime;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getEstablishedTime() {
        return establishedTime;
    }

    public void setEstablishedTime(String establishedTime) {
        this.establishedTime = establishedTime;
    }

    public String getEstablishedDate() {
        return establishedDate;
    }

    public void setEstablishedDate(String establishedDate) {
        this.establishedDate = establishedDate;
    }

    public Integer getIndustryId() {
        return industryId;
    }

    /**
     * Accepts null and stores it as is.
     */
    public void setIndustryId(Integer industryId) {
        this.industryId = industryId;
    }

    public String getIndustryIdName() {
        return industryIdName;
    }

    public void setIndustryIdName(String industryIdName) {
        this.industryIdName = industryIdName;
    }

    public String getFirmScale() {
        return firmScale;
    }

    public void setFirmScale(String firmScale) {
        this.firmScale = firmScale;
    }

    public String getFirmScaleName() {
        return firmScaleName;
    }

    public void setFirmScaleName(String firmScaleName) {
        this.firmScaleName = firmScaleName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getDetailedAddressDesc() {
        return detailedAddressDesc;
    }

    public void setDetailedAddressDesc(String detailedAddressDesc) {
        this.detailedAddressDesc = detailedAddressDesc;
    }

    public String getLatX() {
        return latX;
    }

    public void setLatX(String latX) {
        this.latX = latX;
    }

    public String getLatY() {
        return latY;
    }

    public void setLatY(String latY) {
        this.latY = latY;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setFirmWeb(String firmWeb) {
        this.firmWeb = firmWeb;
    }

    public String getOfficialAddress() {
        return officialAddress;
    }

    public void setOfficialAddress(String officialAddress) {
        this.officialAddress = officialAddress;
    }

    public void setFirmEmail(String firmEmail) {
        this.firmEmail = firmEmail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public int getShowMembers() {
        return showMembers;
    }

    public void setShowMembers(int showMembers) {
        this.showMembers = showMembers;
    }

    public int getShowMemberJob() {
        return showMemberJob;
    }

    public void setShowMemberJob(int showMemberJob) {
        this.showMemberJob = showMemberJob;
    }

    public int getShowMemberPhone() {
        return showMemberPhone;
    }

    public void setShowMemberPhone(int showMemberPhone) {
        this.showMemberPhone = showMemberPhone;
    }

    public long getTeamId() {
        return teamId;
    }

    /**
     * Stores the value as given; no check ties it to firmId.
     */
    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    /**
     * Returns the held list itself, so adding or removing members through it changes this bean.
     */
    public List<FirmMemberInfoDTO> getFirmMemberList() {
        return firmMemberList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show up here.
     */
    public void setFirmMemberList(List<FirmMemberInfoDTO> firmMemberList) {
        this.firmMemberList = firmMemberList;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    public void setCreateTimeShow(String createTimeShow) {
        this.createTimeShow = createTimeShow;
    }

    public String getAttestationTimeShow() {
        return attestationTimeShow;
    }

    public void setAttestationTimeShow(String attestationTimeShow) {
        this.attestationTimeShow = attestationTimeShow;
    }
}
