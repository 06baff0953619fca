/*
 * Response wrapper whose data is a list of car styles. Each style carries string ids for itself,
 * its brand and its series, a style name, and a local selection flag.
 */
package com.dranolix.bean;

import java.io.Serializable;
import java.util.List;

public class CarStylesResponse extends AbstractResponse implements Serializable {

    /**
     * Has no initializer, so it stays null unless filled in, and getData hands out the list
     * itself.
     */
    private List<CarStyleInfo> data;

    public List<CarStyleInfo> getData() {
        return data;
    }

    public static class CarStyleInfo implements Serializable {

        /**
         * id : 1
         * brand_id : 1
         * serie_id : 36
         * style_name : 135i 领先型
         */

        private boolean isSelected;// 是否选中（本地用）

        private String id;
        private String brand_id;
        /**
         * Links a style to a series by id. In the samples, the style with serie_id 36 belongs to
         * the series whose id is 36.
         */
        private String serie_id;
        private String style_name;

        /**
         * No-arg constructor leaves every string null and isSelected false.
         */
        public CarStyleInfo() {
        }

        /**
         * The ids are not checked against each other or parsed, so any text, empty or null, is
         * kept as given.
         */
        public CarStyleInfo(String id, String brand_id, String serie_id, String style_name) {
            this.id = id;
            this.brand_id = brand_id;
            this.serie_id = serie_id;
            this.style_name = style_name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getId() {
            return id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getSerie_id() {
            return serie_id;
        }

        public String getStyle_name() {
            return style_name;
        }
    }
}
