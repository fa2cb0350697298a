/*
 * Pairs one product record with one spec record. Data extends SkuRequestBase with a product id,
 * and Data2 extends SkuRequestBase.Data with a spec id. Both are fixed at construction, and
 * neither this class nor its nested classes declare getters.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class SkuRequest3 {
    private Data product;
    private Data2 productSpec;

    public SkuRequest3(Data product, Data2 productSpec) {
        this.product = product;
        this.productSpec = productSpec;
    }


    public static class Data extends SkuRequestBase {

        private String id;//产品id

        public Data(String id, String productOrigin, String expiryDate,
                    String storageMethod, String productBrief, String categoryPid,
                    String shopId, String productUnit, String productName,
                    String categoryId, String expiryUnit) {
            super(productOrigin, expiryDate, storageMethod, productBrief, categoryPid, shopId, productUnit, productName, categoryId, expiryUnit);
            this.id = id;

        }
    }

    public static class Data2 extends SkuRequestBase.Data {
        private String specId;

        public Data2(String specId, String inventory, String masterPic,
                     List<String> deputyPic, List<String> detailImage,
                     String price, String spec) {
            super(inventory, masterPic, deputyPic, detailImage, price, spec);
            this.specId = specId;
        }

        /**
         * Same as the other constructor but also forwards categoryLabelId to the base class; its
         * first parameter, named id, still goes into specId.
         */
        public Data2(String id, String inventory, String masterPic,
                     List<String> deputyPic, List<String> detailImage, String price, String spec, String categoryLabelId) {
            super(inventory, masterPic, deputyPic, detailImage, price, spec, categoryLabelId);
            this.specId = id;
        }
    }

}
