/*
 * A share panel that inflates a layout holding a RecyclerView and shows ShareBottomModel items in
 * a grid. setShareDate builds a new ShareBottomAdapter from the current config, loads the list,
 * and routes each tap to one ShareBottomItemClickListener method chosen by the model's type.
 * Config is read only when the adapter is built, so setConfig has to come before setShareDate. The
 * listener is read at tap time, so it can be set before or after.
 */
package com.torbenia.wwdz.ui.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.share.adapter.ShareBottomAdapter;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.List;

public class ShareBottomView extends RelativeLayout {

    private RecyclerView recyclerView;
    private ShareBottomAdapter adapter;
    private ShareBottomItemClickListener itemClickListener;

    public void setConfig(ShareBottomConfig config) {
        this.config = config;
    }

    /**
     * Null until setConfig is called; it reaches the adapter only when setShareDate creates one.
     */
    private ShareBottomConfig config;

    /**
     * Supplies empty onSaveImage and onShareMore, so a subclass has to implement only the other
     * six callbacks.
     */
    public static abstract class ShareBottomItemClickAdapter implements ShareBottomItemClickListener {

        @Override
        public void onSaveImage() {

        }

        @Override
        public void onShareMore() {

        }
    }

    public interface ShareBottomItemClickListener {

        void onShareWeChat();

        void onShareMoments();

        void onShareQzone();

        void onShareQq();

        void onShareWeibo();

        void onCopyLink();

        void onShareMore();

        void onSaveImage();
    }

    /**
     * Plain holder for four sizes handed to ShareBottomAdapter; any size never set stays 0.
     */
    public static class ShareBottomConfig {
        private int itemWidth;
        private int itemHeight;
        private int iconSize;
        private int textSize;

        public int getItemWidth() {
            return itemWidth;
        }

        public int getIconSize() {
            return iconSize;
        }

        public int getTextSize() {
            return textSize;
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        public void setIconSize(int iconSize) {
            this.iconSize = iconSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
        }
    }

    public ShareBottomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_share_bottom, this);
        recyclerView = findViewById(R.id.recycler_view);
    }

    public void setOnShareBottomItemClickListener(ShareBottomItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setShareDate(List<ShareBottomModel> data) {
        // Null or empty data hides the whole view and leaves the adapter alone. Nothing here makes
        // the view visible again, so a view hidden this way stays gone after a later non-empty
        // call.
        if (data == null || data.size() == 0) {
            setVisibility(GONE);
            return;
        }
        int size;
        // Columns equal the item count capped at 4: 3 items give 3 columns, and 6 items give 4
        // columns over two rows.
        if (data.size() < 4) {
            size = data.size();
        } else {
            size = 4;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), size));
        // Each call builds a new adapter with the config held right now and replaces the previous
        // one.
        adapter = new ShareBottomAdapter(getContext(), config);
        recyclerView.setAdapter(adapter);
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
        // The handler looks up the tapped model and returns without acting when the adapter, the
        // model or the listener is null.
        adapter.setOnItemClickListener(position -> {
            if (adapter == null) {
                return;
            }
            ShareBottomModel model = adapter.getItem(position);
            if (model == null) {
                return;
            }

            if (itemClickListener == null) {
                return;
            }
            // Type 1 calls onShareWeChat, 2 onShareMoments, 3 onCopyLink, 4 onShareQzone, 5
            // onShareMore, 6 onShareQq, 7 onShareWeibo and 8 onSaveImage; any other type does
            // nothing.
            switch (model.getType()) {
                case 1:
                    itemClickListener.onShareWeChat();
                    break;
                case 2:
                    itemClickListener.onShareMoments();
                    break;
                case 6:
                    // For types 6 and 7 the model's isExit flag gates the call. When it is false,
                    // a toast says the app was not detected on this device and the listener is not
                    // called.
                    if (!model.isExit()) {
                        ToastUtil.showToastMessage("当前设备未检测到QQ");
                        return;
                    }
                    itemClickListener.onShareQq();
                    break;
                case 4:
                    itemClickListener.onShareQzone();
                    break;
                case 7:
                    if (!model.isExit()) {
                        ToastUtil.showToastMessage("当前设备未检测到微博");
                        return;
                    }
                    itemClickListener.onShareWeibo();
                    break;
                case 3:
                    itemClickListener.onCopyLink();
                    break;
                case 5:
                    itemClickListener.onShareMore();
                    break;
                case 8:
                    itemClickListener.onSaveImage();
                    break;
                default:
                    break;
            }
        });
    }

}
