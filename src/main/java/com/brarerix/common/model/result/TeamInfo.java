/*
 * Describes a team as read from a server response: its ID, name, logo, scale, industry code with
 * its display name, authentication status, and address parts from province down to street address.
 * It is serializable, so it can be put in Intent extras or stored.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;

/**
 * Numeric codes such as teamScale and teamIndustry are primitives, so a missing value reads as 0
 * and not as null.
 */
public class TeamInfo implements Serializable
{

    /**
     * Fixing the UID keeps serialized forms compatible across compatible field changes.
     */
    private static final long serialVersionUID = -3031209083568315960L;

    /**
     * id
     */
    private long id;
    /**
     * 班组名
     */
    private String teamName;
    /**
     * 班组Logo
     */
    private String teamLogo;
    /**
     * 班组规模
     */
    private int teamScale;
    /**
     * 班组行业
     */
    private int teamIndustry;
    /**
     * 班组认证状态
     */
    private int teamAuthenticationStatus;
    /**
     * 班组所属省份
     */
    private String areaProvinceName;
    /**
     * 班组所属城市
     */
    private String areaCityName;
    /**
     * 班组所属区县
     */
    private String areaCountryName;
    /**
     * 班组所属镇/街道
     */
    private String areaTownName;
    /**
     * 班组所属地址
     */
    private String areaAddress;



    /**
     * 行业名
     */
    private String teamIndustryName;

    public String getTeamName()
    {
        return teamName;
    }

    public void setTeamName(String teamName)
    {
        this.teamName = teamName;
    }

    public String getTeamLogo()
    {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo)
    {
        this.teamLogo = teamLogo;
    }

    /**
     * Returns the numeric industry code. getTeamIndustryName returns a separately stored label,
     * not one looked up from this code.
     */
    public int getTeamIndustry()
    {
        return teamIndustry;
    }

    /**
     * 获取行业
     * @return 行业
     */
    public String getTeamIndustryName() {

        // Returns the stored name as is. Nothing here ties it to teamIndustry, so setTeamIndustry
        // does not update it.
        return teamIndustryName;
    }

    public void setTeamIndustry(int teamIndustry)
    {
        this.teamIndustry = teamIndustry;
    }

    /**
     * A primitive long, so an unset ID is 0.
     */
    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public int getTeamScale()
    {
        return teamScale;
    }

    public void setTeamScale(int teamScale)
    {
        this.teamScale = teamScale;
    }

    /**
     * Returns the raw status code. This class does not define or map its values.
     */
    public int getTeamAuthenticationStatus()
    {
        return teamAuthenticationStatus;
    }

    public void setTeamAuthenticationStatus(int teamAuthenticationStatus)
    {
        this.teamAuthenticationStatus = teamAuthenticationStatus;
    }

    /**
     * The address fields have only getters here, so this class exposes no way to change them after
     * they are filled.
     */
    public String getAreaProvinceName() {
        return areaProvinceName;
    }

    public String getAreaCityName() {
        return areaCityName;
    }

    public String getAreaCountryName() {
        return areaCountryName;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public String getAreaAddress() {
        return areaAddress;
    }
}
