package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.activity.OrderListActivityTest.row;
import static com.solnelix.zjtms.activity.OrderListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.application.TestWxApplication;
import com.solnelix.zjtms.bean.CarBean;
import com.solnelix.zjtms.bean.DriverBean;
import com.solnelix.zjtms.bean.PayWayBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store.Rec;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** Order details in each state its callers open it in, with the state's actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    @Before
    public void logIn() {
        login();
    }

    /** Opens the details as the callers do: "status" (the screen's state) and "orderId". */
    private OrderDetailsActivity open(int status, String orderId) {
        return details(new Intent(app(), OrderDetailsActivity.class).putExtra("status", status).putExtra("orderId", orderId));
    }

    /** The details a caller opened with the intent, once the order has loaded. */
    static OrderDetailsActivity details(Intent intent) {
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        await("the order", () -> details.detailBean != null);
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String toast) {
        await(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Rec order(String sid) {
        return store().first("tmsorder", "sid", sid);
    }

    /** Confirms the CustomAlertDialog or InputDialog on top, typing the note first if one is given. */
    private static void confirm(String note) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (note != null) ((EditText) dialog.findViewById(R.id.alert_et)).setText(note);
        dialog.findViewById(R.id.alert_btn_enter).performClick();
    }

    @Test
    public void orderFromListShowsItsSectionsAndOpensLogisticsAndAssociatedOrders() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        await("the orders", () -> rows(list) > 0);
        row(list, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("status", -1));
        assertEquals("T1001", intent.getStringExtra("orderId"));
        OrderDetailsActivity details = details(intent);

        assertEquals("订单详情", text(details, R.id.titleBar_tv_title));
        assertEquals("未生效", text(details, R.id.tv_status));
        assertEquals("订单编号 DD2026120101", text(details, R.id.tv_orderNo));
        assertEquals("浙江省杭州市西湖区", text(details, R.id.tv_originating));
        assertEquals("李四　13900000001", text(details, R.id.tv_recipients));
        assertEquals("发票开具　杭州百货有限公司", text(details, R.id.tv_invoice_expenses));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView_expenses)).getAdapter().getItemCount());

        details.findViewById(R.id.tv_bottom_left).performClick();
        Intent logistics = shadowOf(details).getNextStartedActivity();
        assertEquals(LogisticsDetailActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("T1001", logistics.getStringExtra("id"));
        shadowOf(Looper.getMainLooper()).idle(); // the bound views take one click a frame
        details.findViewById(R.id.tv_bottom_right).performClick();
        Intent associated = shadowOf(details).getNextStartedActivity();
        assertEquals(AssociatedOrderActivity.class.getName(), associated.getComponent().getClassName());
        assertEquals("T1001", associated.getStringExtra("id"));
    }

    /** Picks in the AssignCarDialog what CarManagement, DriverManagement and PayWay hand back. */
    private void pickCarAndDriver(OrderDetailsActivity details, Dialog dialog) {
        dialog.findViewById(R.id.layout_selectCar).performClick();
        Intent cars = shadowOf(details).getNextStartedActivity();
        assertEquals(CarManagementActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals(false, cars.getBooleanExtra("isManage", true));
        shadowOf(details).receiveResult(cars, Activity.RESULT_OK, new Intent().putExtra("carBean",
                new Gson().fromJson("{\"id\":\"5\",\"card\":\"浙A99999\"}", CarBean.class)));
        dialog.findViewById(R.id.layout_selectDriver).performClick();
        Intent drivers = shadowOf(details).getNextStartedActivity();
        assertEquals(DriverManagementActivity.class.getName(), drivers.getComponent().getClassName());
        shadowOf(details).receiveResult(drivers, Activity.RESULT_OK, new Intent().putExtra("driverBean",
                new Gson().fromJson("{\"name\":\"王师傅\",\"mobile\":\"13500000000\",\"driver_sid\":\"D9\"}", DriverBean.class)));
    }

    @Test
    public void waitingOrderGetsCarDriverPriceAndPayWay() {
        OrderDetailsActivity details = open(1, "T1006");
        assertEquals("调度详情", text(details, R.id.titleBar_tv_title));
        assertEquals("分配车辆", text(details, R.id.tv_bottom_left));
        details.findViewById(R.id.tv_bottom_left).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickCarAndDriver(details, dialog);
        assertEquals("浙A99999", text(dialog, R.id.tv_car));
        assertEquals("王师傅", text(dialog, R.id.tv_driver));
        ((EditText) dialog.findViewById(R.id.et_total)).setText("800");
        dialog.findViewById(R.id.layout_payType).performClick();
        Intent payWay = shadowOf(details).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), payWay.getComponent().getClassName());
        assertEquals("800", payWay.getStringExtra("amount"));
        shadowOf(details).receiveResult(payWay, Activity.RESULT_OK, new Intent().putExtra("payWayBean",
                new Gson().fromJson("{\"pay_rate_before\":\"100\",\"pay_type_before\":1}", PayWayBean.class)));
        assertEquals("已设置", text(dialog, R.id.tv_payType));

        dialog.findViewById(R.id.tv_enter).performClick();
        awaitToast("分配车辆成功");
        assertEquals("待揽货", text(details, R.id.tv_status));
        assertEquals("取消调度", text(details, R.id.tv_bottom_left));
        assertEquals(3, order("T1006").num("status"));
        Rec waybill = store().first("waybill", "id", order("T1006").str("waybill_id"));
        assertEquals("5", waybill.str("car_id"));
        assertEquals("D9", waybill.str("driver_id"));
        assertEquals("800", waybill.str("price"));
        assertEquals("100", waybill.str("pay_rate_before"));
    }

    @Test
    public void assignCarDialogNeedsPriceCarDriverAndPayWay() {
        OrderDetailsActivity details = open(1, "T1006");
        int before = TestWxApplication.server.requests();
        details.findViewById(R.id.tv_bottom_left).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.layout_payType).performClick();
        assertEquals("请先填写运费", ShadowToast.getTextOfLatestToast());
        pickCarAndDriver(details, dialog);
        ((EditText) dialog.findViewById(R.id.et_total)).setText("800");
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.layout_unitPrice).performClick();
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请输入至少一种价格", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestWxApplication.server.requests());
        assertEquals(2, order("T1006").num("status"));
    }

    @Test
    public void waitingOrderIsDisabled() {
        OrderDetailsActivity details = open(1, "T1007");
        assertEquals("失效", text(details, R.id.tv_bottom_right));
        details.findViewById(R.id.tv_bottom_right).performClick();
        awaitToast("设置失效成功");
        assertEquals(1, order("T1007").num("status"));
    }

    @Test
    public void dispatchedOrderIsCancelled() {
        OrderDetailsActivity details = open(2, "T1009");
        assertEquals("取消调度", text(details, R.id.tv_bottom_left));
        details.findViewById(R.id.tv_bottom_left).performClick();
        awaitToast("取消调度成功");
        assertEquals(View.GONE, details.findViewById(R.id.tv_bottom_left).getVisibility());
        assertEquals(2, order("T1009").num("status"));
        assertEquals("", order("T1009").str("waybill_id"));
        assertEquals(1, store().where("tmsorder", "waybill_id", "YD2026120101").size());
    }

    @Test
    public void pickupIsConfirmedWithTheCurrentFix() {
        OrderDetailsActivity details = open(3, "T1009");
        assertEquals("揽货确认", text(details, R.id.titleBar_tv_title));
        details.findViewById(R.id.tv_bottom_right).performClick();
        confirm(null);
        awaitToast("揽货成功");
        assertEquals(View.GONE, details.findViewById(R.id.tv_bottom_right).getVisibility());
        assertEquals(4, order("T1009").num("status"));
        assertNotNull(order("T1009").str("take_location"));
    }

    @Test
    public void arrivalIsSigned() {
        OrderDetailsActivity details = open(4, "T1011");
        assertEquals("正常签收", text(details, R.id.tv_bottom_right));
        details.findViewById(R.id.tv_bottom_right).performClick();
        confirm(null);
        awaitToast("签收成功");
        assertEquals(5, order("T1011").num("status"));
        assertEquals("", order("T1011").str("sign_note"));
    }

    @Test
    public void arrivalIsSignedWithAnAbnormalNote() {
        OrderDetailsActivity details = open(4, "T1012");
        details.findViewById(R.id.tv_bottom_left).performClick();
        confirm("外包装破损");
        awaitToast("签收成功");
        assertEquals(5, order("T1012").num("status"));
        assertEquals("外包装破损", store().first("abnormal", "order_sid", "T1012").str("content"));
    }

    /** Lays the plain list out and answers the view at the position. */
    private static View item(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 400);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an image through the picker stand-in, as the gallery hands it back. */
    private void pickImage(OrderDetailsActivity details, View picker, int rgb) throws Exception {
        picker.performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        MediaPickerActivity gallery = Robolectric.buildActivity(MediaPickerActivity.class, open).setup().get();
        File png = new File(details.getCacheDir(), "receipt" + rgb + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(rgb);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        int uploads = details.hashList.size() + 1;
        shadowOf(details).receiveResult(open, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        await("the upload", () -> details.hashList.size() == uploads);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void receiptImagesAreUploadedPreviewedDeletedAndSubmitted() throws Exception {
        OrderDetailsActivity details = open(5, "T1013");
        assertEquals("回单上传详情", text(details, R.id.titleBar_tv_title));
        pickImage(details, details.findViewById(R.id.layout_choosePic), 0xFFFF0000);
        RecyclerView images = details.findViewById(R.id.recyclerView_img);
        assertEquals(View.VISIBLE, images.getVisibility());
        pickImage(details, item(images, 1).findViewById(R.id.iv_img), 0xFF00FF00);
        assertEquals(3, images.getAdapter().getItemCount());
        String kept = details.hashList.get(1);

        item(images, 0).findViewById(R.id.iv_img).performClick();
        Intent preview = shadowOf(details).getNextStartedActivity();
        ImagePreviewActivity previewer = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        previewer.findViewById(R.id.titleBar_tv_right).performClick();
        confirm(null);
        previewer.findViewById(R.id.titleBar_iv_left).performClick();
        shadowOf(details).receiveResult(preview, shadowOf(previewer).getResultCode(), shadowOf(previewer).getResultIntent());
        assertEquals(2, images.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.tv_bottom_right).performClick();
        awaitToast("回单上传成功");
        assertEquals(6, order("T1013").num("status"));
        List<Rec> receipts = (List<Rec>) order("T1013").get("receipt_list");
        assertEquals(1, receipts.size());
        assertEquals(kept, receipts.get(0).str("hash"));
    }

    @Test
    public void abnormalEventIsHandled() {
        Intent intent = new Intent(app(), OrderDetailsActivity.class)
                .putExtra("status", 8).putExtra("orderId", "1");
        OrderDetailsActivity details = details(intent);
        assertEquals("预警内容　在途延误预警", text(details, R.id.tv_warningContent));
        assertEquals("处理", text(details, R.id.tv_bottom_right));
        details.findViewById(R.id.tv_bottom_right).performClick();
        confirm("已联系司机，预计晚到1小时");
        awaitToast("处理成功");
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_handle).getVisibility());
        assertEquals("已联系司机，预计晚到1小时", text(details, R.id.tv_handleContent));
        assertEquals(2, store().first("abnormal", "id", 1).num("status"));
    }

    @Test
    public void emptyNotesAreRefused() {
        int before = TestWxApplication.server.requests();
        OrderDetailsActivity arrival = open(4, "T1012");
        arrival.findViewById(R.id.tv_bottom_left).performClick();
        confirm("");
        assertEquals("请输入异常信息", ShadowToast.getTextOfLatestToast());
        Intent intent = new Intent(app(), OrderDetailsActivity.class)
                .putExtra("status", 8).putExtra("orderId", "1");
        OrderDetailsActivity abnormal = details(intent);
        abnormal.findViewById(R.id.tv_bottom_right).performClick();
        confirm("");
        assertEquals("请输入异常信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 2, TestWxApplication.server.requests());
    }

    @Test
    public void serverRefusalsAreToasted() {
        OrderDetailsActivity details = open(3, "T1011");
        details.findViewById(R.id.tv_bottom_right).performClick();
        confirm(null);
        awaitToast("订单DD2026120111不是待揽货状态");
        assertEquals(4, order("T1011").num("status"));

        open(5, "T1014").findViewById(R.id.tv_bottom_right).performClick();
        awaitToast("请上传回单");
        assertEquals(5, order("T1014").num("status"));
    }
}
