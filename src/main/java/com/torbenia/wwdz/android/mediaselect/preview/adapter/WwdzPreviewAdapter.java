/*
 * Gives ViewPager2 one fragment per preview model. A model whose URL passes
 * TransitionHelper.isVideoUrl gets a VideoPreviewFragment, any other non-empty URL gets a
 * WwdzPreviewFragment, and an empty URL gets an EmptyDefaultFragment. The model list and config
 * are held by reference, and findFragment recovers an already created page through the tag that
 * FragmentStateAdapter assigns.
 */
package com.torbenia.wwdz.android.mediaselect.preview.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewConfig;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.fragment.EmptyDefaultFragment;
import com.torbenia.wwdz.android.mediaselect.preview.fragment.VideoPreviewFragment;
import com.torbenia.wwdz.android.mediaselect.preview.fragment.WwdzPreviewFragment;
import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;

import java.util.List;

public class WwdzPreviewAdapter extends FragmentStateAdapter {

    /**
     * Read on every getItemCount and createFragment call; a null list yields zero pages.
     */
    private List<WwdzPreviewModel> models;
    private WwdzPreviewConfig config;

    public WwdzPreviewAdapter(@NonNull FragmentActivity fragmentActivity, List<WwdzPreviewModel> models, WwdzPreviewConfig config) {
        super(fragmentActivity);
        this.models = models;
        this.config = config;
    }

    public Fragment findFragment(FragmentManager fm, int position) {
        // FragmentStateAdapter tags each fragment it adds as "f" plus its item id, so with the
        // default getItemId, which is the position, page 3 is found under "f3". Pass the manager
        // the adapter adds fragments to. A null manager, or a page not yet created, yields null.
        return fm != null ? fm.findFragmentByTag("f" + getItemId(position)) : null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // ViewPager2 asks only for positions 0 through getItemCount() - 1, so the position indexes
        // models directly.
        WwdzPreviewModel model = models.get(position);
        if (!TextUtils.isEmpty(model.getUrl())) {
            return TransitionHelper.isVideoUrl(model.getUrl()) ? VideoPreviewFragment.newInstance(model, config) :
                    WwdzPreviewFragment.newInstance(model, config);
        }
        // A model with a null or empty URL still takes up a page, filled by the empty fragment.
        return new EmptyDefaultFragment();
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }
}
