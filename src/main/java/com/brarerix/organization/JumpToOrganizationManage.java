/*
 * Opens organization-picker screens and parks the caller's callback in one of five static listener
 * slots. OrganizationResultUtils later hands a result event to the matching slot and clears it.
 * Each selector first stores its listener, then builds an Intent with a setSingleTeamIntent-style
 * helper. The helper sets "teamId" (from SharedUtils or an argument) and, in some variants,
 * "select_type". The selector adds preset lists under keys such as "operation_select",
 * "forbid_select" or "selected_member_list", then passes the intent and a ModuleSelect target to
 * the activity. The slots are shared, so a second call of the same kind before a result replaces
 * the first callback.
 */
package com.brarerix.organization;

import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.Listener.SelectDeptAndMemberListener;
import com.brarerix.organization.Listener.SelectManyDeptListener;
import com.brarerix.organization.Listener.SelectManyMemberListener;
import com.brarerix.organization.Listener.SelectSingleDeptListener;
import com.brarerix.organization.Listener.SelectSingleMemberListener;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 组织结构跳转管理页
 */
public class JumpToOrganizationManage {

    /**
     * Five static callback slots, one per listener type, shared by every selector below; each
     * selector overwrites its slot before launching, so only the latest caller of a given kind is
     * remembered until OrganizationResultUtils reads and nulls the slot.
     */
    public static SelectSingleMemberListener singleMemberListener;
    public static SelectManyMemberListener manyMemberListener;
    public static SelectSingleDeptListener singleDeptListener;
    public static SelectManyDeptListener manyDeptListener;
    public static SelectDeptAndMemberListener deptAndMemberListener;

    /**
     * "teamId" is parsed from SharedUtils.getCompanyId(), so a null, empty or non-numeric id makes
     * Long.parseLong throw NumberFormatException; the calling selectors catch and print it, and
     * the picker is not opened.
     */
    private static Intent setSingleTeamIntent(int selectType) {
        Intent intent = new Intent();
        intent.putExtra("teamId", Long.parseLong(SharedUtils.getCompanyId()));
        intent.putExtra("select_type", selectType);
        return intent;
    }

    /**
     * teamId is a Long object, which resolves to Intent's Serializable overload rather than the
     * long one, so a null teamId does not throw on unboxing here.
     */
    private static Intent setSingleTeamIntent(int selectType, Long teamId) {
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        intent.putExtra("select_type", selectType);
        return intent;
    }

    /**
     * Carries a String "type" extra in place of the int "select_type"; used only by the join-team
     * department picker.
     */
    private static Intent setSingleTeamIntentByJoinTeam(Long teamId, String type) {
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Explicit company and no "select_type"; callers using this rely on the ModuleSelect target
     * alone to pick the screen.
     */
    private static Intent setSingleTeamIntent(Long teamId) {
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        return intent;
    }

    /**
     * Same as the int variant minus "select_type"; the stored company id is parsed here too, with
     * the same NumberFormatException on a non-numeric value.
     */
    private static Intent setSingleTeamIntent() {
        Intent intent = new Intent();
        intent.putExtra("teamId", Long.parseLong(SharedUtils.getCompanyId()));
        return intent;
    }


    //#########################################自己所在的部门keyIndex
    public static String getOneSelfKeyIndex() {
        // Builds "[company,department,user]" from the ids SharedUtils holds; with no department
        // stored the company id fills the middle slot, e.g. company "12", department "", user "7"
        // gives "[12,12,7]".
        if (TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            return MessageFormat.format("[{0},{1},{2}]", SharedUtils.getCompanyId(), SharedUtils.getCompanyId(), SharedUtils.getUserId());
        }
        return MessageFormat.format("[{0},{1},{2}]", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), SharedUtils.getUserId());
    }

