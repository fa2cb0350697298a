/*
 * Groups the integer codes used by the wallet beans as nested @IntDef annotations, so fields
 * carrying them are lint-checked against these constants; the outer annotation only serves as a
 * namespace.
 */
package com.belbeto.store.wallet.entity;

import androidx.annotation.IntDef;

public @interface IWalletType {
    @IntDef({IAdapterType.HEAD, IAdapterType.ITEM})
    @interface IAdapterType {
        // getItemType in this package's list beans returns one of these two.
        int HEAD = 1;
        int ITEM = 2;
    }

    @IntDef({WithdrawMethod.BANK, WithdrawMethod.WX, WithdrawMethod.HF})
    @interface WithdrawMethod {
        int BANK = 0;
        int WX = 1;
        int HF = 2;
    }

    //	提现状态 -1审核失败 0待提交汇付 1转账处理中(汇付天下已处理)，2打款失败(退票)，3打款成功
    @IntDef({WithdrawStatus.FAIL, WithdrawStatus.ING, WithdrawStatus.SUC})
    @interface WithdrawStatus {
        int FAIL = 2, ING = 1, SUC = 3;
    }

    /**
     * 账单中是否是根据时间筛选交易明细的状态
     */
    @IntDef({TimeType.ALL, TimeType.RANG})
    @interface TimeType {
        int ALL = 0, RANG = 1;
    }
}
