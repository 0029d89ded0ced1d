/*
 * Holds two int counts, unfinished and finished, each 0 when absent.
 */
package com.belmetec.esp.green_through_train.model.result;

public class TrainMyMessageDataVO {

    private int notFinishCount;
    private int finishCount;

    public int getNotFinishCount() {
        return notFinishCount;
    }

    public int getFinishCount() {
        return finishCount;
    }
}
