/*
 * Holds a list of categories, each with a title, a sort index and a list of TbSecondCategory
 * entries. When a value is unset, list getters return a new empty list and String getters return
 * "", while the toString methods print the raw fields.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class Category extends BaseEntity {
    private List<Item> categories;

    public List<Item> getCategories() {
        return categories == null ? new ArrayList<>() : categories;
    }

    public void setCategories(List<Item> categories) {
        this.categories = categories;
    }

    @Override
    public String toString() {
        return "Category{" +
                "categories=" + categories +
                '}';
    }

    /**
     * Non-static inner class, so each Item is tied to an enclosing Category instance.
     */
    public class Item {
        private String title;
        /**
         * The sort index is text, so any numeric ordering needs parsing; "" comes back when unset.
         */
        private String sortIndex;
        private List<TbSecondCategory> tbSecondCategories;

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

        /**
         * A new empty list returned for null is not stored, so items added to it are lost.
         */
        public List<TbSecondCategory> getTbSecondCategories() {
            return tbSecondCategories == null ? new ArrayList<>() : tbSecondCategories;
        }

        public void setTbSecondCategories(List<TbSecondCategory> tbSecondCategories) {
            this.tbSecondCategories = tbSecondCategories;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "title='" + title + '\'' +
                    ", sortIndex='" + sortIndex + '\'' +
                    ", tbSecondCategories=" + tbSecondCategories +
                    '}';
        }
    }
}
