/*
 * Draws a hidden floating badge for a live room, with a status text, a background and a looping
 * animation, and records the status text as tracking data. The constructor inflates the layout,
 * binds the views through ButterKnife and hides the badge. setLiveStatusText shows it only once a
 * non-empty status arrives. loadAnimal plays the chosen animation resource as a GIF, and the image
 * is cleared again when the view leaves the window. A click on the wrapper opens the live room
 * only when a room id has been set.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;

public class LiveFloatView extends TrackLinearLayout {

    /**
     * These three views are filled in by ButterKnife.bind in the constructor, from the ids given
     * in the annotations.
     */
    @BindView(2131299797)
    RelativeLayout rlAnimalBg;
    @BindView(2131297769)
    TextView tvStatus;
    @BindView(2131297071)
    ImageView ivAnimal;
    private String liveRoomId;


    public LiveFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View root = inflate(getContext(), R.layout.layout_live_note_room, this);
        ButterKnife.bind(this, root);
        // Starts hidden; only setLiveStatusText with a non-empty status makes it visible.
        setVisibility(GONE);
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * Affects only later calls to loadAnimal; a GIF that is already playing keeps running until
     * loadAnimal is called again.
     */
    public void setAnimResId(int animResId) {
        this.animResId = animResId;
    }

    public void setLiveAnimalBgRes(int resid){
        if (rlAnimalBg != null) {
            rlAnimalBg.setBackgroundResource(resid);
        }
    }

    /**
     * An empty status is ignored: the earlier text, tracking data and visibility all stay as they
     * were.
     */
    public void setLiveStatusText(String status) {
        if (ValueUtils.isNotEmptyText(status)) {
            tvStatus.setText(status);
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setContent(status);
            setTrackViewData(trackViewData);
            setVisibility(VISIBLE);
        }
    }

    public void setLiveStatusTextSize(float size) {
        if (tvStatus != null) {
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Only delegates to the parent, so tracking uses whatever setTrackViewData last stored.
     */
    @Override
    public TrackViewData makeTrackData(View v, boolean fromSelf) {
        return super.makeTrackData(v, fromSelf);
    }

    /**
     * The default animation, used when setAnimResId is never called; it is declared down here but
     * is still set before the constructor body runs.
     */
    private int animResId = R.drawable.animation24;

    /**
     * Exceptions from building or loading the GIF are printed and swallowed, so a failed load
     * leaves the image empty instead of crashing.
     */
    public void loadAnimal() {
        try {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(getContext(), animResId);
            builder.asGif();
            ImageLoader.load(builder.build(), ivAnimal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimal();
    }

    public void clearAnimal() {
        try {
            ImageLoader.clearImage(getContext(), ivAnimal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty room id makes the click do nothing.
     */
    @OnClick(R.id.fl_wrap)
    public void onViewClick() {
        if (!TextUtils.isEmpty(liveRoomId)) {
            CommonUtil.openLiveRoom(getContext(), liveRoomId);
        }
    }
}
