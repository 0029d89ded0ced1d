/*
 * Binds each ManageListBean row to an item layout with six yearly financial inputs, and writes
 * user edits straight back into that row's bean. For every input, convert does four things in
 * order: it labels the input with the row's year, removes the TextWatcher left by an earlier bind,
 * fills the text from the bean, and attaches a new watcher. keepWatcher stores each new watcher as
 * a view tag keyed by the EditText's own id, and detachWatcher reads it back from there. The
 * adapter keeps no copy of the values; the beans are the only place edits go.
 */
package com.brarerix.common.create_team;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.create_team.model.ManageListBean;

public class ManageAdapter extends BaseQuickAdapter<ManageListBean, BaseViewHolder> {

    public ManageAdapter() {
        super(R.layout.create_tean_manage_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageListBean item) {
        helper.setText(R.id.text_manage_total_asset, item.getYear() + "年　总资产");
        // Must come before setText. The previous bind's watcher still writes into the bean this
        // row showed before, so filling this item's text with it attached would copy this value
        // into that other bean.
        detachWatcher(helper, R.id.et_manage_total_asset);
        // Filled while no watcher is attached, so showing the stored value does not write it back
        // through afterTextChanged.
        helper.setText(R.id.et_manage_total_asset, StringUtils.checkValue(item.getTotalAsset()));
        EditText etBudget = helper.getView(R.id.et_manage_total_asset);
        // Selects the whole filled text, so input typed while this selection stands replaces the
        // shown value instead of adding to it.
        etBudget.selectAll();
        // Attached last and recorded in the view's tag by keepWatcher, so the next bind of this
        // holder can remove exactly this instance.
        etBudget.addTextChangedListener(keepWatcher(etBudget, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text after each change, so " 1200 " is kept as "1200" and a
                // cleared field stores an empty string.
                item.setTotalAsset(s.toString().trim());
            }
        }));


        // Net profit repeats the detach, fill, select, attach order. Its watcher captures this
        // call's item too, so skipping the detach would leak edits into earlier beans.
        helper.setText(R.id.text_manage_net_profit, item.getYear() + "年　净利润");
        detachWatcher(helper, R.id.et_manage_net_profit);
        helper.setText(R.id.et_manage_net_profit, StringUtils.checkValue(item.getNetProfit()));
        EditText etTechnology = helper.getView(R.id.et_manage_net_profit);
        etTechnology.selectAll();
        etTechnology.addTextChangedListener(keepWatcher(etTechnology, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNetProfit(s.toString().trim());
            }
        }));


        // Operating income, same four steps with its own ids and setter.
        helper.setText(R.id.text_manage_operatingIncome, item.getYear() + "年　营业收入");
        detachWatcher(helper, R.id.et_manage_operatingIncome);
        helper.setText(R.id.et_manage_operatingIncome, StringUtils.checkValue(item.getOperatingIncome()));
        EditText etBusiness = helper.getView(R.id.et_manage_operatingIncome);
        etBusiness.selectAll();
        etBusiness.addTextChangedListener(keepWatcher(etBusiness, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setOperatingIncome(s.toString().trim());
            }
        }));


        // Main business income, same four steps.
        helper.setText(R.id.text_manage_mainBusinessIncome, item.getYear() + "年　主营业务收入");
        detachWatcher(helper, R.id.et_manage_mainBusinessIncome);
        helper.setText(R.id.et_manage_mainBusinessIncome, StringUtils.checkValue(item.getMainBusinessIncome()));
        EditText etIncome = helper.getView(R.id.et_manage_mainBusinessIncome);
        etIncome.selectAll();
        etIncome.addTextChangedListener(keepWatcher(etIncome, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setMainBusinessIncome(s.toString().trim());
            }
        }));


        // Tax, same four steps.
        helper.setText(R.id.text_manage_tax, item.getYear() + "年　税收");
        detachWatcher(helper, R.id.et_manage_tax);
        helper.setText(R.id.et_manage_tax, StringUtils.checkValue(item.getTax()));
        EditText etTax = helper.getView(R.id.et_manage_tax);
        etTax.selectAll();
        etTax.addTextChangedListener(keepWatcher(etTax, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setTax(s.toString().trim());
            }
        }));


        // R&D input, the last field, same four steps.
        helper.setText(R.id.text_manage_developInput, item.getYear() + "年　研发投入");
        detachWatcher(helper, R.id.et_manage_developInput);
        helper.setText(R.id.et_manage_developInput, StringUtils.checkValue(item.getDevelopInput()));
        EditText etDevelopInput = helper.getView(R.id.et_manage_developInput);
        etDevelopInput.selectAll();
        etDevelopInput.addTextChangedListener(keepWatcher(etDevelopInput, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setDevelopInput(s.toString().trim());
            }
        }));
    }

    /**
     * Looks up the tag under key viewId. The view was found by that same id, so this is the key
     * keepWatcher used. On a holder's first bind the tag is null, the instanceof check fails and
     * nothing is removed.
     */
    private static void detachWatcher(BaseViewHolder helper, int viewId) {
        EditText editText = helper.getView(viewId);
        Object old = editText.getTag(viewId);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Returns the watcher unchanged so the call can wrap the addTextChangedListener argument. A
     * later call on the same view overwrites this tag, so at most one watcher per EditText is
     * remembered.
     */
    private static TextWatcher keepWatcher(EditText editText, TextWatcher watcher) {
        editText.setTag(editText.getId(), watcher);
        return watcher;
    }
}
