/*
 * Part of the server stand-in: the user's common routes (route/list, route/add, route/edit,
 * route/deleted). A route joins a departure and an arrival province and city, given by the area
 * codes of the address tables (CargoApi) and answered with their names, as RouteBean reads them.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store.Rec;

public class DispatchApi {
    static void register(StubServer server) {
        Store store = server.store;
        int user = store.first("user", "mobile", AccountApi.PHONE).num("id");
        addRoute(store, user, "杭州至南京专线", "330000", "330100", "320000", "320100");
        addRoute(store, user, "苏州至宁波专线", "320000", "320500", "330000", "330200");

        server.route("route/list", req -> {
            List<Rec> routes = new ArrayList<>();
            for (Rec route : store.where("route", "user_id", req.user().get("id"))) routes.add(route.without("user_id"));
            return Store.page(routes, req);
        });
        server.route("route/add", req -> {
            Rec owner = req.user();
            Rec route = new Rec();
            fill(store, route, req);
            store.add("route", "user_id", owner.get("id")).putAll(route);
            return null;
        });
        server.route("route/edit", req -> {
            Rec route = store.mine(req.user(), "route", "id", req.need("id"));
            Rec edited = route.copy();
            fill(store, edited, req);
            route.putAll(edited);
            return null;
        });
        server.route("route/deleted", req -> {
            store.table("route").remove(store.mine(req.user(), "route", "id", req.need("id")));
            return null;
        });
    }

    private static void addRoute(Store store, int user, String name, String departProvince, String departCity,
                                 String arriveProvince, String arriveCity) {
        Rec route = store.add("route", "user_id", user);
        route.with("name", name);
        place(store, route, "depart", departProvince, departCity);
        place(store, route, "arrive", arriveProvince, arriveCity);
    }

    /** Takes name and the four area codes from the request. */
    private static void fill(Store store, Rec route, StubServer.Req req) {
        route.put("name", req.need("name"));
        place(store, route, "depart", req.need("depart_province"), req.need("depart_city"));
        place(store, route, "arrive", req.need("arrive_province"), req.need("arrive_city"));
    }

    /** Sets end_province(_id) and end_city(_id) from the codes; an unknown code or a city outside the province is refused. */
    private static void place(Store store, Rec route, String end, String provinceCode, String cityCode) {
        Rec province = CargoApi.region(store, "province", "code", provinceCode);
        Rec city = CargoApi.region(store, "city", "code", cityCode, "province_code", provinceCode);
        route.with(end + "_province_id", provinceCode, end + "_province", province.str("name"),
                end + "_city_id", cityCode, end + "_city", city.str("name"));
    }
}
