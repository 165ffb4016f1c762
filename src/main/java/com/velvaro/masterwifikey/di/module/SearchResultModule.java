/*
 * Any request for SearchResultContract.Model in a graph with this module receives a
 * SearchResultModel.
 */
package com.velvaro.masterwifikey.di.module;

import com.velvaro.masterwifikey.mvp.contract.SearchResultContract;
import com.velvaro.masterwifikey.mvp.model.SearchResultModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchResultModule {

    @Binds
    abstract SearchResultContract.Model bindSearchResultModel(SearchResultModel model);
}
