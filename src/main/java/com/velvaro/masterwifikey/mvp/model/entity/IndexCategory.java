/*
 * Holds a list of category items for an index page. Each item has a title, keyword, sort index,
 * image URL and its own list of TbIndexCategoryItem entries. Every getter replaces a null field:
 * strings become an empty string and lists become a new empty ArrayList, so a call chain from
 * getIndexCategories() down to each item's getTbIndexCategoryItems() never meets null. Setters
 * store what they are given, null included.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class IndexCategory extends BaseEntity {

    private List<Item> indexCategories;

    public List<Item> getIndexCategories() {
        // The empty list made for a null field is new on each call and is not stored, so items
        // added to it are lost; use setIndexCategories to keep them.
        return indexCategories == null ? new ArrayList<>() : indexCategories;
    }

    public void setIndexCategories(List<Item> indexCategories) {
        this.indexCategories = indexCategories;
    }

    @Override
    public String toString() {
        return "IndexCategory{" +
                "indexCategories=" + indexCategories +
                '}';
    }

    /**
     * Item is a non-static inner class, so each instance is bound to an enclosing IndexCategory
     * and can only be created through one.
     */
    public class Item {

        private String title;
        private String keyword;
        private String sortIndex;
        private String imageUrl;
        private List<TbIndexCategoryItem> tbIndexCategoryItems;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKeyword() {
            return keyword == null ? "" : keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getSortIndex() {
            return sortIndex == null ? "" : sortIndex;
        }

        public void setSortIndex(String sortIndex) {
            this.sortIndex = sortIndex;
        }

        public String getImageUrl() {
            return imageUrl == null ? "" : imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<TbIndexCategoryItem> getTbIndexCategoryItems() {
            return tbIndexCategoryItems == null ? new ArrayList<>() : tbIndexCategoryItems;
        }

        public void setTbIndexCategoryItems(List<TbIndexCategoryItem> tbIndexCategoryItems) {
            this.tbIndexCategoryItems = tbIndexCategoryItems;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "title='" + title + '\'' +
                    ", keyword='" + keyword + '\'' +
                    ", sortIndex='" + sortIndex + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", tbIndexCategoryItems=" + tbIndexCategoryItems +
                    '}';
        }
    }
}
