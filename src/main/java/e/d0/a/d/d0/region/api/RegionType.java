/*
 * Integer mode constants, 0 and 1, for choosing a region selector type.
 */
package e.d0.a.d.d0.region.api;

/**
 * api: 地区类型
 */
public class RegionType {
    public static final int MODE_DEFAULT = 0;

    public static final int MODE_CUSTOM = 1;
}
