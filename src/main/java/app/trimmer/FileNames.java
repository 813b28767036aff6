/*
 * Reduces a path or URL-like string to its final name component; null and empty input both return
 * an empty string.
 */
package app.trimmer;

import java.io.File;

public class FileNames {

    public static String baseName(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        // strip a query string, then any leading directories
        int delim = path.lastIndexOf('?');
        // Using delim > 0 keeps a '?' at index 0; e.g. "a/b.mp4?x=1" becomes "a/b.mp4", then
        // "b.mp4".
        if (delim > 0) {
            path = path.substring(0, delim);
        }
        delim = path.lastIndexOf(File.separatorChar);
        if (delim >= 0) {
            path = path.substring(delim + 1);
        }
        return path;
    }
}
