// Stand-in for the address selector's BottomDialog (com.smarttop.library.widget, shrunk setter names).
package com.smarttop.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog to pick province, city, county and street from JSON shaped
 * {"result":{"location":{"0":[{"id":..,"name":..},..],"<parent id>":[..]}}}; the first entry of each
 * array is a placeholder and is skipped. A level without children ends the choice.
 */
public class BottomDialog extends Dialog {
    private final JSONObject location;
    private final TextView tabs;
    private final ListView list;
    private final List<Integer> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final int[] pickedIds = new int[4];
    private final String[] pickedNames = new String[4];
    private int level;
    private float textSizeSp = 14;
    private int selectedColor = Color.RED;
    private int unselectedColor = Color.BLACK;
    private OnAddressSelectedListener listener;
    private AddressSelector.OnDialogCloseListener closeListener;

    public BottomDialog(Context context, String json) {
        super(context);
        JSONObject loc;
        try {
            loc = new JSONObject(json).getJSONObject("result").getJSONObject("location");
        } catch (Exception e) {
            loc = new JSONObject();
        }
        location = loc;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tabs = new TextView(context);
        tabs.setPadding(32, 24, 32, 24);
        tabs.setOnClickListener(v -> {
            if (level > 0) showLevel(level - 1, level == 1 ? 0 : pickedIds[level - 2]);
        });
        list = new ListView(context);
        list.setOnItemClickListener((parent, view, position, id) -> pick(position));
        root.addView(tabs);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f)));
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setOnCancelListener(d -> {
            if (closeListener != null) closeListener.dialogclose();
        });
        showLevel(0, 0);
    }

    /** Text size of items and tabs, in sp. */
    public void f(int sp) {
        textSizeSp = sp;
        showLevel(level, level == 0 ? 0 : pickedIds[level - 1]);
    }

    /** Background colour resource of the tab row. */
    public void c(int colorRes) {
        tabs.setBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    /** Colour resource of the current tab text. */
    public void e(int colorRes) {
        selectedColor = getContext().getResources().getColor(colorRes);
        updateTabs();
    }

    /** Colour resource of the item texts. */
    public void g(int colorRes) {
        unselectedColor = getContext().getResources().getColor(colorRes);
        showLevel(level, level == 0 ? 0 : pickedIds[level - 1]);
    }

    public void d(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void b(AddressSelector.OnDialogCloseListener listener) {
        this.closeListener = listener;
    }

    private boolean showLevel(int newLevel, int parentId) {
        JSONArray array = location.optJSONArray(String.valueOf(parentId));
        if (array == null || array.length() < 2) return false;
        ids.clear();
        names.clear();
        for (int i = 1; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) continue;
            ids.add(o.optInt("id"));
            names.add(o.optString("name"));
        }
        level = newLevel;
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                tv.setTextColor(unselectedColor);
                return tv;
            }
        });
        updateTabs();
        return true;
    }

    private void updateTabs() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < level; i++) sb.append(pickedNames[i]).append("  ");
        sb.append("请选择");
        tabs.setText(sb);
        tabs.setTextColor(selectedColor);
        tabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    private void pick(int position) {
        pickedIds[level] = ids.get(position);
        pickedNames[level] = names.get(position);
        int picked = level;
        if (picked < 3 && showLevel(picked + 1, pickedIds[picked])) return;
        int count = picked + 1;
        if (listener == null) return;
        Province p = new Province();
        p.a(pickedIds[0]);
        p.b(pickedNames[0]);
        City c = null;
        County co = null;
        Street s = null;
        if (count > 1) { c = new City(); c.a(pickedIds[1]); c.b(pickedNames[1]); }
        if (count > 2) { co = new County(); co.a(pickedIds[2]); co.b(pickedNames[2]); }
        if (count > 3) { s = new Street(); s.a(pickedIds[3]); s.b(pickedNames[3]); }
        listener.onAddressSelected(p, c, co, s);
    }
}
