package master.com.tmiao.android.gamemaster;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;

/**
 * Runs the app's backend stand-in (backend.BackendServer) for a test, reached through the JVM's
 * proxy settings as the app reaches it, on a copy of its seed that the test may add records to.
 */
public class MasterBackendRule extends ExternalResource {

	private final Consumer<JsonObject> seedChange;
	private BackendServer server;

	public MasterBackendRule() {
		this(seed -> {
		});
	}

	public MasterBackendRule(Consumer<JsonObject> seedChange) {
		this.seedChange = seedChange;
	}

	@Override
	protected void before() throws IOException {
		start();
	}

	@Override
	protected void after() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/** Starts the stand-in afresh (a new port, a fresh copy of the seed) and points the proxy at it. */
	public void start() throws IOException {
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		seedChange.accept(seed);
		Path file = Files.createTempFile("seed", ".json");
		Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("backend.seed", file.toString());
		try {
			server = BackendServer.start(0);
		} finally {
			System.clearProperty("backend.seed");
			Files.delete(file);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	/** Stops the stand-in: requests fail until start. */
	public void stop() {
		server.stop();
	}

	/**
	 * Runs the main looper, its clock going on, until the condition holds (answers arrive from
	 * Volley's threads, delayed messages come due).
	 */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
