/*
 * Builds three summary lines for each sub-administrator entry: the joined names of the users who
 * hold it, its function permissions and its management range. Each line is joined from a list in
 * the item with 、 as separator, and the range line can also come from a fixed scope flag instead
 * of the list.
 */
package com.brarerix.common.address.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.QuerySubAdminListResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SettingSubManagerAdapter extends BaseQuickAdapter<QuerySubAdminListResult.ListBean, BaseViewHolder> {

    public SettingSubManagerAdapter() {
        super(R.layout.common_address_item_set_sub_manager, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, QuerySubAdminListResult.ListBean item) {

        // Joins user names with 、, so A, B, C gives "A、B、C". A null or empty list clears
        // tv_title.
        List<QuerySubAdminListResult.ListBean.PermissionUserListBean> permissionUserList = item.getPermissionUserList();
        if (CollectionUtils.isNotEmpty(permissionUserList)) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            int size = permissionUserList.size();
            for (int i = 0; i < size; i++) {
                QuerySubAdminListResult.ListBean.PermissionUserListBean permissionUserListBean = permissionUserList.get(i);
                sb.append(permissionUserListBean.getUserName());
                if (i != size - 1) {
                    sb.append("、");
                }
            }
            helper.setText(R.id.tv_title, sb);
        } else {
            helper.setText(R.id.tv_title, "");
        }

        // When the permission list is null or empty, this bind does not set tv_gongneng at all.
        List<QuerySubAdminListResult.ListBean.PermissionListBean> permissionList = item.getPermissionList();
        if (CollectionUtils.isNotEmpty(permissionList)) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            int size = permissionList.size();
            for (int i = 0; i < size; i++) {
                QuerySubAdminListResult.ListBean.PermissionListBean permissionListBean = permissionList.get(i);
                // Blank names are skipped; a separator goes only between names already joined.
                if (!TextUtils.isEmpty(permissionListBean.getPermissionName())) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(permissionListBean.getPermissionName());
                }
                // The text is rewritten on each pass, so the label ends up holding all non-blank
                // names; for example ["A", "", "B"] gives 功能权限:A、B.
                helper.setText(R.id.tv_gongneng,"功能权限:"+sb.toString());
            }
        }

        // Range text is set for flags 1 and 2, which do not use the list, and otherwise only when
        // the scope list is non-empty.
        TextView tv_fanwei = helper.getView(R.id.tv_fanwei);
        List<QuerySubAdminListResult.ListBean.PermissionScopeListBean> permissionScopeList = item.getPermissionScopeList();
        if (CollectionUtils.isNotEmpty(permissionScopeList) || item.getPermissionScopeFlag() == 1 || item.getPermissionScopeFlag() == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            // The size guard matters because flag 1 or 2 can pass the check above while the list
            // is null.
            int size = permissionScopeList == null ? 0 : permissionScopeList.size();
            for (int i = 0; i < size; i++) {
                QuerySubAdminListResult.ListBean.PermissionScopeListBean permissionScopeListBean = permissionScopeList.get(i);
                if (!TextUtils.isEmpty(permissionScopeListBean.getPermissionScopeName())) {
                    sb.append(permissionScopeListBean.getPermissionScopeName());
                    // A separator follows each name unless that name sits at the last index, so
                    // ["A", "", "B"] gives "A、B".
                    if (i != size - 1) {
                        sb.append("、");
                    }
                }
            }
            // 权限范围标识:1 全公司;2 所在部门及下属部门;3 指定部门
            int permissionScopeFlag = item.getPermissionScopeFlag();
            // Flags 1 and 2 show fixed text and ignore the joined names; only flag 3 uses them,
            // and any other flag leaves tv_fanwei unchanged.
            switch (permissionScopeFlag) {
                case 1:
                    tv_fanwei.setText("管理范围:" + "全公司");
                    break;
                case 2:
                    tv_fanwei.setText("管理范围:" + "所在部门及下属部门");
                    break;
                case 3:
                    // Flag 3 reaches here only with a non-empty list, since the check above admits
                    // an empty list just for flags 1 and 2.
                    tv_fanwei.setText(String.format("管理范围:%s", sb));
                    break;
            }
        }

    }

}
