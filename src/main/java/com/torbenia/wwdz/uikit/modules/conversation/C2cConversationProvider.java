/*
 * Keeps a raw list of conversations and a filtered list that the attached adapter reads. Adding or
 * removing conversations triggers a refilter, either directly or through an RxJava emitter that
 * keeps only the last request per 500 ms and runs the filter on the Android main thread. Filtering
 * keeps group conversations whose id contains "GROUP", asks TIMGroupManager for any such group it
 * cannot query locally, and then, on success or failure alike, keeps those whose id passes
 * isProfileType5. The filtered list is then swapped in whole and the provider is set on the
 * adapter again.
 */
package com.torbenia.wwdz.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.torbenia.wwdz.ui.im.utils.ImLogUtils;
import com.torbenia.wwdz.uikit.modules.conversation.base.ConversationInfo;
import com.torbenia.wwdz.uikit.modules.conversation.interfaces.ConversationDataProvider;
import com.torbenia.wwdz.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class C2cConversationProvider implements ConversationDataProvider {

    /**
     * Raw list: addConversations replaces its contents, and the remove methods edit it in place.
     */
    private final ArrayList<ConversationInfo> dataSource = new ArrayList<>();
    /**
     * Replaced by a new list on each merge rather than mutated, except by clear().
     */
    private ArrayList<ConversationInfo> filteredDataSource = new ArrayList<>();
    private ConversationListAdapter adapter;
    /**
     * The first batch is filtered at once, skipping the 500 ms throttle.
     */
    private boolean firstLoad = true;
    /**
     * Set during construction, since the Observable has no subscribeOn and its source runs inside
     * subscribe.
     */
    private ObservableEmitter<Boolean> emitter;
    private Disposable disposable;

    public C2cConversationProvider() {
        //限流刷新，500ms内只取最后一次
        Observable.create(this::setEmitter)
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before the emitter is set; callers test it before emitting.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // For example, three addConversations calls within one 500 ms window lead
                        // to a single filterDataSource at the end of that window.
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
     * Stage one of the filter: narrows the raw list to "GROUP" groups, then fetches info for
     * unknown groups before calling mergeDataSource.
     */
    private void filterDataSource() {
        ImLogUtils.logImErrorAndReport("ConversationProviderC2c -> filterDataSource start...");
        ArrayList<ConversationInfo> filterList = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            ConversationInfo info = dataSource.get(i);
            if (info.isGroup()) {
                if (!TextUtils.isEmpty(info.getId()) && info.getId().contains("GROUP")) {
                    filterList.add(info);
                }
            }
        }

        List<String> groupIdList = new ArrayList<>();
        for (int i = 0; i < filterList.size(); i++) {
            ConversationInfo info = filterList.get(i);
            if (info.isGroup()) {
                // Groups for which queryGroupInfo gives null are collected for one batched
                // getGroupInfo request.
                if (TIMGroupManager.getInstance().queryGroupInfo(info.getId()) == null) {
                    groupIdList.add(info.getId());
                }
            }
        }

        // With nothing to fetch, the merge happens synchronously.
        if (groupIdList.isEmpty()) {
            mergeDataSource(filterList);
        } else {
            // Both callbacks merge the same filterList; the returned details are only logged.
            TIMGroupManager.getInstance().getGroupInfo(groupIdList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                @Override
                public void onError(int arg0, String arg1) {
                    ImLogUtils.logWithTag("ZZZ", "ConversationProviderC2c -> filterDataSource getGroupInfo onError: " + arg0 + " , " + arg1);
                    mergeDataSource(filterList);
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfoResult> list) {
                    ImLogUtils.logWithTag("ZZZ", "ConversationProviderC2c -> filterDataSource getGroupInfo onSuccess: " + list.size());
                    mergeDataSource(filterList);
                }
            });
        }
    }

    /**
     * Stage two: keeps groups whose id passes isProfileType5 and publishes the result.
     */
    private void mergeDataSource(List<ConversationInfo> filterList) {
        try {
            ImLogUtils.logImErrorAndReport("ConversationProviderC2c -> filterDataSource handleDataSource start...");

            ArrayList<ConversationInfo> conversationInfoList = new ArrayList<>();
            for (int i = 0; i < filterList.size(); i++) {
                ConversationInfo info = filterList.get(i);
                if (!info.isGroup()) {
                    continue;
                }
                if (IMProfileUtils.isProfileType5(info.getId())) {
                    conversationInfoList.add(info);
                }
            }
            // Assigned before the adapter check, so getAllConversations holds the new list even
            // with no adapter attached.
            filteredDataSource = conversationInfoList;

            if (adapter == null) {
                return;
            }
            // Setting the provider again after each merge is how the adapter is pointed at the new
            // filtered list.
            adapter.setDataProvider(this);
            ImLogUtils.logImErrorAndReport("ConversationProviderC2c -> filterDataSource handleDataSource end...");
        } catch (Exception exception) {
            exception.printStackTrace();
            ImLogUtils.logImErrorAndReport("ConversationProviderC2c -> filterDataSource handleDataSource error: " + exception.getMessage());
        }
    }

    private void setEmitter(ObservableEmitter<Boolean> emitter) throws Exception {
        this.emitter = emitter;
    }

    /**
     * Unlike addConversations, this skips refiltering entirely while no adapter is attached.
     */
    private void refreshDataSource() {
        if (adapter == null) {
            return;
        }
        // Uses the throttled path while the subscription is live, and otherwise filters directly.
        if (emitter != null && !disposable.isDisposed()) {
            emitter.onNext(true);
        } else {
            filterDataSource();
        }
    }

    @Override
    public void loadConversations() {
        // Only detaches the adapter, so removals do not refilter until attachAdapter runs again.
        adapter = null;
    }

    @Override
    public void addConversations(List<ConversationInfo> conversations) {
        dataSource.clear();
        dataSource.addAll(conversations);

        if (firstLoad) {
            filterDataSource();
            firstLoad = false;
        } else {
            if (emitter != null && !disposable.isDisposed()) {
                emitter.onNext(true);
            } else {
                filterDataSource();
            }
        }
    }

    @Override
    public void attachAdapter(IConversationAdapter adapter) {
        // Any IConversationAdapter other than ConversationListAdapter makes this cast throw
        // ClassCastException.
        this.adapter = (ConversationListAdapter) adapter;
    }

    @Override
    public void clear() {
        // Both lists are cleared before the adapter call, so a null adapter still leaves them
        // empty.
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
        // Returns the live list, which the next merge replaces rather than updates.
        return filteredDataSource;
    }

    @Override
    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    @Override
    public void removeConversation(String uid) {
        // Null or empty ids are ignored without logging.
        if (TextUtils.isEmpty(uid)) return;
        ImLogUtils.logImErrorAndReport("ConversationProviderC2c -> deleteSingleConversation: convId=" + uid);
        Iterator<ConversationInfo> iterator = dataSource.iterator();
        while (iterator.hasNext()) {
            String itemUid = iterator.next().getId();
            if (uid.equals(itemUid)) {
                iterator.remove();
                // Only the first conversation with this id is removed.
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
        ImLogUtils.logImErrorAndReport("ConversationProviderC2c -> deleteSingleConversation: uidList size=" + uidList.size());
        Iterator<ConversationInfo> iterator = dataSource.iterator();
        while (iterator.hasNext()) {
            String itemUid = iterator.next().getId();
            // Removes every match, so duplicate ids in dataSource all go.
            if (uidList.contains(itemUid)) {
                iterator.remove();
            }
        }
        refreshDataSource();
    }
}
