/*
 * Shows one filter group as wrapping single-choice tags and, for two particular tag values, a
 * second horizontal row of order options inside a container that can be shown or hidden. Tapping a
 * tag clears the group's selection map and passes two values to updateSelection: the new value,
 * which is empty when an already selected cancellable tag is tapped again, and the tag's own
 * value. It then reports the change and redraws. updateSelection rebuilds the order row from the
 * stored filterType and posts event 8064 when the selection is emptied or switches value. The
 * holder also listens on the event bus and hides the container when it receives code 8122.
 */
package com.torbenia.wwdz.view.filterview.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.filterview.FilterAdapter;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagSingleHolder extends FilterViewHolder {
    private final View toggleView;
    private final RecyclerView orderRecyclerView;
    private final RecyclerView tagRecyclerView;
    private Context context;
    private List<FilterModel> filterModels;
    /**
     * Last non-empty value that updateSelection built the order row for; the next call compares
     * against it to decide whether a reset event is posted.
     */
    private String filterType;
    private final LinearLayout containerLayout;

    public TagSingleHolder(@NonNull View itemView, Context context) {
        super(itemView);
        // Registration happens at construction, so onEvent starts receiving bus messages even
        // before bindContent runs.
        EventBusUtils.register(this);
        this.context = context;
        containerLayout = itemView.findViewById(R.id.layout_container);
        toggleView = itemView.findViewById(R.id.view_toggle);
        orderRecyclerView = itemView.findViewById(R.id.rv_order);
        tagRecyclerView = itemView.findViewById(R.id.rv_tag);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setNestedScrollingEnabled(false);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(itemView.getContext());
        // Flexbox row direction with wrapping, and items packed to the start, so tags flow onto
        // new lines instead of scrolling sideways.
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setJustifyContent(0);
        tagRecyclerView.setLayoutManager(layoutManager);
        // Neither adapter overrides getItemViewType, so every tag uses view type 0. A pool size of
        // zero for that type means scrapped tag views are dropped rather than kept in the pool.
        tagRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }

    public static TagSingleHolder create(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rent_filter_tag_single, parent, false);
        return new TagSingleHolder(itemView, context);
    }

    @Override
    public void onExpandChanged() {
        // The tag adapter's count depends on isExpanded, so it must recount after the expand state
        // flips.
        super.onExpandChanged();
        tagRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message != null) {
            receiveEvent(message);
        }
    }

    @Override
    public void bindContent() {
        // Nothing is bound for a null or empty list, and the tag list keeps whatever adapter it
        // had before.
        filterModels = filterGroup.getFilterModelList();
        if (filterModels == null || filterModels.size() == 0) {
            return;
        }

        tagRecyclerView.setAdapter(new RecyclerView.Adapter<TagItemViewHolder>() {
            @Override
            public void onBindViewHolder(@NonNull TagItemViewHolder holder, int position) {
                View itemView = holder.itemView;
                // The item layout's first child is the TextView that shows the tag and carries the
                // selected state.
                TextView childAt = (TextView) ((ViewGroup) itemView).getChildAt(0);
                FilterModel model = filterModels.get(position);
                String selectValue = FilterAdapter.getSelectValue(filterGroup, model);
                String value = model.getValue();
                childAt.setBackground(childAt.getContext().getDrawable(model.getBackgroundRes()));
                // A tag shows as selected only when it has a non-empty value equal to the group's
                // current selection, so a tag with an empty value never shows as selected.
                if (!TextUtils.isEmpty(value) && value.equals(selectValue)) {
                    childAt.setSelected(true);
                } else {
                    childAt.setSelected(false);
                }
                childAt.setText(model.getHint());
                childAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String value1 = model.getValue();
                        // selectValue was read when this row was bound. If it was non-empty and
                        // the tag allows cancelling, the tap sends an empty value, which deselects
                        // the tag.
                        if (model.isCanCancel() && !TextUtils.isEmpty(selectValue)) {
                            value1 = "";
                        }
                        // Single choice: the whole map is cleared before the new value is
                        // reported, so earlier picks in this group are dropped.
                        filterGroup.getSelectValueMap().clear();
                        // The tag's own value decides whether the order row applies at all, and
                        // value1 decides whether the row is shown. For example, tapping a selected
                        // cancellable tag with value "51" calls updateSelection("", "51") and
                        // hides the container.
                        updateSelection(value1, model.getValue());
                        notifyValueChanged(model, value1);
                        // All tags are redrawn so the previous pick loses its selected state.
                        tagRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }

            @NonNull
            @Override
            public TagItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(tagRecyclerView.getContext()).inflate(R.layout.rent_filter_tag_stationed, null);
                return new TagItemViewHolder(itemView);
            }

            @Override
            public int getItemCount() {
                if (ValueUtils.isEmptyCollection(filterModels)) {
                    return 0;
                }
                if (!isExpanded()) {
                    // When collapsed, at most expandMinNum tags are shown. With expandMinNum 6 and
                    // 10 models that gives 6 rows; when expanded, all 10 appear.
                    return Math.min(filterGroup.getExpandMinNum(), filterModels.size());
                } else {
                    return filterModels.size();
                }
            }
        });
    }

    protected void receiveEvent(EventMessage message) {
        // Code 8122 hides the order row and posts the same reset event that updateSelection posts
        // when the selection is emptied.
        if (message.getCode() == 8122) {
            ViewUtils.setVisible(containerLayout, false);
            EventBusUtils.postEvent(new EventMessage<>(8064, new FilterModel()));
        }
    }


    /**
     * filterType is the value being selected and may be empty; defaultType is the tapped tag's own
     * value. Only the two listed defaultType values have an order row. Any other value leaves the
     * container and the stored filterType untouched.
     */
    public void updateSelection(String filterType, String defaultType) {
        if (ValueUtils.equalsSafe(defaultType, "51") || ValueUtils.equalsSafe(defaultType, "53")) {
            if (ValueUtils.isEmptyText(filterType)) {
                EventBusUtils.postEvent(new EventMessage<>(8064, new FilterModel()));
                ViewUtils.setVisible(containerLayout, false);
                return;
            }
            // A non-empty value that differs from the last one posts a reset event before the row
            // is rebuilt; reselecting the same value skips the event.
            if (!ValueUtils.equalsSafe(this.filterType, filterType)) {
                EventBusUtils.postEvent(new EventMessage<>(8064, new FilterModel()));
            }
            ViewUtils.setVisible(containerLayout, true);
            this.filterType = filterType;
            // A fresh list is built on each call. Selection state lives on these model objects, so
            // it does not carry over from a row built earlier.
            List<FilterModel> models = new ArrayList<>();
            if (ValueUtils.equalsSafe(filterType, "51")) {
                models.add(new FilterModel("最新竞拍", "orderType", "1", R.drawable.filter_value_bg_1));
                models.add(new FilterModel("即将截拍", "orderType", "2", R.drawable.filter_value_bg_1));
            } else if (ValueUtils.equalsSafe(filterType, "53")) {
                models.add(new FilterModel("最新发布", "orderType", "1", R.drawable.filter_value_bg_1));
            }
            orderRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            orderRecyclerView.setAdapter(new RecyclerView.Adapter<TagItemViewHolder>() {
                @Override
                public void onBindViewHolder(@NonNull TagItemViewHolder holder, int position) {
                    View itemView = holder.itemView;
                    TextView childAt = (TextView) ((ViewGroup) itemView).getChildAt(0);
                    FilterModel model = models.get(position);
                    String selectValue = FilterAdapter.getSelectValue(filterGroup, model);
                    String value = model.getValue();
                    childAt.setBackground(childAt.getContext().getDrawable(model.getBackgroundRes()));
                    // 保持选中
                    childAt.setSelected(model.isCanCancel());
                    childAt.setText(model.getHint());
                    childAt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String value1 = model.getValue();
                            // canCancel doubles as this row's selected flag, as the binding above
                            // shows.
                            if (model.isCanCancel() && !TextUtils.isEmpty(selectValue)) {
                                value1 = "";
                            }

                            // Only one order option stays selected. Every other model loses
                            // canCancel and clickEnable, then the tapped one flips. With two
                            // options, tapping index 1 clears index 0 and selects index 1; tapping
                            // index 1 again deselects it.
                            for (int i = 0; i < models.size(); i++) {
                                if (i != position) {
                                    models.get(i).setCanCancel(false);
                                    models.get(i).setClickEnable(false);
                                }
                            }
                            models.get(position).setCanCancel(!model.isCanCancel());
                            EventBusUtils.postEvent(new EventMessage<>(8064, model));
                            EventBusUtils.postEvent(new EventMessage<>(8120));
                            notifyValueChanged(model, value1);
                            // The order list is redrawn so the flipped canCancel flags show as
                            // selected or unselected.
                            orderRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    });
                }

                @NonNull
                @Override
                public TagItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Inflated from the tag list's context; both lists use the same item layout.
                    View itemView = LayoutInflater.from(tagRecyclerView.getContext()).inflate(R.layout.rent_filter_tag_stationed, null);
                    return new TagItemViewHolder(itemView);
                }

                @Override
                public int getItemCount() {
                    // This uses the same collapsed cap as the tag list, so with expandMinNum 1
                    // only the first order option is shown until the group is expanded.
                    if (!isExpanded()) {
                        return Math.min(filterGroup.getExpandMinNum(), models.size());

                    } else {
                        return models.size();
                    }
                }
            });
        }
    }

    public void setToggleVisible(boolean visible) {
        // Shows or hides the expand toggle view.
        ViewUtils.setVisible(toggleView, visible);
    }

    private static class TagItemViewHolder extends RecyclerView.ViewHolder {
        public TagItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
