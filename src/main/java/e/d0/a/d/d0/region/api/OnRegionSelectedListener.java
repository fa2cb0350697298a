package e.d0.a.d.d0.region.api;

/**
 * Implemented by callers of showRegionSelector to receive the chosen names.
 */
public interface OnRegionSelectedListener {

    /**
     * 地址选择回调监听器
     *
     * @param province 当前选择的地区的省
     * @param city     当前选择的地区的市
     * @param area     当前选择的地区的区县
     */
    void onRegionSelected(String province, String city, String area);
}
