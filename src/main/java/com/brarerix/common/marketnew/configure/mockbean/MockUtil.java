/*
 * Builds a sample three-level tree of fixed label strings for the configuration lists.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import java.util.ArrayList;
import java.util.List;

public class MockUtil {
    /**
     * Produces oneCount × twoCount × threeCount leaves. For example, (2, 3, 4) gives 2 top beans,
     * 6 second-level beans and 24 leaves. A count of 0 or less leaves that level's lists empty.
     */
    public static List<MockBeanOne> mockData(int oneCount, int twoCount, int threeCount) {
        List<MockBeanOne> oneList = new ArrayList<>();
        for (int i = 0; i < oneCount; ++i) {
            MockBeanOne oneBean = new MockBeanOne("条目标题", "null", null);
            oneList.add(oneBean);
            List<MockBeanTwo> twoList = new ArrayList<>();
            for (int j = 0; j < twoCount; ++j) {
                MockBeanTwo twoBean = new MockBeanTwo("二级标题", null);
                twoList.add(twoBean);
                List<MockBeanThree> threeList = new ArrayList<>();
                for (int k = 0; k < threeCount; ++k) {
                    threeList.add(new MockBeanThree("三级条目内容"));
                }
                twoBean.setList(threeList);
            }
            oneBean.setChildren(twoList);
        }
        return oneList;
    }
}
