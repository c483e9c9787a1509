/*
 * Shows a horizontal list of KOL entries with a title and a change-batch control, and loads it
 * from the server for a category. loadKOLData stores the category, spins the arrow and requests
 * data with the category id and clickTimes; a success hands the response data to setData, which
 * refills the adapter and counts the batch. The dataReady flag links the request callbacks to the
 * animation listener: the arrow keeps turning until the first repeat after data arrives or the
 * request fails. An empty result hides the whole view and resets clickTimes to 1.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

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
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.KOLClassifyModel;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.viewholder.KOLClassifyAdapter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class KOLClassifyView extends FrameLayout {
    private RecyclerView listView;
    private TextView titleView;
    private LinearLayout changeContainer;
    private KOLClassifyAdapter adapter;
    private ImageView arrowView;
    private RotateAnimation rotateAnimation;
    /**
     * The last requested category, reused when the change control is clicked; null until
     * loadKOLData runs.
     */
    private String categoryId;
    /**
     * The rotation checks this only at repeat boundaries, so the arrow stops up to one 300 ms turn
     * after the result arrives.
     */
    private boolean dataReady = false;
    private int clickTimes = 1;  // 收集当前用户点了几次“换一批”。

    public KOLClassifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public KOLClassifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Inflates the layout into this view itself, so the ids below are found among its children;
     * findViewById returns null for any id the layout lacks.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_mixture_layout_classify_actionbar_kol, this);

        titleView = (TextView) findViewById(R.id.tv_kol_title);
        TextView subtitleView = (TextView) findViewById(R.id.tv_kol_subtitle);

        changeContainer = (LinearLayout) findViewById(R.id.ll_change_list);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        listView = (RecyclerView) findViewById(R.id.kol_recycler_view);
        adapter = new KOLClassifyAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);

        // Each click refetches for the stored category with the current clickTimes; for example
        // the first load sends 1, its success raises the count to 2, and the first click then
        // sends 2.
        changeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadKOLData(categoryId);
            }
        });


    }

    public void loadKOLData(String categoryId) {
        this.categoryId = categoryId;
        // 设置箭头Animation
        if (rotateAnimation == null){
            // Spins around the arrow's centre until the load ends. It is built on the first load and
            // reused afterwards.
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Cancelling only at a repeat boundary lets the arrow finish a full turn
                    // instead of stopping mid-rotation.
                    if (dataReady) {
                        animation.cancel();
                    }
                }
            });
            // One turn every 300 ms, repeated with no limit until the repeat listener cancels it.
            rotateAnimation.setDuration(300);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
        }
        // Marks this load as waiting for data. setData or a failure sets the flag back to true.
        dataReady = false;
        // Starting the shared animation again restarts it from the beginning, even if an earlier
        // load's spin is still running.
        arrowView.startAnimation(rotateAnimation);
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("clickTimes", clickTimes);
        // A service object is created on every load; the response reaches onSuccess or onFailure
        // of an observer built with this view's context.
        Object service = WwdzNet.getInstance().createService(MixtureLayoutClassifyService.class);
        ((MixtureLayoutClassifyService)service).fetchKOLClassifyModel(map).subscribe(new WwdzObserver<WwdzNetResponse<KOLClassifyModel>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<KOLClassifyModel> response) {
                KOLClassifyView.this.setData(response.getData());
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<KOLClassifyModel> errorResponse) {
                // A failure only stops the spinner; the list, visibility and clickTimes keep their
                // current values.
                dataReady = true;
            }
        });
    }

    /**
     * Lets the owner reset the batch counter, for example to 1 before loading a new category.
     */
    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public void setData(KOLClassifyModel model){
        // Set first so the spinner stops on every outcome, including the hidden empty case.
        dataReady = true;

        // 若是无数据的情况，隐藏KOL ActionBar
        if (model == null || ValueUtils.isEmptyCollection(model.getKolInfoVO())) {
            this.setVisibility(GONE);
            // Resetting makes the next load ask for the first batch again.
            clickTimes = 1;
            return;
        }else {
            // Counted only after a non-empty load, so the next request sends one more than this
            // one did.
            clickTimes++;
            // The adapter's list is cleared and refilled rather than appended to, then a full
            // refresh redraws every item.
            adapter.getDataList().clear();
            adapter.getDataList().addAll(model.getKolInfoVO());
            adapter.notifyDataSetChanged();

            titleView.setText(model.getTitle());
            if (model.isWhetherShowChange()) {
                changeContainer.setVisibility(VISIBLE);
            } else {
                changeContainer.setVisibility(GONE);
            }

            // Returns to the first item so a new batch starts at the left even if the previous one
            // was scrolled.
            listView.smoothScrollToPosition(0);
            this.setVisibility(VISIBLE);
        }
    }
}
