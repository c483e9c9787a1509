/*
 * Shows a horizontal strip of bitmaps with a movable frame over it that marks one picture. Bitmaps
 * arrive through addImage, and once the adapter holds UploadChangeImageActivity.count of them, the
 * frame is sized to one item, shown with the first bitmap, and dragging is turned on. Tapping an
 * item snaps the frame onto that item's slot and passes the position on to the outer click
 * listener. Dragging slides the frame and reports its left edge, as a fraction of
 * maxScrollDistance, to the ViewScrollListener. setSelectBitmap lets the caller change the picture
 * shown in the frame.
 */
package com.torbenia.wwdz.ui.community.view;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.activity.UploadChangeImageActivity;
import com.torbenia.wwdz.ui.community.adapter.ChangeImageAdapter;

public class ChangeImageView extends LinearLayout {

    private RecyclerView recyclerView;
    private ImageView chosenImage;
    private ChangeImageAdapter adapter;
    private LinearLayout chosenLayout;
    /**
     * Screen x of the last handled touch event. It is reset on every move, so each move applies
     * only the change since the previous event.
     */
    private int touchStartX;
    private boolean dragging;
    /**
     * Farthest left edge the frame can reach: one item width times (count minus one). The frame
     * position is divided by this to give the scroll fraction.
     */
    private int maxScrollDistance;
    /**
     * Set once the strip holds the full count. Until then, touches go straight to the superclass
     * and no drag is tracked.
     */
    private boolean full;
    private ChangeImageAdapter.ImageClickListener itemClickListener;
    private ViewScrollListener viewScrollListener;
    private View floatView;
    /**
     * Last tapped position. Only taps write it; drags leave it unchanged.
     */
    private int selectedIndex;

    public ChangeImageView(Context context) {
        this(context, null);
    }

    public ChangeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        full = false;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_choose_image, this, true);
        chosenImage = (ImageView) findViewById(R.id.view_chossed);
        floatView = findViewById(R.id.view_float);
        recyclerView = (RecyclerView) findViewById(R.id.rv_iamge_list);
        chosenLayout = (LinearLayout) findViewById(R.id.ll_choosed);
        // The horizontal manager lays items side by side, so item n starts at n times the item
        // width. The tap handler assumes this when placing the frame.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChangeImageAdapter(getContext());
        adapter.setImageClickListener(new ChangeImageAdapter.ImageClickListener() {
            @Override
            public void onImageClicked(int position) {
                selectedIndex = position;
                // Places the frame over the tapped slot. With items 100 px wide, position 3 gives
                // left 300 and right 300 plus the frame width, while top and bottom stay where
                // they are.
                int startPosition = position * adapter.getItemSize()[0];
                int top = chosenLayout.getTop();
                int bottom = chosenLayout.getBottom();
                int endPosition = startPosition + chosenLayout.getWidth();
                // layout() moves the frame directly and leaves its layout params unchanged.
                chosenLayout.layout(startPosition, top, endPosition, bottom);
                if (itemClickListener != null) {
                    itemClickListener.onImageClicked(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void addImage(Bitmap bitmap) {
        if (adapter != null) {
            adapter.addBitmap(bitmap);
            // Only the add that brings the count exactly to the target sets up the frame. Earlier
            // and later adds just extend the list.
            if (adapter.getItemCount() == UploadChangeImageActivity.count) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chosenLayout.getLayoutParams();
                int[] size = adapter.getItemSize();
                layoutParams.width = size[0];
                layoutParams.height = size[1];
                // With items 100 px wide and a count of 5 this is 400, the left edge of the last
                // slot.
                maxScrollDistance = size[0] * (UploadChangeImageActivity.count - 1);
                full = true;
                chosenLayout.setLayoutParams(layoutParams);
                chosenLayout.setVisibility(VISIBLE);
                chosenImage.setImageBitmap(adapter.getBitmap(0));

                // The float view is stretched to the full width at the height of one item.
                FrameLayout.LayoutParams paramsFloat = (FrameLayout.LayoutParams) floatView.getLayoutParams();
                paramsFloat.height = size[1];
                paramsFloat.width = ViewGroup.LayoutParams.MATCH_PARENT;
                floatView.setLayoutParams(paramsFloat);
            }
        }
    }

    /**
     * Checks only the horizontal position against the frame's left and right edges, both
     * inclusive; the vertical position is ignored.
     */
    private boolean isTouchInChosenArea(MotionEvent event) {
        int x = (int) event.getX();

        int leftX = chosenLayout.getLeft();
        int rightX = chosenLayout.getRight();

        if (x >= leftX && x <= rightX) {
            return true;
        }
        return false;
    }

    // Drags the chosen frame horizontally, kept inside the list, and reports its relative position.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!full) {
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getAction();
        int rawX = (int) ev.getRawX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = rawX;
                // A drag starts only when the press lands within the frame's horizontal span.
                dragging = isTouchInChosenArea(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int offset = rawX - touchStartX;
                    int left = chosenLayout.getLeft() + offset;
                    int top = chosenLayout.getTop();
                    int bottom = chosenLayout.getBottom();
                    int right = chosenLayout.getRight() + offset;
                    int leftModify = left;
                    int rightModify = right;
                    // Clamping keeps the frame inside the list. With a 500 px list and a 100 px
                    // frame, a left of 450 gives a right of 550, so the frame becomes 400 to 500.
                    // A left of -30 becomes 0 to 100.
                    if (leftModify < 0) {
                        leftModify = 0;
                        rightModify = leftModify + chosenLayout.getWidth();
                    }
                    if (rightModify > recyclerView.getWidth()) {
                        rightModify = recyclerView.getWidth();
                        leftModify = rightModify - chosenLayout.getWidth();
                    }

                    chosenLayout.layout(leftModify, top, rightModify, bottom);
                    // Left edge over maxScrollDistance: a left of 200 with a maxScrollDistance of
                    // 400 reports 0.5.
                    float scale = (float) leftModify / (float) maxScrollDistance;
                    if (viewScrollListener != null) {
                        viewScrollListener.onItemScroll(scale);
                    }
                    touchStartX = rawX;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        // The superclass decides interception, so the gesture is watched here and still reaches
        // children unless the superclass takes it.
        return super.onInterceptTouchEvent(ev);
    }

    public Bitmap getBitmap(int index) {
        return adapter.getBitmap(index);
    }

    public void setOnItemClickListener(ChangeImageAdapter.ImageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    public void setViewScrollListener(ViewScrollListener listener) {
        this.viewScrollListener = listener;
    }

    public interface ViewScrollListener {
        void onItemScroll(float moveDistance);
    }

    /**
     * Null is ignored, so the frame keeps its current image.
     */
    public void setSelectBitmap(Bitmap selectBitmap) {
        if (selectBitmap != null) {
            chosenImage.setImageBitmap(selectBitmap);
        }
    }

}
