/*
 * Carries read-only summary data for one delivery team: name, contact and location strings, order,
 * team and delivery counts, a status code and the list of its delivery people. It has getters
 * only, so every value is set from outside its own methods. Any field left unset stays 0 or null.
 */
package store.overview;

import com.belbeto.store.manage.entity.DeliveryManBean;

import java.util.List;

public class DeliveryOverview {

    private int teamCount;
    private String address;
    private String avatar;
    private int deliveryCount;
    private String code;
    private String name;
    private int orderCount;
    private String phone;
    private String region;
    private String remark;
    private String shortName;
    private int status;
    /**
     * Returned as held; it stays null when nothing has filled it.
     */
    private List<DeliveryManBean> deliveryMans;

    public int getTeamCount() {
        return teamCount;
    }

    public List<DeliveryManBean> getDeliveryMans() {
        return deliveryMans;
    }

    public String getShortName() {
        return shortName;
    }

    public String getPhone() {
        return phone;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDeliveryCount() {
        return deliveryCount;
    }

    public String getCode() {
        return code;
    }
}
