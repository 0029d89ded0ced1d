// Part of the stand-in for the app's JSON backend (see BackendServer): the form of "data" the app's callers read.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints whose callers read "data" as something other than an object (from the TypeToken<Response<...>>
 * at each call under src/main/java): L a JSON array, T a JSON array of arrays, S a string, N a number, B a boolean,
 * O one record found by the request's fields (not a page) where the path names none, Z no data (the caller reads
 * Response<java.util.Objects>). Keyed by the last two path segments without path parameters, or by three where two
 * name different forms (multiTeamPlug/dept/simple and singleTeamPlug/dept/simple). Every other endpoint answers an
 * object (a record, a page) or null.
 */
final class Shapes {

    private static final Map<String, Character> SHAPES = new HashMap<>();
    // Endpoints whose callers take a failure for "nothing kept" (an approval form without a draft asks for the last one).
    private static final Set<String> FAILS_WHEN_MISSING = new HashSet<>(Arrays.asList("public/queryDraft"));
    // Endpoints whose callers read the lists of an object even when nothing is kept (a user's last approvers and
    // recipients, asked when a draft names none): no record answers an object without lists.
    private static final Set<String> EMPTY_WHEN_MISSING = new HashSet<>(Arrays.asList(
            "public/queryLastRedisApprovesAndRecipients"));
    // Checks whose callers take a failure for "the name is taken" (a customer's name, asked before one is made).
    private static final Set<String> FAILS_WHEN_NAME_TAKEN = new HashSet<>(Arrays.asList("customer/judgementForAndroid"));
    // Dates that the app sends as a timestamp and that every reader parses as text, with the text's pattern (the chance
    // list groups its rows by the expected signing date); "noun.field" where the name means other things elsewhere (a
    // task's startTime). A timestamp 0 is no date.
    private static final Map<String, String> DATE_TEXT = new HashMap<>();
    // Lists of a resource that show its own records, not those kept below it (a campaign's logs and files are not
    // campaigns, the notice categories are not notices, the report templates and periods not filed reports, the
    // salary groups no salary runs).
    private static final Set<String> OWN_ONLY = new HashSet<>(Arrays.asList("activity/queryActivityList",
            "notice/listNotice", "report/list", "salary/pageSalary"));
    // Pages whose field "data" is an object holding the page's records under a name (a user's moments).
    private static final Map<String, String> PAGE_DATA = new HashMap<>();
    // Pages whose callers read the page itself under a name of "data", beside the totals (a data screen's page).
    private static final Map<String, String> PAGE_UNDER = new HashMap<>();
    // Texts that queries answer as a QR code that holds them (the address of its image, BackendServer), by what they
    // are made of: the address of the post filing that the signed-in user's QR code leads to.
    private static final Map<String, String> TEXTS = new HashMap<>();
    // Endpoints whose "data" is the person that the records name with those records under a name (a member with
    // their contracts): the name.
    private static final Map<String, String> WITH_RECORDS = new HashMap<>();
    // Endpoints whose "data" counts the records: per name of a figure, nothing for the records' count, else the fields
    // whose distinct values it counts (the departments and the sorts of the knowledge kept).
    private static final Map<String, String[]> COUNTS = new HashMap<>();
    // Endpoints whose "data" is an object of lists (a home page's sections): the names of the lists; "name=noun" is
    // the list of the resource noun in the same folder (a profile's work and education experiences).
    private static final Map<String, String[]> SECTIONS = new HashMap<>();
    // Pages whose rows are the records grouped by one of their fields: the field, and the name of each group's records
    // (a campaign's log by day).
    private static final Map<String, String[]> GROUPS = new HashMap<>();
    // Lists that answer a kept field also under another name, by the noun of the resource: "kept=listed" (a folder is
    // kept with its folderName; the document list reads files and folders alike by name).
    private static final Map<String, String[]> LISTED_AS = new HashMap<>();
    // Endpoints that answer their records grouped by the day (yyyy-MM-dd) of a time field, as a page of groups: the
    // field, the name of a group's day and that of its records. A path parameter that is a day asks for that day's
    // group, empty when nothing is kept on it (the schedule day list).
    private static final Map<String, String[]> DAY_GROUPS = new HashMap<>();

