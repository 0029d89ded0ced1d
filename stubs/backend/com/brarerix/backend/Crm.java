// Part of the stand-in for the app's JSON backend (see BackendServer): what the CRM service works out from what it
// keeps (names joined from the records ids name, statuses from the actions done, sums and counts, a customer's orders
// and a business's follow-ups, the records made or followed up in a period), and the names the field sign-in, visit,
// notice, institution, culture, caution, service group and problem-solving group services join to their records.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app keeps a record as it sends it and reads it back through the service's view of it: a task by taskId with its
 * viewTaskStatus, an order with its customerName and uncollectedAmount, a payment plan with its periods
 * (setBackPayPlan) and their states. SHOWN lists the fields joined from other kept records, by where the record is
 * kept; shown() adds them and the worked-out ones to a copy, so what is kept stays as it was sent. A follow-up
 * (follow/add*Follow) is a dynamic of its customer, contact, clue, chance or order (dynamic/queryDynamicList), and its
 * next follow-up (nextFollowInfo) is kept as a next follow-up of its own.
 */
final class Crm {

    private static final String CUSTOMERS = "/api-crm-customer/v1/crm/customer";
    private static final String CONTACTS = "/api-crm-contacts/v1/crm/contacts";
    private static final String ORDERS = "/api-crm-deal/v1/crm/deal/order";
    private static final String PLANS = "/api-crm-backpay/v1/crm/backPay/backPayPlan";
    private static final String PAYMENTS = "/api-crm-backpay/v1/crm/backPay/backPayRecord";
    private static final String CHANCES = "/api-crm-chance/v1/crm/chance";
    private static final String CLUES = "/api-crm-clue/v1/crm/clue";
    private static final String TASKS = "/api-crm-base/v1/crm/task";
    private static final String REFUNDS = "/api-approve/v1/oa/approve/crm/refund";
    private static final String INVOICES = "/api-approve/v1/oa/approve/crm/invoice";
    private static final String COSTS = "/api-approve/v1/oa/approve/crm/cost";
    private static final String FOLLOWS = "/api-crm-base/v1/crm/follow";
    private static final String NEXT_FOLLOWS = "/api-crm-base/v1/crm/nextFollow";
    private static final String COMMENTS = "/api-crm-base/v1/crm/dynamic/comment";
    private static final String OPTIONS = "/api-crm-base/v1/crm/dictionary";
    private static final String CAMPAIGN_LOGS = "/api-crm-activity/v1/crm/activity/holeWriteLogAndEndActivity";
    // TypeCode: the businessCode of a follow-up's business, the field naming it and where the business is kept; a
    // dynamic's types
    private static final String[][] BUSINESSES = {{"10001", "customerId", "crm/customer"},
            {"10002", "contactsId", "crm/contacts"}, {"10003", "clueId", "crm/clue"}, {"10004", "chanceId", "crm/chance"},
            {"10005", "orderId", "deal/order"}};
    private static final int FOLLOW = 40001;
    private static final int NEXT_FOLLOW = 40005;
    // a contact's salutation when none is picked (TypeCode.CONTACT_TYPE_UNKNOWN, 未知)
    private static final int UNKNOWN_CALLED = 10001;
    // a terminated campaign's log (TerminateCampaignsActivity)
    private static final String TERMINATED = "10001";
    // a chance's sales stages (TypeCode.CHANCE_STATUS_*)
    private static final String[][] STAGES = {{"140001", "初步洽谈"}, {"140002", "深入沟通"}, {"140003", "产品报价"},
            {"140004", "成交商机"}, {"140005", "流失商机"}};
    // the new chances neither won nor lost yet
    private static final String LATENT = "206";
    // the businesses whose follow-ups the follow-up lists count apart (follow/clueFollow, ...), beside the sum
    private static final String[] FOLLOWED = {"clue", "customer", "chance", "order"};
    // the sales data's new records (biCrm/getCrmDataTo, by the item types CrmDataFragment opens): the item's type,
    // title and unit, where the records are kept, the list that shows them and what its rows read beside a record's
    // own fields (as SHOWN's rules), also where they are listed as followed up
    private static final String[][] NEW_RECORDS = {
            {"204", "新增客户", "个", CUSTOMERS, "biCrm/getNewInsertCustomerList", ""},
            {"205", "新增商机", "个", CHANCES, "biCrm/getNewChanceList", "salesStageName=salesStageDesc"},
            {LATENT, "潜在商机", "个", CHANCES, "biCrm/getLatentChanceList", "salesStageName=salesStageDesc"},
            {"212", "新增线索", "条", CLUES, "biCrm/getInsertClueList", ""},
            {"213", "新增订单", "个", ORDERS, "biCrm/getNewOrderList", "returnedPlanId=id "
                    + "returnedPlanName=orderName returnedPlanMoney=orderTotalPrice awaitPayMoney=uncollectedAmount "
                    + "returnedPlanTime=signBillTime"},
            {"214", "新增联系人", "个", CONTACTS, "biCrm/getNewContactsList", "contactsRoleName=viewContactsRole"},
            // the follow-ups, listed by who made them (followers)
            {"215", "新增跟进", "次", FOLLOWS, "", ""}};
    // a task's urgencies (the app's DataUtils.getUrgencyLevelListWithoutAll)
    private static final String[][] URGENCIES = {{"60001", "普通"}, {"60002", "重要"}, {"60003", "紧急"},
            {"60004", "重要且紧急"}};
    // DealTaskActivity's operations: done, not done, cancelled
    private static final String[][] TASK_DONE = {{"80001", "已完成"}, {"80002", "未完成"}, {"80003", "已取消"}};
    // a payment plan's period: to be paid, paid, overdue
    private static final int TO_PAY = 250001;
    private static final int PAID = 250002;
    private static final int OVERDUE = 250003;
    private static final String TIME = "yyyy/MM/dd HH:mm";
    private static final String DAY = "yyyy/MM/dd";

