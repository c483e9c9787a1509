package com.torbenia.wwdz.pb;

/**
 * Marks a page that receives app events (EventMessage through its BaseFragment.receiveEvent).
 * Only a marker: the fragments keep the receiveEvent access their base class gives them.
 */
public interface EventReceiver {
}
