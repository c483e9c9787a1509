/*
 * Gives each order action button an integer code and turns a code back into its button. Every
 * named constant has exactly one matching case in to(), so for each constant c, to(c.type) returns
 * c. Codes that match no case come back as UNKNOWN, whose own code is -1.
 */
package com.torbenia.wwdz.ui.order.status;

public enum ShopOrderButtonType {
    REMIND_DELIVERY_RETAIL(105),
    CONTACT_BUYER(120),
    GO_DELIVERY(201),
    REMIND_DELIVERY(209),
    DIFFERENCE(210),
    APPLY_CASH_BACK(211),
    RESELLER_VIEW_CASH_BACK(212),
    CHECK_REMARK(500),
    MODIFYBID(300),
    CANCELBID(301),
    CHECK_WAREHOUSE(508),
    NEW_GO_DELIVERY(231),
    PAY_FREIGHT(233),
    DELETE_ORDER(203),
    CHECK_RETURN_FLOW(205),
    AFTER_SALES_REVIEW(204),
    CONFIRM_RETURN_REFUND(206),
    AFTER_SALES_RECORDS(207),
    CANCEL_ORDER(230),
    DISTRIBUTOR_URGE_PAYMENT(601),
    CONTACT_OWNER(602),
    DISTRIBUTOR_DUNNED(603), //催款
    UNKNOWN(-1);
    /**
     * Public and final, so callers read the code straight from the field; there is no getter.
     */
    public final int type;

    ShopOrderButtonType(int type) {
        this.type = type;
    }

    /**
     * Looks the code up by an explicit switch rather than by scanning values(), so each new
     * constant needs its own case here. Without one, to() returns UNKNOWN for it. For example,
     * to(231) returns NEW_GO_DELIVERY, while to(999) and to(-1) both return UNKNOWN.
     */
    public static ShopOrderButtonType to(int code) {
        switch (code) {
            case 105:
                return REMIND_DELIVERY_RETAIL;
            case 209:
                return REMIND_DELIVERY;
            case 120:
                return CONTACT_BUYER;
            case 201:
                return GO_DELIVERY;
            case 210:
                return DIFFERENCE;
            case 231:
                return NEW_GO_DELIVERY;
            case 233:
                return PAY_FREIGHT;
            case 211:
                return APPLY_CASH_BACK;
            case 212:
                return RESELLER_VIEW_CASH_BACK;
            case 500:
                return CHECK_REMARK;
            case 300:
                return MODIFYBID;
            case 301:
                return CANCELBID;
            case 508:
                return CHECK_WAREHOUSE;
            case 203:
                return DELETE_ORDER;
            case 204:
                return AFTER_SALES_REVIEW;
            case 205:
                return CHECK_RETURN_FLOW;
            case 206:
                return CONFIRM_RETURN_REFUND;
            case 207:
                return AFTER_SALES_RECORDS;
            case 230:
                return CANCEL_ORDER;
            case 601:
                return DISTRIBUTOR_URGE_PAYMENT;
            case 602:
                return CONTACT_OWNER;
            case 603:
                return DISTRIBUTOR_DUNNED;
            default:
                return UNKNOWN;
        }
    }
}