    // What readers read beside a record's own fields, by the last two segments of where it is kept: "name=field" the
    // record's own field under the reader's name, "name=idField.field" that field of the kept record that idField names
    // (a user's userName, a customer's customerName), "name=code@" the name of the team's option with that dictionaryId.
    private static final Map<String, String[]> SHOWN = new HashMap<>();
    // The pattern of the times kept with a new record outside the CRM service's (whose are TIME), by where it is kept.
    private static final Map<String, String> STAMPED = new HashMap<>();

    static {
        shown("task/plainTask task/followTask", "taskId=id joinUserName=joinUser.userName");
        shown("crm/customer", "customerBelongtoDesc=customerBelongto.userName customerStatusDesc=customerStatus@ "
                + "createByDesc=createUserId.userName");
        shown("crm/contacts", "customerName=customerId.customerName viewContactsRole=contactsRole@ "
                + "createUserName=createUserId.userName");
        shown("crm/clue", "clueStatusName=clueStatus@ joinUserName=joinUser.userName clueBelongtoName=joinUser.userName "
                + "createByDesc=createUserId.userName createByName=createUserId.userName");
        shown("crm/chance", "customerName=customerId.customerName chanceBelongtoDesc=chanceBelongto.userName "
                + "createByDesc=createUserId.userName");
        shown("deal/order", "customerName=customerId.customerName joinUserName=joinUser.userName "
                + "createByDesc=createUserId.userName");
        shown("backPay/backPayPlan", "planId=id customerName=customerId.customerName orderName=orderId.orderName "
                + "viewBackPayPlanName=orderId.orderName createName=createBy.userName");
        shown("backPay/backPayRecord", "customerName=customerId.customerName "
                + "orderName=orderId.orderName viewBackPayRecordName=orderId.orderName createByName=createBy.userName "
                + "viewPayType=payType@");
        shown("crm/refund", "refundAmount=refundMoney refundBelongtoDesc=principalId.userName "
                + "refundTypeDesc=refundType@");
        shown("crm/invoice", "invoiceTypeDesc=invoiceTypeName invoiceBelongtoDesc=invoiceBelongto.userName");
        shown("crm/cost", "costBelongtoDesc=costBelongto.userName costTypeDesc=costTypeName");
        shown("crm/expense", "expenseUserName=expenseUser.userName");
        shown("crm/activity", "activityTypeName=activityType@ coverUrl=coverId.coverUrl");
        shown("follow/customerFollow follow/contactsFollow follow/clueFollow follow/chanceFollow follow/orderFollow",
                "userName=joinUser.userName joinUserName=joinUser.userName viewFollowType=followType@ "
                        + "customerName=customerId.customerName contactsName=contactsId.contactsName "
                        + "chanceName=chanceId.chanceName orderName=orderId.orderName viewClueStatus=clueStatus@");
        shown("crm/nextFollow", "joinUserName=joinUser.userName userName=joinUser.userName");
        shown("api-wes/investigations", "createBy=createUserId createByName=createUserId.userName");
        shown("investigations/investigationsComment", "commentContent=comment createByName=createUserId.userName");
        shown("legwork/lework", "legworkId=id createName=createBy.userName");
        shown("legwork/legworkComment", "createName=createBy.userName");
        // a notice with the name of the category it was published in and of its publisher
        shown("oa/notice", "noticeClassifyName=noticeClassifyId.noticeClassifyName "
                + "releaseUserName=createUserId.userName");
        // a service group joins no field of another record; its people and companies are named below
        SHOWN.put("service-group/group", new String[0]);
        // a problem-solving group (the esp institutions) names its units, people and problem types below
        SHOWN.put("problem/group", new String[0]);
        // institutions, cultures and cautions: their issuing department is named below
        for (String issued : new String[]{"oa/institution", "oa/culture", "oa/caution"}) {
            SHOWN.put(issued, new String[0]);
        }
        for (String approval : new String[]{"crm/invoice", "crm/refund", "crm/cost", "crm/expense"}) {
            // what the crm approvals keep (the invoice, refund, cost and reimbursement lists read them)
            STAMPED.put(approval, "yyyy-MM-dd HH:mm");
        }
        STAMPED.put("api-wes/investigations", "yyyy-MM-dd HH:mm");
        STAMPED.put("investigations/investigationsComment", "yyyy-MM-dd HH:mm");
        STAMPED.put("legwork/lework", "yyyy-MM-dd HH:mm:ss");
        STAMPED.put("legwork/legworkComment", "yyyy/MM/dd HH:mm:ss");
        STAMPED.put("service-group/group", "yyyy-MM-dd HH:mm");
        // a delivered resume: when it was sent (Hrm)
        STAMPED.put("employResume/deliveryRecord", "yyyy-MM-dd HH:mm");
    }

