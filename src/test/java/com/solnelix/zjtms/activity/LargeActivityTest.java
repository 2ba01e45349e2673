package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.CarBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** The large image, from the licence photo of the car editor: viewing it, replacing it, going back. */
@RunWith(RobolectricTestRunner.class)
public class LargeActivityTest {
    private String licence;

    /** The car editor in edit mode, as the car list opens it, with its licence photo tapped. */
    private Intent openFromCarEditor() {
        login();
        licence = store().image(0x3949AB);
        CarBean car = new CarBean();
        car.setId("1");
        car.setCard("浙A12345");
        car.setCar_driving_url(licence);
        Activity editor = Robolectric.buildActivity(CarEditorActivity.class,
                new Intent().putExtra("carBean", car)).setup().get();
        editor.findViewById(R.id.iv_xinshizheng).performClick();
        ShadowActivity.IntentForResult large = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(LargeActivity.class.getName(), large.intent.getComponent().getClassName());
        assertEquals(1, large.requestCode);
        return large.intent;
    }

    @Test
    public void replacedImageIsUploadedAndReturned() throws Exception {
        LargeActivity large = Robolectric.buildActivity(LargeActivity.class, openFromCarEditor()).setup().get();
        large.findViewById(R.id.titleBar_tv_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(large).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);

        // The picker stand-in asks the platform for a picture; the user picks a PNG file.
        File photo = new File(large.getCacheDir(), "photo.png");
        String picked = store().image(0xE53935);
        Files.write(photo.toPath(), store().files.get(picked.substring(picked.lastIndexOf('/') + 1)));
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick.intent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(large).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        awaitToast("修改成功");
        large.findViewById(R.id.titleBar_iv_left).performClick();
        assertTrue(large.isFinishing());
        assertEquals(4, shadowOf(large).getResultCode());
        Intent result = shadowOf(large).getResultIntent();
        String hash = result.getStringExtra("hash");
        assertTrue(store().files.containsKey(hash));
        assertEquals(store().baseUrl + "files/" + hash, result.getStringExtra("url"));
        assertEquals("", result.getStringExtra("lurl"));
    }

    @Test
    public void backWithoutChangeReturnsTwo() {
        Intent opened = openFromCarEditor();
        LargeActivity large = Robolectric.buildActivity(LargeActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, large.findViewById(R.id.titleBar_tv_right).getVisibility());
        large.findViewById(R.id.titleBar_iv_left).performClick();
        assertEquals(2, shadowOf(large).getResultCode());
        assertEquals(licence, shadowOf(large).getResultIntent().getStringExtra("url"));
    }
}
