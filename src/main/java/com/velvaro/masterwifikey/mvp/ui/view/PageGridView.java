/*
 * setData works out the page and row counts and sizes the pager to the rows it needs. It installs
 * an adapter that builds each page on demand through buildPage and buildItem, and rebuilds the dot
 * row. A page-change listener recolours the dots through selectDot. The pager starts at height 0,
 * so nothing is visible until setData runs. Each cell asks its model to fill the icon and reports
 * taps as the item's position in the whole list.
 */
package com.velvaro.masterwifikey.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaro.masterwifikey.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of icons with names, COLUMNS x ROWS per page, swiped page by page, with one dot per page
 * under it when there is more than one.
 */
public class PageGridView extends LinearLayout {
    private static final int COLUMNS = 5;
    private static final int ROWS = 2;
    /**
     * Ten cells per page, so 23 items fill 3 pages.
     */
    private static final int PAGE_SIZE = COLUMNS * ROWS;

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * Holds the fixed pixel height of one cell, and pager height is always a multiple of it.
     */
    private final int itemHeight;
    private List<? extends ItemModel> items = new ArrayList<>();
    /**
     * May be null, and is read at tap time, so it can be set before or after setData.
     */
    private OnItemClickListener listener;

    public PageGridView(Context context) {
        this(context, null);
    }

    /**
     * The pager is added at height 0 and the dots at a fixed 12 dp. setData later raises the pager
     * height to the rows actually needed.
     */
    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemHeight = dp(76);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, dp(12)));
        // Keeps the highlighted dot in step with the page the user swipes to.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the pages anew, except when the same list is set again.
     */
    public void setData(List<? extends ItemModel> items) {
        if (this.items == items) {
            return;
        }
        this.items = items;
        // Rounds up to whole pages. With 13 items, (13 + 9) / 10 gives 2 pages. An empty list
        // gives 0 pages, and then both the pager and the dots take no space.
        int pages = (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        // Uses two rows unless the whole list fits in one. With 3 items, (3 + 4) / 5 gives 1 row,
        // so the pager is one cell tall. With 13 items, every page gets 2 rows, including a partly
        // filled last page.
        int rows = Math.min(ROWS, (items.size() + COLUMNS - 1) / COLUMNS);
        pager.getLayoutParams().height = rows * itemHeight;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // matches a view to its page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                View view = buildPage(page, rows);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        // A single page gets no dots, and the loop below is skipped for it too.
        indicator.setVisibility(pages > 1 ? VISIBLE : GONE);
        for (int i = 0; pages > 1 && i < pages; i++) {
            LayoutParams params = new LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(new View(getContext()), params);
        }
        // Highlights the first dot to match the first page the new adapter shows. It has no effect
        // when there are no dots.
        selectDot(0);
        // Applies the height change made to the pager's layout params.
        requestLayout();
    }

    /**
     * Every page is built with the same row count from setData, so cells past the end of the list
     * become blank views that keep the columns aligned.
     */
    private View buildPage(int page, int rows) {
        LinearLayout pageView = new LinearLayout(getContext());
        pageView.setOrientation(VERTICAL);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < COLUMNS; c++) {
                // Turns page, row and column into an index in the whole list. Page 1, row 0,
                // column 2 gives 10 + 0 + 2 = 12.
                int position = page * PAGE_SIZE + r * COLUMNS + c;
                View cell = position < items.size() ? buildItem(position) : new View(getContext());
                // Zero width with weight 1 splits the row into five equal columns.
                row.addView(cell, new LayoutParams(0, itemHeight, 1));
            }
            pageView.addView(row);
        }
        return pageView;
    }

    private View buildItem(int position) {
        ItemModel item = items.get(position);
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        ImageView iconIv = new ImageView(getContext());
        iconIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemView.addView(iconIv, new LayoutParams(dp(40), dp(40)));
        // The model decides what the icon shows. This view only fixes its size at 40 dp and crops
        // it to fill.
        item.setIcon(iconIv);
        TextView nameTv = new TextView(getContext());
        nameTv.setSingleLine();
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nameTv.setPadding(0, dp(4), 0, 0);
        nameTv.setText(item.getItemName());
        itemView.addView(nameTv);
        // The listener receives the index in the whole list, not the index within the page.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return itemView;
    }

    private void selectDot(int page) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Builds a new oval for every dot: the primary colour for the selected page and light
            // grey for the rest.
            dot.setColor(i == page ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.LTGRAY);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result. At density 1.5,
     * dp(3) gives 4.5, which becomes 4.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * One cell: its name and how its icon is shown.
     */
    public abstract static class ItemModel {
        protected abstract String getItemName();

        protected abstract void setIcon(ImageView iconIv);
    }
}
