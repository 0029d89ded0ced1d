/*
 * Binds one current-entry record to a list row. The row shows its creation time, its user names
 * joined by commas, a nested list of company team names and, only when present, a nested list of
 * project names. Every bind builds new inner adapters for the nested lists. Touches on both nested
 * lists are passed to the row itself, so the outer row's click handling still responds.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_setting.model.result.DependCurrentListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class DependCurrentAdapter extends BaseQuickAdapter<DependCurrentListVO.RecordBean, BaseViewHolder> {

    public DependCurrentAdapter() {
        super(R.layout.esp_item_depend_current_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DependCurrentListVO.RecordBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        tvDate.setText(item.getCreateTime());

        TextView tvCadreName = helper.getView(R.id.tv_cadre_name);//用户名称

        // Names are joined with a comma between entries and none after the last one. For example,
        // users A, B and C give "A,B,C", and an empty user list leaves the text empty.
        String cadreName = "";
        for (int i = 0; i < item.getUserInfoList().size(); i++) {
            if (i == item.getUserInfoList().size() - 1) {
                cadreName = cadreName + item.getUserInfoList().get(i).getUserName();
            } else {
                cadreName = cadreName + item.getUserInfoList().get(i).getUserName() + ",";
            }
        }

        tvCadreName.setText(cadreName);


        RecyclerView rvFirm = helper.getView(R.id.recycler_view_firm);//服务型企业
        // Each touch on the inner list is handed to the row view, so tapping inside the nested
        // list acts on the outer row.
        rvFirm.setOnTouchListener((v, event) -> {
            //解决冲突
            return helper.itemView.onTouchEvent(event);
        });
        // false selects the second of the inner adapter's two text colours.
        DependCurrentCorNameAdapter firmAdapter = new DependCurrentCorNameAdapter(false);
        BaseUtils.initRecyclerView(mContext, rvFirm);
        rvFirm.setAdapter(firmAdapter);
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < item.getCompanyInfoList().size(); i++) {
            datas.add(item.getCompanyInfoList().get(i).getTeamName());
        }
        firmAdapter.setNewData(datas);

        TextView tvProjectTitle = helper.getView(R.id.tv_project_title);//项目型企业

        RecyclerView rvProject = helper.getView(R.id.recycler_view_project);
        rvProject.setOnTouchListener((v, event) -> {
            //解决冲突
            return helper.itemView.onTouchEvent(event);
        });

        // Rows are recycled, so both branches set visibility explicitly. Without the GONE branch,
        // a record with no projects could show the project section left over from the previous
        // record.
        if (CollectionUtil.isNotEmpty(item.getProjectInfoList())) {
            tvProjectTitle.setVisibility(View.VISIBLE);
            rvProject.setVisibility(View.VISIBLE);
            DependCurrentCorNameAdapter projectAdapter = new DependCurrentCorNameAdapter(false);
            BaseUtils.initRecyclerView(mContext, rvProject);
            rvProject.setAdapter(projectAdapter);
            List<String> projectDatas = new ArrayList<>();

            for (int i = 0; i < item.getProjectInfoList().size(); i++) {
                projectDatas.add(item.getProjectInfoList().get(i).getProjectName());
            }
            projectAdapter.setNewData(projectDatas);

        } else {
            tvProjectTitle.setVisibility(View.GONE);
            rvProject.setVisibility(View.GONE);
        }

    }

}
