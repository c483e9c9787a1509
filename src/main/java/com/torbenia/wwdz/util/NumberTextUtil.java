/*
 * Formats counts in units of ten thousand and trims decimal text typed into an EditText.
 */
package com.torbenia.wwdz.util;

import android.widget.EditText;

/**
 * 数字格式化工具类
 */
public class NumberTextUtil {

    /**
     * 格式化数字
     * 当值>=1万时转为"X.X万"
     */
    public static String formatCount(double count) {
        // Below 10000 returns Double's own text, e.g. 9999 gives "9999.0"; otherwise one decimal
        // plus 万, e.g. 12345 gives "1.2万".
        if (count < 10000.0d) {
            return String.valueOf(count);
        }
        return String.format("%.1f", count / 10000.0d) + "万";
    }

    /**
     * 限制 EditText 输入最多保留2位小数
     */
    public static void limitDecimalInput(EditText editText, CharSequence charSequence) {
        try {
            // 如果有小数点且小数位数超过2位，截断
            if (charSequence.toString().contains(".") &&
                    ((charSequence.length() - 1) - (charSequence.toString().indexOf(".")) > 2)) {
                // Keeps up to two digits after the point, e.g. "1.2345" becomes "1.23".
                charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2 + 1);
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
            // 如果输入".", 自动补为"0."
            if (charSequence.toString().trim().equals(".")) {
                charSequence = "0" + charSequence;
                editText.setText(charSequence);
                // Places the cursor after "0.".
                editText.setSelection(2);
            }
            // 如果开头是"0"且后面不是小数点，只保留第一个"0"
            if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length() > 1) {
                // E.g. "05" is reset to "0", while "0.5" is left as is.
                if (charSequence.toString().charAt(1) != '.') {
                    editText.setText(charSequence.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
