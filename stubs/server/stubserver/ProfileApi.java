/*
 * Part of the server stand-in: the user's profile (avatar, nickname, region) and the carrier
 * certification applications, personal and enterprise, which the user record then shows as pending
 * (apply_status personcarry / enterprisecarry 1, can_apply 0) until reviewed.
 */
package stubserver;

import stubserver.Store.Rec;

public class ProfileApi {
    static void register(StubServer server) {
        Store store = server.store;

        server.route("user/avatar", req -> {
            Rec user = req.user();
            user.put("avatar", store.url(store.uploaded(req.need("avatar"), "图片不存在")));
            return new Rec().with("avatar", user.get("avatar"));
        });
        server.route("user/update", req -> {
            Rec user = req.user();
            String nickname = req.get("nickname"), provinceId = req.get("province_id");
            boolean rename = nickname != null && !nickname.trim().isEmpty();
            boolean move = provinceId != null && !provinceId.isEmpty();
            if (!rename && !move) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "没有要修改的资料");
            if (move) {
                Rec province = CargoApi.region(store, "province", "code", provinceId);
                Rec city = CargoApi.region(store, "city", "code", req.need("city_id"), "province_code", provinceId);
                Rec area = CargoApi.region(store, "area", "code", req.need("area_id"), "city_code", city.str("code"));
                user.with("province_id", province.str("code"), "city_id", city.str("code"), "area_id", area.str("code"),
                        "address", province.str("name") + city.str("name") + area.str("name"));
            }
            if (rename) user.put("nickname", nickname.trim());
            return new Rec().with("nickname", user.get("nickname"));
        });
        server.route("user/applycarryp", req -> {
            Rec user = req.user();
            checkCanApply(user);
            if (user.num("apply") == 3) throw new StubServer.ApiError(StubServer.FAILED, "已是个人承运人");
            apply(store, user, 1, "personcarry", req, new String[]{"idcard_photo", "driving_licence",
                    "transport_licence", "name", "idcard", "car_driving_licence", "trailer_driving_licence",
                    "headstock_photo", "trailer_photo", "card", "trailer_card", "car_type", "car_load", "car_long"},
                    new String[]{"car_width", "car_height", "nickname"});
            return new Rec();
        });
        server.route("user/applycarrye", req -> {
            Rec user = req.user();
            checkCanApply(user);
            if (user.num("apply") == 4) throw new StubServer.ApiError(StubServer.FAILED, "已是企业承运人");
            for (String photo : new String[]{"business_license", "transport_licence"}) store.uploaded(req.need(photo), "图片不存在");
            req.mobile("link_way", "电话号码格式有误");
            apply(store, user, 2, "enterprisecarry", req, new String[]{"business_license", "transport_licence",
                    "enterprise", "link_man", "link_way", "transport_licence_id", "credit_code", "business_license_no"},
                    new String[]{"abbreviation"});
            return new Rec();
        });
    }

    private static void checkCanApply(Rec user) {
        if (((Rec) user.get("apply_status")).num("can_apply") == 0)
            throw new StubServer.ApiError(StubServer.FAILED, "当前已有认证申请，不能再提交新申请");
    }

    /**
     * Keeps an application (type 1 personal, 2 enterprise; status 1 pending) with its fields, and
     * shows it pending on the user's apply_status (its key 1, can_apply 0).
     */
    private static void apply(Store store, Rec user, int type, String pending, StubServer.Req req, String[] required, String[] optional) {
        Rec application = store.add("carry_apply", "user_id", user.get("id"), "type", type, "status", 1, "ctime", Store.seconds());
        for (String name : required) application.put(name, req.need(name));
        for (String name : optional) application.put(name, req.get(name, ""));
        ((Rec) user.get("apply_status")).with(pending, 1, "can_apply", 0);
    }
}
