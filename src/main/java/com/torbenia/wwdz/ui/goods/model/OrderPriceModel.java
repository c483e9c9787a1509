package com.torbenia.wwdz.ui.goods.model;

import com.torbenia.wwdz.ui.order.model.PayInfoVO;

import java.io.Serializable;
import java.util.List;

/**
 * Price of an order being confirmed: the amount to pay (yuan text), the price breakdown lines
 * and the discount text to show (empty: none).
 */
public class OrderPriceModel implements Serializable {
    private String price;
    private List<PayInfoVO> payInfoVOS;
    private String showDiscountPrice;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<PayInfoVO> getPayInfoVOS() {
        return payInfoVOS;
    }

    public void setPayInfoVOS(List<PayInfoVO> payInfoVOS) {
        this.payInfoVOS = payInfoVOS;
    }

    public String getShowDiscountPrice() {
        return showDiscountPrice;
    }
}
