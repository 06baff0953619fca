/*
 * Response wrapper whose data is a list of car series. Each series has string ids for itself and
 * its brand and a series name. Each also has two local booleans, one for selection and one for
 * whether a matching entry has already been saved.
 */
package com.dranolix.bean;

import java.io.Serializable;
import java.util.List;

public class CarSeriesResponse extends AbstractResponse implements Serializable {

    /**
     * Has no initializer, so it stays null unless filled in, and getData returns the list itself,
     * not a copy.
     */
    private List<CarSeriesInfo> data;

    public List<CarSeriesInfo> getData() {
        return data;
    }

    public static class CarSeriesInfo implements Serializable {

        /**
         * id : 36
         * brand_id : 1
         * serie_name : 宝马1系
         */
        private boolean isSelected;
        private boolean haveSaved;// 是否有相同的，有，则不显示

        private String id;
        private String brand_id;
        private String serie_name;

        /**
         * No-arg constructor leaves the three strings null and both flags false.
         */
        public CarSeriesInfo() {
        }

        /**
         * Ids stay strings here, unlike the int ids CarItem keeps, so moving values between the
         * two needs a conversion.
         */
        public CarSeriesInfo(String id, String brand_id, String serie_name) {
            this.id = id;
            this.brand_id = brand_id;
            this.serie_name = serie_name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isHaveSaved() {
            return haveSaved;
        }

        public void setHaveSaved(boolean haveSaved) {
            this.haveSaved = haveSaved;
        }

        public String getId() {
            return id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getSerie_name() {
            return serie_name;
        }
    }

}
