/*
 * Wraps one page of price change records together with the total count and a flag for whether
 * another page follows; it has only getters.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class ChangPriceHistoryEty {
    public List<ChangPriceHistoryData> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    private List<ChangPriceHistoryData> list;
    private int total;
    private boolean hasNextPage;
}
