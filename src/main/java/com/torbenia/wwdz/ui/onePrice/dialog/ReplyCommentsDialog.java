/*
 * Activity shown as a full-width, bottom-anchored panel for writing a reply to a comment.
 * showReplyCommentsDialog opens it through its route path with a Bundle of reply context. onCreate
 * reads those extras back, binds the views and calls initView, which sets up the input, the
 * avatar, an optional row of quick replies and the send button. A quick reply or send calls
 * addComment, which posts the text with the stored context and uses submitEnabled to block
 * overlapping requests. On success addComment posts the new comment tagged with the caller's list
 * coordinates, then finishes.
 */
package com.torbenia.wwdz.ui.onePrice.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.onePrice.model.C2cEasyCommentsBean;
import com.torbenia.wwdz.ui.onePrice.model.CommentListBean;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe: 回复评论
 */
@Route(path = "/auction/onePriceAddCommentDialog")
public class ReplyCommentsDialog extends AppCompatActivity {
    /**
     * Extra keys shared by showReplyCommentsDialog and onCreate; each value written under a key in
     * one is read under the same key in the other.
     */
    public static String
            IS_WHETHER_FOLLOW = "IS_WHETHER_FOLLOW",
            REPLY_CONTENT = "REPLY_CONTENT",
            PARENT_ID = "PARENT_ID",
            VIDEO_USER_ID = "VIDEO_USER_ID",
            EXTRA = "EXTRA",
            TYPE = "TYPE",
            CHILD_POSITION = "CHILD_POSITION",//评论二级评论Position
            RANDOM_ID ="RANDOM_ID",
            POSITION = "POSITION", //回复评论列表position
            REPLY_MODE = "REPLY_MODE", //回复模式
            EASY_COMMENTS_LIST = "EASY_COMMENTS_LIST";

    /**
     * Quick-reply choices from the launching Bundle. This is null when the extra is absent, and
     * initView then builds no adapter and leaves the quick-reply views as the layout defines them.
     */
    private ArrayList<C2cEasyCommentsBean> easyComments;

    /**
     * Main-looper handler for the delayed keyboard call; onDestroy empties its queue so the call
     * cannot run after the activity is destroyed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    @BindView(2131299318)
    LinearLayout ll_reply_attention;
    @BindView(2131302461)
    TextView tv_reply_string;
    @BindView(2131302578)
    TextView tv_send_click;
    @BindView(2131298478)
    ImageView iv_reply_avatar;
    @BindView(2131300259)
    RecyclerView rv_easy_reply;
    @BindView(2131297210)
    ClearEditText et_blind_box_goods_search;
    @BindView(2131296736)
    CheckBox cb_attention_shop;
    /**
     * Reply context read from the intent. The string fields go into the request body in
     * addComment.
     */
    private String replyHint,parentId,videoUserId,extra,type;
    /**
     * These ints default to -1 when the extra is missing. They are never sent to the server, only
     * copied onto the returned comment before it is posted.
     */
    private int randomId,position,replyMode,childPosition;
    private boolean isWhetherFollow;
    /**
     * False while an addComment request is in flight. Both onNext and onError set it back to true.
     */
    private boolean submitEnabled = true;

    private void showKeyboard() {
        InputMethodUtil.showKeyboard(et_blind_box_goods_search);
    }

