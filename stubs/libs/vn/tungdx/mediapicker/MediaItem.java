// Stand-in for the media picker library's picked item: a type and the item's uri, with its local file path.
package vn.tungdx.mediapicker;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class MediaItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int type;
    // Kept as text, since Uri itself is not Serializable.
    private final String uri;

    public MediaItem(int type, Uri uri) {
        this.type = type;
        this.uri = uri == null ? "" : uri.toString();
    }

    public int getType() {
        return type;
    }

    public Uri getUriOrigin() {
        return Uri.parse(uri);
    }

    /**
     * A path to the item as a local file. A content uri is copied into the app's cache first;
     * returns null when the item cannot be read.
     */
    public String getPathOrigin(Context context) {
        Uri origin = getUriOrigin();
        String scheme = origin.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return origin.getPath();
        }
        if (!"content".equals(scheme)) {
            return null;
        }
        File file = new File(context.getCacheDir(), "picked_" + Integer.toHexString(uri.hashCode()));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(origin);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing left to do with a stream that fails to close.
            }
        }
    }
}
