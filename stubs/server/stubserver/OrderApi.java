/*
 * Part of the server stand-in: orders and waybills (tmsorder/*, waybill/*), abnormal events
 * (abnormal/*), partner carriers (partner/list) and routes for one-key dispatch (tmsrouter/list).
 *
 * Tables (all keyed by "user_id", the owning carrier user):
 * - "tmsorder": id (order number shown, e.g. "DD2026120101"), sid (the key the app sends back),
 *   parent_sid ("" for a top-level order; a merged parent has is_merge 1 and its sub-orders point
 *   to it), status 1 未生效, 2 待调度, 3 待揽货, 4 运输中, 5 已签收, 6 已结算 (the order list's tabs;
 *   a merged parent's status is the lowest of its sub-orders'), allot_sid (handed to a partner
 *   carrier), p_allot_sid (handed to the carrier's own fleet), waybill_id, ctime (when it was made),
 *   take_time, sign_time, receipt_time (when it was picked up, signed, receipted),
 *   the OrderBean keys and the OrderDetailBean keys.
 * - "waybill": id (load-list number shown, e.g. "YD2026120101"), sid, car_id, card, driver_id,
 *   name, mobile (driver), carrier_name, status 1 待揽货, 2 运输中, 3 已签收, 4 已回单, derived from
 *   its orders (lowest order status - 2); a waybill left without orders is removed. Dispatching
 *   with a join_id puts the orders onto that load list instead.
 * - "abnormal": order_sid, status 1 open / 2 handled, type, content, ctime, name, type_text,
 *   handle_content.
 * - "partner": name, head, head_link_way, is_authorized. "router": name, depart, arrive,
 *   router_list [{depart, arrive, carrier}].
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.Store.Rec;

public class OrderApi {
    static final String[] STATUS_TEXT = {"", "未生效", "待调度", "待揽货", "运输中", "已签收", "已结算"};
    /** The time the seeded orders and waybills were made. */
    static final String NOW = "2026-12-01 08:00";

    static void register(StubServer server) {
        Store store = server.store;
        seed(store);

        server.route("tmsorder/list", req -> {
            Object uid = req.user().get("id");
            int status = req.integer("status", 0);
            String keyword = req.get("order_id");
            List<Rec> found = new ArrayList<>();
            for (Rec order : store.where("tmsorder", "user_id", uid, "parent_sid", "")) {
                if (status != 0 && order.num("status") != status) continue;
                if (keyword != null && !keyword.isEmpty() && !matches(store, order, keyword)) continue;
                found.add(listView(store, order));
            }
            return Store.page(found, req);
        });
        server.route("tmsorder/dispatchlist", req -> {
            Object uid = req.user().get("id");
            List<Rec> found = new ArrayList<>();
            for (Rec order : leaves(store, uid))
                if (order.num("status") == 2 && order.str("allot_sid").isEmpty()) found.add(listView(store, order));
            return Store.page(found, req);
        });
        server.route("tmsorder/detail", req -> detailView(order(store, req.user(), req.need("id"))));
        server.route("tmsorder/relationlist", req -> {
            Rec order = order(store, req.user(), req.need("id"));
            Set<Rec> related = new LinkedHashSet<>();
            String family = order.str("parent_sid").isEmpty() ? order.str("sid") : order.str("parent_sid");
            related.addAll(store.where("tmsorder", "sid", family));
            related.addAll(store.where("tmsorder", "parent_sid", family));
            if (!order.str("waybill_id").isEmpty())
                related.addAll(store.where("tmsorder", "waybill_id", order.str("waybill_id")));
            related.remove(order);
            List<Rec> found = new ArrayList<>();
            for (Rec r : related)
                found.add(new Rec().with("id", r.get("id"), "sid", r.get("sid"), "depart_text", r.get("depart_text"),
                        "arrive_text", r.get("arrive_text"), "status", r.num("status"),
                        "weight", Float.parseFloat(r.str("weight")), "volume", Float.parseFloat(r.str("volume")),
                        "number", r.num("number")));
            return Store.page(found, req);
        });
        server.route("tmsorder/usable", req -> {
            List<Rec> orders = orders(store, req, "id_list");
            for (Rec order : orders)
                if (order.num("status") != 1) throw new StubServer.ApiError(StubServer.FAILED, "订单" + order.get("id") + "已生效");
            for (Rec order : orders) setStatus(store, order, 2);
            return null;
        });
        server.route("tmsorder/allot", req -> {
            List<Rec> orders = orders(store, req, "id_list");
            Rec carrier = store.mine(req.user(), "partner", "id", req.need("carrier_id"), "承运人不存在");
            boolean itself = req.integer("is_itself", 0) == 1;
            if (itself && carrier.num("is_authorized") != 1)
                throw new StubServer.ApiError(StubServer.FORBIDDEN, "该承运人未授权");
            for (Rec order : orders) checkAllottable(order);
            for (Rec order : orders) {
                order.put(itself ? "p_allot_sid" : "allot_sid", "P" + carrier.get("id"));
                order.put("carrier_id", carrier.get("id"));
                setStatus(store, order, 2);
            }
            return null;
        });
        server.route("tmsorder/autoallot", req -> {
            Rec user = req.user();
            String routeId = req.get("route_id");
            if (routeId == null || routeId.isEmpty()) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "请选择路由");
            Rec route = store.mine(user, "router", "id", routeId, "路由不存在");
            List<Rec> orders = orders(store, req, "id_list");
            for (Rec order : orders) {
                checkAllottable(order);
                if (!onRoute(order, route)) throw new StubServer.ApiError(StubServer.FAILED, "订单" + order.get("id") + "不在该路由上");
            }
            @SuppressWarnings("unchecked")
            List<Rec> legs = (List<Rec>) route.get("router_list");
            for (Rec order : orders) {
                order.put("allot_sid", "P" + legs.get(0).get("carrier_id"));
                order.put("carrier_id", legs.get(0).get("carrier_id"));
                order.put("route_id", route.get("id"));
                setStatus(store, order, 2);
            }
            return null;
        });
        server.route("tmsorder/disable", req -> {
            Rec order = order(store, req.user(), req.need("id"));
            if (order.num("status") != 2 && order.num("status") != 3)
                throw new StubServer.ApiError(StubServer.FAILED, "当前状态的订单不能失效");
            leaveWaybill(store, order);
            setStatus(store, order, 1);
            return null;
        });
        server.route("tmsorder/take", req -> {
            String lng = req.need("longitude"), lat = req.need("latitude");
            List<Rec> orders = orders(store, req, "id_list");
            for (Rec order : orders)
                if (order.num("status") != 3) throw new StubServer.ApiError(StubServer.FAILED, "订单" + order.get("id") + "不是待揽货状态");
            for (Rec order : orders) {
                order.put("take_location", lng + "," + lat);
                order.put("take_time", Store.now());
                setStatus(store, order, 4);
            }
            return null;
        });
        server.route("tmsorder/sign", req -> {
            Rec user = req.user();
            Rec order = order(store, user, req.need("id"));
            String lng = req.need("longitude"), lat = req.need("latitude");
            if (order.num("status") != 4) throw new StubServer.ApiError(StubServer.FAILED, "订单不是运输中状态");
            String note = req.get("note", "");
            order.put("sign_location", lng + "," + lat);
            order.put("sign_note", note);
            order.put("sign_time", Store.now());
            if (!note.trim().isEmpty())
                store.add("abnormal", "user_id", user.get("id"), "order_sid", order.get("sid"), "status", 1,
                        "type", "异常签收", "content", note, "ctime", Store.now(), "name", "订单" + order.get("id") + "异常签收",
                        "type_text", "签收异常", "handle_content", "");
            setStatus(store, order, 5);
            return null;
        });
        server.route("tmsorder/receipt", req -> {
            Rec order = order(store, req.user(), req.need("id"));
            if (order.num("status") != 5 && order.num("status") != 6)
                throw new StubServer.ApiError(StubServer.FAILED, "订单未签收");
            List<Rec> receipts = new ArrayList<>();
            for (String hash : req.list("img_list"))
                receipts.add(new Rec().with("hash", store.uploaded(hash, "回单图片不存在"), "url", store.url(hash)));
            if (receipts.isEmpty()) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "请上传回单");
            order.put("receipt_list", receipts);
            order.put("receipt_time", Store.now());
            setStatus(store, order, 6);
            return null;
        });

        server.route("waybill/list", req -> {
            Object uid = req.user().get("id");
            int status = req.integer("status", 0), orderStatus = req.integer("order_status", 0);
            String keyword = req.get("keyword");
            List<Rec> found = new ArrayList<>();
            for (Rec waybill : store.where("waybill", "user_id", uid)) {
                if (status != 0 && waybill.num("status") != status) continue;
                List<Rec> orders = new ArrayList<>();
                boolean hit = keyword == null || keyword.isEmpty() || waybill.str("id").contains(keyword)
                        || waybill.str("card").contains(keyword);
                for (Rec order : store.where("tmsorder", "waybill_id", waybill.get("id"))) {
                    if (orderStatus != 0 && order.num("status") != orderStatus) continue;
                    orders.add(order);
                    hit |= order.str("id").contains(keyword == null ? "" : keyword);
                }
                if (orders.isEmpty() || !hit) continue;
                found.add(waybillView(store, waybill, orders));
            }
            return Store.page(found, req);
        });
        server.route("waybill/detail", req -> {
            Rec waybill = store.mine(req.user(), "waybill", "id", req.need("id"), "运单不存在");
            return waybillView(store, waybill, store.where("tmsorder", "waybill_id", waybill.get("id"))).with("ctime", waybill.get("ctime"));
        });
        server.route("waybill/allocation", req -> {
            Rec user = req.user();
            List<Rec> orders = orders(store, req, "order_id_array");
            String carId = req.need("car_id"), driverId = req.need("driver_id");
            int priceType = req.integer("price_type", 0);
            if (priceType != 1 && priceType != 2) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "参数price_type无效");
            for (Rec order : orders)
                if (order.num("status") != 2 || !order.str("allot_sid").isEmpty())
                    throw new StubServer.ApiError(StubServer.FAILED, "订单" + order.get("id") + "不是待调度状态");
            // Joining one of the car's load lists puts the orders onto it, with its car, driver and terms.
            Rec waybill = joined(store, req);
            if (waybill == null) {
                waybill = addWaybill(store, "user_id", user.get("id"), "status", 1,
                        "carrier_name", user.get("name"), "ctime", Store.now());
                assignCar(store, waybill, carId, driverId);
                for (String key : Arrays.asList("price_type", "price", "price_weight", "price_volume", "price_mileage"))
                    waybill.put(key, req.get(key, ""));
                for (String key : req.params.keySet())
                    if (key.startsWith("pay_")) waybill.put(key, req.get(key));
            }
            for (Rec order : orders) {
                order.put("waybill_id", waybill.get("id"));
                setStatus(store, order, 3);
            }
            return null;
        });
        server.route("waybill/edit", req -> {
            Rec user = req.user();
            List<String> ids = req.list("waybill_id");
            if (ids.isEmpty()) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "请选择运单");
            String carId = req.need("car_id"), driverId = req.need("driver_id");
            List<Rec> waybills = new ArrayList<>();
            for (String id : ids) {
                Rec waybill = store.mine(user, "waybill", "id", id, "运单不存在");
                if (waybill.num("status") > 2) throw new StubServer.ApiError(StubServer.FAILED, "运单" + id + "已签收，不能更换车辆");
                waybills.add(waybill);
            }
            Rec joined = joined(store, req);
            for (Rec waybill : waybills) {
                if (joined == null) {
                    assignCar(store, waybill, carId, driverId);
                } else if (waybill != joined) {
                    for (Rec order : store.where("tmsorder", "waybill_id", waybill.get("id"))) order.put("waybill_id", joined.get("id"));
                    syncWaybill(store, waybill.str("id"));
                }
            }
            if (joined != null) syncWaybill(store, joined.str("id"));
            return null;
        });
        server.route("waybill/cancel", req -> {
            Rec order = order(store, req.user(), req.need("id"));
            if (order.num("status") != 3 || order.str("waybill_id").isEmpty())
                throw new StubServer.ApiError(StubServer.FAILED, "该订单不能取消调度");
            leaveWaybill(store, order);
            setStatus(store, order, 2);
            return null;
        });

        server.route("abnormal/list", req -> {
            List<Rec> found = new ArrayList<>();
            for (Rec a : store.where("abnormal", "user_id", req.user().get("id")))
                found.add(a.pick("id", "status", "type", "content", "ctime"));
            return Store.page(Store.reversed(found), req);
        });
        server.route("abnormal/detail", req -> {
            Rec user = req.user();
            Rec abnormal = store.mine(user, "abnormal", "id", req.need("id"), "异常事件不存在");
            Rec detail = detailView(order(store, user, abnormal.str("order_sid")));
            detail.put("status", abnormal.get("status"));
            detail.put("message", new Rec().with("name", abnormal.get("name"), "type_text", abnormal.get("type_text"),
                    "content", abnormal.get("content"), "ctime", abnormal.get("ctime"),
                    "handle_content", abnormal.get("handle_content")));
            return detail;
        });
        server.route("abnormal/handle", req -> {
            Rec abnormal = store.mine(req.user(), "abnormal", "id", req.need("id"), "异常事件不存在");
            String content = req.need("handle_content");
            if (abnormal.num("status") != 1) throw new StubServer.ApiError(StubServer.FAILED, "该异常事件已处理");
            abnormal.put("status", 2);
            abnormal.put("handle_content", content);
            return null;
        });

        server.route("partner/list", req -> {
            List<Rec> found = new ArrayList<>();
            for (Rec p : store.where("partner", "user_id", req.user().get("id")))
                found.add(p.pick("id", "name", "head", "head_link_way", "is_authorized"));
            return Store.page(found, req);
        });
        server.route("tmsrouter/list", req -> {
            Rec user = req.user();
            List<Rec> orders = orders(store, req, "order_sids");
            List<Rec> found = new ArrayList<>();
            for (Rec route : store.where("router", "user_id", user.get("id"))) {
                boolean fits = true;
                for (Rec order : orders) fits &= onRoute(order, route);
                if (fits) found.add(route.pick("id", "name", "depart", "arrive", "router_list"));
            }
            return Store.page(found, req);
        });
    }

    // ---- the store's rules

    /** The user's order by sid (or, as the waybill details send it, by its order number). */
    static Rec order(Store store, Rec user, String sid) {
        Rec order = store.first("tmsorder", "sid", sid, "user_id", user.get("id"));
        return order != null ? order : store.mine(user, "tmsorder", "id", sid, "订单不存在");
    }

    /** The orders named by key[0], key[1], … (at least one), all the user's. */
    static List<Rec> orders(Store store, StubServer.Req req, String key) {
        Rec user = req.user();
        List<Rec> orders = new ArrayList<>();
        for (String sid : req.list(key)) orders.add(order(store, user, sid));
        if (orders.isEmpty()) throw new StubServer.ApiError(StubServer.INVALID_PARAM, "请选择订单");
        return orders;
    }

    /** Orders that are dispatched on their own: childless orders and sub-orders, not merged parents. */
    static List<Rec> leaves(Store store, Object uid) {
        List<Rec> leaves = new ArrayList<>();
        for (Rec order : store.where("tmsorder", "user_id", uid))
            if (order.num("is_merge") != 1) leaves.add(order);
        return leaves;
    }

    static void checkAllottable(Rec order) {
        if (order.num("status") != 1 || !order.str("allot_sid").isEmpty() || order.num("is_merge") == 1)
            throw new StubServer.ApiError(StubServer.FAILED, "订单" + order.get("id") + "不能派单");
    }

    /** Whether the order runs from the route's start to its end. */
    static boolean onRoute(Rec order, Rec route) {
        return order.str("depart_text").contains(route.str("depart")) && order.str("arrive_text").contains(route.str("arrive"));
    }

    /** Sets an order's status, then its merged parent's (the lowest of its sub-orders') and its waybill's. */
    static void setStatus(Store store, Rec order, int status) {
        order.with("status", status, "status_text", STATUS_TEXT[status]);
        if (!order.str("parent_sid").isEmpty()) {
            int lowest = lowest(store.where("tmsorder", "parent_sid", order.get("parent_sid")));
            store.first("tmsorder", "sid", order.get("parent_sid")).with("status", lowest, "status_text", STATUS_TEXT[lowest]);
        }
        if (!order.str("waybill_id").isEmpty()) syncWaybill(store, order.str("waybill_id"));
    }

    static void leaveWaybill(Store store, Rec order) {
        String waybillId = order.str("waybill_id");
        order.put("waybill_id", "");
        if (!waybillId.isEmpty()) syncWaybill(store, waybillId);
    }

    /** A waybill's status follows its orders; one left without orders is removed. */
    static void syncWaybill(Store store, String waybillId) {
        Rec waybill = store.first("waybill", "id", waybillId);
        if (waybill == null) return;
        List<Rec> orders = store.where("tmsorder", "waybill_id", waybillId);
        if (orders.isEmpty()) {
            store.table("waybill").remove(waybill);
            return;
        }
        waybill.put("status", Math.max(1, lowest(orders) - 2));
    }

    /** The lowest status of the orders (6 when there are none). */
    static int lowest(List<Rec> orders) {
        int lowest = 6;
        for (Rec order : orders) lowest = Math.min(lowest, order.num("status"));
        return lowest;
    }

    /** The user's load list the request joins (join_id), or null when it names none. */
    static Rec joined(Store store, StubServer.Req req) {
        String joinId = req.get("join_id", "");
        return joinId.isEmpty() ? null : store.mine(req.user(), "waybill", "id", joinId, "运单不存在");
    }

    /** Records the car and driver, with the plate and the driver's name from the fleet's tables when they hold them. */
    static void assignCar(Store store, Rec waybill, String carId, String driverId) {
        Rec car = store.first("usercar", "id", carId);
        Rec driver = store.first("driver", "driver_sid", driverId);
        if (driver == null) driver = store.first("driver", "id", driverId);
        waybill.put("car_id", carId);
        waybill.put("driver_id", driverId);
        waybill.put("card", car == null || car.str("card") == null ? "" : car.str("card"));
        waybill.put("name", driver == null || driver.str("name") == null ? "" : driver.str("name"));
        waybill.put("mobile", driver == null || driver.str("mobile") == null ? "" : driver.str("mobile"));
    }

    static boolean matches(Store store, Rec order, String keyword) {
        if (order.str("id").contains(keyword) || order.str("waybill_id").contains(keyword)) return true;
        for (Rec child : store.where("tmsorder", "parent_sid", order.get("sid")))
            if (child.str("id").contains(keyword) || child.str("waybill_id").contains(keyword)) return true;
        return false;
    }

    // ---- answers

    static final String[] ORDER_KEYS = {"id", "sid", "depart_text", "arrive_text", "name", "mobile",
            "p_allot_sid", "allot_sid", "weight", "volume", "number", "is_merge", "status"};
    static final String[] DETAIL_KEYS = {"id", "sid", "status", "status_text", "depart", "arrive",
            "goods_list", "distance", "vehicle_len", "vehicle_type", "load_date", "arrive_date", "transtype_text",
            "customer_sn", "customer_name", "type_text", "collection_fee", "delivery_type_text", "remark",
            "is_invoice", "invoice", "expenses", "payout", "receipt_list"};

    /** An order as OrderBean, with its sub-orders. */
    static Rec listView(Store store, Rec order) {
        Rec view = order.pick(ORDER_KEYS);
        List<Rec> subs = new ArrayList<>();
        for (Rec child : store.where("tmsorder", "parent_sid", order.get("sid"))) subs.add(listView(store, child));
        view.put("sub_order", subs);
        return view;
    }

    /** An order as OrderDetailBean. */
    static Rec detailView(Rec order) {
        return order.pick(DETAIL_KEYS);
    }

    static Rec waybillView(Store store, Rec waybill, List<Rec> orders) {
        List<Rec> list = new ArrayList<>();
        for (Rec order : orders) list.add(listView(store, order));
        return waybill.pick("id", "sid", "status", "card", "name", "mobile", "carrier_name").with("order_list", list);
    }

    // ---- seed

    /** Adds a waybill; its sid is "W" and its number, its id the load-list number shown ("YD…"). */
    static Rec addWaybill(Store store, Object... keyValues) {
        Rec waybill = store.add("waybill", keyValues);
        int n = waybill.num("id");
        return waybill.with("sid", "W" + n, "id", "YD" + (2026120100 + n));
    }

    /** Adds an order of user 1 (parent "" for a top-level one); answers it. */
    static Rec addOrder(Store store, int status, String parent, String from, String to, String weight, String volume, String number) {
        Rec order = store.add("tmsorder", "user_id", 1, "parent_sid", parent, "is_merge", 0, "allot_sid", "",
                "p_allot_sid", "", "waybill_id", "", "carrier_id", "", "route_id", "", "receipt_list", new ArrayList<Rec>(),
                "ctime", NOW);
        int n = order.num("id");
        String[] a = from.split(" "), b = to.split(" ");
        order.with("id", "DD" + (2026120100 + n), "sid", "T" + (1000 + n), "status", status, "status_text", STATUS_TEXT[status],
                "depart_text", a[0] + a[1], "arrive_text", b[0] + b[1], "name", "李四", "mobile", "13900000001",
                "weight", weight, "volume", volume, "number", number,
                "depart", new Rec().with("province", a[0], "city", a[1], "area", a[2], "address", a[3], "name", "王五", "mobile", "13900000002"),
                "arrive", new Rec().with("province", b[0], "city", b[1], "area", b[2], "address", b[3], "name", "李四", "mobile", "13900000001"),
                "goods_list", new ArrayList<>(Collections.singletonList(new Rec().with("id", "" + n, "name", "日用百货",
                        "intro", "日用百货（纸箱）", "weight", weight + "吨", "volume", volume + "m³", "number", number + "件", "car_num", ""))),
                "distance", "180", "vehicle_len", "9.6米", "vehicle_type", "厢式货车", "load_date", "2026-12-02 08:00",
                "arrive_date", "2026-12-03 18:00", "transtype_text", "整车", "customer_sn", "KH" + (5000 + n),
                "customer_name", "杭州百货有限公司", "type_text", "普通订单", "collection_fee", "0.00",
                "delivery_type_text", "送货上门", "remark", "轻拿轻放", "is_invoice", 1,
                "invoice", new Rec().with("username", "杭州百货有限公司"),
                "expenses", new ArrayList<>(Arrays.asList(new Rec().with("name", "运费", "price", "1200.00"),
                        new Rec().with("name", "装卸费", "price", "100.00"))),
                "payout", new ArrayList<>(Collections.singletonList(new Rec().with("name", "司机运费", "price", "900.00"))));
        return order;
    }

    static void seed(Store store) {
        String hz = "浙江省 杭州市 西湖区 文三路100号", sh = "上海市 上海市 浦东新区 张江路8号",
                nb = "浙江省 宁波市 鄞州区 中山路5号", bj = "北京市 北京市 朝阳区 建国路1号", tj = "天津市 天津市 和平区 南京路2号";
        // status 1: two single orders, a merged order with two sub-orders, one handed to a partner
        addOrder(store, 1, "", hz, sh, "2.5", "10", "20");
        addOrder(store, 1, "", hz, sh, "1.5", "6", "12");
        Rec merged = addOrder(store, 1, "", hz, nb, "3", "12", "30");
        merged.put("is_merge", 1);
        addOrder(store, 1, merged.str("sid"), hz, nb, "1", "4", "10");
        addOrder(store, 1, merged.str("sid"), hz, nb, "2", "8", "20");
        // status 2: waiting for dispatch
        addOrder(store, 2, "", hz, sh, "4", "16", "40");
        addOrder(store, 2, "", bj, tj, "5", "20", "50");
        addOrder(store, 2, "", hz, nb, "2", "9", "18");
        // status 3..6 on waybills (waybill status = order status - 2), carried by the fleet's cars in turn
        List<Rec> cars = store.where("usercar", "user_id", 1);
        for (int w = 1; w <= 4; w++) {
            Rec waybill = addWaybill(store, "user_id", 1, "status", w, "carrier_name", "张三", "ctime", NOW,
                    "price_type", "1", "price", "1000");
            Rec car = cars.get((w - 1) % cars.size());
            assignCar(store, waybill, car.str("id"), car.str("driver_sid"));
            for (int k = 0; k < 2; k++) {
                Rec order = addOrder(store, w + 2, "", k == 0 ? hz : bj, k == 0 ? sh : tj, "3", "12", "25");
                order.put("waybill_id", waybill.get("id"));
                // picked up, signed and receipted when planned
                order.with("take_time", w >= 2 ? order.get("load_date") : "", "sign_time", w >= 3 ? order.get("arrive_date") : "",
                        "receipt_time", w >= 4 ? order.get("arrive_date") : "");
                if (w == 4) order.put("receipt_list", new ArrayList<>(Collections.singletonList(store.imageFile(0x3949AB))));
            }
        }
        // another user's order, not listed for user 1
        addOrder(store, 1, "", hz, sh, "1", "1", "1").put("user_id", 2);

        store.add("partner", "user_id", 1, "name", "顺达物流", "head", "陈经理", "head_link_way", "13600000001", "is_authorized", 1);
        store.add("partner", "user_id", 1, "name", "快运通", "head", "刘经理", "head_link_way", "13600000002", "is_authorized", 0);
        store.add("partner", "user_id", 1, "name", "华东货运", "head", "赵经理", "head_link_way", "13600000003", "is_authorized", 0);

        store.add("router", "user_id", 1, "name", "杭州-上海干线", "depart", "杭州", "arrive", "上海",
                "router_list", new ArrayList<>(Arrays.asList(
                        new Rec().with("depart", "杭州", "arrive", "嘉兴", "carrier", "顺达物流", "carrier_id", 1),
                        new Rec().with("depart", "嘉兴", "arrive", "上海", "carrier", "快运通", "carrier_id", 2))));
        store.add("router", "user_id", 1, "name", "杭州-上海直达", "depart", "杭州", "arrive", "上海",
                "router_list", new ArrayList<>(Collections.singletonList(
                        new Rec().with("depart", "杭州", "arrive", "上海", "carrier", "华东货运", "carrier_id", 3))));
        store.add("router", "user_id", 1, "name", "北京-天津", "depart", "北京", "arrive", "天津",
                "router_list", new ArrayList<>(Collections.singletonList(
                        new Rec().with("depart", "北京", "arrive", "天津", "carrier", "顺达物流", "carrier_id", 1))));

        Rec inTransport = store.first("tmsorder", "status", 4);
        Rec delay = store.add("abnormal", "user_id", 1, "order_sid", inTransport.get("sid"), "status", 1, "type", "运输延误",
                "content", "车辆在途延误超过2小时", "ctime", "2026-12-01 10:30", "name", "在途延误预警",
                "type_text", "时效预警", "handle_content", "");
        // A message about an abnormal event carries the event's id as its own: that is the id the app opens.
        HomeApi.message(store, 1, 5, 64, "", "", "", "订单1发生异常", "2026-12-01 13:00", 0).put("id", delay.get("id"));
        store.add("abnormal", "user_id", 1, "order_sid", inTransport.get("sid"), "status", 2, "type", "货物破损",
                "content", "一件货物外包装破损", "ctime", "2026-11-30 16:00", "name", "货损预警",
                "type_text", "货物异常", "handle_content", "已与收货人协商赔付");
    }
}
