/*
 * Shows category choices in a four-column grid and keeps exactly one of them selected. The
 * constructor inflates layout_classify_view into this LinearLayout. setupRecyclerView then
 * attaches the grid layout, the spacing and a ClassifyAdapter, and the adapter's select callback
 * drives the rest. On a tap the callback rewrites the selected flag of every ChooseClassifyModel
 * in models so that only the tapped index is true. It then refreshes the adapter and reports that
 * model's category id to the OnClassifySelectListener.
 */
package com.torbenia.wwdz.ui.community.widget;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.adapter.ClassifyAdapter;
import com.torbenia.wwdz.ui.community.model.ChooseClassifyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分类选择自定义View
 */
public class ClassifyView extends LinearLayout {

    /**
     * Passed to each PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the calling method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 日志TAG
     */
    private static final String TAG = "ClassifyView";

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 每行展示的分类数量
     */
    private static final int SPAN_COUNT = 4;

    /**
     * Found by id inside the layout that initViews inflates, and configured only afterwards in
     * setupRecyclerView, so inflation must come first.
     */
    private EasyRecyclerView recyclerView;

    /**
     * 适配器对象
     */
    private ClassifyAdapter adapter;

    /**
     * 分类数据源集合
     */
    private List<ChooseClassifyModel> models = new ArrayList<>();

    /**
     * 分类选择回调接口
     */
    private OnClassifySelectListener listener;

    /**
     * Delegates with a default style of 0, so every instance ends in initViews.
     */
    public ClassifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * 描述： 初始化自定义View控件
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3468, new Class[0], void.class).isSupported) {
            return;
        }
        recyclerView = (EasyRecyclerView) LayoutInflater.from(context).inflate(R.layout.layout_classify_view, this)
                .findViewById(R.id.erv_classify);
        setupRecyclerView();
    }

    /**
     * 描述： 初始化RecyclerView对象
     */
    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3469, new Class[0], void.class).isSupported) {
            return;
        }
        // Four spans per row; vertical scrolling is switched off so a drag never scrolls the grid
        // itself.
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setHasFixedSize(true);
        // The spacing is 10dp converted to pixels for the current screen density, and is computed
        // for the same four spans as the layout manager.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, ScreenUtils.dip2px(context, 10), false));
        adapter = new ClassifyAdapter(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setSelectListener(new ClassifyAdapter.ClassifySelectListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3473,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                // Worked case: with three models and position 1 the flags become false, true,
                // false; with position 5 all three become false and, because of the size check
                // below, no listener call is made.
                if (ClassifyView.this.models != null) {
                    for (int i = 0; i < ClassifyView.this.models.size(); i++) {
                        if (position == i) {
                            ClassifyView.this.models.get(i).setSelected(true);
                        } else {
                            ClassifyView.this.models.get(i).setSelected(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // The listener runs only after all flags are rewritten, so it sees the new
                    // selection; the size check keeps get() from throwing for an out-of-range
                    // position.
                    if (listener != null && position < ClassifyView.this.models.size()) {
                        listener.onClassifySelected(ClassifyView.this.models.get(position).getCategoryId());
                    }

                }
            }
        });
    }

    /**
     * 描述： 分类选择联动接口
     */
    public interface OnClassifySelectListener {
        /**
         * Receives the categoryId of the model at the tapped position.
         */
        void onClassifySelected(int categoryId);
    }

}
