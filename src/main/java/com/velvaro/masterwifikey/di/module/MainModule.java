/*
 * Supplies the main activity's graph. It binds MainContract.Model to MainModel and provides three
 * activity-scoped objects: RxPermissions, the page fragments and the tab entries. The fragment and
 * tab lists each hold two entries, the home entry first. Because of ActivityScope, each of these
 * provider methods runs once per component, and later requests reuse the first result.
 */
package com.velvaro.masterwifikey.di.module;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.mvp.contract.MainContract;
import com.velvaro.masterwifikey.mvp.model.MainModel;
import com.velvaro.masterwifikey.mvp.model.entity.Tab;
import com.velvaro.masterwifikey.mvp.ui.fragment.HomeFragment;
import com.velvaro.masterwifikey.mvp.ui.fragment.TaobaoFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

@Module
public abstract class MainModule {

    @Binds
    abstract MainContract.Model bindMainModel(MainModel model);

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(MainContract.View view) {
        // Built on the View's activity, so permission requests belong to the main activity. One
        // instance is shared for the component's lifetime.
        return new RxPermissions(view.getActivity());
    }

    @ActivityScope
    @Provides
    static ArrayList<android.support.v4.app.Fragment> provideFragments() {
        // List order sets position: HomeFragment at index 0, TaobaoFragment at index 1.
        // provideTabs below adds its entries in the same order.
        ArrayList<android.support.v4.app.Fragment> list = new ArrayList<>();
        list.add(HomeFragment.newInstance());
        list.add(TaobaoFragment.newInstance());
        return list;
    }

    @ActivityScope
    @Provides
    static ArrayList<CustomTabEntity> provideTabs() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // Each Tab takes the title, then the _pre drawable, then the plain drawable. Titles
        // come from string resources, so they follow the device language.
        list.add(new Tab(CommonUtils.getString(R.string.home),R.drawable.tab_con_pre,R.drawable.tab_con));
        // Second entry, matching index 1 of the fragment list.
        list.add(new Tab(CommonUtils.getString(R.string.find),R.drawable.tab_shopping_pre,R.drawable.tab_shopping));
        return list;
    }


}
