package com.brarerix.crm.consumer_manage.create_custom_customer;

/**
 * Reports a file click by row position, file index within the row, and type.
 */
public interface SelectFileListener {
    /**
     * 选择文件点击
     * @param itemPosition itemPosition
     * @param filePosition 文件位置
     * @param type type
     */
    void onClick(int itemPosition,int filePosition,int type);
}