    private final Store store;

    Crm(Store store) {
        this.store = store;
    }

    private static void shown(String keys, String rules) {
        for (String key : keys.split(" ")) {
            SHOWN.put(key, rules.split(" "));
        }
    }

    boolean handles(String key) {
        return key.matches("crm/selectOrderAbleRefundMoney|deal/queryCustomerBackPlayNotExist|dynamic/queryDynamicList"
                + "|customer/selectServantCustomerList|sale/selectSalesList|biCrm/(getCrmDataTo|getNewInsertCustomerList"
                + "|getNewChanceList|getLatentChanceList|getInsertClueList|getNewOrderList|getNewContactsList"
                + "|getNewFollowByFollowType|getNewFollowList|get(Customer|Clue|Chance|Order)FollowList)");
    }

    JsonElement answer(Call call) {
        if (call.route.key.equals("biCrm/getNewFollowByFollowType")) {
            List<JsonObject> rows = followers(call, asked(call));
            int sum = 0;
            for (JsonObject row : rows) {
                sum += row.get("sumNumber").getAsInt();
            }
            JsonObject page = Store.page(rows, call.fields);
            page.addProperty("followSumNumber", sum);
            page.add("pageTotal", page.get("total"));
            return page;
        }
        if (call.route.key.equals("biCrm/getNewFollowList")) {
            // the counts of one user: the one the list was opened for
            String user = text(call.fields.get("userId"));
            List<JsonObject> rows = followers(call, Collections.singletonList(user));
            return rows.isEmpty() ? follower(call, user) : rows.get(0);
        }
        if (call.route.key.matches("biCrm/get(Customer|Clue|Chance|Order)FollowList")) {
            JsonObject page = Store.page(followed(call), call.fields);
            page.add("pageTotal", page.get("total"));
            return page;
        }
        for (String[] kind : NEW_RECORDS) {
            if (kind[4].equals(call.route.key)) {
                // the records made, each with its maker (userId, userName, userHeadUrl) and what the list reads
                List<JsonObject> rows = new ArrayList<>();
                String[] rules = ("userId=createUserId userName=createUserId.userName "
                        + "userHeadUrl=createUserId.userHeadUrl " + kind[5]).trim().split(" ");
                for (JsonObject record : newRecords(call, kind, asked(call))) {
                    JsonObject row = shown(record).deepCopy();
                    addShown(rules, row, row);
                    rows.add(row);
                }
                JsonObject page = Store.page(rows, call.fields);
                page.add("pageTotal", page.get("total"));
                return page;
            }
        }
        switch (call.route.key) {
            case "biCrm/getCrmDataTo":
                // the sales data's items of new records: how many were made in the period
                JsonArray items = new JsonArray();
                for (String[] kind : NEW_RECORDS) {
                    JsonObject count = new JsonObject();
                    count.addProperty("itemValue", String.valueOf(newRecords(call, kind, asked(call)).size()));
                    count.addProperty("itemUnit", kind[2]);
                    JsonArray details = new JsonArray();
                    details.add(count);
                    JsonObject item = new JsonObject();
                    item.addProperty("itemType", Integer.parseInt(kind[0]));
                    item.addProperty("itemTitle", kind[1]);
                    item.addProperty("skip", true);
                    item.add("itemDetailList", details);
                    items.add(item);
                }
                JsonObject added = new JsonObject();
                added.add("toMonth", items);
                return added;
            case "crm/selectOrderAbleRefundMoney":
                return new JsonPrimitive(money(refundable(call.route.params.isEmpty() ? null : call.route.params.get(0))));
            case "deal/queryCustomerBackPlayNotExist":
                // the customer's orders that no payment plan is made for yet
                List<JsonObject> orders = new ArrayList<>();
                for (JsonObject order : Store.filter(store.list(ORDERS, false), call.fields, call.route.params)) {
                    if (kept(PLANS, "orderId", text(order.get("id"))).isEmpty()) {
                        orders.add(shown(order));
                    }
                }
                return Store.page(orders, call.fields);
            case "customer/selectServantCustomerList":
                // the customers whose parent is the one asked for
                List<JsonObject> servants = new ArrayList<>();
                for (JsonObject customer : kept(CUSTOMERS, "customerParentId", text(call.fields.get("customerParentId")))) {
                    servants.add(shown(customer));
                }
                return Store.page(servants, call.fields);
            case "sale/selectSalesList":
                // the sales funnel: the team's chances at each stage, their amount and their share of all; the
                // summary row's share is that of the chances won
                List<JsonObject> chances = kept(CHANCES, "teamId", call.header("teamId"));
                JsonArray stages = new JsonArray();
                int won = 0;
                for (String[] stage : STAGES) {
                    List<JsonObject> at = new ArrayList<>();
                    for (JsonObject chance : chances) {
                        if (stage[0].equals(text(chance.get("salesStage")))) {
                            at.add(chance);
                        }
                    }
                    won = "140004".equals(stage[0]) ? at.size() : won;
                    stages.add(funnelRow(stage[0], stage[1], at, at.size(), chances.size()));
                }
                JsonObject funnel = new JsonObject();
                funnel.add("total", funnelRow("0", "所有销售阶段汇总", chances, won, chances.size()));
                funnel.add("list", stages);
                funnel.add("historyList", stages);
                return funnel;
            default:
                return Store.page(dynamics(call.fields), call.fields);
        }
    }

