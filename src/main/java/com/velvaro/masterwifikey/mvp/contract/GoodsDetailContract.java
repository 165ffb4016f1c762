/*
 * Defines the MVP contract of the goods detail screen. The model loads the goods detail,
 * guess-you-like recommendations, a KouLing for a title, link and logo, and short links for a
 * goods item, each as an RxJava Observable. The view opens links and receives each of these
 * results.
 */
package com.velvaro.masterwifikey.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;
import com.velvaro.masterwifikey.mvp.model.entity.KouLing;
import com.velvaro.masterwifikey.mvp.model.entity.ShortUrl;
import com.velvaro.masterwifikey.mvp.model.entity.TaoBaoGoods;

import java.util.List;

import io.reactivex.Observable;

public interface GoodsDetailContract {

    interface View extends IView {
        Activity getActivity();

        void openTaobao(String url);

        /**
         * hotRecommend is null until the guess-you-like answer is there.
         */
        void showTaobaoDetail(TaoBaoGoods taoBaoGoods, HotRecommend hotRecommend);

        void getTaokoulingSuccess(String taokouling);

        /**
         * @param codePath the short url of the goods, for the share code
         */
        void generateCode(String shortUrl);
    }

    interface Model extends IModel {
        Observable<TaoBaoGoods> getTaobaoGoodsDetail(String url);

        Observable<HotRecommend> guessLike(int pageNum, int pageSize);

        /**
         * Takes the goods' title, link and logo and answers with one KouLing.
         */
        Observable<KouLing> getTaoKouLing(String title, String url, String logo);

        Observable<List<ShortUrl>> createShortUrl(GoodsBean goodsBean);
    }
}
