/*
 * Wraps a horizontal RecyclerView of tag chips backed by TagFilterAdapter and turns each pick into
 * an OnTagSelectListener call with the tag's param key and value. setData checks the first item,
 * installs a fresh adapter and, if a callback is already set, reports that first item straight
 * away, so setCallback has to come before setData. Every pick, including that first one, is also
 * sent to TrackUtil with the tag's hint.
 */
package com.torbenia.wwdz.view.filterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;

import java.util.List;

public class TagFilterLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private TagFilterAdapter adapter;
    private OnTagSelectListener callback;
    private CommonItemDecoration itemDecoration;

    public TagFilterLayout(@NonNull Context context) {
        super(context);
        // Each constructor inflates right away, so the RecyclerView exists before setData is
        // called.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tag_filter, this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    public void setCallback(OnTagSelectListener callback) {
        this.callback = callback;
    }

    public void setData(List<FilterModel> items) {
        // items must be non-empty, because get(0) on an empty list throws.
        items.get(0).setChecked(true);
        // Each call builds a new adapter and replaces the previous one.
        adapter = new TagFilterAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        // The decoration is added only once, because RecyclerView would stack a second one; it
        // puts 8dp between tags and no gap after the last tag.
        if (itemDecoration == null) {
            itemDecoration = new CommonItemDecoration(getContext(), RecyclerView.HORIZONTAL);
            itemDecoration.setSpacing(ViewUtil.dpToPx(8.0F));
            itemDecoration.setShowLast(false);
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter.setOnItemSelectListener(new TagFilterAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, FilterModel model) {
                if (callback != null) {
                    callback.onTagSelected(model.getParamKey(), model.getValue());
                }
                TrackUtil.get().report().uploadElement(TagFilterLayout.this, model.getHint(), true);
            }
        });
        // The first item is reported, and tracked, only when a callback is already set.
        if (callback != null) {
            callback.onTagSelected(items.get(0).getParamKey(), items.get(0).getValue());
            TrackUtil.get().report().uploadElement(TagFilterLayout.this, items.get(0).getHint(), true);
        }
    }

    public TagFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TagFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface OnTagSelectListener {
        void onTagSelected(String key, String value);
    }
}
