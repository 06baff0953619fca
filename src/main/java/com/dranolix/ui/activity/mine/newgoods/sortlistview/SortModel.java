package com.dranolix.ui.activity.mine.newgoods.sortlistview;

/**
 * One row of the letter-indexed brand list: the display name, the brand id it came from and its
 * section letter ("A"–"Z", or "#" for names not starting with a letter).
 */
public class SortModel {

    private String name;
    private String id;
    /**
     * Null or empty counts as "#" in both the comparator and the adapter's sections.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
