/*
 * A task queued on the store's save thread that puts one boolean under its key in the store's
 * shared editor and commits it.
 */
package com.calrara.android;

final class BooleanSaveTask implements Runnable {
    final SharedPreferencesStore store;
    final String key;
    final boolean value;
    BooleanSaveTask(SharedPreferencesStore store, String key, boolean value) {
        this.store = store;
        this.key = key;
        this.value = value;
    }
    @Override
    public final void run() {
        store.editor.putBoolean(key, value);
        store.editor.commit();
    }    
}
