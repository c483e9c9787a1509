package com.torbenia.wwdz.ui.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.player.model.MassShareTopInfoModel;

/**
 * Header tip view that shows a text and a background image taken from a MassShareTopImageInfo. Its
 * two fields are filled by ButterKnife when initView runs, so setResourceData works only after
 * construction has bound them.
 */
public class BatchSendTipHeadView extends ConstraintLayout {
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.image_bg)
    ImageView imageBg;

    public BatchSendTipHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_mass_share_list_tip, this);
        // Binding runs after inflation because the target views exist only once the layout is
        // attached.
        ButterKnife.bind(view);
    }

    public void setResourceData(MassShareTopInfoModel.MassShareTopImageInfo info) {
        // A null info leaves the current text and image unchanged.
        if (info != null) {
            text.setText(info.getText());

            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), info.getListTopImage());
            // The placeholder is cleared so no default image shows while loading.
            builder.clearPlaceholderRes();
            builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // Skipping the memory cache makes each call load the image again rather than reuse the
            // in-memory copy.
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), imageBg);
        }
    }

    public BatchSendTipHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
