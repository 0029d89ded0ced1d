/*
 * Binds a work data item: the key becomes the title, and the values are joined as "value unit"
 * pairs separated by "/". With one or two values, each numeric part is colored #333333 and
 * enlarged 1.3 times using spans. The span offsets are built from the lengths of the value and
 * unit strings. With three or more values, the text is set with no spans. When values is null or
 * empty, the content text is not set.
 */
package com.brarerix.common.data_home.pes_data;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.WorkDataResult;

import java.util.List;

public class OkrAdapter extends BaseQuickAdapter<WorkDataResult, BaseViewHolder>{
    public OkrAdapter(int layoutResId, List<WorkDataResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkDataResult item) {
        helper.setText(R.id.item_work_data_layout_title,item.getKey());

        List<WorkDataResult.Values> values=item.getValues();
        String total="";
        int num1=0;//value1占位长度
        int num2=0;//unit1占位长度
        int num3=0;//value2占位长度
        int num4=0;//unit2占位长度
        if (CollectionUtils.isNotEmpty(values)){
            for (int i=0;i<values.size();i++){
                WorkDataResult.Values value=values.get(i);
                if (i==0){
                    total=total+value.getValue()+" "+value.getUnit();
                    // The lengths are recorded so the spans can find each number inside the joined
                    // string; a null value or unit counts as 0.
                    num1=value.getValue()==null?0:value.getValue().length();
                    num2=value.getUnit()==null?0:value.getUnit().length();
                }else {
                    total=total+"/"+value.getValue()+" "+value.getUnit();
                    num3=value.getValue()==null?0:value.getValue().length();
                    num4=value.getUnit()==null?0:value.getUnit().length();
                }
            }

            Spannable spannable=new SpannableString(total);
            // One value only: span [0, num1) covers the first number.
            if (values.size()<2){
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannable.setSpan(span1, 0, num1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(1.3f),0,num1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else if (values.size()<3){
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannable.setSpan(span1, 0, num1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(1.3f),0,num1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#333333"));
                // The second number starts after value1, a space, unit1 and "/", that is, at num1
                // + num2 + 2. Example: "12"/"个" and "5"/"万" give "12 个/5 万"; num1 = 2, num2 = 1,
                // num3 = 1, so the spans cover [0,2) "12" and [5,6) "5".
                spannable.setSpan(span2, num1+num2+2, num1+num2+2+num3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(1.3f),num1+num2+2,num1+num2+2+num3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            helper.setText(R.id.item_work_data_layout_content,spannable);
        }

    }
}
