/*
 * Shows a paged list of goods the user can link to a video, lets the user filter it by type, pick
 * one item and submit that choice. initView reads the video id and any earlier chosen item id from
 * the Intent, builds the adapter and calls onRefresh, which fetches a header message and the first
 * page; onMoreShow loads further pages through the same loadList. The selection is held both in
 * selectedItemId and in the adapter, and checkSelectedItem, selectType and the adapter's listener
 * keep the two in step and update the submit label. Submitting posts the chosen id with the video
 * id, broadcasts the result as an event and closes the screen.
 */
package com.torbenia.wwdz.ui.community.activity;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.items.ItemInfo;
import com.torbenia.wwdz.ui.community.adapter.RelationGoodsAdapter;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.shop.model.ShopCorrelateNumModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ListResultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    查看关联商品
 */
public class RelationGoodsActivity extends BaseListActivity {

    /**
     * Hook field read by each PatchProxy.proxy call below; whenever that call reports isSupported,
     * the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //头部说明
    private LinearLayout headerLayout;

    /**
     * Set only when a refresh of the type-0 list completes; while it is false, showPopupWindow
     * returns early, so the filter menu cannot open when that list came back empty.
     */
    private boolean hasItems = false;

    /**
     * Built lazily by the first showPopupWindow and reused afterwards; it stays null until then,
     * which the filter click handler checks before calling isShowing.
     */
    private PopupWindow popupWindow;

    //关联商品类型
    private int goodsType;

    //视频详情id
    private long contentId;

    //已选商品的id
    private long selectedItemId;

    /**
     * Label for the submit button when nothing is chosen; refreshSubmitText picks between this and
     * submitSelectedText based on selectedItemId.
     */
    private String submitDefaultText = "选好了";
    private String submitSelectedText = "选好了(1)";


    /**
     * Row holding the type filter; it is hidden when the type-0 list is empty, and it is the
     * anchor the popup drops down from.
     */
    @BindView(R.id.choose_linear_layout)
    LinearLayout chooseLinearLayout;

