/*
 * Maps wallet record fields to display strings. getDisplayAmount picks which amount of a
 * WaitAccountBean to show, and the other methods turn numeric income, coupon, order and withdrawal
 * status codes into fixed Chinese labels. Every method is a static lookup with no shared state.
 */
package wallet.label;

import com.belbeto.store.wallet.entity.WaitAccountBean;

public class WalletLabels {

    /**
     * moduleType 0 shows the order amount. moduleType 1 shows the free-order price when
     * useCouponType is 2 and the coupon price otherwise. Any other moduleType shows the coupon
     * price. Example: moduleType 1 with useCouponType 3 returns getUseCouponPrice.
     */
    public static String getDisplayAmount(WaitAccountBean bean) {
        String amount;
        if (bean.getModuleType() == 0) {
            amount = bean.getOrderAmount();
        } else if (bean.getModuleType() == 1) {
            if (bean.getUseCouponType() == 2) {
                amount = bean.getFreeOrderPrice();
            } else {
                amount = bean.getUseCouponPrice();
            }
        } else {
            amount = bean.getUseCouponPrice();
        }
        return amount;
    }

    /**
     * Codes 1 to 5 have labels; any other code, including 0, returns 未知.
     */
    public static String getIncomeTypeName(int incomeType) {
        String type;
        switch (incomeType) {
            case 1:
                type = "近场电商优惠券";
                break;
            case 2:
                type = "生活圈优惠券";
                break;
            case 3:
                type = "佣金收益";
                break;
            case 4:
                type = "钱包提现";
                break;
            case 5:
                type = "邀请奖励";
                break;
            default:
                type = "未知";
                break;
        }
        return type;
    }

    /**
     * Uses a different numbering from getIncomeTypeName: here 0 is 佣金收益, which is 3 there, while 1
     * and 2 carry the same coupon labels in both.
     */
    public static String getCouponTypeName(int incomeType) {
        String type;
        switch (incomeType) {
            case 0:
                type = "佣金收益";
                break;
            case 1:
                type = "近场电商优惠券";
                break;
            case 2:
                type = "生活圈优惠券";
                break;
            default:
                type = "未知";
                break;
        }
        return type;
    }

    /**
     * Covers codes 1 to 18; unknown codes return an empty string rather than the 未知 the other
     * lookups use, so callers show no label.
     */
    public static String getOrderTypeName(int orderType) {
        String name;
        switch (orderType) {
            case 1:
                name = "优惠券";
                break;
            case 2:
                name = "红包";
                break;
            case 3:
                name = "优惠券与红包类型";
                break;
            case 4:
                name = "送礼约";
                break;
            case 5:
                name = "送礼物";
                break;
            case 6:
                name = "会员订单";
                break;
            case 7:
                name = "解锁订单";
                break;
            case 8:
                name = "心愿约";
                break;
            case 9:
                name = "提现";
                break;
            case 10:
                name = "满减券";
                break;
            case 11:
                name = "折扣券";
                break;
            case 12:
                name = "邀请商户";
                break;
            case 13:
                name = "邀请骑手";
                break;
            case 14:
                name = "平台新人券";
                break;
            case 15:
                name = "微信提现";
                break;
            case 16:
                name = "平台补贴券";
                break;
            case 17:
                name = "礼物心愿";
                break;
            case 18:
                name = "福袋";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Codes 1 to 3 map to withdrawal in progress, failed and completed; anything else gives 未知.
     */
    public static String getWithdrawStatusName(int withdrawStatus) {
        String status;
        switch (withdrawStatus) {
            case 1:
                status = "提现中";
                break;
            case 2:
                status = "提现失败";
                break;
            case 3:
                status = "已提现";
                break;
            default:
                status = "未知";
                break;
        }
        return status;
    }
}
