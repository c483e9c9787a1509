/*
 * Assigns each of the fifteen view fields of SourceCodeAdapter.ViewHolder by a required,
 * type-checked lookup in the given source, using the same ids as the holder's @BindView
 * annotations. It is created and returned as the Unbinder by
 * SourceCodeAdapter$ViewHolder_ViewBinder.bind.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class SourceCodeViewHolderUnbinder<T extends SourceCodeAdapter.ViewHolder> implements Unbinder {
    /**
     * The quoted field names appear only in the error raised when a view is missing or of another
     * type, so they should keep matching the holder's fields; T lets a subclass of the holder be
     * bound as well.
     */
    public SourceCodeViewHolderUnbinder(T holder, Finder finder, Object source) {
        holder.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.ivItem = finder.findRequiredViewAsType(source, 2131298207, "field 'ivItem'", ImageView.class);
        holder.tvPrice = finder.findRequiredViewAsType(source, 2131302259, "field 'tvPrice'", TextView.class);
        holder.viewDivider = finder.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", View.class);
        holder.tvAmount = finder.findRequiredViewAsType(source, 2131300868, "field 'tvAmount'", TextView.class);
        holder.ivSourceCodeSelected = finder.findRequiredViewAsType(source, 2131298628, "field 'ivSourceCodeSelected'", ImageView.class);
        holder.tvEditSourceCode = finder.findRequiredViewAsType(source, 2131301422, "field 'tvEditSourceCode'", TextView.class);
        // The layout view for this id must be a Button or a subclass, or the typed lookup throws.
        holder.btnInputSourceCode = finder.findRequiredViewAsType(source, 2131296635, "field 'btnInputSourceCode'", Button.class);
        holder.tvSourceCode = finder.findRequiredViewAsType(source, 2131302729, "field 'tvSourceCode'", TextView.class);
        holder.tvOrderId = finder.findRequiredViewAsType(source, 2131302154, "field 'tvOrderId'", TextView.class);
        holder.tvCopyOrderId = finder.findRequiredViewAsType(source, 2131301238, "field 'tvCopyOrderId'", TextView.class);
        holder.ivUserHeader = finder.findRequiredViewAsType(source, 2131298709, "field 'ivUserHeader'", ImageView.class);
        holder.tvUserName = finder.findRequiredViewAsType(source, 2131302959, "field 'tvUserName'", TextView.class);
        // The view for this id must be declared as MemberLevelIcon or a subclass of it in the row
        // layout.
        holder.memberLevel = finder.findRequiredViewAsType(source, 2131299560, "field 'memberLevel'", MemberLevelIcon.class);
        holder.tvCertificate = finder.findRequiredViewAsType(source, 2131296601, "field 'tvCertificate'", TextView.class);
    }

    /**
     * Does nothing, so the holder's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
