/*
 * Lists ChooseClassifyModel categories as tappable chips. A selected model is drawn with red text
 * and a red border; any other model gets dark grey text and a grey border. Tapping an unselected
 * chip sets its model's selected flag and reports the model's list position to the
 * ClassifySelectListener. The adapter itself neither clears other selections nor redraws any row,
 * so both are left to the listener.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.ChooseClassifyModel;

public class ClassifyAdapter extends RecyclerArrayAdapter<ChooseClassifyModel> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Optional; even when it is null, a tap still sets the model's selected flag.
     */
    private ClassifySelectListener selectListener;

    public void setSelectListener(ClassifySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface ClassifySelectListener {
        void onSelected(int position);
    }

    public ClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2641, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        // Every view type gets the same ClassifyViewHolder unless a patch result replaces it.
        return proxyResult.isSupported ? (BaseViewHolder) proxyResult.result : new ClassifyViewHolder(parent);
    }

    private class ClassifyViewHolder extends BaseViewHolder<ChooseClassifyModel> {
        public static ChangeQuickRedirect patchRedirect;
        private View rootView;
        private TextView classifyText;

        public ClassifyViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_choose_classify);
            // $ looks views up in the inflated item; rl_root is the whole chip and takes both the
            // background and the click.
            rootView = $(R.id.rl_root);
            classifyText = $(R.id.tv_classify);
        }

        @Override
        public void setData(final ChooseClassifyModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 2642, new Class[]{ChooseClassifyModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // The base call stores the model before the null check, so a null model leaves the
            // previous text, colors and click listener in place.
            super.setData(model);
            if (model != null) {
                classifyText.setText(model.getCategoryName());
                if (model.isSelected()) {
                    classifyText.setTextColor(Color.parseColor("#EA3131"));
                    rootView.setBackgroundResource(R.drawable.shape_button_border_red);
                } else {
                    classifyText.setTextColor(Color.parseColor("#1E1E1E"));
                    rootView.setBackgroundResource(R.drawable.shape_button_border_grey);
                }

                // A new listener capturing this model replaces the old one on each bind, so a
                // recycled holder acts on its current model.
                rootView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2643, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A tap on an already selected chip does nothing, so a click here can only
                        // turn selection on; the flag goes from false to true.
                        if (!model.isSelected()) {
                            model.setSelected(!model.isSelected());
                            if (selectListener != null) {
                                // getPosition finds the model in the adapter's list rather than
                                // using the holder's position.
                                selectListener.onSelected(ClassifyAdapter.this.getPosition(model));
                            }
                        }
                    }
                });
            }
        }
    }
}
