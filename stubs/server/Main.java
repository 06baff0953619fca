// Replacement of the app's backend (stubs/server): command-line entry point.
package server;

import java.nio.file.Path;

/** Runs the backend replacement on 127.0.0.1: {@code server.Main [port (0 = any free)] [seed.json]} until killed. */
public final class Main {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        Server s = Server.start(port, seed);
        System.out.println("listening on " + s.url());
        Thread.currentThread().join();
    }
}
