package files;

import java.io.File;

/**
 * Removes the AI chat's recordings: folderName is their folder under the app's files directory.
 */
public final class FileCleaner {
    public static final String folderName = "/ezchat";

    private FileCleaner() {
    }

    /** Deletes the file, or the folder with all it holds; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
