/*
 * Part of the server stand-in: the home dashboard (site/tmsindex), the user centre (profile,
 * daily sign-in, role switch), the driver's location reports, the messages and the push settings.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store.Rec;

public class HomeApi {
    /** The push setting keys, in the order the settings screen lists them. */
    static final List<String> PUSH_KEYS = Arrays.asList("abnormal", "competitive", "system", "goods", "intelligent", "finance");
    /** Integral a daily sign-in adds. */
    static final int SIGN_INTEGRAL = 5;
    /** Seconds to the driver's next location report: moving, standing. */
    static final int NEXT_MOVING = 30, NEXT_STANDING = 60;

    static void register(StubServer server) {
        Store store = server.store;
        store.add("slider", "img", store.image(0xFB8C00), "url", "https://www.freight-demo.example/slider/1");
        store.add("slider", "img", store.image(0xF4511E), "url", "https://www.freight-demo.example/slider/2");
        store.add("home_ad", "img", store.image(0x8E24AA), "url", "https://www.freight-demo.example/home/1");
        store.add("home_ad", "img", store.image(0x00897B), "url", "https://www.freight-demo.example/home/2");
        store.add("home_ad", "img", store.image(0x3949AB), "url", "https://www.freight-demo.example/home/3");
        store.add("message_category", "type", 1, "type_text", "物流消息", "icon", store.image(0x1E88E5));
        store.add("message_category", "type", 2, "type_text", "竞标消息", "icon", store.image(0xFB8C00));
        store.add("message_category", "type", 3, "type_text", "系统消息", "icon", store.image(0x43A047));
        store.add("message_category", "type", 4, "type_text", "财务消息", "icon", store.image(0x8E24AA));
        store.add("message_category", "type", 5, "type_text", "异常消息", "icon", "");
        message(store, 1, 1, 53, "", "", "1", "运单1已发车", "2026-12-01 08:00", 1);
        message(store, 1, 1, 50, "", "1", "", "订单1已签收", "2026-12-01 09:30", 0);
        message(store, 1, 2, 3, "1", "", "", "有新的竞价邀请", "2026-12-01 10:00", 1);
        message(store, 1, 2, 4, "1", "", "", "你的报价已中标", "2026-12-01 11:00", 0);
        message(store, 1, 3, 1, "", "", "", "你的个人承运人认证已通过", "2026-11-30 16:00", 1);
        message(store, 1, 4, 51, "", "1", "", "订单1的运费已到账", "2026-12-01 12:00", 1);
        // the abnormal message (type 64) comes with the event it tells of (OrderApi.seed)
        store.add("push_setting", "user_id", 1, "abnormal", 1, "competitive", 1, "system", 1, "goods", 1,
                "intelligent", 0, "finance", 1);

        server.route("site/tmsindex", req -> {
            Rec user = req.user();
            Object uid = user.get("id");
            List<Rec> mine = newestFirst(store.where("message", "user_id", uid));
            List<Rec> messages = new ArrayList<>();
            for (Rec m : mine.subList(0, Math.min(3, mine.size())))
                messages.add(m.pick("content", "time_text"));
            boolean unread = !store.where("message", "user_id", uid, "is_look", 0).isEmpty();
            // Order statuses: 1 not in force, 2 waiting for dispatch, 3 waiting for pick-up,
            // 4 in transport (to sign for), 5 signed (receipt to upload), 6 settled.
            return new Rec().with("has_message", unread ? 1 : 0,
                    "take_quantity", store.where("tmsorder", "user_id", uid, "status", 3).size(),
                    "sign_quantity", store.where("tmsorder", "user_id", uid, "status", 4).size(),
                    "receipt_quantity", store.where("tmsorder", "user_id", uid, "status", 5).size(),
                    "order_quantity", store.where("tmsorder", "user_id", uid, "status", 1).size(),
                    "dispatch_quantity", store.where("tmsorder", "user_id", uid, "status", 2).size(),
                    "waybill_quantity", store.where("waybill", "user_id", uid).size(),
                    "exceptiona_quantity", store.where("abnormal", "user_id", uid, "status", 1).size(),
                    "slider", store.table("slider"), "ad", store.table("home_ad"), "message", messages);
        });

        server.route("user/carrycenter", req -> {
            Rec user = req.user();
            // The sign-in state lasts for the day it was made.
            user.put("signed_log", LocalDate.now().toString().equals(user.str("signed_date")));
            return AccountApi.view(user);
        });
        server.route("user/signed", req -> {
            Rec user = req.user();
            String today = LocalDate.now().toString();
            if (today.equals(user.str("signed_date"))) throw new StubServer.ApiError(StubServer.FAILED, "今天已经签到过了");
            if (user.num("apply") == 0 && user.num("first_driver") == 0)
                throw new StubServer.ApiError(StubServer.FORBIDDEN, "不是承运人，请先认证");
            String integral = String.valueOf(user.num("integral") + SIGN_INTEGRAL);
            user.with("signed_date", today, "signed_log", true, "integral", integral);
            return new Rec().with("message", "签到成功，积分+" + SIGN_INTEGRAL, "integral", integral);
        });
        server.route("user/firstdriver", req -> {
            Rec user = req.user();
            if (user.num("is_driver") != 1) throw new StubServer.ApiError(StubServer.FORBIDDEN, "你还不是司机，不能切换");
            int firstDriver = user.num("first_driver") == 1 ? 0 : 1;
            user.put("first_driver", firstDriver);
            return String.valueOf(firstDriver);
        });

        server.route("waybill/location", req -> {
            Rec user = req.user();
            double lng = required(req, "longitude"), lat = required(req, "latitude");
            double speed = req.number("speed") == null ? 0 : req.number("speed");
            // A report without a fix yet (0, 0) only asks when to report next.
            if (lng != 0 && lat != 0)
                store.add("driver_location", "user_id", user.get("id"), "longitude", lng, "latitude", lat,
                        "speed", speed, "ctime", Store.seconds());
            return new Rec().with("next_time", String.valueOf(speed > 0 ? NEXT_MOVING : NEXT_STANDING));
        });

        server.route("message/list", req -> {
            Object uid = req.user().get("id");
            List<Rec> categories = new ArrayList<>();
            for (Rec category : store.table("message_category")) {
                List<Rec> messages = newestFirst(store.where("message", "user_id", uid, "type", category.get("type")));
                if (messages.isEmpty()) continue;
                boolean unread = !store.where("message", "user_id", uid, "type", category.get("type"), "is_look", 0).isEmpty();
                categories.add(new Rec().with("type", category.get("type"), "type_text", category.get("type_text"),
                        "icon", category.get("icon"), "is_look", unread ? 0 : 1,
                        "content", messages.get(0).get("content"), "ctime_text", messages.get(0).get("ctime_text")));
            }
            return categories;
        });
        server.route("message/typelist", req -> {
            Object uid = req.user().get("id");
            int type = req.integer("type", 0);
            if (store.first("message_category", "type", type) == null)
                throw new StubServer.ApiError(StubServer.INVALID_PARAM, "参数type无效");
            List<Rec> page = Store.page(newestFirst(store.where("message", "user_id", uid, "type", type)), req);
            List<Rec> answer = new ArrayList<>();
            for (Rec m : page) {
                // Delivering a message to its list is reading it.
                m.put("is_look", 1);
                answer.add(m.pick("id", "content", "ctime_text", "message_type", "message_value"));
            }
            return answer;
        });

        server.route("message/checkpush", req -> pushView(pushSetting(store, req.user())));
        server.route("message/addpush", req -> {
            Rec setting = pushSetting(store, req.user());
            String name = req.need("name");
            if (!PUSH_KEYS.contains(name)) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "参数name无效");
            int status = req.integer("status", -1);
            if (status != 0 && status != 1) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "参数status无效");
            setting.put(name, status);
            return pushView(setting);
        });
    }

    /** A message to the user in a category (type), with the target message_type opens. */
    static Rec message(Store store, int userId, int type, int messageType, String gorderSid, String orderSid,
                       String waybillId, String content, String ctimeText, int isLook) {
        return store.add("message", "user_id", userId, "type", type, "message_type", messageType,
                "message_value", new Rec().with("gorder_sid", gorderSid, "order_sid", orderSid, "waybill_id", waybillId),
                "content", content, "ctime_text", ctimeText, "time_text", ctimeText.substring(5), "is_look", isLook);
    }

    private static List<Rec> newestFirst(List<Rec> messages) {
        List<Rec> sorted = new ArrayList<>(messages);
        sorted.sort((a, b) -> a.str("ctime_text").equals(b.str("ctime_text")) ? b.num("id") - a.num("id")
                : b.str("ctime_text").compareTo(a.str("ctime_text")));
        return sorted;
    }

    private static double required(StubServer.Req req, String name) {
        req.need(name);
        return req.number(name);
    }

    /** The user's push settings; every kind is on until the user changes it. */
    private static Rec pushSetting(Store store, Rec user) {
        Rec setting = store.first("push_setting", "user_id", user.get("id"));
        if (setting == null) {
            setting = store.add("push_setting", "user_id", user.get("id"));
            for (String key : PUSH_KEYS) setting.put(key, 1);
        }
        return setting;
    }

    private static Rec pushView(Rec setting) {
        return setting.pick(PUSH_KEYS.toArray(new String[0]));
    }
}
