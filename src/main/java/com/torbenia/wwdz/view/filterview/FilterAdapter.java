/*
 * Renders a list of filter groups in a RecyclerView and turns what the user picks into request
 * parameters. Each group's type code chooses the holder built in onCreateViewHolder and how a pick
 * is stored in onBindViewHolder. Every pick lands in the group's own select-value map under a
 * "paramKey@hint" key. buildSelectedValues folds those maps into one string per paramKey, and
 * buildRequestParams splits the list keys and can convert the price keys to cents. The group maps
 * are the shared state: the bind listener, updateSelection and clearSelection write them, and the
 * build methods only read them.
 */
package com.torbenia.wwdz.view.filterview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.filterview.model.FilterGroup;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.view.filterview.viewholder.FilterViewHolder;
import com.torbenia.wwdz.view.filterview.viewholder.InputLimitViewHolder;
import com.torbenia.wwdz.view.filterview.viewholder.InputOneViewHolder;
import com.torbenia.wwdz.view.filterview.viewholder.TagMultiHolder;
import com.torbenia.wwdz.view.filterview.viewholder.TagSingleHolder;
import com.torbenia.wwdz.view.filterview.viewholder.TimeLimitViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {
    /**
     * Held by reference, since the constructor assigns the caller's list directly, so picks
     * written into its groups are visible to whoever passed the list in.
     */
    private List<FilterGroup> groups = new ArrayList<>();
    private final Context context;
    private SelectionChangeListener selectionListener;

    public FilterAdapter(Context context, List<FilterGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Looks up the pick under the same "paramKey@hint" key that the bind listener writes. A
     * missing or empty entry comes back as "", never null.
     */
    public static String getSelectValue(FilterGroup group, FilterModel model) {
        String hint = model.getHint();
        String selectedValue = group.getSelectValueMap().get(model.getParamKey() + "@" + hint);
        if (TextUtils.isEmpty(selectedValue)) {
            selectedValue = "";
        }

        return selectedValue;
    }

    /**
     * 构建请求参数
     *
     * @param convertCategoryPriceToLong 属性价格类（minAppraisalPrice/maxAppraisalPrice/minMarkupRange/maxMarkupRange）是否按 "元→分" 转换
     *   - false：value 原样透传
     *   - true：value 按 元→分 转换
     */
    @SuppressWarnings({"java:S1168", "java:S134", "java:S3776", "java:S6541", "java:S6539"})
    public Map<String, Object> buildRequestParams(boolean convertCategoryPriceToLong) {
        Map<String, Object> selected = new HashMap<>();

        // Values arrive already merged per paramKey, so for the list keys below one string may
        // hold several comma-joined picks.
        Map<String, String> values = buildSelectedValues();

        for (Map.Entry<String, String> entry : values.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // 数组参数：按逗号拆成 List
            if (key.equals("attributeList") || key.equals("services")
                    || key.equals("labelList") || key.equals("categoryList")) {
                // For example "a,b" becomes a mutable list ["a", "b"]. A value with no comma gives
                // a one-element list.
                selected.put(key, new ArrayList<>(Arrays.asList(value.split(","))));
                continue;
            }

            // 属性价格类：根据开关决定是否 元→分
            if (key.equals("minAppraisalPrice") || key.equals("maxAppraisalPrice")
                    || key.equals("minMarkupRange") || key.equals("maxMarkupRange")) {
                // With conversion on, "12.5" is sent as "1250". With it off, the raw text is
                // passed through.
                String out = convertCategoryPriceToLong ? toCents(value) : value;
                selected.put(key, out);
                continue;
            }

            // 其余参数：原样放入
            selected.put(key, value);
        }

        return selected;
    }

    /**
     * 整理用户已选参数（纯字符串），不做分拆
     * @return key=paramKey，value=逗号拼接值
     */
    @SuppressWarnings({"java:S1168", "java:S134", "java:S3776", "java:S6541", "java:S6539"})
    public Map<String, String> buildSelectedValues() {
        Map<String, String> selected = new HashMap<>();
        for (int i = 0; i < groups.size(); i++) {
            Map<String, String> value = groups.get(i).getSelectValueMap();
            for (Map.Entry<String, String> entry : value.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();

                // Empty picks are skipped, so a cleared input leaves no key behind rather than an
                // empty parameter.
                if (TextUtils.isEmpty(v)) continue;

                String e = k;
                // The key is cut at its first "@". Entries such as "price@min"="10" and
                // "price@max"="20" therefore merge into "price"="10,20", in the order the maps are
                // iterated.
                if (k.contains("@")) {
                    e = k.substring(0, k.indexOf("@"));
                }
                // The result map spans all groups, so picks from different groups with the same
                // paramKey are joined as well.
                String select = selected.get(e);
                if (TextUtils.isEmpty(select)) {
                    selected.put(e, v);
                } else {
                    // A value is not appended when the joined string already lists it.
                    if (!Arrays.asList(select.split(",")).contains(v)) selected.put(e, select + "," + v);
                }
            }
        }

        return selected;
    }

    /**
     * Empty input gives "". Otherwise the value is converted to whole cents, e.g. "12" gives
     * "1200" and "12.5" gives "1250".
     */
    private String toCents(String value) {
        if (ValueUtils.isEmptyText(value)) {
            return "";
        } else {
            try {
                // The value is shifted two places and rounded half-up, so "12.345" becomes 1234.5
                // and then "1235".
                return String.valueOf(new BigDecimal(value.trim()).movePointRight(2)
                        .setScale(0, RoundingMode.HALF_UP).longValue());
            } catch (NumberFormatException ex) {
                // Text that BigDecimal cannot parse falls back to a whole-number parse multiplied
                // by 100.
                return String.valueOf(100L * ValueUtils.parseLongSafe(value));
            }
        }
    }

    public void onPositionChanged(int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        if (ValueUtils.isNotEmptyCollection(groups)
                && position < groups.size()
                && holder instanceof TagSingleHolder) {
            ((TagSingleHolder) holder).setToggleVisible(groups.get(position).isShowInterval());

        }
        // The listener captures the position this holder was bound at. It checks that position
        // against the current list size before using it.
        holder.bind(groups.get(position), new FilterSelectListener() {
            @Override
            public void onSelect(FilterModel model, String text) {
                if (position >= 0 && position < groups.size()) {
                    FilterGroup group = groups.get(position);
                    int type = group.getType();

                    // Input types 1001 to 1003 only store the text. Tag types 1004 and 1005 also
                    // refresh the holder's value text and notify the selection listener. Any other
                    // type ignores the pick.
                    switch (type) {
                        case 1001:
                        case 1002:
                        case 1003:
                            // 单个输入框、双输入框、时间范围输入框 - 显示文本又放在选中值里面
                            String key = model.getParamKey() + "@" + model.getHint();
                            group.getSelectValueMap().put(key, text);
                            break;
                        case 1004:
                        case 1005:
                            // 标签单选、多选
                            String selectUpdate = model.getParamKey() + "@" + model.getHint();
                            group.getSelectValueMap().put(selectUpdate, text);
                            // 刷新当前组的显示
                            holder.updateValueText();
                            if (selectionListener != null) {
                                selectionListener.onSelectionChanged();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards the case where the constructor was handed a null list.
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The group's type code is the view type, and onCreateViewHolder chooses the holder from
        // it.
        return groups.get(position).getType();
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1001:
                return InputOneViewHolder.create(context, parent);
            case 1002:
                return InputLimitViewHolder.create(context, parent);
            case 1003:
                return TimeLimitViewHolder.create(context, parent);
            case 1004:
                return TagSingleHolder.create(context, parent);
            case 1005:
                return TagMultiHolder.create(context, parent);
            // Unknown type codes fall back to the single-input holder instead of failing.
            default:
                return InputOneViewHolder.create(context, parent);
        }
    }

    // 清空所有选择
    public void clearSelection() {
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                FilterGroup group = groups.get(i);
                group.getSelectValueMap().clear();
            }
        }
        // Every group's map was cleared, so a full rebind makes each holder redraw its empty
        // state.
        notifyDataSetChanged();
    }

    // 选择变化监听器
    public interface SelectionChangeListener {
        void onSelectionChanged();
    }

    // 设置选择变化监听器
    public void setSelectionListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Stores model.getValue() rather than a display text. No holder redraw or listener call
     * happens here.
     */
    public void updateSelection(FilterGroup group, FilterModel model) {
        String selectKey = model.getParamKey() + "@" + model.getHint();
        // Type 1004 keeps at most one pick by clearing the map first. Type 1005 adds to the map,
        // and picking the same paramKey and hint again overwrites it. Other types are left
        // unchanged.
        if (group.getType() == 1004) {
            // 单选逻辑：清除之前的选择，只保留当前选择
            group.getSelectValueMap().clear();
            group.getSelectValueMap().put(selectKey, model.getValue());
        } else if(group.getType() == 1005) {
            // 多选逻辑：添加到已选择列表
            group.getSelectValueMap().put(selectKey, model.getValue());
        }
    }
}
