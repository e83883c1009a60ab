/*
 * Pairs a Context with a file name so that the named file can be deleted from the app's private
 * file storage.
 */
package app.storage;

import android.content.Context;

import java.util.HashMap;

public final class FileCache {
    public static final HashMap cache = new HashMap();
    public final Context context;
    public final String fileName;

    public FileCache(Context context, String str) {
        this.context = context;
        this.fileName = str;
    }

    /**
     * Synchronized on the instance, so two deletes on one FileCache do not overlap; the boolean
     * result of deleteFile is dropped.
     */
    public final synchronized void deleteCachedFile() {
        this.context.deleteFile(this.fileName);
    }
}
