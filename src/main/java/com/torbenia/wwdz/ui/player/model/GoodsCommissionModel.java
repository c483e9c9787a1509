/*
 * Carries a commission record for an order: an estimated commission amount, an income type flag, a
 * status code and a nested order summary. The outer class exposes only getters, and OrderInfoModel
 * adds setters only for avatar and unick. No getter replaces a null field with a default, so
 * callers must check each value before use. Both classes provide toString output for the
 * commission and order fields.
 */
package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

/**
 * description：订单返佣model
 */
public class GoodsCommissionModel implements Serializable {

    /**
     * 	抓取归属、代购归属返佣字段
     * 	预估佣金
     */
    private String commissionPlayerAmount;
    /**
     * 	抓取归属、代购归属标识
     */
    private int incomeType;
    /***
     * 查看订单信息
     */
   private OrderInfoModel orderInfo;

    /**
     * Status code that reads 0 when unset; this class does not name its values.
     */
    private int status;

    public String getCommissionPlayerAmount() {
        return commissionPlayerAmount;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public OrderInfoModel getOrderInfo() {
        return orderInfo;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Order summary shown with the commission. All values, including count and price, are Strings
     * and are returned exactly as stored.
     */
    public static class OrderInfoModel implements Serializable {
        /**
         * 	下单时间
         */
        private String created;
        /**
         * 	数量
         */
        private String goodsCount;
        /**
         * 	商品名称
         */
        private String goodsName;
        /**
         * 	商品图片
         */
        private String goodsPic;
        /**
         * 	商品金额
         */
        private String orderPrice;
        /**
         * 	预计达到时间
         */
        private String predictCompletedTime;
        /**
         * 拍主头像
         */
        private String avatar;
        /**
         * 拍主昵称
         */
        private String unick;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUnick(String unick) {
            this.unick = unick;
        }

        public String getCreated() {
            return created;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getPredictCompletedTime() {
            return predictCompletedTime;
        }

        public String getUnick() {
            return unick;
        }

        @Override
        public String toString() {
            // Quotes each of the six order fields in declaration order; a null field prints as the
            // word null inside the quotes, e.g. created='null'.
            return "OrderInfoModel{" +
                    "created='" + created + '\'' +
                    ", goodsCount='" + goodsCount + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsPic='" + goodsPic + '\'' +
                    ", orderPrice='" + orderPrice + '\'' +
                    ", predictCompletedTime='" + predictCompletedTime + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints the amount and then the nested order through OrderInfoModel.toString; a null
        // orderInfo prints as orderInfo=null.
        return "GoodsCommissionModel{" +
                "commissionPlayerAmount='" + commissionPlayerAmount + '\'' +
                ", orderInfo=" + orderInfo +
                '}';
    }
}
