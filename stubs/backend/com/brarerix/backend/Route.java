// Part of the stand-in for the app's JSON backend (see BackendServer): reads what a request path asks for.
package com.brarerix.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parts of a path such as /api-crm-customer/v1/crm/customer/selectDetails/12: the verb segment (the last
 * segment that is a name; what follows it are path parameters), what the verb does, and the resource it works on.
 * addCustomer, updateCustomer, queryCustomerList, queryCustomerPage, deleteCustomer and customerDetail under one
 * folder all name the resource folder/customer; insert, remove and selectList under folder customer name the folder.
 */
final class Route {

    enum Kind { QUERY, CREATE, UPDATE, ACTION, DELETE, PAY }

    private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
    private static final Pattern WORD = Pattern.compile("[A-Z]+(?![a-z])|[A-Z]?[a-z0-9]+");

    private static final Set<String> CREATE = words("save add insert create new apply send submit publish comment "
            + "invite write reply feedback builde ccreate addpunchcard sponsor entry");
    // an update that names no record stores a new one; the other actions only change a record the request names
    private static final Set<String> UPDATE = words("update edit change modify redact editor changer set setup deploy");
    private static final Set<String> ACTION = words("mark move transfer lock unlock sort convert handle dispose deal "
            + "confirm approve reject refuse agree accept receive cancel revoke revocation withdraw recall operation "
            + "execute assign allocation distribution dispatch adjust complete close open restart start terminate "
            + "renew relieve remind urge forward evaluate score audit bind binding join back dismiss read top stick");
    private static final Set<String> DELETE = words("delete del remove deleted kick quit dissolution involuntary "
            + "clear");
    private static final Set<String> QUERY = words("query get select page list search find count is check view "
            + "show load fetch statistics my all simple export download preview judge judgement");
    private static final Set<String> NOISE = words("list lists page pages detail details info infos data all simple "
            + "my mine new count num");
    // a create verb that alone is also the name of what it makes (item/comment keeps comments, not items)
    private static final Set<String> MADE = words("comment reply feedback apply invite");
    private static final Set<String> LISTY = words("list lists page pages search all tree records");
    private static final Set<String> DETAILY = words("detail details info draft single one");
    // a query verb glued to the noun in lower case, e.g. getcompanyInformationList, queryhistorypunchcard
    private static final Pattern GLUED = Pattern.compile("(query|get|select|list)([a-z]{3,})");
    // segments without a verb that the callers post to make a record named by the whole segment
    private static final Set<String> MAKES = words("aiReport/customReport report/draft");
    // paths whose records are another resource's, relative to the path's folder (or absolute): actions that start a
    // process or hand something in make a record of the list that another path reads (roster/entry/manage/dealWithEntry: an entry
    // listed by entry/manage/pageWaitEntry; employResume/resumeDelivery: a delivery listed by getDeliveryRecordList),
    // and paths that read what another keeps (employArrange/getInterviewArrangementListPage: saveEmployArrange's;
    // activity/queryActivityLogListTimeShaft: the logs that saveHoleWriteLogAndEndActivity writes; an absolute path
    // for another service's: refund/selectList lists the refunds that their approval, crm/saveRefund, keeps)
    private static final Map<String, String> KEPT_UNDER = new HashMap<>();
    private static final Set<String> STARTS = words("manage/dealWithEntry roster/dealWithDimission roster/dealWithPositive "
            + "employResume/resumeDelivery");

    // actions that move the records they name to another list, with the resource the records go to (an absolute path,
    // or relative to the path's folder; empty: the resource the path works on): moving into a pool puts a customer or a
    // clue there, claiming or assigning it from the pool puts it back among the customers or clues
    private static final Map<String, String> MOVES_TO = new HashMap<>();
    // resources whose records the callers name by a field of another name: the customers in a public sea are its members
    private static final Map<String, String> ID_FIELDS = new HashMap<>();

    // verb segments whose words hide what they do or what they work on, with the name they are read as (an
    // invitation's answer approves the apply record that applyId names; the tasks I created are missions; a relation
    // asked for between two teams is made)
    private static final Map<String, String> READ_AS = new HashMap<>();

