/*
 * Holds the repository manager through BaseModel and adds no data calls of its own; there is one
 * instance per fragment scope.
 */
package com.velvaro.masterwifikey.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.velvaro.masterwifikey.mvp.contract.FindContract;

import javax.inject.Inject;

/**
 * 发现
 */
@FragmentScope
public class FindModel extends BaseModel implements FindContract.Model {
    @Inject
    public FindModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
