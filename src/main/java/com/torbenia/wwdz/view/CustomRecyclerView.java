/*
 * Wraps a RecyclerView, inflated from a layout, inside a FrameLayout, picks a linear or grid
 * layout manager from XML attributes, and fills a given adapter with a list. The constructor
 * stores the context, reads the attributes, then inflates and configures the list, so the
 * attribute fields are set before initView uses them.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.imp.BaseModel;
import com.torbenia.wwdz.ui.home.adapter.CustomArrayAdapter;

import java.util.List;

public class CustomRecyclerView<T extends RecyclerView.Adapter> extends FrameLayout {
    private final Context context;
    private RecyclerView recyclerView;
    private int layoutType, orientation, spanCount;

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before loadAttributes, which reads the attributes and inflates through this
        // field.
        this.context = context;
        loadAttributes(attrs);
    }

    public void loadAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);
        // Defaults are layout type 1, which takes the grid branch, orientation 1, the RecyclerView
        // VERTICAL value, and one span.
        layoutType = a.getInt(1, 1);
        orientation = a.getInt(2, 1);
        spanCount = a.getInt(0, 1);
        a.recycle();
        initView();
    }

    public int getContentView() {
        // The same layout id that initView inflates.
        return 2131494491;
    }

    public void configureLayoutManager(int layoutType, int orientation, int spanCount) {
        // Only type 2 gives a LinearLayoutManager; every other value builds a GridLayoutManager,
        // which with one span lays items out one per row or column.
        if (layoutType == 2) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void initView() {
        inflate(context, 2131494491, this);
        // The inflated layout must hold a RecyclerView with id rv.
        recyclerView = findViewById(R.id.rv);
        recyclerView.setFocusableInTouchMode(false);
        configureLayoutManager(layoutType, orientation, spanCount);
    }

    public void bindData(T adapter, List<?> dataList) {
        // The adapter is attached before the data goes in, and notifyDataSetChanged runs for every
        // adapter type, including ones that got no data.
        recyclerView.setAdapter(adapter);
        if (adapter instanceof CustomArrayAdapter) {
            ((CustomArrayAdapter) adapter).setData(dataList);
        } else if (adapter instanceof RecyclerArrayAdapter) {
            ((RecyclerArrayAdapter) adapter).addAll(dataList);
        }
        adapter.notifyDataSetChanged();
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Forwards to the inner list instead of applying to this frame.
        recyclerView.setNestedScrollingEnabled(enabled);
    }
}
