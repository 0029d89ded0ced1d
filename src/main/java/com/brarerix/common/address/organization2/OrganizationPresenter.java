/*
 * Lets a user pick people, departments or both from an organization tree and keeps that selection
 * in step with the tree. Three network calls fetch tree nodes, each with childrenOrganizations and
 * empTreeVOS child lists, and hand the result straight to the view. The other methods walk those
 * nodes to restore check marks from saved id strings, to add or remove nodes in a selection list
 * the caller owns, and to refresh counts and the breadcrumb. Duplicates are found by comparing
 * userId or organizationId values, and zero or null ids are treated as absent. The presenter keeps
 * no selection state of its own: every list is passed in and changed in place, apart from the view
 * held as mView.
 */
package com.brarerix.common.address.organization2;

import android.text.TextUtils;
import android.widget.TextView;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.OrganizationAdapter2;
import com.brarerix.common.address.adapter.OrganizationBar2Adapter;
import com.brarerix.common.model.request.QueryTeamOrgEmpTreeRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 组织成员选择
 */
public class OrganizationPresenter extends BasePresenterImpl<OrganizationContract.View> implements OrganizationContract.Presenter {

    /**
     * Posts the request under the view's network tag, with a progress indicator on the view's
     * context. On success the response's data list goes unchanged to the view's
     * queryTeamOrgEmpTree callback. The refresh layout is passed only to post; this method never
     * touches it itself.
     */
    @Override
    public void queryTeamOrgEmpTree(QueryTeamOrgEmpTreeRequest request, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.<Response<List<QueryTeamOrgEmpTreeResult>>>request(mView.getNetTag(),
                new TypeToken<Response<List<QueryTeamOrgEmpTreeResult>>>() {
                }.getType(),
                (req, response) -> mView.queryTeamOrgEmpTree(response.getData()))
                .url("https://api.example/api-sso/v1/organization/part/queryTeamOrgEmpTree")
                .showProgress(mView.getContext())
                .post(request, smartRefreshLayout);
    }

    /**
     * Works like queryTeamOrgEmpTree but calls the queryTeamOrgTree endpoint and delivers the list
     * to the view's queryTeamOrgTree callback.
     */
    @Override
    public void queryTeamOrgTree(QueryTeamOrgEmpTreeRequest request, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.<Response<List<QueryTeamOrgEmpTreeResult>>>request(mView.getNetTag(),
                new TypeToken<Response<List<QueryTeamOrgEmpTreeResult>>>() {
                }.getType(),
                (req, response) -> {
                    mView.queryTeamOrgTree(response.getData());
                })
                .url("https://api.example/api-sso/v1/organization/part/queryTeamOrgTree")
                .showProgress(mView.getContext())
                .post(request, smartRefreshLayout);
    }

    /**
     * Sends organizationId as a query parameter on a GET. Unlike the two POST methods, this one
     * ends the layout's refresh or load-more state itself, on success and on failure, so
     * smartRefreshLayout must be non-null here.
     */
    @Override
    public void queryTeamOrgEmpTreeByOrganizationId(String organizationId, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.<Response<List<QueryTeamOrgEmpTreeResult>>>request(mView.getNetTag(), new TypeToken<Response<List<QueryTeamOrgEmpTreeResult>>>() {
                }.getType(),
                (request, response) -> {
                    mView.queryTeamOrgEmpTreeByOrganizationId(response.getData());
                    // A layout still in the refresh state is finished as a refresh, and any other
                    // state is finished as a load-more, so the indicator is ended once the
                    // response arrives.
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }).url("https://api.example/api-sso/v1/organization/part/queryTeamOrgEmpTreeByOrganizationId")
                .onFailure(failure -> {
                    // The failure path repeats the same branch, so a failed request also stops the
                    // indicator.
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                })
                .showProgress(mView.getContext())
                .param("organizationId", organizationId)
                .get();
    }

