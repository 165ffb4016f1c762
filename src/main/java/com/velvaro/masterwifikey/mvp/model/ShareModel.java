/*
 * Activity-scoped model for the share screen. It only passes the repository manager to BaseModel
 * and declares nothing further.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.mvp.contract.ShareContract;

import javax.inject.Inject;

@ActivityScope
public class ShareModel extends BaseModel implements ShareContract.Model {
    @Inject
    public ShareModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
