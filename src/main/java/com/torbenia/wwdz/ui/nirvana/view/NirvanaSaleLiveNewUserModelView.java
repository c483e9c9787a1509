/*
 * Shows one block built from the first entry of a model list: a background image, an optional
 * tracked left image that opens a link, an optional title row with its own background and a Lottie
 * animation, and a horizontal row of items fed to an adapter. Each constructor inflates the layout
 * into this view and binds the fields, so setData can only run after construction. Repeated
 * setData calls reuse one adapter and replace its items when the new model has any.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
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
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.nirvana.adapter.NirvanaSaleLiveNewUserModelAdapter;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSaleLiveNewUserModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.util.List;

/**
 * 直播新人专场
 */
public class NirvanaSaleLiveNewUserModelView extends ConstraintLayout {

    /**
     * Assigned by ButterKnife.bind in initView and null until that runs.
     */
    @BindView(R.id.iv_new_user_bg)
    ImageView iv_new_user_bg;
    @BindView(R.id.iv_live_ing)
    WwdzLottieAnimationView iv_live_ing;
    @BindView(R.id.tv_live_new_user_title)
    TextView_ tv_live_new_user_title;
    @BindView(R.id.rv_new_user)
    RecyclerView rv_new_user;
    @BindView(R.id.iv_new_user_left_img)
    TrackImageView iv_new_user_left_img;
    @BindView(R.id.iv_new_user_title_bg)
    ImageView iv_new_user_title_bg;
    @BindView(R.id.cl_live_new_user_title)
    ConstraintLayout cl_live_new_user_title;

    /**
     * Created on the first setData whose model has items, then kept, so the RecyclerView gets an
     * adapter only once.
     */
    private NirvanaSaleLiveNewUserModelAdapter adapter;

    public NirvanaSaleLiveNewUserModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NirvanaSaleLiveNewUserModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Opens the model's jump URL through SchemeUtil; when ValueUtils finds the text empty, the tap
     * does nothing.
     */
    private void onNewUserClick(final NirvanaSaleLiveNewUserModel model, View view) {
        if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
            SchemeUtil.openUrl(getContext(), model.getJumpUrl());
        }
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children directly to this view;
        // binding has to follow, since the ids exist only after inflation.
        inflate(getContext(), R.layout.new_user_model, this);
        ButterKnife.bind(this);
        rv_new_user.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setData(List<NirvanaSaleLiveNewUserModel> models) {
        // An empty list returns before any view is touched, so the block keeps what the previous
        // call showed.
        if (ValueUtils.isEmptyCollection(models)) {
            return;
        }
        // Only the first model is displayed; any later entries are ignored.
        NirvanaSaleLiveNewUserModel model = models.get(0);
        // Without a background URL nothing is loaded, and the image from an earlier call stays in
        // place.
        if (model.getBgImage() != null && ValueUtils.isNotEmptyText(model.getBgImage().getUrl())) {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                    model.getBgImage().getUrl());
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), iv_new_user_bg);
        }
        if (model.getTextImage() != null && ValueUtils.isNotEmptyText(model.getTextImage().getUrl())) {
            // Tracking data with the model's trace info and a fixed button name is attached before
            // the image loads.
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setAgentTraceInfo_(model.getAgentTraceInfo_());
            trackViewData.setButtonName("直播新人-查看全部");
            iv_new_user_left_img.setTrackViewData(trackViewData);
            ViewUtils.setVisible(iv_new_user_left_img, true);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getTextImage().
                    getUrl());
            builder.setOverrideSize(Integer.MIN_VALUE, -1);
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), iv_new_user_left_img);
            // The listener captures this model, so a tap opens the URL from the latest call that
            // had a text image.
            iv_new_user_left_img.setOnClickListener(v -> onNewUserClick(model, v));
        }else {
            ViewUtils.setVisible(iv_new_user_left_img, false);
        }
        // The title row shows only when top tips text is present; otherwise the whole row is
        // hidden and its background and animation are left as they were.
        if (ValueUtils.isNotEmptyText(model.getTopTips())) {
            ViewUtils.setVisible(cl_live_new_user_title, true);
            tv_live_new_user_title.setText(model.getTopTips());
            // A missing title background URL leaves the earlier background in place.
            if (model.getTitleBgImage() != null && ValueUtils.isNotEmptyText(model.getTitleBgImage().getUrl())) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getTitleBgImage().getUrl());
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), iv_new_user_title_bg);
            }
            // The animation view is shown and loaded from the URL only when one is set, and hidden
            // otherwise.
            if (ValueUtils.isNotEmptyText(model.getLottie())) {
                ViewUtils.setVisible(iv_live_ing, true);
                LottieLoader lottieLoader = LottieLoader.create();
                lottieLoader.setUrl(model.getLottie());
                lottieLoader.applyTo(iv_live_ing);
            }else {
                ViewUtils.setVisible(iv_live_ing, false);
            }
        }else {
            ViewUtils.setVisible(cl_live_new_user_title, false);
        }
        List<NirvanaSaleLiveNewUserModel.RoomListBean> itemList = model.getItemList();
        // An empty item list leaves the adapter and its old items untouched.
        if (ValueUtils.isNotEmptyCollection(itemList)) {
            // The first time the adapter is created and attached; later it is cleared so the old
            // items do not pile up before addAll.
            if (adapter == null) {
                adapter = new NirvanaSaleLiveNewUserModelAdapter(getContext());
                rv_new_user.setAdapter(adapter);
            } else {
                adapter.clear();
            }
            adapter.addAll(itemList);
            // A full refresh, because the whole list was replaced.
            adapter.notifyDataSetChanged();
        }
    }
}
