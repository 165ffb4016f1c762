/*
 * Retrofit endpoints for product search, recommendations, share codes, downloads and lookups.
 * Methods with a fixed path resolve against the client's base URL. Methods taking @Url use the
 * full address the caller passes and ignore that path.
 */
package com.velvaro.masterwifikey.mvp.model.api.service;

import com.velvaro.masterwifikey.mvp.model.entity.AssociationKeyword;
import com.velvaro.masterwifikey.mvp.model.entity.HotKeyword;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;
import com.velvaro.masterwifikey.mvp.model.entity.Ip;
import com.velvaro.masterwifikey.mvp.model.entity.KouLing;
import com.velvaro.masterwifikey.mvp.model.entity.ShortUrl;
import com.velvaro.masterwifikey.mvp.model.entity.TaoBaoGoods;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonService {

    @GET("/api/search")
    Observable<HotRecommend> searchItem(
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum,
            @Query("isTmall") String isTmall,
            @Query("sortType") String sortType,
            @Query("location") String location,
            @Query("cat") String cat,
            @Query("title") String title,
            @Query("isHasCoupon") String isHasCoupon,
            @Query("isNeedFreeShipment") String isNeedFreeShipment
    );

    @GET("/api/guessLike")
    Observable<HotRecommend> guessLike(@QueryMap HashMap<String, String> stringMap);

    @GET
    Observable<List<ShortUrl>> createShortUrl(@Url String url);

    /**
     * 根据标题生成淘口令
     * @param title
     * @param url
     * @param logo
     * @return
     */
    @GET("/api/getTaoKouLing")
    Observable<KouLing> getTaoKouLing(@Query("title") String title, @Query("url") String url, @Query("logo") String logo);

    @GET
    @Streaming
    Call<ResponseBody> downloadWithUrl(@Url String fileUrl);

    @GET
    Observable<Ip> getIp(@Url String url);

    /**
     * 热门关键词
     * @param url
     * @return
     */
    @GET
    Observable<HotKeyword> getHotKeyword(@Url String url);


    /**
     *
     * 关键字推荐
     *
     * @param url
     * @return
     */
    @GET
    Observable<AssociationKeyword> getAssociationKeyword(@Url String url);


    /**
     * 获取商品详情
     *
     * @param url
     * @return
     */
    @GET
    Observable<TaoBaoGoods> getTaobaoGoodsDetail(@Url String url);


}
