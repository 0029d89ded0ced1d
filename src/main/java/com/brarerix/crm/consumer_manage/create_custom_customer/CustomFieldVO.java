/*
 * Describes a customer form template as two sections, with the fields and options they contain,
 * and also gives each field slots for the value entered into it. Each section pairs int flags with
 * string field ids for its fixed fields and holds lists of CustomFieldListBean for further fields.
 * A CustomFieldListBean keeps its definition (id, name, sort position, fieldType, required and
 * enabled flags, options) next to its answer slots (text, picked option, date, range, images,
 * attachments, region codes, address). It maps its fieldType to a list view type through
 * getItemType, the only logic in these classes. MultiFieldContentListBean is one option of a
 * choice field, with a checked flag that MultiSelectDialog toggles.
 */
package com.brarerix.crm.consumer_manage.create_custom_customer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.FileModel;

import java.util.List;

public class CustomFieldVO {

    /**
     * CustomFieldVO offers only getters for its two sections, so a section is changed through its
     * own setters; either getter returns null when the section was never filled.
     */
    private CustomerExtraInfoBean customerTemplateAdditionVO;
    private CustomerBasicInfoBean customerBasicsTemplateVO;

    public CustomerBasicInfoBean getCustomerBasicsTemplateVO() {
        return customerBasicsTemplateVO;
    }

    public CustomerExtraInfoBean getCustomerTemplateAdditionVO() {
        return customerTemplateAdditionVO;
    }

    /**
     * Extra section of the template: three int flags, each followed by a string field id, a remark
     * flag with no id, and a list of added fields.
     */
    public static class CustomerExtraInfoBean {

        private int customerLocation;//是否展示所在地区
        /**
         * Field id that goes with the customerLocation flag above; the same flag-then-id pairing
         * repeats for the detail location and for scale.
         */
        private String customerLocationFieldId;
        private int customerDetailLocation;
        private String customerDetailLocationFieldId;
        private int scale;
        private String scaleFieldId;
        /**
         * remark is the only flag in this section with no companion field id.
         */
        private int remark;
        /**
         * Further fields added to this section; each element's getItemType picks its row layout,
         * and the list stays null until setAddCentreList is called.
         */
        private List<CustomFieldListBean> addCentreList;

        public int getCustomerLocation() {
            return customerLocation;
        }

        public String getCustomerLocationFieldId() {
            return customerLocationFieldId;
        }

        public int getCustomerDetailLocation() {
            return customerDetailLocation;
        }

        public String getCustomerDetailLocationFieldId() {
            return customerDetailLocationFieldId;
        }

        public int getScale() {
            return scale;
        }

        public String getScaleFieldId() {
            return scaleFieldId;
        }

        public int getRemark() {
            return remark;
        }

        public List<CustomFieldListBean> getAddCentreList() {
            return addCentreList;
        }

        public void setCustomerLocation(int customerLocation) {
            this.customerLocation = customerLocation;
        }

        public void setCustomerLocationFieldId(String customerLocationFieldId) {
            this.customerLocationFieldId = customerLocationFieldId;
        }

        public void setCustomerDetailLocation(int customerDetailLocation) {
            this.customerDetailLocation = customerDetailLocation;
        }

        public void setCustomerDetailLocationFieldId(String customerDetailLocationFieldId) {
            this.customerDetailLocationFieldId = customerDetailLocationFieldId;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public void setScaleFieldId(String scaleFieldId) {
            this.scaleFieldId = scaleFieldId;
        }

        public void setRemark(int remark) {
            this.remark = remark;
        }

        public void setAddCentreList(List<CustomFieldListBean> addCentreList) {
            this.addCentreList = addCentreList;
        }
    }


    /**
     * Basic section: four int flags (industry, type, star level, source), each followed by a
     * string field id, plus field lists.
     */
    public static class CustomerBasicInfoBean {

        private int industry;
        private String industryFiledId;
        private int customerType;
        private String customerTypeFieldId;
        private int customerStarLevel;
        private String customerStarLevelFieldId;
        private int customerSource;
        private String customerSourceFieldId;
        /**
         * Added basic fields, read through getAddBasicsList and replaced as a whole by
         * setAddBasicsList; null until set.
         */
        private List<CustomFieldListBean> addBasicsList;
        private List<CustomFieldListBean> basicsList;//基础字段列表

        public int getIndustry() {
            return industry;
        }

        public String getIndustryFiledId() {
            return industryFiledId;
        }

