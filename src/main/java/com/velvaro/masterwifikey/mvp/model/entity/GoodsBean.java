/*
 * Describes one product listing, with its category, coupon, price, shop, image and sales fields,
 * plus local state: whether it is collected, when it was viewed, whether it is selected, and a
 * nullable Long id. Most String getters turn null into "", and getSmall_images returns an empty
 * bean, so display code can read fields without null checks. Numeric fields default to 0 and
 * booleans to false. Several boolean flags have two accessor pairs that share one field, so either
 * style reads and writes the same value.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class. Changing it makes previously serialized data fail to deserialize.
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
     * Image list type borrowed from HotRecommend, so the image data has the same shape in both
     * classes.
     */
    private HotRecommend.SmallImagesBean small_images;
    private String title;
    private String url;
    private int user_type;
    private int volume;
    private String white_image;
    private String detailUrl;
    private double rebate;//月收益

    /**
     * Read through both isTmall and getTmall.
     */
    private boolean tmall;

    /**
     * isCollect/setCollect and getIsCollect/setIsCollect all work on the single isCollect field
     * below.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    private boolean isCollect;


    /**
     * Time the item was last viewed. It stays 0 until setLookTime is called, and no unit is
     * enforced here.
     */
    private long lookTime;
    /**
     * Shared by isSelected/setSelected and getIsSelected/setIsSelected.
     */
    private boolean isSelected;

    public long getLookTime() {
        return lookTime;
    }

    public void setLookTime(long lookTime) {
        this.lookTime = lookTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * Unlike the other String getters, this one returns null when the field is unset, so callers
     * must null-check it.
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
     * The int counters are returned as stored; an absent value is 0, not a sentinel.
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

    /**
     * The item id is a long, because values above Integer.MAX_VALUE would not fit in an int.
     */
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
     * When unset, this returns a new empty bean that is not stored, so changes to it are lost.
     * Call setSmall_images to keep images.
     */
    public HotRecommend.SmallImagesBean getSmall_images() {
        return small_images == null ? new HotRecommend.SmallImagesBean() : small_images;
    }

    public void setSmall_images(HotRecommend.SmallImagesBean small_images) {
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

    public boolean isTmall() {
        return tmall;
    }

    public void setTmall(boolean tmall) {
        this.tmall = tmall;
    }

    /**
     * Only category_id, lookTime and isCollect appear in the output. Two goods with equal values
     * in these fields print identically even when other fields differ.
     */
    @Override
    public String toString() {
        return "GoodsBean{" +
                "category_id='" + category_id + '\'' +
                ", lookTime=" + lookTime +
                ", isCollect=" + isCollect +
                '}';
    }

    /**
     * Returns the same field as isTmall.
     */
    public boolean getTmall() {
        return this.tmall;
    }

    /**
     * Same field as isSelected; setIsSelected and setSelected are interchangeable.
     */
    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    /**
     * Same field as isCollect; setIsCollect and setCollect are interchangeable.
     */
    public boolean getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Nullable wrapper type, so null means no id has been assigned, as distinct from an id of 0.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
