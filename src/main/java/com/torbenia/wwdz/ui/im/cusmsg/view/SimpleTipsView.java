/*
 * Renders a tips card from a JSON message body with an optional background, an optional title with
 * icon, and content text in which listed phrases become tappable links. Each style has a fallback
 * color used when the body leaves it empty. The content text decides whether the card shows at
 * all: with no content the whole container is hidden, even when a title is present. Link phrases
 * are found in the content by text search, recorded as LinkInfoBean ranges, then applied as
 * clickable spans that open the link and report a tracking click.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.SimpleTipsBody;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示tips
 */
public class SimpleTipsView implements ICusMsgView {

    @Override
    public void onDraw(Context context, HolderActionListener holderActionListener, MessageInfo msgInfo, IMCusMsg customMessage, int position) {
        try {
            View v = LayoutInflater.from(context).inflate(2131494539, null, false);
            ViewGroup ll = v.findViewById(2131297704);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvContent = v.findViewById(R.id.tv_content);

            SimpleTipsBody body = GsonUtil.fromJson2(customMessage.getBody(), SimpleTipsBody.class);

            // A body that fails to parse hides the container.
            if (body == null) {
                ll.setVisibility(View.GONE);
            } else {
                if (body.getGlobal() != null) {
                    SimpleTipsBody.GlobalBean global = body.getGlobal();
                    // An empty or missing color falls back to the default; a non-empty string that
                    // Color.parseColor cannot read throws and ends onDraw in the catch below.
                    String bgColor = TextUtils.isEmpty(global.getBgColor()) ? "#FFF2DD" : global.getBgColor();
                    GradientDrawable bgShape = new GradientDrawable();
                    bgShape.setColor(Color.parseColor(bgColor));
                    // The 5dp corner radius is converted to pixels for the current screen density.
                    bgShape.setCornerRadius(ViewUtil.dpToPx(5.0F));
                    ll.setBackground(bgShape);
                } else {
                    // Without a global block the card uses a fixed background drawable instead of
                    // the rounded shape.
                    ll.setBackgroundResource(2131231094);
                }

                // The title shows only when its text is non-empty; a title object with empty text
                // is hidden like a missing one.
                if (body.getTitle() != null && !TextUtils.isEmpty(body.getTitle().getText())) {
                    tvTitle.setVisibility(View.VISIBLE);
                    SimpleTipsBody.TitleBean title = body.getTitle();
                    tvTitle.setText(title.getText());
                    String titleColor = TextUtils.isEmpty(title.getColor()) ? "#2E333B" : title.getColor();
                    tvTitle.setTextColor(Color.parseColor(titleColor));

                    if (!TextUtils.isEmpty(title.getIcon())) {
                        // The icon loads asynchronously and is set as the title's start drawable
                        // once ready; an exception inside that callback is dropped silently.
                        ImageLoader.RequestBuilder titleIconBuild = ImageLoader.RequestBuilder.fromContextUrl(context, title.getIcon());
                        titleIconBuild.clearPlaceholderAndError();
                        ImageLoader.loadTarget(titleIconBuild.build(), new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                try {
                                    ViewUtil.setStartDrawable(tvTitle, drawable);
                                } catch (Exception ignored) {

                                }
                            }
                    });
                    } else {
                        ViewUtil.setStartDrawableRes(tvTitle, 0);
                    }
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

                // The content text controls the visibility of the whole card, title included.
                if (body.getContent() != null && !TextUtils.isEmpty(body.getContent().getText())) {
                    ll.setVisibility(View.VISIBLE);
                    SimpleTipsBody.ContentBean content = body.getContent();
                    String text = content.getText();
                    tvContent.setText(text);
                    String textColor = TextUtils.isEmpty(content.getColor()) ? "#63666C" : content.getColor();
                    tvContent.setTextColor(Color.parseColor(textColor));

                    // 处理链接
                    if (content.getLinkInfo() != null && ValueUtils.isNotEmptyCollection(content.getLinkInfo().getLink())) {
                        SimpleTipsBody.ContentBean.LinkInfoBean linkInfo = content.getLinkInfo();
                        // All links share one color: the default, unless linkInfo supplies its
                        // own.
                        int linkColor = Color.parseColor("#066FFF");
                        if (!TextUtils.isEmpty(linkInfo.getColor())) {
                            linkColor = Color.parseColor(linkInfo.getColor());
                        }

                        // 处理link start end
                        List<LinkInfoBean> list = new ArrayList<>();
                        for (SimpleTipsBody.ContentBean.LinkInfoBean.LinkBean linkBean : linkInfo.getLink()) {
                            // Entries missing either the phrase or the URL are skipped.
                            if (TextUtils.isEmpty(linkBean.getText()) || TextUtils.isEmpty(linkBean.getLink())) {
                                continue;
                            }
                            // indexOf finds only the first occurrence, so a phrase that appears
                            // twice is linked only at its first place, and two entries with the
                            // same phrase get the same range. Example: text "see the rules" and
                            // phrase "rules" give start 8 and end 13.
                            int start = text.indexOf(linkBean.getText());
                            // A phrase not found in the text is dropped, so no span gets an
                            // out-of-range index.
                            if (start < 0) {
                                continue;
                            }
                            LinkInfoBean item = new LinkInfoBean();
                            item.setStart(start);
                            item.setEnd(start + linkBean.getText().length());
                            item.setColor(linkColor);
                            item.setLink(linkBean.getLink());
                            item.setText(linkBean.getText());
                            list.add(item);
                        }

                        // This spannable replaces the plain text set above, even if no entry
                        // produced a span.
                        SpannableString spannableString = new SpannableString(text);
                        for (LinkInfoBean infoBean : list) {
                            // Each span captures its own infoBean from the loop, so every link
                            // opens its own URL; the span covers start up to end and, being
                            // exclusive at both ends, does not grow to take in text inserted at
                            // its edges.
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(infoBean.getColor());
                                    // With the underline off, links differ from plain text only by
                                    // color.
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(@NonNull View widget) {
                                    SchemeUtil.openUrl(context, infoBean.getLink());

                                    TrackViewData trackViewData = new TrackViewData();
                                    trackViewData.setContent(infoBean.getText());
                                    trackViewData.setJumpUrl(infoBean.getLink());
                                    // After the link opens, the click is reported with the phrase
                                    // and the URL.
                                    TrackUtil.get().report().uploadElementClick(widget, trackViewData);
                                }
                            }, infoBean.getStart(), infoBean.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvContent.setText(spannableString);
                        // Without LinkMovementMethod the TextView does not pass touches to
                        // ClickableSpan, so the links would not react.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                } else {
                    ll.setVisibility(View.GONE);
                }
            }
            // Here the view goes to onItemLongClick; if anything above threw, this call is
            // skipped.
            holderActionListener.onItemLongClick(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Keep
    private static class LinkInfoBean {
        private int start;
        private int end;
        private int color;
        private String link;
        private String text;

        public int getColor() {
            return color;
        }

        public int getEnd() {
            return end;
        }

        public String getLink() {
            return link;
        }

        public int getStart() {
            return start;
        }

        public String getText() {
            return text;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
