package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's helpers: storage permissions, a Uri and a MIME type for a file path, a stream read to
 * text.
 */
public class FileAccess {

    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * True when both storage permissions are granted.
     */
    public static boolean hasStoragePermissions(Context context) {
        for (String permission : STORAGE_PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * True when every result is granted; an empty array, as from a cancelled request, is not.
     */
    public static boolean granted(int[] grantResults) {
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    public static Uri uriForPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * The MIME type of the path's extension; kind 'a', 'v' or 'i' gives audio/*, video/* or image/*
     * when the extension is not known.
     */
    public static String mimeType(Context context, String path, char kind) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type != null) return type;
        return (kind == 'a' ? "audio" : kind == 'v' ? "video" : "image") + "/*";
    }

    /**
     * Reads the stream to its end as UTF-8 text; an unreadable stream gives what was read so far.
     */
    public static String readText(InputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
        } catch (IOException ignored) {
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
