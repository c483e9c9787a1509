/*
 * Declares no members, so implementing it adds no methods.
 */
package com.torbenia.wwdz.android.mediaselect.wwdz_compress;

public interface CompressMarker {
}
