/*
 * Static helpers for the team-relation screens: a one-column picker dialog over a SelectModel
 * list, two fixed option lists, and a POST that agrees to or refuses a relation application. The
 * picker reports the chosen item's id and text through SelectListener. The option lists use ids
 * from RelevanceType and SubordinateType, so callers compare the returned key with those constants
 * rather than with the row index. operationStatus builds its request body from a
 * LaunchApplyForList and echoes the requested action back through BooleanListener from the
 * request's response callback.
 */
package com.brarerix.common.relevance_team;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.relevance_team.model.SelectModel;
import com.brarerix.common.relevance_team.model.request.OperationRelevanceTeamParams;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class Utils {

    /**
     * 通用选择弹窗
     *
     * @param context 上下文
     * @param list    数据源
     */
    public static void selectRelevance(Context context, List<SelectModel> list, SelectListener selectListener) {
        // A null or empty list shows a toast and returns before any picker is built, so the
        // listener is never called.
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("数据源不可为空!");
            return;
        }
        // options1 is the index of the chosen row in list; option2 and options3 are not read
        // because only one column is filled. With a null listener the picker still opens but a
        // selection does nothing.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            if (selectListener != null) {
                SelectModel selectModel = list.get(options1);
                selectListener.onSelect(selectModel.getId(), selectModel.getContent());
            }
        }).build();
        // Rows appear in list order, which is what lets options1 map straight back through
        // list.get(options1).
        pvNoLinkOptions.setPicker(list);
        pvNoLinkOptions.show();
    }

    /**
     * 获取关联类型
     *
     * @return list
     */
    public static List<SelectModel> getRelevanceTypeList() {
        // The rows appear in this order: superior (id 2), cooperation (id 1), junior (id 0). Ids
        // do not match positions, so picking the first row yields key 2.
        List<SelectModel> relevanceTypeList = new ArrayList<>();
        SelectModel selectModelSuperiorTeam = new SelectModel(RelevanceType.SUPERIOR_TEAM, "上级团队");
        SelectModel selectModelCooperationTeam = new SelectModel(RelevanceType.COOPERATION_TEAM, "协作团队");
        SelectModel selectModelJuniorTeam = new SelectModel(RelevanceType.JUNIOR_TEAM, "下级团队");
        relevanceTypeList.add(selectModelSuperiorTeam);
        relevanceTypeList.add(selectModelCooperationTeam);
        relevanceTypeList.add(selectModelJuniorTeam);
        return relevanceTypeList;
    }

    /**
     * The rows are show all (id 0), show part (id 1) and show none (id 2); here each id happens to
     * equal its row position.
     */
    public static List<SelectModel> getSubordinateTeamList() {
        List<SelectModel> subordinateTeamTypeList = new ArrayList<>();
        SelectModel selectModelSuperiorTeam = new SelectModel(SubordinateType.SHOW_ALL, "展示全部");
        SelectModel selectModelCooperationTeam = new SelectModel(SubordinateType.SHOW_PART, "展示部分");
        SelectModel selectModelJuniorTeam = new SelectModel(SubordinateType.SHOW_NO, "不展示");
        subordinateTeamTypeList.add(selectModelSuperiorTeam);
        subordinateTeamTypeList.add(selectModelCooperationTeam);
        subordinateTeamTypeList.add(selectModelJuniorTeam);
        return subordinateTeamTypeList;
    }

    /**
     * 操作关联团队
     *
     * @param netTag 标签
     * @param status 同意 还是 拒绝
     */
    public static void operationStatus(Context context, String netTag, boolean status, LaunchApplyForList launchApplyForList, String desc, BooleanListener booleanListener) {
        OperationRelevanceTeamParams operationRelevanceTeamParams = getOperationRelevanceTeamParams(status, launchApplyForList, desc);
        // The body is typed as Response<Object> and never read; the callback only passes status
        // back, so the caller learns which action it asked for, not any server data.
        Request request = HttpClient.request(netTag, new TypeToken<Response<Object>>() {
                }.getType(),
                (request1, response) -> booleanListener.success(status));
        request.url("https://api.example/api-sso/api/team/relate/handle");
        request.showProgress(context).post(operationRelevanceTeamParams);
    }

    private static OperationRelevanceTeamParams getOperationRelevanceTeamParams(boolean status, LaunchApplyForList launchApplyForList, String desc) {
        OperationRelevanceTeamParams operationRelevanceTeamParams = new OperationRelevanceTeamParams();
        operationRelevanceTeamParams.setAdverseShowJuniorTeams(launchApplyForList.getAdverseShowJuniorTeams());
        operationRelevanceTeamParams.setAdverseShowType(launchApplyForList.getAdverseShowType());
        operationRelevanceTeamParams.setApplyId(launchApplyForList.getApplyId());
        operationRelevanceTeamParams.setApplyTeamId(launchApplyForList.getApplyTeamId());
        operationRelevanceTeamParams.setTeamId(launchApplyForList.getAcceptTeamId());
        // applyUserId arrives as a String; a null or non-numeric value throws
        // NumberFormatException here, before any request is sent.
        operationRelevanceTeamParams.setApplyUserId(Long.parseLong(launchApplyForList.getApplyUserId()));
        operationRelevanceTeamParams.setJoinType(launchApplyForList.getJoinType());
        // true maps to AGREE (1) and false to REFUSE (2); WAIT (0) is never sent from here.
        if (status) {
            operationRelevanceTeamParams.setOperationButton(OperationType.AGREE);//同意
        } else {
            operationRelevanceTeamParams.setOperationButton(OperationType.REFUSE);//拒绝
        }
        // The remark is copied as given, including null or an empty string.
        operationRelevanceTeamParams.setOperationUserRemark(desc);
        return operationRelevanceTeamParams;
    }

}