    static {
        KEPT_UNDER.put("manage/dealWithEntry", "waitEntry");
        KEPT_UNDER.put("roster/dealWithDimission", "dimission/manage/waitDismission");
        KEPT_UNDER.put("roster/dealWithPositive", "positive/manage/waitPositive");
        KEPT_UNDER.put("employArrange/getInterviewArrangementListPage", "");
        KEPT_UNDER.put("employResume/resumeDelivery", "deliveryRecord");
        KEPT_UNDER.put("employResume/isOneHundredDaysDeliveryResume", "deliveryRecord");
        // a resume's status changes (employResume/save {id}) are the delivery's
        KEPT_UNDER.put("employResume/save", "deliveryRecord");
        KEPT_UNDER.put("activity/queryActivityLogListTimeShaft", "holeWriteLogAndEndActivity");
        KEPT_UNDER.put("customerPool/moveInSeas", "");
        KEPT_UNDER.put("cluePool/moveInSeas", "");
        MOVES_TO.put("customerPool/moveInSeas", "");
        MOVES_TO.put("cluePool/moveInSeas", "");
        MOVES_TO.put("customerPool/receive", "/api-crm-customer/v1/crm/customer");
        MOVES_TO.put("cluePool/receiveCluePool", "/api-crm-clue/v1/crm/clue");
        MOVES_TO.put("customerPool/distribution", "/api-crm-customer/v1/crm/customer");
        MOVES_TO.put("cluePool/allocationCluePool", "/api-crm-clue/v1/crm/clue");
        ID_FIELDS.put("customerPool", "seasMemberIdArr");
        // a monitor's edit and delete name it by the business ids its group was answered with (Reference)
        ID_FIELDS.put("monitor", "businessIdList");
        // the document list shows the folders that folderOperation/add keeps; the day list the schedules addSchedule keeps
        KEPT_UNDER.put("folderOperation/documentAll", "");
        // an upload first asks for a new task; the file uploaded with it into a folder is a document of that folder (Oa)
        READ_AS.put("fileOperation/getTaskId", "addTask");
        KEPT_UNDER.put("fileUpload/upLoad", "/api-document-preview/api/v1/document/preview/folderOperation");
        KEPT_UNDER.put("schedule/queryDaySchedule", "");
        // crm: the invoices, refunds, costs and reimbursements kept by their approvals; a business's tasks; a customer's
        // orders, contacts, and the payment plans of its orders
        KEPT_UNDER.put("invoice/selectList", "/api-approve/v1/oa/approve/crm/invoice");
        KEPT_UNDER.put("refund/selectList", "/api-approve/v1/oa/approve/crm/refund");
        KEPT_UNDER.put("cost/selectList", "/api-approve/v1/oa/approve/crm/cost");
        KEPT_UNDER.put("expense/queryExpenseList", "/api-approve/v1/oa/approve/crm/expense");
        KEPT_UNDER.put("task/queryBusinessTaskList", "");
        // the data screen's tasks are those kept under task/
        KEPT_UNDER.put("bi/selectInfoList", "/api-task/v1/crm/task");
        KEPT_UNDER.put("deal/queryCustomerContainsOrder", "order");
        KEPT_UNDER.put("customer/queryContactsByCustomerId", "/api-crm-contacts/v1/crm/contacts");
        KEPT_UNDER.put("deal/queryCustomerBackPlay", "/api-crm-backpay/v1/crm/backPay/backPayPlan");
        // the field sign-ins that legwork/addLeworkData keeps, not their likes and comments
        KEPT_UNDER.put("legwork/getLegworkList", "lework");
        READ_AS.put("userInfoJoinApply/userInfoApprovalJoinApply", "approveApply");
        READ_AS.put("mission/queryMissionMyCreateByUserId", "queryMissionByUserId");
        READ_AS.put("team/relate", "addRelate");
        READ_AS.put("base/searchDetailsFirm", "firmDetails");
        // a company's complaint, and its special evaluation of a filing, are evaluations it makes, listed by
        // queryEvaluatePage
        READ_AS.put("lawReport/specialEvaluate", "addEvaluate");
        READ_AS.put("lawReport/evaluate", "addEvaluate");
        // the filings waiting for my approval and those I approved
        KEPT_UNDER.put("lawReport/queryApprovePage", "");
        // the help manuals: those kept under manual/super
        KEPT_UNDER.put("super/getManualRemarkFourClassList", "");
        // a new hire's entry, a member's contracts, the commissioners' logs, the matters a company rates, the counts
        // of the knowledge kept; the registered companies are the teams
        KEPT_UNDER.put("manage/queryEntryByUserId", "waitEntry");
        KEPT_UNDER.put("contract/queryUserContract", "");
        KEPT_UNDER.put("commissionerLog/queryCommissionerPage", "");
        KEPT_UNDER.put("commissionerLog/homePage", "");
        KEPT_UNDER.put("item/pageItemEvaluation", "");
        // a matter's delay applications are those item/applyDelay keeps
        KEPT_UNDER.put("item/listItemDelayByItemId", "delay");
        KEPT_UNDER.put("repository/getNumberInvolved", "");
        KEPT_UNDER.put("service-group/companyList", Teams.TEAMS);
        // a company's commissioners are kept under their own resource, not among the service groups
        KEPT_UNDER.put("service-group/leaders", "leaders");
        KEPT_UNDER.put("project/queryMyTeam", Teams.TEAMS);
    }

