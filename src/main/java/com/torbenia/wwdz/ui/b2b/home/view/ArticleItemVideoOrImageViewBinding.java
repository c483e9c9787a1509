/*
 * ButterKnife binding for ArticleItemVideoOrImageView: the constructor finds the card container,
 * the cover image, the MVideoView and the play, pause and mute icons by id, and writes them
 * straight into the target's fields, so those fields cannot be private.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.videoview.MVideoView;

public class ArticleItemVideoOrImageViewBinding<T extends ArticleItemVideoOrImageView> implements Unbinder {
  public ArticleItemVideoOrImageViewBinding(T target, Finder finder, Object source) {
    // Every lookup searches source, so each id must exist there; a missing id or a wrong view type
    // makes the constructor throw.
    target.mCardViewContainer = finder.findRequiredViewAsType(source, 2131303456, "field 'mCardViewContainer'", CardView.class);
    target.ivVideoCover = finder.findRequiredViewAsType(source, 2131298721, "field 'ivVideoCover'", ImageView.class);
    target.itemVideoView = finder.findRequiredViewAsType(source, 2131303455, "field 'itemVideoView'", MVideoView.class);
    target.ivItemPlay = finder.findRequiredViewAsType(source, 2131298239, "field 'ivItemPlay'", ImageView.class);
    target.ivItemPause = finder.findRequiredViewAsType(source, 2131298238, "field 'ivItemPause'", ImageView.class);
    target.ivItemMute = finder.findRequiredViewAsType(source, 2131298236, "field 'ivItemMute'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
