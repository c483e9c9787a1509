/*
 * LinearLayout that pairs a name label with a yen-prefixed price, styled from TextItemView
 * attributes set in XML. The constructor inflates the layout and applies the attributes once;
 * setTextData and setPriceData fill the texts later and hide the whole row when their value is
 * empty. Neither setter ever makes the row visible again, so a reused view stays hidden after a
 * single empty value.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

public class AuthenticatePriceView extends LinearLayout {

    public static ChangeQuickRedirect redirect;
    private TextView nameView;
    private TextView priceView;

    public AuthenticatePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, redirect, false, 4246, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_authenticate_price, this);
        nameView = (TextView) view.findViewById(R.id.tv_text_name);
        priceView = (TextView) view.findViewById(R.id.tv_text_price);
        // 解析自定义属性
        applyAttributes(context, attrs);
    }

    /**
     * Expects initView to have looked up both text views first, since it writes to them directly.
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, redirect, false, 4247, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        //注意和values里面 declare-styleable 声明的属性一致
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextItemView);
        //提取自定义属性值 前者是属性索引 后者是默认值
        String text = ta.getString(4);
        // Colors are read with getInt, and the sizes with getDimensionPixelSize, whose defaults of
        // 12 and 13 are raw pixels because setTextSize below uses COMPLEX_UNIT_PX; for example, an
        // unset name size gives 12 px, not 12 sp.
        int nameColor = ta.getInt(0, 0xFF5A5A5A);
        int priceColor = ta.getInt(1, 0xFF1E1E1E);
        int textSize = ta.getDimensionPixelSize(2, 12);
        int priceSize = ta.getDimensionPixelSize(3, 13);
        // 设置文本内容
        nameView.setText(text);
        // 标题文本颜色
        nameView.setTextColor(nameColor);
        // 价格文本颜色
        priceView.setTextColor(priceColor);
        // 标题文本大小
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 价格文本大小
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize);
        // The TypedArray has to be recycled after all values are read; reading from it after this
        // call is not allowed.
        ta.recycle();
    }

    @SuppressLint("SetTextI18n")
    public void setPriceData(String price){
        if (PatchProxy.proxy(new Object[]{price}, this, redirect, false, 4248, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(price)){
            // For example, "99" is shown as "¥99".
            priceView.setText("¥" + price);
        }else {
            setVisibility(GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setTextData(String name){
        if (PatchProxy.proxy(new Object[]{name}, this, redirect, false, 4249, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(name)){
            nameView.setText(name);
        }else {
            setVisibility(GONE);
        }
    }
}
