package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.CarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The large image, from the licence photo of the car editor: going back unchanged (replacing it: CarEditorActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class LargeActivityTest {
    private String licence;

    /** The car editor in edit mode, as the car list opens it, with its licence photo tapped. */
    private LargeActivity openFromCarEditor() {
        login();
        licence = store().image(0x3949AB);
        CarBean car = new CarBean();
        car.setId("1");
        car.setCard("浙A12345");
        car.setCar_driving_url(licence);
        Activity editor = Robolectric.buildActivity(CarEditorActivity.class,
                new Intent().putExtra("carBean", car)).setup().get();
        click(editor, R.id.iv_xinshizheng);
        return next(editor, LargeActivity.class);
    }

    @Test
    public void backWithoutChangeReturnsTwo() {
        LargeActivity large = openFromCarEditor();
        assertEquals(View.VISIBLE, large.findViewById(R.id.titleBar_tv_right).getVisibility());
        click(large, R.id.titleBar_iv_left);
        assertEquals(2, shadowOf(large).getResultCode());
        assertEquals(licence, shadowOf(large).getResultIntent().getStringExtra("url"));
    }
}
