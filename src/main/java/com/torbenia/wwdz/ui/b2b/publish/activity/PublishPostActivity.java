/*
 * Runs the post-editing screen. It reads the type, bizId and taskId extras, builds PublishViews
 * and hands them to a PublishPostContact$Present. Media, album and video picker results, keyboard
 * changes and event bus messages are passed on to the presenter. The presenter answers through
 * onPublishState and onFetchAgreement. Closing goes through finish, which may show
 * PublishSaveDialog, and its toSave callback closes the screen. onDestroy stops the draft timer
 * and resets uploads before the presenter is detached.
 */
package com.torbenia.wwdz.ui.b2b.publish.activity;

import com.torbenia.wwdz.view.statebar.StatusBarHelper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.b2b.publish.editor.PublishViews;
import com.torbenia.wwdz.ui.b2b.publish.contact.PublishContactView;
import com.torbenia.wwdz.ui.b2b.publish.contact.PublishPostContact$Present;
import com.torbenia.wwdz.ui.b2b.publish.dialog.PublishSaveDialog;
import com.torbenia.wwdz.ui.b2b.publish.model.CreateVoteBean;
import com.torbenia.wwdz.ui.b2b.publish.model.PublishContentModel;
import com.torbenia.wwdz.ui.b2b.publish.model.PublishType;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectAlbumModel;
import com.torbenia.wwdz.ui.b2b.publish.view.PublishBottomView;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuUploadManager;
import com.torbenia.wwdz.ui.live.dialog.KeyBoardListener;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.AgreementView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/b2b/activity/publishPost")
public class PublishPostActivity extends BaseActivity implements PublishContactView,
        PublishSaveDialog.OnPublishSaveListener, KeyBoardListener.OnKeyBoardChangeListener {

    /**
     * Holds the type as a string. initView parses it to an int for presenter init and passes the
     * string itself to bindEditorListeners.
     */
    private String type = String.valueOf(PublishType.ADD_POST.getType());
    /**
     * bizId and taskId stay empty unless extras are supplied. A non-empty taskId stops finish from
     * showing the save dialog.
     */
    private String bizId = "";
    private String taskId = "";
    private PublishViews views;
    private PublishPostContact$Present presenter;
    /**
     * Set by onPublishState before it calls finish, so finish closes the screen without asking to
     * save.
     */
    private boolean isPublished = false;

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_post;
    }

    @Override
    public void initToolBar() {
        StatusBarHelper.init(this);
    }

    public PublishPostContact$Present getP() {
        return this.presenter;
    }

    @Override
    public void initView() {
        // The presenter must be created and attached first, because getP() returns null until this
        // runs.
        presenter = new PublishPostContact$Present();
        presenter.attachView(this);
        // Each extra replaces its default only when non-empty, so a missing or "" extra keeps the
        // initial value.
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                type = getIntent().getStringExtra("type");
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra("bizId"))) {
                bizId = getIntent().getStringExtra("bizId");
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra("taskId"))) {
                taskId = getIntent().getStringExtra("taskId");
            }
        }

        // Order matters here: views are built before init gets them, and init runs before the task
        // id, the listeners and the fetch.
        views = new PublishViews(this);
        getP().init(views, ValueUtils.parseIntSafe(type));
        getP().setTaskId(taskId);
        KeyBoardListener.setListener(this, this);
        getP().bindEditorListeners(this, type, AccountUtil.getInstance().getToken());
        presenter.fetchPublishInfo(bizId);

        // The guard keeps a second draft timer from being started when one is already running.
        if (!presenter.isDraftTimerActive()) presenter.startTimer();

        views.richTextEditor.setFocusable(true);
        views.richTextEditor.setFocusableInTouchMode(true);
        views.richTextEditor.requestFocus();
        // Clearing the bubble and tapping the image picker both end the guide through
        // refreshGuideState.
        views.bubbleView.setClearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshGuideState();
            }
        });
        views.publishBottomView.setOnSelectImageClickListener(new PublishBottomView.SelectImageClickListener() {
            @Override
            public void onClick() {
                refreshGuideState();
            }
        });

        getP().loadAgreement();
    }

    /**
     * Hides the bubble, stores "b2b_post_guide_step_2" as true and restores relevanceView to the
     * visibility the presenter reports. An exception from that last step is printed and ignored.
     */
    private void refreshGuideState() {
        ViewUtils.setVisible(views.bubbleView, false);
        PreferenceUtil.getInstance().putBoolean("b2b_post_guide_step_2", Boolean.TRUE);
        try {
            views.relevanceView.setVisibility(getP().getOriginalVisibility());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void keyBoardShow(int i) {
        // The video upload view is hidden while the keyboard is open, and keyBoardHide asks the
        // presenter's panel to fade it back in with the current video URL and local path.
        views.uploadVideoView.setVisibility(View.GONE);
        com.blankj.utilcode.util.LogUtils.d("；键盘弹起：" + i);
    }

    @Override
    public void keyBoardHide(int i) {
        getP().getPanel().fadeInView(getP().getVideoUrl(), getP().getLocalVideoPath());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A null Intent ends the method early, even when the result is RESULT_OK.
            if (data == null) return;
            // An album result uses requestCode 1 with resultCode 100 rather than RESULT_OK. For
            // example, {"worksCollectName":"A","worksCollectId":12} gives title "A" and folderId
            // "12". A missing id gives optInt 0, which becomes "0".
            if (requestCode == 1 && resultCode == 100) {
                //关联作品集
                String json = data.getStringExtra("json");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        SelectAlbumModel model = new SelectAlbumModel();
                        String worksCollectName = jsonObject.optString("worksCollectName");
                        int worksCollectId = jsonObject.optInt("worksCollectId");
                        model.setTitle(worksCollectName);
                        model.setFolderId(worksCollectId + "");
                        views.relevanceView.setAlbum(model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // Codes 2335 and 2435 both pass the picked paths to onMediaChanged, with the flag
                // true only for 2335. Code 2336 passes the picker list to onVideoSelected, and
                // 2334 wraps the single videoPath extra in a one-item list.
                if (requestCode == 2335 || requestCode == 2435) {
                    List<String> selectedPaths = MediaSelectorUtils.getSelectedPaths(data);
                    getP().onMediaChanged(requestCode == 2335, selectedPaths);
                } else if (requestCode == 2336) {
                    List<String> selectedPaths = MediaSelectorUtils.getSelectedPaths(data);
                    getP().onVideoSelected(selectedPaths);
                } else if (requestCode == 2334) {
                    String videoPath = data.getStringExtra("videoPath");
                    List<String> list = new ArrayList<>();
                    list.add(videoPath);
                    getP().onVideoSelected(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and uploads are reset before super.onDestroy. The presenter is
        // detached only after it.
        presenter.cancelTimer();
        QiNiuUploadManager.reset();
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void finish() {
        // The two edit types always close. Otherwise the save dialog appears only when nothing was
        // published, the presenter reports content and taskId is empty. For example, a new post
        // with text and no taskId shows the dialog, but with a taskId it just closes.
        boolean isPublished = this.isPublished;
        boolean isChanged = presenter.hasAnyContent();
        KeyboardUtils.hideSoftInput(this);
        if (presenter.getPublishType() == PublishType.EDIT_POST.getType() || presenter.getPublishType() == PublishType.HOME_EDIT_POST.getType()) {
            super.finish();
        } else if (!isPublished && isChanged && TextUtils.isEmpty(taskId)) {
            // The listener is set right after show, and toSave later closes the screen through
            // super.finish.
            PublishSaveDialog publishSaveDialog = new PublishSaveDialog();
            publishSaveDialog.show(this);
            publishSaveDialog.setOnPublishSaveInterface(this);
        } else {
            super.finish();
        }
    }

    @Override
    public void onPublishState(PublishContentModel content) {
        // isPublished is set from ValueUtils.isNotEmptyObject(content) before finish, so finish
        // can close the screen directly. After that the result URL is opened and event 1059 is
        // posted.
        if (content != null) {
            isPublished = ValueUtils.isNotEmptyObject(content);
            LoadingDialogManager.dismissAll();
            ToastUtil.showToastMessage(content.getToast());
            getP().updatePanel(false);
            finish();

            SchemeUtil.openUrl(this, content.getUrl());
            EventBusUtils.postEvent(new EventMessage<>(1059));
        }
    }

    @Override
    public void onFetchAgreement(AgreementView.AgreementInfoModel content) {
        // Shows the overlay and the agreement view, and prefixes the fetched title with "已阅读并同意 "
        // before passing it on as a one-item list.
        if (content != null) {
            views.overlayView.setVisibility(View.VISIBLE);
            views.agreementView.setVisibility(View.VISIBLE);
            String title = "已阅读并同意 " + content.getTitle();
            views.agreementView.setAgreement(false, title, Arrays.asList(content));
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        // Code 1110 closes the screen through finishToActivity. Code 8080 with a CreateVoteBean
        // stores the vote id first. It then closes the same way when payId is empty, or opens the
        // unified pay page with DO_JUMP.
        switch (event.getCode()) {
            case 1110:
                com.blankj.utilcode.util.ActivityUtils.finishToActivity(this, false, true);
                break;
            case 8080:
                if (event.getData() instanceof CreateVoteBean) {
                    getP().setVoteId(((CreateVoteBean) event.getData()).getVoteId());
                    String payId = ((CreateVoteBean) event.getData()).getPayId();
                    if (TextUtils.isEmpty(payId)) {
                        com.blankj.utilcode.util.ActivityUtils.finishToActivity(this, false, true);
                    } else {
                        WWDZRouterJump.toUnifyPay(mContext, payId, PayResultHandleEnum.DO_JUMP.getHandle(), null, true);
                    }
                }
                break;
        }
    }

    @Override
    public void toSave(boolean isSave) {
        getP().updatePanel(isSave);
        super.finish();
    }
}
