/*
 * Returns the fixed OKR filter categories as TypeModel code-label pairs, in display order.
 */
package com.brarerix.hrm;

import com.brarerix.base.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

public class HrmDataUtils {

    public static List<TypeModel> getTargetClassify(){
        List<TypeModel> list = new ArrayList<>();

        TypeModel model1 = new TypeModel("1","我负责的OKR");
        list.add(model1);
        TypeModel model2 = new TypeModel("2","我部门的OKR");
        list.add(model2);
        TypeModel model3 = new TypeModel("3","我对齐的OKR");
        list.add(model3);
        TypeModel model4 = new TypeModel("5","公司级OKR");
        list.add(model4);
        TypeModel model5 = new TypeModel("6","部门级OKR");
        list.add(model5);
        TypeModel model6 = new TypeModel("7","个人级OKR");
        list.add(model6);
        // Code 4 is added last, after 5 to 7, so list position does not match the code; look a
        // category up by its code string.
        TypeModel model7 = new TypeModel("4","全部OKR");
        list.add(model7);

        return list;
    }

}
