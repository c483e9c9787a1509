// Stand-in for jaaksi PickerView's BasePicker (org.jaaksi.pickerview, shrunk name d.a_2).
package org.jaaksi.pickerview.d;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.widget.PickerView;

/** Row of PickerViews; n() is the view, m() shows it in a bottom dialog, l()/f() set and get a tag. */
public abstract class a_2 {
    /** Sees each PickerView as it is made, with its layout params. */
    public interface a_3 {
        void a(PickerView pv, LinearLayout.LayoutParams wheelLayoutParams);
    }

    protected final Context context;
    protected final LinearLayout root;
    protected final LinearLayout wheels;
    private Object tag;
    private Dialog dialog;

    protected a_2(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        wheels = new LinearLayout(context);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected PickerView addWheel(Object type, a_3 interceptor) {
        PickerView pv = new PickerView(context);
        pv.setTag(type);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (interceptor != null) interceptor.a(pv, lp);
        wheels.addView(pv, lp);
        return pv;
    }

    /** h(): confirm; tells the listener the current selection. */
    public abstract void h();

    public void l(Object tag) {
        this.tag = tag;
    }

    public Object f() {
        return tag;
    }

    public View n() {
        return root;
    }

    /** m(): shows the picker at the bottom of the screen with a confirm button. */
    public void m() {
        if (dialog == null) {
            if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
            TextView ok = new TextView(context);
            ok.setText("确定");
            ok.setGravity(Gravity.END);
            ok.setPadding(32, 24, 32, 24);
            ok.setOnClickListener(v -> {
                h();
                dialog.dismiss();
            });
            root.addView(ok, 0);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window w = dialog.getWindow();
            if (w != null) {
                w.setGravity(Gravity.BOTTOM);
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }
}
