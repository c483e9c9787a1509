/*
 * Groups the filter options of an order search by category as FilterModel values. Business types,
 * statuses, order types and search bar entries are lists, while the date and the price are single
 * models. Getters return the fields unchanged, so any of them can be null when unset.
 */
package com.torbenia.wwdz.ui.order.model;

import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.List;

public class OrderSearch {
    /**
     * The only field without a setter; code here can read it but not replace it.
     */
    private List<FilterModel> businessType;
    private FilterModel orderDate;
    private FilterModel orderPrice;
    private List<FilterModel> orderStatus;
    private List<FilterModel> orderType;
    private List<FilterModel> searchBar;

    public List<FilterModel> getBusinessType() {
        return businessType;
    }

    public FilterModel getOrderDate() {
        return orderDate;
    }

    public FilterModel getOrderPrice() {
        return orderPrice;
    }

    public List<FilterModel> getOrderStatus() {
        return orderStatus;
    }

    public List<FilterModel> getOrderType() {
        return orderType;
    }

    public List<FilterModel> getSearchBar() {
        return searchBar;
    }

    public void setOrderDate(FilterModel orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderPrice(FilterModel orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderStatus(List<FilterModel> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(List<FilterModel> orderType) {
        this.orderType = orderType;
    }

    public void setSearchBar(List<FilterModel> searchBar) {
        this.searchBar = searchBar;
    }
}
