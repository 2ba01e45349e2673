/*
 * Robolectric tests of the route list opened from the user centre, covering listing, adding,
 * editing and deleting routes. open() fills the list field that the row helpers read, and waits
 * for the two routes the store starts with. Adding goes through a dialog whose origin and
 * destination come from the activity's cityPickerDialog. The region wheels fill asynchronously, so
 * tests await the picker's address strings before confirming. Each change is checked three ways:
 * in the reloaded list, in the toast, and in the stub store's route table.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.ScrollerPickerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RouteListActivityTest {
    /**
     * Set by open(); every test calls open() first, since row() and rows() read this field.
     */
    private RecyclerView list;

    /** The user centre's 线路 entry, as the logged-in user taps it; waits for the first page. */
    private RouteListActivity open() {
        RouteListActivity routes = fromUserCentre(R.id.layout_xianlu, RouteListActivity.class);
        list = routes.findViewById(R.id.recyclerView);
        await("the routes", () -> rows(list) == 2);
        return routes;
    }

    /** Taps the row below the middle of a picker wheel, as a user turns it one step. */
    private static void turn(ScrollerPickerView wheel) {
        // The wheel is laid out 300 by 600 so it has a size to hit. A tap at (150, 400) lands at
        // the horizontal middle, 100 px below the vertical middle of 300, which selects the next
        // entry. Idling the main looper 300 ms then lets the wheel's delayed work finish.
        wheel.layout(0, 0, 300, 600);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void listsTheUsersRoutes() {
        RouteListActivity routes = open();
        View first = row(list, 0);
        assertEquals("浙江省杭州市", text(first, R.id.tv_qidian));
        assertEquals("江苏省南京市", text(first, R.id.tv_zhongdian));
        assertEquals("杭州至南京专线", text(first, R.id.tv_route));
        assertEquals("苏州至宁波专线", text(row(list, 1), R.id.tv_route));
    }

    @Test
    public void addsARouteWithPickedPlaces() {
        RouteListActivity routes = open();
        routes.findViewById(R.id.btn_enter).performClick();
        // The add dialog is the most recent dialog shown after tapping btn_enter.
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.et_route)).setText("杭州至苏州");

        add.findViewById(R.id.layout_qidian).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup cityPicker = picker.findViewById(R.id.cityPicker);
        // Region data loads asynchronously. Once the picker's id string splits into three
        // dash-separated parts, province, city and area are all selected and confirming is
        // meaningful.
        await("the regions", () -> !routes.cityPickerDialog.getAddrId().isEmpty() && routes.cityPickerDialog.getAddrId().split("-").length == 3);
        picker.findViewById(R.id.tv_enter).performClick();
        // With the wheels untouched the picker keeps its first entries, and the row shows their
        // names joined without dashes.
        assertEquals("浙江省杭州市西湖区", text(add, R.id.tv_qidian));

        // The destination uses the same picker dialog and cityPicker references captured for the
        // origin. Child 0 is the province wheel and child 1 the city wheel.
        add.findViewById(R.id.layout_zhongdian).performClick();
        turn((ScrollerPickerView) cityPicker.getChildAt(0));
        // One step on the province wheel moves from 浙江省 to 江苏省, which reloads the cities and areas
        // to their first entries, 南京市 and 玄武区.
        await("Jiangsu's cities", () -> routes.cityPickerDialog.getAddrString().equals("江苏省-南京市-玄武区"));
        turn((ScrollerPickerView) cityPicker.getChildAt(1));
        // One step on the city wheel then moves 南京市 to 苏州市, and the area wheel resets to 姑苏区.
        await("Suzhou's areas", () -> routes.cityPickerDialog.getAddrString().equals("江苏省-苏州市-姑苏区"));
        picker.findViewById(R.id.tv_enter).performClick();
        assertEquals("江苏省苏州市姑苏区", text(add, R.id.tv_zhongdian));

        add.findViewById(R.id.tv_enter).performClick();
        await("the new route", () -> rows(list) == 3);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Store.Rec added = store().first("route", "name", "杭州至苏州");
        assertEquals("浙江省", added.str("depart_province"));
        // The stored route carries the picker's region ids as well as the place names, so the id
        // string reached the server.
        assertEquals("330100", added.str("depart_city_id"));
        assertEquals("苏州市", added.str("arrive_city"));
        assertEquals("杭州至苏州", text(row(list, 2), R.id.tv_route));
    }

    @Test
    public void addChecksNameThenOriginThenDestination() {
        RouteListActivity routes = open();
        routes.findViewById(R.id.btn_enter).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Validation runs name, then origin, then destination. Each toast appears synchronously,
        // and the route count stays at 2.
        add.findViewById(R.id.tv_enter).performClick();
        assertEquals("请输入路线名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_route)).setText("新线路");
        add.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择始发地", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.layout_qidian).performClick();
        // The origin picker is confirmed only once all three levels have loaded; otherwise the
        // origin could stay unset.
        await("the regions", () -> routes.cityPickerDialog.getAddrId().split("-").length == 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        add.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        assertEquals(2, store().table("route").size());
    }

    @Test
    public void editsARoutesName() {
        RouteListActivity routes = open();
        row(list, 1).findViewById(R.id.tv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("修改常用路线", text(edit, R.id.tv_title));
        // The edit dialog is pre-filled from row 1's route, including its origin and name.
        assertEquals("江苏省苏州市", text(edit, R.id.tv_qidian));
        TextView name = edit.findViewById(R.id.et_route);
        assertEquals("苏州至宁波专线", name.getText().toString());
        name.setText("苏州至宁波快线");
        edit.findViewById(R.id.tv_enter).performClick();
        await("the edited route", () -> text(row(list, 1), R.id.tv_route).equals("苏州至宁波快线"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Store.Rec edited = store().find("route", "name", "苏州至宁波快线");
        // Only the name changed; the edited record keeps its original origin and destination
        // fields.
        assertEquals("320500", edited.str("depart_city_id"));
        assertEquals("宁波市", edited.str("arrive_city"));
    }

    @Test
    public void deletesARoute() {
        RouteListActivity routes = open();
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        await("the list without it", () -> rows(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(store().first("route", "name", "杭州至南京专线"));
        assertEquals("苏州至宁波专线", text(row(list, 0), R.id.tv_route));
    }

    @Test
    public void deletingARouteGoneFromTheServerShowsItsMessage() {
        RouteListActivity routes = open();
        // The first route is removed straight from the store's table, so the server no longer has
        // the route still shown in row 0.
        List<Store.Rec> all = store().table("route");
        all.remove(0);
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        awaitToast("记录不存在");
        // The failed delete left the remaining route in place.
        assertEquals(1, all.size());
    }
}
