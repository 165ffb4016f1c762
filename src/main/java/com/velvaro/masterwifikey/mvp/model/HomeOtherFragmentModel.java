/*
 * Fetches one page of category items by asking the repository manager for the CommonService
 * Retrofit interface and calling its searchItem with the caller's paging, sort and keyword.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.mvp.contract.HomeOtherFragmentContract;
import com.velvaro.masterwifikey.mvp.model.api.service.CommonService;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Items of one category page: a search for the category's keyword with no further filter.
 */
@FragmentScope
public class HomeOtherFragmentModel extends BaseModel implements HomeOtherFragmentContract.Model {

    @Inject
    public HomeOtherFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HotRecommend> searchItem(int pageSize, int pageNum, String sortType, String keyword) {
        // Only page size, page number, sort type and keyword come from the caller. The remaining
        // arguments are constants, so every category page sends the same values for them.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .searchItem(pageSize, pageNum, "0", sortType, "", "", keyword, "0", "1");
    }
}