    static {
        put('L', "achievement/selectFinishUserRank module/queryModule teamRelevance/teamRelevanceSetting combo/optionSolutionListApi appMyHoliday/list bi/MyTeamAttendance Template/getTemplateList Template/getIcon mission/queryMissionAll mission/queryFrame mission/queryMissionMyCreateByUserId activity/selectCover backPay/queryBackPayRecordListByPlan dynamic/selectComment organization/querySingleTeamTree organization/querySingleTeamDeptTreeAndOutOfAuthority singleTeamPlug/permissionDeptMember admin/queryDataPermissionListVO aiReport/ai "
                + "app/queryWorkbenchModuleApplication appHoliday/list archives/jobChooseList "
                + "archives/schoolChooseList archives/teamChooseList assess/queryAssessChooseGroupList "
                + "assess/queryAssessFlowNodeMemberOperationList asset/listMyAssetRecipients "
                + "base/listAllCountyProblemGroupByRoleType base/listCountyArea base/listCountyGovTeam base/listGovTeam "
                + "base/listLeadUnitByTeamIdAndRoleType base/listSetUndertakeOrgByTeamId base/queryDictByType "
                + "base/selectFirmName bi/approve bi/approveData bi/attendance bi/briefing bi/meeting "
                + "bi/myTeam bi/MyTeamMetting bi/MyTeamReport bi/pes bi/plan bi/report bi/task "
                + "card/queryMyCardCase card/queryMyCardCaseDataLike card/queryMyCardList "
                + "card/queryMyNewCardCase card/queryMyTeamData chance/selectMoreInfo custom/getApproveModules "
                + "customer/queryContactsByCustomerId customer/selectCooperation cycle/listCycle data/industry "
                + "data/queryCityAndCountyDataAggregation data/queryCityTransferData "
                + "data/queryEnterpriseAppealData data/queryItemSourceStaticData data/queryItemTrendData "
                + "data/queryItemTypeStaticData data/queryServiceUnitRankData dataDictionary/getByDataTypeCode "
                + "deal/selectDealRank dept/queryUserList dict/getCustomDictList dict/list dict/listPid "
                + "dict/queryByType2 dictionary/getByDataTypeCode dictionary/queryByTeamIdAndDictionaryType "
                + "employInterviewTemplate/list employJob/jobList employOfferTemplate/list "
                + "folderOperation/details folderOperation/getOperatingData group/listMyGroup "
                + "group/listMySaveAddressBookGroup group/listSalaryGroup group/queryConversation "
                + "group/queryGroupAdminByGroupId group/queryGroupMemberByGroupId "
                + "group/queryProblemSolvingGroupMemberOrg holiday/queryHolidays industry/queryAll "
                + "item/listDispatchUnit item/listItemDelayByItemId item/listUserItemRole "
                + "item/queryItemCoorUnit item/queryItemHostUnit item/queryItemUntreatedUser "
                + "journalism/queryLatestThreeRecommendPolicy legwork/getLastTimeSubmitUser "
                + "meetingMedia/memberList meetingRoom/queryMeetingRoomEquipment "
                + "member/selectModuleProfessionByIndustryId module/query myteam/queryDocumentParam "
                + "norm/queryMutualEvaluationNodeNorm norm/queryNormClassifyList "
                + "norm/queryNormList norm/querySuperiorEvaluationNodeNorm norm/queryTagList notice/listNoticeClassify "
                + "notification/queryMessageTypeListOfWork organization/queryGovernmentTeamList "
                + "organization/queryMyTeam organization/querySingleTeamDeptTree "
                + "parameter/queryParameterModuleUsedInfo part/queryRolePermissionOrgTree "
                + "part/queryTeamOrgEmpTree part/queryTeamOrgEmpTreeByOrganizationId part/queryTeamOrgTree "
                + "phrase/listUserPhrase plan/sealPlanProgressSearch plan/searchRelationPlan roster/queryUserGrowthRecord "
                + "project/listProjectByTeamId project/listServiceSpecialistProject base/queryBindCompanyByTeamIdAndUserId "
                + "position/queryPositionClassify process/queryApproveDeptHeadLevel process/queryApproveType "
                + "report/dateTypeList report/getPreviousWorkPlan report/getReceiverList report/queryGovTeam "
                + "report/selectReportComment salary/querySalaryByCalMonth salesTarget/searchMenu "
                + "schedule/queryCalendar select/taskLogHeadList select/taskLogList select/taskStateList "
                + "service-group/teamLeaders setting/queryPerfSettingQuantization team/queryGovernmentTeam "
                + "teamRelevance/batchTeamInfo throughTrain/getProblemAreaStatistics "
                + "throughTrain/getProblemTypeStatistics type/listExcludeDisciplineProblemType "
                + "type/listProblemType upload/batch urge/listcommon user/applyList user/queryAgreement "
                + "weifang/querySearchTree WorkingMadman/workingMadmanOrder order/queryOrderDataLIst "
                + "workPosition/getWorkPositionGroupTree ");
        put('S', "service-group/saveGroup lawReport/getAfterQrCode email/sendEmail deal/saveOrder backPay/addBackPayPlan monitor/edit activity/deleteActivity activity/saveActivity administrative/saveSeal "
                + "administrative/saveSealDraft administrative/saveSpare administrative/saveSpareDraft "
                + "attendance/saveCardReissue attendance/saveCardReissueDraft "
                + "attendance/saveEvection attendance/saveEvectionDraft attendance/saveExtrawork "
                + "attendance/saveExtraworkDraft attendance/saveGoOut attendance/saveGoOutDraft "
                + "attendance/saveLeave attendance/saveLeaveDraft backPay/addBackPayRecord base/isLikeByUserId "
                + "captcha/getPictureCode chance/insert checkItem/add clockcard/addpunchcard clue/saveClue "
                + "contacts/addContacts crm/saveCost crm/saveCostDraft crm/saveExpense crm/saveExpenseDraft "
                + "crm/saveInvoice crm/saveInvoiceDraft crm/saveRefund crm/saveRefundDraft "
                + "crm/selectOrderAbleRefundMoney custom/createApprove custom/saveDraft customer/insert "
                + "email/forwardEmail email/saveEmailDraft employResume/resumeDelivery fileOperation/getTaskId "
                + "finance/savePayment finance/savePaymentDraft finance/saveReimbursementDraft "
                + "finance/saveReisement goods/saveApproveGoodsRecipients goods/saveApproveGoodsReturn "
                + "goods/saveGoodsRecipientsDraft goods/saveGoodsReturnDraft investigations/addInvestigations "
                + "item/addEnterpriseItem item/addServiceSpecialistItem item/editItem item/entryServiceResult "
                + "item/queryReportUnitNameByTargetTeamIdAndRole item/saveItemDraft item/submitItem "
                + "meeting/deleteMetting meeting/editorMetting meeting/sponsorMetting "
                + "meetingMedia/buildeMeetingMediaRoomNo meetingRoom/addMetingRoomEquipment "
                + "meetingRoom/removeMeetingRoom meetingRoom/removeMetingRoomEquipment monitor/delete "
                + "monitor/sort nextFollow/insertNextFollow other/saveCommon other/saveCommonDraft "
                + "other/saveCooperation other/saveCooperationDraft other/saveProject other/saveProjectDraft "
                + "other/saveWork other/saveWorkDraft personnel/saveDimission personnel/saveDimissionDraft "
                + "personnel/savePositive personnel/savePositiveDraft personnel/saveRecruitment "
                + "personnel/saveRecruitmentDraft plan/deleted protocol/queryProtocolByType prove/saveOrUpdate "
                + "report/addReportData report/comment report/draft report/updateReportData salary/addSalary "
                + "salary/editSalary salary/saveApproveSalary salary/saveSalaryDraft schedule/addSchedule "
                + "schedule/editSchedule schedule/removeSchedule team/create team/involuntaryDissolutionTeam "
                + "team/queryDsissolutionTeamExpirationTime team/update urge/insert urge/revokeUrgeMessage "
                + "verifyPwd/dissolutionTeam verifySMS/changeTeamMasterAdmin ");
        // a list of lists: each record of the list as the one item of a list (a team's organization tree)
        put('T', "organization/queryCrossTeamTree multiTeamPlug/dept/simple ");
        put('L', "relevanceTeamPlug/dept/simple relevanceTeamPlug/deptAndMember/simple ");
        put('N', "card/getDbNum group/addCommonGroup myteam/configParamOfPlusPeople "
                + "objective/queryObjectiveType report/writeReport salary/querySalaryStatus team/queryTeamType "
                + "Template/getPermission ");
        PAGE_DATA.put("circle/queryCircleList", "tblCircleVOS");
        TEXTS.put("lawReport/getAfterQrCode", "api-wes/api/lawReport/saveAfterReport?createBy=");
        WITH_RECORDS.put("contract/queryUserContract", "contractDetailList");
        COUNTS.put("repository/getNumberInvolved", new String[]{"repositoryCount", "departmentCount=departmentId,"
                + "organizationName", "sortCount=sortId,sortName"});
        GROUPS.put("activity/queryActivityLogListTimeShaft", new String[]{"activityTimeShaft", "queryActivityLogListVOList"});
        LISTED_AS.put("folderOperation", new String[]{"folderName=name"});
        DAY_GROUPS.put("schedule/queryDaySchedule", new String[]{"scheduleBeginTime", "timeTitle", "linkedList"});
        DATE_TEXT.put("expectedSigningDate", "yyyy/MM/dd");
        for (String field : new String[]{"signBillTime", "carryOutStartTime", "carryOutEndTime", "activityStartTime",
                "activityEndTime", "followTime", "nextFollowTime", "investigationsBeginTime", "investigationsEndTime",
                "plainTask.startTime", "plainTask.endTime", "followTask.startTime", "followTask.endTime"}) {
            DATE_TEXT.put(field, "yyyy/MM/dd HH:mm");
        }
        DATE_TEXT.put("firstBackPayTime", "yyyy/MM/dd");
        DATE_TEXT.put("planBackPayTime", "yyyy/MM/dd");
        DATE_TEXT.put("backPayTime", "yyyy/MM/dd");
        DATE_TEXT.put("refundDate", "yyyy-MM-dd HH:mm");
        DATE_TEXT.put("costDate", "yyyy-MM-dd HH:mm");
        DATE_TEXT.put("legworkDate", "yyyy-MM-dd HH:mm:ss");
        DATE_TEXT.put("missionStartTime", "yyyy-MM-dd HH:mm:ss");
        DATE_TEXT.put("missionEndTime", "yyyy-MM-dd HH:mm:ss");
        // a meeting's times, in the form its edit screen parses them again
        DATE_TEXT.put("meeting.startTime", "yyyy/MM/dd HH:mm");
        DATE_TEXT.put("meeting.endTime", "yyyy/MM/dd HH:mm");
        for (String field : new String[]{"dimissionTime", "positiveTime", "contractStartTime", "contractEndTime"}) {
            DATE_TEXT.put(field, "yyyy-MM-dd HH:mm:ss");
        }
        PAGE_UNDER.put("through/pageRecruit", "page");
        PAGE_UNDER.put("through/pageMyInterviewCandidate", "page");
        PAGE_UNDER.put("data/queryServiceCommissionerData", "page");
        PAGE_UNDER.put("data/queryServiceCommissionerDataDetail", "page");
        PAGE_UNDER.put("data/pageEnterprise", "page");
        SECTIONS.put("data/homePageData", new String[]{"enterpriseData", "govHomePageData"});
        put('O', "report/getTemplate member/queryMemberDeploy assess/queryAssessReport service/queryServiceData ");
        put('Z', "favorite/addCollect ");
        SECTIONS.put("data/dataCockpit", new String[]{"govHomePageData"});
        SECTIONS.put("archives/queryWorkEduExperienceList",
                new String[]{"workExperienceColl=workExperience", "eduExperienceColl=eduExperience"});
        put('B', "clockcard/findEmployeeExistsClockRule commissionerLog/agree commissionerLog/refuse customer/queryAdminByUserId "
                + "join/checkOutOfMessasgeFlow legwork/addLikeInsert order/selectOrderStatusIsTwo "
                + "security/isBlankPwd user/isHaveAuthByModuleCode ");
    }

