package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * Unread counts of the follow page.
 */
public class FollowUnReadNumModel implements Serializable {
}