    final List<String> params = new ArrayList<>();
    final String key;
    final String resource;
    final String noun;
    // the folder of a resource such as customer/nature (updateNature changes a customer)
    final String folder;
    final Kind kind;
    final boolean listLike;
    final boolean detailLike;
    // the resource the named records move to, or null
    final String movesTo;

    Route(List<String> segments) {
        int last = segments.size() - 1;
        while (last >= 0 && !NAME.matcher(segments.get(last)).matches()) {
            last--;
        }
        if (last > 0 && !isVerb(split(segments.get(last)).get(0)) && NAME.matcher(segments.get(last - 1)).matches()
                && split(segments.get(last - 1)).size() > 1 && isVerb(split(segments.get(last - 1)).get(0))) {
            // a word parameter after the verb segment, e.g. getByDataTypeCode/EDUCATION
            last--;
        }
        params.addAll(segments.subList(last + 1, segments.size()));
        if (last > 0 && segments.get(last - 1).equals("globalSearch")) {
            // globalSearch/queryAll/{type}/{pageSize}: a kind and a page size, not ids
            params.clear();
        }
        if (last < 0) {
            key = "";
            resource = "/";
            noun = "";
            folder = "";
            kind = Kind.QUERY;
            listLike = false;
            detailLike = false;
            movesTo = null;
            return;
        }
        String segment = segments.get(last);
        String pair = (last > 0 ? segments.get(last - 1) + "/" : "") + segment;
        // a version number at the end (emailList2, queryByType2) is not a word of the name
        List<String> words = split(READ_AS.getOrDefault(pair, segment).replaceFirst("(?<=[A-Za-z])\\d+$", ""));
        Matcher glued = GLUED.matcher(words.get(0));
        if (!isVerb(words.get(0)) && glued.matches()) {
            words.set(0, glued.group(2));
            words.add(0, glued.group(1));
        }
        if (MAKES.contains(pair)) {
            words.add(0, "add");
        }
        String verb = words.get(0).toLowerCase();
        List<String> nounWords = new ArrayList<>(words.subList(1, words.size()));
        int dirEnd = last;
        if (!isVerb(verb) && last > 0 && NAME.matcher(segments.get(last - 1)).matches()
                && isVerb(segments.get(last - 1))) {
            // e.g. user/update/userBaseInfo, task/select/taskLogList
            verb = lower(segments.get(last - 1));
            nounWords = new ArrayList<>(words);
            dirEnd = last - 1;
        } else if (!isVerb(verb) && words.size() > 1 && (LISTY.contains(lower(words.get(words.size() - 1)))
                || DETAILY.contains(lower(words.get(words.size() - 1))))) {
            // e.g. customerDetail, customerList
            verb = "query";
            nounWords = new ArrayList<>(words);
        }
        String tail = lower(words.get(words.size() - 1));
        if (!isVerb(verb) && words.size() > 1 && (CREATE.contains(tail) || UPDATE.contains(tail) || DELETE.contains(tail))) {
            // e.g. dailyNewsInsert, matterInsert: the verb at the end
            verb = tail;
            nounWords = new ArrayList<>(words.subList(0, words.size() - 1));
        }
        if (ACTION.contains(verb) && !nounWords.isEmpty() && QUERY.contains(lower(nounWords.get(0)))) {
            // e.g. approveQueryCustomer: a query of customers for an approval
            verb = lower(nounWords.get(0));
            nounWords = new ArrayList<>(nounWords.subList(1, nounWords.size()));
        }
        boolean byId = false;
        boolean detail = false;
        boolean list = verb.equals("page") || verb.equals("list") || verb.equals("search");
        for (int i = 0; i < words.size(); i++) {
            String w = lower(words.get(i));
            detail |= DETAILY.contains(w);
            list |= LISTY.contains(w);
            byId |= w.equals("by") && i + 1 < words.size() && lower(words.get(i + 1)).equals("id");
        }
        listLike = list;
        detailLike = !list && (detail || byId);

        // saveOrUpdate, queryORAddOrderPriceList: the second verb is not part of the noun
        while (nounWords.size() > 1 && (lower(nounWords.get(0)).equals("or") || lower(nounWords.get(0)).equals("and"))
                && isVerb(nounWords.get(1))) {
            nounWords = new ArrayList<>(nounWords.subList(2, nounWords.size()));
        }
        StringBuilder name = new StringBuilder();
        for (String w : nounWords) {
            String lw = lower(w);
            if (lw.equals("by") || lw.equals("for") || lw.equals("of") || lw.equals("with")) {
                break;
            }
            if (NOISE.contains(lw) || lw.matches("v|\\d+")) {
                continue;
            }
            name.append(name.length() == 0 ? lw : Character.toUpperCase(w.charAt(0)) + w.substring(1));
        }
        if (name.length() == 0 && MADE.contains(verb)) {
            name.append(verb);
        }
        StringBuilder dir = new StringBuilder();
        for (int i = 0; i < dirEnd; i++) {
            dir.append('/').append(segments.get(i));
        }
        String lastDir = dirEnd > 0 ? segments.get(dirEnd - 1) : "";
        if (lastDir.equals("public") && dirEnd > 1 && !CREATE.contains(verb)) {
            // approve/public/queryIInitiateApprove: the public queries work on every kind kept under approve/
            dir.setLength(dir.length() - "/public".length());
            lastDir = segments.get(dirEnd - 2);
            name.setLength(0);
        }
        if (KEPT_UNDER.containsKey(pair)) {
            String under = KEPT_UNDER.get(pair);
            resource = under.isEmpty() ? dir.toString() : under.startsWith("/") ? under : dir + "/" + under;
            String[] parts = resource.split("/");
            noun = lowerFirst(parts[parts.length - 1]);
            folder = lowerFirst(parts[parts.length - 2]);
        } else if (name.length() == 0 || name.toString().equalsIgnoreCase(lastDir)) {
            resource = dir.length() == 0 ? "/" : dir.toString();
            noun = lowerFirst(lastDir);
            folder = "";
        } else {
            resource = dir + "/" + name;
            noun = name.toString();
            folder = lowerFirst(lastDir);
        }
        key = pair;
        String to = MOVES_TO.get(pair);
        movesTo = to == null ? null : to.isEmpty() ? resource : to.startsWith("/") ? to : dir + "/" + to;

        if (verb.equals("pay") || verb.equals("recharge") || segment.toLowerCase().contains("recharge")) {
            kind = Kind.PAY;
        } else if (CREATE.contains(verb) || STARTS.contains(pair)) {
            kind = Kind.CREATE;
        } else if (UPDATE.contains(verb)) {
            kind = Kind.UPDATE;
        } else if (ACTION.contains(verb)) {
            kind = Kind.ACTION;
        } else if (DELETE.contains(verb)) {
            kind = Kind.DELETE;
        } else {
            kind = Kind.QUERY;
        }
    }