    @BindView(R.id.list_view)
    EasyRecyclerView recyclerView;

    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar("关联商品");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_relation_goods;
    }

    /**
     * Order matters: selectedItemId must be read before the adapter is built, because the adapter
     * receives it, and the adapter must exist before bindListeners casts it and attaches the
     * selection callback.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        goodsType = 0;
        // Missing extras default to 0; an itemId of 0 means nothing is preselected, since
        // refreshSubmitText treats only values above 0 as a selection.
        contentId = getIntent().getLongExtra("contentId", 0L);
        selectedItemId = getIntent().getLongExtra("itemId", 0L);
        initRecyclerView(true, 2, 2);
        listAdapter = new RelationGoodsAdapter(this, this, selectedItemId);
        recyclerView.setAdapter(listAdapter);
        bindListeners();
        onRefresh();
    }

    /**
     * Wires the filter toggle, the submit button and the adapter's selection callback; it must run
     * after listAdapter holds a RelationGoodsAdapter, or the cast below fails.
     */
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tvChoose.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2429, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A second tap on the filter label dismisses the open menu, and the dismiss
                // listener then turns the arrow back down.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopupWindow();
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2431, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                submitSelection();
            }
        });

        ((RelationGoodsAdapter)listAdapter).setOnGoodsSelectedListener(new RelationGoodsAdapter.OnGoodsSelectedListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGoodsSelected(long itemId) {
                if (PatchProxy.proxy(new Object[]{Long.valueOf(itemId)}, this, changeQuickRedirect, false, 2432, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Copies the adapter's new choice into the field so that the label and later
                // checks in checkSelectedItem see it.
                selectedItemId = itemId;
                refreshSubmitText();
            }
        });

    }

    /**
     * Posts the current type and page to the list endpoint; refresh true replaces the list and
     * runs the visibility and selection checks, while false appends a page and skips them.
     */
    private void loadList(final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(refresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2419, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", goodsType);
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);
        HttpClient.getInstance().post(ApiUrls.RELATION_GOODS_LIST, params, new ResponseCallback<ResponseData<ListData<ItemInfo>>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<ListData<ItemInfo>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2433, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The handler fills or appends the adapter and shows emptyView with
                // relation_result_null when there is nothing; everything after it reacts only to
                // refreshes.
                ListResultHandler.getInstance().applyListResult(refresh, response.body(), emptyView, 0, R.string.relation_result_null,
                        listAdapter, listPageSize);
                if (refresh) {
                    // The submit button, the filter row and the header are shown or hidden only
                    // from the type-0 result, so a filtered type that returns no goods leaves the
                    // controls visible and the user can switch back.
                    if (goodsType == 0) {
                       if (response.body().getData() == null || response.body().getData().getDataList() == null || response.body().getData().getDataList().size() == 0) {
                           tvSubmit.setVisibility(View.GONE);
                           chooseLinearLayout.setVisibility(View.GONE);
                           // The header request runs in parallel with this one, so headerLayout
                           // may not exist yet and is checked before use.
                           if(headerLayout != null){
                              headerLayout.setVisibility(View.GONE);
                           }
                           hasItems = false;
                       } else {
                           tvSubmit.setVisibility(View.VISIBLE);
                           if(headerLayout != null) {
                               headerLayout.setVisibility(View.VISIBLE);
                           }
                           chooseLinearLayout.setVisibility(View.VISIBLE);
                           hasItems = true;
                       }
                    }

                    // Only a non-empty refreshed page is checked; an empty result leaves
                    // selectedItemId unchanged.
                    if (response.body().getData() != null && response.body().getData().getDataList() != null && response.body().getData().getDataList().size() > 0) {
                        checkSelectedItem(response.body().getData().getDataList()); //判断上次选中的商品是否已删除
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<ListData<ItemInfo>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2434, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                // After the base callback's own error handling, the exception's message is shown
                // as a toast.
                ToastUtil.show(response.getException().getMessage());
            }
        });

    }

    /**
     * Scans only the page just loaded by a refresh: if no item there has selectedItemId, the
     * selection is cleared in both the field and the adapter, then the label is updated. Example:
     * selectedItemId 42 with page ids 7 and 9 resets it to 0 and the label falls back to the
     * default.
     */
    private void checkSelectedItem(List<ItemInfo> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 2420, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean has = false;
        for (ItemInfo item : items) {
            if (selectedItemId == item.getItemId()) {
                has = true;
            }
        }
        if (!has) {
            selectedItemId = 0;
            ((RelationGoodsAdapter)listAdapter).clearSelection();
        }

        refreshSubmitText();
    }

    /**
     * Resets to page 1 and then starts two separate requests, the header message and the list,
     * whose callbacks can arrive in either order.
     */
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRefresh();
        listPageIndex = 1;
        loadRelatedMessage();
        loadList(true);
    }

    /**
     * Loads the next page with refresh false, so loadList's callback does not touch visibility or
     * the selection.
     */
    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        loadList(false);
    }

    /**
     * Fetches a message for the list header. The first non-empty message adds a header whose view
     * creation inflates headerLayout and sets the text; later refreshes only replace that text,
     * because getHeaderCount is then above 0.
     */
    private void loadRelatedMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().get(ApiUrls.SHOP_CORRELATE_NUM, new ResponseCallback<ResponseData<ShopCorrelateNumModel>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<ShopCorrelateNumModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2435, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShopCorrelateNumModel model = response.body().getData();
                if (model != null) {
                    final String msg = model.getRelatedMsg();
                    if (!TextUtils.isEmpty(msg) && listAdapter != null) {
                        if (listAdapter.getHeaderCount() > 0) {
                            setHeaderText(msg);
                        } else {
                            listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public View onCreateView(ViewGroup parent) {
                                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 2436, new Class[]{ViewGroup.class}, View.class);
                                    if (proxyResult.isSupported) {
                                        return (View) proxyResult.result;
                                    }
                                    // headerLayout is assigned only here, when the adapter first
                                    // creates the header view; until then setHeaderText and the
                                    // visibility code in loadList skip it.
                                    headerLayout = (LinearLayout) LayoutInflater.from(RelationGoodsActivity.this).inflate(R.layout.layout_relation_head,null);
                                    setHeaderText(msg);
                                    return headerLayout;
                                }

                                @Override
                                public void onBindView(View headerView) {

                                }
                            });
                        }
                    }
                }

            }

        });

    }

    //提交接口
    private void submitSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends a one-element itemIds list taken from the adapter's current selection, together
        // with the video id read from the Intent.
        Map<String, Object> params = new HashMap<>();
        List<Long> itemIds = new ArrayList<>();
        itemIds.add(((RelationGoodsAdapter)(listAdapter)).getSelectedItemId());
        params.put("itemIds", itemIds);
        params.put("videoId", contentId);
        HttpClient.getInstance().post(ApiUrls.VIDEO_RELATE_GOODS, params, new ResponseCallback<ResponseData<Boolean>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2437, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The posted event carries a DataListBean holding the video id and, when an item
                // is chosen, an ItemVo built from it, with its id and type converted to strings
                // for that model.
                EventMessage message = new EventMessage<>(8013);

                ItemInfo info = ((RelationGoodsAdapter)listAdapter).getSelectedItem();
                VideoListModel.DataListBean bean = new VideoListModel.DataListBean();
                if (info != null) {
                    VideoListModel.DataListBean.ItemVo vo = new VideoListModel.DataListBean.ItemVo();
                    vo.setItemId(String.valueOf(info.getItemId()));
                    vo.setTitle(info.getTitle());
                    vo.setType(String.valueOf(info.getType()));
                    bean.setItemVO(vo);
                } else {
                    // With no selected item, the bean is still posted with the video id but with a
                    // null ItemVO.
                    bean.setItemVO(null);
                }
                bean.setContentId(contentId);
                message.setData(bean);
                EventBusUtils.postEvent(message);
                // The screen closes only after a successful submit; on error it stays open and
                // shows a toast.
                finish();
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2438, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Assumes the header layout's first child is a TextView; it does nothing before the header
     * view has been created.
     */
    private void setHeaderText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 2425, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(headerLayout != null) {
            ((TextView) headerLayout.getChildAt(0)).setText(text);
        }
    }

    /**
     * Opens the type menu below the filter row, offset 10dp right and 5dp up, and turns the arrow
     * up; the dismiss listener turns it back down. The window and its click handlers are built
     * once and then reused.
     */
    private void showPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hasItems) {
            return;
        }
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_relation_goods_popwindow ,null);
            popupWindow = new PopupWindow(contentView, ScreenUtils2.dp2px(120.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            // Menu entries map to types: tv_all selects 0, tv_normal selects 1, tv_auction selects
            // 2.
            contentView.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2439, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    selectType(0);
                }
            });
            contentView.findViewById(R.id.tv_auction).setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2440, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    selectType(2);
                }
            });
            contentView.findViewById(R.id.tv_normal).setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2441, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    selectType(1);
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2430, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Drawable drawable = getResources().getDrawable(R.mipmap.triangle_down);
                    // setCompoundDrawables draws using the drawable's bounds, so they are set to
                    // its minimum size first, as they are for the up arrow below.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvChoose.setCompoundDrawables(null, null, drawable, null);
                }
            });
        }

        Drawable drawable = getResources().getDrawable(R.mipmap.triangle_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvChoose.setCompoundDrawables(null,null, drawable, null);
        popupWindow.showAsDropDown(chooseLinearLayout, ScreenUtils2.dp2px(10.0F), -ScreenUtils2.dp2px(5.0F));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * Dismisses the menu first, and choosing the type already shown stops there. Otherwise it
     * updates the label, resets to page 1, clears the selection in the adapter and the field,
     * restores the default submit text and reloads. Example: type 2 sets the auction label and
     * refreshes the list with type 2.
     */
    private void selectType(int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 2427, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        popupWindow.dismiss();
        if (goodsType == type) {
            return;
        }
        goodsType = type;
        String txt;
        switch (type) {
            case 1:
                txt = "一口价";
                break;
            case 2:
                txt = "拍卖";
                break;
            // Any value other than 1 or 2, including 0, gets the all label.
            default:
                txt = "全部";
        }
        tvChoose.setText(txt);
        listPageIndex = 1;
        if (listAdapter != null) {
            ((RelationGoodsAdapter)listAdapter).clearSelection();
            tvSubmit.setText(submitDefaultText);
            selectedItemId = 0;
        }
        loadList(true);
    }


    /**
     * Only a positive id counts as a selection; 0 or a negative value shows the default label.
     */
    private void refreshSubmitText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (selectedItemId > 0) {
            tvSubmit.setText(submitSelectedText);
        } else {
            tvSubmit.setText(submitDefaultText);
        }

    }

}
