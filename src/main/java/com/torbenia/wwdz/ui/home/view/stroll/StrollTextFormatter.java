/*
 * Builds styled text for the stroll screen: a video description with a highlighted, clickable
 * topic prefix, and a comment that may be led by a loaded label icon and followed by a reply
 * summary. Each path sets the initial text and then posts a runnable, TopicEllipsisRunnable or
 * CommentEllipsisRunnable, which reads the laid-out TextView to trim ellipsized text and add
 * spans. appendExpandLink is the shared step those runnables call to make the appended tail
 * clickable.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo;

public class StrollTextFormatter {

    /**
     * The line cap and end ellipsizing are set before the text, so the layout that
     * CommentEllipsisRunnable reads reflects the cap; the runnable receives the same builder and
     * maxLines.
     */
    private void setupTextView(SpannableStringBuilder mBuilder, CommentData commentData, TextView descTextView, int maxLines, View.OnClickListener listener) {
        descTextView.setMaxLines(maxLines);
        descTextView.setEllipsize(TextUtils.TruncateAt.END);
        descTextView.setText(mBuilder);
        descTextView.post(new CommentEllipsisRunnable(this,descTextView, mBuilder, commentData, listener, maxLines));
    }

    /**
     * Needs a non-empty builder and start ≤ length. Only the last character is set to 8dp (the
     * true flag means dip) and recentred by BaselineShiftSpan; the click span runs from start to
     * the end.
     */
    final void appendExpandLink(SpannableStringBuilder builder, int start, View.OnClickListener listener) {
        builder.setSpan(new AbsoluteSizeSpan(8, true), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new BaselineShiftSpan(), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // If the listener is null, taps on the link do nothing.
                if (null != listener) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding this skips ClickableSpan's default link colour and underline, so the
                // tail keeps the normal text style.
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Does nothing when the info or its videoInfoVO is null. Without a topic, it shows the plain
     * description. With a topic titled "Jade", the text becomes "#Jade# " plus the description,
     * and the runnable styles the first 6 characters.
     */
    public void bindVideoDescription(VideoDetailContentInfo videoDetailContentInfo, TextView strollTitleTextView, View.OnClickListener openTopicListener) {
        if (videoDetailContentInfo != null && videoDetailContentInfo.videoInfoVO != null) {
            String topicText = "";
            if (videoDetailContentInfo.topicInfoVO != null) {
                topicText = "#" + videoDetailContentInfo.topicInfoVO.getTitle() + "#";
            }
            if (videoDetailContentInfo.topicInfoVO == null) {
                strollTitleTextView.setText(videoDetailContentInfo.videoInfoVO.getDescription());
            } else {
                String desc = topicText + " " + videoDetailContentInfo.videoInfoVO.getDescription();
                SpannableStringBuilder builder = new SpannableStringBuilder(desc);
                strollTitleTextView.setText(builder);
                if (!TextUtils.isEmpty(topicText)) {
                    strollTitleTextView.post(new TopicEllipsisRunnable(this,strollTitleTextView, builder, topicText.length(), openTopicListener));
                }
            }
        }
    }

    /**
     * commentData must be non-null. Without labels, the plain comment is set immediately. With
     * labels, only the first label's icon and size are used, and text is set only when the image
     * loads or fails.
     */
    public void bindComment(Context activity, CommentData commentData, TextView descTextView, int maxLines, View.OnClickListener listener) {
        String comments = commentData.getComments();
        if (commentData.getLabels() == null || commentData.getLabels().size() <= 0) {
            SpannableStringBuilder mBuilder = new SpannableStringBuilder(comments);
            setupTextView(mBuilder, commentData, descTextView, maxLines, listener);
            return;
        }

        String url = commentData.getLabels().get(0).getIcon();

        int height = commentData.getLabels().get(0).getHeight();

        int width = commentData.getLabels().get(0).getWidth();

        // A finishing Activity skips the load, and the TextView keeps whatever text it already
        // had.
        if (activity instanceof Activity && ((Activity) activity).isFinishing()) {
            return;
        }
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(activity, url);
        // The target is sized to the label's width and height, so the image is requested at those
        // dimensions.
        ImageLoader.loadTarget(builder.build(), new SimpleTarget<BitmapDrawable>(width, height) {


            @Override
            public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                // The bounds fix the icon's drawn size, and draw() uses their bottom as the icon
                // height for centring.
                resource.setBounds(0, 0, width, height);
                ImageSpan imageSpan = new ImageSpan(resource) {
                    @Override
                    public void draw(@NonNull Canvas canvas, CharSequence text,
                                     int start, int end, float x,
                                     int top, int y, int bottom, @NonNull Paint paint) {
                        Drawable b = getDrawable();
                        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                        // Centres the icon on the midpoint of ascent and descent around baseline
                        // y. With y 40, ascent -30, descent 8 and icon height 20: (48 + 10) / 2 -
                        // 10 = 19.
                        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
                        canvas.save();
                        canvas.translate(x, transY);
                        b.draw(canvas);
                        canvas.restore();
                    }
                };
                // The first of the two spaces is replaced by the image span; the second separates
                // the icon from the comment.
                String s1 = "  " + comments;
                SpannableStringBuilder mBuilder = new SpannableStringBuilder(s1);
                mBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setupTextView(mBuilder, commentData, descTextView, maxLines, listener);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // If loading fails, the comment is shown without the icon, with the same ellipsis
                // and summary handling.
                SpannableStringBuilder mBuilder = new SpannableStringBuilder(comments);
                setupTextView(mBuilder, commentData, descTextView, maxLines, listener);
            }
        });
    }

}
