/*
 * A FrameLayout that builds a dropdown list of search tabs and shows it in a PopupWindow below an
 * anchor view. initViews inflates the container into this view, then builds in code a CardView
 * holding a RecyclerView; the card, not this view, becomes the popup's content. Tapping a row goes
 * through selectItem, which tells the outside listener, marks the row, dismisses the popup and
 * hides this view. Every dismissal of the popup reaches the DismissCallback through the popup's
 * dismiss listener.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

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
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.List;

public class MixtureLayoutClassifyPopupWindow extends FrameLayout {
    private MixtureLayoutClassifyPopupWindowAdapter adapter;
    private MixtureLayoutClassifyPopupWindowAdapter.OnItemSelectedListener selectionListener; // 选择监听

    private ConstraintLayout container; // 根布局
    private PopupWindow popupWindow; // 弹出窗口
    private CardView cardView; // 卡片视图
    private RecyclerView recyclerView; // 列表视图
    private DismissCallback dismissCallback; // 弹窗消失回调

    public MixtureLayoutClassifyPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public MixtureLayoutClassifyPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // 初始化视图控件
    private void initViews() {
        // 加载布局
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mixture_popup_window, this, true);
        // 获取根布局
        container = rootView.findViewById(R.id.cl_container);
        // 计算弹窗宽度
        int popupWidth = ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 16);
        // 设置CardView布局参数
        LayoutParams cardViewLayoutParams = new LayoutParams(popupWidth, LayoutParams.WRAP_CONTENT);
        // 创建CardView
        cardView = new CardView(getContext());
        // The card and the list both take the popup width, which is the real screen width less
        // 16dp (1080px at density 3 gives 1080 - 48 = 1032px); showAt gives the PopupWindow the
        // same width.
        cardView.setLayoutParams(cardViewLayoutParams);
        cardView.setCardElevation(0f);
        cardView.setRadius(ScreenUtils2.dpToPx(getContext(), 8));

        // 设置RecyclerView布局参数
        LayoutParams params = new LayoutParams(popupWidth, LayoutParams.WRAP_CONTENT);
        // 创建RecyclerView
        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundResource(R.drawable.shape_fff5f5f5); // 设置背景
        recyclerView.setLayoutParams(params);
        // 初始化适配器
        adapter = new MixtureLayoutClassifyPopupWindowAdapter();
        // 设置列表布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置适配器
        recyclerView.setAdapter(adapter);
        // 设置适配器点击监听器
        adapter.setOnItemSelectedListener(position -> {
            // 选择item
            selectItem(position);
        });

        // 设置根布局点击监听器
        container.setOnClickListener(new OnClickListener() {
            // Tapping the container closes the popup that showAt created and hides this view.
            @Override
            public void onClick(View v) {
                // 隐藏弹窗
                popupWindow.dismiss();
                // 设置当前视图不可见
                setVisibility(GONE);
            }
        });
        // 将RecyclerView添加到CardView中
        cardView.addView(recyclerView);
    }

    // 选择item
    private void selectItem(int index) {
        // The outside listener hears the index first, then the row is marked selected and the
        // whole list redrawn so the old checkmark and bold text clear.
        if (selectionListener != null) {
            selectionListener.onItemSelected(index);
        }
        // 设置选中的索引
        adapter.setSelection(index);
        adapter.notifyDataSetChanged();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        setVisibility(GONE);
    }

    // 显示弹窗
    public void showAt(View view) {
        // 计算弹窗宽度
        int popupWidth = ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 16);
        // Created on the first call, with the card as content, and reused after that; its dismiss
        // listener forwards each dismissal to whatever dismissCallback is set at that moment.
        if (popupWindow == null) {
            // 创建 PopupWindow
            popupWindow = new PopupWindow(cardView, popupWidth, LayoutParams.WRAP_CONTENT);
            // 设置弹窗消失监听器
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 调用弹窗消失回调
                    if (dismissCallback != null) {
                        dismissCallback.onDismiss();
                    }
                }
            });
        }
        // 在指定视图下方显示弹窗
        popupWindow.showAsDropDown(view, ScreenUtils2.dpToPx(getContext(), 8), ScreenUtils2.dpToPx(getContext(), 2));
    }

    // 设置数据
    public void setData(List<MixtureLayoutClassifyActionBarModel.SearchTab> items) {
        // 设置列表数据
        adapter.setItems(items);
        // 通知适配器更新
        adapter.notifyDataSetChanged();
    }

    // 设置弹窗消失监听器
    public void setOnDismissListener(DismissCallback listener) {
        // Replaces any earlier callback; it is read only when the popup dismisses, so it may be
        // set after showAt.
        dismissCallback = listener;
    }

    // 设置选择监听器
    public void setOnSelectedListener(MixtureLayoutClassifyPopupWindowAdapter.OnItemSelectedListener listener) {
        // Receives the chosen index before the popup closes.
        selectionListener = listener;
    }

    // 弹窗消失回调接口
    public interface DismissCallback {
        void onDismiss();
    }
}
