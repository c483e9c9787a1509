/*
 * Holds four independent resource sections for the seller centre, each a separate bean reached
 * through its own getter and setter pair. The class adds no logic of its own, so any section left
 * unset reads back as null.
 */
package com.torbenia.wwdz.ui.seller.model;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape.
 * Adding or removing fields changes that value and stops instances serialized under the old shape
 * from being read back.
 */
public class SellerCentreResourcesInfoBean implements Serializable {

    private BannerSourceBean bannerSource;
    private BusinessSchoolSourceBean businessSchoolSource;
    private PopupWindowSourceBean popupWindowSource;
    private ToolSourceBean toolSource;

    public BannerSourceBean getBannerSource() {
        return bannerSource;
    }

    public BusinessSchoolSourceBean getBusinessSchoolSource() {
        return businessSchoolSource;
    }

    public PopupWindowSourceBean getPopupWindowSource() {
        return popupWindowSource;
    }

    public ToolSourceBean getToolSource() {
        return toolSource;
    }

    public void setBannerSource(BannerSourceBean bannerSource) {
        this.bannerSource = bannerSource;
    }

    public void setBusinessSchoolSource(BusinessSchoolSourceBean businessSchoolSource) {
        this.businessSchoolSource = businessSchoolSource;
    }

    public void setPopupWindowSource(PopupWindowSourceBean popupWindowSource) {
        this.popupWindowSource = popupWindowSource;
    }

    public void setToolSource(ToolSourceBean toolSource) {
        this.toolSource = toolSource;
    }
}
