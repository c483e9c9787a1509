/*
 * Renders a robot Q&A custom message. It parses RobotQaListBody from the message JSON and shows
 * the title either as rich text through FaceComponent or as plain text. It then fills a container
 * with one RobotQaListItemView per question. Each row sends its question as a new chat message
 * when tapped.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMRichText;
import com.torbenia.wwdz.ui.im.cusmsg.bean.RobotQaListBody;
import com.torbenia.wwdz.uikit.component.face.FaceComponent;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.GsonUtil;

public class RobotQaListView implements ICusMsgView {


    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(Context context, HolderActionListener actionListener, MessageInfo msg, IMCusMsg cusMsg, int position) {
        // Any exception below, including one thrown while reading title or list, is printed and
        // swallowed, and onItemClick is then skipped.
        try {
            // 机器人问答列表样式
            View contentView = LayoutInflater.from(context).inflate(2131494535, null, false);
            LinearLayout ll_root = contentView.findViewById(R.id.ll_root);
            TextView tv_title = contentView.findViewById(R.id.tv_title);
            LinearLayout ll_question = contentView.findViewById(2131299307);
            RobotQaListBody robotQaListBody = GsonUtil.fromJson2(cusMsg.getBody(), RobotQaListBody.class);
            if (robotQaListBody != null) {
                ll_root.setVisibility(View.VISIBLE);
                // 标题
                if (ValueUtils.isNotEmptyCollection(robotQaListBody.getTitle().getRichText())) {
                    // 富文本标题
                    FaceComponent.showRichText(tv_title, robotQaListBody.getTitle().getRichText(), msg.isSelf());
                } else {
                    // 普通文本标题
                    tv_title.setText(robotQaListBody.getTitle().getText());
                }
                // 问题列表
                ll_question.removeAllViews();
                // The container is cleared first, then rows are added in list order. For example,
                // a body with three questions yields exactly three rows.
                for (IMRichText robotQaQuestionBody : robotQaListBody.getList()) {
                    RobotQaListItemView robotQaListItemView = new RobotQaListItemView(context);
                    robotQaListItemView.setData(robotQaQuestionBody);
                    ll_question.addView(robotQaListItemView);
                }
            } else {
                ll_root.setVisibility(View.GONE);
            }
            // Reached whether or not the body parsed, so a hidden card still reaches the listener.
            actionListener.onItemClick(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
