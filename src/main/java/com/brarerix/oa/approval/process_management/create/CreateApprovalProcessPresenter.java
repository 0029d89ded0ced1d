/*
 * Sends create, edit and detail requests for an approval process to the OA approval service and
 * reports each result back to the view. Create and edit post a CreateApproveProcessDTO. The detail
 * request rebuilds that same DTO type from the server's result, so a loaded process can fill the
 * edit form and be posted back in the same shape. Each approval node becomes one
 * ApproveReviewerDTO, while all recipients are merged into a single ApproveRecipientsDTO. Every
 * request carries the view's network tag and shows a progress indicator on the view's context.
 */
package com.brarerix.oa.approval.process_management.create;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.approval.ApproveRecipientsDTO;
import com.brarerix.oa.model.request.approval.ApproveReviewerDTO;
import com.brarerix.oa.model.request.approval.CreateApproveProcessDTO;
import com.brarerix.oa.model.result.approval.GetApproveProcessDetailResult;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CreateApprovalProcessPresenter extends BasePresenterImpl<CreateApprovalProcessContract.View> implements CreateApprovalProcessContract.Presenter {
    @Override
    public void createApproveProcess(CreateApproveProcessDTO createApproveProcessDTO) {
        // The callback passes nothing from the response to the view. The view is only notified
        // through createApproveProcess().
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.createApproveProcess())
                .showProgress(mView.getContext())
                //创建审批流程
                .url("https://oa-api.example/api-approve/v1/oa/approve/process/createApproveProcess")
                .post(createApproveProcessDTO);
    }

    @Override
    public void editApproveProcess(CreateApproveProcessDTO createApproveProcessDTO) {
        // Posts the same DTO type as create. Only the endpoint and the view callback differ.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.editApproveProcess())
                .showProgress(mView.getContext())
                //编辑审批流程
                .url("https://oa-api.example/api-approve/v1/oa/approve/process/editApproveProcess")
                .post(createApproveProcessDTO);
    }

    @Override
    public void getApproveProcessDetail(long processId) {
        // The TypeToken tells the client to parse the body as
        // Response<GetApproveProcessDetailResult>, so getData() returns the typed result.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GetApproveProcessDetailResult>>() {
                }.getType(),
                (request, response) -> {
                    GetApproveProcessDetailResult getApproveProcessDetailResult = response.getData();
                    // With a null payload the method stops here, and the view's
                    // getApproveProcessDetail is not called at all.
                    if (getApproveProcessDetailResult == null)
                        return;

                    CreateApproveProcessDTO createApproveProcessDTO = new CreateApproveProcessDTO();
                    createApproveProcessDTO.setId(getApproveProcessDetailResult.getId());
                    createApproveProcessDTO.setApproveTypeId(getApproveProcessDetailResult.getApproveTypeId());
                    String approveTypeName = getApproveProcessDetailResult.getApproveTypeName();
                    // An empty or null type name becomes "--" for display. The process name below
                    // falls back to "" instead, so an empty name leaves the form field blank.
                    createApproveProcessDTO.setApproveTypeName(TextUtils.isEmpty(approveTypeName) ? "--" : approveTypeName);
                    createApproveProcessDTO.setIsEnable(getApproveProcessDetailResult.getIsEnable());
                    createApproveProcessDTO.setProcessName(TextUtils.isEmpty(getApproveProcessDetailResult.getProcessName()) ? "" : getApproveProcessDetailResult.getProcessName());

                    List<GetApproveProcessDetailResult.ApproveNodeListBean> approveReviewerBeanList = getApproveProcessDetailResult.getApproveNodeList();
                    // When the node list is null or empty, approveReviewerList stays unset on the
                    // DTO rather than being set to an empty list.
                    if (CollectionUtils.isNotEmpty(approveReviewerBeanList)) {
                        ArrayList<ApproveReviewerDTO> approveReviewerDTOList = new ArrayList<>();
                        // Declared once outside both loops and reassigned for each reviewer entry.
                        GetApproveProcessDetailResult.ApproveUserListBean approveUserListBean;
                        for (GetApproveProcessDetailResult.ApproveNodeListBean approveNodeListBean : approveReviewerBeanList) {
                            ApproveReviewerDTO approveReviewerDTO = new ApproveReviewerDTO();
                            // This node-level type is only a starting value. If the node has
                            // reviewer entries, the loop below overwrites it with the type of its
                            // last entry.
                            approveReviewerDTO.setReviewerType(approveNodeListBean.getReviewerType());
                            approveReviewerDTO.setApproveType(approveNodeListBean.getApproveType());
                            approveReviewerDTO.setNodeOrder(approveNodeListBean.getNodeOrder());
                            List<GetApproveProcessDetailResult.ApproveUserListBean> approveReviewerBeans = approveNodeListBean.getApproveReviewerList();
                            // Nodes without reviewer entries are still added to the list, with
                            // reviewerList and reviewerIds left unset.
                            if (CollectionUtils.isNotEmpty(approveReviewerBeans)) {

                                ArrayList<UserInfoVO> reviewerList = new ArrayList<>();
                                ArrayList<Long> reviewerIds = new ArrayList<>();

                                for (int i = 0, size = approveReviewerBeans.size(); i < size; i++) {
                                    approveUserListBean = approveReviewerBeans.get(i);
                                    Integer reviewerType = approveUserListBean.getReviewerType();
                                    // A missing type is treated as 1, the individual-user case.
                                    // For example, an entry with null type, id 42 and an empty
                                    // name becomes a UserInfoVO with userId "42" and name "--",
                                    // and 42 is added to reviewerIds.
                                    if (reviewerType == null)
                                        reviewerType = 1;
                                    // Type 1 entries accumulate into the two lists. Types 2 and 3
                                    // set single fields on the node, so if several such entries
                                    // exist, the last one wins. Any other type adds no data but
                                    // still updates reviewerType.
                                    if (reviewerType == 1) {
                                        UserInfoVO userInfoVO = new UserInfoVO();
                                        Long id = approveUserListBean.getId();
                                        // String.valueOf on a null Long yields the text "null",
                                        // while reviewerIds receives the null itself.
                                        userInfoVO.setUserId(String.valueOf(id));
                                        userInfoVO.setUserHeadUrl(approveUserListBean.getHeadPortrait());
                                        String name = approveUserListBean.getName();
                                        userInfoVO.setUserName(TextUtils.isEmpty(name) ? "--" : name);
                                        reviewerList.add(userInfoVO);

                                        reviewerIds.add(id);
                                    } else if (reviewerType == 2) {
                                        approveReviewerDTO.setDeptHeadLevelName(TextUtils.isEmpty(approveUserListBean.getName()) ? "--" : approveUserListBean.getName());
                                        approveReviewerDTO.setDeptHeadLevelId(approveUserListBean.getId());
                                        approveReviewerDTO.setLevel(approveUserListBean.getLevel());
                                    } else if (reviewerType == 3) {
                                        approveReviewerDTO.setJobId(approveUserListBean.getId());
                                        approveReviewerDTO.setJobName(approveUserListBean.getName());
                                    }
                                    // Runs for every entry, so the node ends up with the type of
                                    // its last entry. Example: entries of types 1, 1, 2 give two
                                    // users in reviewerList, the department-head fields from the
                                    // third entry, and reviewerType 2.
                                    approveReviewerDTO.setReviewerType(reviewerType);
                                }
                                // Both lists are set even when empty. For example, a node holding
                                // only a type-2 entry gets an empty reviewerList and an empty
                                // reviewerIds.
                                approveReviewerDTO.setReviewerList(reviewerList);
                                approveReviewerDTO.setReviewerIds(reviewerIds);
                            }
                            approveReviewerDTOList.add(approveReviewerDTO);
                        }
                        createApproveProcessDTO.setApproveReviewerList(approveReviewerDTOList);
                    }

                    // Recipients follow the same per-entry type rules as reviewers, but every
                    // entry feeds one ApproveRecipientsDTO. The resulting list therefore holds
                    // exactly one element whenever any recipients exist.
                    List<GetApproveProcessDetailResult.ApproveUserListBean> approveReceiverBeans = getApproveProcessDetailResult.getApproveRecipientsList();
                    if (CollectionUtils.isNotEmpty(approveReceiverBeans)) {
                        ArrayList<ApproveRecipientsDTO> approveReceiverDTOList = new ArrayList<>();
                        // Created once outside the loop, so the type 2 and 3 fields and
                        // recipientsType are overwritten by later entries. Example: entries of
                        // types 1, 1, 3 give two users in recipientsList, the job fields of the
                        // third entry, and recipientsType 3.
                        ApproveRecipientsDTO approveRecipientsDTO = new ApproveRecipientsDTO();
                        ArrayList<UserInfoVO> recipientsList = new ArrayList<>();
                        ArrayList<Long> recipientsIds = new ArrayList<>();
                        GetApproveProcessDetailResult.ApproveUserListBean approveUserListBean;
                        for (int i = 0, size = approveReceiverBeans.size(); i < size; i++) {
                            approveUserListBean = approveReceiverBeans.get(i);
                            Integer reviewerType = approveUserListBean.getReviewerType();
                            if (reviewerType == null)
                                reviewerType = 1;
                            if (reviewerType == 1) {
                                UserInfoVO userInfoVO = new UserInfoVO();
                                Long id = approveUserListBean.getId();
                                userInfoVO.setUserId(String.valueOf(id));
                                userInfoVO.setUserHeadUrl(approveUserListBean.getHeadPortrait());
                                String name = approveUserListBean.getName();
                                userInfoVO.setUserName(TextUtils.isEmpty(name) ? "--" : name);

                                recipientsList.add(userInfoVO);
                                recipientsIds.add(id);
                            } else if (reviewerType == 2) {
                                approveRecipientsDTO.setDeptHeadLevelName(TextUtils.isEmpty(approveUserListBean.getName()) ? "--" : approveUserListBean.getName());
                                approveRecipientsDTO.setDeptHeadLevelId(approveUserListBean.getId());
                                approveRecipientsDTO.setLevel(approveUserListBean.getLevel());
                            } else if (reviewerType == 3) {
                                approveRecipientsDTO.setJobId(approveUserListBean.getId());
                                approveRecipientsDTO.setJobName(approveUserListBean.getName());
                            }
                            approveRecipientsDTO.setRecipientsType(reviewerType);
                        }
                        approveRecipientsDTO.setRecipientsList(recipientsList);
                        approveRecipientsDTO.setRecipientsIds(recipientsIds);
                        approveReceiverDTOList.add(approveRecipientsDTO);
                        createApproveProcessDTO.setApproveRecipientsList(approveReceiverDTOList);
                    }
                    // Reached only for a non-null payload. Reviewer and recipient lists stay null
                    // on the DTO when the server returned none.
                    mView.getApproveProcessDetail(createApproveProcessDTO);
                })
                //获取审批流程详情
                .url("https://oa-api.example/api-approve/v1/oa/approve/process/getApproveProcess")
                .showProgress(mView.getContext())
                .get(String.valueOf(processId));
    }
}