    //#########################################人的KeyIndex
    public static String getUserKeyIndex(String companyId, String departmentId, String userId) {
        // Same rule for given ids: an empty or null departmentId repeats companyId, so ("12",
        // null, "7") yields "[12,12,7]" while ("12", "3", "7") yields "[12,3,7]".
        if (TextUtils.isEmpty(departmentId)) {
            return MessageFormat.format("[{0},{1},{2}]", companyId, companyId, userId);
        }
        return MessageFormat.format("[{0},{1},{2}]", companyId, departmentId, userId);
    }

    //############################################部门的keyIndex[com,dep]
    public static String getDepartmentKeyIndex(String companyId, String departmentId) {
        // No empty-department fallback here: ("12", "") yields "[12,]" and a null department
        // yields "[12,null]".
        return MessageFormat.format("[{0},{1}]", companyId, departmentId);
    }


    //单公司-单选人

    public static void selectSingleTeamSingleMember(BaseMVPActivity activity, SelectSingleMemberListener memberListener) {
        // The listener is stored before the launch. If the launch throws, it is cleared again here.
        // The selectors below keep it stored until a matching result arrives or another call
        // replaces it.
        singleMemberListener = memberListener;
        try {
            // Uses the stored company and no "select_type"; the screen is chosen only by
            // ModuleSelect.toSelectSingleMemberActivity().
            activity.startActivity(setSingleTeamIntent(),
                    ModuleSelect.toSelectSingleMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
            singleMemberListener = null;
        }
    }

    /**
     * @param selfForbid true表示自己不可选
     */
    public static void selectSingleTeamSingleMember(BaseMVPActivity activity, boolean selfForbid,
                                                    SelectSingleMemberListener memberListener) {
        singleMemberListener = memberListener;
        try {
            // Built from the stored company id, with the boolean added as the "self_forbid" extra
            // alongside "teamId".
            Intent intent = setSingleTeamIntent();
            intent.putExtra("self_forbid", selfForbid);
            activity.startActivity(intent,
                    ModuleSelect.toSelectSingleMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param teamId 公司id
     */
    public static void selectSingleTeamSingleMember(BaseMVPActivity activity, Long teamId,
                                                    SelectSingleMemberListener memberListener) {
        singleMemberListener = memberListener;
        try {
            // Lets callers target a company other than the one in SharedUtils; teamId is passed on
            // without a null check.
            activity.startActivity(setSingleTeamIntent(teamId),
                    ModuleSelect.toSelectSingleMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //单公司-多选人

    public static void selectSingleTeamManyMember(BaseMVPActivity activity, SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            // Opens the many-member picker with only "teamId"; the boolean and two-list overloads
            // further down open toSingleTeamOrganizationActivity with a select_type instead.
            activity.startActivity(setSingleTeamIntent(),
                    ModuleSelect.toSelectManyMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param teamId 公司id
     */
    public static void selectSingleTeamManyMember(BaseMVPActivity activity, Long teamId,
                                                  SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            activity.startActivity(setSingleTeamIntent(teamId),
                    ModuleSelect.toSelectManyMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectSingleTeamManyMember(BaseMVPActivity activity, ArrayList<String> keyIndexArray,
                                                  SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            Intent intent = setSingleTeamIntent();
            // The list goes in under "selected_member_list" through putExtra, which for an
            // ArrayList resolves to the Serializable overload; the department variants write the
            // same key with putStringArrayListExtra.
            intent.putExtra("selected_member_list", keyIndexArray);
            activity.startActivity(intent,
                    ModuleSelect.toSelectManyMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectSingleTeamManyMember(BaseMVPActivity activity, Long teamId, ArrayList<String> keyIndexArray,
                                                  SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            // Here teamId comes before the list, while the matching selectSingleTeamManyDept
            // overload takes the list first.
            Intent intent = setSingleTeamIntent(teamId);
            intent.putExtra("selected_member_list", keyIndexArray);
            activity.startActivity(intent, ModuleSelect.toSelectManyMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void selectSingleTeamManyMember(BaseMVPActivity activity, boolean self,
                                                  SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            // From here the member selectors carry select_type SINGLE_TEAM_MANY_PERSON and open
            // toSingleTeamOrganizationActivity, unlike the overloads above.
            Intent intent = setSingleTeamIntent(SelectType.SINGLE_TEAM_MANY_PERSON);
            ArrayList<String> oneSelfList = new ArrayList<>();
            // The list holds a single entry, the own key index from getOneSelfKeyIndex, e.g.
            // "[12,3,7]".
            oneSelfList.add(getOneSelfKeyIndex());
            // self=true puts that entry under "forbid_select", self=false under
            // "operation_select", so exactly one of the two keys is set.
            if (self) {
                intent.putExtra("forbid_select", oneSelfList);//自己不可选
            } else {
                intent.putExtra("operation_select", oneSelfList);//自己已选
            }
            activity.startActivity(intent, ModuleSelect.toSingleTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectSingleTeamManyMember(BaseMVPActivity activity, boolean self, ArrayList<String> selectedList,
                                                  SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            Intent intent = setSingleTeamIntent(SelectType.SINGLE_TEAM_MANY_PERSON);
            ArrayList<String> oneSelfList = new ArrayList<>();
            oneSelfList.add(getOneSelfKeyIndex());
            // Only the forbid key depends on self; selectedList is written to "operation_select"
            // either way, so self=true sets both keys and self=false sets only the caller's list.
            if (self) {
                intent.putExtra("forbid_select", oneSelfList);//自己不可选
            }
            intent.putExtra("operation_select", selectedList);
            activity.startActivity(intent, ModuleSelect.toSingleTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectSingleTeamManyMember(BaseMVPActivity activity, ArrayList<String> selectedList, boolean isForbid,
                                                  SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            Intent intent = setSingleTeamIntent(SelectType.SINGLE_TEAM_MANY_PERSON);
            // One list, two meanings: isForbid=true sends it as "forbid_select", false as
            // "operation_select"; the other key stays unset.
            if (isForbid) {
                intent.putExtra("forbid_select", selectedList);//forbid
            } else {
                intent.putExtra("operation_select", selectedList);//selected
            }
            activity.startActivity(intent, ModuleSelect.toSingleTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //1.控制选择和不可选
    public static void selectSingleTeamManyMember(BaseMVPActivity activity, ArrayList<String> selectedList, ArrayList<String> forbidList,
                                                  SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            Intent intent = setSingleTeamIntent(SelectType.SINGLE_TEAM_MANY_PERSON);
            // Both keys are written on every call, even when one of the lists is null or empty.
            intent.putExtra("operation_select", selectedList);
            intent.putExtra("forbid_select", forbidList);
            activity.startActivity(intent, ModuleSelect.toSingleTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //单公司-单选部门

    public static void selectSingleTeamSingleDept(BaseMVPActivity activity, SelectSingleDeptListener deptListener) {
        singleDeptListener = deptListener;
        try {
            // Single department in the stored company, with no "select_type".
            activity.startActivity(setSingleTeamIntent(),
                    ModuleSelect.toSelectSingleDeptActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param teamId 公司id
     */
    public static void selectSingleTeamSingleDept(BaseMVPActivity activity, Long teamId,
                                                  SelectSingleDeptListener deptListener) {
        singleDeptListener = deptListener;
        try {
            activity.startActivity(setSingleTeamIntent(teamId),
                    ModuleSelect.toSelectSingleDeptActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据集团和公司选择部门
     */
    public static void selectSingleTeamSingleDeptByJoinTeam(BaseMVPActivity activity, Long teamId, String type,
                                                            SelectSingleDeptListener deptListener) {
        singleDeptListener = deptListener;
        try {
            // "teamId" and a String "type" replace "select_type"; the target is the same
            // single-dept screen the two overloads above use.
            activity.startActivity(setSingleTeamIntentByJoinTeam(teamId, type),
                    ModuleSelect.toSelectSingleDeptActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //单公司-多选部门

    public static void selectSingleTeamManyDept(BaseMVPActivity activity, SelectManyDeptListener deptListener) {
        manyDeptListener = deptListener;
        try {
            // Many departments in the stored company, with no "select_type" and no preselection.
            activity.startActivity(setSingleTeamIntent(),
                    ModuleSelect.toSelectManyDeptActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param teamId 公司id
     */
    public static void selectSingleTeamManyDept(BaseMVPActivity activity, Long teamId,
                                                SelectManyDeptListener deptListener) {
        manyDeptListener = deptListener;
        try {
            activity.startActivity(setSingleTeamIntent(teamId),
                    ModuleSelect.toSelectManyDeptActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectSingleTeamManyDept(BaseMVPActivity activity, ArrayList<String> keyIndexArray,
                                                SelectManyDeptListener deptListener) {
        manyDeptListener = deptListener;
        try {
            Intent intent = setSingleTeamIntent();
            // Preselected entries share the "selected_member_list" key with the member pickers
            // even though this screen picks departments.
            intent.putStringArrayListExtra("selected_member_list", keyIndexArray);
            activity.startActivity(intent,
                    ModuleSelect.toSelectManyDeptActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list comes before teamId, the reverse of the matching member overload; since the types
     * differ, swapping them is a compile error rather than a silent mix-up.
     */
    public static void selectSingleTeamManyDept(BaseMVPActivity activity, ArrayList<String> keyIndexArray, Long teamId, SelectManyDeptListener deptListener) {
        manyDeptListener = deptListener;
        try {
            Intent intent = setSingleTeamIntent(teamId);
            intent.putStringArrayListExtra("selected_member_list", keyIndexArray);
            activity.startActivity(intent, ModuleSelect.toSelectManyDeptActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///单公司-多选人/部门

    public static void selectSingleTeamDeptAndPerson(BaseMVPActivity activity, SelectDeptAndMemberListener deptAndMemberListener) {
        // The parameter has the same name as the static field, so the assignment must be
        // class-qualified; an unqualified name would assign the parameter to itself and leave the
        // slot unchanged.
        JumpToOrganizationManage.deptAndMemberListener = deptAndMemberListener;
        try {
            // select_type SINGLE_TEAM_DEPT_PERSON is the type OrganizationResultUtils answers
            // through deptAndMemberListener, passing a department list and a member list.
            activity.startActivity(setSingleTeamIntent(SelectType.SINGLE_TEAM_DEPT_PERSON),
                    ModuleSelect.toSingleTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectSingleTeamDeptAndPerson(BaseMVPActivity activity, ArrayList<String> members,
                                                     SelectDeptAndMemberListener memberListener) {
        JumpToOrganizationManage.deptAndMemberListener = memberListener;
        try {
            Intent intent = setSingleTeamIntent(SelectType.SINGLE_TEAM_DEPT_PERSON);
            // The given members are preselected under "operation_select".
            intent.putStringArrayListExtra("operation_select", members);
            activity.startActivity(intent,
                    ModuleSelect.toSingleTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void selectSingleTeamDeptAndPerson(BaseMVPActivity activity, ArrayList<String> members, boolean needDept,
                                                     SelectDeptAndMemberListener memberListener) {
        JumpToOrganizationManage.deptAndMemberListener = memberListener;
        try {
            Intent intent = setSingleTeamIntent(SelectType.SINGLE_TEAM_DEPT_PERSON);
            // needDept=true writes the list under "operation_mixture_dept_select", otherwise under
            // "operation_select"; only one key is set per call.
            if (needDept) {
                intent.putStringArrayListExtra("operation_mixture_dept_select", members);
            } else {
                intent.putStringArrayListExtra("operation_select", members);
            }
            activity.startActivity(intent,
                    ModuleSelect.toSingleTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectSingleTeamDeptAndPerson(BaseMVPActivity activity, ArrayList<String> members, ArrayList<String> select,
                                                     SelectDeptAndMemberListener memberListener) {
        JumpToOrganizationManage.deptAndMemberListener = memberListener;
        try {
            Intent intent = setSingleTeamIntent(SelectType.SINGLE_TEAM_DEPT_PERSON);
            // Both keys are set: members under the mixture key and select under
            // "operation_select".
            intent.putStringArrayListExtra("operation_mixture_dept_select", members);
            intent.putStringArrayListExtra("operation_select", select);
            activity.startActivity(intent,
                    ModuleSelect.toSingleTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///多公司-单选人

    /**
     * 多公司选择-单选人
     */
    public static void selectManyTeamSinglePerson(BaseMVPActivity activity, SelectSingleMemberListener memberListener) {
        // Reuses singleMemberListener, the slot shared with the single-company member pickers; the
        // intent carries MANY_TEAM_SINGLE_PERSON and the stored company id.
        singleMemberListener = memberListener;
        try {
            activity.startActivity(setSingleTeamIntent(SelectType.MANY_TEAM_SINGLE_PERSON),
                    ModuleSelect.toManyTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///多公司-多选人

    /**
     * 多公司选择-多选人
     */
    public static void selectManyTeamManyMember(BaseMVPActivity activity, SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            // No Intent is passed, so neither "teamId" nor "select_type" is set; the call depends
            // on the ModuleSelect target alone.
            activity.startActivity(ModuleSelect.toSelectManyMemberActivityToManyTeam());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //多公司-多选人，带模型编码
    public static void selectManyTeamManyMember(BaseMVPActivity activity, String modelCode, ArrayList<String> selected, SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            // Adds "model_code" and a preselected "selected_member_list" on top of
            // MANY_TEAM_MANY_PERSON and the stored company.
            Intent intent = setSingleTeamIntent(SelectType.MANY_TEAM_MANY_PERSON);
            intent.putExtra("model_code", modelCode);
            intent.putStringArrayListExtra("selected_member_list", selected);
            activity.startActivity(intent, ModuleSelect.toManyTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //多公司-多选人，带模型编码
    public static void selectManyTeamManyMember(BaseMVPActivity activity, String modelCode, SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            Intent intent = setSingleTeamIntent(SelectType.MANY_TEAM_MANY_PERSON);
            // Same as the overload above without a preselected list.
            intent.putExtra("model_code", modelCode);
            activity.startActivity(intent, ModuleSelect.toManyTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///多公司-单选部门

    /**
     * 多公司选择-单选部门
     */
    public static void selectManyTeamSingleDept(BaseMVPActivity activity, SelectSingleDeptListener deptListener) {
        singleDeptListener = deptListener;
        try {
            // Shares singleDeptListener with the single-company department pickers.
            activity.startActivity(setSingleTeamIntent(SelectType.MANY_TEAM_SINGLE_DEPT),
                    ModuleSelect.toManyTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///多公司-多选部门

    /**
     * 多公司选择-多选部门
     */
    public static void selectManyTeamManyDept(BaseMVPActivity activity, SelectManyDeptListener deptListener) {
        manyDeptListener = deptListener;
        try {
            activity.startActivity(setSingleTeamIntent(SelectType.MANY_TEAM_MANY_DEPT),
                    ModuleSelect.toManyTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///多公司-部门和人员

    /**
     * 多公司选择-部门且人员
     */
    public static void selectManyTeamDeptAndMember(BaseMVPActivity activity, SelectManyDeptListener deptListener) {
        // The type is MANY_TEAM_DEPT_PERSON, but the callback is a SelectManyDeptListener held in
        // manyDeptListener, so it shares that slot with the many-dept selectors and not with
        // deptAndMemberListener.
        manyDeptListener = deptListener;
        try {
            activity.startActivity(setSingleTeamIntent(SelectType.MANY_TEAM_DEPT_PERSON),
                    ModuleSelect.toManyTeamOrganizationActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///多公司-关联公司-单选人

    /**
     * 关联公司选择-单选人
     */
    public static void selectRelevanceTeamSinglePerson(BaseMVPActivity activity, SelectSingleMemberListener memberListener) {
        // Relevance single-member picker: no Intent is passed, and the callback goes into the
        // shared singleMemberListener slot.
        singleMemberListener = memberListener;
        try {
            activity.startActivity(ModuleSelect.toRelevanceSelectSingleMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //关联公司-多选人

    /**
     * 关联公司选择-多选人
     */
    public static void selectRelevanceTeamManyPerson(BaseMVPActivity activity, SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            activity.startActivity(ModuleSelect.toRelevanceTeamSelectManyMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关联公司选择-多选人
     */
    public static void selectRelevanceTeamManyPerson(BaseMVPActivity activity, boolean divisiveTeam, SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            // Starts from a bare Intent, so no "teamId" is set; only "divisive_team" is passed.
            Intent intent = new Intent();
            intent.putExtra("divisive_team", divisiveTeam);
            activity.startActivity(intent, ModuleSelect.toRelevanceTeamSelectManyMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectRelevanceTeamManyPerson(BaseMVPActivity activity, ArrayList<String> list, boolean divisiveTeam, SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selected_member_list", list);
            intent.putExtra("divisive_team", divisiveTeam);
            activity.startActivity(intent, ModuleSelect.toRelevanceTeamSelectManyMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关联公司选择-多选人
     */
    public static void selectRelevanceTeamManyPerson(BaseMVPActivity activity, ArrayList<String> list, boolean divisiveTeam, int type, SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selected_member_list", list);
            // Adds an int "type"; the join-team department picker uses the same key name with a
            // String value.
            intent.putExtra("type", type);
            intent.putExtra("divisive_team", divisiveTeam);
            activity.startActivity(intent, ModuleSelect.toRelevanceTeamSelectManyMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关联公司选择-多选人
     */
    public static void selectRelevanceTeamManyPerson(BaseMVPActivity activity, ArrayList<String> list, boolean isForbid, boolean divisiveTeam,
                                                     SelectManyMemberListener memberListener) {
        manyMemberListener = memberListener;
        try {
            Intent intent = new Intent();
            // isForbid=true sends the list as "forbid_select", otherwise as
            // "selected_member_list", which is this screen's preselection key rather than
            // "operation_select".
            if (isForbid) {
                intent.putStringArrayListExtra("forbid_select", list);
            } else {
                intent.putStringArrayListExtra("selected_member_list", list);
            }
            intent.putExtra("divisive_team", divisiveTeam);
            activity.startActivity(intent, ModuleSelect.toRelevanceTeamSelectManyMemberActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///多公司-关联公司-单选部门

    /**
     * 关联公司选择-单选部门
     */
    public static void selectRelevanceTeamSingleDept(BaseMVPActivity activity, SelectSingleDeptListener deptListener) {
        singleDeptListener = deptListener;
        try {
            // Relevance department pickers open toManyTeamRelevanceTeamActivity with the stored
            // company id and a RELEVANCE_TEAM_* select_type.
            activity.startActivity(setSingleTeamIntent(SelectType.RELEVANCE_TEAM_SINGLE_DEPT),
                    ModuleSelect.toManyTeamRelevanceTeamActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///多公司-关联公司-多选部门

    /**
     * 关联公司选择-多选部门
     */
    public static void selectRelevanceTeamManyDept(BaseMVPActivity activity, SelectManyDeptListener deptListener) {
        manyDeptListener = deptListener;
        try {
            activity.startActivity(setSingleTeamIntent(SelectType.RELEVANCE_TEAM_MANY_DEPT),
                    ModuleSelect.toManyTeamRelevanceTeamActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///多公司-关联公司-多选部门和人员

    /**
     * 关联公司选择-多选部门和人员
     */
    public static void selectRelevanceTeamDeptAndPerson(BaseMVPActivity activity, SelectDeptAndMemberListener memberListener) {
        deptAndMemberListener = memberListener;
        try {
            // Uses deptAndMemberListener with RELEVANCE_TEAM_DEPT_PERSON.
            activity.startActivity(setSingleTeamIntent(SelectType.RELEVANCE_TEAM_DEPT_PERSON),
                    ModuleSelect.toManyTeamRelevanceTeamActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
