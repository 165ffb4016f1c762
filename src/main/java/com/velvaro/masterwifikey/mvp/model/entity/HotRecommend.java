/*
 * Models a product-list response. Its single field wraps two lists of GoodsBean and can be filled
 * from either of two JSON keys through Gson. Every getter that can hold null, including the nested
 * ones, returns a fresh empty object or list instead of null, so rendering code can iterate
 * without checks. Changes made to such a fallback are not kept, because it is not stored back.
 * Item is a flat product record with the same listing fields as GoodsBean, and SmallImagesBean is
 * the image list shape shared by Item and GoodsBean.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotRecommend extends BaseEntity {


    /**
     * When Gson parses, it fills this field from either "index_items" or "search_item_result", so
     * one class can serve both response shapes. When it writes, it always uses "index_items".
     */
    @SerializedName(alternate = "search_item_result", value = "index_items")
    private WrapItem index_items;

    /**
     * Returns a new empty WrapItem when the field is null. That wrapper is not stored, so anything
     * set on it is discarded.
     */
    public WrapItem getIndex_items() {
        return index_items == null ? new WrapItem() : index_items;
    }

    public void setIndex_items(WrapItem index_items) {
        this.index_items = index_items;
    }




    /**
     * Holds two lists of GoodsBean, not of Item. Both getters return a new empty list when their
     * field is null.
     */
    public static class WrapItem {
        private List<GoodsBean> itemCategories;
        private List<GoodsBean> items;

        /**
         * The empty fallback list is new on each call, so adding to it does not change this
         * object; use setItemCategories to keep a list.
         */
        public List<GoodsBean> getItemCategories() {
            return itemCategories == null ? new ArrayList<>() : itemCategories;
        }

        public void setItemCategories(List<GoodsBean> itemCategories) {
            this.itemCategories = itemCategories;
        }

        /**
         * Same fallback as getItemCategories: an unset field yields a new empty list each time,
         * and additions to it are lost.
         */
        public List<GoodsBean> getItems() {
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(List<GoodsBean> items) {
            this.items = items;
        }
    }

    /**
     * Flat product record with the same listing fields as GoodsBean. It lacks the collect flag,
     * view time and id, and has only one selection accessor pair.
     */
    public static class Item implements Serializable {
        /**
         * This value equals GoodsBean's. Java serialization also checks the class name, so sharing
         * the value does not make the two classes interchangeable in a stream.
         */
        private static final long serialVersionUID = -9023094209703416070L;
        private String category_id;
        private String category_name;
        private String coupon_start_time;
        private String coupon_end_time;
        private String coupon_id;
        private String coupon_info;
        private int coupon_remain_count;
        private int coupon_total_count;
        private String coupon_share_url;
        private int level_one_category_id;
        private String level_one_category_name;
        private long num_iid;
        private String pict_url;
        private String provcity;
        private String reserve_price;
        private String zk_final_price;
        private String shop_dsr;
        private long seller_id;
        private String shop_title;
        /**
         * Uses the nested SmallImagesBean, the same type GoodsBean uses for its images.
         */
        private SmallImagesBean small_images;
        private String title;
        private String url;
        private int user_type;
        private int volume;
        private String white_image;
        private String detailUrl;
        private double rebate;//月收益
        private boolean tmall;

        /**
         * Local selection state only. It defaults to false and is set through setSelected.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }


        /**
         * Returns null when unset, unlike the other String getters here, which return "".
         */
        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name == null ? "" : category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCoupon_start_time() {
            return coupon_start_time == null ? "" : coupon_start_time;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time == null ? "" : coupon_end_time;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public String getCoupon_id() {
            return coupon_id == null ? "" : coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_info() {
            return coupon_info == null ? "" : coupon_info;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        /**
         * Absent counts read as 0, so a coupon with no data looks like one with zero remaining.
         */
        public int getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public void setCoupon_remain_count(int coupon_remain_count) {
            this.coupon_remain_count = coupon_remain_count;
        }

        public int getCoupon_total_count() {
            return coupon_total_count;
        }

        public void setCoupon_total_count(int coupon_total_count) {
            this.coupon_total_count = coupon_total_count;
        }

        public String getCoupon_share_url() {
            return coupon_share_url == null ? "" : coupon_share_url;
        }

        public void setCoupon_share_url(String coupon_share_url) {
            this.coupon_share_url = coupon_share_url;
        }

        public int getLevel_one_category_id() {
            return level_one_category_id;
        }

        public void setLevel_one_category_id(int level_one_category_id) {
            this.level_one_category_id = level_one_category_id;
        }

        public String getLevel_one_category_name() {
            return level_one_category_name == null ? "" : level_one_category_name;
        }

        public void setLevel_one_category_name(String level_one_category_name) {
            this.level_one_category_name = level_one_category_name;
        }

        public long getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(long num_iid) {
            this.num_iid = num_iid;
        }

        public String getPict_url() {
            return pict_url == null ? "" : pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getProvcity() {
            return provcity == null ? "" : provcity;
        }

        public void setProvcity(String provcity) {
            this.provcity = provcity;
        }

        public String getReserve_price() {
            return reserve_price == null ? "" : reserve_price;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        public String getZk_final_price() {
            return zk_final_price == null ? "" : zk_final_price;
        }

        public void setZk_final_price(String zk_final_price) {
            this.zk_final_price = zk_final_price;
        }

        public String getShop_dsr() {
            return shop_dsr == null ? "" : shop_dsr;
        }

        public void setShop_dsr(String shop_dsr) {
            this.shop_dsr = shop_dsr;
        }

        public long getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(long seller_id) {
            this.seller_id = seller_id;
        }

        public String getShop_title() {
            return shop_title == null ? "" : shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        /**
         * A null field yields a new empty SmallImagesBean that is not stored. Changes to it are
         * lost unless it is passed to setSmall_images.
         */
        public SmallImagesBean getSmall_images() {
            return small_images == null ? new SmallImagesBean() : small_images;
        }

        public void setSmall_images(SmallImagesBean small_images) {
            this.small_images = small_images;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public String getWhite_image() {
            return white_image == null ? "" : white_image;
        }

        public void setWhite_image(String white_image) {
            this.white_image = white_image;
        }

        public String getDetailUrl() {
            return detailUrl == null ? "" : detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public double getRebate() {
            return rebate;
        }

        public void setRebate(double rebate) {
            this.rebate = rebate;
        }

        /**
         * Plain field read. Unlike GoodsBean, there is no getTmall alias here.
         */
        public boolean isTmall() {
            return tmall;
        }

        public void setTmall(boolean tmall) {
            this.tmall = tmall;
        }


    }


    /**
     * Wraps the image list. Serializable so it can travel inside serialized GoodsBean and Item
     * objects.
     */
    public static class SmallImagesBean implements Serializable {

        /**
         * Keep this value fixed so serialized goods that contain this bean stay readable after
         * compatible class edits.
         */
        private static final long serialVersionUID = 2541695897502554345L;
        /**
         * When Gson parses with default naming, the list comes from a JSON key named string.
         */
        private List<String> string;

        /**
         * A null list becomes a new empty list on each call, so code can iterate without a check,
         * but additions are not kept.
         */
        public List<String> getString() {
            return string == null ? new ArrayList<>() : string;
        }

        public void setString(List<String> string) {
            this.string = string;
        }
    }
}
