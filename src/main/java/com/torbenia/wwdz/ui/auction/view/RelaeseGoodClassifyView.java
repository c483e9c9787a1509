/*
 * Drives the goods-category row of a release form: it fetches the category tree and the shop's
 * authentication state over HTTP, lets an authenticated shop pick a parent/child category, and
 * then loads selectable labels for that child. refreshData starts both requests; when the
 * authentication answer arrives, updateClassifyView either wires the picker or forces the fixed
 * cid pair 10005619/10005620 and hides the labels. Picked categories other than that fixed pair go
 * through setSelectedClassify, which runs a server category check as an RxJava Single before
 * storing select_parent/select_children and loading labels. Callers read the result through the
 * getters, and pending checks are disposed when the view leaves the window.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.listener.ConfirmListener;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.classify.model.CheckShopAuthenticationResult;
import com.torbenia.wwdz.ui.classify.view.ClassifyHeadSelectView;
import com.torbenia.wwdz.ui.classify.view.ClassifyHeadSelectView.ClassifyItemLabel;
import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.ui.shop.dialog.TipDialog;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel.ChildrenBean;
import com.torbenia.wwdz.ui.shop.model.ShopCategoryCheckModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.AccountUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Most methods first call PatchProxy.proxy with patchRedirect and a method index; when a Robust
 * patch reports isSupported, the method returns the patched result and skips its own body.
 */
public class RelaeseGoodClassifyView extends LinearLayout {

    /**
     * Shared by every PatchProxy.proxy call in this class, including those inside the anonymous
     * callbacks.
     */
    public static ChangeQuickRedirect patchRedirect;
    private View rootView;
    /**
     * Holds the label chips; the getters for selected labels read straight from it.
     */
    private RelaeseGoodClassifySelectFlowlayout labelFlowLayout;
    /**
     * Container for the label section, hidden whenever there are no labels to show or the shop is
     * not authenticated.
     */
    private View labelsLayout;
    /**
     * Shows the chosen "parent-child" category text and acts as the click target that opens the
     * picker or rechecks authentication.
     */
    private TextView typeTextView;

    private int releaseType;

    /**
     * Category tree from GOODS_CLASSIFY_LIST; it stays null until the first successful load, which
     * classifyLoaded records.
     */
    private List<GoodsClassifyModel> parentModels;

    /**
     * When hasPresetIds is true, this holds exactly two entries: the parent cid at index 0 and the
     * child cid at index 1.
     */
    private List<Integer> presetIds;

    private boolean hasPresetIds = false;
    /**
     * The current selection; both stay null until setSelectedClassify accepts a category, and
     * getSelectClassifyCidIds treats a null select_children as "nothing selected".
     */
    private GoodsClassifyModel.ChildrenBean select_parent = null;
    private GoodsClassifyModel.ChildrenBean select_children = null;

    private List<ClassifyHeadSelectView.ClassifyItemLabel> labels = new ArrayList<>();
    /**
     * Label ids to pre-check when labels are shown; cleared when the shop is not authenticated.
     */
    private List<Integer> presetLabelIds = new ArrayList<>();

    /**
     * Set only by a successful tree load; onSelectClassify uses it to decide between opening the
     * dialog now or loading first.
     */
    private boolean classifyLoaded = false;
    private boolean authChecked = false;
    /**
     * Written only when the authentication request returns code 1001; until then it stays false,
     * so the view behaves as unauthenticated.
     */
    private boolean shopAuthenticated = false;

