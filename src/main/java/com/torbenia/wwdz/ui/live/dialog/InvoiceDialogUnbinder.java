package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import com.torbenia.wwdz.view.LoadView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

/**
 * Looks up InvoiceDialog's bound views and sends their clicks to target.click.
 */
public class InvoiceDialogUnbinder<T extends InvoiceDialog> implements Unbinder {
  private T target;
  private View clickView0;
  private View clickView1;
  private View clickView2;
  private View clickView3;

  public InvoiceDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivInvoiceUploadImage = finder.findRequiredViewAsType(source, R.id.iv_invoice_upload_image, "field 'ivInvoiceUploadImage'", ImageView.class);
    target.etInvoiceGoodsName = finder.findRequiredViewAsType(source, R.id.et_invoice_goods_name, "field 'etInvoiceGoodsName'", EditText.class);
    target.rvService = finder.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.btnGoodsInvoice = finder.findRequiredViewAsType(source, R.id.btn_goods_invoice, "field 'btnGoodsInvoice'", Button.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    target.etInvoicePrice = finder.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'etInvoicePrice'", EditText.class);
    target.rlGoodType = finder.findRequiredViewAsType(source, R.id.rl_goods_type, "field 'rlGoodType'", RelativeLayout.class);
    target.tvGoodType = finder.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
    clickView0 = finder.findRequiredView(source, R.id.iv_invoice_cancel, "method 'click'");
    clickView0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    clickView1 = finder.findRequiredView(source, R.id.iv_invoice_upload_image, "method 'click'");
    clickView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    clickView2 = finder.findRequiredView(source, R.id.rl_goods_type, "method 'click'");
    clickView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    clickView3 = finder.findRequiredView(source, R.id.btn_goods_invoice, "method 'click'");
    clickView3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ivInvoiceUploadImage = null;
    target.etInvoiceGoodsName = null;
    target.rvService = null;
    target.btnGoodsInvoice = null;
    target.loadView = null;
    target.etInvoicePrice = null;
    target.rlGoodType = null;
    target.tvGoodType = null;
    target = null;
    clickView0.setOnClickListener(null);
    clickView0 = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
