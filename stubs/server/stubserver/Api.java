/*
 * Part of the server stand-in: registers every area's endpoints and seeds the store.
 */
package stubserver;

public class Api {
    static void registerAll(StubServer server) {
        server.route("file/upload", req -> server.store.upload(req.parts.get("file")));
        AccountApi.register(server);
        HomeApi.register(server);
        CargoApi.register(server);
        FleetApi.register(server); // before the orders: the seeded waybills run on the fleet's cars
        OrderApi.register(server);
        WaybillApi.register(server);
        DispatchApi.register(server);
        WalletApi.register(server);
        ProfileApi.register(server);
    }
}
