package com.torbenia.wwdz.view.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Base of the text adapters that fill a WheelView. A subclass gives the item count and the text
 * of each item; this class inflates the item layout, puts the text into the TextView with the
 * given id and sizes it: maxTextSize (sp) for the item the wheel starts on, minTextSize for the
 * rest. Every TextView it hands out is kept in getItemViews(), so callers can restyle the rows
 * as the wheel turns.
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final int itemResource;
    protected final int itemTextResource;
    protected final int currentItem;
    protected final int maxTextSize;
    protected final int minTextSize;
    private final ArrayList<View> itemViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                       int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The row view for index. When the inflated layout has no TextView under itemTextResource,
     * a centred TextView is used as the row.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : null;
        if (textView == null) {
            textView = inflateTextView(parent);
        }
        textView.setText(getItemText(index));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentItem ? maxTextSize : minTextSize);
        if (!itemViews.contains(textView)) {
            itemViews.add(textView);
        }
        return textView;
    }

    private TextView inflateTextView(ViewGroup parent) {
        if (itemResource != 0) {
            View root = inflater.inflate(itemResource, parent, false);
            View found = itemTextResource != 0 ? root.findViewById(itemTextResource) : root;
            if (found instanceof TextView) {
                if (found.getParent() instanceof ViewGroup) {
                    ((ViewGroup) found.getParent()).removeView(found);
                }
                return (TextView) found;
            }
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(0xFF333333);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, pad, 0, pad);
        return textView;
    }

    /**
     * The row TextViews created so far for the wheel showing this adapter.
     */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    /**
     * Forgets the rows handed out before, called when a wheel rebuilds its rows.
     */
    public void clearItemViews() {
        itemViews.clear();
    }
}
