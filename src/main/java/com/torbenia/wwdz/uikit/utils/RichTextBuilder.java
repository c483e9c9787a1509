/*
 * Turns a list of rich-text items into a SpannableStringBuilder for a chat bubble. Each "text"
 * item's data is parsed into TextData and appended through SpanUtils. Style, size, colour and an
 * optional click action then apply to that appended segment, and other item types add nothing.
 * Once built, bracketed tokens that FaceComponent knows are drawn as face images through
 * ImageSpan. isSender chooses between the sender and receiver colours. Any exception, including a
 * null list, yields an empty builder and drops the whole message.
 */
package com.torbenia.wwdz.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMRichText;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.uikit.component.face.FaceComponent;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.FontLoader;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextBuilder {

    public static SpannableStringBuilder buildRichText(List<IMRichText.RichTextItem> items, boolean isSender) {
        try {
            SpanUtils spanUtils = new SpanUtils();
            for (int i = 0; i < items.size(); i++) {
                IMRichText.RichTextItem item = items.get(i);
                if ("text".equals(item.getType())) {
                    // The item's data is parsed as TextData, and a null result skips the item
                    // entirely.
                    IMRichText.TextData text = GsonUtil.fromJson2(item.getData(), IMRichText.TextData.class);
                    if (text != null) {
                        // SpanUtils applies each following set call to the segment appended last,
                        // so styling must come after this append and before the next one.
                        spanUtils.append(text.getContent());

                        if ("bold".equals(text.getStyle())) {
                            spanUtils.setBold();
                        } else if ("italic".equals(text.getStyle())) {
                            spanUtils.setItalic();
                        } else if ("brownRegular".equals(text.getStyle())) {
                            spanUtils.setTypeface(FontLoader.getBrownRegularTypeface());
                        }

                        // The size is applied in sp because of the true flag. Zero or a negative
                        // size keeps the default text size.
                        if (text.getSize() > 0) {
                            spanUtils.setFontSize(text.getSize(), true);
                        }

                        // When an action is present, colour and underline come from the
                        // ClickableSpan's draw state instead of a foreground span. An action that
                        // matches no branch, or has empty data, leaves the segment in default
                        // colours with no underline.
                        if (text.getAction() != null) {
                            IMRichText.Action action = text.getAction();
                            // A jump action opens its data as a URL from the activity on top of
                            // the stack at click time.
                            if (action.isJump() && !TextUtils.isEmpty(action.getData())) {
                                spanUtils.setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        SchemeUtil.openUrl(ActivityStack.getInstance().getTopActivity(), action.getData());
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(text.isUnderline());
                                        ds.setColor(isSender ? Color.parseColor(text.getSenderColor()) : Color.parseColor(text.getReceiverColor()));
                                    }
                                });
                            } else if (action.isSend() && !TextUtils.isEmpty(action.getData())) {
                                spanUtils.setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        MessageUtils.sendEncodedMessage(action.getData());
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(text.isUnderline());
                                        ds.setColor(isSender ? Color.parseColor(text.getSenderColor()) : Color.parseColor(text.getReceiverColor()));
                                    }
                                });
                            } else if (action.isCopy() && !TextUtils.isEmpty(action.getData())) {
                                spanUtils.setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        MessageUtils.copyToClipboard(action.getData());
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(text.isUnderline());
                                        ds.setColor(isSender ? Color.parseColor(text.getSenderColor()) : Color.parseColor(text.getReceiverColor()));
                                    }
                                });
                            } else if (action.isCopy() && !TextUtils.isEmpty(action.getData())) {
                                spanUtils.setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        com.blankj.utilcode.util.ActivityUtils.startActivity(com.blankj.utilcode.util.IntentUtils.getDialIntent(action.getData()));
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(text.isUnderline());
                                        ds.setColor(isSender ? Color.parseColor(text.getSenderColor()) : Color.parseColor(text.getReceiverColor()));
                                    }
                                });
                            }
                        } else {
                            // A missing or malformed colour string makes Color.parseColor throw
                            // here. That aborts the whole build, and the catch below returns an
                            // empty builder.
                            if (isSender) {
                                spanUtils.setForegroundColor(Color.parseColor(text.getSenderColor()));
                            } else {
                                spanUtils.setForegroundColor(Color.parseColor(text.getReceiverColor()));
                            }
                            if (text.isUnderline()) {
                                spanUtils.setUnderline();
                            }
                        }

                        // The newline is a segment of its own appended after styling, so it
                        // carries none of the item's spans.
                        if (text.isLineWrap()) {
                            spanUtils.append("\n");
                        }
                    }
                } else if ("image".equals(item.getType())) {
                    // image items are skipped
                }
            }
            SpannableStringBuilder builder = spanUtils.create();


            // 处理表情
            Pattern compile = Pattern.compile("\\[(\\S+?)\\]");
            // Matching runs on the plain string, whose indices equal the builder's because the
            // characters are the same. For "hi[smile]", the token [smile] spans 2 to 9. A token
            // whose face bitmap is null stays as literal text.
            Matcher matcher = compile.matcher(builder.toString());
            while (matcher.find()) {
                Bitmap bitmap = FaceComponent.getFaceBitmap(matcher.group());
                if (bitmap != null) {
                    ImageSpan imageSpan = new ImageSpan(UIKit.getContext(), bitmap);
                    // The image span covers the whole bracketed token, so the picture is drawn in
                    // place of those characters.
                    builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            // An empty builder lets callers show nothing instead of crashing on bad item data.
            return new SpannableStringBuilder();
        }
    }

}
