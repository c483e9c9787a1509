/*
 * Holds employee data as serializable objects. The same class serves as both a group and a
 * container: title and employeeList describe one group, while result holds further instances of
 * this class. String getters return an empty string in place of null or empty values, so callers
 * can put them on views directly. List getters return the stored list as is, which may be null.
 */
package com.torbenia.wwdz.ui.im.subaccount.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class EmployeeInfoModel implements Serializable {
    /**
     * 类型标题
     */
    private String title;

    /**
     * 员工列表
     */
    private List<EmployeeListModel> employeeList;

    private String shopId;

    private List<EmployeeInfoModel> result;

    /**
     * This class describes one employee row. It is Serializable like the outer class, so a whole
     * group tree can be serialized only while every nested object stays Serializable.
     */
    public static class EmployeeListModel implements Serializable {
        /**
         *  头像
         */
        private String headImage;

        private String customerServiceUserId;

        /**
         * 子账号ID
         */
        private String subAccountUserId;

        /**
         * 昵称
         */
        private String unick;

        /**
         * 子账号的权限
         */
        private List<String> authorize;

        /**
         * 子账号权限列表的文本展示
         */
        private List<String> authorizeStr;

        /**
         * 是否在线
         */
        private boolean online;

        public String getHeadImage() {
            return TextUtils.isEmpty(headImage) ? "" : headImage;
        }

        public String getCustomerServiceUserId() {
            return TextUtils.isEmpty(customerServiceUserId) ? "" : customerServiceUserId;
        }

        public String getSubAccountUserId() {
            return TextUtils.isEmpty(subAccountUserId) ? "" : subAccountUserId;
        }

        public String getUnick() {
            return TextUtils.isEmpty(unick) ? "" : unick;
        }

        /**
         * Unlike the string getters, this getter and getAuthorizeStr may return null, so callers
         * must check before iterating.
         */
        public List<String> getAuthorize() {
            return authorize;
        }

        public List<String> getAuthorizeStr() {
            return authorizeStr;
        }

        /**
         * Online reads as false unless it was set, so an employee without a value is shown as
         * offline.
         */
        public boolean isOnline() {
            return online;
        }
    }

    public List<EmployeeListModel> getEmployeeList() {
        return employeeList;
    }

    public List<EmployeeInfoModel> getResult() {
        return result;
    }

    public String getShopId() {
        return TextUtils.isEmpty(shopId) ? "" : shopId;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }
}
