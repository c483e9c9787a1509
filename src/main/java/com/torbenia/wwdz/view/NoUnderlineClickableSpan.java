/*
 * Clickable text span drawn without an underline and in the c_ff4444 colour resource; subclasses
 * still supply onClick.
 */
package com.torbenia.wwdz.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.example.modelcommon.R;
import com.torbenia.wwdz.util.ViewUtil;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint drawState) {
        drawState.setUnderlineText(false);//设置文件无下划线

        drawState.setColor(ViewUtil.getColorById(R.color.c_ff4444));
    }
}
