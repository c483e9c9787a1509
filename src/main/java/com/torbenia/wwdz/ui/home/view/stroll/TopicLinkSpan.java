/*
 * Span on the " #title" topic of short text. A tap opens the topic URL only when it is non-empty,
 * and the span is drawn white without an underline. It reads topicInfoVO from the task's info, and
 * EllipsizeTask attaches it only when that object exists.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

class TopicLinkSpan extends ClickableSpan {
    final EllipsizeTask task;

    TopicLinkSpan(EllipsizeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (ValueUtils.isNotEmptyText(task.info.topicInfoVO.getTopicUrl())) {
            SchemeUtil.openUrl(task.view.getContext(), task.info.topicInfoVO.getTopicUrl());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        super.updateDrawState(tp);
        tp.setUnderlineText(false);
        tp.setColor(Color.parseColor("#FFFFFF"));
    }
}
