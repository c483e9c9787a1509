/*
 * Shows the bid records of an auction item as a vertical stack of row views, with a "查看更多" button
 * appended when more records can be fetched. setRequestParams must be called first to supply the
 * URL suffix and the own-item flag; loadRecords(true) then fetches the first page and replaces the
 * rows, while each button click fetches the next page and appends to them. pageIndex and
 * lastRecordId carry the paging state between requests, and showMoreButton and updateMoreButton
 * add or remove the button and set the last row's line value.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.record.AuctionRecord;
import com.torbenia.wwdz.ui.auction.model.record.Record;

/**
 * 拍品页，头部出价View
 */
public class AuctionHeadAddPriceList extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 我得拍品
     */
    private boolean myItem;

    private TextView moreButton;
    /**
     * pageIndex counts successful loads since the last first-page request; pageSize is both the
     * size sent and the threshold for detecting the last page.
     */
    private int pageIndex = 0, pageSize = 20;
    /**
     * Paging cursor sent as recordId on later pages.
     */
    private String lastRecordId;
    private String urlSuffix;

    public AuctionHeadAddPriceList(Context context) {
        this(context, null);
    }

    public AuctionHeadAddPriceList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.moreButton = new TextView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(getContext(), 40.0f));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, 0, 0, 0);
        this.moreButton.setTextColor(-16746753);
        this.moreButton.setGravity(Gravity.CENTER);
        this.moreButton.setLayoutParams(layoutParams);
        this.moreButton.setText("查看更多");
        this.moreButton.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        this.moreButton.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1706, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removes the button first, so it cannot be tapped again while this request runs.
                updateMoreButton(true);
                loadRecords(false);
            }
        });
    }

    /**
     * Must precede loadRecords; otherwise StringBuilder appends "null" as the suffix.
     */
    public void setRequestParams(String url, boolean isMyItem) {
        urlSuffix = url;
        myItem = isMyItem;
    }

    public void loadRecords(final boolean isOnFristPage) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOnFristPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1701, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            StringBuilder sb = new StringBuilder(ApiUrls.AUCTION_RECORD_URL);
            sb.append(urlSuffix);
            // The first page sends no query; later ones add the cursor and paging, e.g. after one
            // load "?recordId=<id>&pageIndex=1&pageSize=20".
            if (!isOnFristPage) {
                sb.append("?recordId=" + ApiUrls.encodeUrl(lastRecordId));
                sb.append("&pageIndex=" + pageIndex);
                sb.append("&pageSize=" + pageSize);
            } else {
                pageIndex = 0;
            }
            HttpClient.getInstance().get(sb.toString(), new ResponseCallback<ResponseData<AuctionRecord>>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<AuctionRecord>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1707, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null data object or list leaves the rows, the more button and pageIndex
                    // unchanged.
                    AuctionRecord data = response.body().getData();
                    if (!(data == null || data.getDataList() == null)) {
                        if (isOnFristPage) {
                            // Old rows are cleared only once a first page succeeds, so a failed
                            // refresh keeps them.
                            clearRecords();
                        }
                        for (int i = 0; i < data.getDataList().size(); i++) {
                            addRecordView(data.getDataList().get(i), isOnFristPage, i);
                            // The cursor is taken from the last row only while pageIndex is 0, so
                            // it always comes from the first page loaded, and later pages keep
                            // sending that same id.
                            if (pageIndex == 0 && i == data.getDataList().size() - 1) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("");
                                sb.append(data.getDataList().get(i).getRecordId());
                                lastRecordId = sb.toString();
                            }
                        }
                        if (isOnFristPage) {
                            // The first page decides on the reported total: 4 or fewer hides the
                            // button, anything above 4 shows it.
                            if (data.getTotal() <= 4) {
                                updateMoreButton(false);
                            } else {
                                showMoreButton();
                            }
                        } else if (data.getDataList().size() < pageSize) {
                            // A later page shorter than pageSize, e.g. 12 of 20 rows, is treated
                            // as the last.
                            updateMoreButton(false);
                        } else {
                            showMoreButton();
                        }
                        pageIndex++;
                    }
                }

                @Override
                public void onError(Response<ResponseData<AuctionRecord>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1708, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // The button was removed by the click and is not re-added here, so a failed
                    // later page leaves the list without it.
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception unused) {
        }
    }

    public void addRecordView(Record record, boolean isOnFristPage, int id) {
        if (PatchProxy.proxy(new Object[]{record, new Byte(isOnFristPage ? (byte) 1 : (byte) 0), new Integer(id)}, this, changeQuickRedirect, false, 1702, new Class[]{Record.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AuctionHeadAddPriceView auctionHeadAddPriceView = new AuctionHeadAddPriceView(getContext());
        auctionHeadAddPriceView.setMyItem(myItem);
        auctionHeadAddPriceView.setData(record, isOnFristPage, id);
        // Appended after the existing children, which is why the button is removed before further
        // pages load.
        addView(auctionHeadAddPriceView);
    }

    public void clearRecords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeAllViews();
    }

    public void showMoreButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On an empty list getChildAt(-1) returns null, so no button is added.
        AuctionHeadAddPriceView auctionHeadAddPriceView = (AuctionHeadAddPriceView) getChildAt(getChildCount() - 1);
        if (auctionHeadAddPriceView != null) {
            auctionHeadAddPriceView.setLine(4);
            if (moreButton != null) {
                // addView throws if the button already has a parent; the fallback detaches and
                // re-adds it, moving it to the end.
                try {
                    addView(moreButton);
                } catch (Exception unused) {
                    removeView(moreButton);
                    addView(moreButton);
                }
            }
        }
    }

    public void updateMoreButton(boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1705, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (moreButton != null) {
            removeView(moreButton);
        }
        AuctionHeadAddPriceView auctionHeadAddPriceView = (AuctionHeadAddPriceView) getChildAt(getChildCount() - 1);
        if (auctionHeadAddPriceView != null) {
            // The last row gets 0 while a page loads and 4 otherwise.
            auctionHeadAddPriceView.setLine(!isLoading ? 4 : 0);
        }
    }
}
