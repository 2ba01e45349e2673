/*
 * Part of the server stand-in: the regions (provinces, cities, areas, identified by their code)
 * and the cargo area: the cargo hall and bid invitations, cargo details, and the user's tenders.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store.Rec;

public class CargoApi {
    static void register(StubServer server) {
        Store store = server.store;
        seedRegions(store);

        server.route("address/getprovince", req -> regions(store.table("province")));
        server.route("address/getcity", req -> regions(store.where("city", "province_code", req.need("province_code"))));
        server.route("address/getarea", req -> regions(store.where("area", "city_code", req.need("city_code"))));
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

    /** Regions as the app reads them (PropertyBean: id, name, code). */
    private static List<Rec> regions(List<Rec> found) {
        List<Rec> list = new ArrayList<>();
        for (Rec rec : found) list.add(new Rec().with("id", rec.get("id"), "name", rec.get("name"), "code", rec.get("code")));
        return list;
    }

    /** The name of the region with the code, or "" when unknown. */
    static String regionName(Store store, String table, String code) {
        Rec rec = store.first(table, "code", code);
        return rec == null ? "" : rec.str("name");
    }
}
