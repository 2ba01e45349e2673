/*
 * Part of the server stand-in: the fleet (car groups "usercar_group", cars "usercar", drivers
 * "driver") and the form properties ("property": vehicle types and lengths, goods options).
 * A car's waybills are the records of table "waybill" whose car_id is the car's id.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store.Rec;

public class FleetApi {
    static final String[] PROPERTIES = {"vehicle_type", "vehicle_len", "goods_type", "goods_packing",
            "goods_category", "goods_transport"};

    static void register(StubServer server) {
        Store store = server.store;
        seedProperties(store);
        Rec d1 = addDriver(store, 1, "李四", "13900000001", "110101199001011234", "李四", "6222020000000001",
                "工商银行北京分行", store.image(0xE53935), store.image(0x3949AB), store.imageFile(0x7CB342).str("hash"));
        Rec d2 = addDriver(store, 1, "王五", "13900000002", "110101199202022345", "王五", "6222020000000002",
                "建设银行北京分行", store.image(0xF4511E), store.image(0x00ACC1));
        Rec g1 = store.add("usercar_group", "user_id", 1, "name", "自有车辆");
        store.add("usercar_group", "user_id", 1, "name", "外协车辆");
        store.add("usercar", "user_id", 1, "group_id", g1.str("id"), "card", "京A12345", "type", "厢式货车",
                "car_long", "6.8米", "car_load", "10", "driver_sid", d1.str("driver_sid"), "name", d1.str("name"),
                "mobile", d1.str("mobile"), "car_driving_url", store.image(0x6D4C41));
        store.add("usercar", "user_id", 1, "group_id", g1.str("id"), "card", "京B67890", "type", "平板车",
                "car_long", "9.6米", "car_load", "18", "driver_sid", d2.str("driver_sid"), "name", d2.str("name"),
                "mobile", d2.str("mobile"), "car_driving_url", store.image(0x546E7A));

        server.route("usercar/tmslist", req -> {
            Object uid = req.user().get("id");
            List<Rec> groups = new ArrayList<>();
            for (Rec group : store.where("usercar_group", "user_id", uid)) {
                List<Rec> cars = new ArrayList<>();
                for (Rec car : store.where("usercar", "user_id", uid, "group_id", group.get("id")))
                    cars.add(car(store, car, group));
                groups.add(new Rec().with("groupname", group(group), "carlist", cars));
            }
            return Store.page(groups, req);
        });
        server.route("usercar/tmsgrouplist", req -> {
            List<Rec> groups = new ArrayList<>();
            for (Rec group : store.where("usercar_group", "user_id", req.user().get("id"))) groups.add(group(group));
            return Store.page(groups, req);
        });
        server.route("usercar/tmsgroupadd", req -> {
            Object uid = req.user().get("id");
            String name = req.need("name").trim();
            if (store.first("usercar_group", "user_id", uid, "name", name) != null)
                throw new StubServer.ApiError(StubServer.FAILED, "分组已存在");
            store.add("usercar_group", "user_id", uid, "name", name);
            return null;
        });
        server.route("usercar/tmsadd", req -> {
            Rec user = req.user();
            Rec car = fillCar(store, req, user, new Rec());
            store.add("usercar", "user_id", user.get("id")).putAll(car);
            return null;
        });
        server.route("usercar/tmsedit", req -> {
            Rec user = req.user();
            fillCar(store, req, user, store.mine(user, "usercar", "id", req.need("id")));
            return null;
        });
        server.route("usercar/tmsdeleted", req -> {
            store.table("usercar").remove(store.mine(req.user(), "usercar", "id", req.need("id")));
            return null;
        });
        server.route("property/list", req -> {
            Rec answer = new Rec();
            for (String kind : PROPERTIES) answer.put(kind, CargoApi.properties(store.where("property", "kind", kind)));
            return answer;
        });

        server.route("driver/list", req -> {
            List<Rec> drivers = new ArrayList<>();
            for (Rec d : store.where("driver", "user_id", req.user().get("id")))
                drivers.add(d.pick("driver_sid", "name", "mobile"));
            return Store.page(drivers, req);
        });
        server.route("driver/info", req -> {
            Rec d = store.mine(req.user(), "driver", "driver_sid", req.need("sid"));
            List<String> urls = new ArrayList<>();
            for (String hash : contract(d)) urls.add(store.url(hash));
            return d.pick("name", "mobile", "idcard", "account_name", "bank_card", "open_bank", "idcard_photo",
                    "driving_licence").with("contract", urls, "contract_hash", new ArrayList<>(contract(d)));
        });
        server.route("driver/add", req -> {
            Rec user = req.user();
            Rec d = fillDriver(store, req, user, new Rec());
            Rec added = store.add("driver", "user_id", user.get("id"));
            added.putAll(d);
            added.put("driver_sid", sid(added));
            return null;
        });
        server.route("driver/edit", req -> {
            Rec user = req.user();
            fillDriver(store, req, user, store.mine(user, "driver", "driver_sid", req.need("sid")));
            return null;
        });
        server.route("driver/delete", req -> {
            store.table("driver").remove(store.mine(req.user(), "driver", "driver_sid", req.need("sid")));
            return null;
        });
    }

    private static void seedProperties(Store store) {
        String[][] values = {
                {"厢式货车", "平板车", "高栏车", "冷藏车", "集装箱车", "危险品车"},
                {"4.2米", "6.8米", "7.6米", "9.6米", "13米", "17.5米"},
                {"普通货物", "设备", "建材", "食品"},
                {"纸箱", "木箱", "托盘", "散装"},
                {"重货", "泡货"},
                {"防潮", "防压", "冷链"}};
        for (int k = 0; k < PROPERTIES.length; k++)
            for (int i = 0; i < values[k].length; i++)
                store.add("property", "kind", PROPERTIES[k], "name", values[k][i], "code", PROPERTIES[k] + "_" + (i + 1));
    }

    private static Rec addDriver(Store store, int uid, String name, String mobile, String idcard, String accountName,
                                 String bankCard, String openBank, String idPhoto, String licence, String... contracts) {
        Rec d = store.add("driver", "user_id", uid, "name", name, "mobile", mobile, "idcard", idcard,
                "account_name", accountName, "bank_card", bankCard, "open_bank", openBank,
                "idcard_photo", idPhoto, "driving_licence", licence, "contract", new ArrayList<>(Arrays.asList(contracts)));
        d.put("driver_sid", sid(d));
        return d;
    }

    private static String sid(Rec driver) {
        return String.format("SJ%04d", driver.num("id"));
    }

    @SuppressWarnings("unchecked")
    private static List<String> contract(Rec driver) {
        return (List<String>) driver.get("contract");
    }

    /** A group as the app reads it (GroupingBean). */
    private static Rec group(Rec group) {
        return new Rec().with("id", group.str("id"), "name", group.get("name"));
    }

    /** A car as the app reads it (CarBean): status 2 and its waybill ids when waybills carry it. */
    private static Rec car(Store store, Rec car, Rec group) {
        List<String> waybills = new ArrayList<>();
        for (Rec waybill : store.where("waybill", "car_id", car.get("id"))) waybills.add(waybill.str("id"));
        return new Rec().with("id", car.str("id"), "card", car.get("card"), "type", car.get("type"),
                "car_long", car.get("car_long"), "car_load", car.get("car_load"), "name", car.get("name"),
                "mobile", car.get("mobile"), "status", waybills.isEmpty() ? 1 : 2, "order_list", waybills,
                "group_name", group.get("name"), "group_id", group.str("id"),
                "car_driving_url", car.get("car_driving_url"), "driver_sid", car.get("driver_sid"));
    }

    /** Checks a car form (usercar/tmsadd, usercar/tmsedit) and writes it into the record. */
    private static Rec fillCar(Store store, StubServer.Req req, Rec user, Rec car) {
        Object uid = user.get("id");
        String licence = req.need("car_driving_licence"), sid = req.need("driver_sid"), name = req.need("name"),
                mobile = req.need("mobile"), card = req.need("card"), type = req.need("type"),
                load = req.need("car_load"), length = req.need("car_long"), groupId = req.need("group_id");
        store.mine(user, "driver", "driver_sid", sid, "司机不存在");
        store.mine(user, "usercar_group", "id", groupId, "分组不存在");
        Rec same = store.first("usercar", "user_id", uid, "card", card);
        if (same != null && same != car) throw new StubServer.ApiError(StubServer.FAILED, "该车牌号已存在");
        return car.with("car_driving_url", licence, "driver_sid", sid, "name", name, "mobile", mobile, "card", card,
                "type", type, "car_load", load, "car_long", length, "group_id", groupId);
    }

    /** Checks a driver form (driver/add, driver/edit) and writes it into the record. */
    private static Rec fillDriver(Store store, StubServer.Req req, Rec user, Rec driver) {
        String mobile = req.mobile("mobile", "手机号格式不正确");
        for (Rec other : store.where("driver", "user_id", user.get("id"), "mobile", mobile))
            if (other != driver) throw new StubServer.ApiError(StubServer.FAILED, "该手机号的司机已存在");
        List<String> contract = req.list("contract");
        for (String hash : contract) store.uploaded(hash, "合同图片无效");
        return driver.with("idcard_photo", req.need("idcard_photo"), "driving_licence", req.need("driving_licence"),
                "name", req.need("name"), "idcard", req.need("idcard"), "mobile", mobile,
                "account_name", req.need("account_name"), "bank_card", req.need("bank_card"),
                "open_bank", req.need("open_bank"), "contract", contract);
    }
}
