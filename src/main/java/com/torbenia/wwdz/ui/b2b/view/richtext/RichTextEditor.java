package com.torbenia.wwdz.ui.b2b.view.richtext;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torbenia.wwdz.R;

import java.util.List;

/**
 * Post editor: a title EditText above a column of text blocks (REditText) and image blocks.
 * Images are inserted at the cursor of the last focused text block, which is split around them.
 * getRichTextResult writes the blocks as html, text escaped with line breaks as br tags and each
 * image as an img tag with a double-quoted src, the form HtmlUtils reads.
 */
public class RichTextEditor extends ScrollView {

    private EditText titleEt;
    private LinearLayout contentLayout;
    private REditText lastFocusEdit;
    private String contentHint;

    private ImageLoader2 imageLoader;
    private OnRtImageClickListener onRtImageClickListener;
    private OnRtImageDeleteListener onRtImageDeleteListener;
    private UpdateBottomBtnStatusListener updateBottomBtnStatusListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleEt = new EditText(context);
        titleEt.setBackground(null);
        titleEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as PublishController.updatePublishButtonStyle: 4 to 30 characters.
                if (updateBottomBtnStatusListener != null) {
                    int length = getTitleLength();
                    updateBottomBtnStatusListener.onPublishBtnStateChange(length >= 4 && length <= 30);
                }
            }
        });
        rootLayout.addView(titleEt, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        lastFocusEdit = addTextBlock(0, "");
    }

    private REditText addTextBlock(int index, CharSequence text) {
        REditText editText = new REditText(getContext(), null);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setText(text);
        // Until the user places the cursor, images picked for this block go after its text.
        editText.setSelection(editText.length());
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                lastFocusEdit = (REditText) v;
            }
        });
        contentLayout.addView(editText, index, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        updateContentHint();
        return editText;
    }

    private void addImageBlock(int index, String imagePath) {
        FrameLayout imageBlock = new FrameLayout(getContext());
        imageBlock.setTag(imagePath);

        DataImageView imageView = new DataImageView(getContext(), null);
        imageView.setAbsolutePath(imagePath);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            if (onRtImageClickListener != null) {
                onRtImageClickListener.onRtImageClick(v, imagePath);
            }
        });
        imageBlock.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        int closeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        ImageView deleteView = new ImageView(getContext());
        deleteView.setImageResource(R.drawable.ic_dialog_close);
        deleteView.setOnClickListener(v -> removeImageBlock(imageBlock));
        imageBlock.addView(deleteView, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));

        contentLayout.addView(imageBlock, index, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (imageLoader != null) {
            imageLoader.load(imagePath, imageView, getWidth());
        }
        updateContentHint();
    }

    /**
     * Removes the image and joins the text blocks on either side of it into the one above.
     */
    private void removeImageBlock(View imageBlock) {
        int index = contentLayout.indexOfChild(imageBlock);
        if (index < 0) {
            return;
        }
        contentLayout.removeViewAt(index);
        View before = index > 0 ? contentLayout.getChildAt(index - 1) : null;
        View after = index < contentLayout.getChildCount() ? contentLayout.getChildAt(index) : null;
        if (before instanceof REditText && after instanceof REditText) {
            REditText beforeEdit = (REditText) before;
            int cursor = beforeEdit.getText().length();
            beforeEdit.getText().append(((REditText) after).getText());
            contentLayout.removeView(after);
            if (lastFocusEdit == after) {
                lastFocusEdit = beforeEdit;
            }
            beforeEdit.requestFocus();
            beforeEdit.setSelection(cursor);
        }
        updateContentHint();
        if (onRtImageDeleteListener != null) {
            onRtImageDeleteListener.onRtImageDelete((String) imageBlock.getTag());
        }
    }

    /**
     * The content tip shows only while the content is a single text block.
     */
    private void updateContentHint() {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof REditText) {
                ((REditText) child).setHint(contentLayout.getChildCount() == 1 ? contentHint : null);
            }
        }
    }

    public EditText getTitleEt() {
        return titleEt;
    }

    public String getTitle() {
        return titleEt.getText().toString().trim();
    }

    public int getTitleLength() {
        return getTitle().length();
    }

    public REditText getLastFocusEdit() {
        return lastFocusEdit;
    }

    public void setInputTips(String titleTips, String tips) {
        titleEt.setHint(titleTips);
        contentHint = tips;
        updateContentHint();
    }

    /**
     * Blocks in order: text html-escaped with line breaks as br tags, images as img tags.
     */
    public String getRichTextResult() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof REditText) {
                String text = ((REditText) child).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    html.append(TextUtils.htmlEncode(text).replace("\n", "<br>"));
                }
            } else if (child.getTag() instanceof String) {
                html.append("<img src=\"").append(child.getTag()).append("\"/>");
            }
        }
        return html.toString();
    }

    /**
     * Replaces title and content with the given ones. Each image of the html is added to
     * localImages, the caller's list of the images in the editor.
     */
    public void fillContent(String title, String html, List<String> localImages) {
        titleEt.setText(title);
        contentLayout.removeAllViews();
        lastFocusEdit = null;
        if (!TextUtils.isEmpty(html)) {
            for (String piece : HtmlUtils.splitHtml(html)) {
                if (piece.contains("<img") && piece.contains("src=")) {
                    String src = HtmlUtils.getFirstImageSrc(piece);
                    if (!TextUtils.isEmpty(src)) {
                        addImageBlock(contentLayout.getChildCount(), src);
                        localImages.add(src);
                    }
                } else {
                    String text = Html.fromHtml(piece).toString().replaceAll("\\n+$", "");
                    lastFocusEdit = addTextBlock(contentLayout.getChildCount(), text);
                }
            }
        }
        // The content always ends with a text block so the user can write after the last image.
        View last = contentLayout.getChildAt(contentLayout.getChildCount() - 1);
        if (!(last instanceof REditText)) {
            lastFocusEdit = addTextBlock(contentLayout.getChildCount(), "");
        } else if (lastFocusEdit == null) {
            lastFocusEdit = (REditText) last;
        }
    }

    /**
     * Inserts the images at the cursor of the last focused text block: the text after the cursor
     * moves into a new block below the images, which takes the focus. Each path is added to
     * localImages.
     */
    public void updateImages(List<String> mediaList, List<String> localImages) {
        if (mediaList == null || mediaList.isEmpty()) {
            return;
        }
        REditText target = lastFocusEdit;
        int index = target == null ? -1 : contentLayout.indexOfChild(target);
        CharSequence after = "";
        if (index < 0) {
            index = contentLayout.getChildCount() - 1;
        } else {
            Editable text = target.getText();
            int cursor = Math.max(0, target.getSelectionStart());
            after = text.subSequence(cursor, text.length());
            text.delete(cursor, text.length());
        }
        for (String path : mediaList) {
            index++;
            addImageBlock(index, path);
            localImages.add(path);
        }
        REditText next = addTextBlock(index + 1, after);
        lastFocusEdit = next;
        next.requestFocus();
        next.setSelection(0);
    }

    public void setImageLoader(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        this.onRtImageClickListener = listener;
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        this.onRtImageDeleteListener = listener;
    }

    public void setUpdateBottomBtnStatus(UpdateBottomBtnStatusListener listener) {
        this.updateBottomBtnStatusListener = listener;
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    public interface UpdateBottomBtnStatusListener {
        void onPublishBtnStateChange(boolean enabled);
    }
}
