/*
 * Part of the server stand-in: the account endpoints (welcome ads and upgrade offer, log-in, push
 * binding) and the seeded carrier user.
 */
package stubserver;

import stubserver.Store.Rec;

public class AccountApi {
    public static final String PHONE = "13800000000", PASSWORD = "123456";
    /** The newest app version the server offers. */
    static final String LATEST = "1.0.4";

    static void register(StubServer server) {
        Store store = server.store;
        store.add("user", "mobile", PHONE, "password", PASSWORD, "token", "", "push_user_id", "",
                "nickname", "张师傅", "name", "张三", "avatar", "", "balance", "0.00", "integral", "20", "score", 4,
                "signed_log", false, "first_driver", 0, "is_driver", 0, "is_operation", 0, "apply", 3,
                "tmsorder_list", 0, "tmsorder_dispatchlist", 0, "waybill_list", 0,
                "apply_status", new Rec().with("can_apply", 1, "personshipper", 0, "enterpriseshipper", 0,
                        "personcarry", 2, "enterprisecarry", 0),
                "account_info", new Rec().with("account_card_bind", 0, "account_status", 0, "account_should_type", 1));
        store.add("ad", "img", store.image(0x1E88E5), "url", "https://www.freight-demo.example/ad/1");
        store.add("ad", "img", store.image(0x43A047), "url", "https://www.freight-demo.example/ad/2");
        store.add("app_version", "version", LATEST, "changelog", "<p>修复已知问题</p>",
                "package_url", "https://www.freight-demo.example/app.apk", "is_must", false);

        server.route("welcome/ad", req -> {
            req.need("version");
            return new Rec().with("ad", store.table("ad"), "version", upgrade(store, req.get("version")));
        });
        server.route("user/login", req -> {
            Rec user = store.first("user", "mobile", req.need("mobile"));
            if (user == null || !user.str("password").equals(req.need("password")))
                throw new StubServer.ApiError(StubServer.FAILED, "手机号或密码错误");
            user.put("token", store.newToken());
            return view(user);
        });
        server.route("user/bind", req -> {
            String pushId = req.get("push_user_id");
            req.user().put("push_user_id", pushId == null ? "" : pushId);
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

    /** The user as the app reads it (UserInfoBean), without the password. */
    public static Rec view(Rec user) {
        Rec copy = user.copy();
        copy.remove("password");
        return copy;
    }
}