    private void initView() {
        // The follow row is visible only when isWhetherFollow is false.
        ViewUtils.setVisible(ll_reply_attention,!isWhetherFollow);
        et_blind_box_goods_search.requestFocus();
        // Quick replies scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_easy_reply.setLayoutManager(linearLayoutManager);
        UserInfoModel userInfoModel = AccountUtil.getInstance().getUserInfo();
        // The avatar loads only when a user profile exists, with animation off and the memory
        // cache skipped.
        if (userInfoModel != null) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromActivityUrl(this, userInfoModel.getAvatar());
            requestBuilder.setDontAnimate(true);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), iv_reply_avatar);
        }
        // The input's background is built in code: a #F6F7F7 fill with 6 dp rounded corners.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#F6F7F7"));
        gd.setCornerRadius(ViewUtil.dpToPx(6.0f));
        et_blind_box_goods_search.setBackground(gd);
        et_blind_box_goods_search.setHint(replyHint);

        if (easyComments != null) {
            ViewUtils.setVisible(tv_reply_string,true);
            ViewUtils.setVisible(rv_easy_reply,true);
            ReplyCommentsAdapter commentsAdapter = new ReplyCommentsAdapter();
            commentsAdapter.setNewData(easyComments);
            rv_easy_reply.setAdapter(commentsAdapter);
            commentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(easyComments.size() >= position){
                        addComment(easyComments.get(position).getComment());
                    }
                }
            });
        }
        tv_send_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input returns early, so only text that passes ValueUtils.isNotEmptyText
                // reaches addComment.
                if(!ValueUtils.isNotEmptyText(ViewUtils.getText(et_blind_box_goods_search))){
                    return;
                }
                addComment(ViewUtils.getText(et_blind_box_goods_search));
            }
        });
        try {
            // The keyboard opens 100 ms after setup, once requestFocus above has given the field
            // focus. The handler is cleared in onDestroy.
            handler.postDelayed(() -> showKeyboard(), 100);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows each quick reply's comment text in one row item. Taps on a row are handled by the item
     * listener set in initView.
     */
    public class ReplyCommentsAdapter extends BaseQuickAdapter<C2cEasyCommentsBean, BaseViewHolder> {

        public ReplyCommentsAdapter() {
            super(R.layout.one_price_reply_string_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, C2cEasyCommentsBean itemBean) {
            baseViewHolder.setText(R.id.tv_easy_comment, itemBean.getComment());
        }
    }

    /**
     * Packs every argument into a Bundle under the keys above and navigates to this activity's
     * route. list is cast to ArrayList, so a non-null list must be an ArrayList of Parcelable
     * elements or the cast throws ClassCastException.
     */
    public static void showReplyCommentsDialog(String replyHint,String parentId,String videoUserId,int randomId,int position,int childPosition,int replyMode,String type,String extra, List<C2cEasyCommentsBean> list,boolean isWhetherFollow){
      Bundle bundle = new Bundle();
      bundle.putBoolean(IS_WHETHER_FOLLOW, isWhetherFollow);
      bundle.putString(REPLY_CONTENT, replyHint);
      bundle.putString(PARENT_ID, parentId);
      bundle.putString(VIDEO_USER_ID, videoUserId);
      bundle.putInt(RANDOM_ID, randomId);
      bundle.putInt(POSITION, position);
      bundle.putInt(CHILD_POSITION, childPosition);
      bundle.putInt(REPLY_MODE, replyMode);
      bundle.putString(TYPE, type);
      bundle.putString(EXTRA, extra);
      bundle.putParcelableArrayList(EASY_COMMENTS_LIST, (ArrayList<? extends Parcelable>) list);
      RouteUtils.navigation("/auction/onePriceAddCommentDialog", bundle);
    }

    @SuppressLint("CheckResult")
    public void addComment(String comments) {
        if(!submitEnabled){
            return;
        }
        // Further sends are blocked until the request reports back through onNext or onError.
        submitEnabled = false;
        if (cb_attention_shop.isChecked()) {
            // A ticked follow box posts event 1116 before the request is made, whatever the
            // request's outcome.
            EventBusUtils.postEvent(new EventMessage<>(1116));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("comments", comments);
        params.put("parentId", parentId);
        params.put("videoUserId", videoUserId);
        params.put("type", type);
        params.put("commentImage", "string");
        params.put("commentVideo", "string");
        params.put("extra", extra);
        WwdzNet.getInstance()
                .createService(AuctionServices.class)
                .addComment(params)
                .subscribe(new Observer<WwdzNetResponse<CommentListBean.DataListDTO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WwdzNetResponse<CommentListBean.DataListDTO> response) {
                        submitEnabled = true;
                        // A response with data counts as success. position, randomId, replyMode
                        // and childPosition are copied onto the returned comment, which is then
                        // posted as event 1060. The keyboard is hidden, and the activity finishes
                        // 100 ms later.
                        if (response.getData() != null) {
                            response.getData().setPosition(position);
                            response.getData().setRandomId(randomId);
                            response.getData().setReplyMode(replyMode);
                            response.getData().setChildPosition(childPosition);
                            EventBusUtils.postEvent(new EventMessage<>(1060,response.getData()));
                            InputMethodUtil.hideKeyboardForEditText(et_blind_box_goods_search);
                            MainThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ReplyCommentsDialog.this.finish();
                                }
                            },100);
                        } else if (ValueUtils.isNotEmptyText(response.getMessage())) {
                            ToastUtil.showToastMessage(response.getMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the typed text stays in the field and sending is re-enabled,
                        // so the same text can be sent again.
                        submitEnabled = true;
                        ToastUtil.showToastMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, which runs below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Extras are read before initView runs, because initView uses isWhetherFollow,
        // easyComments and replyHint.
        isWhetherFollow = getIntent().getBooleanExtra(IS_WHETHER_FOLLOW, false);
        easyComments = getIntent().getParcelableArrayListExtra(EASY_COMMENTS_LIST);
        replyHint = getIntent().getStringExtra(REPLY_CONTENT);
        parentId = getIntent().getStringExtra(PARENT_ID);
        videoUserId = getIntent().getStringExtra(VIDEO_USER_ID);
        extra = getIntent().getStringExtra(EXTRA);
        type = getIntent().getStringExtra(TYPE);
        randomId = getIntent().getIntExtra(RANDOM_ID, -1);
        position = getIntent().getIntExtra(POSITION, -1);
        replyMode = getIntent().getIntExtra(REPLY_MODE,-1);
        childPosition = getIntent().getIntExtra(CHILD_POSITION,-1);
        setContentView(R.layout.one_price_reply_dialog);
        ButterKnife.bind(this);
        // Once content is set, the window is stretched to full width, sized to its content height
        // and pinned to the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
