/*
 * Part of the server stand-in: a waybill's logistics (waybill/express) and the user's evaluations
 * (user/commentlist, user/deletecomment).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store.Rec;

public class WaybillApi {
    static void register(StubServer server) {
        Store store = server.store;
        // comments: from_user_id wrote it about to_user_id; user_name and avatar are the writer's.
        String other = store.image(0x6D4C41);
        store.add("comment", "from_user_id", 2, "to_user_id", 1, "user_name", "李经理", "avatar", other, "score", 5,
                "comment", "准时送达，服务很好", "order_id", "DD2026120115", "ctime_text", "2026-12-01 10:00");
        store.add("comment", "from_user_id", 3, "to_user_id", 1, "user_name", "王老板", "avatar", "", "score", 0,
                "comment", "货物完好", "order_id", "DD2026120116", "ctime_text", "2026-12-02 16:30");
        store.add("comment", "from_user_id", 1, "to_user_id", 2, "user_name", "张师傅", "avatar", "", "score", 4,
                "comment", "装货及时，结算爽快", "order_id", "DD2026120115", "ctime_text", "2026-12-03 09:15");
        store.add("comment", "from_user_id", 1, "to_user_id", 3, "user_name", "张师傅", "avatar", "", "score", 3,
                "comment", "卸货等待较久", "order_id", "DD2026120116", "ctime_text", "2026-12-04 18:40");
        store.add("comment", "from_user_id", 2, "to_user_id", 3, "user_name", "李经理", "avatar", other, "score", 5,
                "comment", "合作愉快", "order_id", "DD2026120113", "ctime_text", "2026-11-30 12:00");

        // The logistics of an order (by its sid or number; the dispatched list sends a waybill's sid, which
        // stands for its first order): the waybill's car and driver and the steps the order has passed,
        // newest first.
        server.route("waybill/express", req -> {
            Rec user = req.user();
            String id = req.need("id");
            Rec waybill = store.first("waybill", "sid", id, "user_id", user.get("id"));
            Rec order = waybill != null ? store.first("tmsorder", "waybill_id", waybill.get("id")) : OrderApi.order(store, user, id);
            if (waybill == null && !order.str("waybill_id").isEmpty()) waybill = store.first("waybill", "id", order.get("waybill_id"));
            String card = waybill == null ? "" : waybill.str("card"), driver = waybill == null ? "" : waybill.str("name");
            int status = order.num("status");
            List<Rec> steps = new ArrayList<>();
            steps.add(step("订单已创建，等待调度", order.str("ctime")));
            if (status >= 3 && waybill != null)
                steps.add(0, step("已调度，装载清单号" + waybill.get("id") + "，车辆" + card + "，司机" + driver, waybill.str("ctime")));
            if (status >= 4) steps.add(0, step("司机已揽货，运输中", order.str("take_time")));
            if (status >= 5) steps.add(0, step("货物已签收", order.str("sign_time")));
            if (status >= 6) steps.add(0, step("回单已上传", order.str("receipt_time")));
            return new Rec().with("ship_status", order.get("status_text"), "id", order.get("id"), "card", card,
                    "name", driver, "mobile", waybill == null ? "" : waybill.str("mobile"),
                    "begin_address", address((Rec) order.get("depart")), "end_address", address((Rec) order.get("arrive")),
                    "express", steps);
        });

        // type 1: the comments others wrote about the user (收到的评价); type 2: the user's own (我的评价).
        server.route("user/commentlist", req -> {
            Rec user = req.user();
            int type = req.integer("type", 1);
            if (type != 1 && type != 2) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "参数type无效");
            List<Rec> found = store.where("comment", type == 1 ? "to_user_id" : "from_user_id", user.get("id"));
            List<Rec> answer = new ArrayList<>();
            for (Rec c : Store.reversed(found))
                answer.add(c.pick("id", "avatar", "user_name", "ctime_text", "score", "comment", "order_id").with("id", c.str("id")));
            return Store.page(answer, req);
        });
        server.route("user/deletecomment", req -> {
            Rec user = req.user();
            Rec comment = store.find("comment", "id", req.need("id"));
            if (!comment.str("from_user_id").equals(user.str("id")))
                throw new StubServer.ApiError(StubServer.FORBIDDEN, "只能删除自己的评价");
            store.table("comment").remove(comment);
            return null;
        });
    }

    static Rec step(String name, String time) {
        return new Rec().with("name", name, "time_text", time);
    }

    static String address(Rec a) {
        String province = a.str("province"), city = a.str("city");
        return (province.equals(city) ? "" : province) + city + a.str("area") + a.str("address");
    }
}
