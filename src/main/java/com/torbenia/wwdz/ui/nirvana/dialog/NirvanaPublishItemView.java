/*
 * Compound view for one publish-dialog row showing an icon, a title and a description. Every
 * constructor inflates the row layout and binds its three views. setData then fills them from one
 * button, hiding empty texts and hiding the whole row if filling fails.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaPublishModel;
import com.torbenia.wwdz.util.ValueUtils;

public class NirvanaPublishItemView extends FrameLayout {

    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    public NirvanaPublishItemView(@NonNull Context context) {
        super(context);
         initViews();
    }

    public NirvanaPublishItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NirvanaPublishItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot false so it can be bound before addView puts it inside this
        // frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_nirvana_publish_item, this, false);
        // Fills iv_icon, tv_title and tv_desc from the inflated child; setData needs this done
        // first.
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * A null button throws on the first getter and is caught, so the row simply hides.
     */
    public void setData(NirvanaPublishModel.PublishButtons publishButton) {
        try {
            if (ValueUtils.isNotEmptyText(publishButton.getButtonDesc())) {
                tv_desc.setVisibility(VISIBLE);
                tv_desc.setText(publishButton.getButtonDesc());
            } else {
                tv_desc.setVisibility(GONE);
            }
            if (ValueUtils.isNotEmptyText(publishButton.getButtonTitle())) {
                tv_title.setVisibility(VISIBLE);
                tv_title.setText(publishButton.getButtonTitle());
            } else {
                tv_title.setVisibility(GONE);
            }
            // Without an image the icon keeps whatever the layout gives it.
            if (publishButton.getButtonImage() != null) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), publishButton.getButtonImage().getUrl());
                builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                ImageLoader.load(builder.build(), iv_icon);
            }
        } catch (Exception e) {
            // Hides the row itself, not just the failing part; texts set before the failure stay
            // set.
            setVisibility(GONE);
            e.printStackTrace();
        }
    }
}
