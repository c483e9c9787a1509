/*
 * Callback that PendingManager stores and runs through runPendingCallback.
 */
package com.torbenia.wwdz.ui.pending;

public interface PendingTask {
	void execute();
}
