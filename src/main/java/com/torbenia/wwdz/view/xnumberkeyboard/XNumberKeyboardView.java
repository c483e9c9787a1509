package com.torbenia.wwdz.view.xnumberkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A 4 x 3 number pad for the pay-password and amount inputs: 1-9, then a special key, 0 and
 * delete. The special key is blank on the plain pad (KEYBOARD_TYPE_NUMBER) and types "." on the
 * decimal pad (KEYBOARD_TYPE_DECIMAL, setKeyboardType(2)). Presses go to the
 * NumberKeyboardListener.
 */
public class XNumberKeyboardView extends LinearLayout {

    public static final int KEYCODE_DELETE = -12;
    public static final int KEYBOARD_TYPE_NUMBER = 1;
    public static final int KEYBOARD_TYPE_DECIMAL = 2;

    private static final int KEY_TEXT_COLOR = 0xFF333333;
    private static final int KEY_BG_COLOR = Color.WHITE;
    private static final int SPECIAL_KEY_BG_COLOR = 0xFFD2D5DB;

    private NumberKeyboardListener listener;
    private int keyboardType = KEYBOARD_TYPE_NUMBER;
    private TextView specialKey;
    private TextView deleteKey;
    private final List<TextView> numberKeys = new ArrayList<>();

    public XNumberKeyboardView(Context context) {
        this(context, null);
    }

    public XNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFE5E5E5);
        int gap = Math.max(1, dp(0.5f));
        setPadding(0, gap, 0, 0);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}};
        for (String[] labels : rows) {
            LinearLayout row = newRow(gap);
            for (String label : labels) {
                row.addView(newNumberKey(label), keyParams(gap));
            }
            addView(row);
        }
        LinearLayout last = newRow(gap);
        specialKey = newKey("", SPECIAL_KEY_BG_COLOR);
        specialKey.setOnClickListener(v -> {
            String label = specialKey.getText().toString();
            if (!label.isEmpty()) {
                dispatch(label.charAt(0), label);
            }
        });
        last.addView(specialKey, keyParams(gap));
        last.addView(newNumberKey("0"), keyParams(gap));
        deleteKey = newKey("\u232B", SPECIAL_KEY_BG_COLOR);
        deleteKey.setOnClickListener(v -> dispatch(KEYCODE_DELETE, ""));
        last.addView(deleteKey, keyParams(gap));
        addView(last);
        applyKeyboardType();
    }

    public void setOnNumberKeyboardListener(NumberKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * KEYBOARD_TYPE_NUMBER (1) or KEYBOARD_TYPE_DECIMAL (2).
     */
    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
        applyKeyboardType();
    }

    /**
     * Background of the two keys beside 0 (the special key and delete).
     */
    public void setSpecialKeyBackground(Drawable drawable) {
        specialKey.setBackground(drawable == null ? null : drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable);
        deleteKey.setBackground(drawable);
    }

    private void applyKeyboardType() {
        boolean decimal = keyboardType == KEYBOARD_TYPE_DECIMAL;
        specialKey.setText(decimal ? "." : "");
        specialKey.setEnabled(decimal);
    }

    private void dispatch(int keyCode, String label) {
        if (listener != null) {
            listener.onKeyClick(keyCode, label);
        }
    }

    private LinearLayout newRow(int gap) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dp(54));
        params.bottomMargin = gap;
        row.setLayoutParams(params);
        return row;
    }

    private LayoutParams keyParams(int gap) {
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        params.leftMargin = gap / 2;
        params.rightMargin = gap / 2;
        return params;
    }

    private TextView newNumberKey(final String label) {
        TextView key = newKey(label, KEY_BG_COLOR);
        key.setOnClickListener(v -> dispatch(label.charAt(0), label));
        numberKeys.add(key);
        return key;
    }

    private TextView newKey(String label, int background) {
        TextView key = new TextView(getContext());
        key.setGravity(Gravity.CENTER);
        key.setText(label);
        key.setTextColor(KEY_TEXT_COLOR);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        key.setBackgroundColor(background);
        return key;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
