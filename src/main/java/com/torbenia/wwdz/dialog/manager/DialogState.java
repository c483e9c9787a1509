/*
 * Load progress of a task: not started, loading, or ready to show.
 */
package com.torbenia.wwdz.dialog.manager;

public enum DialogState {
    INIT, PREPARING, PREPARED,
}
