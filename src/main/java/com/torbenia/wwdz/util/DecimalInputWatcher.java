package com.torbenia.wwdz.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount input to a plain decimal number: at most maxIntegerDigits before the point and
 * maxDecimalDigits after it, with a single point. Extra characters are cut off as they are typed,
 * and every callback is passed on to the wrapped watcher (afterTextChanged only for accepted
 * text).
 */
public class DecimalInputWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxIntegerDigits;
    private final int maxDecimalDigits;
    private final TextWatcher watcher;

    public DecimalInputWatcher(EditText editText, int maxIntegerDigits, int maxDecimalDigits, TextWatcher watcher) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
        this.watcher = watcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (watcher != null) {
            watcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (watcher != null) {
            watcher.onTextChanged(s, start, before, count);
        }
    }

    /**
     * A cut changes the text again, which calls this method once more with the shortened text; only
     * that call reaches the wrapped watcher.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            // ".5" becomes "0.5"
            s.insert(0, "0");
            return;
        }
        if (dot < 0) {
            if (text.length() > maxIntegerDigits) {
                cut(s, maxIntegerDigits, text.length());
                return;
            }
        } else {
            int secondDot = text.indexOf('.', dot + 1);
            if (secondDot >= 0) {
                cut(s, secondDot, secondDot + 1);
                return;
            }
            if (dot > maxIntegerDigits) {
                cut(s, maxIntegerDigits, dot);
                return;
            }
            if (maxDecimalDigits <= 0) {
                cut(s, dot, text.length());
                return;
            }
            if (text.length() - dot - 1 > maxDecimalDigits) {
                cut(s, dot + 1 + maxDecimalDigits, text.length());
                return;
            }
        }
        if (watcher != null) {
            watcher.afterTextChanged(s);
        }
    }

    private void cut(Editable s, int start, int end) {
        s.delete(start, end);
        if (editText != null) {
            editText.setSelection(editText.getText().length());
        }
    }
}
