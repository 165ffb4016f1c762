/*
 * Fetches keyword suggestions for the search screen. getAssociationKeyword URL-encodes the query
 * and builds a full request URL on Constants.URL_ASSOCIATION_KEY_WORD. It hands that URL to the
 * CommonService Retrofit call and returns its Observable unchanged. Gson and Application are
 * field-injected and nulled in onDestroy.
 */
package com.velvaro.masterwifikey.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.app.Constants;
import com.velvaro.masterwifikey.mvp.contract.SearchContract;
import com.velvaro.masterwifikey.mvp.model.api.service.CommonService;
import com.velvaro.masterwifikey.mvp.model.entity.AssociationKeyword;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

@ActivityScope
public class SearchModel extends BaseModel implements SearchContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<AssociationKeyword> getAssociationKeyword(String q) {
        // Encode the keyword so characters like '&' or '#' stay inside the q parameter
        String keyword = q;
        // A null query skips encoding and is appended as the text "null".
        if (q != null) {
            try {
                keyword = URLEncoder.encode(q, "utf-8");
            } catch (UnsupportedEncodingException e) {
                keyword = q;
            }
        }
        // Example: q "a b&c" encodes to "a+b%26c", giving ?code=utf-8&q=a+b%26c&_= followed by the
        // current milliseconds, which makes each request URL different.
        String url = Constants.URL_ASSOCIATION_KEY_WORD + "?code=utf-8&q=" + keyword + "&_="
                + System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .getAssociationKeyword(url);
    }
}
