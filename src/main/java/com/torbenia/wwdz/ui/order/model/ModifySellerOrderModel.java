/*
 * Carries an order id and a list of editable money fields for a seller order. Each FieldsDTO holds
 * a field key, a title, a current amount, lower and upper bounds and the entered amount. The outer
 * getters never return null.
 */
package com.torbenia.wwdz.ui.order.model;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ModifySellerOrderModel {

    private List<FieldsDTO> fields;
    private String orderId;

    public List<FieldsDTO> getFields() {
        // While fields is null, each call returns a new empty list, so items added to it are lost;
        // pass a list through setFields to keep it.
        return fields == null ? new ArrayList<>() : fields;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public void setFields(List<FieldsDTO> fields) {
        this.fields = fields;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public static class FieldsDTO {
        private double currentMoney;
        private String field;
        private float max;
        private double min;
        private double money;
        private String title;

        public double getCurrentMoney() {
            return currentMoney;
        }

        public String getField() {
            return field == null ? "" : field;
        }

        public float getMax() {
            return max;
        }

        public double getMin() {
            return min;
        }

        public double getMoney() {
            return money;
        }

        //金额转文本，不带分组符，不补尾零
        public String getMoneyS() {
            // Keeps up to eleven fraction digits, rounding in DecimalFormat's default half-even
            // mode; for example, 100.0 gives "100" and 12.5 gives "12.5".
            DecimalFormat df = new DecimalFormat("###################.###########");
            return df.format(money);
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setCurrentMoney(double currentMoney) {
            this.currentMoney = currentMoney;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
