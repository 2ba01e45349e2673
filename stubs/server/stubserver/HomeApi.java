/*
 * Part of the server stand-in: the home dashboard (site/tmsindex) and the messages.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store.Rec;

public class HomeApi {
    static void register(StubServer server) {
        Store store = server.store;
        store.add("slider", "img", store.image(0xFB8C00), "url", "https://www.freight-demo.example/slider/1");
        store.add("home_ad", "img", store.image(0x8E24AA), "url", "https://www.freight-demo.example/home/1");
        store.add("home_ad", "img", store.image(0x00897B), "url", "https://www.freight-demo.example/home/2");
        store.add("message", "user_id", 1, "type", 1, "type_text", "系统消息", "icon", "", "is_look", 0,
                "content", "欢迎使用", "ctime_text", "2026-12-01 08:00", "time_text", "12-01 08:00");

        server.route("site/tmsindex", req -> {
            Rec user = req.user();
            Object uid = user.get("id");
            List<Rec> messages = new ArrayList<>();
            boolean unread = false;
            for (Rec m : store.where("message", "user_id", uid)) {
                messages.add(new Rec().with("content", m.get("content"), "time_text", m.get("time_text")));
                unread |= m.num("is_look") == 0;
            }
            return new Rec().with("has_message", unread ? 1 : 0,
                    "take_quantity", store.where("tmsorder", "user_id", uid, "status", 3).size(),
                    "sign_quantity", store.where("tmsorder", "user_id", uid, "status", 4).size(),
                    "receipt_quantity", store.where("tmsorder", "user_id", uid, "status", 5).size(),
                    "order_quantity", store.where("tmsorder", "user_id", uid, "status", 0).size(),
                    "dispatch_quantity", store.where("tmsorder", "user_id", uid, "status", 1).size(),
                    "waybill_quantity", store.where("waybill", "user_id", uid).size(),
                    "exceptiona_quantity", store.where("abnormal", "user_id", uid, "status", 0).size(),
                    "slider", store.table("slider"), "ad", store.table("home_ad"), "message", messages);
        });
    }
}