    /**
     * A row of the sales funnel: the chances' count and estimated amount, and the share (rated of all) as a percentage.
     */
    private static JsonObject funnelRow(String stage, String name, List<JsonObject> chances, int rated, int all) {
        JsonObject row = new JsonObject();
        row.add("salesStage", Store.value(stage));
        row.addProperty("salesStageDesc", name);
        row.addProperty("chanceNum", String.valueOf(chances.size()));
        row.addProperty("estimatedSalesAmount", money(sum(chances, "estimatedSalesAmount")));
        row.addProperty("conversionRate", money(all == 0 ? BigDecimal.ZERO
                : BigDecimal.valueOf(rated * 100L).divide(BigDecimal.valueOf(all), 2, RoundingMode.HALF_UP)) + "%");
        return row;
    }

    /**
     * What a new or changed CRM record brings with it: its times; a customer's first contact kept as a contact of it,
     * a follow-up's next follow-up kept as one of its business, each by the record's maker in its team.
     */
    void kept(Call call, JsonObject record, boolean made) {
        String pattern = call.route.resource.contains("/v1/crm/") ? TIME : STAMPED.get(key(call.route.resource));
        if (pattern == null) {
            return;
        }
        String now = new SimpleDateFormat(pattern).format(new Date());
        if (made && !record.has("createTime")) {
            record.addProperty("createTime", now);
        }
        record.addProperty("updateTime", now);
        if (!made) {
            return;
        }
        String id = text(record.get("id"));
        JsonElement contact = call.fields.get("contacts");
        if (call.route.resource.equals(CUSTOMERS) && contact != null && contact.isJsonObject()
                && !"false".equals(text(call.fields.get("isContacts")))) {
            JsonObject first = contact.getAsJsonObject().deepCopy();
            first.addProperty("customerId", id);
            if (text(first.get("contactsCalled")) == null) {
                // the customer form asks for no salutation: the contact form's default, 未知
                first.addProperty("contactsCalled", UNKNOWN_CALLED);
            }
            keep(CONTACTS, first, "contacts", call);
        }
        JsonElement next = call.fields.get("nextFollowInfo");
        if (call.route.resource.startsWith(FOLLOWS + "/") && next != null && next.isJsonObject()
                && text(next.getAsJsonObject().get("content")) != null) {
            JsonObject plan = next.getAsJsonObject().deepCopy();
            plan.addProperty("followId", id);
            keep(NEXT_FOLLOWS, plan, "nextFollow", call);
        }
    }

    private void keep(String resource, JsonObject record, String noun, Call call) {
        record.remove("id");
        String now = new SimpleDateFormat(TIME).format(new Date());
        record.addProperty("createTime", now);
        record.addProperty("updateTime", now);
        store.keep(resource, record, null, noun, call);
    }

