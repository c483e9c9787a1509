/*
 * Shows search filters in a RecyclerView: SELECT and MULTI_SELECT filters (and any unknown type)
 * as a grid of option chips, RANGE filters as a pair of min/max decimal inputs. The user's choices
 * live in two maps keyed by the filter's name, selected options and typed range values, so they
 * survive holder recycling and are restored on every bind. onBindViewHolder attaches text watchers
 * and grid click handlers that write straight into those maps. onViewRecycled undoes that wiring
 * by removing the watchers and ending any running expand animation. Option clicks notify
 * changeListener when one is set.
 */
package com.torbenia.wwdz.ui.search.adapter;

import android.animation.ValueAnimator;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.model.SearchFilterModel;
import com.torbenia.wwdz.view.gridview.SimpleGridLayout;
import com.torbenia.wwdz.view.gridview.GridAdapter;
import com.torbenia.wwdz.view.DecimalInputFilter;
import com.torbenia.wwdz.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filters in display order; an adapter position indexes straight into this list.
     */
    private final List<SearchFilterModel> filterModels = new ArrayList<>();
    /**
     * Selected options per filter name. Filters that share a name share one list. Grid closures
     * hold the list itself, so it is only ever mutated in place, never replaced.
     */
    private final Map<String, List<SearchFilterModel.OptionModel>> optionsByName = new HashMap<>();
    /**
     * Typed range values per filter name, kept apart from the views so text survives scrolling.
     */
    private final Map<String, FilterValue> valuesByName = new HashMap<>();

    /**
     * Created on the first onCreateViewHolder call. The grid's createView uses it, which is safe
     * because a holder always exists before its grid is filled.
     */
    private LayoutInflater inflater;

    /**
     * Never returns null. The first lookup for a name stores and returns a FilterValue whose min
     * and max are both empty strings.
     */
    private FilterValue findOrCreateValue(SearchFilterModel model) {
        FilterValue filterValue = valuesByName.get(model.getName());
        if (filterValue == null) {
            filterValue = new FilterValue();
            valuesByName.put(model.getName(), filterValue);
        }
        return filterValue;
    }

    /**
     * Never returns null. The first lookup for a name stores an empty list, so any later click on
     * that filter adds to that same list.
     */
    private List<SearchFilterModel.OptionModel> findOrCreateOptions(SearchFilterModel model) {
        List<SearchFilterModel.OptionModel> list = optionsByName.get(model.getName());
        if (list == null) {
            list = new ArrayList<>();
            optionsByName.put(model.getName(), list);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return filterModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // "RANGE" maps to 2. "SELECT", "MULTI_SELECT" and any other string fall to 1 through the
        // default label placed above them. A null type throws NullPointerException, as any switch
        // on a String does.
        switch (filterModels.get(position).getType()) {
            default:
            case "SELECT":
            case "MULTI_SELECT":
                return 1;
            case "RANGE":
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchFilterModel model = filterModels.get(position);
        if (holder instanceof RangeInputViewHolder) {
            RangeInputViewHolder rangeInputViewHolder = (RangeInputViewHolder) holder;
            rangeInputViewHolder.labelView.setText(model.getLabel());
            rangeInputViewHolder.minInput.setHint(model.getLeft().getPlaceholder());
            rangeInputViewHolder.maxInput.setHint(model.getRight().getPlaceholder());

            FilterValue filterValue = findOrCreateValue(model);
            if (filterValue != null) {
                // Saved text is restored before this bind's watchers are added, so setting it does
                // not write back into the map.
                rangeInputViewHolder.minInput.setText(filterValue.minValue);
                rangeInputViewHolder.maxInput.setText(filterValue.maxValue);
            }

            // On each change the watcher stores the whole current text under the model's name.
            // Typing "1" then "2" leaves minValue as "12".
            TextWatcher minTextWatcher = new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    findOrCreateValue(model).minValue = s.toString();
                }
            };
            rangeInputViewHolder.minInput.addTextChangedListener(minTextWatcher);
            // The watcher is kept in the view's tag so onViewRecycled can remove it. Otherwise a
            // reused holder would go on writing into the earlier filter's value.
            rangeInputViewHolder.minInput.setTag(minTextWatcher);

            TextWatcher maxTextWatcher = new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    findOrCreateValue(model).maxValue = s.toString();
                }
            };
            rangeInputViewHolder.maxInput.addTextChangedListener(maxTextWatcher);
            rangeInputViewHolder.maxInput.setTag(maxTextWatcher);
        }

        if (holder instanceof FilterViewHolder2) {
            FilterViewHolder2 filterHolder = (FilterViewHolder2) holder;
            List<SearchFilterModel.OptionModel> options = model.getOptions();
            // This is the live list from optionsByName. The grid adapter and the click listener
            // below read and mutate it directly.
            List<SearchFilterModel.OptionModel> selected = findOrCreateOptions(model);

            // Expanded state is recomputed on every bind: expanded when at least one option is
            // chosen, collapsed otherwise. A manual toggle is therefore not kept once the row is
            // rebound.
            model.setDrop(!selected.isEmpty());

            filterHolder.dropIcon.setVisibility(model.isShowDrop() ? View.VISIBLE : View.INVISIBLE);
            // With the drop icon shown, the grid wraps its content when expanded and gets height 0
            // (hidden) when collapsed. Without the icon it always wraps content.
            filterHolder.optionGrid.getLayoutParams().height = model.isShowDrop() ?
                    (model.isDrop() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0) :
                    ViewGroup.LayoutParams.WRAP_CONTENT;
            filterHolder.dropIcon.setSelected(model.isDrop());
            filterHolder.dropIcon.setOnClickListener(view -> {
                // A toggle during a running animation first stops that animation. end() jumps it
                // to its final value, so two animators never drive the height at once.
                if (filterHolder.dropAnimator != null) {
                    filterHolder.dropAnimator.removeAllListeners();
                    filterHolder.dropAnimator.end();
                }
                filterHolder.dropIcon.setSelected(!filterHolder.dropIcon.isSelected());
                model.setDrop(filterHolder.dropIcon.isSelected());

                if (filterHolder.dropIcon.isSelected()) {
                    // The grid is measured at its current width with an unbounded height to learn
                    // its full content height. If the options need 300px, the expand runs from 0
                    // to 300.
                    filterHolder.optionGrid.measure(
                            View.MeasureSpec.makeMeasureSpec(filterHolder.optionGrid.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    filterHolder.dropAnimator = ValueAnimator.ofInt(0, filterHolder.optionGrid.getMeasuredHeight());
                } else {
                    // Collapsing starts from the last measured height and animates down to 0.
                    filterHolder.dropAnimator = ValueAnimator.ofInt(filterHolder.optionGrid.getMeasuredHeight(), 0);
                }
                filterHolder.dropAnimator.addUpdateListener(valueAnimator -> {
                    // Each frame writes the animated value into the height and reapplies the
                    // params, which requests a new layout.
                    filterHolder.optionGrid.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                    filterHolder.optionGrid.setLayoutParams(filterHolder.optionGrid.getLayoutParams());
                });
                filterHolder.dropAnimator.start();
            });
            filterHolder.titleView.setText(model.getLabel());

            filterHolder.optionGrid.setGridAdapter(new GridAdapter() {
                @Override
                public int getCount() {
                    return options.size();
                }

                @Override
                public View createView(int position, ViewGroup parent) {
                    // Inflated with the grid's layout params but not attached, so the grid can add
                    // the view itself.
                    TextView textView = (TextView) inflater.inflate(R.layout.search_filter_item, filterHolder.optionGrid, false);
                    String label = options.get(position).getLabel();
                    // Labels longer than five characters keep their first five plus "...". A
                    // seven-character label shows as five characters followed by "...".
                    if (label.length() > 5) {
                        label = label.substring(0, 5) + "...";
                    }
                    textView.setText(label);
                    return textView;
                }

                @Override
                public void bindView(int position, View child) {
                    super.bindView(position, child);
                    // Selection is tested with contains, so it follows OptionModel.equals, not
                    // object identity alone.
                    child.setSelected(selected.contains(options.get(position)));
                }
            });

            filterHolder.optionGrid.setGridItemClickListener((index, view) -> {
                SearchFilterModel.OptionModel optionModel = options.get(index);
                // Tapping a selected option deselects it, whatever the type, so a single-select
                // filter can be left with nothing chosen. refresh(true) makes bindView redraw the
                // selected states.
                if (selected.contains(optionModel)) {
                    selected.remove(optionModel);
                    filterHolder.optionGrid.refresh(true);
                    if (changeListener != null) {
                        changeListener.onFilterChanged();
                    }
                } else {
                    // single-select filters keep only the latest choice
                    if (!TextUtils.equals(model.getType(), "MULTI_SELECT")) {
                        selected.clear();
                    }
                    selected.add(optionModel);
                    filterHolder.optionGrid.refresh(true);
                    if (changeListener != null) {
                        changeListener.onFilterChanged();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached for the option grid's createView, which has no parent context of its own.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // View type 2 comes only from "RANGE" in getItemViewType. Every other value gets the
        // option grid holder.
        if (viewType == 2) {
            return new RangeInputViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_range, parent, false));
        }
        return new FilterViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_item_view, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Removes the watchers that onBindViewHolder stored in each input's tag, so this holder's
        // next bind starts with no leftover listeners.
        if (holder instanceof RangeInputViewHolder) {
            RangeInputViewHolder rangeInputViewHolder = (RangeInputViewHolder) holder;
            if (rangeInputViewHolder.maxInput.getTag() instanceof TextWatcher) {
                rangeInputViewHolder.maxInput.removeTextChangedListener((TextWatcher) rangeInputViewHolder.maxInput.getTag());
            }

            if (rangeInputViewHolder.minInput.getTag() instanceof TextWatcher) {
                rangeInputViewHolder.minInput.removeTextChangedListener((TextWatcher) rangeInputViewHolder.minInput.getTag());
            }
        }

        if (holder instanceof FilterViewHolder2) {
            FilterViewHolder2 filterHolder = (FilterViewHolder2) holder;
            if (filterHolder.dropAnimator != null) {
                // Ends any expand or collapse in progress so it stops resizing a grid that is
                // about to be bound to another filter.
                filterHolder.dropAnimator.end();
            }
        }
    }

    static class RangeInputViewHolder extends RecyclerView.ViewHolder {
        final TextView labelView;
        final EditText minInput;
        final EditText maxInput;

        RangeInputViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(2131300758);
            minInput = itemView.findViewById(R.id.et_search_filter_left);
            maxInput = itemView.findViewById(R.id.et_search_filter_right);

            // setFilters replaces any input filters set in the layout with a DecimalInputFilter
            // alone.
            minInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
            maxInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
        }
    }

    static class FilterViewHolder2 extends RecyclerView.ViewHolder {
        final SimpleGridLayout optionGrid;
        final TextView titleView;
        final ImageView dropIcon;

        @Nullable
        ValueAnimator dropAnimator;

        FilterViewHolder2(@NonNull View itemView) {
            super(itemView);
            optionGrid = itemView.findViewById(R.id.sl_search_filter);
            titleView = itemView.findViewById(R.id.tv_search_filter_title);
            dropIcon = itemView.findViewById(R.id.iv_search_filter_drop);
        }
    }

    @Nullable
    private OnFilterChangedListener changeListener;

    public interface OnFilterChangedListener {
        void onFilterChanged();
    }

    /**
     * Both values start as empty strings, and the watchers only ever write non-null text into
     * them.
     */
    public static final class FilterValue {
        public String minValue  = "";
        public String maxValue = "";
    }
}
