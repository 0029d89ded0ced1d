package com.brarerix.common.relevance_team;

/**
 * Receives the picked SelectModel's id and content, not its row position in the list.
 */
public interface SelectListener {

    /**
     * 选中后回调
     * @param key id
     * @param value 选择的内容
     */
    void onSelect(Integer key,String value);

}
