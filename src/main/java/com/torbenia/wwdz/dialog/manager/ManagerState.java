/*
 * Manager phases; DESTROY makes add, remove, start and clear requests do nothing.
 */
package com.torbenia.wwdz.dialog.manager;

public enum ManagerState {
    IDLE, PAUSE, POLLING, DESTROY
}
