/*
 * Shows a two-column grid of either goods or auction items, with a background image and a status
 * text below it, filled one page at a time. setLoadType has to run first because it creates the
 * adapter; a page setter whose adapter was never created returns without doing anything. Each page
 * setter clears its adapter on page 1 and appends later pages. It then compares the adapter's
 * total item count with pageCount to choose between the loading text and the end-of-list text.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.adapter.AuctionDetailAdapter;
import com.torbenia.wwdz.ui.auction.model.items.ItemInfo;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;

import java.util.List;

public class ItemLoadMoreRecyclerView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView loadBgView;
    private RecyclerView loadList;
    private TextView loadText;

    /**
     * Created only by setLoadType and null until then, which turns the matching page setter into a
     * no-op and makes the matching count getter return 0.
     */
    private HomeAdapter homeAdapter;
    private AuctionDetailAdapter auctionAdapter;

    public ItemLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public ItemLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates the layout into this view and caches the background image, the list and the status
     * text.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(getContext(), R.layout.module_view_item_load_recyclerview, this);
        loadBgView = inflate.findViewById(R.id.iv_load_bg);
        loadList = inflate.findViewById(R.id.rv_load_list);
        loadText = inflate.findViewById(R.id.tv_load_text);
    }

    /**
     * Type 908 selects the goods adapter and any other value selects the auction adapter; both use
     * a 2-column grid. Each call creates a new adapter and replaces the list's current one.
     */
    public void setLoadType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 4360, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (type == 908) {
            homeAdapter = new HomeAdapter(getContext());
            loadList.setLayoutManager(new GridLayoutManager(getContext(), 2 ));
            loadList.setAdapter(homeAdapter);
        } else {
            auctionAdapter = new AuctionDetailAdapter(getContext());
            loadList.setLayoutManager(new GridLayoutManager(getContext(), 2 ));
            loadList.setAdapter(auctionAdapter);
        }
    }

    /**
     * Number of goods items loaded so far, or 0 before setLoadType has created the goods adapter.
     */
    public int getBuyItemChoiceCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4361, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (homeAdapter != null) {
            return homeAdapter.getCount();
        } else {
            return 0;
        }
    }

    /**
     * Number of auction items loaded so far, or 0 before setLoadType has created the auction
     * adapter.
     */
    public int getAuctionItemChoiceCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4362, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (auctionAdapter != null) {
            return auctionAdapter.getCount();
        } else {
            return 0;
        }
    }

    /**
     * pageIndex starts at 1, and pageCount is compared with the adapter's total count, not with
     * this page's size. Example: with pageCount 20, page 1 brings 10 items and page 2 brings 10,
     * so after page 2 the count is 20 and the end-of-list text shows. If page 2 brought 5, the
     * count would be 15 and the loading text would show.
     */
    public void setHomeItems(int pageIndex, int pageCount, List<GoodsDetailModel> items) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageIndex), new Integer(pageCount), items}, this, changeQuickRedirect, false, 4363, new Class[]{Integer.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if(homeAdapter == null) {
            return;
        }
        if (pageIndex == 1) {
            homeAdapter.clear();
        }

        // An empty first page hides the background and the text and refreshes the list that was
        // just cleared.
        if (pageIndex == 1 && (items == null || items.size() <= 0)) {
            loadBgView.setVisibility(GONE);
            loadText.setVisibility(GONE);
            homeAdapter.notifyDataSetChanged();
        } else {
            loadBgView.setVisibility(VISIBLE);
            loadText.setVisibility(VISIBLE);
            if(items != null && items.size() > 0) {
                homeAdapter.addAll(items);
                if (homeAdapter.getCount() == pageCount) {
                    loadText.setText("没有更多了");
                } else {
                    loadText.setText("正在加载");
                }
            } else {
                // An empty later page keeps the current text only when more than pageCount items
                // are loaded and pageCount is not zero; otherwise it shows the end-of-list text.
                if (homeAdapter.getCount() > pageCount && pageCount != 0) {
                } else {
                    loadText.setText("没有更多了");
                }
            }
        }
    }

    /**
     * Same paging rules as setHomeItems, applied to the auction adapter and ItemInfo items.
     */
    public void setAuctionItems(int pageIndex, int pageCount, List<ItemInfo> items) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageIndex), new Integer(pageCount), items}, this, changeQuickRedirect, false, 4364, new Class[]{Integer.TYPE, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if(auctionAdapter == null) {
            return;
        }
        if (pageIndex == 1) {
            auctionAdapter.clear();
        }

        if (pageIndex == 1 && (items == null || items.size() <= 0)) {
            loadBgView.setVisibility(GONE);
            loadText.setVisibility(GONE);
            auctionAdapter.notifyDataSetChanged();
        } else {
            loadBgView.setVisibility(VISIBLE);
            loadText.setVisibility(VISIBLE);
            if(items != null && items.size() > 0) {
                auctionAdapter.addAll(items);
                if (auctionAdapter.getCount() == pageCount) {
                    loadText.setText("没有更多了");
                } else {
                    loadText.setText("正在加载");
                }
            } else {
                if (auctionAdapter.getCount() > pageCount && pageCount != 0) {
                } else {
                    loadText.setText("没有更多了");
                }
            }
        }
    }
}
