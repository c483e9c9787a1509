/*
 * Shows a bottom dialog with an hourly heat ranking for one live room. initDialog reads the live
 * type and room from the arguments, wires the list adapter and calls loadRank. loadRank requests
 * the rank URL, then fills the list, the empty view and the bottom score row through bindScore.
 * The tv_heat_hour button switches between the current and the previous hour by loading the mode
 * opposite to beforeMode, and the same field lets a late response for the other mode be dropped.
 * Tapping a ranked room goes through jumpToRoom, which may ask for confirmation and store a
 * 'no_hint' preference before openRoom closes the dialog. Most methods first offer their call to
 * PatchProxy and skip their own body when the result is marked supported.
 */
package com.torbenia.wwdz.ui.live.dialog;

import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.ui.live.adapter.HotDegHourAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveHourRankModel;
import com.torbenia.wwdz.ui.live.view.GifHeadView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.util.PreferenceUtil;

/**
 * Must be created through newInstance so the arguments initDialog reads are present; callers may
 * set an OnGoBuyListener before showing it.
 */
public class HotDegHourListDailog extends BaseDialogFragment {

    /**
     * Redirect handed to every PatchProxy.proxy call in this class; when the returned result is
     * marked supported, the method uses that result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @BindView(R.id.v_gif_head)
    GifHeadView vGifHead;

    @BindView(R.id.tv_list_title)
    TextView tvListTitle;

    @BindView(R.id.tv_list_content)
    TextView tvListContent;

    @BindView(R.id.rv_heat_list)
    EasyRecyclerView rvHeatList;

    /**
     * Shows either a rank icon with no text for ranks 1 to 3 or the ranking as text; bindScore
     * decides which.
     */
    @BindView(R.id.iv_list_position)
    TextView ivListPosition;

    /**
     * Bottom row with the user's own score; loadRank makes it VISIBLE only when the response
     * carries score info.
     */
    @BindView(R.id.view_hot_bottom)
    View viewHotBottom;

    /**
     * Exactly one of this and tvLiveGoBuy is visible, chosen from the live type in initDialog.
     */
    @BindView(R.id.tv_heat_hour)
    TextView tvHeatHour;

    @BindView(R.id.tv_live_go_buy)
    TextView tvLiveGoBuy;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private HotDegHourAdapter adapter;
    /**
     * Called by the go-buy button just before the dialog closes; dismiss sets it back to null.
     */
    private OnGoBuyListener goBuyListener;
    // 是否显示上小时排名
    private boolean beforeMode = false;
    private String roomId;
    /**
     * Rule text from the last successful load, shown by the rule button; null until a load
     * succeeds.
     */
    private String rankRule;
    // 是否禁止提示
    boolean noHintChecked = false;


