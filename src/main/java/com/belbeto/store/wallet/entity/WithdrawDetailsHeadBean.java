/*
 * Carries no data; it only reports the HEAD view type, so a multi-type list gets a header row.
 */
package com.belbeto.store.wallet.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class WithdrawDetailsHeadBean   implements Serializable, MultiItemEntity {
    @Override
    public int getItemType() {
        return IWalletType.IAdapterType.HEAD;
    }
}
