package com.torbenia.wwdz.ui.live.model;

/**
 * Holder of the store address handed back to the web page after it is picked on the map.
 */
public class StoreAddressBean {

    /**
     * The picked address as passed to the JS bridge: coordinates, area, address and the optional
     * detail line.
     */
    public static class StoreAddressJSBean {
        private String latitude;
        private String longitude;
        private String area;
        private String storeAddress;
        private String storeAddressDetail;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public void setStoreAddressDetail(String storeAddressDetail) {
            this.storeAddressDetail = storeAddressDetail;
        }
    }
}