    /**
     * Stores liveType under "live_type" and the room model under "room_object_key"; initDialog
     * reads back the same keys, so the two must stay in step.
     */
    public static HotDegHourListDailog newInstance(int liveType, DoPushModel doPushModel) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Integer(liveType), doPushModel}, null, patchRedirect, true, 6640, new Class[]{Integer.TYPE, DoPushModel.class}, HotDegHourListDailog.class);
        if (patch.isSupported) {
            return (HotDegHourListDailog) patch.result;
        }
        HotDegHourListDailog liveHotDegListDailog = new HotDegHourListDailog();
        Bundle bundle = new Bundle();
        bundle.putInt("live_type", liveType);
        bundle.putParcelable("room_object_key", doPushModel);
        liveHotDegListDailog.setArguments(bundle);
        return liveHotDegListDailog;
    }

    /**
     * Fills the bottom row from the user's own score: the ranking string picks the badge, then the
     * avatar, room name and gap score are set. An empty ranking makes the badge INVISIBLE, which
     * keeps its space in the layout.
     */
    public void bindScore(LiveHourRankModel.SocreInfoModel model) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 6641, new Class[]{LiveHourRankModel.SocreInfoModel.class}, Void.TYPE);
        if (!patch.isSupported) {
            if (!TextUtils.isEmpty(model.getRanking())) {
                String str = model.getRanking();
                int position = -1;
                // The case values are the String hash codes of "1", "2", "3" and "-1", and each
                // equals check guards against another string with the same hash; any other text
                // leaves position at -1.
                switch (str.hashCode()) {
                    case 49:
                        if (str.equals("1")) {
                            position = 0;
                            break;
                        }
                        break;
                    case 50:
                        if (str.equals("2")) {
                            position = 1;
                            break;
                        }
                        break;
                    case 51:
                        if (str.equals("3")) {
                            position = 2;
                            break;
                        }
                        break;
                    case 1444:
                        if (str.equals("-1")) {
                            position = 3;
                            break;
                        }
                        break;
                }
                // Ranks 1 to 3 show an icon as background, with the text and padding cleared.
                if (position == 0) {
                    this.ivListPosition.setBackgroundResource(R.mipmap.icon_live_heat_one);
                    this.ivListPosition.setText("");
                    this.ivListPosition.setPadding(0, 0, 0, 0);
                } else if (position == 1) {
                    this.ivListPosition.setBackgroundResource(R.mipmap.icon_live_heat_two);
                    this.ivListPosition.setText("");
                    this.ivListPosition.setPadding(0, 0, 0, 0);
                } else if (position == 2) {
                    this.ivListPosition.setBackgroundResource(R.mipmap.icon_live_heat_three);
                    this.ivListPosition.setText("");
                    this.ivListPosition.setPadding(0, 0, 0, 0);
                } else if (position != 3) {
                    this.ivListPosition.setBackgroundColor(Color.parseColor("#00000000"));
                    this.ivListPosition.setText(str);
                    // Left padding shrinks as the number grows: one digit gets 7dp, two digits
                    // 5dp, three or more 3dp; "15" has length 2 and so gets 5dp.
                    if (str.length() > 2) {
                        this.ivListPosition.setPadding(ScreenUtils2.dp2px(3.0f), 0, 0, 0);
                    } else if (str.length() > 1) {
                        this.ivListPosition.setPadding(ScreenUtils2.dp2px(5.0f), 0, 0, 0);
                    } else {
                        this.ivListPosition.setPadding(ScreenUtils2.dp2px(7.0f), 0, 0, 0);
                    }
                } else {
                    // A ranking of "-1" shows the two-line text "暂未 / 上榜" (not yet ranked) with no
                    // padding.
                    this.ivListPosition.setBackgroundColor(Color.parseColor("#00000000"));
                    this.ivListPosition.setText("暂未\n上榜");
                    this.ivListPosition.setPadding(0, 0, 0, 0);
                }
                this.ivListPosition.setVisibility(View.VISIBLE);
            } else {
                this.ivListPosition.setVisibility(View.INVISIBLE);
            }
            this.vGifHead.setGifData(model.getShopImg(), false);
            this.tvListTitle.setText(model.getRoomName());
            this.tvListContent.setText(model.getGapScore());
        }
    }

    /**
     * Builds only the window: a full-width dialog docked at the bottom with the list layout as
     * content; data binding happens in initDialog.
     */
    @Override
    public Dialog createDialog() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6642, new Class[0], Dialog.class);
        if (patch.isSupported) {
            return (Dialog) patch.result;
        }
        Dialog mWhiteDialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        // The feature has to be requested before setContentView, or the platform throws.
        mWhiteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mWhiteDialog.setContentView(R.layout.fragment_dialog_live_hot_deg_list);
        // A touch outside does not close it; the view_weight area and the buttons handled in click
        // do.
        mWhiteDialog.setCanceledOnTouchOutside(false);
        Window window = mWhiteDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置对齐方式
        params.gravity = Gravity.BOTTOM;
        // 设置宽度, 此处表示全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return mWhiteDialog;
    }

    /**
     * When a redirect handles the call, the else branch returns, so the background, the empty view
     * setup and the first load below are skipped as well.
     */
    @Override
    public void initDialog(Bundle bundle) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 6643, new Class[]{Bundle.class}, Void.TYPE);
        if (!patch.isSupported) {
            // getArguments() is read without a null check, so the dialog has to come from
            // newInstance.
            final int liveType = getArguments().getInt("live_type");
            DoPushModel doPushModel = getArguments().getParcelable("room_object_key");
            // roomId stays null when no room model was passed.
            if (doPushModel != null) {
                this.roomId = doPushModel.getRoomId();
            }
            // Type 9001 shows the previous-hour toggle instead of the go-buy button; jumpToRoom
            // also ignores item clicks for that type.
            if (liveType == 9001) {
                this.tvLiveGoBuy.setVisibility(View.GONE);
                this.tvHeatHour.setVisibility(View.VISIBLE);
            } else {
                this.tvLiveGoBuy.setVisibility(View.VISIBLE);
                this.tvHeatHour.setVisibility(View.GONE);
            }

            this.adapter = new HotDegHourAdapter(getDialog().getContext());
            this.rvHeatList.setAdapter(this.adapter);
            this.rvHeatList.setLayoutManager(new LinearLayoutManager(getDialog().getContext()));
            // The lambda captures liveType, so every item click reaches jumpToRoom with the same
            // type the buttons were chosen by.
            this.adapter.setOnItemClickListener((HotDegHourAdapter.ItemClickListener) clickedRoomId -> jumpToRoom(liveType, clickedRoomId));
        } else {
            return;
        }
        this.viewHotBottom.setBackgroundResource(R.drawable.module_live_hot_deg_bg);

        // The empty view starts in its loading state; its reload action always loads the current
        // hour, whichever mode was showing.
        if (emptyView != null) {
            emptyView.showLoading();
            emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void reloadListener() {
                    PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6651, new Class[0], Void.TYPE);
                    if (!patch.isSupported) {
                        loadRank(false);
                    }
                }
            });
        }
        // The first load always asks for the current hour.
        loadRank(false);
    }

    /**
     * Does nothing for type 9001. Otherwise it opens the room at once when 'no_hint' is stored as
     * true, and if not, it shows a prompt with a do-not-ask checkbox whose three listeners lead to
     * the handlers below.
     */
    private void jumpToRoom(int i, final String roomId) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Integer(i), roomId}, this, patchRedirect, false, 6648, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (!patch.isSupported && i != 9001) {
            if (PreferenceUtil.getInstance().getBooleanOrDefault("no_hint", false)) {
                openRoom(roomId);
                return;
            }
            // Cleared before the prompt opens so a checkbox state from an earlier prompt cannot
            // carry over.
            this.noHintChecked = false;
            CommonDialog.newInstance()
                    .setContent((CharSequence) "即将跳转至新直播间，确认前往？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setNoHintVisible(true)
                    .setCancelListener(view -> onNoHintCancelClick(view))
                    .setConfirmListener(view -> onNoHintConfirmClick(roomId, view))
                    .setCheckedChangeListener((buttonView, isChecked) -> onNoHintToggled(buttonView, isChecked))
                    .show(getActivity());
        }
    }


    /**
     * Cancel writes only when the box is ticked, and then it writes false, so later jumps still
     * ask; the room is not opened.
     */
    private void onNoHintCancelClick(View view) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 6650, new Class[]{View.class}, Void.TYPE);
        if (!patch.isSupported && noHintChecked) {
            PreferenceUtil.getInstance().putBoolean("no_hint", false);
        }
    }

    /**
     * Stores true under 'no_hint' when the box is ticked, which makes later jumpToRoom calls open
     * rooms without asking, then opens the room.
     */
    private void onNoHintConfirmClick(String roomId, View view) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{roomId, view}, this, patchRedirect, false, 6649, new Class[]{String.class, View.class}, Void.TYPE);
        if (!patch.isSupported) {
            if (noHintChecked) {
                PreferenceUtil.getInstance().putBoolean("no_hint", true);
            }
            openRoom(roomId);
        }
    }


    /**
     * Only tracks the checkbox; nothing is stored until confirm or cancel is pressed.
     */
    private void onNoHintToggled(CompoundButton button, boolean isChecked){
        this.noHintChecked = isChecked;
    }

    /**
     * An empty room id skips opening, but the dialog is still dismissed either way.
     */
    private void openRoom(String roomId){
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{roomId}, this, patchRedirect, false, 6644, new Class[]{String.class}, Void.TYPE);
        if (!patch.isSupported) {
            if (!TextUtils.isEmpty(roomId)) {
                CommonUtil.openLiveRoomWithSource(getActivity(), roomId, "1");
            }
            dismiss();
        }
    }

    /**
     * Requests the current hour when before is false and the previous hour when it is true.
     * beforeMode is updated first, so only a response matching the latest request is rendered. For
     * example, loadRank(true) followed by loadRank(false) leaves beforeMode false, and a late
     * response to the true request fails the check in onSuccess and is ignored.
     */
    private void loadRank(boolean before) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Byte(before ? (byte) 1 : 0)}, this, patchRedirect, false, 6645, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (!patch.isSupported) {
            beforeMode = before;
            if (before) {
                // In previous-hour mode the toggle reads "返回" (back); otherwise it reads "上小时排名"
                // (last hour's ranking).
                tvHeatHour.setText("返回");
            } else {
                tvHeatHour.setText("上小时排名");
            }

            // The query is built by plain concatenation, so before appears in the URL as "true" or
            // "false".
            StringBuilder urlBuilder = new StringBuilder(ApiUrls.HOUR_RANK_URL)
                    .append("?roomId=" + roomId)
                    .append("&beforeFlag=" + before);
            HttpClient.getInstance().request(urlBuilder.toString(), new ResponseCallback<ResponseData<LiveHourRankModel>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(Response<ResponseData<LiveHourRankModel>> response) {
                    PatchProxyResult patch = PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 6652, new Class[]{Response.class}, Void.TYPE);
                    if (!patch.isSupported && before == beforeMode) {
                        try {
                            // Anything other than code 1001 with a non-null data object shows the
                            // null-data empty state and leaves the list untouched.
                            if (response.body().getCode() != 1001 || response.body().getData() == null) {
                                if (emptyView != null) {
                                    emptyView.showEmpty(R.string.empty_view_error_null);
                                }
                            } else {
                                if (emptyView != null) {
                                    emptyView.hide();
                                }
                                HotDegHourListDailog.this.rankRule = response.body().getData().getRankRule();
                                // Clearing before adding makes a mode switch replace the rows
                                // instead of appending to them; a missing or empty rank list shows
                                // "暂无信息" (no information) instead.
                                HotDegHourListDailog.this.adapter.clear();
                                if (response.body().getData().getRankList() != null && response.body().getData().getRankList().size() > 0) {
                                    HotDegHourListDailog.this.adapter.addAll(response.body().getData().getRankList());
                                } else if (emptyView != null) {
                                    emptyView.showEmpty("暂无信息");
                                }
                                // Missing score info sets the bottom row to GONE.
                                if (response.body().getData().getMyScoreInfo() != null) {
                                    HotDegHourListDailog.this.bindScore(response.body().getData().getMyScoreInfo());
                                    if (HotDegHourListDailog.this.viewHotBottom != null) {
                                        HotDegHourListDailog.this.viewHotBottom.setVisibility(View.VISIBLE);
                                    }
                                } else if (HotDegHourListDailog.this.viewHotBottom != null) {
                                    HotDegHourListDailog.this.viewHotBottom.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Response response) {
                    PatchProxyResult patch = PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 6653, new Class[]{Response.class}, Void.TYPE);
                    if (!patch.isSupported && emptyView != null) {
                        emptyView.showError(response.getException().getMessage());
                    }
                }
            });
        }
    }

    /**
     * tv_heat_rule shows rankRule only while the activity is alive; go-buy notifies the listener
     * and then dismisses; view_weight only dismisses; tv_heat_hour loads the mode opposite to
     * beforeMode.
     */
    @OnClick({R.id.tv_heat_rule, R.id.tv_live_go_buy, R.id.view_weight, R.id.tv_heat_hour})
    public void click(View view) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 6646, new Class[]{View.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_heat_rule:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                CommonDialog.newInstance().setTitle("规则说明").setContent((CharSequence) rankRule).setConfirmText("我知道了").show(getActivity());
                return;
            case R.id.tv_live_go_buy:
                if (goBuyListener != null) {
                    goBuyListener.onGoBuy();
                }
                dismiss();
                return;
            case R.id.view_weight:
                dismiss();
                return;
            case R.id.tv_heat_hour:
                if (this.beforeMode) {
                    loadRank(false);
                    return;
                } else {
                    loadRank(true);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Closes with dismissAllowingStateLoss, and only while a fragment manager is attached, so
     * closing after the activity has saved its state does not throw. It then drops the go-buy
     * listener and the adapter's item listener.
     */
    @Override
    public void dismiss() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6647, new Class[0], Void.TYPE);
        if (!patch.isSupported) {
            if (getFragmentManager() != null) {
                super.dismissAllowingStateLoss();
            }
            if (this.goBuyListener != null) {
                this.goBuyListener = null;
            }
            if (this.adapter != null) {
                this.adapter.clearOnItemClickListener();
            }
        }
    }

    /**
     * Must be set before a go-buy click to receive it; dismiss clears it again.
     */
    public void setOnGoBuyListener(OnGoBuyListener listener) {
        this.goBuyListener = listener;
    }

    /**
     * Notified when the go-buy button is tapped, just before the dialog closes.
     */
    public interface OnGoBuyListener {
        void onGoBuy();
    }
}
