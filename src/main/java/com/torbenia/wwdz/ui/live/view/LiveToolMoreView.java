/*
 * Shows a menu of text actions; each one forwards its click, passed through ClickFilter, to the
 * registered OnToolMoreInterface and then hides this whole view with GONE. Callers choose which
 * actions are visible (edit, delete, shelf) and set the shelf label before showing it; the shelf
 * action appears only when the current account is a senior player. With no listener set, a click
 * just hides the menu.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;

@Deprecated
public class LiveToolMoreView extends LinearLayout {
    private TextView firstActionText;
    private TextView shelfText;
    private TextView deleteText;
    private TextView secondActionText;
    private TextView thirdActionText;
    private TextView editText;
    private View firstDivider;
    private View shelfDivider;
    private View editDivider;
    private View deleteDivider;
    private OnToolMoreInterface toolMoreInterface;

    public LiveToolMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveToolMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates layout_tool_more into this view; the views below come from that layout, and any
        // id it lacks leaves its field null.
        View db = inflate(getContext(), R.layout.layout_tool_more, this);
        LinearLayout editAction = db.findViewById(R.id.ll_edit_action);
        firstActionText = db.findViewById(R.id.v_anchor_text);
        shelfText = db.findViewById(R.id.v_shelf_text);
        secondActionText = db.findViewById(R.id.v_second_text);
        thirdActionText = db.findViewById(R.id.v_third_text);
        editText = db.findViewById(R.id.v_edit_text);
        shelfDivider = db.findViewById(R.id.v_shelf_divider);
        editDivider = db.findViewById(R.id.v_edit_divider);
        firstDivider = db.findViewById(R.id.v_anchor_divider);
        deleteDivider = db.findViewById(R.id.v_delete_divider);
        deleteText = db.findViewById(R.id.v_delete_text);
        // Views map to callbacks by this wiring, not by name: v_anchor_text calls onEditAction,
        // v_shelf_text onFirstAction, v_second_text onRefresh, v_third_text onThirdAction,
        // v_edit_text onSecondAction, v_delete_text onDeleteAction.
        ClickFilter.setSafeClickListener(firstActionText, this::onFirstActionClick);
        ClickFilter.setSafeClickListener(shelfText, this::onShelfActionClick);
        ClickFilter.setSafeClickListener(secondActionText, this::onRefreshClick);
        ClickFilter.setSafeClickListener(thirdActionText, this::onThirdActionClick);
        ClickFilter.setSafeClickListener(editText, this::onSecondActionClick);
        ClickFilter.setSafeClickListener(deleteText, this::onDeleteClick);
    }

    private void onFirstActionClick(View view) {
        if (toolMoreInterface != null) {
            toolMoreInterface.onEditAction();
        }
        // The menu hides after every action, whether or not a listener is set.
        setVisibility(View.GONE);
    }

    private void onShelfActionClick(View view) {
        if (toolMoreInterface != null) {
            toolMoreInterface.onFirstAction();
        }
        setVisibility(View.GONE);
    }

    private void onRefreshClick(View view) {
        if (toolMoreInterface != null) {
            toolMoreInterface.onRefresh();
        }
        setVisibility(View.GONE);
    }

    private void onThirdActionClick(View view) {
        if (toolMoreInterface != null) {
            toolMoreInterface.onThirdAction();
        }
        setVisibility(View.GONE);
    }

    private void onSecondActionClick(View view) {
        if (toolMoreInterface != null) {
            toolMoreInterface.onSecondAction();
        }
        setVisibility(View.GONE);
    }

    private void onDeleteClick(View view) {
        if (toolMoreInterface != null) {
            toolMoreInterface.onDeleteAction();
        }
        setVisibility(View.GONE);
    }

    /**
     * The edit text and its divider are always shown or hidden together so separators match the
     * visible items; each is null-checked first.
     */
    public void setEditVisible(boolean isShow) {
        if (isShow) {
            if (editText != null) {
                editText.setVisibility(View.VISIBLE);
            }
            if (editDivider != null) {
                editDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if (editText != null) {
                editText.setVisibility(View.GONE);
            }
            if (editDivider != null) {
                editDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as setEditVisible: the delete text and its divider toggle together, each
     * guarded against null.
     */
    public void setDeleteVisible(boolean isShow) {
        if (isShow) {
            if (deleteText != null) {
                deleteText.setVisibility(View.VISIBLE);
            }
            if (deleteDivider != null) {
                deleteDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if (deleteText != null) {
                deleteText.setVisibility(View.GONE);
            }
            if (deleteDivider != null) {
                deleteDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true sets the label to 下架 and false to 上架; only the text changes, while the click still
     * calls onFirstAction.
     */
    public void setShelfText(boolean isShelf) {
        // true展示下架
        if (isShelf) {
            shelfText.setText("下架");
        } else {
            shelfText.setText("上架");
        }
    }

    public void setShelfVisible(boolean isShow) {
        // isShow alone is not enough: the shelf text and divider become visible only if
        // AccountUtil also reports a senior player, and otherwise both are hidden.
        if (isShow && AccountUtil.getInstance().isSeniorPlayer()) {
            shelfText.setVisibility(View.VISIBLE);
            shelfDivider.setVisibility(View.VISIBLE);
        } else {
            shelfText.setVisibility(View.GONE);
            shelfDivider.setVisibility(View.GONE);
        }
    }

    public void setOnToolMoreInterface(OnToolMoreInterface toolMoreInterface) {
        this.toolMoreInterface = toolMoreInterface;
    }

    /**
     * Each method is called from exactly one action text as wired in initViews, and the menu hides
     * right after the call returns.
     */
    public interface OnToolMoreInterface {
        void onFirstAction();

        void onDeleteAction();

        void onEditAction();

        void onSecondAction();

        void onThirdAction();

        void onRefresh();
    }
}
