/**
 * Stand-in for vlayout's DelegateAdapter (no registry here serves vlayout): shows its sub-adapters
 * one after another in one RecyclerView, each section placed as its LayoutHelper says (through the
 * span sizes of the VirtualLayoutManager and an item decoration for margins and gaps). View types
 * are remapped per sub-adapter class, so two sections may use the same type for different layouts;
 * views are recycled between sections of one class with the same type.
 */
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager mLayoutManager;
    private final List<Section> mSections = new ArrayList<>();
    private final Map<List<Object>, Integer> mTypes = new HashMap<>();
    private final SparseArray<List<Object>> mTypeKeys = new SparseArray<>();
    /** The section that last reported each type; RecyclerView asks for the type just before creating. */
    private final SparseArray<Section> mCreators = new SparseArray<>();

    private final RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            Section section = find(position);
            if (section != null) {
                int width = mLayoutManager.getWidth() - mLayoutManager.getPaddingLeft() - mLayoutManager.getPaddingRight();
                section.helper.getItemOffsets(outRect, position - section.start, section.adapter.getItemCount(), width);
            }
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Section section = find(position);
                int total = mLayoutManager.getSpanCount();
                if (section == null) {
                    return total;
                }
                int index = position - section.start;
                int count = section.adapter.getItemCount();
                int cell = total / section.helper.rowSize(index, count);
                int cols = section.helper.columns();
                return section.helper.fillsRow(index, count) ? cell * (cols - index % cols) : cell;
            }
        });
    }

    /** Appends a section at the end. */
    public void addAdapter(Adapter adapter) {
        Section section = new Section(adapter);
        mSections.add(section);
        adapter.registerAdapterDataObserver(section);
        update();
    }

    /** Removes all sections. */
    public void clear() {
        for (Section section : mSections) {
            section.adapter.unregisterAdapterDataObserver(section);
        }
        mSections.clear();
        mCreators.clear();
        update();
    }

    /** Recounts section starts and the span count (divisible by every row size), then redraws. */
    private void update() {
        int start = 0;
        int spans = 1;
        for (Section section : mSections) {
            section.start = start;
            start += section.adapter.getItemCount();
            for (int n = 2; n <= section.helper.columns(); n++) {
                spans = spans / gcd(spans, n) * n;
            }
        }
        if (mLayoutManager.getSpanCount() != spans) {
            mLayoutManager.setSpanCount(spans);
        }
        mLayoutManager.getSpanSizeLookup().invalidateSpanIndexCache();
        notifyDataSetChanged();
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private Section find(int position) {
        if (position < 0) {
            return null;
        }
        for (Section section : mSections) {
            if (position < section.start + section.adapter.getItemCount()) {
                return position >= section.start ? section : null;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : mSections) {
            count += section.adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = find(position);
        int subType = section.adapter.getItemViewType(position - section.start);
        List<Object> key = Arrays.asList(section.adapter.getClass(), subType);
        Integer type = mTypes.get(key);
        if (type == null) {
            // Keep the sub-adapter's own number while it is free, so view pool limits set by type hold.
            type = subType;
            while (mTypeKeys.get(type) != null) {
                type++;
            }
            mTypes.put(key, type);
            mTypeKeys.put(type, key);
        }
        mCreators.put(type, section);
        return type;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mCreators.get(viewType).adapter.onCreateViewHolder(parent, (Integer) mTypeKeys.get(viewType).get(1));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = find(position);
        section.adapter.onBindViewHolder(holder, position - section.start);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addItemDecoration(mDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(mDecoration);
    }

    /** One sub-adapter with its helper and first position; it forwards the sub-adapter's changes. */
    private class Section extends RecyclerView.AdapterDataObserver {
        final Adapter adapter;
        final LayoutHelper helper;
        int start;

        Section(Adapter adapter) {
            this.adapter = adapter;
            this.helper = adapter.onCreateLayoutHelper();
        }

        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    }

    /**
     * Stand-in for DelegateAdapter.Adapter: a sub-adapter that names the LayoutHelper for its
     * section.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
