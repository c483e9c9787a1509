/*
 * Full-screen-width popup that lists activity sessions in a RecyclerView. The caller fills it with
 * updateSessions and registers a SessionSelectListener, and each item tap reports the tapped
 * position and model back. One session list is shared by the adapter and the click handler. The
 * popup closes through its space area, its close button, an outside touch or the back key.
 */
package com.torbenia.wwdz.ui.session.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter.SessionSelectAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.ActivitySessionModel;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 场次选择弹框
 */
public class SessionSelectPopup extends PopupWindow implements View.OnClickListener {

    private final Context context;
    /**
     * Created once in initView and handed to the adapter; updateSessions refills this same object
     * in place and never reassigns it, and the item click handler reads from it.
     */
    private List<ActivitySessionModel> sessions;
    private RecyclerView recyclerView;
    private SessionSelectAdapter adapter;
    private SessionSelectListener listener;

    public SessionSelectPopup(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        final LinearLayout viewGroup = new LinearLayout(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_session_select, viewGroup, false);
        setContentView(view);
        setWidth(ScreenUtils2.getScreenSize(context).x);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable and focusable lets a touch outside
        // the popup, or the back key, dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        sessions = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SessionSelectAdapter(R.layout.item_session_select, sessions);
        recyclerView.setAdapter(adapter);
        // A tap only notifies the listener: the popup stays open and the adapter's selected
        // position is not changed here, so the caller decides whether to dismiss or call
        // updateSessions again. Taps made before setListener are dropped.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (listener != null) {
                listener.onSessionSelected(position, sessions.get(position));
            }
        });

        view.findViewById(R.id.space).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
    }

    public void updateSessions(List<ActivitySessionModel> sessions, int selectIndex) {
        this.sessions.clear();
        this.sessions.addAll(sessions);
        // selectIndex goes to the adapter without a range check; notifyDataSetChanged then rebinds
        // every row for the new list and selection.
        adapter.setSelectedPosition(selectIndex);
        adapter.notifyDataSetChanged();
    }

    public void setListener(SessionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.space || i == R.id.btn_close) {
            dismiss();
        }
    }

    public interface SessionSelectListener {
        void onSessionSelected(int position, ActivitySessionModel session);
    }

}
