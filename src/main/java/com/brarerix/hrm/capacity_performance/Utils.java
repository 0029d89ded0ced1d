/*
 * Static helpers for the performance screens. Two methods navigate: one opens the check-flow
 * screen, and the other opens indicator management. A generic one-column picker hands the chosen
 * item back through a listener. The remaining methods build filter lists, and each returns a new
 * ArrayList of PerformanceFiltrate entries whose code and name come from the code enums, so the
 * lists follow those enums' values. The helpers share no state between calls.
 */
package com.brarerix.hrm.capacity_performance;

import android.content.Context;
import android.content.Intent;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.hrm.capacity_performance.activity.indicator_management.IndicatorManagementActivity;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow.PerformanceCheckFlowActivity;
import com.brarerix.hrm.capacity_performance.listener.OptionsPickerViewListener;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceFiltrate;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Opens the check-flow screen for one record and passes title, id, p_id and user_id as intent
     * extras under those exact keys, which the receiving screen must read with the same names.
     */
    public static void jumpToPerformanceCheckFlow(BaseMVPActivity activity,Long id,Long p_id,Long user_id,String title){
        Intent intent = new Intent();
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("p_id",p_id);
        intent.putExtra("user_id",user_id);
        // Request code 1 identifies this launch when a result comes back to the calling activity.
        activity.startActivityForResult(intent,PerformanceCheckFlowActivity.class,1);
    }

    public static void jumpToIndicatorManagement(BaseMVPActivity activity){
        Intent intent = new Intent();
        // CLEAR_TOP with SINGLE_TOP makes Android pop any activities above an existing
        // indicator-management instance and reuse that instance instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent, IndicatorManagementActivity.class);
        // Finishing the caller removes it from the back stack in case the flags did not already
        // clear it.
        activity.finish();
    }

    /**
     * Shows a one-column picker over data, and the listener receives the picked element itself
     * rather than its index.
     */
    public static <T> void optionsPickerView(Context context, List<T> data, final OptionsPickerViewListener<T> optionsPickerViewListener){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // Only the first-column index matters because setPicker gets a single list. The index
            // is looked up in the same data list the picker shows, so that list must stay
            // unchanged between show and selection.
            optionsPickerViewListener.onSuccess(data.get(options1));
        }).build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }


    /**
     * Builds the period filters. When is_list is true, a leading "all" entry with code -1 is added
     * and marked selected, giving seven entries; otherwise there are six and none is explicitly
     * selected.
     */
    public static ArrayList<PerformanceFiltrate> getPerformanceFiltrate(boolean is_list){
        ArrayList<PerformanceFiltrate> performance_filtrates = new ArrayList<>();

        if(is_list){
            PerformanceFiltrate all = new PerformanceFiltrate();
            // -1 lies outside the 40001 to 40007 period codes, so it cannot collide with a real
            // period.
            all.setCode(-1);
            all.setSelect(true);
            all.setName("全部");
            performance_filtrates.add(all);
        }

        PerformanceFiltrate monthly = new PerformanceFiltrate();
        monthly.setCode(CheckPeriodType.MONTHLY.getCode());
        monthly.setName(CheckPeriodType.MONTHLY.getValue());
        performance_filtrates.add(monthly);

        PerformanceFiltrate quarterly = new PerformanceFiltrate();
        quarterly.setCode(CheckPeriodType.QUARTERLY.getCode());
        quarterly.setName(CheckPeriodType.QUARTERLY.getValue());
        performance_filtrates.add(quarterly);

        PerformanceFiltrate semi_annual = new PerformanceFiltrate();
        semi_annual.setCode(CheckPeriodType.SEMI_ANNUAL.getCode());
        semi_annual.setName(CheckPeriodType.SEMI_ANNUAL.getValue());
        performance_filtrates.add(semi_annual);

        PerformanceFiltrate annual = new PerformanceFiltrate();
        annual.setCode(CheckPeriodType.ANNUAL.getCode());
        annual.setName(CheckPeriodType.ANNUAL.getValue());
        performance_filtrates.add(annual);

        PerformanceFiltrate daily = new PerformanceFiltrate();
        daily.setCode(CheckPeriodType.DAILY.getCode());
        daily.setName(CheckPeriodType.DAILY.getValue());
        performance_filtrates.add(daily);

        PerformanceFiltrate custom_period = new PerformanceFiltrate();
        custom_period.setCode(CheckPeriodType.CUSTOM_PERIOD.getCode());
        custom_period.setName(CheckPeriodType.CUSTOM_PERIOD.getValue());
        performance_filtrates.add(custom_period);


        return performance_filtrates;
    }

    //指标筛选列表
    public static ArrayList<PerformanceFiltrate> getIndicatorFiltrate(){
        // Builds the four indicator-type filters in enum order, and the quantified entry is the
        // only one explicitly selected.
        ArrayList<PerformanceFiltrate> indicator_filtrates = new ArrayList<>();
        //量化指标
        PerformanceFiltrate quantization = new PerformanceFiltrate();
        // IndicatorType keeps its number in value and its label in name, so getValue supplies the
        // code here, where CheckPeriodType would use getCode.
        quantization.setCode(IndicatorType.QUANTIZATION.getValue());
        quantization.setSelect(true);
        quantization.setName(IndicatorType.QUANTIZATION.getName());
        indicator_filtrates.add(quantization);

        //行为价值观指标
        PerformanceFiltrate action = new PerformanceFiltrate();
        action.setCode(IndicatorType.ACTION.getValue());
        action.setName(IndicatorType.ACTION.getName());
        indicator_filtrates.add(action);

        //加分项
        PerformanceFiltrate awarded = new PerformanceFiltrate();
        awarded.setCode(IndicatorType.AWARDED.getValue());
        awarded.setName(IndicatorType.AWARDED.getName());
        indicator_filtrates.add(awarded);

        //扣分项
        PerformanceFiltrate deduct = new PerformanceFiltrate();
        deduct.setCode(IndicatorType.DEDUCT.getValue());
        deduct.setName(IndicatorType.DEDUCT.getName());
        indicator_filtrates.add(deduct);

        return indicator_filtrates;
    }


    /**
     * Three result-source options in fixed order, none explicitly selected, with codes and labels
     * taken from ResultSourceType's getCode and getValue.
     */
    public static ArrayList<PerformanceFiltrate> getResultSource(){
        ArrayList<PerformanceFiltrate> data = new ArrayList<>();

        PerformanceFiltrate no_entering = new PerformanceFiltrate();
        no_entering.setCode(ResultSourceType.NO_ENTERING.getCode());
        no_entering.setName(ResultSourceType.NO_ENTERING.getValue());
        data.add(no_entering);

        PerformanceFiltrate quilt_check_member_entering = new PerformanceFiltrate();
        quilt_check_member_entering.setCode(ResultSourceType.QUILT_CHECK_MEMBER_ENTERING.getCode());
        quilt_check_member_entering.setName(ResultSourceType.QUILT_CHECK_MEMBER_ENTERING.getValue());
        data.add(quilt_check_member_entering);

        PerformanceFiltrate assign_check_member_entering = new PerformanceFiltrate();
        assign_check_member_entering.setCode(ResultSourceType.ASSIGN_CHECK_MEMBER_ENTERING.getCode());
        assign_check_member_entering.setName(ResultSourceType.ASSIGN_CHECK_MEMBER_ENTERING.getValue());
        data.add(assign_check_member_entering);

        return data;
    }

    //绩效结果查询列表
    public static ArrayList<PerformanceFiltrate> getGradeResultList(){
        // Two grade-result options, automatic opening first and then admin opening.
        // GradeResultType supplies the label through getName and the code through getValue.
        ArrayList<PerformanceFiltrate> data = new ArrayList<>();

        PerformanceFiltrate automatically_open = new PerformanceFiltrate();
        automatically_open.setName(GradeResultType.AUTOMATICALLY_OPEN.getName());
        automatically_open.setCode(GradeResultType.AUTOMATICALLY_OPEN.getValue());
        data.add(automatically_open);

        PerformanceFiltrate admin_open = new PerformanceFiltrate();
        admin_open.setName(GradeResultType.ADMIN_OPEN.getName());
        admin_open.setCode(GradeResultType.ADMIN_OPEN.getValue());
        data.add(admin_open);

        return data;
    }
}
