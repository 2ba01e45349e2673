package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.activity.FleetSteps.open;
import static com.solnelix.zjtms.activity.FleetSteps.returnTo;
import static com.solnelix.zjtms.activity.FleetSteps.row;
import static com.solnelix.zjtms.activity.FleetSteps.tap;
import static com.solnelix.zjtms.activity.FleetSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarModelActivityTest {
    @Test
    public void listsTheLengthsInAGridAndReturnsTheChosenOne() {
        login();
        CarEditorActivity editor = Robolectric.buildActivity(CarEditorActivity.class,
                new Intent(app(), CarEditorActivity.class)).setup().get();
        tap(editor.findViewById(R.id.layout_chechang));
        CarModelActivity models = open(editor, CarModelActivity.class);
        assertEquals("选择车长", text(models, R.id.titleBar_tv_title));
        RecyclerView grid = models.findViewById(R.id.recyclerView_type);
        await("the lengths", () -> models.typeAdapter.getDataList().size() == 6);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("4.2米", text(row(grid, 0), R.id.textView));

        tap(row(grid, 4));
        assertEquals(4, shadowOf(models).getResultCode());
        Intent result = shadowOf(models).getResultIntent();
        assertEquals("13米", result.getStringExtra("type"));
        assertEquals(store().first("property", "kind", "vehicle_len", "name", "13米").num("id"), result.getIntExtra("id", 0));
        returnTo(editor, models);
        assertEquals("13米", text(editor, R.id.tv_chechang));
        assertEquals(app().getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) editor.findViewById(R.id.btn_enter).getBackground()).getColor());
    }
}
