package com.torbenia.wwdz.ui.shop.service;

import java.io.Serializable;
import java.util.List;

/**
 * Warehouses a seller can send goods from (passed as JSON to the warehouse pickers).
 */
public class SourceWarehouseResponse implements Serializable {
    private List<SubWarehouseListBean> subWarehouseList;

    public List<SubWarehouseListBean> getSubWarehouseList() {
        return subWarehouseList;
    }

    /** One warehouse: id, name, and the address / contact shown in the picker. */
    public static class SubWarehouseListBean implements Serializable {
        private String id;
        private String name;
        private String address;
        private String contactName;
        private String telephone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
