/*
 * Part of the server stand-in: endpoints of one area of the app (filled per area).
 */
package stubserver;

public class CargoApi {
    static void register(StubServer server) {
    }
}