    /**
     * Collects the category-check subscriptions. Once it is disposed, RxJava disposes anything
     * added to it later, so checks started after a detach deliver nothing.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RelaeseGoodClassifyView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated during construction, so the child views exist before any setter or
     * refresh is called.
     */
    public RelaeseGoodClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disposing here marks the pending check emitters as disposed, so late HTTP answers no
        // longer reach the observer in setSelectedClassify.
        disposables.dispose();
        super.onDetachedFromWindow();
    }

    /**
     * 设置预设的分类id
     */
    public void setPresetIds(List<Integer> ids, List<Integer> labelIds) {
        // The ids are accepted only when the list has exactly two entries; otherwise the earlier
        // preset state stays as it was, but refreshData still runs. A null labelIds keeps the
        // previous presetLabelIds.
        if (PatchProxy.proxy(new Object[]{ids, labelIds}, this, patchRedirect, false, 1822, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ids != null && ids.size() == 2) {
            this.presetIds = ids;
            hasPresetIds = true;
            if (labelIds != null) {
                this.presetLabelIds = labelIds;
            }
        }
        refreshData();
    }

    public void refreshData() {
        // Fires the tree load and the authentication check in parallel without showing a dialog.
        // Their answers can arrive in either order: the tree load applies any preset, and the
        // authentication answer redraws the row.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadClassifyList(false);
        checkShopAuthentication(false);
    }

    public void setType(int type) {
        releaseType = type;
    }

    /**
     * 返回当前选中的标签
     */
    public List<ClassifyHeadSelectView.ClassifyItemLabel> getSelectLabels() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1824, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return labelFlowLayout.getSelectLabels();
    }

    public List<Integer> getSelectLabelIds() {
        // Builds the ids in the order of the selected labels, and returns an empty list when
        // nothing is selected.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1825, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < labelFlowLayout.getSelectLabels().size(); i++) {
            ids.add(labelFlowLayout.getSelectLabels().get(i).getLabelId());
        }
        return ids;
    }

    public int getFlowTotalLabelCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1826, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns 0 when the flow layout is missing instead of delegating.
        if (labelFlowLayout != null) {
            return labelFlowLayout.getTotalLabelCount();
        }
        return 0;
    }

    /**
     * 获取选中分类
     */
    public GoodsClassifyModel.ChildrenBean getSelectClassifyChildren() {
        // Null until a category has been accepted by setSelectedClassify.
        return select_children;
    }

    /**
     * 获取选中的分类cId
     */
    public List<Integer> getSelectClassifyCidIds() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1827, new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        // Returns [parentCid, childCid], or an empty list when no child is selected. The child's
        // own parent object wins unless it is absent or has cid -99, in which case select_parent
        // supplies the first id. For example, a child with cid 20 whose parent has cid 12 gives
        // [12, 20]. The (int) casts narrow each cid.
        List<Integer> result = new ArrayList<>();
        if (select_children != null) {
            if (select_children.getParent() != null && select_children.getParent().getCid() != -99) {
                result.add((int) select_children.getParent().getCid());
                result.add((int) select_children.getCid());
            } else {
                result.add((int) select_parent.getCid());
                result.add((int) select_children.getCid());
            }
        }
        return result;
    }

    /**
     * 获取选中的分类name
     */
    public List<String> getSelectClassifyCidNames() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1828, new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        // Unlike the cid getter, this has no fallback to select_parent: it returns names only when
        // the selected child carries its own parent object, and an empty list otherwise.
        List<String> result = new ArrayList<>();
        if (select_children != null && select_children.getParent() != null) {
            result.add(select_children.getParent().getName());
            result.add(select_children.getName());
        }
        return result;
    }

    public Single<Boolean> checkShopCategory(final GoodsClassifyModel.ChildrenBean category) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{category}, this, patchRedirect, false, 1829, new Class[]{GoodsClassifyModel.ChildrenBean.class}, Single.class);
        if (result.isSupported) {
            return (Single) result.result;
        }

        // The Single is lazy: no request is made until someone subscribes, and each subscription
        // issues a fresh check. It emits true to accept the category, false when the server
        // returned check data (a dialog is shown instead), and an error otherwise.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                requestCategoryCheck(category, emitter);
            }
        });
    }

    /**
     * 请求服务端的品类检测
     */
    private void requestCategoryCheck(GoodsClassifyModel.ChildrenBean childCategory, final SingleEmitter emitter) throws Exception {
        if (PatchProxy.proxy(new Object[]{childCategory, emitter}, this, patchRedirect, false, 1847, new Class[]{GoodsClassifyModel.ChildrenBean.class, SingleEmitter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Single.create routes an exception thrown inside subscribe to onError, so a null category
        // reaches the observer as an error rather than crashing the caller.
        if (null == childCategory) {
            throw new IllegalStateException("请选择商品分类");
        }
        // The cid and the current shop id are added as query parameters through Uri.Builder, which
        // encodes the values.
        String uri = Uri.parse(ApiUrls.SHOP_CATEGORY_CHECK)
                .buildUpon()
                .appendQueryParameter("cid", String.valueOf(childCategory.getCid()))
                .appendQueryParameter("shopId", AccountUtil.getInstance().getShopId2())
                .build().toString();

        HttpClient.getInstance().get(uri, new ResponseCallback<ResponseData<ShopCategoryCheckModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<ShopCategoryCheckModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1848, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    handleResponse(response);
                } catch (Throwable throwable) {
                    // If the subscriber has already gone, the failure is shown as a toast because
                    // onError can no longer be delivered.
                    if (!emitter.isDisposed()) {
                        emitter.onError(throwable);
                    } else {
                        ToastUtil.show(throwable.getMessage());
                    }
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseData<ShopCategoryCheckModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1849, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                if (emitter.isDisposed()) {
                    return;
                }
                // Falls back to a generic unknown-error string when the HTTP layer supplied no
                // exception.
                emitter.onError(null == response.getException() ? new IllegalStateException(RelaeseGoodClassifyView.this.getContext().getString(R.string.empty_view_error_unknown))
                        : response.getException());
            }

            private void handleResponse(Response<ResponseData<ShopCategoryCheckModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1850, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Three outcomes. Code 1001 with data emits false and then shows the check dialog
                // built from that data. Any other code emits an error carrying the server message.
                // Code 1001 without data emits true, which lets the selection go through.
                if (response.body().getCode() == 1001 && null != response.body().getData()) {
                    ShopCategoryCheckModel data = response.body().getData();
                    // Emitting false first means the observer refuses the selection whether or not
                    // the dialog can actually be shown.
                    emitter.onSuccess(false);
                    // Without a live FragmentActivity, the tip is shown as a toast and its link is
                    // opened directly instead of showing the dialog.
                    FragmentActivity activity = RelaeseGoodClassifyView.this.getActivity();
                    if (activity == null) {
                        LogUtil.d("当前 Context 不是 Activity，不能显示 Dialog");
                        ToastUtil.show(data.getTips());
                        openLinkUrl(data.getLinkUrl());
                        return;
                    }
                    // Activity.isDestroyed exists only from API 17, so older devices skip this
                    // check and go straight to the dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (activity.isDestroyed()) {
                            LogUtil.d("当前 Activity 已经 destroy");
                            ToastUtil.show(data.getTips());
                            openLinkUrl(data.getLinkUrl());
                            return;
                        }
                    }
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    ShopCategoryCheckDialog.showDialog(fragmentManager, data);
                } else if (response.body().getCode() != 1001) {
                    emitter.onError(new IllegalStateException(null == response.body().getMessage() ?
                            RelaeseGoodClassifyView.this.getContext().getString(R.string.empty_view_error_unknown) : response.body().getMessage()));
                } else {
                    emitter.onSuccess(true);
                }
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity appears. For example, a
     * ContextThemeWrapper around the activity is unwrapped once. It returns null as soon as a
     * non-wrapper context that is not a FragmentActivity is reached.
     */
    private FragmentActivity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1830, new Class[0], FragmentActivity.class);
        if (result.isSupported) {
            return (FragmentActivity) result.result;
        }
        Context context = getContext();
        while (context != null) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    private void openLinkUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 1831, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null link shows a tip instead of opening a page.
        if (!TextUtils.isEmpty(url)) {
            WebH5Activity.toWebH5Token(url);
        } else {
            ToastUtil.showTip("跳转地址为空");
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with attachToRoot false and then calling addView places the layout as this
        // LinearLayout's single child, and the three findViewById lookups must succeed for every
        // later method.
        rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_relaese_good_classify, this, false);
        labelFlowLayout = rootView.findViewById(R.id.flowlayout_labels);
        labelsLayout = rootView.findViewById(R.id.layout_labels);
        typeTextView = rootView.findViewById(R.id.tv_good_classify_type);

        addView(rootView);
    }

    private void checkShopAuthentication(final boolean isShowDialog) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowDialog ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1833, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Code 1001 is the only answer that changes state; any other code leaves authChecked and
        // shopAuthenticated untouched and redraws nothing.
        try {
            HttpClient.getInstance().get(ApiUrls.CHECK_SHOP_AUTHENTICATION, new ResponseCallback<ResponseData<CheckShopAuthenticationResult>>() {
                @Override
                public void onSuccess(Response<ResponseData<CheckShopAuthenticationResult>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1851, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (response.body().getCode() == 1001) {
                        CheckShopAuthenticationResult data = response.body().getData();

                        authChecked = true;
                        // A null data payload counts as not authenticated.
                        if (data != null && data.shopIsAuthentication) {
                            shopAuthenticated = true;
                        } else {
                            shopAuthenticated = false;
                        }
                        // isShowDialog is true only when the request came from a click on the
                        // forced-category row, so the picker flow continues right away. A refresh
                        // passes false and only redraws the row.
                        if (isShowDialog) {
                            onSelectClassify();
                        } else {
                            updateClassifyView();
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<CheckShopAuthenticationResult>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1852, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    ToastUtils.show(response.getException().toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置分类 布局
     */
    private void updateClassifyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Authenticated shops get the grey placeholder unless a preset is pending, plus a click
        // that opens the picker.
        if (shopAuthenticated) {
            if (!hasPresetIds) {
                typeTextView.setTextColor(Color.parseColor("#B4B4B4"));
                typeTextView.setText("请选择商品分类");
            }
            typeTextView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1853, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onSelectClassify();
                }
            });
            // Re-running the current selection repeats the category check and reloads labels; with
            // no selection it only clears and hides the labels.
            setSelectedClassify(select_parent, select_children);

        } else {
            // Unauthenticated shops drop any preset and are forced onto the fixed cid pair
            // 10005619/10005620, which setSelectedClassify stores without a server check.
            hasPresetIds = false;
            GoodsClassifyModel.ChildrenBean parent = GoodsClassifyModel.ChildrenBean.newInstance("其他", 10005619);
            GoodsClassifyModel.ChildrenBean children = GoodsClassifyModel.ChildrenBean.newInstance("其他", 10005620);
            // A click rechecks authentication with isShowDialog true, so a shop that has
            // authenticated since the last check reaches the picker without a refresh.
            typeTextView.setOnClickListener(v -> onClassifyClick(v));

            labelsLayout.setVisibility(View.GONE);
            presetLabelIds.clear();
            setSelectedClassify(parent, children);
        }
    }

    private void onClassifyClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1846, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing true makes the authentication answer continue into onSelectClassify instead of
        // just redrawing the row.
        checkShopAuthentication(true);
    }

    /**
     * 点击分类标签
     */
    private void onSelectClassify() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Authenticated: open the picker, loading the tree first when it is missing. Otherwise a
        // tip dialog explains that authentication is optional and offers the shop-authentication
        // page.
        if (shopAuthenticated) {
            if (classifyLoaded) {
                showClassifyDialog();
            } else {
                loadClassifyList(true);
            }
        } else {
            new TipDialog.Builder(getContext())
                    .setMessage("认证品质店铺，获取平台流量；若无需认证，请直接输入商品名称与描述，点击“下一步”即可；")
                    .setActionListener(new ActionCallback() {
                        @Override
                        public void onRetry() {
                            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1854, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Confirm opens the shop authentication page. Close only closes the
                            // tip.
                            BusinessRouter.openUrl(getContext(), AppConfig.getShopAuthUrl());
                        }

                        // Left empty, so the second action only dismisses the tip.
                        @Override
                        public void onRefresh() {
                        }
                    }).create().show();
        }
    }

    /**
     * 加载分类数据
     */
    private void loadClassifyList(final boolean isShowDialog) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowDialog ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1836, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            HttpClient.getInstance().get(ApiUrls.GOODS_CLASSIFY_LIST, new ResponseCallback<ResponseData<List<GoodsClassifyModel>>>() {
                @Override
                public void onSuccess(Response<ResponseData<List<GoodsClassifyModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1855, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null payload is treated like a failure code and only shows the failure
                    // toast.
                    if (response.body().getCode() == 1001 && response.body().getData() != null) {
                        parentModels = response.body().getData();
                        classifyLoaded = true;
                        // The preset is applied before the dialog is shown, so a dialog opened by
                        // this load starts from the restored selection.
                        applyPresetSelection();

                        if (isShowDialog) {
                            showClassifyDialog();
                        }
                    } else {
                        getGoodsClassifyError();
                    }
                }

                @Override
                public void onError(Response<ResponseData<List<GoodsClassifyModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1856, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Network errors only toast; classifyLoaded stays false, so the next picker
                    // click retries the load.
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.e("RelaeseGoodClassifyView" + e.getMessage());
        }
    }

    /**
     * 恢复传递进来的值
     */
    private void applyPresetSelection() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs at most once per selection: it does nothing without a preset or when a category is
        // already chosen, so a later reload does not overwrite the user's choice.
        if (!hasPresetIds) {
            return;
        }
        if (select_parent != null || select_children != null) {
            return;
        }
        // A preset whose parent is 10005619 maps straight to the fixed pair without searching the
        // tree.
        if (presetIds.get(0).intValue() == 10005619) {
            GoodsClassifyModel.ChildrenBean parent = GoodsClassifyModel.ChildrenBean.newInstance("其他", 10005619);
            GoodsClassifyModel.ChildrenBean children = GoodsClassifyModel.ChildrenBean.newInstance("其他", 10005620);
            setSelectedClassify(parent, children);
            return;
        }

        // Finds the parent whose cid equals presetIds[0] and wraps it as a ChildrenBean, then
        // finds its child with cid presetIds[1]. For example, a preset [12, 20] selects the
        // wrapped parent 12 with its child 20. If nothing matches, the selection stays empty. This
        // needs parentModels, which is why it runs only after a successful load.
        for (int i = 0; i < parentModels.size(); i++) {
            GoodsClassifyModel parent = parentModels.get(i);
            if (parent.getCid() == presetIds.get(0).intValue()) {
                GoodsClassifyModel.ChildrenBean parentCopyTmp = GoodsClassifyModel.ChildrenBean.newInstance(parent.getName(), parent.getCid());

                for (int j = 0; j < parent.getChildren().size(); j++) {
                    GoodsClassifyModel.ChildrenBean bean = parent.getChildren().get(j);
                    if (bean.getCid() == presetIds.get(1).intValue()) {
                        setSelectedClassify(parentCopyTmp, bean);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 选中的类别
     */
    private void setSelectedClassify(final GoodsClassifyModel.ChildrenBean parent, final GoodsClassifyModel.ChildrenBean children) {
        if (PatchProxy.proxy(new Object[]{parent, children}, this, patchRedirect, false, 1838, new Class[]{ChildrenBean.class, ChildrenBean.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Old chips are cleared before any new result arrives, so a rejected or failed check
            // never leaves labels from the previous category.
            labelFlowLayout.clearItems();
            //如果否不展示标签 展示标签时，必须选择一个二级分类
            if (children == null || children.getCid() == 10005620) {
                labelsLayout.setVisibility(View.GONE);
                if (children != null) {
                    select_parent = parent;
                    select_children = children;
                    setTvSelectClassify(select_parent.getName() + "-" + select_children.getName());
                }
                return;
            }
            checkShopCategory(children).subscribe(new SingleObserver<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    if (PatchProxy.proxy(new Object[]{d}, this, patchRedirect, false, 1858, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Registering the subscription lets onDetachedFromWindow stop a check whose
                    // answer has not arrived yet.
                    disposables.add(d);
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    handleCheckResult(aBoolean);
                }

                public void handleCheckResult(Boolean pass) {
                    if (PatchProxy.proxy(new Object[]{pass}, this, patchRedirect, false, 1859, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    LogUtil.d("pre check: " + pass);
                    // False means the server answered with check data and a dialog or toast was
                    // shown; the previous selection stays in place.
                    if (!pass) {
                        return;
                    }
                    apply(parent, children);
                }

                private void apply(ChildrenBean p, ChildrenBean c) {
                    if (PatchProxy.proxy(new Object[]{p, c}, this, patchRedirect, false, 1857, new Class[]{ChildrenBean.class, ChildrenBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The fields change only here and in the fixed-category branch above, so the
                    // getters always see a pair that either passed the check or came from a failed
                    // check.
                    select_parent = p;
                    select_children = c;
                    setTvSelectClassify(select_parent.getName() + "-" + select_children.getName());
                    loadLabels();
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, patchRedirect, false, 1860, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Any check error, whether from the network, a server code or a null category,
                    // still applies the selection; only an explicit false blocks it.
                    e.printStackTrace();
                    apply(parent, children);
                }
            });
        } catch (Exception e) {
            // Any failure while starting the check leaves the label section cleared and hidden.
            e.printStackTrace();
            LogUtil.e("RelaeseGoodClassifyView" + e.getMessage());
            getLabelErrorOrNull();
        }
    }

    /**
     * 分类异常
     */
    private void getGoodsClassifyError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.show("获取商品分类失败");
    }

    /**
     * 显示分类选择弹框
     */
    private void showClassifyDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires the view's own context to be a BaseActivity; unlike getActivity, no
        // ContextWrapper is unwrapped here, so a wrapped context silently shows nothing.
        if (!(getContext() instanceof BaseActivity)) return;
        BaseActivity activity = (BaseActivity) getContext();
        if (ActivityUtil.isActivityInvalid(activity)) return;
        // The dialog gets the full tree and the current pair so that it can mark the existing
        // choice.
        final RelaeseGoodSelectClassifyDialog dialog = RelaeseGoodSelectClassifyDialog.newInstance(parentModels, select_parent, select_children);
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(dialog, "GoodsClassifyDialog");
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // has saved its state, at the cost of losing the dialog on restore.
        ft.commitAllowingStateLoss();

        dialog.setListener((p, c) -> {
            onDialogSelected(p, c);
        });
    }

    private void onDialogSelected(ChildrenBean p, ChildrenBean c) {
        if (PatchProxy.proxy(new Object[]{p, c}, this, patchRedirect, false, 1845, new Class[]{ChildrenBean.class, ChildrenBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The child's own parent object is preferred over the parent the dialog reported; both
        // then go through the normal category check.
        GoodsClassifyModel.ChildrenBean parent = c.getParent() != null ? c.getParent() : p;
        setSelectedClassify(parent, c);
    }

    /**
     * 加载选择标签
     */
    private void loadLabels() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Depends on select_children being set, which apply does just before calling this. The cid
        // is appended to the query string directly.
        String uri = ApiUrls.CLASSIFY_LABELS + "?cid=" + select_children.getCid();
        HttpClient.getInstance().get(uri, new ResponseCallback<ResponseData<List<ClassifyItemLabel>>>() {
            @Override
            public void onSuccess(Response<ResponseData<List<ClassifyItemLabel>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1861, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-empty list replaces the stored labels and shows them; an empty list, a
                // failure code, a null payload or a network error all reset the label section
                // instead.
                if (response.body().getCode() == 1001 && response.body().getData() != null) {
                    List<ClassifyItemLabel> itemLabels = response.body().getData();
                    if (!(itemLabels.size() > 0)) {
                        getLabelErrorOrNull();
                    } else {
                        labels.clear();
                        labels.addAll(itemLabels);
                        showLabels();
                    }
                } else {
                    getLabelErrorOrNull();
                }
            }

            @Override
            public void onError(Response<ResponseData<List<ClassifyItemLabel>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1862, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtils.show(response.getException().toString());
                getLabelErrorOrNull();
            }
        });
    }

    /**
     * Resets every piece of label state together: the stored list, the chips and the container
     * visibility.
     */
    private void getLabelErrorOrNull() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        labels.clear();
        labelsLayout.setVisibility(View.GONE);
        labelFlowLayout.clearItems();
    }

    private void showLabels() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unauthenticated shops never see labels, even if a label request succeeded.
        if (!shopAuthenticated) return;

        labelsLayout.setVisibility(View.VISIBLE);

        // The flow layout receives both the fetched labels and presetLabelIds, so preset labels
        // can be pre-selected.
        labelFlowLayout.setLabels(labels, presetLabelIds);
    }

    private void setTvSelectClassify(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 1844, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switches from the grey placeholder color to the normal title color once a real selection
        // is displayed.
        typeTextView.setTextColor(getResources().getColor(R.color.colorTitle));
        typeTextView.setText(s);
    }
}