    /**
     * The record as the service's readers see it: a copy with the fields of SHOWN and those worked out for its kind,
     * or the record itself when nothing is added to records kept where it is.
     */
    JsonObject shown(JsonObject record) {
        String id = text(record.get("id"));
        String resource = store.resourceOf(id);
        if (resource == null || store.find(id) != record) {
            return record;
        }
        // a customer or clue in its pool shows as it does among the customers or clues
        String key = key(resource).replace("Pool", "");
        String[] rules = SHOWN.get(key);
        if (rules == null) {
            return record;
        }
        JsonObject view = record.deepCopy();
        addShown(rules, record, view);
        for (String[] business : BUSINESSES) {
            if (business[2].equals(key)) {
                // the follow time of its newest follow-up, the time of its newest next follow-up
                List<JsonObject> follows = kept(FOLLOWS, business[1], id);
                List<JsonObject> next = kept(NEXT_FOLLOWS, "businessId", id);
                view.add("lastFollowTime", follows.isEmpty() ? null : follows.get(0).get("followTime"));
                view.add("nextFollowTime", next.isEmpty() ? null : next.get(0).get("nextFollowTime"));
            }
        }
        switch (key) {
            case "task/plainTask":
            case "task/followTask":
                view.addProperty("viewTaskStatus", taskStatus(record));
                view.addProperty("viewTaskEmergencyDegree", named(URGENCIES, record.get("taskEmergencyDegree")));
                view.add("viewBusiness", businessName(record.get("businessId")));
                break;
            case "crm/customer":
                view.addProperty("contactsTotal", kept(CONTACTS, "customerId", id).size());
                view.addProperty("chanceTotal", kept(CHANCES, "customerId", id).size());
                view.addProperty("orderTotal", kept(ORDERS, "customerId", id).size());
                view.addProperty("invoiceTotal", kept(INVOICES, "customerId", id).size());
                break;
            case "crm/chance":
                try {
                    view.addProperty("expectedSigningDateWeekDesc", new SimpleDateFormat("EEEE", Locale.CHINA).format(
                            new SimpleDateFormat(DAY).parse(String.valueOf(text(record.get("expectedSigningDate"))))));
                } catch (ParseException e) {
                    // no signing date, no day of the week
                }
                JsonObject chanceCounts = new JsonObject();
                chanceCounts.addProperty("orderTotal", kept(ORDERS, "chanceId", id).size());
                view.add("chanceMoreModel", chanceCounts);
                view.addProperty("salesStageDesc", named(STAGES, record.get("salesStage")));
                break;
            case "deal/order":
                List<JsonObject> payments = kept(PAYMENTS, "orderId", id);
                List<JsonObject> refunds = kept(REFUNDS, "orderId", id);
                List<JsonObject> costs = kept(COSTS, "orderId", id);
                BigDecimal paid = sum(payments, "backPayMoney");
                view.addProperty("backPayMoney", money(paid));
                view.addProperty("uncollectedAmount", money(number(record.get("orderTotalPrice")).subtract(paid)));
                view.addProperty("refundAmount", money(sum(refunds, "refundMoney")));
                view.addProperty("costAmount", money(sum(costs, "costAmount")));
                JsonObject orderCounts = new JsonObject();
                orderCounts.addProperty("taskTotal", kept(TASKS, "businessId", id).size());
                orderCounts.addProperty("backPayTotal", payments.size());
                orderCounts.addProperty("invoiceTotal", kept(INVOICES, "orderId", id).size());
                orderCounts.addProperty("costTotal", costs.size());
                orderCounts.addProperty("refundTotal", refunds.size());
                view.add("orderMoreModel", orderCounts);
                break;
            case "backPay/backPayPlan":
                plan(record, view);
                break;
            case "crm/activity":
                view.addProperty("activityStatusName", campaignStatus(record));
                break;
            case "api-wes/investigations":
                view.add("investigationsUser", people(record.get("investigationsUser")));
                view.add("copyUser", people(record.get("copyUser")));
                view.add("commentUser", shownAll(kept(resource + "/investigationsComment", "investigationsId", id)));
                break;
            case "service-group/group":
                // a service group's commissioners and companies (the current services' rows, the group's detail)
                view.add("userInfoList", people(record.get("userIds")));
                view.add("companyInfoList", named(record.get("companyIds"), "id", "teamName=teamName"));
                break;
            case "problem/group":
                // as its form sends it: the names of the units and people it holds, of the problem types it names
                String[][] names = {{"leadingUnitName", "leadingUnit", "orgName"}, {"orgName", "orgList", "orgName"},
                        {"groupLeaderName", "groupLeaderList", "userName"},
                        {"deputyGroupLeaderName", "deputyGroupLeaderList", "userName"},
                        {"otherMemberName", "otherMemberList", "userName"}, {"contactName", "contactList", "userName"}};
                for (String[] name : names) {
                    if (record.has(name[1])) {
                        view.addProperty(name[0], joined(record.get(name[1]), name[2]));
                    }
                }
                if (record.has("problemTypeIdList")) {
                    JsonArray types = new JsonArray();
                    for (JsonElement type : named(record.get("problemTypeIdList"), "id", "name=problemName")) {
                        types.add(type.getAsJsonObject().get("name"));
                    }
                    view.addProperty("problemTypeName", joined(types, null));
                }
                break;
            case "oa/notice":
                // its publisher's department in the team it was published in
                JsonObject publisher = Teams.person(store, store.teamOf(id), text(record.get("createUserId")));
                if (publisher != null) {
                    view.add("departmentName", publisher.get("departmentMasterName"));
                }
                break;
            case "oa/institution":
            case "oa/culture":
            case "oa/caution":
                // its issuing department: the one its form names, else its publisher's in the team it was published in
                if (record.has("departmentName")) {
                    break;
                }
                JsonObject issuer = store.find(text(record.get("departmentId")));
                if (issuer != null && issuer.has("deptName")) {
                    view.add("departmentName", issuer.get("deptName"));
                    break;
                }
                JsonObject releaser = Teams.person(store, store.teamOf(id),
                        text(record.get(record.has("releaseUserId") ? "releaseUserId" : "createUserId")));
                if (releaser != null) {
                    view.add("departmentName", releaser.get("departmentMasterName"));
                }
                break;
            case "legwork/lework":
                JsonArray comments = shownAll(kept(resource.substring(0, resource.lastIndexOf('/')) + "/legworkComment",
                        "legworkId", id));
                view.add("commentVOS", comments);
                view.addProperty("commentNumber", comments.size());
                break;
            default:
                if (key.startsWith("follow/")) {
                    for (String[] business : BUSINESSES) {
                        if (key.equals("follow/" + business[1].replace("Id", "Follow"))) {
                            view.addProperty("businessCode", business[0]);
                            view.add("businessId", record.get(business[1]));
                        }
                    }
                }
        }
        return view;
    }

    private JsonArray shownAll(List<JsonObject> records) {
        JsonArray shown = new JsonArray();
        for (JsonObject record : records) {
            shown.add(shown(record));
        }
        return shown;
    }

    /**
     * The last two segments of a resource, which tell what its records are.
     */
    private static String key(String resource) {
        String[] segments = resource.split("/");
        return segments[segments.length - 2] + "/" + segments[segments.length - 1];
    }