    @Override
    public void recoveryChoice(ArrayList<String> choice, List<QueryTeamOrgEmpTreeResult> allList,
                               List<QueryTeamOrgEmpTreeResult> currentList) {
        // Restores check marks depth-first from saved id strings. A type 2 node whose userId, as
        // text, equals an entry in choice is marked checked and appended to currentList, unless
        // currentList already holds a node with that userId. Example: choice ["42"] and a type 2
        // node with userId 42L compare "42" with "42", so the node is checked and added once. An
        // empty or null choice or allList ends that level at once.
        if (CollectionUtils.isEmpty(choice)) {
            return;
        }
        if (CollectionUtils.isEmpty(allList)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : allList) {
            if (queryTeamOrgEmpTreeResult.getType() == 2) {
                Long userId = queryTeamOrgEmpTreeResult.getUserId();
                for (String userID : choice) {
                    if (TextUtils.equals(String.valueOf(userId), userID)) {
                        queryTeamOrgEmpTreeResult.setChecked(true);
                        boolean exists = false;
                        for (QueryTeamOrgEmpTreeResult teamOrgEmpTreeResult : currentList) {
                            // The duplicate guard compares Long values with equals. A node with
                            // the same userId reached through another branch is still checked but
                            // is not added a second time.
                            if (teamOrgEmpTreeResult.getUserId().equals(userId)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            currentList.add(queryTeamOrgEmpTreeResult);
                        }
                    }
                }
            }
            //不管是部门还是人员一律往下找
            List<QueryTeamOrgEmpTreeResult> childrenOrganizations = queryTeamOrgEmpTreeResult.getChildrenOrganizations();
            // Both child lists are visited for every node. The empty check at the top of the
            // recursive call is what stops the recursion at leaves whose lists are null or empty.
            recoveryChoice(choice, childrenOrganizations, currentList);
            List<QueryTeamOrgEmpTreeResult> empTreeVOS = queryTeamOrgEmpTreeResult.getEmpTreeVOS();
            recoveryChoice(choice, empTreeVOS, currentList);
        }

    }

    @Override
    public void recoveryChoiceSelectSS(ArrayList<String> empId, List<QueryTeamOrgEmpTreeResult> allList) {
        // Enables employees whose userId appears in empId. It searches each node's empTreeVOS,
        // then descends only through childrenOrganizations, so employees nested under other
        // employees are never reached. A match only ever sets enabled to true; nothing here sets
        // it back to false. Employees with a null or zero userId are skipped.
        if (CollectionUtils.isEmpty(empId)) {
            return;
        }
        if (CollectionUtils.isEmpty(allList)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : allList) {
            List<QueryTeamOrgEmpTreeResult> empTreeVOS = queryTeamOrgEmpTreeResult.getEmpTreeVOS();
            if (CollectionUtils.isNotEmpty(empTreeVOS)) {
                for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult1 : empTreeVOS) {
                    Long userId = queryTeamOrgEmpTreeResult1.getUserId();
                    if (userId != null && userId != 0) {
                        for (String userID : empId) {
                            if (TextUtils.equals(userID, String.valueOf(userId))) {
                                queryTeamOrgEmpTreeResult1.setEnabled(true);
                            }
                        }
                    }
                }
            }
            List<QueryTeamOrgEmpTreeResult> childrenOrganizations = queryTeamOrgEmpTreeResult.getChildrenOrganizations();
            recoveryChoiceSelectSS(empId, childrenOrganizations);
        }

    }

