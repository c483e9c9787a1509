/*
 * Manages three image slots, big, small and share, each with an upload view, a delete icon and a
 * hint label. Tapping an upload view reports the slot code 10, 20 or 30 to OnUpdateImagesListener.
 * Tapping a delete icon reports the same code and then clears the slot locally. The public setters
 * go through refreshImage, which switches a slot between its loaded and empty appearance.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

public class ApplyLiveSettingImagesView extends RelativeLayout implements View.OnClickListener {

    private OnUpdateImagesListener imagesListener;
    private ImageView bigUpdateView;
    private ImageView bigDeleteView;
    private TextView bigHintView;
    private ImageView shareUpdateView;
    private ImageView shareDeleteView;
    private TextView shareHintView;
    private ImageView smallUpdateView;
    private ImageView smallDeleteView;
    private TextView smallHintView;

    public ApplyLiveSettingImagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplyLiveSettingImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A non-empty URL loads with rounded corners (radius 5 as GlideImageUtil interprets it), shows
     * the delete icon and hides the hint. A null or empty URL shows the placeholder resource,
     * hides delete and shows the hint. The delete icon is therefore visible only while a slot
     * holds an image.
     */
    private void refreshImage(String image, ImageView updateView, ImageView deleteView, TextView hintView) {
        if (!TextUtils.isEmpty(image)) {
            if (updateView != null) {
                GlideImageUtil.getInstance().loadRounded(updateView.getContext(), image, updateView, 5);
            }
            if (deleteView != null) {
                deleteView.setVisibility(VISIBLE);
            }
            if (hintView != null) {
                hintView.setVisibility(GONE);
            }
        } else {
            if (updateView != null) {
                updateView.setImageResource(2131624192);
            }
            if (deleteView != null) {
                deleteView.setVisibility(GONE);
            }
            if (hintView != null) {
                hintView.setVisibility(VISIBLE);
            }
        }
    }

    private void initView() {
        View view = View.inflate(getContext(), 2131494108, this);
        bigUpdateView = view.findViewById(R.id.big_image_update);
        smallUpdateView = view.findViewById(R.id.small_image_update);
        shareUpdateView = view.findViewById(R.id.share_image_update);
        bigDeleteView = view.findViewById(R.id.big_image_delete);
        smallDeleteView = view.findViewById(R.id.small_image_delete);
        shareDeleteView = view.findViewById(R.id.share_image_delete);
        bigHintView = view.findViewById(R.id.big_image_hint);
        smallHintView = view.findViewById(R.id.small_image_hint);
        shareHintView = view.findViewById(R.id.share_image_hint);
        // Upload and delete views all route to the single onClick below, which tells them apart by
        // view id.
        bigUpdateView.setOnClickListener(this);
        smallUpdateView.setOnClickListener(this);
        shareUpdateView.setOnClickListener(this);
        bigDeleteView.setOnClickListener(this);
        smallDeleteView.setOnClickListener(this);
        shareDeleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Slot codes are 10 for big, 20 for small and 30 for share; the listener is optional for
        // every action.
        switch (v.getId()) {
            case R.id.big_image_update:
                if (imagesListener != null) {
                    imagesListener.onUpdateImage(10);
                }
                break;
            case R.id.small_image_update:
                if (imagesListener != null) {
                    imagesListener.onUpdateImage(20);
                }
                break;
            case R.id.share_image_update:
                if (imagesListener != null) {
                    imagesListener.onUpdateImage(30);
                }
                break;
            case R.id.big_image_delete:
                if (imagesListener != null) {
                    imagesListener.deleteImage(10);
                }
                // The listener is told first, then the slot is cleared even if no listener is set,
                // so the view shows empty at once.
                setBigImage("");
                break;
            case R.id.small_image_delete:
                if (imagesListener != null) {
                    imagesListener.deleteImage(20);
                }
                setSmallImage("");
                break;
            case R.id.share_image_delete:
                if (imagesListener != null) {
                    imagesListener.deleteImage(30);
                }
                setShareImage("");
                break;
        }
    }

    public void setBigImage(String image) {
        refreshImage(image, bigUpdateView, bigDeleteView, bigHintView);
    }

    public void setOnUpdateImagesInterface(OnUpdateImagesListener imagesListener) {
        this.imagesListener = imagesListener;
    }

    public void setShareImage(String image) {
        refreshImage(image, shareUpdateView, shareDeleteView, shareHintView);
    }

    public void setSmallImage(String image) {
        refreshImage(image, smallUpdateView, smallDeleteView, smallHintView);
    }

    /**
     * The view never fills a slot after onUpdateImage on its own; a new image appears only when
     * the matching setter is called with its URL.
     */
    public interface OnUpdateImagesListener {
        void onUpdateImage(int imagesType);

        void deleteImage(int imagesType);
    }
}
