/*
 * A card for a live module with a background image, title, live tag, right-hand image and a
 * horizontal room list. init inflates layout_new_home_nirvana_live_modle into this view and binds
 * the fields. setData fills every part from a NirvanaLiveOlderModel and makes the whole card open
 * the model's jump URL.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.nirvana.adapter.NirvanaLiveOlderModelAdapter;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaLiveOlderModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;

public class NirvanaLiveOlderModelView extends ConstraintLayout {
    @BindView(R.id.cl_container)
    ConstraintLayout cl_container;
    @BindView(R.id.iv_model_bg)
    ImageView iv_model_bg;
    @BindView(R.id.tv_model_title)
    TextView_ tv_model_title;
    @BindView(R.id.v_live_tag)
    LiveTagView v_live_tag;
    @BindView(R.id.iv_model_right_img)
    ImageView iv_model_right_img;
    @BindView(R.id.rv_room_list)
    RecyclerView rv_room_list;

    private NirvanaLiveOlderModelAdapter roomAdapter;

    public NirvanaLiveOlderModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NirvanaLiveOlderModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come before ButterKnife.bind, which finds the annotated views in the tree
        // just attached to this.
        View.inflate(getContext(), R.layout.layout_new_home_nirvana_live_modle, this);
        ButterKnife.bind(this);

        // The layout manager is set once here; setData replaces only the adapter.
        rv_room_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

    }

    public void setData(NirvanaLiveOlderModel model) {
        try {
            // With no URL or an empty one the request is skipped, leaving the previous image.
            if (model.getBgImg() != null && !TextUtils.isEmpty(model.getBgImg().getUrl())) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getBgImg().getUrl());
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), iv_model_bg);
            }

            tv_model_title.setText(model.getTitle());
            // The tag is built from fixed values rather than the model, so every card gets the
            // same tag.
            LiveTagBean liveTagBean = new LiveTagBean();
            liveTagBean.setTagStyle(1002);
            liveTagBean.setLiveStatus(1);
            v_live_tag.setData(liveTagBean);

            if (model.getTopMoreImg() != null && !TextUtils.isEmpty(model.getTopMoreImg().getUrl())) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getTopMoreImg().getUrl());
                requestBuilder.setOverrideSize(Integer.MIN_VALUE, -1);
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), iv_model_right_img);
            }

            // Every call creates a new adapter over the model's room list instead of reusing the
            // old one.
            roomAdapter = new NirvanaLiveOlderModelAdapter(getContext(), model.getRoomList());
            rv_room_list.setAdapter(roomAdapter);

            // The listener is replaced on each call and captures this call's model.
            cl_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps are dropped; the jump URL is passed on without an
                    // emptiness check.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    SchemeUtil.openUrl(getContext(), model.getJumpUrl());
                }
            });
        } catch (Exception e) {
            // Any exception, including one from a null model, is printed and ends the bind,
            // leaving the card partly updated.
            e.printStackTrace();
        }
    }
}
