/*
 * Holds two capacity figures: a nullable Long capacity and an int capacityAll that reads 0 until
 * it is set.
 */
package com.brarerix.oa.model.result.documents;

public class AllCapacity {
    private Long capacity;
    private int capacityAll;

    public int getCapacityAll() {
        return capacityAll;
    }

    public void setCapacityAll(int capacityAll) {
        this.capacityAll = capacityAll;
    }

    public Long getCapacity() {
        return capacity;
    }

    public void setCapacity(Long capacity) {
        this.capacity = capacity;
    }
}
