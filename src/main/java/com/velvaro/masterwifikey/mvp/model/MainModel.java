/*
 * Activity-scoped model for the main screen. Its only code passes the repository manager to
 * BaseModel, and it has no fields or requests of its own.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.mvp.contract.MainContract;

import javax.inject.Inject;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
