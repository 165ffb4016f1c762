/*
 * Activity-scoped model for the security check screen. Its only code passes the repository manager
 * to BaseModel, and it has no fields or requests of its own.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.mvp.contract.SecurityCheckContract;

import javax.inject.Inject;

@ActivityScope
public class SecurityCheckModel extends BaseModel implements SecurityCheckContract.Model {
    @Inject
    public SecurityCheckModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
