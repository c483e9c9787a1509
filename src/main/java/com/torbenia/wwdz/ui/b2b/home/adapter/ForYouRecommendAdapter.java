/*
 * Adapter for a list of users to pick, where every row has a checkbox. Selected user ids are kept
 * as keys in selectedUsers. addData marks each new user as selected, and the checkbox reads and
 * writes that map. Each toggle tells the SelectionListener whether the selection is now empty.
 * Callers read the result through getSelectedUserIds, or take the live map from
 * getSelectedUserMap.
 */
package com.torbenia.wwdz.ui.b2b.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.ForYouRecommendModel;
import com.torbenia.wwdz.ui.b2b.view.CertificationIconView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForYouRecommendAdapter extends BaseRAdapter<ForYouRecommendModel.ForYouChildUser> {
    /**
     * Used as a set: keys are user ids, and every value this class puts is an empty string.
     * Duplicate ids collapse into one key, and HashMap also accepts a null id.
     */
    private final Map<String, Object> selectedUsers = new HashMap<>();
    private SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(boolean isEmpty);
    }

    public ForYouRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onSetItemViewType(ForYouRecommendModel.ForYouChildUser item, int position) {
        return 0;
    }

    @Override
    protected int onBindView(int viewType) {
        return 2131493124;
    }

    @Override
    public void addData(List<ForYouRecommendModel.ForYouChildUser> dataList) {
        // A null list skips the preselection, but super.addData still receives it.
        if (dataList != null) {
            // 设置默认选中
            for (ForYouRecommendModel.ForYouChildUser item : dataList) {
                // The listener is not called here, so it hears only about toggles made after the
                // data is added.
                selectedUsers.put(item.getUserId(), "");
            }
        }
        super.addData(dataList);
    }

    @Override
    protected void onConvertView(WwdzRAdapter.ViewHolder viewHolder, ForYouRecommendModel.ForYouChildUser item, int position) {
        ImageView rivHead = (ImageView) viewHolder.$(2131298242);
        ImageView ivVip = (ImageView) viewHolder.$(R.id.iv_icon);
        TextView tvUserName = (TextView) viewHolder.$(2131301780);
        TextView tvCertifiedInfo = (TextView) viewHolder.$(2131301779);
        CertificationIconView civCertificationIcon = (CertificationIconView) viewHolder.$(2131303451);
        CheckBox tvActionSelect = (CheckBox) viewHolder.$(2131303453);
        viewHolder.$(2131303452);

        // The row's listener is replaced before the check is set, so a recycled row's old listener
        // never sees it.
        tvActionSelect.setOnCheckedChangeListener((v, isChecked) -> onSelectionToggled(item, v, isChecked));
        // If the recycled box's state differs, setChecked fires onSelectionToggled for this same
        // item. That call puts or removes a key the map already agrees with, so the map stays the
        // same, but the SelectionListener is still notified.
        tvActionSelect.setChecked(selectedUsers.containsKey(item.getUserId()));

        String avatar = null;
        String icon = null;
        // The nested avatar is preferred, with a fallback to the flat avatar when it is empty or
        // missing. The icon has no fallback and comes only from getAvatarInfo.
        if (item.getAvatarInfo() != null) {
            avatar = item.getAvatarInfo().getAvatar();
            icon = item.getAvatarInfo().getIcon();
        }
        if (ValueUtils.isEmptyText(avatar)) {
            avatar = item.getAvatar();
        }
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), avatar);
        builder.setDontAnimate(true);
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), rivHead);
        ViewUtils.setVisible(ivVip, ValueUtils.isNotEmptyText(icon));
        // The load runs only for a non-empty icon. With an empty icon, a recycled ivVip is hidden
        // rather than reloaded.
        if (ValueUtils.isNotEmptyText(icon)) {
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), icon).build(), ivVip);
        }
        tvUserName.setText(item.getUnick());
        tvCertifiedInfo.setText(item.getCertificationDesc());
        civCertificationIcon.loadIcon(item.getCertificationIcon(), "", 12);
        viewHolder.itemView.setOnClickListener(v -> onUserClick(item, v));
    }

    private void onSelectionToggled(ForYouRecommendModel.ForYouChildUser item, CompoundButton button, boolean isChecked) {
        // For example, with two users preselected, unchecking one leaves one key and reports
        // false. Unchecking the second leaves none and reports true.
        if (isChecked) {
            selectedUsers.put(item.getUserId(), "");
        } else {
            selectedUsers.remove(item.getUserId());
        }
        if (listener != null) {
            listener.onSelectionChanged(selectedUsers.isEmpty());
        }
    }

    private void onUserClick(ForYouRecommendModel.ForYouChildUser item, View v) {
        if (!ClickFilter.isQuickClick()) {
            // Rows with an empty or null jump URL do nothing on tap.
            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), item.getJumpUrl());
            }
        }
    }

    /**
     * Returns the live map, not a copy. Changes made through it alter the selection without
     * notifying the listener or refreshing the rows.
     */
    public Map<String, Object> getSelectedUserMap() {
        return selectedUsers;
    }

    /**
     * The order follows HashMap iteration, not list order. The list is empty when nothing is
     * selected.
     */
    public List<String> getSelectedUserIds() {
        List<String> userIds = new ArrayList<>();
        for (Map.Entry<String, Object> entry : selectedUsers.entrySet()) {
            userIds.add(entry.getKey());
        }
        return userIds;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }
}
