/*
 * Builds a full-screen dialog fragment that shows one scrolling list per level side by side in a
 * LinearLayout and reports row taps to a SelectCallback. Before showing it, the caller sets the
 * level count, the title and the listeners. The caller then calls updateColumn for each column:
 * the first call for an order adds a RecyclerView with its own ChildAdapter, and later calls
 * replace that adapter's names and selection. A tap travels from the row's click handler to
 * ChildAdapter.onItemClicked, which moves the highlight, and then to dispatchSelection, which adds
 * the column order before calling the outside listener.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用选择对话框，支持多级结构的选择。
 */
public class CommonSelectDialog extends AppCompatDialogFragment {
    /**
     * Set through the overridden setCancelable. It only decides whether a tap on the root view
     * dismisses the dialog, because onViewCreated always makes the Dialog itself cancelable.
     */
    boolean cancelable;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.ll_common_select)
    LinearLayout llCommonSelect;

    private String title;
    /**
     * Must be set before the first updateColumn call. The column whose order equals levelCount - 1
     * is built as the last level: it takes the leftover width and never shows the arrow.
     */
    private int levelCount;
    // 以key的形式存储所有的recyclerView，方便更新数据。
    private final SparseArray<RecyclerView> recyclerViews = new SparseArray<>();
    private SelectCallback selectionListener;
    private DialogInterface.OnShowListener showListener;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    /**
     * aimOrder comes from the adapter and is always 0 from onItemClicked. It is not passed on, so
     * the listener receives (column order, row position, name).
     */
    private void dispatchSelection(int order, int aimOrder, int position, String column) {
        if (selectionListener != null) {
            selectionListener.onSelected(order, position, column);
        }
    }

    /**
     * 更新某一列。
     * @param order        列的顺序，以0为起始
     * @param names        列内的数据
     * @param selectedIndex 选中的项
     */
    public void updateColumn(int order, @NonNull List<String> names, int selectedIndex) {
        // A new column is added only while fewer columns are stored than the order needs, so
        // orders are expected to arrive as 0, 1, 2 and so on. Otherwise the existing list is
        // updated in place.
        if (recyclerViews.size() <= order) {
            // Once the fragment is detached there is no context to build views with, so the call
            // is dropped.
            if (getContext() == null) {
                return;
            }

            // 如果是最后一级，就把剩余的空间给他。
            int width = ((levelCount - 1) == order) ?
                    Math.max(
                            ScreenUtils2.getRealScreenWidth(getContext())
                                    - llCommonSelect.getChildCount() * ScreenUtils2.dp2px(124.0F),
                            ScreenUtils2.dp2px(124.0F)
                    ) : ScreenUtils2.dp2px(124.0F);

            // 添加一个recyclerView
            RecyclerView recyclerView = new RecyclerView(getContext());
            // Uses the width chosen above. If dp2px(124) gives 372 on a 1080 px screen, a last
            // column added after one other gets max(1080 - 372, 372) = 708, and one added after
            // two others gets 372.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    width,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );

            // The last-level flag is fixed here. Changing levelCount later does not affect
            // adapters that were already created.
            ChildAdapter adapter = new ChildAdapter(order == (levelCount - 1));
            adapter.setSelection(selectedIndex);
            adapter.setNames(names);
            adapter.setListener((aimOrder, position, column) -> dispatchSelection(order, aimOrder, position, column));

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.scrollToPosition(selectedIndex);
            recyclerView.setAdapter(adapter);
            llCommonSelect.addView(recyclerView, param);

            recyclerViews.put(order, recyclerView);
        } else {
            // Update path: the names are replaced and the highlight is moved, then every row
            // rebinds. The scroll position is left unchanged.
            RecyclerView target = recyclerViews.get(order);
            if (target != null && target.getAdapter() != null) {
                ((ChildAdapter) (target.getAdapter())).setNames(names);
                ((ChildAdapter) (target.getAdapter())).setSelection(selectedIndex);
                target.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public void setSelectionListener(@NonNull SelectCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setShowListener(@NonNull DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() is expected to exist at this point. The window loses its default background
        // and is stretched to the full screen, so the layout's own root view receives the
        // background taps.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields here, so updateColumn can only add columns after
        // this view exists.
        View layout  = inflater.inflate(R.layout.dialog_common_select, container, true);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() == null) {
            return;
        }

        getDialog().setCancelable(true);
        // The show listener is read here, so it must be set before the view is created.
        getDialog().setOnShowListener(showListener);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        if (title != null) {
            tvDialogTitle.setText(title);
        }

    }

    /**
     * Does not call super. The value only drives the root-view tap check in onViewCreated.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public static class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {
        private SelectCallback listener;
        /**
         * -1 means no row is highlighted.
         */
        private int selectedPosition = -1;
        private List<String> names = new ArrayList<>();
        private final boolean lastLevel;

        ChildAdapter(boolean lastLevel) {
            this.lastLevel = lastLevel;
        }

        @NonNull
        @Override
        public CommonSelectDialog.ChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level_name, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Without a listener a tap changes nothing, not even the highlight. Otherwise the listener
         * is called first, then every row rebinds so the old highlight is cleared.
         */
        private void onItemClicked(int position, View view) {
            if (listener == null) {
                return;
            }

            listener.onSelected(0, position, names.get(position));
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvSelectName.setText(names.get(position));

            // Both branches set the arrow's visibility because holders are reused. The arrow marks
            // a highlighted row that is not in the last column.
            if (selectedPosition == position) {
                holder.tvSelectName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_red));
                if (!lastLevel) {
                    holder.ivArrowRight.setVisibility(View.VISIBLE);
                } else {
                    holder.ivArrowRight.setVisibility(View.GONE);
                }
            } else {
                holder.tvSelectName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_01));
                holder.ivArrowRight.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(v -> {
                onItemClicked(position, v);
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        /**
         * Keeps the caller's list and does not notify the adapter, so the caller must rebind
         * afterwards.
         */
        public void setNames(@NonNull List<String> names) {
            this.names = names;
        }

        public void setSelection(int selection) {
            this.selectedPosition = selection;
        }

        void setListener(SelectCallback listener) {
            this.listener = listener;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_select_name)
            TextView tvSelectName;
            @BindView(R.id.iv_arrow_right)
            ImageView ivArrowRight;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
