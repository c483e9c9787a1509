package com.torbenia.wwdz.ui.seller.model;

import java.io.Serializable;
import java.util.List;

/**
 * Home data of a shop customer-service employee (ServiceFragment): who is logged in, the order
 * counts, the tools, and the banner resources.
 */
public class ServiceEmployeeInfoModel implements Serializable {
    private EmployeeInfoBean employeeInfo;
    private EmployeeOrderBean employeeOrder;
    private EmployeeToolsBean employeeTools;
    private SellerResourceBean sellerResource;

    public EmployeeInfoBean getEmployeeInfo() {
        return employeeInfo;
    }

    public EmployeeOrderBean getEmployeeOrder() {
        return employeeOrder;
    }

    public EmployeeToolsBean getEmployeeTools() {
        return employeeTools;
    }

    public SellerResourceBean getSellerResource() {
        return sellerResource;
    }

    /** The employee and the shop: logo, shop name, employee name, shop id and shop status. */
    public static class EmployeeInfoBean implements Serializable {
        private String logo;
        private String shopName;
        private String userName;
        private String shopId;
        private int shopStatus;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public int getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(int shopStatus) {
            this.shopStatus = shopStatus;
        }
    }

    /** Order counts per state; hasAuth 0 when the employee may not open orders. */
    public static class EmployeeOrderBean implements Serializable {
        private int hasAuth;
        private List<ListBeanOrder> orderInfoList;

        public int getHasAuth() {
            return hasAuth;
        }

        public void setHasAuth(int hasAuth) {
            this.hasAuth = hasAuth;
        }

        public List<ListBeanOrder> getOrderInfoList() {
            return orderInfoList;
        }

        /** One state (type 1..5) and its order count. */
        public static class ListBeanOrder implements Serializable {
            private int type;
            private int orderCount;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }
        }
    }

    /** The employee's tools. */
    public static class EmployeeToolsBean implements Serializable {
        private List<ListBeanTool> toolInfos;

        public List<ListBeanTool> getToolInfos() {
            return toolInfos;
        }

        /** One tool: icon, title, link and hasAuth (0: no permission). */
        public static class ListBeanTool implements Serializable {
            private String image;
            private String title;
            private String url;
            private int hasAuth;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getHasAuth() {
                return hasAuth;
            }

            public void setHasAuth(int hasAuth) {
                this.hasAuth = hasAuth;
            }
        }
    }

    /** Banner resources shown on the page. */
    public static class SellerResourceBean implements Serializable {
        private List<SellerResourceItemModel> list;

        public List<SellerResourceItemModel> getList() {
            return list;
        }

        public void setList(List<SellerResourceItemModel> list) {
            this.list = list;
        }
    }
}
