/*
 * Holds the strings for a congratulation display: title and title image, a type, offer counts and
 * a percent, three JSON payload strings and a sold-content template. Every getter returns an empty
 * string in place of null, so callers never receive null from it. The numbers stay text, and any
 * parsing of counts, percent or JSON is left to whoever reads the bean.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

public class CongratulationBean implements Serializable {

    private String title;
    private String titleImage;
    private String type;
    /**
     * offerNumSum, personOfferNum, offerNum and percent are stored as strings. An unset value
     * reads as "" rather than 0 and must be checked before it is converted to a number.
     */
    private String offerNumSum;
    private String personOfferNum;
    private String offerNum;
    private String percent;
    /**
     * flowerJson, stampJson and soldJson hold raw JSON text that this bean never parses. An empty
     * string from their getters means the field was null or was set to empty.
     */
    private String flowerJson;
    private String stampJson;
    /**
     * The template is returned unformatted; filling it in is up to its readers.
     */
    private String soldContentTemplate;
    private String soldJson;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTitleImage() {
        return titleImage == null ? "" : titleImage;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getOfferNumSum() {
        return offerNumSum == null ? "" : offerNumSum;
    }

    public String getPersonOfferNum() {
        return personOfferNum == null ? "" : personOfferNum;
    }

    public String getOfferNum() {
        return offerNum == null ? "" : offerNum;
    }

    public String getPercent() {
        return percent == null ? "" : percent;
    }

    public String getFlowerJson() {
        return flowerJson == null ? "" : flowerJson;
    }

    public String getStampJson() {
        return stampJson == null ? "" : stampJson;
    }

    public String getSoldContentTemplate() {
        return soldContentTemplate == null ? "" : soldContentTemplate;
    }

    public String getSoldJson() {
        return soldJson == null ? "" : soldJson;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOfferNumSum(String offerNumSum) {
        this.offerNumSum = offerNumSum;
    }

    public void setPersonOfferNum(String personOfferNum) {
        this.personOfferNum = personOfferNum;
    }

    public void setOfferNum(String offerNum) {
        this.offerNum = offerNum;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setFlowerJson(String flowerJson) {
        this.flowerJson = flowerJson;
    }

    public void setStampJson(String stampJson) {
        this.stampJson = stampJson;
    }

    public void setSoldContentTemplate(String soldContentTemplate) {
        this.soldContentTemplate = soldContentTemplate;
    }

    public void setSoldJson(String soldJson) {
        this.soldJson = soldJson;
    }
}
