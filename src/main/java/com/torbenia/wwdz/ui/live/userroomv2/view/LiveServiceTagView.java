/*
 * Shows a horizontal row of service-tag icons. The view holds a single RecyclerView laid out by a
 * horizontal LinearLayoutManager. setData gives the list of ItemServiceTagModule to a fresh
 * LiveServiceAdapter, which loads each item's icon URL through ImageLoader into one ImageView per
 * row.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.goodsmanager.model.ItemServiceTagModule;

import java.util.List;

public class LiveServiceTagView extends LinearLayout {
    private RecyclerView recyclerView;

    public LiveServiceTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveServiceTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Clears any children first so that the RecyclerView created next is the only child.
        removeAllViews();
        RecyclerView recyclerView = new RecyclerView(getContext());
        this.recyclerView = recyclerView;
        // 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal, not reversed,
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        addView(this.recyclerView);
    }

    /**
     * Each call builds a new adapter, so the old list is replaced as a whole rather than compared.
     * A null list shows nothing because getItemCount then returns 0.
     */
    public void setData(List<ItemServiceTagModule> list) {
        if (this.recyclerView == null) {
            return;
        }
        LiveServiceAdapter adapter = new LiveServiceAdapter(getContext(), list);
        this.recyclerView.setAdapter(adapter);
    }

    static class LiveServiceAdapter extends RecyclerView.Adapter<LiveServiceAdapter.ViewHolder> {
        private Context context;
        /**
         * The list reference given to the constructor, kept as it is.
         */
        private List<ItemServiceTagModule> items;

        public LiveServiceAdapter(Context context, List<ItemServiceTagModule> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item is inflated with no parent, so layout_* attributes on the item layout's
            // root are not applied and the RecyclerView's default layout params are used.
            View view = View.inflate(parent.getContext(), 2131493763, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position always comes from RecyclerView and is below getItemCount, so get does
            // not go out of range for a non-null list.
            ItemServiceTagModule item = this.items.get(position);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(this.context, item.getIconUrl());
            builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ImageLoader.load(builder.build(), holder.iconView);
        }

        @Override
        public int getItemCount() {
            List<ItemServiceTagModule> list = this.items;
            return list == null ? 0 : list.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Looks up itemIcon once per inflated view, so binding does not search the
                // hierarchy again.
                this.iconView = (ImageView) itemView.findViewById(R.id.itemIcon);
            }
        }
    }
}