    /**
     * The order's amount less what is refunded or asked back for it.
     */
    private BigDecimal refundable(String orderId) {
        JsonObject order = store.find(orderId);
        BigDecimal total = order == null ? BigDecimal.ZERO : number(order.get("orderTotalPrice"));
        return total.subtract(sum(kept(REFUNDS, "orderId", orderId), "refundMoney"));
    }

    /**
     * A payment plan's periods (as configured, or its amount shared out from the first date on, every interval of days
     * or months), each paid once a payment names it, else overdue after its date; the plan's paid amount, current
     * period, state and payments.
     */
    private void plan(JsonObject record, JsonObject view) {
        String id = text(record.get("id"));
        List<JsonObject> payments = kept(PAYMENTS, "planId", id);
        JsonArray periods = record.has("setPayPlan") && record.get("setPayPlan").isJsonArray()
                ? record.getAsJsonArray("setPayPlan").deepCopy() : periods(record);
        String today = new SimpleDateFormat(DAY).format(new Date());
        JsonObject current = null;
        boolean overdue = false;
        for (JsonElement element : periods) {
            JsonObject period = element.getAsJsonObject();
            String number = text(period.get("periodsNum"));
            boolean paid = false;
            for (JsonObject payment : payments) {
                paid |= number != null && number.equals(text(payment.get("backPayPeriods")));
            }
            String date = text(period.get("planBackPayTime"));
            int state = paid ? PAID : date != null && date.compareTo(today) < 0 ? OVERDUE : TO_PAY;
            period.addProperty("backPayStatus", state);
            period.addProperty("backPayStatusDesc", state == PAID ? "已回款" : state == OVERDUE ? "已超期" : "待回款");
            overdue |= state == OVERDUE;
            if (current == null && !paid) {
                current = period;
            }
        }
        view.add("setBackPayPlan", periods);
        view.add("recordVOS", shownAll(payments));
        view.addProperty("backPayMoney", money(sum(payments, "backPayMoney")));
        view.addProperty("viewBackPayStatus", current == null ? "已完成" : overdue ? "已逾期" : "待回款");
        if (current != null) {
            view.add("currentPeriods", current.get("periodsNum"));
            view.add("planBackPayTime", current.get("planBackPayTime"));
            view.addProperty("viewBackPayPeriods", text(current.get("periodsNum")) + "/" + periods.size());
        }
    }

