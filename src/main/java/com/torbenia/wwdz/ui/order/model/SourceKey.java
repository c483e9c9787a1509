/*
 * Lists order-source roles, each mapped to the lowercase key that getSourceKey returns;
 * SUB_SELLER, for example, gives "sub_seller".
 */
package com.torbenia.wwdz.ui.order.model;

public enum  SourceKey {
    /**
     * 卖家
     */
    SELLER("seller"),
    /**
     * 买家
     */
    BUYER("buyer"),
    /**
     * C2C
     */
    C2C("c2c"),
    SUB_SELLER("sub_seller"),
    COLLECTION_SELLER("collection_seller"),
    ;

    String sourceKey;

    SourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }


    public String getSourceKey() {
        return sourceKey;
    }
}
