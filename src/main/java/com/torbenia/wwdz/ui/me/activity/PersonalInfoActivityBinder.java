/*
 * Binds a PersonalInfoActivity's six MineCommonHroView rows, a RecyclerView and a TextView. It
 * then routes clicks from the six rows, plus one view found only by id, into the activity's single
 * onClick. Each listener wraps the same call, so onClick gets only the clicked view to tell them
 * apart. The binder keeps its own reference to every clickable view because unbind needs them
 * after binding, and the last one is stored nowhere else.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;

public class PersonalInfoActivityBinder<T extends PersonalInfoActivity> implements Unbinder {

    /**
     * There are seven listener holders, one per clickable view; unbind clears and nulls each one
     * in turn.
     */
    private View headView;
    private View nickNameView;
    private View birthdayView;
    private View sexView;
    private View personalCoverView;
    private View signatureView;
    private View actionView;

    public PersonalInfoActivityBinder(T target, Finder finder, Object source) {

        // All lookups run before any listener is set, since each listener block reads its view
        // back from the activity field.
        target.viewMineHead = finder.findRequiredViewAsType(source, 2131303499, "field 'viewMineHead'", MineCommonHroView.class);
        target.viewMineNickName = finder.findRequiredViewAsType(source, 2131303505, "field 'viewMineNickName'", MineCommonHroView.class);
        target.viewMineSignature = finder.findRequiredViewAsType(source, 2131303510, "field 'viewMineSignature'", MineCommonHroView.class);
        target.viewMineBirthday = finder.findRequiredViewAsType(source, 2131303493, "field 'viewMineBirthday'", MineCommonHroView.class);
        target.viewMineSex = finder.findRequiredViewAsType(source, 2131303509, "field 'viewMineSex'", MineCommonHroView.class);
        target.viewMinePersonalCover = finder.findRequiredViewAsType(source, 2131303506, "field 'viewMinePersonalCover'", MineCommonHroView.class);

        // The RecyclerView and the identity text view get no listeners, so the binder holds no
        // reference to them.
        target.rvUserIdentity = finder.findRequiredViewAsType(source, 2131300352, "field 'rvUserIdentity'", RecyclerView.class);

        target.tvUserIdentity = finder.findRequiredViewAsType(source, 2131302956, "field 'tvUserIdentity'", TextView.class);


        View view;
        view = target.viewMineHead;
        this.headView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable step has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = target.viewMineNickName;
        this.nickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            target.onClick(view);
        }
        });

        view = target.viewMineBirthday;
        this.birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            target.onClick(view);
        }
        });

        view = target.viewMineSex;
        this.sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            target.onClick(view);
        }
        });

        view = target.viewMinePersonalCover;
        this.personalCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            target.onClick(view);
        }
        });

        view = target.viewMineSignature;
        this.signatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // This view is looked up only here, by id. If the layout lacks it, findRequiredView throws
        // after the six row listeners are already attached.
        view = finder.findRequiredView(source, 2131299014, "field '2131299014' and method 'click'");
        this.actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are cleared in the order they were set. A null field, such as on a second
        // unbind call, throws at its line and leaves the later listeners in place.
        this.headView.setOnClickListener(null);
        this.headView = null;
        this.nickNameView.setOnClickListener(null);
        this.nickNameView = null;
        this.birthdayView.setOnClickListener(null);
        this.birthdayView = null;
        this.sexView.setOnClickListener(null);
        this.sexView = null;
        this.personalCoverView.setOnClickListener(null);
        this.personalCoverView = null;
        this.signatureView.setOnClickListener(null);
        this.signatureView = null;
        this.actionView.setOnClickListener(null);
        this.actionView = null;
    }
}
