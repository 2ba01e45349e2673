/*
 * Part of the server stand-in: the regions (provinces, cities, areas, identified by their code)
 * and the cargo area: the cargo hall and bid invitations, cargo details, and the user's tenders.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import stubserver.Store.Rec;

public class CargoApi {
    static void register(StubServer server) {
        Store store = server.store;
        seedRegions(store);

        server.route("address/getprovince", req -> properties(store.table("province")));
        server.route("address/getcity", req -> properties(store.where("city", "province_code", req.need("province_code"))));
        server.route("address/getarea", req -> properties(store.where("area", "city_code", req.need("city_code"))));

        seedCargo(store);
        server.route("gorder/hall", req -> hall(store, req));
        server.route("gorder/detail", req -> {
            Rec user = req.user();
            return detail(visible(store, user, req.need("id")));
        });
        server.route("tender/add", req -> {
            Rec user = req.user();
            Rec cargo = visible(store, user, req.need("gorder_id"));
            if (cargo.num("status") != 2 || countDown(cargo) <= 0) throw new StubServer.ApiError(StubServer.FAILED, "竞价已结束");
            int isGroup = req.integer("is_group", 0);
            if (isGroup == 1 && cargo.num("is_group") != 1) throw new StubServer.ApiError(StubServer.FAILED, "该货源不支持组团竞价");
            for (Rec tender : store.where("tender", "user_id", user.get("id"), "gorder_id", cargo.get("id")))
                if (tender.num("status") == 1) throw new StubServer.ApiError(StubServer.FAILED, "您已对该货源报价");
            String quantity = quantity(req, cargo), amount = amount(req, cargo);
            store.add("tender", "user_id", user.get("id"), "gorder_id", cargo.str("id"), "goods_info", cargo.get("goods_info"),
                    "amount", amount, "take_quantity", quantity, "unit", cargo.get("unit_txt"), "status", 1, "is_group", isGroup);
            return quantity + cargo.str("unit_txt") + "/￥" + amount;
        });
        server.route("tender/edit", req -> {
            Rec tender = openTender(store, req);
            Rec cargo = store.find("gorder", "id", tender.get("gorder_id"));
            String quantity = quantity(req, cargo), amount = amount(req, cargo);
            tender.put("take_quantity", quantity);
            tender.put("amount", amount);
            return quantity + cargo.str("unit_txt") + "/￥" + amount;
        });
        server.route("tender/cancel", req -> {
            store.table("tender").remove(openTender(store, req));
            return null;
        });
        server.route("tender/list", req -> {
            Rec user = req.user();
            int status = req.integer("status", 0);
            List<Rec> list = new ArrayList<>();
            for (Rec tender : store.where("tender", "user_id", user.get("id")))
                if (status == 0 || tender.num("status") == status) list.add(tender.pick(OFFER_KEYS));
            return Store.page(Store.reversed(list), req);
        });
    }

    /** Keys the app reads: hall rows (CargoBean), cargo details (CargoBean), offers (OfferBean). */
    private static final String[] HALL_KEYS = {"id", "status", "depart", "arrive", "goods_info",
            "load_date", "arrive_date", "price", "price_type", "is_group", "is_invoice", "count_down"};
    private static final String[] DETAIL_KEYS = {"id", "status", "depart", "arrive", "distance",
            "load_date", "arrive_date", "goods_info", "goods_list", "total_quantity", "unit", "unit_txt", "vehicle_len",
            "vehicle_type", "transtype", "transtype_txt", "price_type", "price_type_txt", "price", "agency_fee",
            "is_invoice", "remark", "pay_info", "link_man", "link_way", "count_down", "is_group"};
    private static final String[] OFFER_KEYS = {"id", "gorder_id", "goods_info", "amount",
            "take_quantity", "unit", "status", "is_group"};

    /**
     * The cargo hall (is_invite 0: cargo open to every carrier) or the user's invitations
     * (is_invite 1: cargo its shipper invited the user to), filtered by the screening keys that are
     * sent, sorted by order_by (1 newest first, 2 arrival date, 3 loading date), paged.
     */
    private static List<Rec> hall(Store store, StubServer.Req req) {
        Rec user = req.user();
        boolean invite = req.integer("is_invite", 0) == 1;
        int orderBy = req.integer("order_by", 1);
        List<Rec> found = new ArrayList<>();
        for (Rec cargo : store.table("gorder")) {
            boolean invited = ((List<?>) cargo.get("_invited")).contains(user.get("id"));
            if (invite ? invited : cargo.num("is_appoint_carrier") == 0) {
                if (matches(cargo, req)) found.add(cargo);
            }
        }
        if (orderBy == 2) found.sort(Comparator.comparing((Rec c) -> c.str("arrive_date")));
        else if (orderBy == 3) found.sort(Comparator.comparing((Rec c) -> c.str("load_date")));
        else found.sort(Comparator.comparing((Rec c) -> -c.num("id")));
        List<Rec> rows = new ArrayList<>();
        for (Rec cargo : Store.page(found, req)) rows.add(cargo.pick(HALL_KEYS).with("count_down", countDown(cargo)));
        return rows;
    }

    /** The screening keys (ScreeningBean's field names) that are sent must all hold for the cargo. */
    private static boolean matches(Rec cargo, StubServer.Req req) {
        String goods = req.get("goods");
        if (goods != null && !goods.isEmpty() && !cargo.str("goods_info").contains(goods)) return false;
        if (!within(cargo.get("_weight"), req, "weight_min", "weight_max")) return false;
        if (!within(cargo.get("_volume"), req, "volume_min", "volume_max")) return false;
        if (!within(cargo.get("price"), req, "price_min", "price_max")) return false;
        if (!between(cargo.str("load_date"), req, "load_date_start", "load_date_end")) return false;
        if (!between(cargo.str("arrive_date"), req, "arrive_date_start", "arrive_date_end")) return false;
        // The picked places come as codes (depart_/arrive_province and city); originating and
        // destination are only their names for display.
        for (String key : new String[]{"depart_province", "depart_city", "arrive_province", "arrive_city"}) {
            String code = req.get(key);
            if (code != null && !code.isEmpty() && !code.equals(cargo.str("_" + key))) return false;
        }
        return true;
    }

    private static boolean within(Object value, StubServer.Req req, String minKey, String maxKey) {
        double v = Double.parseDouble(String.valueOf(value));
        Double min = req.number(minKey), max = req.number(maxKey);
        return (min == null || v >= min) && (max == null || v <= max);
    }

    /** Dates are "yyyy-MM-dd", so they compare as text. */
    private static boolean between(String date, StubServer.Req req, String startKey, String endKey) {
        String start = req.get(startKey), end = req.get(endKey);
        return (start == null || start.isEmpty() || date.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || date.compareTo(end) <= 0);
    }

    /** A cargo the user may see: in the hall, or one the user was invited to. */
    private static Rec visible(Store store, Rec user, String id) {
        Rec cargo = store.find("gorder", "id", id);
        if (cargo.num("is_appoint_carrier") == 1 && !((List<?>) cargo.get("_invited")).contains(user.get("id")))
            throw new StubServer.ApiError(StubServer.FORBIDDEN, "您未受邀参与该货源竞价");
        return cargo;
    }

    private static Rec detail(Rec cargo) {
        return cargo.pick(DETAIL_KEYS).with("count_down", countDown(cargo));
    }

    /** Seconds left to bid: until the cargo's deadline, 0 once closed. */
    private static long countDown(Rec cargo) {
        if (cargo.num("status") != 2) return 0;
        return Math.max(0, ((Number) cargo.get("_deadline")).longValue() - System.currentTimeMillis() / 1000);
    }

    /** The quantity bid: take_quantity, or the whole cargo when absent (a direct pick or a single bid). */
    private static String quantity(StubServer.Req req, Rec cargo) {
        Double quantity = req.number("take_quantity");
        double total = ((Number) cargo.get("total_quantity")).doubleValue();
        if (quantity == null) quantity = total;
        if (quantity <= 0) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "请输入投标数量");
        if (quantity > total) throw new StubServer.ApiError(StubServer.FAILED, "投标数量不能超过总数量");
        return quantity == Math.floor(quantity) ? String.valueOf(quantity.longValue()) : String.valueOf(quantity);
    }

    /** The unit price bid: required for a reference price (price_type 1), else the cargo's fixed price. */
    private static String amount(StubServer.Req req, Rec cargo) {
        if (cargo.num("price_type") != 1) return cargo.str("price");
        Double amount = req.number("amount");
        if (amount == null || amount <= 0) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "请输入投标价格");
        return String.format("%.2f", amount);
    }

    /** The user's tender named by id, still bidding (status 1): only those can change. */
    private static Rec openTender(Store store, StubServer.Req req) {
        Rec tender = store.mine(req.user(), "tender", "id", req.need("id"));
        if (tender.num("status") != 1) throw new StubServer.ApiError(StubServer.FAILED, "竞价已结束，不能修改或取消");
        return tender;
    }

    private static Rec place(Store store, String cityCode, String areaCode, String address) {
        Rec city = store.find("city", "code", cityCode);
        return new Rec().with("province", regionName(store, "province", city.str("province_code")),
                "city", city.str("name"), "area", regionName(store, "area", areaCode), "address", address);
    }

    /**
     * Cargo in the hall and invitations (dates from today, so they stay ahead), and the user's
     * tenders: one still bidding, one won, one lost.
     */
    private static void seedCargo(Store store) {
        LocalDate today = LocalDate.now();
        long now = System.currentTimeMillis() / 1000;
        // city, area, address of the origin; the same of the destination; goods, unit (1 吨, 2 方,
        // 3 件), total, weight, volume, price type (1 reference, 2 fixed), price, group, invoice,
        // loading and arrival day (from today), status (2 bidding, 3 closed), invited user ids.
        Object[][] cargo = {
                {"330100", "330106", "文三路100号", "320100", "320102", "中山路8号", "钢材", 1, 30, 30, 12, 1, "320.00", 1, 1, 2, 4, 2, new Integer[]{}},
                {"330200", "330203", "中山东路50号", "320500", "320508", "人民路20号", "日用百货", 2, 20, 8, 20, 2, "150.00", 0, 0, 1, 2, 2, new Integer[]{}},
                {"320100", "320106", "北京西路6号", "330100", "330102", "解放路66号", "电子产品", 3, 100, 2, 6, 2, "45.00", 1, 1, 3, 5, 2, new Integer[]{}},
                {"320500", "320506", "东吴北路9号", "330200", "330205", "江北大道18号", "纺织品", 1, 15, 15, 30, 1, "280.00", 0, 0, -5, -3, 3, new Integer[]{1}},
                {"330100", "330102", "延安路1号", "320500", "320506", "宝带西路3号", "建材", 1, 40, 40, 25, 1, "260.00", 1, 0, 4, 6, 2, new Integer[]{1}},
                {"330200", "330205", "人民路77号", "320100", "320106", "汉中路12号", "机械配件", 1, 12, 12, 9, 2, "300.00", 0, 1, 2, 3, 2, new Integer[]{1}},
                {"320100", "320102", "珠江路2号", "330200", "330203", "药行街5号", "家具", 2, 35, 10, 35, 1, "120.00", 0, 0, -8, -6, 3, new Integer[]{1}},
                {"330100", "330106", "天目山路3号", "320100", "320102", "太平南路1号", "食品", 1, 18, 18, 20, 2, "200.00", 0, 0, 1, 3, 2, new Integer[]{2}},
        };
        String[] units = {"", "吨", "方", "件"};
        for (Object[] c : cargo) {
            int unit = (Integer) c[7], priceType = (Integer) c[11], status = (Integer) c[17];
            Integer[] invited = (Integer[]) c[18];
            String depart = (String) c[0], arrive = (String) c[3];
            store.add("gorder", "status", status, "status_txt", status == 2 ? "竞价中" : "竞价结束",
                    "depart", place(store, depart, (String) c[1], (String) c[2]),
                    "arrive", place(store, arrive, (String) c[4], (String) c[5]),
                    "distance", "300", "goods_info", c[6] + " " + c[8] + units[unit],
                    "goods_list", Arrays.asList(new Rec().with("name", c[6], "goods_type", "普通货物",
                            "goods_category_txt", "整车", "quantity", c[8], "goods_packing", "托盘")),
                    "total_quantity", c[8], "unit", unit, "unit_txt", units[unit],
                    "vehicle_len", "9.6米", "vehicle_type", "厢式货车", "transtype", 1, "transtype_txt", "整车运输",
                    "price_type", priceType, "price_type_txt", priceType == 1 ? "参考价" : "一口价", "price", c[12],
                    "agency_fee", "50.00", "is_group", c[13], "is_invoice", c[14],
                    "load_date", today.plusDays((Integer) c[15]).toString(), "arrive_date", today.plusDays((Integer) c[16]).toString(),
                    "remark", "轻装轻卸", "pay_info", new Rec().with("pay_rate_before", "30", "pay_rate_sign", "40",
                            "pay_rate_receipt", "30", "pay_rate_cycle", "0"),
                    "link_man", "王经理", "link_way", "13900000000", "is_appoint_carrier", invited.length > 0 ? 1 : 0,
                    "_invited", Arrays.asList(invited), "_weight", c[9], "_volume", c[10],
                    "_depart_province", store.find("city", "code", depart).str("province_code"), "_depart_city", depart,
                    "_arrive_province", store.find("city", "code", arrive).str("province_code"), "_arrive_city", arrive,
                    "_deadline", status == 2 ? now + 3 * 86400 + (Integer) c[15] * 3600 : now);
        }
        // 4 and 7 closed: won and lost; 5 still bidding.
        store.add("tender", "user_id", 1, "gorder_id", "4", "goods_info", "纺织品 15吨", "amount", "270.00",
                "take_quantity", "15", "unit", "吨", "status", 2, "is_group", 0);
        store.add("tender", "user_id", 1, "gorder_id", "7", "goods_info", "家具 35方", "amount", "115.00",
                "take_quantity", "35", "unit", "方", "status", 3, "is_group", 0);
        store.add("tender", "user_id", 1, "gorder_id", "5", "goods_info", "建材 40吨", "amount", "250.00",
                "take_quantity", "10", "unit", "吨", "status", 1, "is_group", 1);
    }

    private static void seedRegions(Store store) {
        Object[][] regions = {
                {"浙江省", "330000", new Object[][]{
                        {"杭州市", "330100", new String[]{"西湖区", "330106", "上城区", "330102"}},
                        {"宁波市", "330200", new String[]{"海曙区", "330203", "江北区", "330205"}}}},
                {"江苏省", "320000", new Object[][]{
                        {"南京市", "320100", new String[]{"玄武区", "320102", "鼓楼区", "320106"}},
                        {"苏州市", "320500", new String[]{"姑苏区", "320508", "吴中区", "320506"}}}},
        };
        for (Object[] province : regions) {
            store.add("province", "name", province[0], "code", province[1]);
            for (Object[] city : (Object[][]) province[2]) {
                store.add("city", "name", city[0], "code", city[1], "province_code", province[1]);
                String[] areas = (String[]) city[2];
                for (int i = 0; i < areas.length; i += 2)
                    store.add("area", "name", areas[i], "code", areas[i + 1], "city_code", city[1]);
            }
        }
    }

    /** Records as PropertyBean reads them (id, name, code): the regions, and FleetApi's form properties. */
    static List<Rec> properties(List<Rec> found) {
        List<Rec> list = new ArrayList<>();
        for (Rec rec : found) list.add(rec.pick("id", "name", "code"));
        return list;
    }

    /** The region matching the keys (its code, and its parent's), or the errno INVALID_PARAM answer. */
    static Rec region(Store store, String table, Object... keyValues) {
        Rec region = store.first(table, keyValues);
        if (region == null) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "地区不存在");
        return region;
    }

    /** The name of the region with the code, or "" when unknown. */
    static String regionName(Store store, String table, String code) {
        Rec rec = store.first(table, "code", code);
        return rec == null ? "" : rec.str("name");
    }
}