    @Override
    public boolean getCurrentListCheck(List<QueryTeamOrgEmpTreeResult> selectList) {
        // Returns true only when every element is checked. The loop stops at the first unchecked
        // element. An empty list yields true because the loop never runs.
        boolean isCheckAll = true;
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : selectList) {
            if (!queryTeamOrgEmpTreeResult.isChecked()) {
                isCheckAll = false;
                break;
            }
        }
        return isCheckAll;
    }

    @Override
    public void checkTreeMapSelectNull(List<QueryTeamOrgEmpTreeResult> list) {
        // Clears the checked flag on every node in the given list, whatever its type.
        for (QueryTeamOrgEmpTreeResult s : list) {
            // Only type 1 nodes recurse, into childrenOrganizations when present.
            // Employees in empTreeVOS are not cleared.
            if (s.getType() == 1) {
                s.setChecked(false);
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = s.getChildrenOrganizations();
                if (childrenOrganizations != null) {
                    checkTreeMapSelectNull(childrenOrganizations);
                }
            } else {
                s.setChecked(false);
            }
        }
    }

    @Override
    public void add(List<QueryTeamOrgEmpTreeResult> selectList, List<QueryTeamOrgEmpTreeResult> addList) {
        // Adds to addList every node that has a non-null, non-zero userId, taken from selectList
        // and from all of its childrenOrganizations and empTreeVOS. A node is skipped if its
        // userId is already in addList. A node without a userId is not added, but its subtree is
        // still walked. A null or empty selectList does nothing, which is also what ends the
        // recursion.
        boolean exists;
        if (CollectionUtils.isNotEmpty(selectList)) {
            for (QueryTeamOrgEmpTreeResult orgMember : selectList) {
                exists = false;
                Long userId = orgMember.getUserId();
                if (userId != null && userId != 0) {
                    for (QueryTeamOrgEmpTreeResult result : addList) {
                        Long id = result.getUserId();
                        if (id != null && id != 0) {
                            // Comparing String.valueOf of both Longs gives the same answer as
                            // comparing their values; for example, 7L and 7L both become "7".
                            if (TextUtils.equals(String.valueOf(id), String.valueOf(userId))) {
                                exists = true;
                                break;
                            }
                        }
                    }
                    if (!exists) {
                        addList.add(orgMember);
                    }
                }
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = orgMember.getChildrenOrganizations();
                this.add(childrenOrganizations, addList);
                List<QueryTeamOrgEmpTreeResult> empTreeVOS = orgMember.getEmpTreeVOS();
                this.add(empTreeVOS, addList);
            }
        }
    }

    @Override
    public void addDept(List<QueryTeamOrgEmpTreeResult> selectList, List<QueryTeamOrgEmpTreeResult> list) {
        // A flat variant keyed on organizationId. Each node in selectList with a non-zero
        // organizationId is appended to list unless an entry with the same organizationId is
        // already there. No child lists are visited, so nested departments are not added.
        if (CollectionUtils.isNotEmpty(selectList)) {
            for (QueryTeamOrgEmpTreeResult orgMember : selectList) {
                boolean exists = false;
                Long organizationId2 = orgMember.getOrganizationId();
                if (organizationId2 != null && organizationId2 != 0) {
                    for (QueryTeamOrgEmpTreeResult result : list) {
                        Long organizationIdR = result.getOrganizationId();
                        if (organizationIdR != null && organizationIdR != 0) {
                            if (TextUtils.equals(String.valueOf(organizationIdR), String.valueOf(organizationId2))) {
                                exists = true;
                                break;
                            }
                        }
                    }
                    if (!exists) {
                        list.add(orgMember);
                    }
                }
            }
        }
    }

    @Override
    public void remove(List<QueryTeamOrgEmpTreeResult> selectList, List<QueryTeamOrgEmpTreeResult> removeList) {

        // Removes from removeList every entry whose userId equals that of a node in selectList. It
        // then does the same for the node's empTreeVOS and childrenOrganizations, so unchecking a
        // branch drops every selected person under it. A null or empty selectList does nothing.
        if (CollectionUtils.isNotEmpty(selectList)) {
            for (QueryTeamOrgEmpTreeResult orgMember : selectList) {
                Long userId = orgMember.getUserId();
                if (userId != null && userId != 0) {
                    for (int i = 0; i < removeList.size(); i++) {
                        QueryTeamOrgEmpTreeResult result = removeList.get(i);
                        Long userId2 = result.getUserId();
                        if (userId2 != null && userId2 != 0) {
                            if (TextUtils.equals(String.valueOf(userId2), String.valueOf(userId))) {
                                removeList.remove(i);
                                // Stepping i back after a removal stops the element that slid into
                                // slot i from being skipped. Example: in [A(5), B(5), C(7)],
                                // removing 5 takes out A at i=0. i goes to -1 and then back to 0,
                                // so B, now at index 0, is checked and removed as well.
                                i--;
                            }
                        }
                    }
                }
                List<QueryTeamOrgEmpTreeResult> empTreeVOS = orgMember.getEmpTreeVOS();
                this.remove(empTreeVOS, removeList);
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = orgMember.getChildrenOrganizations();
                this.remove(childrenOrganizations, removeList);
            }
        }
    }


    @Override
    public void removeDept(List<QueryTeamOrgEmpTreeResult> selectList, List<QueryTeamOrgEmpTreeResult> removeList) {
        //判断当前有没有已选的
        for (QueryTeamOrgEmpTreeResult orgMember : selectList) {
            boolean exists = false;
            Long organizationIdS = orgMember.getOrganizationId();
            if (organizationIdS != null && organizationIdS != 0) {
                for (QueryTeamOrgEmpTreeResult rowsX : removeList) {
                    Long organizationIdO = rowsX.getOrganizationId();
                    if (organizationIdO != null && organizationIdO != 0) {
                        if (TextUtils.equals(String.valueOf(organizationIdS), String.valueOf(organizationIdO))) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (exists) {
                    // The node itself is removed through List.remove(Object), which finds it by
                    // the element's equals, not the matched entry. If equals is identity-based,
                    // only that same instance leaves the list.
                    removeList.remove(orgMember);
                }
            }
        }
    }

    @Override
    public void setSelectList(boolean isChecked, QueryTeamOrgEmpTreeResult rowsBean, List<QueryTeamOrgEmpTreeResult> areadyList) {
        // Applies one row's toggle to the selected list. When checked, the row is added if it has
        // a userId not yet present, and every node with a userId in its empTreeVOS and
        // childrenOrganizations is added through add. When unchecked, every entry sharing its
        // userId is removed, and its subtree is removed through remove. A row without a userId
        // therefore affects only the nodes below it.
        if (isChecked) {
            Long userId = rowsBean.getUserId();
            if (userId != null && userId != 0) {
                boolean exists = false;
                for (QueryTeamOrgEmpTreeResult rowsX : areadyList) {
                    Long userIdO = rowsX.getUserId();
                    if (userIdO != null && userIdO != 0) {
                        if (TextUtils.equals(String.valueOf(userIdO), String.valueOf(userId))) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (!exists) {
                    areadyList.add(rowsBean);
                }
            }
            List<QueryTeamOrgEmpTreeResult> empTreeVOS = rowsBean.getEmpTreeVOS();
            this.add(empTreeVOS, areadyList);
            List<QueryTeamOrgEmpTreeResult> childrenOrganizations = rowsBean.getChildrenOrganizations();
            this.add(childrenOrganizations, areadyList);
        } else {
            Long userId = rowsBean.getUserId();
            if (userId != null && userId != 0) {
                // Uses the same backward step as remove, so several entries with the same userId
                // are all taken out.
                for (int i = 0; i < areadyList.size(); i++) {
                    QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = areadyList.get(i);
                    Long userId2 = queryTeamOrgEmpTreeResult.getUserId();
                    if (userId2 != null && userId2 != 0) {
                        if (TextUtils.equals(String.valueOf(userId2), String.valueOf(userId))) {
                            areadyList.remove(i);
                            i--;
                        }
                    }
                }
            }
            List<QueryTeamOrgEmpTreeResult> empTreeVOS = rowsBean.getEmpTreeVOS();
            this.remove(empTreeVOS, areadyList);
            List<QueryTeamOrgEmpTreeResult> childrenOrganizations = rowsBean.getChildrenOrganizations();
            this.remove(childrenOrganizations, areadyList);
        }
    }

    @Override
    public void setSelectDeptList(boolean isChecked, QueryTeamOrgEmpTreeResult rowsBean, List<QueryTeamOrgEmpTreeResult> areadyList) {
        // Toggles a row in a department-only selection keyed on organizationId; children are not
        // touched. A row whose organizationId is null or zero is ignored whether it is checked or
        // unchecked.
        if (isChecked) {
            Long userId = rowsBean.getOrganizationId();
            if (userId != null && userId != 0) {
                boolean exists = false;
                for (QueryTeamOrgEmpTreeResult rowsX : areadyList) {
                    Long organizationId2 = rowsX.getOrganizationId();
                    if (organizationId2 != null && organizationId2 != 0) {
                        if (TextUtils.equals(String.valueOf(organizationId2), String.valueOf(userId))) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (!exists) {
                    areadyList.add(rowsBean);
                }
            }
        } else {
            Long userId = rowsBean.getOrganizationId();
            if (userId != null && userId != 0) {
                boolean exists = false;
                for (QueryTeamOrgEmpTreeResult rowsX : areadyList) {
                    Long organizationId2 = rowsX.getOrganizationId();
                    if (organizationId2 != null && organizationId2 != 0) {
                        if (TextUtils.equals(String.valueOf(organizationId2), String.valueOf(userId))) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (exists) {
                    // Unchecking removes rowsBean itself through equals once an entry with the
                    // same organizationId is found, the same way removeDept does.
                    areadyList.remove(rowsBean);
                }
            }
        }
    }

    @Override
    public void setButtonTextView(ArrayList<QueryTeamOrgEmpTreeResult> data1, int type, TextView titleTv, NoDoubleClickTextView textView, int temNum) {
        // Updates the title and the confirm button from the current selection. A temNum of zero
        // returns before either view is changed. Type 3 counts people, type 5 counts departments,
        // and type 9 shows a plain confirm label with a combined people-and-departments title. Any
        // other type leaves both views as they were.
        if (temNum == 0) {
            return;
        }
        // Passing the list through a LinkedHashSet drops duplicates by equals and hashCode and
        // keeps first-seen order, so size counts distinct entries.
        ArrayList<QueryTeamOrgEmpTreeResult> data = new ArrayList<>(new LinkedHashSet<>(data1));
        int size = data.size();
        if (type == 3) {
            if (size == 0) {
                titleTv.setText(R.string.common_address_chosen);
                // With nothing selected, the button still shows zero against temNum, using the
                // same format as the non-empty case.
                textView.setText(BaseUtils.appendString(R.string.common_select_confirm_num, 0, temNum));
            } else {
                titleTv.setText(BaseUtils.appendString(R.string.common_selected_people_num, size));
                textView.setText(BaseUtils.appendString(R.string.common_select_confirm_num, size, temNum));
            }
        } else if (type == 5) {
            if (size == 0) {
                titleTv.setText(R.string.common_address_chosen);
                textView.setText(BaseUtils.appendString(R.string.common_select_confirm_num, 0, temNum));
            } else {
                titleTv.setText(BaseUtils.appendString(R.string.common_selected_departments_num, size));
                textView.setText(BaseUtils.appendString(R.string.common_select_confirm_num, size, temNum));
            }
        } else if (type == 9) {
            // In mixed selection the button text is fixed, and only the title carries counts.
            textView.setText(R.string.common_confirm);
            List<Long> selectedDeptIds = new ArrayList<>();
            for (QueryTeamOrgEmpTreeResult orgMember : data) {
                Long organizationId2 = orgMember.getOrganizationId();
                if (organizationId2 != null && organizationId2 != 0) {
                    selectedDeptIds.add(organizationId2);
                }
            }
            // Works on a copy so that removals do not disturb the loop over data. A person whose
            // departmentIdMaster equals the organizationId of a selected department is dropped, so
            // it is not counted on top of its department. Example: [D(organizationId 10), P(userId
            // 3, departmentIdMaster 10), Q(userId 4, departmentIdMaster 20)] leaves [D, Q], giving
            // deptNum 1 and personNum 1.
            ArrayList<QueryTeamOrgEmpTreeResult> list = new ArrayList<>(data);
            for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : data) {
                Long departmentIdMaster = queryTeamOrgEmpTreeResult.getDepartmentIdMaster();
                if (departmentIdMaster != null && departmentIdMaster != 0) {
                    for (Long deptId : selectedDeptIds) {
                        if (departmentIdMaster.equals(deptId)) {
                            list.remove(queryTeamOrgEmpTreeResult);
                        }

                    }
                }
            }
            int personNum = 0;
            int deptNum = 0;
            // An entry is counted once for each id it carries, so an entry with both a userId and
            // an organizationId adds to both counts.
            for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : list) {
                Long organizationId2 = queryTeamOrgEmpTreeResult.getOrganizationId();
                if (organizationId2 != null && organizationId2 != 0) {
                    deptNum++;
                }
                Long userId = queryTeamOrgEmpTreeResult.getUserId();
                if (userId != null && userId != 0) {
                    personNum++;
                }
            }
            if (personNum == 0 && deptNum == 0) {
                titleTv.setText(R.string.common_address_chosen);
            } else {
                titleTv.setText(BaseUtils.appendString(R.string.common_selected_people_num_of_which_departments_num, personNum, deptNum));
            }
        }

    }

    @Override
    public boolean back(OrganizationBar2Adapter bar2Adapter, OrganizationAdapter2 organizationAdapter2) {
        // Handles a back step through the breadcrumb held by bar2Adapter and returns whether the
        // page should close. An empty breadcrumb returns false, and a single level returns true. A
        // deeper path drops its last level, shows the new last level's childrenOrganizations
        // followed by its employees, and returns false. Any exception while rebuilding is printed
        // and treated as a signal to close.
        boolean closePage = false;
        if (CollectionUtils.isEmpty(bar2Adapter.getData())) {
            return false;
        }
        if (bar2Adapter.getData().size() > 1) {
            try {
                bar2Adapter.getData().remove(bar2Adapter.getData().size() - 1);
                bar2Adapter.notifyDataSetChanged();
                if (bar2Adapter.getData().size() == 0) {
                    return true;
                }
                // setNewData replaces the shown list with the parent's sub-departments; employees
                // are appended after them.
                organizationAdapter2.setNewData(bar2Adapter.getData().get(bar2Adapter.getData().size() - 1).getChildrenOrganizations());
                List<QueryTeamOrgEmpTreeResult> empTreeVOS = bar2Adapter.getData().get(bar2Adapter.getData().size() - 1).getEmpTreeVOS();
                if (CollectionUtils.isNotEmpty(empTreeVOS)) {
                    // containsAll skips the append when every employee is already in the list, so
                    // the same people are not shown twice.
                    if (!organizationAdapter2.getData().containsAll(empTreeVOS)) {
                        organizationAdapter2.addData(empTreeVOS);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else {
            closePage = true;
        }
        return closePage;
    }

    @Override
    public void setSubordinateSelectData(List<QueryTeamOrgEmpTreeResult> currentTotal, QueryTeamOrgEmpTreeResult item) {
        // Syncs check marks under item with the current selection. Sub-departments are handled
        // first, depth-first. Then each employee of item is unchecked and checked again only if
        // currentTotal holds an entry with the same non-zero userId. item's own flag is never
        // changed.
        List<QueryTeamOrgEmpTreeResult> childrenOrganizations = item.getChildrenOrganizations();
        if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
            for (QueryTeamOrgEmpTreeResult organization : childrenOrganizations) {
                setSubordinateSelectData(currentTotal, organization);
            }
        }

        List<QueryTeamOrgEmpTreeResult> empTreeVOS = item.getEmpTreeVOS();
        if (CollectionUtils.isNotEmpty(empTreeVOS)) {
            for (QueryTeamOrgEmpTreeResult empVo : empTreeVOS) {
                // Resetting first makes the result depend only on currentTotal, so an employee
                // dropped from the selection loses its mark.
                empVo.setChecked(false);
                Long userId1 = empVo.getUserId();
                if (userId1 != null && userId1 != 0) {
                    for (QueryTeamOrgEmpTreeResult empVo1 : currentTotal) {
                        Long userId2 = empVo1.getUserId();
                        if (userId2 != null && userId2 != 0) {
                            if (TextUtils.equals(String.valueOf(userId2), String.valueOf(userId1))) {
                                empVo.setChecked(true);
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * 人员部门混选
     */
    @Override
    public void recoveryPersonnelDepartmentMixingChoice(List<QueryTeamOrgEmpTreeResult> allList, List<QueryTeamOrgEmpTreeResult> currentList, ArrayList<String> choice) {
        // Restores checks for a mixed selection, where each choice string may be a userId or an
        // organizationId. A type 2 node is added to currentList unless an entry with the same id
        // of that kind is already there. A type 1 node is not matched itself. Instead its
        // childrenOrganizations are matched, and the walk goes on into each child's children and
        // employees, then into the node's own employees. An empty allList or choice ends the call.
        if (CollectionUtils.isEmpty(allList)) {
            return;
        }
        if (CollectionUtils.isEmpty(choice)) {
            return;
        }
        //不管是部门还是人员一律往下找
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : allList) {
            Long userId = queryTeamOrgEmpTreeResult.getUserId();
            Long departId = queryTeamOrgEmpTreeResult.getOrganizationId();

            // For each choice string, a type 2 node is tested on userId first. The organizationId
            // test runs only when that string does not match the userId.
            if (queryTeamOrgEmpTreeResult.getType() == 2) {
                for (String choiceX : choice) {
                    if (userId != null && TextUtils.equals(String.valueOf(userId), choiceX)) {
                        queryTeamOrgEmpTreeResult.setChecked(true);
                        boolean exists = false;
                        for (QueryTeamOrgEmpTreeResult teamOrgEmpTreeResult : currentList) {
                            Long userId1 = teamOrgEmpTreeResult.getUserId();
                            if (userId1 != null && userId1 != 0) {
                                if (userId1.equals(userId)) {
                                    exists = true;
                                    break;
                                }
                            }
                        }
                        if (!exists) {
                            currentList.add(queryTeamOrgEmpTreeResult);
                        }
                    } else if (departId != null && TextUtils.equals(String.valueOf(departId), choiceX)) {
                        queryTeamOrgEmpTreeResult.setChecked(true);
                        boolean exists = false;
                        for (QueryTeamOrgEmpTreeResult teamOrgEmpTreeResult : currentList) {
                            Long userId1 = teamOrgEmpTreeResult.getOrganizationId();
                            if (userId1 != null && userId1 != 0) {
                                if (userId1.equals(departId)) {
                                    exists = true;
                                    break;
                                }
                            }
                        }
                        if (!exists) {
                            currentList.add(queryTeamOrgEmpTreeResult);
                        }
                    }
                }
            }
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = queryTeamOrgEmpTreeResult.getChildrenOrganizations();
                //不一定不为空
                if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
                    for (QueryTeamOrgEmpTreeResult qtoet : childrenOrganizations) {
                        // Each child subtree is visited once, after the choice loop. A matching
                        // child department is added on every match without an existence check.
                        for (String choiceX : choice) {
                            Long departId1 = qtoet.getOrganizationId();
                            if (departId1 != null && departId1 != 0) {
                                if (TextUtils.equals(String.valueOf(departId1), choiceX)) {
                                    qtoet.setChecked(true);
                                    currentList.add(qtoet);
                                }
                            }
                        }
                        //继续递归
                        recoveryPersonnelDepartmentMixingChoice(qtoet.getChildrenOrganizations(), currentList, choice);
                        //找人员
                        List<QueryTeamOrgEmpTreeResult> empTreeVOS = qtoet.getEmpTreeVOS();
                        if (CollectionUtils.isNotEmpty(empTreeVOS)) {
                            recoveryPersonnelDepartmentMixingChoice(empTreeVOS, currentList, choice);
                        }
                    }

                }
                // After the children, the type 1 node's own employees are matched by a recursive
                // call, where nodes of type 2 go through the branch above.
                List<QueryTeamOrgEmpTreeResult> empTreeVOS = queryTeamOrgEmpTreeResult.getEmpTreeVOS();
                recoveryPersonnelDepartmentMixingChoice(empTreeVOS, currentList, choice);
            }
        }
    }

    /**
     * 将尚未在已选列表中的人员或部门加入已选列表，并递归处理下级
     */
    @Override
    public void addPersonnelDepartmentMixingData(List<QueryTeamOrgEmpTreeResult> allList, List<QueryTeamOrgEmpTreeResult> currentList) {
        // Adds each node of allList, and its descendants, to currentList, skipping any id already
        // present. Type 1 nodes continue into childrenOrganizations only, and all other nodes into
        // empTreeVOS only. A null element returns from this level at once, so the siblings after
        // it are not visited.
        if (CollectionUtils.isEmpty(allList)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : allList) {
            if (queryTeamOrgEmpTreeResult == null) {
                return;
            }
            Long userId1 = queryTeamOrgEmpTreeResult.getUserId();
            Long departId = queryTeamOrgEmpTreeResult.getOrganizationId();
            boolean isAdd = false;
            // The key is userId when the node has a non-zero one and organizationId otherwise. A
            // node carrying both ids is deduplicated by userId alone; its organizationId is never
            // compared.
            if (userId1 != null && userId1 != 0) {
                for (QueryTeamOrgEmpTreeResult empVo1 : currentList) {
                    Long userId2 = empVo1.getUserId();
                    if (userId2 != null && userId2 != 0) {
                        if (userId2.equals(userId1)) {
                            isAdd = true;
                            break;
                        }
                    }
                }
                if (!isAdd) {
                    currentList.add(queryTeamOrgEmpTreeResult);
                }

            } else if (departId != null && departId != 0) {
                for (QueryTeamOrgEmpTreeResult empVo1 : currentList) {
                    Long userId2 = empVo1.getOrganizationId();
                    if (userId2 != null && userId2 != 0) {
                        if (userId2.equals(departId)) {
                            isAdd = true;
                            break;
                        }
                    }
                }
                if (!isAdd) {
                    currentList.add(queryTeamOrgEmpTreeResult);
                }
            }

            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = queryTeamOrgEmpTreeResult.getChildrenOrganizations();
                this.addPersonnelDepartmentMixingData(childrenOrganizations, currentList);
            } else {
                List<QueryTeamOrgEmpTreeResult> empTreeVOS = queryTeamOrgEmpTreeResult.getEmpTreeVOS();
                this.addPersonnelDepartmentMixingData(empTreeVOS, currentList);
            }

        }
    }

    @Override
    public void removePersonnelDepartmentMixingData(List<QueryTeamOrgEmpTreeResult> allList, List<QueryTeamOrgEmpTreeResult> currentList) {
        // Reverses addPersonnelDepartmentMixingData, using the same choice of key and the same
        // descent. When currentList holds an entry with the node's id, the node is removed through
        // List.remove(Object), which uses the element's equals rather than the id. A null element
        // ends this level.
        if (CollectionUtils.isEmpty(allList)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : allList) {
            if (queryTeamOrgEmpTreeResult == null) {
                return;
            }
            Long userId1 = queryTeamOrgEmpTreeResult.getUserId();
            Long departId = queryTeamOrgEmpTreeResult.getOrganizationId();
            boolean isAdd = false;
            if (userId1 != null && userId1 != 0) {
                for (QueryTeamOrgEmpTreeResult empVo1 : currentList) {
                    if (empVo1.getUserId() != null && empVo1.getUserId().equals(userId1)) {
                        isAdd = true;
                        break;
                    }
                }
                if (isAdd) {
                    currentList.remove(queryTeamOrgEmpTreeResult);
                }

            } else if (departId != null && departId != 0) {
                for (QueryTeamOrgEmpTreeResult empVo1 : currentList) {
                    if (empVo1.getOrganizationId() != null && empVo1.getOrganizationId().equals(departId)) {
                        isAdd = true;
                        break;
                    }
                }
                if (isAdd) {
                    currentList.remove(queryTeamOrgEmpTreeResult);
                }
            }

            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = queryTeamOrgEmpTreeResult.getChildrenOrganizations();
                this.removePersonnelDepartmentMixingData(childrenOrganizations, currentList);
            } else {
                List<QueryTeamOrgEmpTreeResult> empTreeVOS = queryTeamOrgEmpTreeResult.getEmpTreeVOS();
                this.removePersonnelDepartmentMixingData(empTreeVOS, currentList);
            }
        }

    }

    @Override
    public void setPersonnelDepartmentMixingSelectList(boolean isChecked, QueryTeamOrgEmpTreeResult rowsBean, List<QueryTeamOrgEmpTreeResult> areadyList) {
        // Toggles one row in a mixed selection, and organizationId takes precedence. A row with a
        // non-zero organizationId is added or removed alone, without its descendants. Only a row
        // without one but with a non-zero userId is keyed by userId; its empTreeVOS and
        // childrenOrganizations also go through the mixing add or remove helpers. A row with
        // neither id is ignored.
        Long organizationId = rowsBean.getOrganizationId();
        Long userId = rowsBean.getUserId();
        if (isChecked) {
            if (organizationId != null && organizationId != 0) {
                boolean exists = false;
                for (QueryTeamOrgEmpTreeResult rowsX : areadyList) {
                    Long organizationId2 = rowsX.getOrganizationId();
                    if (organizationId2 != null && organizationId2 != 0) {
                        if (organizationId2.equals(organizationId)) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (!exists) {
                    areadyList.add(rowsBean);
                }

            } else if (userId != null && userId != 0) {
                boolean exists = false;
                for (QueryTeamOrgEmpTreeResult rowsX : areadyList) {
                    Long organizationId2 = rowsX.getUserId();
                    if (organizationId2 != null && organizationId2 != 0) {
                        if (organizationId2.equals(userId)) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (!exists) {
                    areadyList.add(rowsBean);
                }

                List<QueryTeamOrgEmpTreeResult> empTreeVOS = rowsBean.getEmpTreeVOS();
                this.addPersonnelDepartmentMixingData(empTreeVOS, areadyList);
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = rowsBean.getChildrenOrganizations();
                this.addPersonnelDepartmentMixingData(childrenOrganizations, areadyList);
            }
        } else {
            if (organizationId != null && organizationId != 0) {
                boolean exists = false;
                for (QueryTeamOrgEmpTreeResult rowsX : areadyList) {
                    Long organizationId2 = rowsX.getOrganizationId();
                    if (organizationId2 != null && organizationId2 != 0) {
                        if (organizationId2.equals(organizationId)) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (exists) {
                    // Removal goes through equals on rowsBean, as in setSelectDeptList, once an
                    // entry with the same organizationId is found.
                    areadyList.remove(rowsBean);
                }

            } else if (userId != null && userId != 0) {
                boolean exists = false;
                for (QueryTeamOrgEmpTreeResult rowsX : areadyList) {
                    Long userId1 = rowsX.getUserId();
                    if (userId1 != null && userId1 != 0) {
                        if (userId1.equals(userId)) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (exists) {
                    areadyList.remove(rowsBean);
                }

                // Unchecking a person row also clears its subtree through
                // removePersonnelDepartmentMixingData, mirroring the add on the checked side.
                List<QueryTeamOrgEmpTreeResult> empTreeVOS = rowsBean.getEmpTreeVOS();
                this.removePersonnelDepartmentMixingData(empTreeVOS, areadyList);
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = rowsBean.getChildrenOrganizations();
                this.removePersonnelDepartmentMixingData(childrenOrganizations, areadyList);
            }
        }
    }

}
