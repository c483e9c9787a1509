/*
 * Shows a titled three-column grid of seller tools that does not scroll, and routes the grid's
 * clicks to one outside listener. The constructors inflate the layout, try to apply a local
 * typeface to the title and build the grid and its adapter, so updateTools can be called right
 * after construction. updateTools clears the adapter, sets the title and, for a non-empty list,
 * hands the items, the display mode and the last-row start to the adapter. Clicks reach the
 * listener set through setOnGoodManagerCallback and are dropped while none is set.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.ui.seller.adapter.SellerToolAdapter;
import com.torbenia.wwdz.ui.seller.model.SellerResourceItemModel;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;

public class SellerToolView extends LinearLayout {
    private final Context context;
    private SellerToolAdapter adapter;
    private EasyRecyclerView recyclerView;
    private TextView titleView;

    public SellerToolView(Context context) {
        this(context, null);
    }

    public SellerToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellerToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initRecycler() {
        // Vertical scrolling is turned off so the grid does not scroll on its own inside its
        // parent.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SellerToolAdapter(context);
        recyclerView.setAdapter(adapter);
        // The adapter's callbacks are renamed on the way out: onToolClick becomes onManageClick,
        // onAuctionClick becomes onToolClick, and onShopManagerClick becomes onToolOpen. Each
        // callback is skipped while listener is null.
        adapter.setListener(new SellerToolAdapter.SellerToolListener() {
            @Override
            public void onToolClick(SellerResourceItemModel model) {
                if (null != listener) {
                    listener.onManageClick();
                }
            }

            @Override
            public void onAuctionClick(String title) {
                if (null != listener) {
                    listener.onToolClick(title);
                }
            }

            @Override
            public void onShopManagerClick(String title) {
                if (null != listener) {
                    listener.onToolOpen(title);
                }
            }
        });
    }

    private void initViews() {
        View rootView = View.inflate(context, R.layout.fragment_world_person_seller_tabs_tool, this);
        titleView = rootView.findViewById(R.id.tools_title);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // A failure to load or set the typeface is printed and the default typeface kept, so
        // building the view still finishes.
        try {
            Typeface typeface = ViewUtil.getLocalSongtiTypeface();
            titleView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initRecycler();
    }

    public void updateTools(String title, ArrayList<SellerResourceItemModel> list, int showLastMore) {
        // The adapter is cleared first, so a null or empty list leaves an empty grid under the new
        // title.
        adapter.clear();
        titleView.setText(title);
        if (null != list && list.size() > 0) {
            // lastSize is the number of items before the last row of three. For example, 7 items
            // give 7 - 1 = 6, 6 items give 6 - 3 = 3, and 2 items give 2 - 2 = 0.
            int lastSize = (list.size() % 3 == 0) ? (list.size() - 3) : (list.size() - list.size() % 3);

            adapter.addAll(list);
            adapter.setMode(showLastMore, lastSize);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stays null until setOnGoodManagerCallback is called, and each forwarding callback checks it
     * first.
     */
    private SellerToolListener listener;

    public void setOnGoodManagerCallback(SellerToolListener listener) {
        this.listener = listener;
    }

    public interface SellerToolListener {
        void onToolClick(String title);

        void onToolOpen(String title);

        void onManageClick();
    }
}
