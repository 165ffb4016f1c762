/*
 * Builds the shopping tab as a tab bar over a pager. initView only finds the views and wires
 * search and the all-category button. initData asks the injected model for the index categories.
 * When they arrive, fillTabs keeps them in categories and fills the pager: a recommend page at tab
 * 0 and one page per category after it. showAllCategory reads the same categories list, so the
 * category at index i sits at tab i + 1. The model is released in onDestroy.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.RxUtils;
import com.velvaro.masterwifikey.di.component.DaggerTaobaoComponent;
import com.velvaro.masterwifikey.mvp.contract.TaobaoContract;
import com.velvaro.masterwifikey.mvp.model.entity.IndexCategory;
import com.velvaro.masterwifikey.mvp.model.entity.TbIndexCategoryItem;
import com.velvaro.masterwifikey.mvp.ui.activity.SearchActivity;
import com.velvaro.masterwifikey.mvp.ui.adapter.AllCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 购物 tab: the recommend page (its banner shows the categories), then one page per index
 * category. It has no presenter: the model is injected and asked directly.
 */
public class TaobaoFragment extends BaseFragment<IPresenter> implements TaobaoContract.View {
    /**
     * Field injection fills this field and mErrorHandler, so both are set only after
     * setupFragmentComponent runs.
     */
    @Inject
    TaobaoContract.Model mModel;
    @Inject
    RxErrorHandler mErrorHandler;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Starts as an empty list, so the all-category popup opened before the load finishes is given
     * no categories.
     */
    private List<IndexCategory.Item> categories = new ArrayList<>();

    public static TaobaoFragment newInstance() {
        return new TaobaoFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerTaobaoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taobao, container, false);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // Search opens as its own activity, independent of the loaded categories.
        view.findViewById(R.id.tv_search).setOnClickListener(v -> startActivity(new Intent(mContext, SearchActivity.class)));
        view.findViewById(R.id.tv_all_category).setOnClickListener(v -> showAllCategory());
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only a successful result reaches onNext. Failures go to the injected error handler, and
        // the pager then stays empty.
        mModel.getIndexCategories("1")
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ErrorHandleSubscriber<IndexCategory>(mErrorHandler) {
                    @Override
                    public void onNext(IndexCategory indexCategory) {
                        fillTabs(indexCategory.getIndexCategories());
                    }
                });
    }

    private void fillTabs(List<IndexCategory.Item> items) {
        // This list is kept because showAllCategory reuses it, with indices that match the tabs
        // minus one.
        categories = items;
        // the banner items are the categories themselves (title, keyword, image)
        Gson gson = new Gson();
        // The round trip through JSON turns each category item into a banner item by matching
        // field names. Any field without a counterpart in the banner type is left unset.
        ArrayList<TbIndexCategoryItem> banners = gson.fromJson(gson.toJson(items),
                new TypeToken<ArrayList<TbIndexCategoryItem>>() {
                }.getType());
        // The recommend page is added before the loop, which is what puts every category one tab
        // to the right of its list index.
        String recommendTitle = "推荐";
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(HomeRecommendFragment.newInstance(banners, recommendTitle));
        titles.add(recommendTitle);
        for (IndexCategory.Item item : items) {
            // Each category page gets a copy of that category's own items, along with its keyword
            // and title.
            fragments.add(HomeOtherFragmentFragment.newInstance(new ArrayList<>(item.getTbIndexCategoryItems()), item.getKeyword(), item.getTitle()));
            titles.add(item.getTitle());
        }
        // The adapter uses the child fragment manager because these pages are nested inside this
        // fragment. The fragments and titles lists stay index-aligned, since both are appended in
        // the same order.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Scrollable mode lets any number of categories fit without squeezing the tabs.
        // setupWithViewPager then reads each tab's label from getPageTitle.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 全部分类: a tap selects that category's tab (after the recommend tab).
     */
    private void showAllCategory() {
        // Each tap creates a new four-column popup over the current categories. The popup is
        // focusable and has a white background, and it hangs just below the tab bar.
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        PopupWindow popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        AllCategoryAdapter adapter = new AllCategoryAdapter(categories, mContext);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Adds one to skip the recommend tab. For example, the category at position 2 selects
            // tab 3.
            viewPager.setCurrentItem(position + 1);
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAsDropDown(tabLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and then the model injected for this fragment is told to
        // release what it holds.
        mModel.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages show as a snackbar rather than a toast.
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
