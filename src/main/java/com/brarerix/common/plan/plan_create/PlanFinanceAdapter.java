/*
 * Binds each PlanFinanceDTO row to a card holding a department label and eleven amount inputs, and
 * copies every edit straight back into that row's DTO, so the adapter's data list follows what is
 * typed. convert runs each time a row view is bound. For every input it first detaches the watcher
 * stored in the view tag by the previous binding, then fills the field from the DTO, then attaches
 * a fresh watcher tied to the current item. Each watcher stores the raw text. When the number
 * exceeds one billion, it shows a toast and resets the field to 999999999. Taps on delete and on
 * the department label are reported through the adapter's child click listener.
 */
package com.brarerix.common.plan.plan_create;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanFinanceDTO;
import com.hjq.toast.ToastUtils;

/**
 * 计划 财务计划
 */
public class PlanFinanceAdapter extends BaseQuickAdapter<PlanFinanceDTO, BaseViewHolder> {

    /**
     * Every row inflates the same plan_finance_item layout, so every view id looked up in convert
     * must exist in that layout.
     */
    public PlanFinanceAdapter() {
        super(R.layout.plan_finance_item);
    }

    /**
     * Turns field text into a number only for the upper-limit check. Text that cannot be parsed,
     * such as "." or "-", gives 0, so it never triggers the clamp and is stored as typed. The
     * callers below only pass non-empty strings.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Called by the base adapter for each bound position. The item is final because every watcher
     * below captures it and keeps writing to this DTO until a later bind of the same view detaches
     * that watcher.
     */
    @Override
    protected void convert(BaseViewHolder helper, final PlanFinanceDTO item) {

        TextView tvDepartment = helper.getView(R.id.tv_department);
        final EditText mEtPredictIncome = helper.getView(R.id.et_expected_earnings);
        final EditText mEtPredictCost = helper.getView(R.id.et_expect_cost);
        final EditText mEtSalaryExpend = helper.getView(R.id.et_salary_expend);
        final EditText mEtProvidentExpend = helper.getView(R.id.et_accumulation_expend);
        final EditText mEtTravelExpend = helper.getView(R.id.et_travel_expend);
        final EditText mEtOfficeExpend = helper.getView(R.id.et_office_expend);
        final EditText mEtTrafficWaterExpend = helper.getView(R.id.et_traffic_expend);
        final EditText mEtServeCost = helper.getView(R.id.et_entertain_cost);
        final EditText mEtFinanceCost = helper.getView(R.id.et_finance_cost);
        final EditText mEtOfficeConsumables = helper.getView(R.id.et_office_supplies);
        final EditText mEtElseCost = helper.getView(R.id.et_other_cost);

        // The department name is only displayed here; any change to it is left to whoever handles
        // the tv_department child click.
        tvDepartment.setText(item.getOrganizationIdsStrName());

        // These ids are forwarded to the adapter's child click listener with the view and its
        // position, so the handler must look up the row itself.
        helper.addOnClickListener(R.id.img_delete)
                .addOnClickListener(R.id.tv_department);

        // Only the last row asks for focus on its income field, and only when there are at least
        // two rows. With three rows, binding position 2 focuses it while positions 0 and 1 do not,
        // and a single row never requests focus.
        if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
            mEtPredictIncome.requestFocus();
            mEtPredictIncome.setFocusable(true);
            mEtPredictIncome.setFocusableInTouchMode(true);
        }

        // The view_top strip and the cl_detail block are switched in opposite directions for one
        // row versus several rows, so only the multi-row layout carries a numbered header.
        if (getData().size() == 1) {
            helper.setGone(R.id.view_top, true);
            helper.setGone(R.id.cl_detail, false);
        } else {
            // The label is 1-based: the row at adapter position 0 reads "设置财务计划1" and position 2
            // reads "设置财务计划3".
            helper.setText(R.id.tv_index, "设置财务计划" + (helper.getAdapterPosition() + 1));
            helper.setGone(R.id.view_top, false);
            helper.setGone(R.id.cl_detail, true);
        }