    /**
     * The form for a key such as "customer/insert", or 0 when the callers read an object.
     */
    static char of(String key) {
        Character shape = SHAPES.get(key);
        return shape == null ? 0 : shape;
    }

    /**
     * The text of the QR code a query answers (a path on the stand-in, given its base address, for the signed-in
     * user), or null.
     */
    static String text(String key, String baseUrl, String userId) {
        return TEXTS.containsKey(key) ? baseUrl + TEXTS.get(key) + userId : null;
    }

    /**
     * The name of the records beside the person they name, or null.
     */
    static String withRecords(String key) {
        return WITH_RECORDS.get(key);
    }

    /**
     * The figures an endpoint answers about the records, or null.
     */
    static String[] counts(String key) {
        return COUNTS.get(key);
    }

    /**
     * Whether the endpoint answers the help manuals by kind (ManualRemarkFourClass).
     */
    static boolean manuals(String key) {
        return key.equals("super/getManualRemarkFourClassList");
    }

    /**
     * The list names for an endpoint that answers sections, or null.
     */
    static String[] sections(String key) {
        return SECTIONS.get(key);
    }

    /**
     * The name under the page's "data" object for the page's records, or null.
     */
    static String pageData(String key) {
        return PAGE_DATA.get(key);
    }

    /**
     * The name under "data" for the page itself, or null.
     */
    static String pageUnder(String key) {
        return PAGE_UNDER.get(key);
    }

