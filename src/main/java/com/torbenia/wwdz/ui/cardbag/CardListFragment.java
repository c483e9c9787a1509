/*
 * Shows the user's cards for one CardStatus, loading them page by page from ShopCouponServiceImpl
 * into a CardAdapter. onCreate reads the status that newInstance stored in the arguments, and
 * initView sets up the list and starts the first refresh. onMoreShow then appends further pages.
 * An optional explain line above the list comes from UserRightsExt, supplied through setUserRights
 * or an event-bus message. Tapping a card opens its URL or shows its toast.
 */
package com.torbenia.wwdz.ui.cardbag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.cardbag.model.CardModel;
import com.torbenia.wwdz.ui.cardbag.model.CardStatus;
import com.torbenia.wwdz.ui.cardbag.model.UserRightsExt;
import com.torbenia.wwdz.ui.shop.coupon.service.ShopCouponServiceImpl;
import com.torbenia.wwdz.util.DisposableUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CardListFragment extends BaseListFragment {
    /**
     * Assigned by CardListFragment_Unbinder through the card_bag_explain id.
     */
    @BindView(2131301102)
    TextView cardBagExplainTextView;

    private CardAdapter cardAdapter;
    private Disposable loadDisposable;
    /**
     * Set in onCreate before the view exists; loadCards sends its numeric value to the server as
     * the filter.
     */
    private CardStatus cardStatus;
    private UserRightsExt userRights;

    /**
     * Shows the text only when both link and desc are non-empty. A null userRights, or either
     * value empty, hides the view and removes the click handler, so an earlier link can no longer
     * be opened.
     */
    private void updateExplainView() {
        String link = null, desc = null;
        if (userRights != null) {
            link = userRights.getLink();
            desc = userRights.getDesc();
        }

        boolean isVisible = !TextUtils.isEmpty(link) && !TextUtils.isEmpty(desc);
        if (isVisible) {
            ViewUtils.setVisible(cardBagExplainTextView, true);
            // Copied to an effectively final local so the lambda can capture it.
            String finalLink = link;
            cardBagExplainTextView.setText(desc);
            cardBagExplainTextView.setOnClickListener(view -> openExplainLink(finalLink, view));
        } else {
            ViewUtils.setVisible(cardBagExplainTextView, false);
            cardBagExplainTextView.setOnClickListener(null);
        }
    }

    private void openExplainLink(String url, View view) {
        WWDZRouterJump.toWebH5(getActivity(), url);
    }
    /**
     * Every path returns false. A negative position such as -1 is ignored. A card with a non-empty
     * URL is opened through SchemeUtil; otherwise its toast text is shown.
     */
    private boolean onItemClick(ViewGroup parent, View child, int position) {
        if (position < 0) {
            return false;
        }

        CardModel item = cardAdapter.getItem(position);
        String url = item.getUrl();
        String toast = item.getToast();
        if (!TextUtils.isEmpty(url)) {
            SchemeUtil.openUrl(getContext(), url);
        } else {
            ToastUtils.showToastText(getContext(), toast);
        }
        return false;
    }

    private void showEmptyState() {
        emptyView.showEmpty("暂无抢拍卡、补签卡可使用");
        emptyView.setEmptyViewImage(2131231383);
        emptyView.setHintText("可升级直播间亲密度获得");
    }

    /**
     * With isRefresh true the adapter contents are replaced; with false the new page is appended.
     * The page number is read from listPageIndex.
     */
    private void loadCards(boolean isRefresh) {
        loadDisposable = ShopCouponServiceImpl.fetchMyCardList(cardStatus.getValue(), listPageIndex).subscribeWith(new WwdzObserver<WwdzNetResponse<ListData<CardModel>>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<CardModel>> response) {
                // Falls back to a fixed message when there is no response body.
                emptyView.showError(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
            }

            @Override
            public void onSuccess(WwdzNetResponse<ListData<CardModel>> response) {
                ListData<CardModel> listData = response.getData();
                // A null data payload shows the empty state whether or not this is a refresh.
                if (listData != null) {
                    List<CardModel> dataList = listData.getDataList();

                    emptyView.hide();
                    if (isRefresh) {
                        cardAdapter.removeAll();
                    }

                    // Paging stops once the adapter holds at least the server total. For example,
                    // with a total of 25 and 20 shown, loading continues; the next page of 5
                    // brings the count to 25, and stopMore is called.
                    if (!ValueUtils.isEmptyCollection(dataList)) {
                        cardAdapter.addAll(dataList);
                        if (listData.getTotal() <= cardAdapter.getCount()) {
                            cardAdapter.stopMore();
                        }
                    } else if (isRefresh) {
                        showEmptyState();
                    } else {
                        cardAdapter.stopMore();
                    }
                    cardAdapter.notifyDataSetChanged();
                } else {
                    showEmptyState();
                }
            }
        });
    }

    /**
     * status must be non-null. Its value travels through the card_type_key argument and is parsed
     * back in onCreate.
     */
    public static CardListFragment newInstance(CardStatus status) {
        CardListFragment fragment = new CardListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("card_type_key", status.getValue());
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Only stores the value. It reaches the screen when initView calls updateExplainView, or on a
     * later event.
     */
    public void setUserRights(UserRightsExt userRights) {
        this.userRights = userRights;
    }

    @Override
    public String getPageTitle() {
        // UNKNOWN has empty text, so that case uses the base class title instead.
        return cardStatus != CardStatus.UNKNOWN ? cardStatus.getText() : super.getPageTitle();
    }

    /**
     * Needed so that receiveEvent gets the message carrying UserRightsExt.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131493168;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        // Applies any rights set before the view was created.
        updateExplainView();

        cardAdapter = new CardAdapter(getActivity(), this);
        cardAdapter.setItemChildClickListener((parent, child, position) -> onItemClick(parent, child, position));
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addItemDecoration(new DividerDecoration(0, ScreenUtils2.dpToPxInt(getContext(), 10)));
        
        // Starts the first load from page 1.
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments parse as 0, which gives UNKNOWN.
        cardStatus = CardStatus.parse(getArguments() != null ? getArguments().getInt("card_type_key") : 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight request so its callbacks don't touch the destroyed views.
        DisposableUtil.disposeSafely(loadDisposable);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadCards(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 and loading with isRefresh true restarts the list from the first
        // page.
        listPageIndex = 1;
        loadCards(true);
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);

        // Other codes go only to the base class. For this code the payload is cast to
        // UserRightsExt, so any other type would throw ClassCastException.
        if (event.getCode() == 10026) {
            userRights = (UserRightsExt) event.getData();
            updateExplainView();
        }
    }
}
