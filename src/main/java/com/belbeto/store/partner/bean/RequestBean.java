/*
 * Plain holder of a city id and a task place address with its coordinates.
 */
package com.belbeto.store.partner.bean;

public class RequestBean {
        public String cityId ;
        public String taskPlaceAddr;
        public double taskPlaceLng ;
        public double taskPlaceLat ;
}
