/*
 * Serializable model of one area entry: id, parent id, level, region, sort and status ints, names
 * and a letter, plus two booleans for open and selected state. There are two separate open fields,
 * the int is_open and the boolean isOpen. getIs_open reads the int, while isOpen() and setOpen
 * touch only the boolean, so changing one never changes the other.
 */
package com.dranolix.bean;

import java.io.Serializable;

/**
 * 获取地址Api
 */
public class AreaListInfo implements Serializable{

    /**
     * id : 1
     * level : 1
     * pid : 0
     * region : 1
     * sort : 1
     * status : 1
     * name : 北京
     * pinyin : Beijing
     * temp :
     * letter : B
     * is_open : 0
     * isOpen : false
     */

    private int id;
    private int level;
    /**
     * Parent id of the entry; the sample top-level entry above has pid 0.
     */
    private int pid;
    private int region;
    private int sort;
    private int status;
    private String name;
    private String pinyin;
    private String temp;
    private String letter;
    /**
     * Integer open flag as received, independent of the boolean isOpen below.
     */
    private int is_open;
    private boolean isOpen;
    /**
     * Selection flag with no key in the sample payload; it starts false and changes through
     * setSelected.
     */
    private boolean isSelected;

    /**
     * Each partial constructor leaves every other field at its default, so ints read 0, strings
     * null and both flags false until set.
     */
    public AreaListInfo(String name) {
        this.name = name;
    }

    public AreaListInfo(int id) {
        this.id = id;
    }

    public AreaListInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getPid() {
        return pid;
    }

    public int getStatus() {
        return status;
    }

    public int getSort() {
        return sort;
    }

    public String getTemp() {
        return temp;
    }

    public String getLetter() {
        return letter;
    }

    public int getIs_open() {
        return is_open;
    }

    public int getLevel() {
        return level;
    }

    public int getRegion() {
        return region;
    }
}
