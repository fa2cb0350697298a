/*
 * Request body carrying the order ids to print. The constructor keeps a reference to the list it
 * is given.
 */
package com.belbeto.store.pin.bean;

import java.util.List;

public class PrintOrderReqBean {


    public PrintOrderReqBean(List<String> ids) {
        this.ids = ids;
    }

    public List<String> ids;
}
