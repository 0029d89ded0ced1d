/*
 * One filter group on the job filter screen: the group name, its options and the current choice.
 */
package com.brarerix.hrm.model;

import com.brarerix.hrm.model.recruit.DictVO;
import java.util.List;

/**
 * 职务筛选页的一组选项：组名、选项与该组选中的一项。
 */
public class PositionFilterVO {

    /**
     * 组名
     */
    private String name;
    /**
     * 选项
     */
    private List<DictVO> list;
    /**
     * 选中的一项，未选为 null
     */
    private DictVO seclect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DictVO> getList() {
        return list;
    }

    public void setList(List<DictVO> list) {
        this.list = list;
    }

    /**
     * Returns an instance of the recruit package's DictVO, a different class from
     * com.brarerix.hrm.model.DictVO in this package.
     */
    public DictVO getSeclect() {
        return seclect;
    }

    public void setSeclect(DictVO seclect) {
        this.seclect = seclect;
    }
}
