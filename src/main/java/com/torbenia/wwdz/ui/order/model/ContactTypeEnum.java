/*
 * Maps each contact role to a fixed integer code, 1 to 4 in declaration order.
 */
package com.torbenia.wwdz.ui.order.model;

public enum ContactTypeEnum {
    BUYER(1),
    SELLER(2),
    MASTER(3),
    DISTRIBUTION(4);

    ContactTypeEnum(int contactType) {
        this.contactType = contactType;
    }

    int contactType;

    public int getContactType() {
        return contactType;
    }
}
