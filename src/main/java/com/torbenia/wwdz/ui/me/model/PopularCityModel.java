package com.torbenia.wwdz.ui.me.model;

import java.io.Serializable;
import java.util.List;

/**
 * A popular city of the address picker.
 */
public class PopularCityModel implements Serializable {
    private int provinceCode;
    private int cityCode;
    private String cityName;

    public int getProvinceCode() {
        return provinceCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
