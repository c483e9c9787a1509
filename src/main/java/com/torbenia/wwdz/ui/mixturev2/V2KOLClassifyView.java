/*
 * Shows a horizontal list of entries fetched from the server for one category, and can be asked
 * for another batch. fetchClassify stores the category id and starts an endless arrow spin. It
 * then posts categoryId and clickTimes and hands the reply to setData, which fills the adapter or
 * hides the whole view. The loaded flag is shared with the animation listener: once a reply or
 * failure sets it, the spin stops at the end of its current turn. clickTimes counts the non-empty
 * results, so each request sent by the change button carries a higher value.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.mixturev2.model.V2KOLClassifyModel;
import com.torbenia.wwdz.ui.mixturev2.viewholder.V2KOLClassifyAdapter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class V2KOLClassifyView extends FrameLayout {
    private TextView tvTitle;
    private ImageView ivArrow;
    private LinearLayout changeLayout;
    private RecyclerView recyclerView;
    private V2KOLClassifyAdapter adapter;
    private RotateAnimation rotateAnimation;
    private boolean loaded = false;
    /**
     * Sent with every request. It goes up by one after each non-empty result and drops back to 1
     * after an empty one. For example, the first fetch sends 1 and gets entries, so the count
     * becomes 2, and the next click on the change button sends 2.
     */
    private int clickTimes = 1;
    /**
     * Kept so that the change button asks again for the same category; it stays null until
     * fetchClassify has run once.
     */
    private String categoryId;

    public V2KOLClassifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public V2KOLClassifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.v2_kol_classify_layout, this);
        tvTitle = findViewById(R.id.tv_title);
        TextView tvSubtitle = findViewById(R.id.tv_subtitle);
        changeLayout = findViewById(R.id.changeLayout);
        ivArrow = findViewById(R.id.iv_arrow);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new V2KOLClassifyAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // The field is read when the click happens, so the button uses whatever id the latest
        // fetchClassify call stored.
        changeLayout.setOnClickListener(v -> fetchClassify(categoryId));
    }

    public void fetchClassify(String categoryId) {
        this.categoryId = categoryId;
        // Built once and reused by every later fetch, so the listener and the settings are set up
        // only a single time.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // The turn repeats every 300 ms with no limit. Cancelling here, at a repeat
                    // boundary, makes the arrow finish a full turn, so it stops at most about 300
                    // ms after the reply arrives.
                    if (V2KOLClassifyView.this.loaded) {
                        animation.cancel();
                    }
                }
            });
            rotateAnimation.setDuration(300);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
        }
        // Cleared before the spin starts, so a flag left set by an earlier reply cannot cancel
        // this new spin at its first repeat.
        loaded = false;
        ivArrow.startAnimation(rotateAnimation);
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("clickTimes", clickTimes);
        WwdzNet.getInstance()
                .createService(V2MixtureLayoutClassifyService.class)
                .fetchKOLClassifyModel(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<V2KOLClassifyModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<V2KOLClassifyModel> response) {
                        // getData may be null; setData treats a null model as empty and hides the
                        // view.
                        setData(response.getData());
                    }

                    // On failure the view and clickTimes are left as they were; loaded is set so the spin stops.
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<V2KOLClassifyModel> response) {
                        loaded = true;
                    }
                });
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    /**
     * Can also be called directly with a model. It always sets loaded first, so any running spin
     * stops, even when the result turns out to be empty.
     */
    public void setData(V2KOLClassifyModel model) {
        loaded = true;
        // A null model or an empty entry list hides this whole view and resets clickTimes to 1, so
        // the next request starts again from the first batch.
        if (model == null || ValueUtils.isEmptyCollection(model.getKolInfoVO())) {
            setVisibility(GONE);
            clickTimes = 1;
            return;
        }
        clickTimes++;
        // The adapter's own list is cleared and refilled in place, so it holds exactly the new
        // batch.
        adapter.getDataList().clear();
        adapter.getDataList().addAll(model.getKolInfoVO());
        adapter.notifyDataSetChanged();
        tvTitle.setText(model.getTitle());
        if (model.isWhetherShowChange()) {
            changeLayout.setVisibility(VISIBLE);
        } else {
            changeLayout.setVisibility(GONE);
        }
        // Scrolls back to the start so a new batch is seen from its first entry, not from where
        // the old one was left.
        recyclerView.smoothScrollToPosition(0);
        setVisibility(View.VISIBLE);
    }
}
