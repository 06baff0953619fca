/*
 * Serializable bundle that holds one brand, one series and one style object, so a full three-level
 * selection can be passed around as a single value.
 */
package com.dranolix.bean;

import com.dranolix.bean.goods.CarBrand;

import java.io.Serializable;

public class CarStyleItem implements Serializable {

    private CarBrand carBrandInfo;
    private CarSeriesResponse.CarSeriesInfo carSeriesInfo;
    private CarStylesResponse.CarStyleInfo carStyleInfo;

    /**
     * Stores the three references as given. None is checked for null, and the series' brand_id is
     * never compared with the brand, so mismatched parts are accepted.
     */
    public CarStyleItem(CarBrand carBrandInfo, CarSeriesResponse.CarSeriesInfo carSeriesInfo, CarStylesResponse.CarStyleInfo carStyleInfo) {
        this.carBrandInfo = carBrandInfo;
        this.carSeriesInfo = carSeriesInfo;
        this.carStyleInfo = carStyleInfo;
    }

    public CarBrand getCarBrandInfo() {
        return carBrandInfo;
    }

    public void setCarBrandInfo(CarBrand carBrandInfo) {
        this.carBrandInfo = carBrandInfo;
    }

    public CarSeriesResponse.CarSeriesInfo getCarSeriesInfo() {
        return carSeriesInfo;
    }

    public void setCarSeriesInfo(CarSeriesResponse.CarSeriesInfo carSeriesInfo) {
        this.carSeriesInfo = carSeriesInfo;
    }

    public CarStylesResponse.CarStyleInfo getCarStyleInfo() {
        return carStyleInfo;
    }

    public void setCarStyleInfo(CarStylesResponse.CarStyleInfo carStyleInfo) {
        this.carStyleInfo = carStyleInfo;
    }
}
