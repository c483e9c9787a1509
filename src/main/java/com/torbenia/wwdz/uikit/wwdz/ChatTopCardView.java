/*
 * Hosts the goods card and the source-info card in one frame and forwards load calls to them,
 * making itself visible first. Only loadGoodsCard keeps its arguments, and reload replays them.
 */
package com.torbenia.wwdz.uikit.wwdz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

public class ChatTopCardView extends FrameLayout {
    @BindView(R.id.top_card_goods_view)
    ChatTopCardGoodsView topCardGoodsView;
    @BindView(R.id.top_card_info_view)
    ChatTopCardInfoView topCardInfoView;

    private int type;
    private String id;
    private String sessionId;
    private int sessionType;

    public ChatTopCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatTopCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        inflate(getContext(), 2131494476, this);
        ButterKnife.bind(this);
    }

    public void loadGoodsCard(int type, String id, String sessionId, int sessionType) {
        this.type = type;
        this.id = id;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        // The frame is shown before the request. If the child hides itself on failure, this frame
        // stays visible.
        setVisibility(View.VISIBLE);
        topCardGoodsView.loadTopCard(type, id, sessionId, sessionType);
    }

    public void loadInfoCard(String sessionId, int sessionType) {
        setVisibility(View.VISIBLE);
        topCardInfoView.loadInfo(sessionId, sessionType);
    }

    // Only the C2C goods card (type 3) is reloaded
    public void reload() {
        // type stays 0 until loadGoodsCard runs, so calling reload earlier does nothing.
        if (type == 3) {
            loadGoodsCard(type, id, sessionId, sessionType);
        }
    }
}
