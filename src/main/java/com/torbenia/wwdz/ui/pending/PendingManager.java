/*
 * Static holder for flags and one deferred task.
 */
package com.torbenia.wwdz.ui.pending;

public class PendingManager {
	public static boolean isReady;
	public static boolean isShowing;
	public static boolean isAllowed;
	public static boolean isPending;
	public static PendingTask pendingCallback;

	/**
	 * 执行被推迟的任务
	 */
	public static void runPendingCallback() {
		if (pendingCallback != null) {
			pendingCallback.execute();
			// Cleared after execute() returns; a task assigned inside execute() is also discarded.
			pendingCallback = null;
		}
	}
}
