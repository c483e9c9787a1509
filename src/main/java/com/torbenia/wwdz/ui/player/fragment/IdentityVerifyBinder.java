package com.torbenia.wwdz.ui.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 19 view fields of IdentityVerifyFragment and wires 10 click listeners to it.
 * Created by IdentityVerifyFragment_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class IdentityVerifyBinder<T extends IdentityVerifyFragment> implements Unbinder {
  protected T target;

  private View viewImgCheck;

  private View viewImgIdentityCardBackChoose;

  private View viewImgIdentityCardBackDelete;

  private View viewImgIdentityCardFrontChoose;

  private View viewImgIdentityCardFrontDelete;

  private View viewTvToHome;

  private View viewTvUploadPicAgainBack;

  private View viewTvUploadPicAgainFront;

  private View viewTvVerifyImmediately;

  private View viewTvWithdrawalImmediately;

  public IdentityVerifyBinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.imgCheck = finder.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.tvVerifyImmediately = finder.findRequiredViewAsType(source, R.id.tv_verify_immediately, "field 'tvVerifyImmediately'", TextView.class);
    target.tvServiceProtocol = finder.findRequiredViewAsType(source, R.id.tv_service_protocol, "field 'tvServiceProtocol'", TextView.class);
    target.tvWithdrawalImediately = finder.findRequiredView(source, R.id.tv_withdrawal_imediately, "field 'tvWithdrawalImediately'");
    target.imgIdentityCardFront = finder.findRequiredViewAsType(source, R.id.img_identity_card_front, "field 'imgIdentityCardFront'", ImageView.class);
    target.imgIdentityCardBack = finder.findRequiredViewAsType(source, R.id.img_identity_card_back, "field 'imgIdentityCardBack'", ImageView.class);
    target.identityBackChooseView = finder.findRequiredView(source, R.id.identity_back_choose_view, "field 'identityBackChooseView'");
    target.identityFrontChooseView = finder.findRequiredView(source, R.id.identity_front_choose_view, "field 'identityFrontChooseView'");
    target.cardFrontDeleteIv = finder.findRequiredView(source, R.id.card_front_delete_iv, "field 'cardFrontDeleteIv'");
    target.cardBackDeleteIv = finder.findRequiredView(source, R.id.card_back_delete_iv, "field 'cardBackDeleteIv'");
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etIdentityCardNumber = finder.findRequiredViewAsType(source, R.id.et_identity_card_number, "field 'etIdentityCardNumber'", TextView.class);
    target.normalContentLayout = finder.findRequiredView(source, R.id.normal_content_layout, "field 'normalContentLayout'");
    target.verifySuccessView = finder.findRequiredView(source, R.id.verify_success_view, "field 'verifySuccessView'");
    target.tvToHome = finder.findRequiredViewAsType(source, R.id.tv_to_home, "field 'tvToHome'", TextView.class);
    target.cardFrontWrapLayout = finder.findRequiredView(source, R.id.card_front_wrap_layout, "field 'cardFrontWrapLayout'");
    target.cardBackWrapLayout = finder.findRequiredView(source, R.id.card_back_wrap_layout, "field 'cardBackWrapLayout'");
    target.imgIdentityCardBackEx = finder.findRequiredViewAsType(source, R.id.img_identity_card_back_ex, "field 'imgIdentityCardBackEx'", ImageView.class);
    target.imgIdentityCardFrontEx = finder.findRequiredViewAsType(source, R.id.img_identity_card_front_ex, "field 'imgIdentityCardFrontEx'", ImageView.class);
    viewImgCheck = finder.findRequiredView(source, R.id.img_check, "method 'click'");
    viewImgCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewImgIdentityCardBackChoose = finder.findRequiredView(source, R.id.img_identity_card_back_choose, "method 'click'");
    viewImgIdentityCardBackChoose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewImgIdentityCardBackDelete = finder.findRequiredView(source, R.id.img_identity_card_back_delete, "method 'click'");
    viewImgIdentityCardBackDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewImgIdentityCardFrontChoose = finder.findRequiredView(source, R.id.img_identity_card_front_choose, "method 'click'");
    viewImgIdentityCardFrontChoose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewImgIdentityCardFrontDelete = finder.findRequiredView(source, R.id.img_identity_card_front_delete, "method 'click'");
    viewImgIdentityCardFrontDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvToHome = finder.findRequiredView(source, R.id.tv_to_home, "method 'click'");
    viewTvToHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvUploadPicAgainBack = finder.findRequiredView(source, R.id.tv_upload_pic_again_back, "method 'click'");
    viewTvUploadPicAgainBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvUploadPicAgainFront = finder.findRequiredView(source, R.id.tv_upload_pic_again_front, "method 'click'");
    viewTvUploadPicAgainFront.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvVerifyImmediately = finder.findRequiredView(source, R.id.tv_verify_immediately, "method 'click'");
    viewTvVerifyImmediately.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvWithdrawalImmediately = finder.findRequiredView(source, R.id.tv_withdrawal_immediately, "method 'click'");
    viewTvWithdrawalImmediately.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgCheck = null;
    target.tvVerifyImmediately = null;
    target.tvServiceProtocol = null;
    target.tvWithdrawalImediately = null;
    target.imgIdentityCardFront = null;
    target.imgIdentityCardBack = null;
    target.identityBackChooseView = null;
    target.identityFrontChooseView = null;
    target.cardFrontDeleteIv = null;
    target.cardBackDeleteIv = null;
    target.etName = null;
    target.etIdentityCardNumber = null;
    target.normalContentLayout = null;
    target.verifySuccessView = null;
    target.tvToHome = null;
    target.cardFrontWrapLayout = null;
    target.cardBackWrapLayout = null;
    target.imgIdentityCardBackEx = null;
    target.imgIdentityCardFrontEx = null;
    viewImgCheck.setOnClickListener(null);
    viewImgCheck = null;
    viewImgIdentityCardBackChoose.setOnClickListener(null);
    viewImgIdentityCardBackChoose = null;
    viewImgIdentityCardBackDelete.setOnClickListener(null);
    viewImgIdentityCardBackDelete = null;
    viewImgIdentityCardFrontChoose.setOnClickListener(null);
    viewImgIdentityCardFrontChoose = null;
    viewImgIdentityCardFrontDelete.setOnClickListener(null);
    viewImgIdentityCardFrontDelete = null;
    viewTvToHome.setOnClickListener(null);
    viewTvToHome = null;
    viewTvUploadPicAgainBack.setOnClickListener(null);
    viewTvUploadPicAgainBack = null;
    viewTvUploadPicAgainFront.setOnClickListener(null);
    viewTvUploadPicAgainFront = null;
    viewTvVerifyImmediately.setOnClickListener(null);
    viewTvVerifyImmediately = null;
    viewTvWithdrawalImmediately.setOnClickListener(null);
    viewTvWithdrawalImmediately = null;
    this.target = null;
  }
}
