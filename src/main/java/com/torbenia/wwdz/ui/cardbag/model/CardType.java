/*
 * Integer codes for the two card kinds, kept at source level only.
 */
package com.torbenia.wwdz.ui.cardbag.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CardType {
    int PATCH_SIGN_IN = 1;
    int SNAP_SHOOT = 2;
}
