// Stand-in for the media picker library's options: what kind of media the picker asks for.
package vn.tungdx.mediapicker;

import java.io.Serializable;

public class MediaOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mimeType;

    private MediaOptions(String mimeType) {
        this.mimeType = mimeType;
    }

    /** One image. */
    public static MediaOptions createDefault() {
        return new MediaOptions("image/*");
    }

    public String getMimeType() {
        return mimeType;
    }
}
