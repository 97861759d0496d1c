// Stand-in for the game's server: it answers GET /config with the game's config, read from a JSON
// file on each request (e.g. stubs/gameserver/config.json beside this file).
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves the config file at http://localhost:&lt;port&gt;/config until stopped.
 */
public class GameServerStandIn {

	private final HttpServer server;
	private final Path configFile;

	public GameServerStandIn(int port, Path configFile) throws IOException {
		this.configFile = configFile;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/config", exchange -> {
			byte[] body = Files.readAllBytes(this.configFile);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Arguments: the port and the path of the config file.
	 */
	public static void main(String[] args) throws IOException {
		GameServerStandIn standIn = new GameServerStandIn(Integer.parseInt(args[0]), Paths.get(args[1]));
		standIn.start();
		System.out.println("Serving " + args[1] + " at http://localhost:" + args[0] + "/config");
	}
}
