/*
 * Shortens the description after layout. It runs as a posted task once the full text has been
 * measured, splits the shown text into lines using the TextView layout, and rebuilds it with
 * SpanUtils. Text of one or two lines keeps its description and topic spans and sets displayMode
 * 1. Longer text is cut to two lines plus an ellipsis and arrow and sets displayMode 2. Any
 * exception is printed, and the full text set before the post stays.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.text.Layout;
import android.text.SpannableStringBuilder;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

class EllipsizeTask implements Runnable {
    final StrollIntroView view;

    final VideoDetailContentInfo info;

    EllipsizeTask(StrollIntroView view, VideoDetailContentInfo video) {
        this.view = view;
        this.info = video;
    }

    @Override
    public void run() {
        try {
            // Undoes the invisibility set in applyEllipsizedText before the text is rewritten.
            ViewUtils.setVisibleOrInvisible(view.rootView, true);
            // The layout only reflects the new text after a layout pass, which is why this task is
            // posted rather than run directly.
            Layout layout = view.descriptionText.getLayout();
            List<String> stringList = new ArrayList<>();
            int start = 0;
            // 按行拆分当前显示的文本
            for (int j = 0; j < view.descriptionText.getLineCount(); j++) {
                // getLineEnd is exclusive, so each piece runs from the previous line's end to this
                // one; line ends 18 and 31 give [0,18) and [18,31).
                int end = layout.getLineEnd(j);
                String lineStr = ViewUtils.getText(view.descriptionText).substring(start, end);
                stringList.add(lineStr);
                start = end;
            }

            SpanUtils wwdzSpanUtils = new SpanUtils();
            // Number of characters dropped from the last kept line; it stays 5 for long text but
            // becomes 0 for short text without a topic title.
            int cancalNum = 5;
            if (stringList.size() <= 2 && stringList.size() > 0) {
                String[] strList2;
                if (!ValueUtils.isNotEmptyObject(info.topicInfoVO) || !ValueUtils
                        .isNotEmptyText(info.topicInfoVO.getTitle())) {
                    cancalNum = 0;
                }
                // A second line shorter than cancalNum makes substring throw here, and the catch
                // leaves the full text shown.
                if (stringList.size() == 2) {
                    // With two lines everything but the last cancalNum characters is kept; lines
                    // of 20 and 12 characters with a topic give a cut at 27.
                    strList2 = new String[]{ValueUtils.isNotEmptyCollection(stringList) ? stringList
                                    .get(0) + stringList.get(1).substring(0, stringList.get(1).length() - cancalNum)
                                                                                         : ""};
                } else {
                    // With exactly one line the condition is false, so the whole line is kept and
                    // cancalNum has no effect.
                    strList2 = new String[]{(ValueUtils.isNotEmptyCollection(stringList) && stringList.size() != 1) ?
                                                    stringList.get(0).substring(0,
                                                                                stringList.get(0).length() - cancalNum)
                                                    : stringList.get(0)};
                }
                // Rebuilds the same string applyEllipsizedText measured (description, then " #"
                // and the title), so layout offsets line up with the builder.
                wwdzSpanUtils.append(info.videoInfoVO.getDescription());
                wwdzSpanUtils.setFontSize(ViewUtil.dpToPx(14.0F));
                // Tapping the description calls toggleDescription, which does nothing while
                // displayMode is 1.
                wwdzSpanUtils.setClickSpan(new ToggleTextSpan(this));
                if (ValueUtils.isNotEmptyObject(info.topicInfoVO)) {
                    wwdzSpanUtils.append(" #" + info.topicInfoVO.getTitle());
                    wwdzSpanUtils.setFontSize(ViewUtil.dpToPx(14.0F));
                    wwdzSpanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                    wwdzSpanUtils.setClickSpan(new TopicLinkSpan(this));
                }
                view.displayMode = 1;

                SpannableStringBuilder builder = wwdzSpanUtils.create();
                // Cutting the styled builder rather than the plain string keeps the spans on the
                // remaining text.
                view.descriptionText.setText(builder.subSequence(0, strList2[0].length()));
            } else if (stringList.size() > 0) {
                String[] strList3;
                // Always true here, since this branch has at least three lines.
                if (ValueUtils.isNotEmptyCollection(stringList)) {
                    // Only two lines are kept, and the second loses up to cancalNum characters,
                    // clamped at zero; a 30-character line keeps 25, a 3-character line keeps
                    // none.
                    strList3 = new String[]{
                            stringList.get(1).substring(0, Math.max(0, stringList.get(1).length() - cancalNum))};
                    wwdzSpanUtils.append(stringList.get(0));
                    wwdzSpanUtils.append(strList3[0]);
                    wwdzSpanUtils.setFontSize(ViewUtil.dpToPx(14.0F));
                    // Tapping the kept text goes through toggleDescription, which expands because
                    // displayMode becomes 2 below.
                    wwdzSpanUtils.setClickSpan(new CollapseTextSpan(this));
                    wwdzSpanUtils.append("...  ");
                    wwdzSpanUtils.setFontSize(ViewUtil.dpToPx(14.0F));
                    wwdzSpanUtils.appendImage(view.getContext().getResources().getDrawable(R.mipmap.ic_stroll_down_arrow), 2);
                    // This click span follows appendImage, so it applies to the arrow image and
                    // expands through ExpandTextSpan.
                    wwdzSpanUtils.setClickSpan(new ExpandTextSpan(this));
                    view.displayMode = 2;
                }
                SpannableStringBuilder builder = wwdzSpanUtils.create();
                view.descriptionText.setText(builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
