/*
 * Fills a flex layout with one tag view per shop service model, each showing an optional icon and
 * a name. setData clears the previous tags first, so each call replaces the whole set, and entries
 * with an empty name are skipped. All tags share the one listener given to
 * setOnClickGoCertification, and each click also reports a tracking event carrying the tag's name.
 * The nested model is read from JSON by its serialized field names and returns empty strings in
 * place of null.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.annotations.SerializedName;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 店铺服务标签
 */
public class ShopServiceTagView extends FlexboxLayout {

    /**
     * Read when a tag is clicked, not when tags are built, so a listener set after setData still
     * reaches the existing tags.
     */
    private CertificationClickListener certificationListener;

    public ShopServiceTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void reportTagClick(String tagName) {
        // The tracking content is the tag name after the fixed label shown here.
        TrackViewData data = new TrackViewData();
        data.setContent("标签 " + tagName);
        TrackUtil.get().report().uploadElementClick(this, data);
    }

    public void setData(List<GoodsShopServiceTagModel> dataList) {
        // Old tags are cleared even when the new list is null or empty, which leaves the layout
        // empty.
        removeAllViews();
        if (dataList != null && dataList.size() > 0) {
            for (GoodsShopServiceTagModel bean : dataList) {
                // getName turns null into an empty string, so null names are skipped here too.
                if (TextUtils.isEmpty(bean.getName())) {
                    continue;
                }
                // Inflated against this view but not attached; addView attaches it below with the
                // params built there.
                View tagView = LayoutInflater.from(getContext()).inflate(R.layout.u_cell_shop_cash_tips, this, false);
                ImageView ivTag = tagView.findViewById(R.id.iv_shop_tags);
                TextView tvTagName = tagView.findViewById(R.id.tv_shop_tags);
                // An empty icon hides the image so that only the name shows.
                if (TextUtils.isEmpty(bean.getIcon())) {
                    ivTag.setVisibility(GONE);
                } else {
                    ivTag.setVisibility(VISIBLE);
                    ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), bean.getIcon()).build(), ivTag);
                }
                tvTagName.setText("" + bean.getName());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 8dp right margin is the gap between neighbouring tags.
                layoutParams.rightMargin = (ViewUtil.dpToPx(8.0F));
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeated taps within ClickFilter's quick-click window are dropped before
                        // the listener or the tracking runs.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        if (certificationListener != null) {
                            certificationListener.onClick();
                        }
                        // Reports the text shown on the tag, which is the model's name.
                        reportTagClick(tvTagName.getText().toString());
                    }
                });
                addView(tagView, layoutParams);
            }
        }
    }

    public void setOnClickGoCertification(CertificationClickListener shopListener) {
        this.certificationListener = shopListener;
    }

    /**
     * Gson fills icon, name and type by the serialized names given on each field.
     */
    public static class GoodsShopServiceTagModel implements Serializable {

        @SerializedName("icon")
        private String icon; // 图标地址
        @SerializedName("name")
        private String name; // 标签名
        @SerializedName("type")
        private int type;

        public String getIcon() {
            // Never returns null: a null or empty icon becomes an empty string.
            return TextUtils.isEmpty(icon) ? "" : icon;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Takes no arguments, so the receiver cannot tell which tag was clicked.
     */
    public interface CertificationClickListener {
        void onClick();
    }

}
