package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.component.photoview.PhotoViewActivity;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;

/**
 * Image row: the local copy (or the thumbnail path IMMessageConverter picked) scaled into a box
 * of at most 180dp. A tap opens PhotoViewActivity with the path.
 */
public class MessageImageHolder extends MessageContentHolder {

    protected static final int MAX_SIZE_DP = 180;
    protected ImageView contentImage;

    public MessageImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
        contentImage = new ImageView(rootView.getContext());
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void layoutContent(final MessageInfo msg, int position) {
        int[] size = scaledSize(msg);
        msgContentFrame.addView(contentImage, new FrameLayout.LayoutParams(size[0], size[1]));
        loadImage(msg.getDataPath());
        contentImage.setOnClickListener(v -> openImage(msg));
        contentImage.setOnLongClickListener(v -> msgContentFrame.performLongClick());
    }

    protected void loadImage(String path) {
        if (TextUtils.isEmpty(path)) {
            contentImage.setImageResource(R.drawable.default_img);
        } else {
            Glide.with(contentImage.getContext()).load(path).into(contentImage);
        }
    }

    protected void openImage(MessageInfo msg) {
        if (TextUtils.isEmpty(msg.getDataPath())) {
            return;
        }
        Intent intent = new Intent(rootView.getContext(), PhotoViewActivity.class);
        intent.putExtra("image_data", msg.getDataPath());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rootView.getContext().startActivity(intent);
    }

    /**
     * Keeps the aspect ratio within MAX_SIZE_DP on the longer side. Unknown sizes use the size
     * remembered for the message, else a square.
     */
    protected int[] scaledSize(MessageInfo msg) {
        int max = ScreenUtil.dp2px(rootView.getContext(), MAX_SIZE_DP);
        int w = msg.getImgWidth();
        int h = msg.getImgHeight();
        if (w <= 0 || h <= 0) {
            int[] cached = MessageLayoutUI.Cache.getInstance().getSize(msg.getUniqueId());
            if (cached != null) {
                return cached;
            }
            return new int[]{max, max};
        }
        int[] size;
        if (w >= h) {
            size = new int[]{max, Math.max(1, max * h / w)};
        } else {
            size = new int[]{Math.max(1, max * w / h), max};
        }
        MessageLayoutUI.Cache.getInstance().putSize(msg.getUniqueId(), size[0], size[1]);
        return size;
    }
}
