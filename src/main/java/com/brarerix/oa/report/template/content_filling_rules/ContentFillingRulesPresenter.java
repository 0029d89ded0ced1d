/*
 * Builds the six input-kind rows for the content filling rules screen in the type order listed
 * below, and marks the row matching the field's current type as selected.
 */
package com.brarerix.oa.report.template.content_filling_rules;

import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.ContentFillingRulesModel;
import com.brarerix.oa.model.result.TemplateDataBean;

import java.util.ArrayList;
import java.util.List;

public class ContentFillingRulesPresenter extends BasePresenterImpl<ContentFillingRulesContract.View> implements ContentFillingRulesContract.Presenter {

    @Override
    public List<ContentFillingRulesModel> getListModel(TemplateDataBean templateDataBean) {
        ArrayList<ContentFillingRulesModel> contentFillingRulesModels = new ArrayList<>();
        //    0-单行文本；1-多行文本；2-数字类型；3-下拉选项；4-多选；5-日期时间；
        contentFillingRulesModels.add(new ContentFillingRulesModel("单行文本", "单行文本输入框，可输入文本内容", false, false, templateDataBean.getType()));
        contentFillingRulesModels.add(new ContentFillingRulesModel("多行文本", "多行文本输入框，可输入多行内容，比如说明或备注等", false, false, templateDataBean.getType()));
        contentFillingRulesModels.add(new ContentFillingRulesModel("数字型", "单行输入框，只输入数字，比如金额等", false, false, templateDataBean.getType()));
        contentFillingRulesModels.add(new ContentFillingRulesModel("下拉选项", "下拉选项输入框，从下拉选项中选择内容", false, false, templateDataBean.getType()));
        contentFillingRulesModels.add(new ContentFillingRulesModel("多选选项", "多个选项输入，可从选项中选择多个项", false, false, templateDataBean.getType()));
        contentFillingRulesModels.add(new ContentFillingRulesModel("日期型", "日期时间输入框，只能选择日期/时间", false, false, templateDataBean.getType()));
        // The loop stops at the selected row, so only those of rows 3 and 4 that it reaches get
        // the field's data list. For type 3, row 3 gets it and row 4 does not; for type 1 neither
        // does; for type 4 or higher both do.
        for (int i = 0; i < contentFillingRulesModels.size(); i++) {
            if (i == 3 || i == 4) {
                contentFillingRulesModels.get(i).setContentList(templateDataBean.getDataList());
            }
            if (templateDataBean.getType() == i) {
                contentFillingRulesModels.get(i).setSelect(true);
                break;
            }
        }
        // A type above 5 matches no row in the loop, so the date row is selected instead; a
        // negative type leaves no row selected.
        if (templateDataBean.getType() > 5) {
            contentFillingRulesModels.get(5).setSelect(true);
        }
        return contentFillingRulesModels;
    }
}
