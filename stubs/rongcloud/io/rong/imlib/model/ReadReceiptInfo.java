// Stand-in for the RongCloud IM SDK (io.rong.imlib.model), written from this app's calls: who has
// read a sent group message. Nobody else is connected here, so nobody answers a receipt request.
package io.rong.imlib.model;

import java.util.HashMap;

public class ReadReceiptInfo {

    private boolean isReadReceiptMessage;
    private HashMap<String, Long> respondUserIdList;

    public boolean isReadReceiptMessage() {
        return isReadReceiptMessage;
    }

    public void setIsReadReceiptMessage(boolean isReadReceiptMessage) {
        this.isReadReceiptMessage = isReadReceiptMessage;
    }

    public HashMap<String, Long> getRespondUserIdList() {
        return respondUserIdList;
    }
}
