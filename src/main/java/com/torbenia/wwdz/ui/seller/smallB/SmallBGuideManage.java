/*
 * Orders the pop-ups of the small-B seller center: first a one-time collection guide dialog, then
 * the task dialog, then the popup resource banners. loadResources starts the chain. It stores the
 * popup data and clears guideShown. Then, after a click on the guide, or at once when a preference
 * says the guide was already shown, it sets guideShown and calls showTaskDialog and
 * showPopupResources. guideShown gates the task dialog, so a model set after that step needs its
 * own showTaskDialog call. The instance watches the fragment lifecycle and drops the fragment on
 * destroy.
 */
package com.torbenia.wwdz.ui.seller.smallB;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.ui.seller.dialog.SellerCenterTaskDialog;
import com.torbenia.wwdz.ui.seller.dialog.SmallBCollectionShelGuideDialog;
import com.torbenia.wwdz.ui.seller.dialog.BannerDialogHelper;
import com.torbenia.wwdz.ui.seller.model.PopupWindowSourceBean;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreResourcesInfoBean;
import com.torbenia.wwdz.ui.seller.model.SellerCenterTaskModel;
import com.torbenia.wwdz.ui.seller.model.SellerResourceItemModel;
import com.torbenia.wwdz.ui.seller.view.SellerCenterShopSmallBView;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallBGuideManage implements LifecycleObserver {

    /**
     * Stays false until the guide step of the latest loadResources call has finished;
     * showTaskDialog does nothing while it is false.
     */
    private boolean guideShown;
    private SellerCenterShopSmallBView shopView;
    private SellerCenterTaskDialog taskDialog;
    private SellerCenterTaskModel taskModel;
    private PopupWindowSourceBean popupWindowSource;
    private ArrayList<SellerResourceItemModel> resourceItems = new ArrayList<>();
    private BannerDialogHelper resourceDialog;
    private SellerCenterSmallBFragment fragment;

    public SmallBGuideManage(SellerCenterSmallBFragment fmt, SellerCenterShopSmallBView shopView) {
        this.fragment = fmt;
        this.shopView = shopView;
        guideShown = false;
        // Registering here lets onDestroy run when the fragment is destroyed.
        fmt.getLifecycle().addObserver(this);
    }

    public void showPopupResources() {
        if (popupWindowSource != null && ValueUtils.isNotEmptyCollection(popupWindowSource.getSourceList())) {
            // Works on a copy so popupWindowSource keeps its own order. The selection sort then
            // moves the largest remaining sort value into each position: sorts 2, 5, 3 become 5,
            // 2, 3 after the first pass and 5, 3, 2 after the second.
            List<PopupWindowSourceBean.SourceListBean> tempList = new ArrayList<>(popupWindowSource.getSourceList());
            for (int i = 0; i < tempList.size(); i++) {
                int key = i;
                for (int j = i + 1; j < tempList.size(); j++) {
                    if (tempList.get(j).getSort() > tempList.get(key).getSort()) {
                        key = j;
                    }
                }
                if (i != key) {
                    PopupWindowSourceBean.SourceListBean temp = tempList.get(i);
                    tempList.set(i, tempList.get(key));
                    tempList.set(key, temp);
                }
            }
            // tempList holds every source entry, highest sort first.
            for (PopupWindowSourceBean.SourceListBean sourceListBean : tempList) {
                SellerResourceItemModel itemModel = new SellerResourceItemModel();
                itemModel.setTitle(sourceListBean.getTitle());
                itemModel.setAgentTraceInfo_(sourceListBean.getAgentTraceInfo_());
                itemModel.setJumpUrl(sourceListBean.getJumpUrl());
                // The jump url fills both the jump url and the url of the item; dialogState
                // becomes the string 1 or 2, and each item is counted as popped once.
                itemModel.setUrl(sourceListBean.getJumpUrl());
                itemModel.setJumpType(sourceListBean.getJumpType());
                itemModel.setDialogState(sourceListBean.isDialogState() ? "1" : "2");
                itemModel.setImage(sourceListBean.getImage().getUrl());
                itemModel.setPopuporCount(1);
                resourceItems.add(itemModel);
            }
        }
        // popupWindowSource is kept, so each call rebuilds the items from it; the items are
        // cleared after being handed on, and the helper is created once and reused.
        if (ValueUtils.isNotEmptyCollection(resourceItems)) {
            if (resourceDialog == null) {
                resourceDialog = new BannerDialogHelper(fragment.getActivity());
            }
            resourceDialog.showSellerResources(resourceItems);
            resourceItems.clear();
        }
    }

    public void setTaskModel(SellerCenterTaskModel model) {
        this.taskModel = model;
    }

    @SuppressLint("CheckResult")
    public void loadResources(QueryCsellerCentreResourcesInfoBean data) {
        popupWindowSource = data.getPopupWindowSource();
        guideShown = false;
        Observable.create((ObservableOnSubscribe<Map<String, Integer>>) emitter -> {
            Map<String, Integer> map = new HashMap<>();
            map.put("topMargin", 0);
            map.put("leftMargin", 0);
            // While this preference is false the guide has not been shown, and margins are
            // measured; otherwise both stay 0.
            boolean isFirstShelf = PreferenceUtil.getInstance().getBoolean("bkey_small_b_guide_collection");
            if (!isFirstShelf) {
                if (shopView == null || shopView.mClActiveCollection == null || shopView.mLlExpand == null) {
                    emitter.onNext(map);
                    return;
                }
                // View positions are only valid after layout, so the margins are read in the next
                // global layout pass, and the listener removes itself so it emits once. Example:
                // collection top 100px, expand top 20px and 4dp at 3x density (12px) give
                // topMargin 132; a left of 90px gives leftMargin 30.
                shopView.mClActiveCollection.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int x = shopView.mClActiveCollection.getTop()
                                + shopView.mLlExpand.getTop()
                                + ViewUtil.dpToPx(4);
                        int y = shopView.mClActiveCollection.getLeft() / 3;
                        map.put("topMargin", x);
                        map.put("leftMargin", y);
                        emitter.onNext(map);
                        shopView.mClActiveCollection.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                emitter.onNext(map);
            }
        }).subscribe(map -> {
            // The preference is read again and set to true before the guide is shown, so later
            // loadResources calls take the else branch.
            boolean isFirstShelf = PreferenceUtil.getInstance().getBoolean("bkey_small_b_guide_collection");
            if (!isFirstShelf) {
                PreferenceUtil.getInstance().putBoolean("bkey_small_b_guide_collection", true);
                SmallBCollectionShelGuideDialog.newInstance()
                        .setMargin(map.get("leftMargin"), map.get("topMargin"))
                        .setClickListener(v -> {
                            guideShown = true;
                            showTaskDialog();
                            showPopupResources();
                        })
                        .show(fragment);
            } else {
                guideShown = true;
                showTaskDialog();
                showPopupResources();
            }
        });
    }

    /**
     * Only one task dialog at a time, and only after the guide step. On dismiss both the dialog
     * and the model are cleared, so the same task is not shown again until setTaskModel supplies a
     * new one.
     */
    public void showTaskDialog() {
        boolean visible = taskDialog != null && taskDialog.isShowing();
        if (visible || !guideShown) {
            return;
        }
        if (taskModel != null) {
            taskDialog = SellerCenterTaskDialog.getInstance(taskModel);
            taskDialog.setDialogDismissListener(() -> {
                taskDialog = null;
                taskModel = null;
            });
            taskDialog.show(fragment);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(this);
            fragment = null;
        }
    }

}
