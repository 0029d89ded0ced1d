/*
 * Carries one value of a customer's extra attribute inside create and edit requests, where fieldId
 * and fieldType pick the attribute. The other members group by kind of value: a start and end pair
 * for numbers, another for times, a region name with its three codes, a list of choices, attached
 * files, and typed content pairs in dtoList. Every member is write-only here.
 */
package com.brarerix.crm.model.request.consumer_manage;

import com.brarerix.base.model.FileModel;

import java.util.List;

/**
 * 客户中的附加属性 DTO  多选的内容 需要数组  数字类型有开始结束  时间类型有 开始结束 和  地址 类型
 */

public class ConsumerCreateCustomFieldDTO {

    private Long createBy;
    private Long teamId;
    private String fieldId;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int fieldType;
    private String customerContent;
    private String customerId;
    private String customerRegion;
    private String customerRegionProvinceCode;
    private String customerRegionCityCode;
    private String customerRegionAreaCode;
    /**
     * Range bounds are kept as strings; nothing here parses them or checks that start is not after
     * end.
     */
    private String numberTypeStart;
    private String numberTypeEnd;
    private String additionStartTime;
    private String additionEndTime;
    /**
     * setMultiples, setFileInfos and setDtoList store the caller's lists as given, without
     * copying.
     */
    private List<String> multiples;
    private List<FileModel> fileInfos;
    private List<MultiContent> dtoList;

    public void setNumberTypeStart(String numberTypeStart) {
        this.numberTypeStart = numberTypeStart;
    }

    public void setNumberTypeEnd(String numberTypeEnd) {
        this.numberTypeEnd = numberTypeEnd;
    }

    public void setAdditionStartTime(String additionStartTime) {
        this.additionStartTime = additionStartTime;
    }

    public void setAdditionEndTime(String additionEndTime) {
        this.additionEndTime = additionEndTime;
    }

    public void setMultiples(List<String> multiples) {
        this.multiples = multiples;
    }



    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public void setCustomerContent(String customerContent) {
        this.customerContent = customerContent;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerRegion(String customerRegion) {
        this.customerRegion = customerRegion;
    }

    public void setCustomerRegionProvinceCode(String customerRegionProvinceCode) {
        this.customerRegionProvinceCode = customerRegionProvinceCode;
    }

    public void setCustomerRegionCityCode(String customerRegionCityCode) {
        this.customerRegionCityCode = customerRegionCityCode;
    }

    public void setCustomerRegionAreaCode(String customerRegionAreaCode) {
        this.customerRegionAreaCode = customerRegionAreaCode;
    }

    public void setFileInfos(List<FileModel> fileInfos) {
        this.fileInfos = fileInfos;
    }

    public void setDtoList(List<MultiContent> dtoList) {
        this.dtoList = dtoList;
    }

    /**
     * A type and content string pair for one entry of dtoList; it too has setters only.
     */
    public static class MultiContent {

        private String multipleType;
        private String multipleContent;

        public void setMultipleType(String multipleType) {
            this.multipleType = multipleType;
        }

        public void setMultipleContent(String multipleContent) {
            this.multipleContent = multipleContent;
        }
    }


}
