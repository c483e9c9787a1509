/*
 * Drop-down list of category tabs shown in a PopupWindow under an anchor view. initViews inflates
 * an overlay layout into this view and also builds a separate card holding a RecyclerView. That
 * card, not this view, becomes the popup content on the first showAtAnchor. Picking a row notifies
 * the selection listener, marks the row selected, dismisses the popup and hides this view; tapping
 * the overlay dismisses and hides without a selection. Each dismissal of the popup reaches the
 * dismiss listener through the popup's OnDismissListener.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.mixturev2.V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.List;

public class V2MixtureLayoutClassifyPopupWindow extends FrameLayout {
    private ConstraintLayout overlayLayout;
    private OnPopupDismissListener dismissListener;
    private CardView cardContainer;
    private V2MixtureLayoutClassifyPopupWindowAdapter adapter;
    private V2MixtureLayoutClassifyPopupWindowAdapter.ItemClickListener selectionListener;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;

    public V2MixtureLayoutClassifyPopupWindow(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    public V2MixtureLayoutClassifyPopupWindow(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mixture_popup_window, this, true);
        overlayLayout = contentView.findViewById(R.id.overlay_layout);

        // 创建 CardView 容器并设置样式
        LayoutParams layoutParams = new LayoutParams(ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 16), LayoutParams.WRAP_CONTENT);
        cardContainer = new CardView(getContext());
        cardContainer.setLayoutParams(layoutParams);
        cardContainer.setCardElevation(0);
        cardContainer.setRadius(ScreenUtils2.dpToPx(getContext(), 8));

        LayoutParams layoutRecyclerViewParams = new LayoutParams(ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 16), LayoutParams.WRAP_CONTENT);
        // 动态创建 RecyclerView 并设置布局
        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundResource(R.drawable.bg_mixture_v2_popup);
        recyclerView.setLayoutParams(layoutRecyclerViewParams);

        adapter = new V2MixtureLayoutClassifyPopupWindowAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(pos -> handleItemSelected(pos));

        overlayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay tap calls popupWindow.dismiss() directly, so showAtAnchor must have
                // created the popup first.
                popupWindow.dismiss();
                setVisibility(GONE);
            }
        });
        cardContainer.addView(recyclerView);
    }

    /**
     * The selection listener is told before the adapter's selection changes. The popup is
     * dismissed only if it exists, and this view is hidden either way.
     */
    private void handleItemSelected(int pos) {
        if (selectionListener != null) {
            selectionListener.onItemClick(pos);
        }
        adapter.setSelection(pos);
        adapter.notifyDataSetChanged();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        setVisibility(View.GONE);
    }


    public void showAtAnchor(final View anchorView) {
        int width = ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 16);
        // The popup is created once and reused, and it keeps its dismiss listener across shows.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(cardContainer, width, LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
        }
        // Each call shows the popup again, offset 8 dp right of and 2 dp below the anchor.
        popupWindow.showAsDropDown(anchorView, ScreenUtils2.dpToPx(getContext(), 8), ScreenUtils2.dpToPx(getContext(), 2));
    }


    /**
     * Replaces the adapter's tabs and redraws every row.
     */
    public void setData(List<FacadeCategorySearchTabVOSBean> data) {
        adapter.setTabs(data);
        adapter.notifyDataSetChanged();
    }

    public void setOnDismissListener(OnPopupDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Receives the clicked position before the row is marked selected and the popup closes.
     */
    public void setOnSelectedListener(V2MixtureLayoutClassifyPopupWindowAdapter.ItemClickListener listener) {
        selectionListener = listener;
    }

    public interface OnPopupDismissListener {
        void onDismiss();
    }

}
