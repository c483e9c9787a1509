/*
 * Describes one selectable goods service with a name, a service id and whether it is selected by
 * default or must be selected. The name and id getters return an empty string instead of null or
 * empty, and only the default selection can be changed.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.text.TextUtils;

public class GoodsServiceModel {
    private String name;
    private boolean isDefaultSelected;
    private String serviceId;
    private boolean isRequiredSelected;

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getServiceId() {
        return TextUtils.isEmpty(serviceId) ? "" : serviceId;
    }

    public boolean isDefaultSelected() {
        return isDefaultSelected;
    }

    public boolean isRequiredSelected() {
        return isRequiredSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        isDefaultSelected = defaultSelected;
    }
}