        // A recycled EditText still carries the watcher from its last binding in its tag. Removing
        // it first stops that watcher from writing this row's text into the previous row's DTO.
        if (mEtPredictIncome.getTag() instanceof TextWatcher) {
            mEtPredictIncome.removeTextChangedListener((TextWatcher) mEtPredictIncome.getTag());
        }
        // The text is set while no watcher is attached, so filling the field neither echoes back
        // into the DTO nor runs the limit check.
        mEtPredictIncome.setText(item.getPredictIncome());
        TextWatcher mincome = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is saved before the check, so an over-limit value is stored briefly
                // and then overwritten when the setText below re-enters this watcher.
                item.setPredictIncome(s.toString());
                // Empty text skips parsing and is stored as an empty string.
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("预计盈收不能超过十亿");
                        // Example: typing "1500000000" parses to 1.5e9, which is above 1000000000,
                        // so the toast shows and the field becomes "999999999". That setText fires
                        // this watcher again, which stores "999999999", finds it below the limit
                        // and stops. Exactly "1000000000" is not greater, so it is kept.
                        mEtPredictIncome.setText(String.valueOf(999999999));
                        // Replacing the text moves the cursor, so it is put back at the end and
                        // typing continues after the clamped value.
                        mEtPredictIncome.setSelection(mEtPredictIncome.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        // Storing the watcher in the tag lets the check at the start of the next bind find and
        // remove it. Each field below repeats this detach, fill, watch and tag sequence.
        mEtPredictIncome.setTag(mincome);
        mEtPredictIncome.addTextChangedListener(mincome);


        // Predicted cost follows the same sequence and writes to predictCost. Its watcher and tag
        // are separate from the income field's, so each input only updates its own DTO property.
        if (mEtPredictCost.getTag() instanceof TextWatcher) {
            mEtPredictCost.removeTextChangedListener((TextWatcher) mEtPredictCost.getTag());
        }
        mEtPredictCost.setText(item.getPredictCost());
        TextWatcher mCost = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setPredictCost(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("预计成本不能超过十亿");
                        // The reset value 999999999 is below the threshold, so the re-entered
                        // watcher accepts it and the clamp cannot loop.
                        mEtPredictCost.setText(String.valueOf(999999999));
                        mEtPredictCost.setSelection(mEtPredictCost.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtPredictCost.setTag(mCost);
        mEtPredictCost.addTextChangedListener(mCost);


        // Salary expenditure uses the same detach, fill and watch steps, storing into salaryExpend
        // with the same one-billion clamp.
        if (mEtSalaryExpend.getTag() instanceof TextWatcher) {
            mEtSalaryExpend.removeTextChangedListener((TextWatcher) mEtSalaryExpend.getTag());
        }
        mEtSalaryExpend.setText(item.getSalaryExpend());
        TextWatcher salar = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setSalaryExpend(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("工资薪金支出不能超过十亿");
                        mEtSalaryExpend.setText(String.valueOf(999999999));
                        mEtSalaryExpend.setSelection(mEtSalaryExpend.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtSalaryExpend.setTag(salar);
        mEtSalaryExpend.addTextChangedListener(salar);


        // Provident fund expenditure, stored in providentExpend. Exponent text such as "2e9" also
        // parses, to 2000000000, and so is clamped like a plain number.
        if (mEtProvidentExpend.getTag() instanceof TextWatcher) {
            mEtProvidentExpend.removeTextChangedListener((TextWatcher) mEtProvidentExpend.getTag());
        }
        mEtProvidentExpend.setText(item.getProvidentExpend());
        TextWatcher pro = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setProvidentExpend(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("公积金支出不能超过十亿");
                        mEtProvidentExpend.setText(String.valueOf(999999999));
                        mEtProvidentExpend.setSelection(mEtProvidentExpend.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtProvidentExpend.setTag(pro);
        mEtProvidentExpend.addTextChangedListener(pro);


        // Travel expenditure, stored in travelExpend and clamped in the same way.
        if (mEtTravelExpend.getTag() instanceof TextWatcher) {
            mEtTravelExpend.removeTextChangedListener((TextWatcher) mEtTravelExpend.getTag());
        }
        mEtTravelExpend.setText(item.getTravelExpend());
        TextWatcher tra = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setTravelExpend(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("差旅支出不能超过十亿");
                        mEtTravelExpend.setText(String.valueOf(999999999));
                        mEtTravelExpend.setSelection(mEtTravelExpend.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtTravelExpend.setTag(tra);
        mEtTravelExpend.addTextChangedListener(tra);


        // Office expenditure, stored in officeExpend and clamped in the same way.
        if (mEtOfficeExpend.getTag() instanceof TextWatcher) {
            mEtOfficeExpend.removeTextChangedListener((TextWatcher) mEtOfficeExpend.getTag());
        }
        mEtOfficeExpend.setText(item.getOfficeExpend());
        TextWatcher offi = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setOfficeExpend(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("办公支出不能超过十亿");
                        mEtOfficeExpend.setText(String.valueOf(999999999));
                        mEtOfficeExpend.setSelection(mEtOfficeExpend.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtOfficeExpend.setTag(offi);
        mEtOfficeExpend.addTextChangedListener(offi);


        // Traffic and utilities expenditure, stored in trafficWaterExpend and clamped in the same
        // way.
        if (mEtTrafficWaterExpend.getTag() instanceof TextWatcher) {
            mEtTrafficWaterExpend.removeTextChangedListener((TextWatcher) mEtTrafficWaterExpend.getTag());
        }
        mEtTrafficWaterExpend.setText(item.getTrafficWaterExpend());
        TextWatcher traffic = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setTrafficWaterExpend(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("交通,水电支出不能超过十亿");
                        mEtTrafficWaterExpend.setText(String.valueOf(999999999));
                        mEtTrafficWaterExpend.setSelection(mEtTrafficWaterExpend.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtTrafficWaterExpend.setTag(traffic);
        mEtTrafficWaterExpend.addTextChangedListener(traffic);


        // Entertainment cost, stored in serveCost and clamped in the same way.
        if (mEtServeCost.getTag() instanceof TextWatcher) {
            mEtServeCost.removeTextChangedListener((TextWatcher) mEtServeCost.getTag());
        }
        mEtServeCost.setText(item.getServeCost());
        TextWatcher serve = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setServeCost(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("招待费用不能超过十亿");
                        mEtServeCost.setText(String.valueOf(999999999));
                        mEtServeCost.setSelection(mEtServeCost.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtServeCost.setTag(serve);
        mEtServeCost.addTextChangedListener(serve);


        // Finance cost, stored in financeCost and clamped in the same way.
        if (mEtFinanceCost.getTag() instanceof TextWatcher) {
            mEtFinanceCost.removeTextChangedListener((TextWatcher) mEtFinanceCost.getTag());
        }
        mEtFinanceCost.setText(item.getFinanceCost());
        TextWatcher finance = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setFinanceCost(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("财务费用不能超过十亿");
                        mEtFinanceCost.setText(String.valueOf(999999999));
                        mEtFinanceCost.setSelection(mEtFinanceCost.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtFinanceCost.setTag(finance);
        mEtFinanceCost.addTextChangedListener(finance);


        // Office consumables, stored in officeConsumables and clamped in the same way.
        if (mEtOfficeConsumables.getTag() instanceof TextWatcher) {
            mEtOfficeConsumables.removeTextChangedListener((TextWatcher) mEtOfficeConsumables.getTag());
        }
        mEtOfficeConsumables.setText(item.getOfficeConsumables());
        TextWatcher consumables = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setOfficeConsumables(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("办公耗材不能超过十亿");
                        mEtOfficeConsumables.setText(String.valueOf(999999999));
                        mEtOfficeConsumables.setSelection(mEtOfficeConsumables.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtOfficeConsumables.setTag(consumables);
        mEtOfficeConsumables.addTextChangedListener(consumables);


        // Other costs is the last field and is stored in elseCost. After this step each of the
        // row's eleven inputs holds exactly one watcher added by this binding, each bound to the
        // current item.
        if (mEtElseCost.getTag() instanceof TextWatcher) {
            mEtElseCost.removeTextChangedListener((TextWatcher) mEtElseCost.getTag());
        }
        mEtElseCost.setText(item.getElseCost());
        TextWatcher elseC = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setElseCost(s.toString());
                if (!TextUtils.isEmpty(s.toString()))
                    if (parseAmount(s.toString()) > 1000000000L) {
                        ToastUtils.show("其他费用不能超过十亿");
                        mEtElseCost.setText(String.valueOf(999999999));
                        mEtElseCost.setSelection(mEtElseCost.length());
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        mEtElseCost.setTag(elseC);
        mEtElseCost.addTextChangedListener(elseC);



    }
}
