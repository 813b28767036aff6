// Stand-in for the device's media store (the ContentProvider at authority "media"), the host's
// part: it lists the audio, video and image files under external storage, reading tags and
// durations with Debian's ffprobe. Start and tests register it with Robolectric.setupContentProvider.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {

    /**
     * The columns of a query without projection; _data is column 1.
     */
    public static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "artist",
            "duration", "album_id", "date_modified"};
    public static final Map<String, List<String>> EXTENSIONS = new HashMap<>();

    static {
        EXTENSIONS.put("audio", Arrays.asList("mp3", "wav", "ogg", "flac", "m4a", "aac"));
        EXTENSIONS.put("video", Arrays.asList("mp4", "mkv", "avi", "3gp", "webm", "mov"));
        EXTENSIONS.put("images", Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp"));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Uris are content://media/external/{audio,video,images}/media. The selection may be
     * "_data like ?" (one argument); the order one column, ASC or DESC.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = uri.getPathSegments().get(1);
        List<String> extensions = EXTENSIONS.get(kind);
        Pattern like = null;
        if (selection != null) {
            // Only the selection "_data like ?" is accepted and any other throws, unlike the real
            // media store, which takes any SQL selection over its columns.
            if (!selection.trim().equalsIgnoreCase("_data like ?")) {
                throw new IllegalArgumentException("Unsupported selection: " + selection);
            }
            like = Pattern.compile(("\\Q" + selectionArgs[0] + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"),
                    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        }
        List<File> files = new ArrayList<>();
        // Each query rescans external storage, where the real media store reads its own database.
        collect(Environment.getExternalStorageDirectory(), extensions, files);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (File file : files) {
            if (like != null && !like.matcher(file.getPath()).matches()) continue;
            // _id and album_id are a file's 1-based position among matching files in path order,
            // so they shift as files come and go, unlike the real store's lasting ids.
            rows.add(describe(file, rows.size() + 1, !kind.equals("images")));
        }
        if (sortOrder != null) sort(rows, sortOrder);
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    public static void collect(File dir, List<String> extensions, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName();
            if (child.isDirectory()) collect(child, extensions, out);
            else if (extensions.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) out.add(child);
        }
    }

    public static Map<String, Object> describe(File file, long id, boolean timed) {
        Map<String, Object> row = new HashMap<>();
        String name = file.getName();
        row.put("_id", id);
        row.put("album_id", id);
        row.put("_data", file.getPath());
        row.put("_display_name", name);
        row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("date_modified", file.lastModified() / 1000);
        if (timed) probe(file, row);
        return row;
    }

    /**
     * Reads the duration (ms) and the title and artist tags with ffprobe.
     */
    public static void probe(File file, Map<String, Object> row) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "quiet", "-show_entries",
                    "format=duration:format_tags=title,artist", "-of", "default=nw=1", file.getPath()).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                String value = line.substring(line.indexOf('=') + 1);
                if (line.startsWith("duration=") && !value.equals("N/A")) {
                    row.put("duration", (long) (Double.parseDouble(value) * 1000));
                } else if (line.toLowerCase().startsWith("tag:title=")) {
                    row.put("title", value);
                } else if (line.toLowerCase().startsWith("tag:artist=")) {
                    row.put("artist", value);
                }
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("ffprobe failed on " + file, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sort(List<Map<String, Object>> rows, String sortOrder) {
        final String[] parts = sortOrder.trim().split("\\s+");
        Comparator<Map<String, Object>> order = new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                Comparable x = (Comparable) a.get(parts[0]);
                Comparable y = (Comparable) b.get(parts[0]);
                if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
                return x.compareTo(y);
            }
        };
        Collections.sort(rows, parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? Collections.reverseOrder(order) : order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting always throws here, unlike the real media store, which adds a row and returns
        // its uri.
        throw new UnsupportedOperationException("The media store stand-in only lists files");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete and update change nothing and report 0 rows, unlike the real provider, which
        // changes the matching items.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
