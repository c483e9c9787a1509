/*
 * Shows the player's total score, a header string and one PlayerTaskChildView row per task, with
 * an exchange button that routes to the exchange page. bindData rebuilds every row on each call
 * and passes enterType through to each row, which then handles its own taps.
 */
package com.torbenia.wwdz.ui.player.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.player.model.PlayerBeanModel;
import com.torbenia.wwdz.util.ActivityUtil;

public class PlayerTaskView extends RelativeLayout {

    private LinearLayout taskContainer;

    private TextView scoreView;

    private TextView taskCountView;

    private TextView exchangeView;

    public PlayerTaskView(Context context) {
        super(context);
        initView();
    }

    public PlayerTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.module_view_player_task, this);
        taskContainer = view.findViewById(R.id.ll_task_arr);
        scoreView = view.findViewById(R.id.tv_player_bean);
        taskCountView = view.findViewById(R.id.tv_task_count);
        exchangeView = view.findViewById(R.id.tv_exchange);
        // The exchange button is wired once here and does not depend on bound data.
        exchangeView.setOnClickListener(this::onExchangeClick);
    }

    private void onExchangeClick(View v) {
        // Does nothing when no Activity can be reached from the context.
        if (getActivity() == null) {
            return;
        }
        BusinessRouter.route(getActivity(), AppConfig.getExchangeUrl(), true);
    }

    private Activity getActivity() {
        if (getContext() == null) {
            return null;
        }
        return ActivityUtil.getActivity(getContext());
    }

    /**
     * Clears the container first, so calling this again replaces the rows instead of adding to
     * them.
     */
    public void bindData(PlayerBeanModel data, String enterType) {
        // Appending an empty string turns the numeric score into its text form.
        scoreView.setText(data.getAllScore() + "");
        taskCountView.setText(data.getTopStr());
        taskContainer.removeAllViews();
        // A null entry ends the loop, so tasks after it are not shown. A type-8 task with status 2
        // never gets a row.
        for (PlayerBeanModel.PlayerBeanArr info : data.getTasks()) {
            PlayerTaskChildView childView = new PlayerTaskChildView(getContext());
            if (info == null) {
                break;
            }
            // 品质店铺认证任务
            if (info.getTaskType() == 8 && info.getStatus() == 2) {
                taskContainer.removeView(childView);
            } else {
                childView.setTask(info, enterType);
                taskContainer.addView(childView);
            }
        }
    }
}
