/*
 * Tests the group chooser that the car editor opens. Before each test the user logs in and a fresh
 * editor is built from a bare intent. The groups() helper opens the chooser and waits until its
 * isFrist flag clears before tests read the list. The two tests cover loading the next page at the
 * list's end, and adding a group that is then picked back into the editor.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.scrollToEnd;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.solnelix.zjtms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarGroupingActivityTest {
    /**
     * A fresh editor for each test, the activity that opens the chooser and receives its result.
     */
    private CarEditorActivity editor;

    @Before
    public void openEditor() {
        login();
        editor = Robolectric.buildActivity(CarEditorActivity.class, new Intent(app(), CarEditorActivity.class)).setup().get();
    }

    private CarGroupingActivity groups() {
        click(editor.findViewById(R.id.layout_fenzu));
        CarGroupingActivity groups = next(editor, CarGroupingActivity.class);
        // The chooser's rows are read only after isFrist turns false.
        await("the groups", () -> !groups.isFrist);
        return groups;
    }

    @Test
    public void loadsTheNextPageAtTheEnd() {
        // Ten added groups plus the two already stored make twelve: the first page shows 10, and
        // scrolling to the end fetches the remaining 2.
        for (int i = 1; i <= 10; i++) store().add("usercar_group", "user_id", 1, "name", "车队" + i);
        CarGroupingActivity groups = groups();
        assertEquals(10, groups.groupAdapter.getDataList().size());

        RecyclerView list = groups.findViewById(R.id.recyclerView);
        scrollToEnd(list);
        await("the second page", () -> groups.groupAdapter.getDataList().size() == 12);
        // Row 11, the last one, is 车队10, the last group added.
        assertEquals("车队10", text(row(list, 11), R.id.tv_name));
    }

    @Test
    public void addsAGroupAndReturnsIt() {
        CarGroupingActivity groups = groups();
        assertEquals("选择分组", text(groups, R.id.titleBar_tv_title));
        click(groups.findViewById(R.id.tv_enter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast before anything is sent.
        click(dialog.findViewById(R.id.tv_enter));
        assertEquals("请输入分组名字", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.editText)).setText("冷链车队");
        click(dialog.findViewById(R.id.tv_enter));
        // The list grows from the two stored groups to three once the server accepts 冷链车队.
        await("the new group", () -> groups.groupAdapter.getDataList().size() == 3);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        click(row(groups.findViewById(R.id.recyclerView), 2));
        // Tapping a group finishes with result code 3 and the group's store id in the "id" extra;
        // after returnTo the editor shows its name.
        assertEquals(3, shadowOf(groups).getResultCode());
        assertEquals(store().first("usercar_group", "name", "冷链车队").str("id"),
                shadowOf(groups).getResultIntent().getStringExtra("id"));
        returnTo(editor, groups);
        assertEquals("冷链车队", text(editor, R.id.tv_fenzu));
    }
}