    /**
     * Field names that name one record of this resource: id and customerId for resource customer; when wide, for
     * resource teamBase also baseId and teamId, and last the folder's (customerId for customer/nature). The plural
     * forms carry lists of ids.
     */
    List<String> idKeys(boolean wide) {
        Set<String> keys = new LinkedHashSet<>();
        keys.add("id");
        if (!noun.isEmpty()) {
            keys.add(noun + "Id");
        }
        if (!noun.isEmpty() && wide) {
            List<String> words = split(noun);
            keys.add(lower(words.get(words.size() - 1)) + "Id");
            keys.add(lower(words.get(0)) + "Id");
        }
        if (wide && folder.matches("[a-z][A-Za-z0-9]*")) {
            keys.add(folder + "Id");
        }
        List<String> all = new ArrayList<>(keys);
        for (String k : keys) {
            all.add(k + "s");
        }
        all.add("idList");
        if (ID_FIELDS.containsKey(noun)) {
            all.add(ID_FIELDS.get(noun));
        }
        return all;
    }

    /**
     * The noun of a resource: its last segment (dynamicState for /api-social/v1/social/circle/dynamicState).
     */
    static String nounOf(String resource) {
        return lowerFirst(resource.substring(resource.lastIndexOf('/') + 1));
    }

    /**
     * Whether a noun names a kind of what another names: afterReport and report are kinds of a report, of a
     * lawReport too (their last words agree).
     */
    static boolean isKindOf(String noun, String of) {
        List<String> a = split(noun);
        List<String> b = split(of);
        return a.get(a.size() - 1).equalsIgnoreCase(b.get(b.size() - 1));
    }

    private static boolean isVerb(String word) {
        String w = word.toLowerCase();
        return CREATE.contains(w) || UPDATE.contains(w) || ACTION.contains(w) || DELETE.contains(w)
                || QUERY.contains(w) || w.equals("pay") || w.equals("recharge");
    }

    static List<String> split(String name) {
        List<String> words = new ArrayList<>();
        Matcher m = WORD.matcher(name);
        while (m.find()) {
            words.add(m.group());
        }
        if (words.isEmpty()) {
            words.add(name);
        }
        return words;
    }

    private static String lower(String s) {
        return s.toLowerCase();
    }

    private static String lowerFirst(String s) {
        return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static Set<String> words(String list) {
        return new HashSet<>(Arrays.asList(list.split(" ")));
    }
}
