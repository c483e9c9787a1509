/*
 * Draws a single text tip in the chat list for recalled messages and for tip-type messages. bind
 * first applies any style overrides to the one text view. It then rewrites the extra of a recalled
 * message into either a fixed sentence or a "sender$text" string, and picks one of three renderers
 * by message type. Type 264 shows the extra as plain text. Type 265 decodes the custom JSON
 * payload of the underlying IM message and picks a sentence by operation type. Other types in
 * range go through the "$" splitter. Nicknames not carried on the message are fetched with
 * IMProfileUtils.loadUserModel, and the callback writes the final text. Each nickname is
 * HTML-escaped and wrapped in an orange font tag before Html.fromHtml parses it.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusSystemBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.im.utils.ImConversationUtils;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.uikit.utils.RichTextBuilder;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.nio.charset.StandardCharsets;

public class MessageTipsHolder extends MessageEmptyHolder {

    /**
     * The only view this holder writes to. It is looked up in initViews and used by every renderer
     * below.
     */
    private TextView tipsText;

    public MessageTipsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_tips;
    }

    @Override
    public void initViews() {
        // Looked up under rootView, so rootView must already hold the layout from getLayoutId when
        // this runs.
        tipsText = rootView.findViewById(R.id.conversation_text);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        // Base binding runs before the overrides below, which read the style field.
        super.bind(msg, position);
        // Each style value applies only when set. A null drawable, a color of 0 or a size of 0
        // leaves the layout's own value, so a color whose int value is 0 can never be chosen here.
        if (style.getBackgroundDrawable() != null) {
            tipsText.setBackground(style.getBackgroundDrawable());
        }
        if (style.getTextColor() != 0) {
            tipsText.setTextColor(style.getTextColor());
        }
        if (style.getTextSize() != 0) {
            tipsText.setTextSize(style.getTextSize());
        }

        // 已撤回的消息显示撤回提示
        if (msg.getStatus() == 275) {
            // A self-sent recall gets a fixed sentence. In a group the sender ID goes before a '$'
            // so showTextMessage can swap it for a nickname, for example fromUser "u1" gives
            // "u1$撤回了一条消息". In a one-to-one chat a fixed sentence names the other side.
            if (msg.isSelf()) {
                msg.setExtra("您撤回了一条消息");
            } else {
                if (msg.isGroup()) {
                    msg.setExtra(msg.getFromUser() + "$" + "撤回了一条消息");
                } else {
                    msg.setExtra("对方撤回了一条消息");
                }
            }
        }
        // Text is written only for the recalled status or a type from 257 to 265 inclusive, and
        // only with a non-null extra. A recalled message whose type is 264 or 265 still takes
        // those two branches, not the "$" splitter.
        if ((msg.getStatus() == 275 || (msg.getMsgType() >= 257 && msg.getMsgType() <= 265)) && msg.getExtra() != null) {
            if (msg.getMsgType() == 264) {
                showPlainContent(msg.getExtra());
            } else if (msg.getMsgType() == 265) {
                showCustomSystemMessage(msg);
            } else {
                showTextMessage(msg);
            }
        }
    }

    /**
     * Splits the extra at its first '$'. The part before is a user ID, or "2", which is shown as
     * 管理员. The part after is appended unescaped, so any markup in it is parsed. A non-empty name
     * card on the message is used in place of a profile lookup, whatever the ID. Without a '$',
     * the whole extra is parsed as HTML. Exceptions are printed and leave the text unchanged.
     */
    private void showTextMessage(MessageInfo msg) {
        try {
            if (msg.getExtra().toString().contains("$")) {
                String name = msg.getExtra().toString().substring(0, msg.getExtra().toString().indexOf("$"));
                String content = msg.getExtra().toString().substring(msg.getExtra().toString().indexOf("$") + 1);
                if ("2".equals(name)) {
                    tipsText.setText(Html.fromHtml(highlightNickName("管理员") + content));
                } else {
                    if (!TextUtils.isEmpty(msg.getNameCard())) {
                        tipsText.setText(Html.fromHtml(highlightNickName(msg.getNameCard()) + content));
                    } else {
                        IMProfileUtils.loadUserModel(name, model -> showNicknameWithText(content, model));
                    }
                }
            } else {
                tipsText.setText(Html.fromHtml(msg.getExtra().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the first element of the IM message to a custom element, decodes its bytes as UTF-8
     * JSON into IMCusMsg, then decodes the body string a second time into CusSystemBody. Any cast,
     * parse, null or index failure here reaches the catch, which hides the text view.
     */
    private void showCustomSystemMessage(MessageInfo msg) {
        try {
            TIMCustomElem timCustomElem = (TIMCustomElem) msg.getTimMessage().getElement(0);
            String data = new String(timCustomElem.getData(), StandardCharsets.UTF_8);
            IMCusMsg imCusMsg = GsonUtil.fromJson2(data, IMCusMsg.class);
            // A failed parse, or a type that isSpecialMsgType2223 rejects, returns without
            // touching the text.
            if (imCusMsg == null || !ImConversationUtils.isSpecialMsgType2223(imCusMsg.getType())) {
                return;
            }
            CusSystemBody cusSystemBody = GsonUtil.fromJson2(imCusMsg.getBody(), CusSystemBody.class);
            if (cusSystemBody == null) {
                return;
            }
            // Types 1 to 4 always name the operator: the profile for opUserId is loaded, and its
            // nickname opens the sentence.
            if (cusSystemBody.getOpType() == 1) {
                IMProfileUtils.loadUserModel(cusSystemBody.getOpUserId(), model -> showAllMuteOn(model));
            } else if (cusSystemBody.getOpType() == 2) {
                IMProfileUtils.loadUserModel(cusSystemBody.getOpUserId(), model -> showAllMuteOff(model));
            } else if (cusSystemBody.getOpType() == 3) {
                // [用户昵称] 开启了群课堂讲课
                IMProfileUtils.loadUserModel(cusSystemBody.getOpUserId(), model -> showGroupLessonStarted(model));
            } else if (cusSystemBody.getOpType() == 4) {
                // [用户昵称] 关闭了群课堂讲课
                IMProfileUtils.loadUserModel(cusSystemBody.getOpUserId(), model -> showGroupLessonClosed(model));
            } else if (cusSystemBody.getOpType() == 5) {
                // 有富文本占位内容时展示富文本，否则展示普通占位文本
                if (ValueUtils.isNotEmptyCollection(cusSystemBody.getRichPlaceholder())) {
                    // isSelf is passed to the rich-text builder. The link movement method is set
                    // only in this branch, so spans in the rich text can receive clicks.
                    tipsText.setText(RichTextBuilder.buildRichText(cusSystemBody.getRichPlaceholder(), msg.isSelf()));
                    tipsText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    tipsText.setText(cusSystemBody.getPlaceholder());
                }
            } else if (cusSystemBody.getOpType() == 6) {
                // 你领取了[用户昵称]的红包
                if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOpUserId())) {
                    // Types 6 and 14 pick a sentence by who the logged-in user is. If they are the
                    // operator, the first operated user is named. If they are the first operated
                    // user, the operator is named. Anyone else sees the placeholder. Types 9 and
                    // 15 split the same way but name objectId in the second case. An empty
                    // operated list throws and ends in the catch.
                    IMProfileUtils.loadUserModel(cusSystemBody.getOperatoredUserList().get(0), model -> showRedPacketReceivedByYou(model));
                }
                // [用户昵称]领取了你的红包
                else if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                    IMProfileUtils.loadUserModel(cusSystemBody.getOpUserId(), model -> showRedPacketReceived(model));
                } else {
                    tipsText.setText(cusSystemBody.getPlaceholder());
                }
            } else if (cusSystemBody.getOpType() == 7) {
                // 该会话已向[用户昵称]申请转交
                if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                    // Types 7, 10 and 16 only test whether the logged-in user is the first
                    // operated user, and then name objectId rather than the operator.
                    IMProfileUtils.loadUserModel(cusSystemBody.getObjectId(), model -> showTransferRequested(model));
                } else {
                    tipsText.setText(cusSystemBody.getPlaceholder());
                }
            } else if (cusSystemBody.getOpType() == 9) {
                // 接下来由[客服昵称]为您服务
                if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOpUserId())) {
                    IMProfileUtils.loadUserModel(cusSystemBody.getOperatoredUserList().get(0), model -> showNextServedBy(model));
                }
                // 来自[客服昵称]转交的会话
                else if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                    IMProfileUtils.loadUserModel(cusSystemBody.getObjectId(), model -> showTransferredFrom(model));
                } else {
                    tipsText.setText(cusSystemBody.getPlaceholder());
                }
            } else if (cusSystemBody.getOpType() == 10) {
                // 该会话向[客服昵称]转交成功
                if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                    IMProfileUtils.loadUserModel(cusSystemBody.getObjectId(), model -> showTransferSucceeded(model));
                } else {
                    tipsText.setText(cusSystemBody.getPlaceholder());
                }
            } else if (cusSystemBody.getOpType() == 15) {
                // 接下来由[昵称]为您服务
                if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOpUserId())) {
                    IMProfileUtils.loadUserModel(cusSystemBody.getOperatoredUserList().get(0), model -> showForcedNextServedBy(model));
                }
                // 收到来自[昵称]强制转交的会话
                else if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                    // 该会话已强制转交给您
                    if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getObjectId())) {
                        // When objectId is the logged-in user as well, a fixed sentence is shown
                        // with no profile lookup.
                        tipsText.setText("该会话已强制转交给您");
                    } else {
                        IMProfileUtils.loadUserModel(cusSystemBody.getObjectId(), model -> showForcedTransferFrom(model));
                    }
                } else {
                    tipsText.setText(cusSystemBody.getPlaceholder());
                }
            } else if (cusSystemBody.getOpType() == 16) {
                // 该会话已强制转交给[昵称]
                if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                    IMProfileUtils.loadUserModel(cusSystemBody.getObjectId(), model -> showForcedTransferTo(model));
                } else {
                    tipsText.setText(cusSystemBody.getPlaceholder());
                }
            }
            // 优惠券领取提示
            else if (cusSystemBody.getOpType() == 14) {
                if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOpUserId())) {
                    IMProfileUtils.loadUserModel(cusSystemBody.getOperatoredUserList().get(0), model -> showCouponReceivedByYou(model));
                }
                else if (IMDataUtils.getLoginUserId().equals(cusSystemBody.getOperatoredUserList().get(0))) {
                    IMProfileUtils.loadUserModel(cusSystemBody.getOpUserId(), model -> showCouponReceived(model));
                } else {
                    tipsText.setText(cusSystemBody.getPlaceholder());
                }
            } else {
                // 其他类型，直接展示占位文本
                tipsText.setText(cusSystemBody.getPlaceholder());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Hiding the view is the only visible result of a failure in this method.
            tipsText.setVisibility(View.GONE);
        }
    }

    /**
     * Takes an Object because extra is not typed as a string. A non-empty String is shown as plain
     * text, without HTML parsing. An empty string or any other type shows the low-version upgrade
     * notice instead.
     */
    private void showPlainContent(Object msg) {
        try {
            if (msg instanceof String) {
                String extra = (String) msg;
                if (!TextUtils.isEmpty(extra)) {
                    tipsText.setText(extra);
                } else {
                    tipsText.setText("当前版本较低，请升级至最新版本查看消息");
                }
            } else {
                tipsText.setText("当前版本较低，请升级至最新版本查看消息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Escapes the name and wraps it in an orange font tag padded with spaces. String.valueOf turns
     * null into "null". For example, "a<b" becomes " <font color="#FD8E2F">a&lt;b</font> ".
     */
    private static String highlightNickName(String nickName) {
        return " <font color=\"#FD8E2F\">" + TextUtils.htmlEncode(String.valueOf(nickName)) + "</font> ";
    }

    /**
     * Profile callback for the '$' case in showTextMessage. The nickname is escaped, while content
     * goes into Html.fromHtml as-is.
     */
    private void showNicknameWithText(String content, IMUserModel model) {
        tipsText.setText(Html.fromHtml(highlightNickName(model.getNickName()) + content));
    }

    // [用户昵称] 开启了全员禁言
    private void showAllMuteOn(IMUserModel model) {
        tipsText.setText(Html.fromHtml(highlightNickName(model.getNickName()) + "开启了全员禁言"));
    }

    // [用户昵称] 关闭了全员禁言
    private void showAllMuteOff(IMUserModel model) {
        tipsText.setText(Html.fromHtml(highlightNickName(model.getNickName()) + "关闭了全员禁言"));
    }

    // [用户昵称] 开启了群课堂讲课
    private void showGroupLessonStarted(IMUserModel model) {
        tipsText.setText(Html.fromHtml(highlightNickName(model.getNickName()) + "开启了群课堂讲课"));
    }

    // [用户昵称] 关闭了群课堂讲课
    private void showGroupLessonClosed(IMUserModel model) {
        tipsText.setText(Html.fromHtml(highlightNickName(model.getNickName()) + "关闭了群课堂讲课"));
    }

    // 你领取了[用户昵称]的红包
    private void showRedPacketReceivedByYou(IMUserModel model) {
        tipsText.setText(Html.fromHtml("你领取了" + highlightNickName(model.getNickName()) + "的红包"));
    }

    // [用户昵称] 领取了你的红包
    private void showRedPacketReceived(IMUserModel model) {
        tipsText.setText(Html.fromHtml(highlightNickName(model.getNickName()) + "领取了你的红包"));
    }

    // 该会话已向[用户昵称]申请转交
    private void showTransferRequested(IMUserModel model) {
        tipsText.setText(Html.fromHtml("该会话已向" + highlightNickName(model.getNickName()) + "申请转交"));
    }

    // 接下来由[客服昵称]为您服务
    private void showNextServedBy(IMUserModel model) {
        tipsText.setText(Html.fromHtml("接下来由" + highlightNickName(model.getNickName()) + "为您服务"));
    }

    // 来自[客服昵称]转交的会话
    private void showTransferredFrom(IMUserModel model) {
        tipsText.setText(Html.fromHtml("来自" + highlightNickName(model.getNickName()) + "转交的会话"));
    }

    // 该会话向[客服昵称]转交成功
    private void showTransferSucceeded(IMUserModel model) {
        tipsText.setText(Html.fromHtml("该会话向" + highlightNickName(model.getNickName()) + "转交成功"));
    }

    // 接下来由[昵称]为您服务（强制转交）
    private void showForcedNextServedBy(IMUserModel model) {
        tipsText.setText(Html.fromHtml("接下来由" + highlightNickName(model.getNickName()) + "为您服务"));
    }

    // 收到来自[昵称]强制转交的会话
    private void showForcedTransferFrom(IMUserModel model) {
        tipsText.setText(Html.fromHtml("收到来自" + highlightNickName(model.getNickName()) + "强制转交的会话"));
    }

    // 该会话已强制转交给[昵称]
    private void showForcedTransferTo(IMUserModel model) {
        tipsText.setText(Html.fromHtml("该会话已强制转交给" + highlightNickName(model.getNickName())));
    }

    // 你领取了[用户昵称]的优惠券
    private void showCouponReceivedByYou(IMUserModel model) {
        tipsText.setText(Html.fromHtml("你领取了" + highlightNickName(model.getNickName()) + "的优惠券"));
    }

    // [用户昵称]领取了你的优惠券
    private void showCouponReceived(IMUserModel model) {
        tipsText.setText(Html.fromHtml(highlightNickName(model.getNickName()) + "领取了你的优惠券"));
    }
}
