/*
 * Parcelable holder for four strings (title, keyword, sort index, image URL), so entries can pass
 * between Android components in an Intent or Bundle. writeToParcel writes the fields and the
 * protected constructor reads them back in the same order. CREATOR is the hook Android calls to
 * rebuild an instance from a Parcel. Getters return an empty string for a null field.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TbIndexCategoryItem implements Parcelable {

    private String title;
    private String keyword;
    private String sortIndex;
    private String imageUrl;

    /**
     * The only declared constructor, so outside this package and subclasses new instances come
     * only through CREATOR; reads must follow the write order exactly.
     */
    protected TbIndexCategoryItem(Parcel in) {
        title = in.readString();
        keyword = in.readString();
        sortIndex = in.readString();
        imageUrl = in.readString();
    }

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

    @Override
    public String toString() {
        return "TbIndexCategoryItem{" +
                "title='" + title + '\'' +
                ", keyword='" + keyword + '\'' +
                ", sortIndex='" + sortIndex + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the constructor: title, keyword, sortIndex, imageUrl. Swapping two
        // writes would, for example, put the keyword into title on the reading side.
        dest.writeString(title);
        dest.writeString(keyword);
        dest.writeString(sortIndex);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR, and it must be public static final;
     * createFromParcel rebuilds one item, and newArray sizes typed arrays.
     */
    public static final Creator<TbIndexCategoryItem> CREATOR = new Creator<TbIndexCategoryItem>() {
        @Override
        public TbIndexCategoryItem createFromParcel(Parcel in) {
            return new TbIndexCategoryItem(in);
        }

        @Override
        public TbIndexCategoryItem[] newArray(int size) {
            return new TbIndexCategoryItem[size];
        }
    };
}
