/*
 * Shows HotTopicModel rows with a cover image, title and post count, and forwards row clicks to an
 * optional OnTopicClickListener. OnCreateViewHolder builds a TopicViewHolder for each row. Its
 * setData fills the views and attaches a click handler. That handler reads the adapter's listener
 * field at click time, so a listener set after binding still receives clicks.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.HotTopicModel;
import com.torbenia.wwdz.util.image.ImageLoader;

public class TopicAdapter extends RecyclerArrayAdapter<HotTopicModel> {
    public static ChangeQuickRedirect patchRedirect;
    private OnTopicClickListener topicClickListener;

    /**
     * Receives the model of the clicked row. The adapter never calls it with null.
     */
    public interface OnTopicClickListener{
        void onTopicClick(HotTopicModel topicModel);
    }

    public TopicAdapter(Context context, RecyclerArrayAdapter.OnMoreListener f) {
        super(context, f);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Unless a Robust patch handles the call, every view type gets the same TopicViewHolder.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2840, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        } else {
            return new  TopicViewHolder(parent);
        }
    }

    /**
     * Can be called at any time, including with null to stop callbacks, because the field is read
     * on every click.
     */
    public void setOnTopicClickListener(OnTopicClickListener onTopicClickListener) {
        this.topicClickListener = onTopicClickListener;
    }

    private class TopicViewHolder extends BaseViewHolder<HotTopicModel> {
        public static ChangeQuickRedirect patchRedirect;
        private RelativeLayout       root;
        private ImageView            coverImage;
        private TextView             titleText;
        private TextView             contentText;

        public TopicViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_topic);
            root = (RelativeLayout) $(R.id.rl_item_topic);
            coverImage = (ImageView) $(R.id.iv_item_topic_pic);
            titleText = (TextView) $(R.id.tv_item_topic_title);
            contentText = (TextView) $(R.id.tv_item_topic_content);
        }

        @Override
        public void setData(HotTopicModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 2841, new Class[]{HotTopicModel.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setData(model);
            ImageLoader.getInstance().loadImage(coverImage.getContext(), model.getBgImage(), coverImage, 4);

            contentText.setText(model.getPostNum());
            titleText.setText(model.getTitle());

            // A new handler is attached on each bind, so a recycled row reports the model it
            // currently shows.
            root.setOnClickListener(view -> onItemClicked(model, view));
        }

        private void onItemClicked(HotTopicModel model,View view) {
            if (PatchProxy.proxy(new Object[]{model,view}, this, patchRedirect, false, 2842, new Class[]{HotTopicModel.class,View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clicks are dropped when no listener is set or the bound model is null.
            if (topicClickListener != null && model != null){
                topicClickListener.onTopicClick(model);
            }
        }
    }
}
