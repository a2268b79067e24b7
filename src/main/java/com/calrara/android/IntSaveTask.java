/*
 * Same as the boolean task, but for an int: it puts the value in the store's shared editor, then
 * commits.
 */
package com.calrara.android;

final class IntSaveTask implements Runnable {
    final SharedPreferencesStore store;
    final String key;
    final int value;
    IntSaveTask (SharedPreferencesStore store, String key, int value) {
        this.store = store;
        this.key = key;
        this.value = value;
    }
    @Override
    public final void run() {
        store.editor.putInt(key, value);
        store.editor.commit();
    }
}
