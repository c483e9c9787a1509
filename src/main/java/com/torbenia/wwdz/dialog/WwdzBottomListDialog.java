/*
 * Shows a bottom sheet list of choices, configured through chained setters and shown only once
 * data or an adapter has been supplied. The setters store options in fields, and show() checks
 * dialogCanShow before showing. initView() later reads the fields to fill the header, the close
 * button and the RecyclerView. The rows come from a single source, picked in this order: custom
 * adapter, then string list, then Item list. A tapped row reports its position to
 * ItemClickListener and closes the dialog unless autoClose is off. The update methods replace rows
 * only after initView() has built the matching built-in adapter.
 */
package com.torbenia.wwdz.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.recyclerview.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WwdzBottomListDialog extends WwdzBaseBottomDialog {
    @BindView(R.id.rv_action_list)
    MaxHeightRecyclerView rvActionList;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.header_container)
    FrameLayout headerContainer;
    /**
     * Rows for ComplexListAdapter, where each row shows Item.getText(). If listDataString is also
     * non-empty, initView() uses the strings instead.
     */
    private List<? extends Item> listDataBean;
    /**
     * Rows for SimpleListAdapter. This list takes precedence over listDataBean in initView() but
     * yields to customListAdapter.
     */
    private List<CharSequence> listDataString;
    private String closeText;
    private View headerView;
    private ComplexListAdapter complexListAdapter;
    private SimpleListAdapter simpleListAdapter;
    private RecyclerView.Adapter customListAdapter;
    /**
     * Cap passed to MaxHeightRecyclerView.setMaxHeight. A value of 0 or less leaves the view's own
     * limit in place.
     */
    private int rvMaxHeight;
    /**
     * Row text size in dip, applied in each adapter's convert(). A value of 0 or less keeps the
     * layout's size.
     */
    private int listTextSize;
    /**
     * -1 marks the colour as unset. An ARGB int equal to -1 (opaque white, 0xFFFFFFFF) is
     * therefore also treated as unset, and the layout colour stays.
     */
    private int listTextColor = -1;
    private int closeTextColor = -1;
    private int closeTextSize;
    private boolean canDismissOutSide = true;
    private boolean canCancel = true;
    private boolean autoClose = true;
    /**
     * Gate for show(). It is true after setAdapter(), or after the latest data setter received a
     * non-empty list or array, so the last such call decides.
     */
    private boolean dialogCanShow;
    private ItemClickListener onItemClickListener;
    private CloseClickListener onCloseClickListener;

    public static WwdzBottomListDialog newInstance() {
        return new WwdzBottomListDialog();
    }

    @Override
    protected boolean canCancel() {
        return canCancel;
    }

    @Override
    protected boolean canDismissOutSide() {
        return canDismissOutSide;
    }

    public List<? extends Item> getDataList() {
        return this.listDataBean;
    }

    public List<CharSequence> getDataStringList() {
        return this.listDataString;
    }

    @Override
    public int getLayoutId() {
        // Layout resource for the dialog. It must contain rv_action_list, tv_close and
        // header_container for the ButterKnife bindings above.
        return 2131494745;
    }

    /**
     * Copies the stored options into the bound views. Setter calls made after this runs only
     * change fields, except the update methods, which push new rows into an existing adapter.
     */
    @Override
    public void initView() {
        if (null != this.headerView) {
            // removeAllViews() also detaches headerView if an earlier run added it, so addView()
            // does not fail on a view that already has a parent.
            this.headerContainer.removeAllViews();
            this.headerContainer.addView(this.headerView);
        }
        if (this.rvMaxHeight > 0) {
            this.rvActionList.setMaxHeight(this.rvMaxHeight);
        }
        if (!TextUtils.isEmpty(this.closeText)) {
            this.tvClose.setText(this.closeText);
        }
        if (this.closeTextSize > 0) {
            this.tvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)this.closeTextSize);
        }
        if (this.closeTextColor != -1) {
            this.tvClose.setTextColor(this.closeTextColor);
        }
        // A custom adapter wins. When it is set, both data lists are ignored and item clicks are
        // left entirely to that adapter.
        if (null != this.customListAdapter) {
            this.rvActionList.setAdapter(this.customListAdapter);
        } else if (null != this.listDataString && this.listDataString.size() > 0) {
            this.simpleListAdapter = new WwdzBottomListDialog.SimpleListAdapter();
            this.simpleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener fires only for a position inside the current rows. The
                    // autoClose step below runs even when no listener is set.
                    if (position < adapter.getItemCount() && null != WwdzBottomListDialog.this.onItemClickListener) {
                        WwdzBottomListDialog.this.onItemClickListener.onItemClick(WwdzBottomListDialog.this, position);
                    }

                    if (WwdzBottomListDialog.this.autoClose) {
                        WwdzBottomListDialog.this.close();
                    }

                }
            });
            this.rvActionList.setAdapter(this.simpleListAdapter);
            // The adapter is attached before data is loaded. setNewData then replaces the empty
            // ArrayList the adapter was built with by the caller's list.
            this.simpleListAdapter.setNewData(this.listDataString);
        } else if (null != this.listDataBean && this.listDataBean.size() > 0) {
            this.complexListAdapter = new WwdzBottomListDialog.ComplexListAdapter();
            this.complexListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position < adapter.getItemCount() && null != WwdzBottomListDialog.this.onItemClickListener) {
                        WwdzBottomListDialog.this.onItemClickListener.onItemClick(WwdzBottomListDialog.this, position);
                    }

                    if (WwdzBottomListDialog.this.autoClose) {
                        WwdzBottomListDialog.this.close();
                    }

                }
            });
            this.rvActionList.setAdapter(this.complexListAdapter);
            this.complexListAdapter.setNewData(this.listDataBean);
        }

        // Applied in every branch, custom adapter included, so rows stack vertically. With no data
        // and no adapter the list simply stays empty.
        this.rvActionList.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        if (null != this.onCloseClickListener) {
            this.onCloseClickListener.onClose(this);
        }

        // The close listener runs first, and close() follows unconditionally, regardless of
        // autoClose.
        this.close();
    }

    public WwdzBottomListDialog setAdapter(RecyclerView.Adapter customAdapter) {
        this.customListAdapter = customAdapter;
        // Permits show() whenever any adapter is given, even one with no items.
        this.dialogCanShow = true;
        return this;
    }

    public WwdzBottomListDialog setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        return this;
    }

    public WwdzBottomListDialog setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    public WwdzBottomListDialog setCanDismissOutSide(boolean canDismissOutSide) {
        this.canDismissOutSide = canDismissOutSide;
        return this;
    }

    public WwdzBottomListDialog setCloseText(String closeText) {
        this.closeText = closeText;
        return this;
    }

    public WwdzBottomListDialog setCloseTextColor(int closeTextColor) {
        this.closeTextColor = closeTextColor;
        return this;
    }

    public WwdzBottomListDialog setCloseTextSize(int closeTextSize) {
        this.closeTextSize = closeTextSize;
        return this;
    }

    public WwdzBottomListDialog setDataList(List<? extends Item> dataList) {
        this.listDataBean = dataList;
        // Example: an empty list gives false, so a later show() does nothing unless another setter
        // sets the flag again.
        this.dialogCanShow = null != dataList && dataList.size() > 0;
        return this;
    }

    public WwdzBottomListDialog setDataString(CharSequence... strings) {
        // Arrays.asList wraps the array without copying it, so later writes to the caller's array
        // appear in the rows.
        this.listDataString = Arrays.asList(strings);
        this.dialogCanShow = null != strings && strings.length > 0;
        return this;
    }

    public WwdzBottomListDialog setDataStringArray(CharSequence[] arrays) {
        this.listDataString = Arrays.asList(arrays);
        this.dialogCanShow = null != arrays && arrays.length > 0;
        return this;
    }

    public WwdzBottomListDialog setDataStringList(List<CharSequence> dataStringList) {
        this.listDataString = dataStringList;
        this.dialogCanShow = null != dataStringList && dataStringList.size() > 0;
        return this;
    }

    public WwdzBottomListDialog setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    public WwdzBottomListDialog setListTextColor(int listTextColor) {
        this.listTextColor = listTextColor;
        return this;
    }

    public WwdzBottomListDialog setListTextSize(int listTextSize) {
        this.listTextSize = listTextSize;
        return this;
    }

    public WwdzBottomListDialog setOnCloseClickListener(CloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
        return this;
    }

    public WwdzBottomListDialog setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public WwdzBottomListDialog setRvMaxHeight(int rvMaxHeight) {
        this.rvMaxHeight = rvMaxHeight;
        return this;
    }

    public WwdzBottomListDialog setTag(String tag) {
        // tag is inherited from WwdzBaseBottomDialog.
        this.tag = tag;
        return this;
    }

    @Override
    public void show(Object from) {
        // When no non-empty data and no adapter were given, the call returns without showing
        // anything.
        if (this.dialogCanShow) {
            super.show(from);
        }

    }

    public void updateDataList(List<? extends Item> dataList) {
        // Does nothing until initView() has created complexListAdapter. Before the dialog shows,
        // or when strings or a custom adapter took precedence, not even listDataBean changes.
        if (null != dataList && dataList.size() > 0 && null != this.complexListAdapter) {
            this.listDataBean = dataList;
            this.complexListAdapter.setNewData(dataList);
        }

    }

    public void updateDataString(CharSequence... strings) {
        // Same rule as updateDataList: it needs simpleListAdapter from initView(), otherwise the
        // call has no effect.
        if (null != strings && strings.length > 0 && null != this.simpleListAdapter) {
            this.listDataString = Arrays.asList(strings);
            this.simpleListAdapter.setNewData(this.listDataString);
        }

    }

    public void updateDataStringArray(CharSequence[] arrays) {
        if (null != arrays && arrays.length > 0 && null != this.simpleListAdapter) {
            this.listDataString = Arrays.asList(arrays);
            this.simpleListAdapter.setNewData(this.listDataString);
        }

    }

    public void updateDataStringList(List<CharSequence> dataStringList) {
        if (null != dataStringList && dataStringList.size() > 0 && null != this.simpleListAdapter) {
            this.listDataString = dataStringList;
            this.simpleListAdapter.setNewData(dataStringList);
        }

    }

    /**
     * Binds each Item's getText() to tv_item_name and applies the dialog-wide list size and
     * colour.
     */
    private class ComplexListAdapter<T extends WwdzBottomListDialog.Item> extends BaseQuickAdapter<T, BaseViewHolder> {
        ComplexListAdapter() {
            super(2131493638, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            // Any exception while binding a row is printed, so one failing item does not stop the
            // rest of the list from binding.
            try {
                TextView e = (TextView)helper.getView(R.id.tv_item_name);
                e.setText(item.getText());
                if (WwdzBottomListDialog.this.listTextSize > 0) {
                    e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)WwdzBottomListDialog.this.listTextSize);
                }

                if (WwdzBottomListDialog.this.listTextColor != -1) {
                    e.setTextColor(WwdzBottomListDialog.this.listTextColor);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    private class SimpleListAdapter extends BaseQuickAdapter<CharSequence, BaseViewHolder> {
        SimpleListAdapter() {
            super(2131493638, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, CharSequence item) {
            try {
                TextView e = (TextView)helper.getView(R.id.tv_item_name);
                // Only plain String rows get the custom size and colour. Other CharSequence rows,
                // such as spanned text, are set as they are and keep their own styling.
                if (item instanceof String) {
                    e.setText(item);
                    if (WwdzBottomListDialog.this.listTextSize > 0) {
                        e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)WwdzBottomListDialog.this.listTextSize);
                    }

                    if (WwdzBottomListDialog.this.listTextColor != -1) {
                        e.setTextColor(WwdzBottomListDialog.this.listTextColor);
                    }
                } else {
                    e.setText(item);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public interface CloseClickListener {
        void onClose(WwdzBottomListDialog dialog);
    }

    /**
     * position is the adapter index of the tapped row, which matches its index in the list or
     * array that was set.
     */
    public interface ItemClickListener {
        void onItemClick(WwdzBottomListDialog dialog, int position);
    }

    /**
     * Row model for setDataList(). getText() supplies the label shown in each row.
     */
    public interface Item {
        String getText();
    }
}
