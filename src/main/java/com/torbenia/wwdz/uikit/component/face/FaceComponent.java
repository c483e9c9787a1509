package com.torbenia.wwdz.uikit.component.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.TextView;

import com.torbenia.wwdz.ui.im.cusmsg.bean.IMRichText;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.uikit.utils.RichTextBuilder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The chat emojis. Each emoji is an image under the assets folder "emoji"; its file name without
 * extension, in brackets, is the text that stands for it in messages ("[name]"). The list is read
 * once (loadEmojis); the bitmaps are decoded on first use and kept in a memory cache that
 * releaseMemory empties, unless a chat page has turned auto release off or the face panel is in use
 * (not paused).
 */
public class FaceComponent {

    private static final String EMOJI_DIR = "emoji";
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[(\\S+?)\\]");

    private static final Map<String, Emoji> emojis = new LinkedHashMap<>();
    private static volatile boolean loaded;
    private static volatile boolean autoRelease = true;
    private static volatile boolean paused = true;

    private static final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private FaceComponent() {
    }

    /** Reads the emoji list (on an io thread, once) and emits it. */
    public static Single<List<Emoji>> loadEmojis() {
        return Single.fromCallable(FaceComponent::readEmojis).subscribeOn(Schedulers.io());
    }

    private static List<Emoji> readEmojis() {
        synchronized (emojis) {
            if (!loaded) {
                Context context = UIKit.getContext();
                if (context != null) {
                    try {
                        String[] files = context.getAssets().list(EMOJI_DIR);
                        if (files != null) {
                            for (String file : files) {
                                int dot = file.lastIndexOf('.');
                                String name = dot > 0 ? file.substring(0, dot) : file;
                                String filter = "[" + name + "]";
                                emojis.put(filter, new Emoji(filter, EMOJI_DIR + "/" + file));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loaded = true;
                }
            }
            return Collections.unmodifiableList(new ArrayList<>(emojis.values()));
        }
    }

    /** The bitmap for an emoji text such as "[微笑]", null when there is no such emoji. */
    public static Bitmap getFaceBitmap(String filter) {
        if (TextUtils.isEmpty(filter)) {
            return null;
        }
        Bitmap bitmap = bitmapCache.get(filter);
        if (bitmap != null) {
            return bitmap;
        }
        readEmojis();
        Emoji emoji;
        synchronized (emojis) {
            emoji = emojis.get(filter);
        }
        Context context = UIKit.getContext();
        if (emoji == null || context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(emoji.getAssetPath())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (bitmap != null) {
            bitmapCache.put(filter, bitmap);
        }
        return bitmap;
    }

    /** Shows text in the view with every known "[name]" drawn as its emoji, sized to the text. */
    public static void setFaceText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int size = (int) (textView.getTextSize() * 1.2f);
        Matcher matcher = FACE_PATTERN.matcher(text);
        while (matcher.find()) {
            Bitmap bitmap = getFaceBitmap(matcher.group());
            if (bitmap != null) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
                builder.setSpan(new ImageSpan(textView.getContext(), scaled), matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    /** Shows rich text items (styles, links, emojis); links become tappable. */
    public static void showRichText(TextView textView, List<IMRichText.RichTextItem> items, boolean isSender) {
        if (textView == null) {
            return;
        }
        textView.setText(RichTextBuilder.buildRichText(items, isSender));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Chat pages turn this off while they are open, so low memory does not drop the emoji bitmaps. */
    public static void setAutoRelease(boolean autoRelease) {
        FaceComponent.autoRelease = autoRelease;
    }

    /** False while a page showing emojis is open. */
    public static void setPaused(boolean paused) {
        FaceComponent.paused = paused;
    }

    /** Drops the cached emoji bitmaps when no page needs them (they are decoded again on use). */
    public static void releaseMemory() {
        if (autoRelease && paused) {
            bitmapCache.evictAll();
        }
    }
}
