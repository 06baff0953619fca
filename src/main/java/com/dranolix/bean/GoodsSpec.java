/*
 * Describes a product's specifications with up to two spec dimensions, each made of a name and a
 * list of options. Alongside them it keeps a price list and a member price list, both of strings.
 * SpecOption has several constructors, so an option can be built with or without an id or image.
 * Fields a constructor does not take stay null until their setters are called.
 */
package com.dranolix.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsSpec implements Serializable{

    private SpecInfo spec1_info;
    /**
     * Second dimension; nothing here requires it, so it may be null when a product has only one
     * spec.
     */
    private SpecInfo spec2_info;
    /**
     * Prices are strings, not numbers, and this class enforces no tie between list positions and
     * option combinations.
     */
    private List<String> price_list;
    private List<String> vip_list;//商品会员价格

    /**
     * This constructor leaves vip_list null, so it must be set through setVip_list before any read
     * of member prices.
     */
    public GoodsSpec(SpecInfo spec1_info, SpecInfo spec2_info, List<String> price_list) {
        this.spec1_info = spec1_info;
        this.spec2_info = spec2_info;
        this.price_list = price_list;
    }

    /**
     * Empty constructor leaves both specs and both lists null.
     */
    public GoodsSpec() {
    }

    public List<String> getVip_list() {
        return vip_list;
    }

    public void setVip_list(List<String> vip_list) {
        this.vip_list = vip_list;
    }

    public SpecInfo getSpec1_info() {
        return spec1_info;
    }

    public void setSpec1_info(SpecInfo spec1_info) {
        this.spec1_info = spec1_info;
    }

    public SpecInfo getSpec2_info() {
        return spec2_info;
    }

    public void setSpec2_info(SpecInfo spec2_info) {
        this.spec2_info = spec2_info;
    }

    public List<String> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<String> price_list) {
        this.price_list = price_list;
    }

    public static class SpecInfo implements Serializable {

        private String spec_name;
        /**
         * Options list, stored as passed in, with no copy or null check.
         */
        private List<SpecOption> spec_option;

        public SpecInfo(String spec_name, List<SpecOption> spec_option) {
            this.spec_name = spec_name;
            this.spec_option = spec_option;
        }

        public SpecInfo() {
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public List<SpecOption> getSpec_option() {
            return spec_option;
        }

        public void setSpec_option(List<SpecOption> spec_option) {
            this.spec_option = spec_option;
        }
    }

    public static class SpecOption implements Serializable {
        /**
         * id : 1
         * spec_value : 1
         * spec_img : 12312.jpg
         */

        private String id;
        private String spec_value;
        private String spec_img;

        public SpecOption(String id, String spec_value, String spec_img) {
            this.id = id;
            this.spec_value = spec_value;
            this.spec_img = spec_img;
        }

        /**
         * Leaves id null; use this form when the option has no id yet.
         */
        public SpecOption(String spec_value, String spec_img) {
            this.spec_value = spec_value;
            this.spec_img = spec_img;
        }

        /**
         * Builds the id string by concatenation, so 7 becomes "7" and -1 becomes "-1"; no range
         * check is done.
         */
        public SpecOption(int id, String spec_value) {
            this.id = id+"";
            this.spec_value = spec_value;
        }

        /**
         * Only the value is set, so both id and spec_img stay null.
         */
        public SpecOption(String spec_value) {
            this.spec_value = spec_value;
        }

        public SpecOption() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpec_value() {
            return spec_value;
        }

        public void setSpec_value(String spec_value) {
            this.spec_value = spec_value;
        }

        public String getSpec_img() {
            return spec_img;
        }

        public void setSpec_img(String spec_img) {
            this.spec_img = spec_img;
        }
    }
}
