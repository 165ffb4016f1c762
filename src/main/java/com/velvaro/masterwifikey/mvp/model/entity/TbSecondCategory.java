/*
 * Second-level category with an id, title, sort index and a list of TbIndexCategoryItem entries.
 * Getters give an empty string or a fresh empty list where a field is null, and setters store
 * values as given.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class TbSecondCategory {

    private String id;
    private String title;
    /**
     * Held as text, so ordering by it compares characters: "10" sorts before "9" unless parsed to
     * numbers first.
     */
    private String sortIndex;
    private List<TbIndexCategoryItem> tbCategoryItems;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSortIndex() {
        return sortIndex == null ? "" : sortIndex;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    public List<TbIndexCategoryItem> getTbCategoryItems() {
        // The empty list given for a null field is new on each call and not stored, so additions
        // to it are lost.
        return tbCategoryItems == null ? new ArrayList<>() : tbCategoryItems;
    }

    public void setTbCategoryItems(List<TbIndexCategoryItem> tbCategoryItems) {
        this.tbCategoryItems = tbCategoryItems;
    }

    @Override
    public String toString() {
        return "TbSecondCategory{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", sortIndex='" + sortIndex + '\'' +
                ", tbCategoryItems=" + tbCategoryItems +
                '}';
    }
}