    /**
     * The record as the lists of the resource noun show it: with each field of LISTED_AS also under its listed name
     * (in a copy), or the record itself.
     */
    static JsonObject listedAs(JsonObject record, String noun) {
        String[] names = LISTED_AS.get(noun);
        if (names == null) {
            return record;
        }
        JsonObject copy = record.deepCopy();
        for (String name : names) {
            String kept = name.substring(0, name.indexOf('='));
            String listed = name.substring(name.indexOf('=') + 1);
            if (record.has(kept) && !record.has(listed)) {
                copy.add(listed, record.get(kept).deepCopy());
            }
        }
        return copy;
    }

    /**
     * The time field, day name and records name of an endpoint that answers day groups, or null.
     */
    static String[] dayGroups(String key) {
        return DAY_GROUPS.get(key);
    }

    /**
     * The day (yyyy-MM-dd) of a timestamp or of a text that starts with a date, or null.
     */
    static String day(JsonElement value) {
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        String text = value.getAsString().trim();
        if (text.matches("\\d{10,}")) {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(text)));
        }
        return text.matches("\\d{4}[-/]\\d{2}[-/]\\d{2}.*") ? text.substring(0, 10).replace('/', '-') : null;
    }

    /**
     * Turns each timestamp under a name of DATE_TEXT, anywhere in what the app sends to the resource noun, into its
     * text, the form the record is kept and answered in.
     */
    static void datesAsText(JsonElement element, String noun) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                datesAsText(item, noun);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                String pattern = DATE_TEXT.getOrDefault(noun + "." + field.getKey(), DATE_TEXT.get(field.getKey()));
                JsonElement value = field.getValue();
                if (pattern != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                    field.setValue(value.getAsLong() == 0 ? JsonNull.INSTANCE
                            : new JsonPrimitive(new SimpleDateFormat(pattern).format(new Date(value.getAsLong()))));
                } else {
                    datesAsText(value, noun);
                }
            }
        }
    }

    static boolean ownOnly(String key) {
        return OWN_ONLY.contains(key);
    }

    /**
     * The records as the groups of GROUPS for the key, in the order of their first record (records without the field
     * make one group without it), or the records themselves.
     */
    static List<JsonObject> grouped(String key, List<JsonObject> records) {
        String[] group = GROUPS.get(key);
        if (group == null) {
            return records;
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject record : records) {
            JsonElement by = record.get(group[0]);
            String value = by == null || by.isJsonNull() ? "" : by.getAsString();
            JsonObject rows = groups.get(value);
            if (rows == null) {
                rows = new JsonObject();
                if (!value.isEmpty()) {
                    rows.add(group[0], by);
                }
                rows.add(group[1], new JsonArray());
                groups.put(value, rows);
            }
            rows.getAsJsonArray(group[1]).add(record);
        }
        return new ArrayList<>(groups.values());
    }

    static boolean failsWhenMissing(String key) {
        return FAILS_WHEN_MISSING.contains(key);
    }

    static boolean emptyWhenMissing(String key) {
        return EMPTY_WHEN_MISSING.contains(key);
    }

    static boolean failsWhenNameTaken(String key) {
        return FAILS_WHEN_NAME_TAKEN.contains(key);
    }

    /**
     * The form for the key (a folder and its verb) in the request path, the key with the folder before it first.
     */
    static char of(String key, String path) {
        String[] segments = path.split("/");
        for (int i = 2; i < segments.length; i++) {
            Character shape = (segments[i - 1] + "/" + segments[i]).equals(key)
                    ? SHAPES.get(segments[i - 2] + "/" + key) : null;
            if (shape != null) {
                return shape;
            }
        }
        return of(key);
    }

    /**
     * Each item of the array as the one item of an array of its own.
     */
    static JsonArray eachInAList(JsonElement items) {
        JsonArray lists = new JsonArray();
        for (JsonElement item : items.getAsJsonArray()) {
            JsonArray list = new JsonArray();
            list.add(item);
            lists.add(list);
        }
        return lists;
    }

    private static void put(char shape, String keys) {
        for (String key : keys.trim().split(" +")) {
            SHAPES.put(key, shape);
        }
    }
}
