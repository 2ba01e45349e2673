/*
 * Part of the server stand-in: the account endpoints (welcome ads and upgrade offer, version check,
 * SMS codes, sign-up, password reset, log-in, push binding, feedback) and the seeded carrier user.
 */
package stubserver;

import stubserver.Store.Rec;

public class AccountApi {
    public static final String PHONE = "13800000000", PASSWORD = "123456";
    /** The newest app version the server offers. */
    static final String LATEST = "1.0.4";

    static void register(StubServer server) {
        Store store = server.store;
        Rec carrier = addUser(store, PHONE, PASSWORD).with("nickname", "张师傅", "name", "张三",
                "idcard", "330106198001010011", "gender", 1, "address", "江苏省南京市玄武区",
                "province_id", "320000", "city_id", "320100", "area_id", "320102", "integral", "20", "score", 4, "apply", 3,
                "tmsorder_list", 0, "tmsorder_dispatchlist", 0, "waybill_list", 0);
        ((Rec) carrier.get("apply_status")).put("personcarry", 2);
        store.add("ad", "img", store.image(0x1E88E5), "url", "https://www.freight-demo.example/ad/1");
        store.add("ad", "img", store.image(0x43A047), "url", "https://www.freight-demo.example/ad/2");
        store.add("app_version", "version", LATEST, "changelog", "<p>修复已知问题</p>",
                "package_url", "https://www.freight-demo.example/app.apk", "is_must", false);

        server.route("welcome/ad", req -> {
            req.need("version");
            return new Rec().with("ad", store.table("ad"), "version", upgrade(store, req.get("version")));
        });
        server.route("version/check", req ->
                new Rec().with("version", upgrade(store, req.need("version"))));
        server.route("sms/send", req -> {
            String mobile = req.mobile("mobile", "手机号格式不正确");
            int type = req.integer("type", 0);
            if (type != 1 && type != 2) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "参数type无效");
            boolean known = store.first("user", "mobile", mobile) != null;
            // 1: password reset, for a registered phone; 2: sign-up, for a new one.
            if (type == 2 && known) throw new StubServer.ApiError(StubServer.FAILED, "该手机号已注册");
            if (type == 1 && !known) throw new StubServer.ApiError(StubServer.FAILED, "该手机号未注册");
            store.sendSms(mobile);
            return null;
        });
        server.route("user/signup", req -> {
            String mobile = req.need("mobile"), password = req.need("password");
            store.checkSms(mobile, req.need("captcha"));
            if (store.first("user", "mobile", mobile) != null) throw new StubServer.ApiError(StubServer.FAILED, "该手机号已注册");
            if (password.length() < 6) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "密码至少6位");
            addUser(store, mobile, password);
            return null;
        });
        server.route("user/resetpassword", req -> {
            String mobile = req.need("mobile"), password = req.need("password");
            store.checkSms(mobile, req.need("captcha"));
            if (password.length() < 6) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "密码至少6位");
            Rec user = store.find("user", "mobile", mobile);
            user.put("password", password);
            // Sessions of the old password end.
            user.put("token", "");
            return null;
        });
        server.route("feedback/list", req -> {
            Rec user = req.user();
            String content = req.need("content"), mobile = req.mobile("mobile", "电话号码格式有误");
            store.add("feedback", "user_id", user.get("id"), "content", content, "mobile", mobile, "ctime", Store.seconds());
            return null;
        });
        server.route("user/login", req -> {
            Rec user = store.first("user", "mobile", req.need("mobile"));
            if (user == null || !user.str("password").equals(req.need("password")))
                throw new StubServer.ApiError(StubServer.FAILED, "手机号或密码错误");
            user.put("token", store.newToken());
            return view(user);
        });
        server.route("user/bind", req -> {
            req.user().put("push_user_id", req.get("push_user_id", ""));
            return null;
        });
        server.route("user/unbind", req -> {
            req.user().put("push_user_id", "");
            return null;
        });
    }

    /** The upgrade offer when the app's version is older than the newest, else null. */
    static Rec upgrade(Store store, String version) {
        Rec latest = store.table("app_version").get(store.table("app_version").size() - 1);
        return compare(version, latest.str("version")) < 0 ? latest.copy() : null;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** A user with the keys the app reads, as a sign-up makes it. */
    static Rec addUser(Store store, String mobile, String password) {
        return store.add("user", "mobile", mobile, "password", password, "token", "", "push_user_id", "",
                "nickname", "", "name", "", "avatar", "", "idcard", "", "gender", 0, "address", "",
                "balance", "0.00", "integral", "0", "score", 0,
                "signed_log", false, "first_driver", 0, "is_driver", 0, "is_operation", 0, "apply", 0,
                "tmsorder_list", 1, "tmsorder_dispatchlist", 1, "waybill_list", 1,
                "apply_status", new Rec().with("can_apply", 1, "personshipper", 0, "enterpriseshipper", 0,
                        "personcarry", 0, "enterprisecarry", 0),
                "account_info", new Rec().with("account_card_bind", 0, "account_status", 0, "account_should_type", 1));
    }

    /** The user as the app reads it (UserInfoBean), without the password. */
    public static Rec view(Rec user) {
        return user.without("password");
    }
}
