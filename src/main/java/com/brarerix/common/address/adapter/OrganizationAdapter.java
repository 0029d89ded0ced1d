/*
 * Binds a mixed list of department rows (type 1) and person rows (type 2) from
 * QueryTeamOrgEmpTreeResult items. The mode given at construction decides which edit bars, counts,
 * arrows and checkboxes each row shows, and which child views report clicks through the base
 * adapter. In modes 3 and 5, ticking a department checkbox pushes the state down through findChild
 * and setChildCheck, then back up through findParent and setParentCheck. These walks run over the
 * separate tree held by setTreeDataList, not over the displayed rows; in mode 3 a person checkbox
 * runs only the upward pass. Both passes end in the listener, so setTreeDataList and
 * setOnAllSelectChangedListener must be called before any checkbox can be tapped.
 */
package com.brarerix.common.address.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OrganizationAdapter extends BaseMultiItemQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    /**
     * Gets onSelectChanged after every checkbox tap and onAllSelectChanged from the upward pass.
     * The tap lambdas call it with no null check and run outside convert's try, so it must be set
     * before modes 3 or 5 show checkboxes.
     */
    private OnAllSelectChangedListener mAllSelectChangedListener;
    /**
     * Root list of the tree walked by findChild, findParent and setAllChecked, kept apart from the
     * displayed data. setTreeDataList stores the reference as given, so the walks flip flags on
     * the caller's own objects.
     */
    private List<QueryTeamOrgEmpTreeResult> treeDataList;
    /**
     * Context and its Resources are kept from the constructor for the colors and drawables used in
     * convert.
     */
    private Context mContext;
    private Resources resources;
    //列表中记录第几个是 人员
    public int position = 1;


    /**
     * Registers common_address_item_folder for item type 1 and common_address_item_file for type
     * 2, so every item must report one of these two types. An exception here is only printed,
     * which can leave the adapter partly set up.
     */
    public OrganizationAdapter(int model, Context context) {
        super(new ArrayList<>());
        try {
            mode = model;
            addItemType(1, R.layout.common_address_item_folder);
            addItemType(2, R.layout.common_address_item_file);
            mContext = context;
            resources = context.getResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // page mode: decides which controls each row shows and which clicks it handles
    private int mode;

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        // The whole binding runs inside one try. An exception, such as a null organization name,
        // stops binding that row midway and is only printed, leaving the row as far as the partial
        // bind got.
        try {
            switch (helper.getItemViewType()) {
                case 1:
                    LinearLayout ll_edit_bar = helper.getView(R.id.ll_edit_bar);
                    View tv_edit_folder = ll_edit_bar.findViewById(R.id.tv_edit_folder);
                    ImageView iv_radio_view_mode = helper.getView(R.id.iv_radio_view_mode);
                    TextView tv_department_number = helper.getView(R.id.tv_department_number);
                    TextView tv_department_name = helper.getView(R.id.tv_department_name);

                    CheckBox checkbox = helper.getView(R.id.checkbox);

                    // Rows are recycled, so the department defaults are reset on every bind
                    // (checkbox hidden, edit bar gone, radio icon shown) before the mode branches
                    // override what they need.
                    checkbox.setVisibility(View.INVISIBLE);
                    tv_department_name.setText(item.getOrganizationName());
                    tv_department_number.setText("(" + item.getSum() + ")");
                    ll_edit_bar.setVisibility(View.GONE);
                    iv_radio_view_mode.setVisibility(View.VISIBLE);

                    TextView tv_edit_folder_subordinate = helper.getView(R.id.tv_edit_folder_subordinate);
                    // tv_edit_folder is registered in every mode, but it is only visible in mode 1
                    // with a true managerFlag; elsewhere its bar or the button itself is gone.
                    helper.addOnClickListener(R.id.tv_edit_folder);
                    switch (mode) {
                        case 1://设置管理员 删除 修改 点击进入下一层
                            ll_edit_bar.setVisibility(View.VISIBLE);
                            // A null managerFlag counts as false and hides the edit button.
                            if (item.getManagerFlag() != null && item.getManagerFlag()) {
                                helper.setVisible(R.id.tv_edit_folder, true);
                            } else {
                                helper.setVisible(R.id.tv_edit_folder, false);
                            }

                            iv_radio_view_mode.setVisibility(View.GONE);
                            // Mode 1 always uses the accent arrow, whether or not the department
                            // has children.
                            tv_edit_folder_subordinate.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_organization_chart_dept_next_selected), null);
                            tv_edit_folder_subordinate.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                            helper.addOnClickListener(R.id.rl_item);
                            helper.addOnClickListener(R.id.tv_edit_folder_subordinate);

                            break;
                        case 5:
                        case 3:
                            helper.addOnClickListener(R.id.rl_item);
                            helper.addOnClickListener(R.id.tv_edit_folder_subordinate);
                            // The arrow is accent only when the department has child organizations
                            // or employees; with neither it shows ic_group_book in grey. Row and
                            // arrow clicks are registered either way in these modes.
                            if (CollectionUtils.isNotEmpty(item.getChildrenOrganizations()) || CollectionUtils.isNotEmpty(item.getEmpTreeVOS())) {
                                tv_edit_folder_subordinate.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_organization_chart_dept_next_selected), null);
                                tv_edit_folder_subordinate.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                            } else {
                                tv_edit_folder_subordinate.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_group_book), null);
                                tv_edit_folder_subordinate.setTextColor(mContext.getResources().getColor(R.color.color_BFC2CC));
                            }
                            if (mode == 5) {
                                tv_department_number.setVisibility(View.GONE);
                                String organizationName = item.getOrganizationName();
                                // Names longer than 10 characters are cut to their first 7 plus
                                // "...". A 12-character name shows 7 characters and the dots, ten
                                // in all, while a name of exactly 10 characters shows whole.
                                if (organizationName.length() > 10) {
                                    tv_department_name.setText(organizationName.substring(0, 7) + "...");
                                } else {
                                    tv_department_name.setText(organizationName);
                                }

                            }
                            // The state is set before the listener is attached, and that listener
                            // is a plain click listener, so this programmatic change reports
                            // nothing.
                            checkbox.setVisibility(View.VISIBLE);
                            checkbox.setChecked(item.isChecked());
                            // On a tap the new state goes to the item first. findChild on the
                            // item's own id then pushes it to the descendants, findParent on its
                            // pid re-evaluates the ancestors, and onSelectChanged comes last.
                            checkbox.setOnClickListener(view -> {
                                item.setChecked(checkbox.isChecked());
                                findChild(String.valueOf(item.getOrganizationId()), treeDataList, checkbox.isChecked());
                                findParent(String.valueOf(item.getOrganizationPid()), treeDataList);
                                mAllSelectChangedListener.onSelectChanged();
                            });
                            break;
                        case 4:
                            helper.addOnClickListener(R.id.rl_item);
                            helper.addOnClickListener(R.id.tv_edit_folder_subordinate);
                            if (CollectionUtils.isNotEmpty(item.getChildrenOrganizations()) || CollectionUtils.isNotEmpty(item.getEmpTreeVOS())) {
                                tv_edit_folder_subordinate.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_organization_chart_dept_next_selected), null);
                                tv_edit_folder_subordinate.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                            } else {
                                tv_edit_folder_subordinate.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_group_book), null);
                                tv_edit_folder_subordinate.setTextColor(mContext.getResources().getColor(R.color.color_BFC2CC));
                            }
                            // Mode 4 shows the edit bar but hides its edit button, the count, the
                            // radio icon and the checkbox, and it truncates names as mode 5 does.
                            checkbox.setVisibility(View.INVISIBLE);
                            ll_edit_bar.setVisibility(View.VISIBLE);
                            tv_edit_folder.setVisibility(View.GONE);
                            tv_department_number.setVisibility(View.GONE);
                            iv_radio_view_mode.setVisibility(View.GONE);
                            String organizationName = item.getOrganizationName();
                            if (organizationName.length() > 10) {
                                tv_department_name.setText(organizationName.substring(0, 7) + "...");
                            } else {
                                tv_department_name.setText(organizationName);
                            }
                            break;
                        case 2:
                            checkbox.setVisibility(View.INVISIBLE);
                            ll_edit_bar.setVisibility(View.GONE);
                            // In mode 2, only departments with child organizations or employees
                            // register row and arrow clicks; empty ones report no clicks.
                            if (CollectionUtils.isNotEmpty(item.getChildrenOrganizations()) || CollectionUtils.isNotEmpty(item.getEmpTreeVOS())) {
                                helper.addOnClickListener(R.id.rl_item);
                                helper.addOnClickListener(R.id.tv_edit_folder_subordinate);
                                tv_edit_folder_subordinate.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_organization_chart_dept_next_selected), null);
                                tv_edit_folder_subordinate.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                            } else {
                                tv_edit_folder_subordinate.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_group_book), null);
                                tv_edit_folder_subordinate.setTextColor(mContext.getResources().getColor(R.color.color_BFC2CC));
                            }
                            break;
                        case 0:
                            // Mode 0 removes the edit bar and the checkbox from layout and leaves
                            // only the row click.
                            ll_edit_bar.setVisibility(View.GONE);
                            checkbox.setVisibility(View.GONE);
                            helper.addOnClickListener(R.id.rl_item);
                            break;
                        default:
                            break;
                    }

                    break;
                case 2:
                    if (position == 1) {
                        helper.getView(R.id.viewlinefg).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.viewlinefg).setVisibility(View.GONE);
                    }
                    // position grows on each person bind, including rebinds of rows scrolled back
                    // into view, and nothing in this class resets it.
                    position++;
                    FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_header), item.getUserHeadUrl());
                    // A null job or name becomes empty text, so a recycled row does not keep the
                    // previous person's values.
                    helper.setText(R.id.tv_position, item.getEmployeeJob() == null ? "" : item.getEmployeeJob());
                    helper.setText(R.id.tv_name, item.getUserName() != null ? item.getUserName() : "");
                    TextView tv_edit_file = helper.getView(R.id.tv_edit_file);
                    CheckBox checkbox2 = helper.getView(R.id.checkbox);
                    // Person rows start with the checkbox and the edit button gone; only modes 1
                    // and 3 bring one of them back.
                    checkbox2.setVisibility(View.GONE);
                    tv_edit_file.setVisibility(View.GONE);
                    switch (mode) {
                        case 1://编辑模式
                            // In mode 1 the edit button always reports clicks, but it is visible
                            // only for a true managerFlag.
                            helper.addOnClickListener(R.id.tv_edit_file);
                            if (item.getManagerFlag() != null && item.getManagerFlag()) {
                                tv_edit_file.setVisibility(View.VISIBLE);
                            } else {
                                tv_edit_file.setVisibility(View.GONE);
                            }

                            break;
                        case 3:
                            checkbox2.setVisibility(View.VISIBLE);
                            checkbox2.setChecked(item.isChecked());
                            // A person tap stores the state and runs only the upward pass. That
                            // pass starts from the node whose id equals the person's
                            // organizationId, not from a parent id, and then onSelectChanged is
                            // called.
                            checkbox2.setOnClickListener(view -> {
                                item.setChecked(checkbox2.isChecked());
                                findParent(String.valueOf(item.getOrganizationId()), treeDataList);
                                mAllSelectChangedListener.onSelectChanged();
                            });
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first search for the node whose id matches, comparing decimal strings built from
     * longValue. On a match, that node's children take isChecked through setChildCheck; otherwise
     * the search descends into the node's child organizations. The loop goes on after a match, so
     * every node with the id is processed. For example, id "12" under root 10 is not found at the
     * top, is found inside 10's children, and its subtree is set. A visited node with a null id
     * throws, and the catch ends the loop at that level only.
     */
    private void findChild(String organizationId, List<QueryTeamOrgEmpTreeResult> treeDataList, boolean isChecked) {
        try {
            if (CollectionUtils.isEmpty(treeDataList)) return;
            for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : treeDataList) {
                if (organizationId.equals(String.valueOf(queryTeamOrgEmpTreeResult.getOrganizationId().longValue()))) {
                    setChildCheck(queryTeamOrgEmpTreeResult.getChildrenOrganizations(), isChecked);
                } else {
                    findChild(organizationId, queryTeamOrgEmpTreeResult.getChildrenOrganizations(), isChecked);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag on every entry of the list, but recurses only into entries of type 1, so type
     * 2 entries get the flag while their own child lists are not visited. An empty or null list
     * changes nothing.
     */
    private void setChildCheck(List<QueryTeamOrgEmpTreeResult> childrenOrganizations, boolean isChecked) {
        try {
            if (CollectionUtils.isEmpty(childrenOrganizations))
                return;
            for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : childrenOrganizations) {
                queryTeamOrgEmpTreeResult.setChecked(isChecked);
                if (queryTeamOrgEmpTreeResult.getType() == 1)
                    setChildCheck(queryTeamOrgEmpTreeResult.getChildrenOrganizations(), isChecked);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the node named by organizationId and hands it to setParentCheck. The id "0" means
     * above the top level: when the loop reaches a type 1 node, the listener gets that node's
     * checked flag and the search stops without changing any node. Otherwise a matching node is
     * re-evaluated and a non-matching one is searched into. Example: tapping department 12 whose
     * pid is 10 re-evaluates node 10, whose own pid "0" then reports the top-level flag.
     */
    private void findParent(String organizationId, List<QueryTeamOrgEmpTreeResult> treeDataList) {
        try {
            if (CollectionUtils.isEmpty(treeDataList))
                return;
            for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : treeDataList) {
                if (queryTeamOrgEmpTreeResult.getType() == 1 && "0".equals(organizationId)) {
                    mAllSelectChangedListener.onAllSelectChanged(queryTeamOrgEmpTreeResult.isChecked());
                    return;
                }
                if (organizationId.equals(String.valueOf(queryTeamOrgEmpTreeResult.getOrganizationId().longValue()))) {
                    setParentCheck(queryTeamOrgEmpTreeResult);
                } else {
                    findParent(organizationId, queryTeamOrgEmpTreeResult.getChildrenOrganizations());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the node checked, then clears it at each unchecked child and climbs again: departments
     * climb by their pid, type 2 nodes by their own id. One climb runs per unchecked child; a node
     * whose children are all checked (or that has none) stays checked and climbs by its pid once.
     * The listener then gets the checked flag of the first node of treeDataList, the top level. A
     * null child list throws before the listener is called.
     */
    private void setParentCheck(QueryTeamOrgEmpTreeResult organizationData) {
        try {
            organizationData.setChecked(true);
            boolean isAllChecked = true;
            Iterator<QueryTeamOrgEmpTreeResult> iterator = organizationData.getChildrenOrganizations().iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isChecked()) {
                    isAllChecked = false;
                    organizationData.setChecked(false);
                    if (organizationData.getType() == 1) {
                        findParent(String.valueOf(organizationData.getOrganizationPid()), treeDataList);
                    } else if (organizationData.getType() == 2) {
                        findParent(String.valueOf(organizationData.getOrganizationId()), treeDataList);
                    }
                }
            }
            if (isAllChecked) {
                findParent(String.valueOf(organizationData.getOrganizationPid()), treeDataList);
            }
            // With an empty treeDataList, get(0) throws and the catch skips this call.
            mAllSelectChangedListener.onAllSelectChanged(treeDataList.get(0).isChecked());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags every top-level node and, through setChildCheck, everything under type 1 nodes, then
     * redraws all rows. Rows show the change only where they bind the same objects as the tree.
     * With no tree set, nothing is flagged but the redraw still runs.
     */
    public void setAllChecked(boolean isChecked) {
        try {
            setChildCheck(treeDataList, isChecked);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<QueryTeamOrgEmpTreeResult> getData() {
        return super.getData();
    }

    public void setOnAllSelectChangedListener(OnAllSelectChangedListener mAllSelectChangedListener) {
        this.mAllSelectChangedListener = mAllSelectChangedListener;
    }

    /**
     * onAllSelectChanged carries whether the top level is fully checked.
     * onSelectChanged follows every checkbox tap.
     */
    public interface OnAllSelectChangedListener {
        void onAllSelectChanged(boolean isAllSelect);

        void onSelectChanged();
    }

    public void setTreeDataList(List<QueryTeamOrgEmpTreeResult> treeDataList) {
        this.treeDataList = treeDataList;
    }
}
