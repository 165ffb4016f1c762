/*
 * Search screen: shows hot keywords in a grid, shows suggestions while the user types, and opens
 * the result screen for a chosen word. Hot keywords come straight from the Retrofit CommonService
 * that the repository manager provides. Suggestions come from the injected model, and a request is
 * sent on every text change. Every route (the search button, the keyboard search action, a
 * suggestion or a hot keyword) goes through search(), which trims the word and ignores blank
 * input.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.Constants;
import com.velvaro.masterwifikey.app.utils.RxUtils;
import com.velvaro.masterwifikey.di.component.DaggerSearchComponent;
import com.velvaro.masterwifikey.mvp.contract.SearchContract;
import com.velvaro.masterwifikey.mvp.model.api.service.CommonService;
import com.velvaro.masterwifikey.mvp.model.entity.AssociationKeyword;
import com.velvaro.masterwifikey.mvp.model.entity.HotKeyword;
import com.velvaro.masterwifikey.mvp.ui.adapter.BaseVLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 搜索: the hot keywords, and the suggestions for the typed text; each leads to the results.
 * It has no presenter: the model is injected and asked directly.
 */
public class SearchActivity extends BaseActivity<IPresenter> implements SearchContract.View {
    /**
     * Serves the suggestion lookups; its onDestroy() is called when this screen is destroyed.
     */
    @Inject
    SearchContract.Model mModel;
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Gives loadHotKeyword() the Retrofit service, bypassing the model.
     */
    @Inject
    IRepositoryManager mRepositoryManager;

    private EditText etSearch;
    private ListView lvAssociation;
    private ArrayAdapter<String> associationAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSearchComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        etSearch = findViewById(R.id.et_search);
        lvAssociation = findViewById(R.id.lv_association);
        // Starts with an empty mutable list so showAssociation() can clear() and add() into it.
        associationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lvAssociation.setAdapter(associationAdapter);
        lvAssociation.setOnItemClickListener((parent, view, position, id) -> search(associationAdapter.getItem(position)));
        findViewById(R.id.iv_back).setOnClickListener(v -> killMyself());
        findViewById(R.id.tv_search).setOnClickListener(v -> search(etSearch.getText().toString()));
        // Only the keyboard's search action is consumed. Returning false for any other action
        // leaves it to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(etSearch.getText().toString());
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed here so the staleness check in showAssociation() compares like with
                // like. For example, "  ab " is sent as "ab".
                showAssociation(s.toString().trim());
            }
        });
        // Run last, after the search input is wired.
        loadHotKeyword();
    }

    private void loadHotKeyword() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        mRepositoryManager.obtainRetrofitService(CommonService.class)
                .getHotKeyword(Constants.URL_HOT_KEY_WORD)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ErrorHandleSubscriber<HotKeyword>(mErrorHandler) {
                    @Override
                    public void onNext(HotKeyword hotKeyword) {
                        List<String> querys = hotKeyword.getQuerys();
                        // A one-item section of view type 1 that holds the 热门搜索 title above the
                        // grid.
                        delegateAdapter.addAdapter(new BaseVLayoutAdapter(new LinearLayoutHelper(), 1, R.layout.item_head_title, 1, SearchActivity.this) {
                            @Override
                            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                                holder.setText(R.id.tv_title, "热门搜索");
                            }
                        });
                        // Three columns with 8dp gaps and side margins. With auto-expand off, a
                        // short last row keeps column-width cells, so 4 keywords give a full row
                        // of 3 and then 1 cell at one third width.
                        GridLayoutHelper helper = new GridLayoutHelper(3);
                        helper.setAutoExpand(false);
                        helper.setGap(SizeUtils.dp2px(8));
                        helper.setHGap(SizeUtils.dp2px(8));
                        helper.setMarginLeft(SizeUtils.dp2px(8));
                        helper.setMarginRight(SizeUtils.dp2px(8));
                        // View type 2, with one cell per keyword. The lambda captures querys, so
                        // the list received in onNext is the data bound.
                        delegateAdapter.addAdapter(new BaseVLayoutAdapter(helper, 2, R.layout.item_hot_keyword, querys.size(), SearchActivity.this) {
                            @Override
                            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                                String query = querys.get(position);
                                holder.setText(R.id.tv_hot_keyword, query);
                                holder.itemView.setOnClickListener(v -> search(query));
                            }
                        });
                        // Both sections are added only after the response arrives, so the
                        // RecyclerView stays empty until then.
                        delegateAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 联想词: the first entry of each result row; an answer for an older text is dropped.
     */
    private void showAssociation(String text) {
        // Clearing the field hides the list without making a request.
        if (text.isEmpty()) {
            lvAssociation.setVisibility(View.GONE);
            return;
        }
        mModel.getAssociationKeyword(text)
                .compose(RxUtils.applySchedulers(this, false))
                .subscribe(new ErrorHandleSubscriber<AssociationKeyword>(mErrorHandler) {
                    @Override
                    public void onNext(AssociationKeyword keyword) {
                        // Answers can arrive out of order. If the user types "ab" and then "abc",
                        // and the "ab" answer comes last, its text no longer matches the field and
                        // it is ignored.
                        if (!text.equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        // Each answer replaces the old suggestions. From each row only element 0
                        // is shown, and rows of length 0 are skipped.
                        associationAdapter.clear();
                        for (String[] row : keyword.getResult()) {
                            if (row.length > 0) {
                                associationAdapter.add(row[0]);
                            }
                        }
                        // Stays hidden when no row gave a suggestion, even though a request was
                        // made.
                        lvAssociation.setVisibility(associationAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
    }

    private void search(String keyword) {
        // Blank or whitespace-only input, such as "   ", opens nothing. Otherwise the result
        // screen gets the trimmed word.
        if (TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        SearchResultActivity.start(this, keyword.trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the model after the base class has finished its own teardown.
        mModel.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
