package com.torbenia.wwdz.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.cusmsg.bean.ProfileShopInfo;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.SessionExtraInfoModel;
import com.torbenia.wwdz.ui.im.utils.ImLogUtils;
import com.torbenia.wwdz.uikit.modules.conversation.base.ConversationInfo;
import com.torbenia.wwdz.uikit.modules.conversation.interfaces.ConversationDataProvider;
import com.torbenia.wwdz.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.util.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the raw list from the SDK and a derived list for the adapter. Refreshes after the first
 * load are throttled: within each 500 ms window only the last request runs, and it runs on the
 * main thread.
 */
public class ConversationProvider implements ConversationDataProvider {
    /**
     * Static, so it is shared by every provider instance. It is only ever replaced as a whole,
     * through setSessionExtraCache.
     */
    private static final HashMap<String, SessionExtraInfoModel.InfoBean> sessionExtraCache = new HashMap<>();
    private final ArrayList<ConversationInfo> dataSource = new ArrayList<>();
    private ArrayList<ConversationInfo> filteredDataSource = new ArrayList<>();
    private ConversationListAdapter adapter;
    private boolean firstLoad = true;
    private ObservableEmitter<Boolean> emitter;
    private Disposable disposable;

    /**
     * Subscribing here stores both the emitter and the disposable before the constructor returns.
     * For example, three refresh requests within 500 ms cause only one filterDataSource call.
     */
    public ConversationProvider() {
        //限流刷新，500ms内只取最后一次
        Observable.create(this::setEmitter)
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        filterDataSource();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing while no adapter is attached. If the throttle stream is gone, it filters
     * synchronously instead.
     */
    private void refreshDataSource() {
        if (adapter == null) {
            return;
        }
        if (emitter != null && disposable != null && !disposable.isDisposed()) {
            emitter.onNext(true);
        } else {
            filterDataSource();
        }
    }

    /**
     * Static, so clearing affects every instance.
     */
    public static void clearSessionExtraCache() {
        sessionExtraCache.clear();
    }

    /**
     * C2C gets the provider that shows groups only; every other type uses this one.
     */
    public static ConversationDataProvider create(MsgCenterType msgCenterType) {
        if (msgCenterType == MsgCenterType.C2C) {
            return new C2cConversationProvider();
        } else {
            return new ConversationProvider();
        }
    }

    /**
     * Group conversations are kept only if their id contains "GROUP". Other conversations are kept
     * unless their id is in the hidden system id list. Empty ids are always dropped. Profiles that
     * are missing locally are fetched first, because merging reads the "ShopInfo" custom field
     * from each profile.
     */
    private void filterDataSource() {
        ImLogUtils.logImErrorAndReport("IM track ConversationProvider filterDataSource start mDataSource.size="+dataSource.size());
        ArrayList<ConversationInfo> filterShow = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            ConversationInfo info = dataSource.get(i);
            if (info.isGroup()) {
                if (!TextUtils.isEmpty(info.getId()) && info.getId().contains("GROUP")) {
                    filterShow.add(info);
                }
            } else {
                if (!TextUtils.isEmpty(info.getId()) && !IMConfigHelper.getInstance().getHiddenSystemIds().contains(info.getId())) {
                    filterShow.add(info);
                }
            }
        }
        ImLogUtils.logImErrorAndReport("IM track ConversationProvider filterDataSource filter filterShow.size="+filterShow.size());
        List<String> getUserList = new ArrayList<>();
        for (int i = 0; i < filterShow.size(); i++) {
            ConversationInfo info = filterShow.get(i);
            if (!info.isGroup()) {
                // A null result means there is no local profile, so that id is queued for the
                // server fetch.
                TIMUserProfile nativeProfile = TIMFriendshipManager.getInstance().queryUserProfile(info.getId());
                if (nativeProfile == null) {
                    getUserList.add(info.getId());
                }
            }
        }
        ImLogUtils.logImErrorAndReport("IM track ConversationProvider filterDataSource fetchServer getUserList.size="+getUserList.size());

        if (getUserList.isEmpty()) {
            mergeDataSource(filterShow);
        } else {
            TIMFriendshipManager.getInstance().getUsersProfile(getUserList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int arg0, String arg1) {
                    ImLogUtils.logImErrorAndReport("IM track ConversationProvider filterDataSource fetchServer onError : " + arg0 + " , " + arg1);
                    // The list is merged even when the fetch fails, so it still shows, with
                    // whatever profile data is local.
                    mergeDataSource(filterShow);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> list) {
                    ImLogUtils.logImErrorAndReport("IM track ConversationProvider filterDataSource fetchServer onSuccess timUserProfiles.size="+list.size());
                    mergeDataSource(filterShow);
                }
            });
        }
    }

    public static SessionExtraInfoModel.InfoBean getSessionExtra(String id) {
        return sessionExtraCache.get(id);
    }

    private void setEmitter(ObservableEmitter<Boolean> emitter) throws Exception {
        this.emitter = emitter;
    }

    /**
     * Groups non-group conversations by the ShopUserId in their profile. Groups, and conversations
     * without a shop id, are keyed by their own id. LinkedHashMap keeps the first-seen order of
     * the keys.
     */
    private void mergeDataSource(List<ConversationInfo> filterList) {
        try {
            ImLogUtils.logImErrorAndReport("IM track ConversationProvider mergeDataSource start filterList.size="+filterList.size());

            LinkedHashMap<String, List<ConversationInfo>> map = new LinkedHashMap<>();
            for (int i = 0; i < filterList.size(); i++) {
                ConversationInfo info = filterList.get(i);
                if (info.isGroup()) {
                    // Wrapped in a mutable ArrayList so the list can be sorted and appended to
                    // later.
                    map.put(info.getId(), new ArrayList<>(Collections.singletonList(info)));
                } else {
                    String sessionExtraStr = IMProfileUtils.getCustomString(IMProfileUtils.buildUserModel(info.getId()).getCustomInfo(), "ShopInfo");
                    ProfileShopInfo sessionExt = GsonUtil.fromJson2(sessionExtraStr, ProfileShopInfo.class);
                    if (sessionExt != null && !TextUtils.isEmpty(sessionExt.getShopUserId())) {//组为真实卖家聚集在一起
                        // Set even for a lone conversation of a shop, so a single one still goes
                        // through the merge path below.
                        info.setMergeConversion(true);//设置是否是收敛会话为true
                        List<ConversationInfo> list = map.get(sessionExt.getShopUserId());
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(info);
                        map.put(sessionExt.getShopUserId(), list);
                    } else {
                        map.put(info.getId(), new ArrayList<>(Collections.singletonList(info)));
                    }
                }
            }

            ImLogUtils.logImErrorAndReport("IM track ConversationProvider mergeDataSource mergeMapOver map.size="+map.keySet().size());
            //组装merge会话
            ArrayList<ConversationInfo> conversationInfoList = new ArrayList<>();
            for (Map.Entry<String, List<ConversationInfo>> entry : map.entrySet()) {
                String groupKey = entry.getKey();
                List<ConversationInfo> infoList = entry.getValue();
                if (infoList == null || infoList.isEmpty()) {
                    continue;
                }
                // Only an unflagged single entry skips the merge step.
                if (infoList.size() == 1 && !infoList.get(0).isMergeConversion()) {//单条正常的会话
                    conversationInfoList.add(infoList.get(0));
                    continue;
                }


                try {
                    // Natural order of ConversationInfo. If sorting throws, the original order is
                    // kept and its first entry becomes the representative.
                    Collections.sort(infoList);
                } catch (Exception exception) {

                }
                // This same instance is also held in dataSource, so the changes below modify the
                // raw entries as well.
                ConversationInfo lastByConversationInfo = infoList.get(0);
                String latestInfoId = lastByConversationInfo.getId();
                //判断并且拿到排序后首条会话的shopinfo
                String sessionExtraStr = IMProfileUtils.getCustomString(IMProfileUtils.buildUserModel(latestInfoId).getCustomInfo(), "ShopInfo");
                ProfileShopInfo sessionExt = GsonUtil.fromJson2(sessionExtraStr, ProfileShopInfo.class);
                // Without shop info, the representative is added unchanged: no unread sum and no
                // merge list.
                if (sessionExt != null && !TextUtils.isEmpty(sessionExt.getShopUserId())) {
                    //计算未读总数  && 会话id合集
                    int totalUnRead = 0;
                    List<String> mergeUidList = new ArrayList<>();
                    for (ConversationInfo info : infoList) {
                        // For example, unread counts 2, 0 and 3 give 5. mergeUidList holds every
                        // member id, including the representative's.
                        totalUnRead += info.getUnRead();
                        mergeUidList.add(info.getId());
                    }

                    //替换 图像 和 名称
                    String iconUrl = !TextUtils.isEmpty(sessionExt.getShopAvatar()) ? sessionExt.getShopAvatar() : lastByConversationInfo.getIconUrl();
                    String title = !TextUtils.isEmpty(sessionExt.getShopName()) ? sessionExt.getShopName() : lastByConversationInfo.getTitle();
                    lastByConversationInfo.setId(latestInfoId);
                    lastByConversationInfo.setIconUrl(iconUrl);
                    lastByConversationInfo.setTitle(title);
                    lastByConversationInfo.setUnRead(totalUnRead);

                    lastByConversationInfo.setMergeConversion(true);
                    lastByConversationInfo.setMergeUidList(mergeUidList);
                }
                conversationInfoList.add(lastByConversationInfo);
            }

            // Assigned before the adapter check, so getAllConversations reflects the result even
            // while no adapter is attached.
            filteredDataSource = conversationInfoList;

            if (adapter == null) {
                return;
            }
            adapter.setDataProvider(this);
            ImLogUtils.logImErrorAndReport("IM track ConversationProvider mergeDataSource end mDataFilter.size="+filteredDataSource.size());

        } catch (Exception exception) {
            exception.printStackTrace();
            ImLogUtils.logImErrorAndReport("IM track ConversationProvider mergeDataSource crash : " + exception.getMessage());
        }
    }

    @Override
    public void loadConversations() {
        // Only detaches the adapter. refreshDataSource is skipped until attachAdapter is called
        // again, while addConversations still filters.
        adapter = null;
    }

    @Override
    public void addConversations(List<ConversationInfo> conversations) {
        // Replaces the whole list; it does not append.
        dataSource.clear();
        dataSource.addAll(conversations);
        ImLogUtils.logImErrorAndReport("IM track ConversationProvider setDataSource dataSource.size="+conversations.size());

        // The first load filters synchronously, so the initial list appears without the throttle
        // delay.
        if (firstLoad) {
            filterDataSource();
            firstLoad = false;
        } else {
            if (emitter != null && disposable != null && !disposable.isDisposed()) {
                emitter.onNext(true);
            } else {
                filterDataSource();
            }
        }
    }

    @Override
    public void attachAdapter(IConversationAdapter adapter) {
        this.adapter = (ConversationListAdapter) adapter;
    }

    @Override
    public void clear() {
        // Any exception, for example from a null adapter, is printed and ignored. Both lists are
        // already cleared by then.
        try {
            dataSource.clear();
            filteredDataSource.clear();
            adapter.setDataProvider(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public List<ConversationInfo> getAllConversations() {
        // Returns the live list, not a copy.
        return filteredDataSource;
    }

    @Override
    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    @Override
    public void removeConversation(String uid) {
        // Removes only the first matching entry.
        if (TextUtils.isEmpty(uid)) return;
        ImLogUtils.logImErrorAndReport("ConversationProvider -> deleteSingleConversation: convId=" + uid);
        Iterator<ConversationInfo> iterator = dataSource.iterator();
        while (iterator.hasNext()) {
            String itemUid = iterator.next().getId();
            if (uid.equals(itemUid)) {
                iterator.remove();
                break;
            }
        }
        refreshDataSource();
    }

    @Override
    public void removeConversations(List<String> uidList) {
        if (uidList == null || uidList.isEmpty()) {
            return;
        }
        ImLogUtils.logImErrorAndReport("ConversationProvider -> deleteSingleConversation: uidList size=" + uidList.size());
        Iterator<ConversationInfo> iterator = dataSource.iterator();
        while (iterator.hasNext()) {
            String itemUid = iterator.next().getId();
            // Removes every matching entry. Each lookup is a linear scan of uidList.
            if (uidList.contains(itemUid)) {
                iterator.remove();
            }
        }
        refreshDataSource();
    }

    /**
     * Replaces the whole cache rather than merging into it.
     */
    public static void setSessionExtraCache(Map<String, SessionExtraInfoModel.InfoBean> map) {
        sessionExtraCache.clear();
        sessionExtraCache.putAll(map);
    }
}