        public int getCustomerType() {
            return customerType;
        }

        public String getCustomerTypeFieldId() {
            return customerTypeFieldId;
        }

        public int getCustomerStarLevel() {
            return customerStarLevel;
        }

        public String getCustomerStarLevelFieldId() {
            return customerStarLevelFieldId;
        }

        public int getCustomerSource() {
            return customerSource;
        }

        public String getCustomerSourceFieldId() {
            return customerSourceFieldId;
        }

        public List<CustomFieldListBean> getAddBasicsList() {
            return addBasicsList;
        }

        public void setIndustry(int industry) {
            this.industry = industry;
        }

        public void setIndustryFiledId(String industryFiledId) {
            this.industryFiledId = industryFiledId;
        }

        public void setCustomerType(int customerType) {
            this.customerType = customerType;
        }

        public void setCustomerTypeFieldId(String customerTypeFieldId) {
            this.customerTypeFieldId = customerTypeFieldId;
        }

        public void setCustomerStarLevel(int customerStarLevel) {
            this.customerStarLevel = customerStarLevel;
        }

        public void setCustomerStarLevelFieldId(String customerStarLevelFieldId) {
            this.customerStarLevelFieldId = customerStarLevelFieldId;
        }

        public void setCustomerSource(int customerSource) {
            this.customerSource = customerSource;
        }

        public void setCustomerSourceFieldId(String customerSourceFieldId) {
            this.customerSourceFieldId = customerSourceFieldId;
        }

        public void setAddBasicsList(List<CustomFieldListBean> addBasicsList) {
            this.addBasicsList = addBasicsList;
        }

    }


    /**
     * One form field: its template definition plus answer slots, of which only the ones matching
     * its fieldType are meant to be used; implementing MultiItemEntity lets a multi-type adapter
     * choose the row layout from getItemType.
     */
    public static class CustomFieldListBean implements MultiItemEntity {
        /**
         * Boolean marker, false by default; nothing in this class reads it besides its getter.
         */
        private boolean basicInfo;



        public boolean isBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(boolean basicInfo) {
            this.basicInfo = basicInfo;
        }

        public String getLowAmount() {
            return lowAmount;
        }

        public void setLowAmount(String lowAmount) {
            this.lowAmount = lowAmount;
        }

        public String getHighAmount() {
            return highAmount;
        }

