/*
 * Shows a three-column grid of interest labels fetched from the server, lets the user toggle them,
 * and posts the chosen set back before closing. initView reads the hasSelect extra, builds the
 * grid with its selection listener, then calls loadLabels. A successful response is stored in
 * interestLabel and passed to bindLabel, which fills the adapter, the tip text and the done
 * button. selectedTabs is the shared selection: bindLabel seeds it from tabs the server already
 * marks as selected, and the adapter listener adds or removes tabs as they toggle. Both buttons
 * end in saveSelection, whose response callbacks finish the activity.
 */
package com.torbenia.wwdz.ui.community.activity;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.adapter.InterestLabelAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityInteresLabel;
import com.torbenia.wwdz.ui.community.model.CommunityTabModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabListActivity extends BaseListActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tv_select_done)
    TextView tvSelectDone;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InterestLabelAdapter adapter;
    /**
     * Last label payload from loadLabels; the selection listener compares the selection size
     * against its getNeedSelectNum().
     */
    private CommunityInteresLabel interestLabel;
    /**
     * Tabs currently chosen, in the order they were found or toggled on; created in bindLabel and
     * sent by saveSelection.
     */
    private List<CommunityTabModel> selectedTabs;
    /**
     * Minimum number of tabs from the payload; the tip is only rewritten when it is above zero.
     */
    private int needSelectNum;
    /**
     * Defaults to true when the launch extra is absent; when false, closing sends a placeholder
     * selection instead of just finishing.
     */
    private boolean hasSelect;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_interest_guide;
    }

    /**
     * Starts this screen with the hasSelect flag as an extra; a null context does nothing.
     */
    public static void toTabListActivity(Context context, boolean hasSelect) {
        // If a Robust patch is installed for this method, PatchProxy runs it and reports
        // isSupported, and the body below is skipped; the other hooked methods use the same check
        // under their own index.
        if (PatchProxy.proxy(new Object[] {context, new Byte(hasSelect ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 2444,
                new Class[] {Context.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (context == null) return;
        Intent intent = new Intent(context, TabListActivity.class);
        intent.putExtra("hasSelect", hasSelect);
        context.startActivity(intent);
    }

    /**
     * Both the close icon and the done text route here; any other id is ignored.
     */
    @OnClick({R.id.iv_close, R.id.tv_select_done})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 2445,
                new Class[] {View.class}, void.class).isSupported) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_close:
                // With no earlier selection, closing posts the placeholder entry and the response
                // callback finishes the screen; otherwise the screen finishes at once with no
                // request.
                if (!hasSelect) {
                    saveSelection(true);
                } else {
                    this.finish();
                }
                break;

            case R.id.tv_select_done:
                saveSelection(false);
                break;

            default:
                break;
        }
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2446,
                new Class[0], void.class).isSupported) {
            return;
        }

        // Read before the grid and the request are set up, so the click handler has the flag
        // before any label arrives.
        hasSelect = getIntent().getBooleanExtra("hasSelect", true);
        initRecyclerView();
        loadLabels();
    }

    /**
     * Applies a label payload to the screen. A null payload or a missing or empty tab list leaves
     * the grid, tip and button as they were.
     */
    private void bindLabel(CommunityInteresLabel label) {
        if (PatchProxy.proxy(new Object[] {label}, this, changeQuickRedirect, false, 2447,
                new Class[] {CommunityInteresLabel.class}, void.class).isSupported) {
            return;
        }

        if (label == null) return;
        List<CommunityTabModel> homePageTabVOList = label.getHomePageTabVOList();

        if (homePageTabVOList != null && homePageTabVOList.size() > 0) {
            adapter.clear();
            needSelectNum = label.getNeedSelectNum();

            if (needSelectNum > 0) {
                String tipTxt = "至少选择" + needSelectNum + "个感兴趣的标签";
                SpannableString sp = new SpannableString(tipTxt);
                // The literal prefix before the number is four characters, so the number starts at
                // index 4 and the span covers only its digits: needSelectNum 3 colors 4 to 5, and
                // 12 colors 4 to 6.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#EA3131")), 4,
                        4 + String.valueOf(needSelectNum).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvTip.setText(sp);
            }

            // The list is reused across payloads and cleared, so a second payload does not keep
            // tabs from the first.
            if (selectedTabs == null) selectedTabs = new ArrayList<>();
            selectedTabs.clear();

            // Seeds the selection from tabs the server already marks as selected.
            for (CommunityTabModel tab : homePageTabVOList)
                if (tab.isSelect())
                    selectedTabs.add(tab);

            // Enabled once the count reaches the minimum: with a minimum of 3, two tabs show the
            // disabled prompt and three show the done text with (3). A minimum of zero or less
            // enables it with nothing chosen.
            if (selectedTabs.size() >= label.getNeedSelectNum()) {
                tvSelectDone.setEnabled(true);
                tvSelectDone.setText("选好了(" + selectedTabs.size() + ")");
            } else {
                tvSelectDone.setEnabled(false);
                tvSelectDone.setText("请选择");
            }

            // Items are added only after selectedTabs has been rebuilt, so the list already exists
            // when any of them is toggled.
            adapter.addAll(homePageTabVOList);
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2448,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Three columns; the override keeps vertical scrolling on.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setHasFixedSize(true);
        // 10dp spacing between the three columns, with the false flag leaving out edge spacing.
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(3, ScreenUtils2.dp2px(10.0F), false));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InterestLabelAdapter(this);
        recyclerView.setAdapter(adapter);

        // Keeps selectedTabs and the done button in step with each toggle. It reads interestLabel,
        // which is set only in the loadLabels success path before bindLabel adds any items.
        adapter.setOnLabelSelectListener(new InterestLabelAdapter.OnInterestLabelSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLabelSelected(CommunityTabModel tab) {
                if (PatchProxy.proxy(new Object[] {tab}, this, changeQuickRedirect, false, 2451,
                        new Class[] {CommunityTabModel.class}, void.class).isSupported) {
                    return;
                }
                // The tab's isSelect flag is read as its new state; the contains checks keep
                // duplicates out of the list and make a repeated deselect harmless.
                if (tab.isSelect()) {
                    if (!selectedTabs.contains(tab)) selectedTabs.add(tab);
                } else {
                    if (selectedTabs.contains(tab)) selectedTabs.remove(tab);
                }

                // Same threshold rule as bindLabel, recomputed on every toggle.
                if (selectedTabs.size() >= interestLabel.getNeedSelectNum()) {
                    tvSelectDone.setEnabled(true);
                    tvSelectDone.setText("选好了(" + selectedTabs.size() + ")");
                } else {
                    tvSelectDone.setEnabled(false);
                    tvSelectDone.setText("请选择");
                }
            }
        });
    }

    /**
     * Posts the home tabs as a JSON array. isSelectedHome true sends one entry with detailId and
     * tabType both -1; false sends one entry per selected tab, or an empty array when nothing is
     * selected.
     */
    private void saveSelection(final boolean isSelectedHome) {
        if (PatchProxy.proxy(new Object[] {new Byte(isSelectedHome ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 2449,
                new Class[] {boolean.class}, void.class).isSupported) {
            return;
        }

        try {
            List<Map<String, Object>> params = new ArrayList<>();
            Map<String, Object> requestParmas = new HashMap<>();

            // Example: two selected tabs produce two maps, each holding that tab's detailId and
            // tabType, in selection order.
            if (!isSelectedHome) {
                if (selectedTabs != null && selectedTabs.size() > 0) {
                    for (int i = 0; i < selectedTabs.size(); i++) {
                        Map<String, Object> param = new HashMap<>();
                        CommunityTabModel tab = selectedTabs.get(i);
                        param.put("detailId", tab.getDetailId());
                        param.put("tabType", tab.getTabType());
                        params.add(param);
                    }
                }
            } else { // isSelectedHome
                Map<String, Object> param = new HashMap<>();
                param.put("detailId", -1);
                param.put("tabType", -1);
                params.add(param);
            }

            requestParmas.put("homePageTabParmas", params);
            // The request body is the params list itself, serialized with fastjson.
            HttpClient.getInstance().post(ApiUrls.SAVE_HOME_PAGE_TABS, JSONObject.toJSONString(params),
                    new ResponseCallback<ResponseData<String>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Response<ResponseData<String>> response) {
                            if (PatchProxy.proxy(new Object[] {response}, this,
                                    changeQuickRedirect, false, 2452, new Class[] {
                                            Response.class
                                    }, void.class).isSupported) {
                                return;
                            }

                            // Only a real selection broadcasts event 8005; the placeholder save
                            // finishes without an event.
                            if (!isSelectedHome) {
                                EventBusUtils.postEvent(new EventMessage(8005));
                            }

                            finish();
                        }

                        @Override
                        public void onError(Response<ResponseData<String>> response) {
                            if (PatchProxy.proxy(new Object[] {response}, this,
                                    changeQuickRedirect, false, 2453, new Class[] {
                                            Response.class
                                    }, void.class).isSupported) {
                                return;
                            }
                            // After the base callback handles the error the screen still closes,
                            // so a failed save does not keep the user here.
                            super.onError(response);
                            finish();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the label payload; a success stores it in interestLabel and binds it to the screen.
     */
    private void loadLabels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2450,
                new Class[0], void.class).isSupported) {
            return;
        }

        try {
            HttpClient.getInstance().get(ApiUrls.INTEREST_LABEL_LIST,
                    new ResponseCallback<ResponseData<CommunityInteresLabel>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(
                                Response<ResponseData<CommunityInteresLabel>> response) {
                            if (PatchProxy.proxy(new Object[] {response}, this,
                                    changeQuickRedirect, false, 2454, new Class[] {
                                            Response.class
                                    }, void.class).isSupported) {
                                return;
                            }

                            // Only a body code of 1001 with non-null data is applied; any other
                            // response leaves the screen as it was.
                            if (response.body().getCode() == 1001) {
                                if (response.body().getData() != null) {
                                    interestLabel = response.body().getData();
                                    bindLabel(interestLabel);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<ResponseData<CommunityInteresLabel>> response) {
                            if (PatchProxy.proxy(new Object[] {response}, this,
                                    changeQuickRedirect, false, 2455, new Class[] {
                                            Response.class
                                    }, void.class).isSupported) {
                                return;
                            }
                            // Errors go only to the base callback, and the screen stays open
                            // showing what it had.
                            super.onError(response);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
