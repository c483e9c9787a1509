package com.torbenia.wwdz.ui.shop.model;

import java.io.Serializable;
import java.util.List;

/**
 * Delivery description and certificate images of a goods.
 */
public class DeliveryDescAndCertificateModel implements Serializable {
    private String description;
    private List<String> images;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
