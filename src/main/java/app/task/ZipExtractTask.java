/*
 * Streams the archive's entries in order with a ZipInputStream, while a separate ZipFile on the
 * same path supplies the entry count used for progress. Each entry name goes through resolveEntry,
 * which returns null for names whose canonical path leaves the allowed base, and those entries are
 * skipped. Directories are created, files are written in 4096-byte chunks, and a percentage is
 * published after each file. onPostExecute turns the 1 or 0 result into TRUE or FALSE on the
 * callback when one is set.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import listeners.Callback;

/**
 * Extracts the zip at sourcePath under targetDirectory. The result is 1 on completion. It is 0 for
 * an empty or missing path, for an archive that cannot be opened, or for a read or write error
 * during extraction.
 */
public final class ZipExtractTask extends AsyncTask {
    public final Callback<Boolean> callback;
    public final String sourcePath;
    public final String targetDirectory;

    public ZipExtractTask(Context context, String sourcePath, String targetDirectory, boolean z) {
        this.sourcePath = sourcePath;
        this.targetDirectory = targetDirectory;
        new WeakReference(context);
        this.callback = null;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String path = this.sourcePath;
        int result = 0;
        // An empty or missing path returns 0 without opening anything.
        if (!path.isEmpty() && new File(path).exists()) {
            try (ZipFile zipFile = new ZipFile(path)) {
                try (FileInputStream fileInputStream = new FileInputStream(path);
                     ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream))) {
                    // Counts written files only; directory entries and skipped entries do not
                    // advance it.
                    int index = 0;
                    Log.d("dev debug", "file size" + zipFile.size());
                    byte[] buffer = new byte[4096];
                    while (true) {
                        ZipEntry nextEntry = zipInputStream.getNextEntry();
                        if (nextEntry == null) {
                            break;
                        }
                        String name = nextEntry.getName();
                        boolean isDirectory = nextEntry.isDirectory();
                        // A null result means the name resolves outside the base, so the entry is
                        // closed and nothing is written for it.
                        File entryFile = resolveEntry(name);
                        if (entryFile == null) {
                            zipInputStream.closeEntry();
                            continue;
                        }
                        if (isDirectory) {
                            entryFile.mkdirs();
                        } else {
                            // Archives need not list a file's folders as entries of their own.
                            entryFile.getAbsoluteFile().getParentFile().mkdirs();
                            try (FileOutputStream fileOutputStream = new FileOutputStream(entryFile)) {
                                while (true) {
                                    int read = zipInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                }
                            }
                            Log.d("dev debug extract file", "" + index);
                            // The percentage uses the count before incrementing, with integer
                            // division over all entries, directories included. Example: four file
                            // entries report 0, 25, 50 and 75, so 100 is never published.
                            publishProgress(new Integer[]{(index * 100) / zipFile.size()});
                            index++;
                            zipInputStream.closeEntry();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read or write error ends the task with 0; files already written stay on
                    // disk.
                    return 0;
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Reached when the ZipFile cannot be opened or closed.
                return 0;
            }
            // Set to 1 only after every entry has been read without an IOException.
            result = 1;
        }
        return result;
    }

    /**
     * Picks the base to check against: the current directory when targetDirectory is empty, the
     * directory itself when it ends with a separator, and otherwise its parent. The parent is used
     * because the entry path is made by plain concatenation, e.g. "out/pre" and "a.txt" give
     * "out/prea.txt", which lies inside "out".
     */
    private File resolveEntry(String name) throws IOException {
        String directory = this.targetDirectory;
        File base;
        if (directory.isEmpty()) {
            base = new File(".");
        } else if (directory.endsWith("/") || directory.endsWith(File.separator)) {
            base = new File(directory);
        } else {
            base = new File(directory).getAbsoluteFile().getParentFile();
        }
        File entryFile = new File(directory + name);
        // When the absolute target has no parent there is no base, and the entry is returned
        // without the containment check.
        if (base == null) {
            return entryFile;
        }
        String basePath = base.getCanonicalPath();
        String entryPath = entryFile.getCanonicalPath();
        // The trailing separator keeps a sibling such as /data/xy from passing a base of /data/x.
        // Example: target /data/x/ and name ../y give /data/y, which fails both tests and returns
        // null.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // An entry that resolves to the base itself is allowed.
        if (!entryPath.equals(basePath) && !entryPath.startsWith(prefix)) {
            return null;
        }
        return entryFile;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Integer num = (Integer) obj;
        super.onPostExecute(num);
        Callback<Boolean> callback = this.callback;
        // A result of 1 sends TRUE and any other result sends FALSE; with no callback nothing is
        // reported.
        if (num.intValue() == 1) {
            if (callback != null) {
                callback.onResult(Boolean.TRUE);
                return;
            }
            return;
        }
        if (callback != null) {
            callback.onResult(Boolean.FALSE);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Object[] objArr) {
        // Progress percentages go only to the base class here; nothing is shown.
        super.onProgressUpdate((Integer[]) objArr);
    }
}
