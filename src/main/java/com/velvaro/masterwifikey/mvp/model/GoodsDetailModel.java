/*
 * Fetches goods data for the goods detail screen through CommonService, which it gets from the
 * repository manager. Each method only shapes its arguments and returns the service's Observable,
 * so no request starts until the presenter subscribes, and errors reach the subscribers.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.app.Constants;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.mvp.contract.GoodsDetailContract;
import com.velvaro.masterwifikey.mvp.model.api.service.CommonService;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;
import com.velvaro.masterwifikey.mvp.model.entity.KouLing;
import com.velvaro.masterwifikey.mvp.model.entity.ShortUrl;
import com.velvaro.masterwifikey.mvp.model.entity.TaoBaoGoods;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class GoodsDetailModel extends BaseModel implements GoodsDetailContract.Model {

    @Inject
    public GoodsDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks the service up on each call instead of holding it in a field.
     */
    private CommonService service() {
        return mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    @Override
    public Observable<TaoBaoGoods> getTaobaoGoodsDetail(String url) {
        return service().getTaobaoGoodsDetail(url);
    }

    @Override
    public Observable<HotRecommend> guessLike(int pageNum, int pageSize) {
        // The page values are sent as strings in a map; for example, guessLike(1, 20) sends
        // pageNum=1 and pageSize=20.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        return service().guessLike(map);
    }

    @Override
    public Observable<KouLing> getTaoKouLing(String title, String url, String logo) {
        return service().getTaoKouLing(title, url, logo);
    }

    /**
     * Shortens the goods' link (the coupon link when it has a coupon).
     */
    @Override
    public Observable<List<ShortUrl>> createShortUrl(GoodsBean goodsBean) {
        try {
            // The goods link is URL-encoded before it is appended to the short-url prefix, so its
            // own = and & stay inside one value; for example, a=b&c becomes a%3Db%26c.
            return service().createShortUrl(Constants.URL_SHORT_URL + URLEncoder.encode(CommonUtils.getUrl(goodsBean), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // The checked exception must be handled, and it is returned as an error Observable
            // rather than thrown.
            return Observable.error(e);
        }
    }
}
