/*
 * Marker interface with no methods, annotated @Keep so code shrinking retains it.
 */
package com.torbenia.wwdz.message;

import androidx.annotation.Keep;

@Keep
public interface EmptySubscriber {
}