    private static JsonArray periods(JsonObject plan) {
        JsonArray periods = new JsonArray();
        int count = (int) number(plan.get("backPayPeriods")).longValue();
        BigDecimal total = number(plan.get("orderTotalPrice"));
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(new SimpleDateFormat(DAY).parse(String.valueOf(text(plan.get("firstBackPayTime")))));
        } catch (ParseException e) {
            return periods;
        }
        int interval = (int) number(plan.get("intervalTimeNum")).longValue();
        BigDecimal share = count <= 0 ? BigDecimal.ZERO : total.divide(BigDecimal.valueOf(count), 2, RoundingMode.DOWN);
        for (int i = 1; i <= count; i++) {
            JsonObject period = new JsonObject();
            period.addProperty("periodsNum", i);
            period.addProperty("planBackPayTime", new SimpleDateFormat(DAY).format(date.getTime()));
            // the last period takes what the shares leave
            period.addProperty("planBackPayMoney", money(i < count ? share : total.subtract(share.multiply(
                    BigDecimal.valueOf(count - 1)))));
            period.addProperty("planBackPayRate", money(BigDecimal.valueOf(100).divide(BigDecimal.valueOf(count), 2,
                    RoundingMode.DOWN)));
            periods.add(period);
            // PaymentPlanCreateActivity: intervalTimeUnit 1 days, 0 months
            date.add("1".equals(text(plan.get("intervalTimeUnit"))) ? Calendar.DAY_OF_MONTH : Calendar.MONTH, interval);
        }
        return periods;
    }

    /**
     * 已终止 once a terminating log is kept for the campaign, else 未开始, 进行中 or 已结束 by its times.
     */
    private String campaignStatus(JsonObject campaign) {
        for (JsonObject log : kept(CAMPAIGN_LOGS, "activityId", text(campaign.get("id")))) {
            if (TERMINATED.equals(text(log.get("holdType")))) {
                return "已终止";
            }
        }
        return byTime(campaign, "activityStartTime", "activityEndTime", "未开始", "进行中", "已结束");
    }

    /**
     * The state a handled task was left in, else 未开始, 进行中 or 已超时 by its times.
     */
    private static String taskStatus(JsonObject task) {
        String done = named(TASK_DONE, task.get("taskOperation"));
        return done != null ? done : byTime(task, "startTime", "endTime", "未开始", "进行中", "已超时");
    }

    /**
     * The name the pairs {code, name} give the code, or null.
     */
    private static String named(String[][] names, JsonElement code) {
        for (String[] name : names) {
            if (name[0].equals(text(code))) {
                return name[1];
            }
        }
        return null;
    }

    private static String byTime(JsonObject record, String start, String end, String before, String during, String after) {
        String now = new SimpleDateFormat(TIME).format(new Date());
        String from = text(record.get(start));
        String to = text(record.get(end));
        if (from == null || now.compareTo(from) < 0) {
            return before;
        }
        return to != null && now.compareTo(to) > 0 ? after : during;
    }

    /**
     * The follow-ups of the business the request names (businessCode, businessId) and their next follow-ups, as the
     * dynamics of their days, newest day first: {dynamicScroll: "2030-03-12", dynamicVOS: [...]}.
     */
    private List<JsonObject> dynamics(JsonObject fields) {
        String code = text(fields.get("businessCode"));
        String businessId = text(fields.get("businessId"));
        Map<String, JsonArray> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (String[] business : BUSINESSES) {
            if (business[0].equals(code)) {
                for (JsonObject follow : kept(FOLLOWS, business[1], businessId)) {
                    add(days, dynamic(follow, FOLLOW, code, businessId), follow.get("createTime"));
                }
            }
        }
        for (JsonObject next : kept(NEXT_FOLLOWS, "businessId", businessId)) {
            if (code == null || code.equals(text(next.get("businessCode")))) {
                add(days, dynamic(next, NEXT_FOLLOW, code, businessId), next.get("nextFollowTime"));
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("dynamicScroll", day.getKey());
            group.add("dynamicVOS", day.getValue());
            groups.add(group);
        }
        return groups;
    }

    private JsonObject dynamic(JsonObject record, int type, String code, String businessId) {
        JsonObject dynamic = shown(record) == record ? record.deepCopy() : shown(record);
        dynamic.add("dynamicId", record.get("id"));
        dynamic.addProperty("dynamicType", type);
        dynamic.addProperty("businessCode", code);
        dynamic.addProperty("businessId", businessId);
        dynamic.add("dynamicKeywords", type == FOLLOW ? optionName(record.get("followType")) : null);
        JsonArray comments = new JsonArray();
        for (JsonObject comment : kept(COMMENTS, "dynamicId", text(record.get("id")))) {
            comments.add(comment);
        }
        dynamic.add("commentList", comments);
        return dynamic;
    }

    private static void add(Map<String, JsonArray> days, JsonObject dynamic, JsonElement time) {
        String day = Shapes.day(time);
        if (day != null) {
            days.computeIfAbsent(day, d -> new JsonArray()).add(dynamic);
        }
    }

    /**
     * Adds to the view what the rules of SHOWN name, read from the record.
     */
    private void addShown(String[] rules, JsonObject record, JsonObject view) {
        for (String rule : rules) {
            // {name, field} or {name, idField, field of the record named}
            String[] parts = rule.split("[=.]");
            JsonObject named = parts.length == 3 ? store.find(text(record.get(parts[1]))) : null;
            JsonElement value = parts.length == 3 ? (named == null ? null : named.get(parts[2]))
                    : parts[1].endsWith("@") ? optionName(record.get(parts[1].replace("@", ""))) : record.get(parts[1]);
            if (value != null && !value.isJsonNull()) {
                view.add(parts[0], value);
            }
        }
    }

    /**
     * The records of the item kind kept in the request's team that were made in its period (queryTimeStart to
     * queryTimeEnd, by day) by the users given (null: anyone), newest first; of the latent chances only those neither
     * won nor lost.
     */
    private List<JsonObject> newRecords(Call call, String[] kind, List<String> users) {
        String from = Shapes.day(call.fields.get("queryTimeStart"));
        String to = Shapes.day(call.fields.get("queryTimeEnd"));
        JsonObject team = new JsonObject();
        team.add("teamId", call.fields.get("teamId"));
        List<JsonObject> out = new ArrayList<>();
        // the follow-ups are kept below FOLLOWS, by their business
        for (JsonObject record : store.scoped(store.list(kind[3], kind[3].equals(FOLLOWS)), call, team,
                new ArrayList<>())) {
            String day = Shapes.day(record.get("createTime"));
            String stage = text(record.get("salesStage"));
            if (day != null && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)
                    && (users == null || users.contains(text(record.get("createUserId"))))
                    && !(kind[0].equals(LATENT) && ("140004".equals(stage) || "140005".equals(stage)))) {
                out.add(record);
            }
        }
        return out;
    }

    /**
     * The makers whose new records the request asks for by its type: 1 the user, 2 the userIds; else null, all.
     */
    private static List<String> asked(Call call) {
        String type = text(call.fields.get("type"));
        return "1".equals(type) ? Collections.singletonList(call.header("userId"))
                : "2".equals(type) ? Teams.texts(call.fields.get("userIds")) : null;
    }

    /**
     * Each user who made follow-ups in the period, most first: the counts of them by business (clueNum, ...), their
     * sum and the user's place by it (teamRanking).
     */
    private List<JsonObject> followers(Call call, List<String> users) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject follow : newRecords(call, NEW_RECORDS[NEW_RECORDS.length - 1], users)) {
            String user = text(follow.get("createUserId"));
            JsonObject row = rows.computeIfAbsent(user, u -> follower(call, u));
            String field = Route.nounOf(store.resourceOf(text(follow.get("id")))).replace("Follow", "Num");
            if (row.has(field)) {
                row.addProperty(field, String.valueOf(row.get(field).getAsInt() + 1));
            }
            row.addProperty("sumNumber", String.valueOf(row.get("sumNumber").getAsInt() + 1));
        }
        List<JsonObject> out = new ArrayList<>(rows.values());
        out.sort((a, b) -> b.get("sumNumber").getAsInt() - a.get("sumNumber").getAsInt());
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("teamRanking", String.valueOf(i + 1));
        }
        return out;
    }

    /**
     * The customers, clues, chances or orders (by the list asked: getCustomerFollowList, ...) that the follow-ups
     * counted for the request's users and period are of, each once, as the list of its new records reads it, with the
     * user of its newest follow-up among them (userId, userName, userHeadUrl).
     */
    private List<JsonObject> followed(Call call) {
        String business = Route.nounOf(call.route.key.replaceAll("biCrm/get(.*)FollowList", "$1"));
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject follow : newRecords(call, NEW_RECORDS[NEW_RECORDS.length - 1], asked(call))) {
            String id = text(follow.get(business + "Id"));
            JsonObject record = store.find(id);
            if (record == null || rows.containsKey(id)
                    || !Route.nounOf(store.resourceOf(text(follow.get("id")))).equals(business + "Follow")) {
                continue;
            }
            JsonObject row = shown(record).deepCopy();
            for (String[] kind : NEW_RECORDS) {
                if (kind[3].equals(store.resourceOf(id)) && !kind[5].isEmpty()) {
                    addShown(kind[5].split(" "), row, row);
                    break;
                }
            }
            addShown("userId=createUserId userName=createUserId.userName userHeadUrl=createUserId.userHeadUrl"
                    .split(" "), follow, row);
            rows.put(id, row);
        }
        return new ArrayList<>(rows.values());
    }

    /**
     * A user with no follow-ups counted yet: the name, and the job held in the team asked for.
     */
    private JsonObject follower(Call call, String user) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", user);
        JsonObject account = store.user(user);
        row.add("userName", account == null ? null : account.get("userName"));
        JsonObject person = Teams.person(store, text(call.fields.get("teamId")), user);
        if (person != null) {
            row.add("userPosition", person.get("employeeJob"));
        }
        for (String business : FOLLOWED) {
            row.addProperty(business + "Num", "0");
        }
        row.addProperty("sumNumber", "0");
        return row;
    }

    /**
     * The name of the kept customer, contact, clue, chance, order or campaign the id names: the name of what it is
     * kept as (a clue's clueName, not the contactsName of its contact), a campaign's title.
     */
    private JsonElement businessName(JsonElement id) {
        JsonObject business = store.find(text(id));
        if (business == null) {
            return null;
        }
        String noun = Route.nounOf(store.resourceOf(text(id))).replace("Pool", "");
        return business.has(noun + "Name") ? business.get(noun + "Name") : business.get("activityTitle");
    }

    /**
     * The users the ids name as the readers' people: userId, userName, userHeadUrl.
     */
    /**
     * The texts of the items (an item alone too), or of their field, joined by commas: "市发改委,市财政局".
     */
    private static String joined(JsonElement items, String field) {
        JsonArray all = new JsonArray();
        if (items != null && items.isJsonArray()) {
            all = items.getAsJsonArray();
        } else if (items != null && !items.isJsonNull()) {
            all.add(items);
        }
        StringBuilder joined = new StringBuilder();
        for (JsonElement item : all) {
            String text = text(field != null && item.isJsonObject() ? item.getAsJsonObject().get(field) : item);
            if (text != null) {
                joined.append(joined.length() == 0 ? "" : ",").append(text);
            }
        }
        return joined.toString();
    }

    private JsonArray people(JsonElement ids) {
        return named(ids, "userId", "userName=userName", "userHeadUrl=userLogo");
    }

    /**
     * The records a list of ids names, each as its id under the name given and, per "name=field", that field of the
     * record under the name.
     */
    private JsonArray named(JsonElement ids, String idName, String... fields) {
        JsonArray named = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject record = store.find(text(id));
                JsonObject item = new JsonObject();
                item.add(idName, id);
                for (String field : fields) {
                    String[] names = field.split("=");
                    item.add(names[0], record == null ? null : record.get(names[1]));
                }
                named.add(item);
            }
        }
        return named;
    }

    /**
     * The name of the team's option (crm/dictionary) whose dictionaryId is the code.
     */
    private JsonElement optionName(JsonElement code) {
        String wanted = text(code);
        for (JsonObject option : wanted == null ? new ArrayList<JsonObject>() : store.list(OPTIONS, true)) {
            if (wanted.equals(text(option.get("dictionaryId")))) {
                return option.get("dictionaryName");
            }
        }
        return null;
    }

    /**
     * The records kept under the resource (and below it) whose field holds the value, newest first.
     */
    private List<JsonObject> kept(String resource, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : value == null ? new ArrayList<JsonObject>() : store.list(resource, true)) {
            if (value.equals(text(record.get(field)))) {
                out.add(record);
            }
        }
        return out;
    }

    static BigDecimal sum(List<JsonObject> records, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject record : records) {
            sum = sum.add(number(record.get(field)));
        }
        return sum;
    }

    static BigDecimal number(JsonElement value) {
        try {
            return text(value) == null ? BigDecimal.ZERO : new BigDecimal(text(value));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String text(JsonElement value) {
        return BackendServer.text(value);
    }
}
