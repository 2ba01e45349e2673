/*
 * Tests the image preview opened from the receipt images of order T1013's details screen.
 * tapReceipt seeds the stub store with receipt images, builds the details activity, taps one
 * picture and returns the started-for-result launch. delivered passes intents through a Parcel, so
 * the preview and the details screen each get their own copies. delete taps the title-bar delete,
 * confirms the dialog and idles the main looper. The tests then check the pager's count and
 * position, and what the details screen keeps once the preview's result comes back.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnelix.zjtms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The image preview, from the receipt images of an order's receipt details: paging, deleting, returning the rest. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    /**
     * Holds the hashes of the seeded images in seeding order; each is the last path segment of its
     * image URL. They show which images survive a deletion.
     */
    private final List<String> hashes = new ArrayList<>();
    /**
     * Kept so the preview's result can be handed back to the same details activity.
     */
    private OrderDetailsActivity details;

    /** Receipt details of T1013 (status 5, as the receipt list opens it) holding the given receipt images, one tapped. */
    private ShadowActivity.IntentForResult tapReceipt(int images, int tapped) {
        login();
        List<Store.Rec> receipts = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            // Each image gets a different value, so the URLs and hashes all differ.
            String url = store().image(0x00ACC1 + i);
            hashes.add(url.substring(url.lastIndexOf('/') + 1));
            receipts.add(new Store.Rec().with("hash", hashes.get(i), "url", url));
        }
        // Replaces the order's receipt list in the store before the details screen loads it.
        store().first("tmsorder", "sid", "T1013").put("receipt_list", receipts);
        details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("status", 5).putExtra("orderId", "T1013")).setup().get();
        // picList holds one entry more than there are images, e.g. 3 for 2 images. Waiting for
        // that count waits for the receipts to load.
        await("the receipts", () -> details.picList.size() == images + 1);
        RecyclerView pictures = details.findViewById(R.id.recyclerView_img);
        row(pictures, tapped).findViewById(R.id.iv_img).performClick();
        // The picture tap starts the preview for a result; this is that launch.
        ShadowActivity.IntentForResult preview = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        return preview;
    }

    /** The intent as Android delivers it to the other activity: parcelled, so its lists are copies. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read out of it.
        parcel.recycle();
        return copy;
    }

    private static void delete(ImagePreviewActivity preview) {
        preview.findViewById(R.id.titleBar_tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_enter).performClick();
        // Runs the posted work so the deletion reaches the pager before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAtTheTappedImageDeletesItAndReturnsTheRest() {
        // Two images with the second tapped, so the pager must open at index 1.
        ShadowActivity.IntentForResult opened = tapReceipt(2, 1);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, delivered(opened.intent)).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        delete(preview);
        assertEquals(1, pager.getAdapter().getCount());
        preview.findViewById(R.id.titleBar_iv_left).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Hands the parcelled result to the details screen as though the preview returned. picList
        // then counts 2 (one image plus the extra entry), and hashList keeps only the first hash
        // because the second image was deleted.
        shadowOf(details).receiveResult(opened.intent, Activity.RESULT_OK, delivered(shadowOf(preview).getResultIntent()));
        assertEquals(2, details.picList.size());
        assertEquals(Arrays.asList(hashes.get(0)), details.hashList);
    }

    @Test
    public void deletingTheLastImageHidesDelete() {
        // One image tapped at index 0; deleting it leaves the pager empty and hides the delete
        // action.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, delivered(tapReceipt(1, 0).intent)).setup().get();
        delete(preview);
        assertEquals(0, ((ViewPager) preview.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.GONE, preview.findViewById(R.id.titleBar_tv_right).getVisibility());
    }
}
