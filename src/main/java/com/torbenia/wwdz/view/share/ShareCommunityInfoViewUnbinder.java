/*
 * Fills ShareCommunityInfoView's tvCardVoteTitle and llCardVote fields when constructed, looking
 * each required view up by id in the source. A missing view makes the Finder lookup fail with an
 * error that names the field from the quoted description.
 */
package com.torbenia.wwdz.view.share;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ShareCommunityInfoViewUnbinder<T extends ShareCommunityInfoView> implements Unbinder {
    public ShareCommunityInfoViewUnbinder(T target, Finder finder, Object source) {
        target.tvCardVoteTitle = finder.findRequiredViewAsType(source, R.id.tv_card_vote_title, "field 'tvCardVoteTitle'", TextView.class);
        target.llCardVote = finder.findRequiredViewAsType(source, R.id.ll_card_vote, "field 'llCardVote'", LinearLayout.class);
    }

    @Override
    public void unbind() {

    }
}