        public void setHighAmount(String highAmount) {
            this.highAmount = highAmount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        //*********************布局参数*************************//
        private String singleSelectId;//单选下拉框
        /**
         * Display name of the picked dropdown option, kept next to its id in singleSelectId.
         */
        private String singleSelectName;//单选下拉框
        /**
         * Images and attachments are FileModel lists; ImageSelectAdapter draws FileModel items and
         * shows one with an empty absolute path as an add tile.
         */
        private List<FileModel> selectImageList;//图片上传
        private List<FileModel> selectAttachmentList;//附件上传
        private String selectAddress;//定位
        /**
         * Province, city and area codes are set one by one; nothing here keeps the three
         * consistent with each other or with selectAddress.
         */
        private String selectProvinceCode;
        private String selectCityCode;
        private String selectAreaCode;
        private String selectTimeType;//时间类型
        private String selectTimeFormat;//时间格式

        private String selectTime;//日期选择结果
        //区间
        private String lowAmount;
        /**
         * Both range bounds are kept as text, so any numeric comparison must parse them first.
         */
        private String highAmount;
        /**
         * Start and end of a time range, also plain text in whatever format the caller writes.
         */
        private String startTime;
        private String endTime;

        private String id;
        private String fieldName;
        /**
         * Sort position from the template; this class never sorts by it, so list order is up to
         * whoever builds the lists.
         */
        private int fieldSort;
        /**
         * Type code that getItemType turns into a row view type.
         */
        private int fieldType;
        /**
         * Required flag kept as an int rather than a boolean, as is isOpen below.
         */
        private int isMust;
        private int isOpen;//是否启用
        /**
         * Choice options for this field; MultiSelectDialog works on a copy of such a list and
         * hands back every option with its checked state.
         */
        private List<MultiFieldContentListBean> customerFieldContentVOS;
        private String content;//单行文本/多行文本 字段内容

        public String getId() {
            return id;
        }

        public String getFieldName() {
            return fieldName;
        }

        public int getFieldSort() {
            return fieldSort;
        }

        public int getFieldType() {
            return fieldType;
        }


        public int getIsMust() {
            return isMust;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public List<MultiFieldContentListBean> getCustomerFieldContentVOS() {
            return customerFieldContentVOS;
        }

        public String getContent() {
            return content;
        }

        public String getSingleSelectId() {
            return singleSelectId;
        }

        public String getSingleSelectName() {
            return singleSelectName;
        }

        public String getSelectTimeType() {
            return selectTimeType;
        }

        public String getSelectTimeFormat() {
            return selectTimeFormat;
        }

        public String getSelectTime() {
            return selectTime;
        }

        public List<FileModel> getSelectImageList() {
            return selectImageList;
        }

        public List<FileModel> getSelectAttachmentList() {
            return selectAttachmentList;
        }

        public String getSelectProvinceCode() {
            return selectProvinceCode;
        }

        public String getSelectCityCode() {
            return selectCityCode;
        }

        public String getSelectAreaCode() {
            return selectAreaCode;
        }

        public String getSelectAddress() {
            return selectAddress;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setFieldSort(int fieldSort) {
            this.fieldSort = fieldSort;
        }

        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
        }


        public void setIsMust(int isMust) {
            this.isMust = isMust;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setCustomerFieldContentVOS(List<MultiFieldContentListBean> customerFieldContentVOS) {
            this.customerFieldContentVOS = customerFieldContentVOS;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public void setSingleSelectId(String singleSelectId) {
            this.singleSelectId = singleSelectId;
        }

        public void setSingleSelectName(String singleSelectName) {
            this.singleSelectName = singleSelectName;
        }

        public void setSelectTimeType(String selectTimeType) {
            this.selectTimeType = selectTimeType;
        }

        public void setSelectTimeFormat(String selectTimeFormat) {
            this.selectTimeFormat = selectTimeFormat;
        }

        public void setSelectTime(String selectTime) {
            this.selectTime = selectTime;
        }

        public void setSelectImageList(List<FileModel> selectImageList) {
            this.selectImageList = selectImageList;
        }

        public void setSelectAttachmentList(List<FileModel> selectAttachmentList) {
            this.selectAttachmentList = selectAttachmentList;
        }

        public void setSelectProvinceCode(String selectProvinceCode) {
            this.selectProvinceCode = selectProvinceCode;
        }

        public void setSelectCityCode(String selectCityCode) {
            this.selectCityCode = selectCityCode;
        }

        public void setSelectAreaCode(String selectAreaCode) {
            this.selectAreaCode = selectAreaCode;
        }

        public void setSelectAddress(String selectAddress) {
            this.selectAddress = selectAddress;
        }

        /**
         * Maps fieldType to a view type: 1, 3 and 4 share type 1; 2 gives 2; 5 gives 3; 6 gives 4;
         * 7 gives 8; 8 gives 5; 9 gives 6; 10 gives 7; any other value, such as 0 or 12, is
         * returned unchanged. So a fieldType 8 field uses view type 5, while view type 8 belongs
         * to fieldType 7; changing a number here changes which row layout the field gets.
         */
        @Override
        public int getItemType() {
            if (fieldType == 1 || fieldType == 3 || fieldType == 4) {//输入框
                return 1;
            } else if (fieldType == 2) {//多选
                return 2;
            } else if (fieldType == 5) {//日期
                return 3;
            } else if (fieldType == 6) {//单文件上传
                return 4;
            } else if (fieldType == 7) {//单选下拉框
                return 8;
            } else if (fieldType == 8) {//附件上传
                return 5;
            } else if (fieldType == 9) {//省市选择
                return 6;
            } else if (fieldType == 10) {//定位
                return 7;
            }
            return fieldType;
        }

    }


    /**
     * One option of a choice field with a checked flag for the selection list; only checked has a
     * setter, so the other values cannot be changed through this class.
     */
    public static class MultiFieldContentListBean {
        private String id;
        private String fieldContent;
        private String fieldContentType;
        private String teamId;
        private String fieldId;
        /**
         * Selection state, false by default; MultiSelectDialog flips it on each row tap.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * The option's own type code, separate from the owning field's fieldType and exposed only
         * through getFieldType.
         */
        private int fieldType;

        public String getId() {
            return id;
        }

        public String getFieldContent() {
            return fieldContent;
        }

        public String getFieldContentType() {
            return fieldContentType;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getFieldId() {
            return fieldId;
        }


        public int getFieldType() {
            return fieldType;
        }
    }

}
