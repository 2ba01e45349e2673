// Stand-in for the media picker library's gallery screen: asks the platform picker for an image
// (ACTION_GET_CONTENT) and hands the picked item back as a MediaItem list in the result.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {

    private static final String EXTRA_OPTIONS = "vn.tungdx.mediapicker.options";
    private static final String EXTRA_SELECTED = "vn.tungdx.mediapicker.selected";
    private static final int REQUEST_PICK = 1;
    private static final int TYPE_PHOTO = 1;

    public static void open(Activity activity, int requestCode) {
        open(activity, requestCode, MediaOptions.createDefault());
    }

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class).putExtra(EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The items a finished picker handed back, or null when there are none. */
    @SuppressWarnings("unchecked")
    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        if (data == null) {
            return null;
        }
        Serializable selected = data.getSerializableExtra(EXTRA_SELECTED);
        return selected instanceof ArrayList ? (ArrayList<MediaItem>) selected : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        MediaOptions options = (MediaOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options == null) {
            options = MediaOptions.createDefault();
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(options.getMimeType())
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        Uri picked = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && picked != null) {
            ArrayList<MediaItem> selected = new ArrayList<>();
            // Each pick is returned as a single photo item in this stub, while the library's own
            // gallery can hand back several items, and videos, when its options allow.
            selected.add(new MediaItem(TYPE_PHOTO, picked));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED, selected));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
