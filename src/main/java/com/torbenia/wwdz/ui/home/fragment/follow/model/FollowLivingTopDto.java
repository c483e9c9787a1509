/*
 * Empty Serializable type with no fields or methods, carrying no data.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;

public class FollowLivingTopDto implements Serializable {
}
