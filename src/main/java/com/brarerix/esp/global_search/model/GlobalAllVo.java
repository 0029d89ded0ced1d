/*
 * Serializable container that holds one result set per search category, so a single object can
 * carry results for several categories at once. Six of its fields wrap their item type
 * (ContactsVo, CultureVO, DepartmentVo, FunctionModuleVo, AnnouncementVO, InstitutionVO) in
 * BaseGlobalSearchPageInfoResult, while groupVos holds a GroupAndMemberVO directly. There is no
 * logic: each field is read and written only through its own getter and setter pair, and stays
 * null until its setter is called.
 */
package com.brarerix.esp.global_search.model;

import java.io.Serializable;

public class GlobalAllVo implements Serializable {

    private BaseGlobalSearchPageInfoResult<ContactsVo> contactsVos;
    private BaseGlobalSearchPageInfoResult<CultureVO> cultureVo;
    /**
     * The only field not wrapped in BaseGlobalSearchPageInfoResult, so group results come back
     * without that wrapper.
     */
    private GroupAndMemberVO groupVos;
    private BaseGlobalSearchPageInfoResult<DepartmentVo> deptInfoVos;
    private BaseGlobalSearchPageInfoResult<FunctionModuleVo> functionModuleVos;
    /**
     * Holds AnnouncementVO items even though it is named noticeVo, and its accessors keep the
     * notice naming.
     */
    private BaseGlobalSearchPageInfoResult<AnnouncementVO> noticeVo;
    private BaseGlobalSearchPageInfoResult<InstitutionVO> institutionVo;

    public BaseGlobalSearchPageInfoResult<ContactsVo> getContactsVos() {
        return contactsVos;
    }

    public void setContactsVos(BaseGlobalSearchPageInfoResult<ContactsVo> contactsVos) {
        this.contactsVos = contactsVos;
    }

    public GroupAndMemberVO getGroupVos() {
        return groupVos;
    }

    public void setGroupVos(GroupAndMemberVO groupVos) {
        this.groupVos = groupVos;
    }

    public BaseGlobalSearchPageInfoResult<DepartmentVo> getDeptInfoVos() {
        return deptInfoVos;
    }

    public void setDeptInfoVos(BaseGlobalSearchPageInfoResult<DepartmentVo> deptInfoVos) {
        this.deptInfoVos = deptInfoVos;
    }

    public BaseGlobalSearchPageInfoResult<FunctionModuleVo> getFunctionModuleVos() {
        return functionModuleVos;
    }

    public void setFunctionModuleVos(BaseGlobalSearchPageInfoResult<FunctionModuleVo> functionModuleVos) {
        this.functionModuleVos = functionModuleVos;
    }

    public BaseGlobalSearchPageInfoResult<AnnouncementVO> getNoticeVo() {
        return noticeVo;
    }

    public void setNoticeVo(BaseGlobalSearchPageInfoResult<AnnouncementVO> noticeVo) {
        this.noticeVo = noticeVo;
    }

    public BaseGlobalSearchPageInfoResult<InstitutionVO> getInstitutionVo() {
        return institutionVo;
    }

    public void setInstitutionVo(BaseGlobalSearchPageInfoResult<InstitutionVO> institutionVo) {
        this.institutionVo = institutionVo;
    }

    /**
     * The cultureVo accessors come last although the field is declared second; the order has no
     * effect.
     */
    public BaseGlobalSearchPageInfoResult<CultureVO> getCultureVo() {
        return cultureVo;
    }

    public void setCultureVo(BaseGlobalSearchPageInfoResult<CultureVO> cultureVo) {
        this.cultureVo = cultureVo;
    }
}
