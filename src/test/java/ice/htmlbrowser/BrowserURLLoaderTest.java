/*
 * Starts a local HTTP server that requires Basic authentication and loads a page through the
 * browser's URL loader. A background thread fills in each login dialog that shows up. The first
 * answer is wrong, so the server replies 401 and the test passes only if the loader asks again and
 * then reads the body.
 */
package ice.htmlbrowser;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.TextField;
import java.awt.Window;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;

/**
 * A page behind a login on a local server, loaded as the browser loads it.
 */
public class BrowserURLLoaderTest {

	@Test
	public void aRefusedPasswordIsAskedForAgain() throws Exception {
		// The login dialogs are real windows, so the test is skipped without a display.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		String good = "Basic " + Base64.getEncoder().encodeToString("ann:right".getBytes());
		// Port 0 takes any free port; the real one is read back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "welcome".getBytes();
			if (!good.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"staff\"");
				// A length of -1 sends the 401 with no body.
				exchange.sendResponseHeaders(401, -1);
			} else {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		Frame frame = new Frame();
		// the login dialogs are answered first with a wrong password, then with the right one
		List<String> passwords = new ArrayList<String>(List.of("wrong", "right"));
		// Polls the open windows every 100 ms and gives each showing dialog the next password in
		// order, stopping once both are used.
		Thread answering = new Thread(() -> {
			while (!passwords.isEmpty()) {
				for (Window w : Window.getWindows())
					if (w instanceof AuthDialog && w.isShowing()) {
						List<TextField> fields = new ArrayList<TextField>();
						for (Component c : ((AuthDialog) w).getComponents())
							if (c instanceof AuthDialogPanel)
								for (Component field : ((AuthDialogPanel) c).getComponents())
									if (field instanceof TextField)
										fields.add((TextField) field);
						// The first text field found takes the user name and the second the
						// password.
						fields.get(0).setText("ann");
						fields.get(1).setText(passwords.remove(0));
						((AuthDialog) w).okSelected();
					}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon, the thread cannot keep the JVM alive if no dialog ever appears.
		answering.setDaemon(true);
		answering.start();
		try {
			BrowserURLLoader loader = new BrowserURLLoader(
				new URL("http://localhost:" + server.getAddress().getPort() + "/page"), frame);
			InputStream in = loader.getInputStream();
			assertEquals("welcome", new String(in.readAllBytes()));
			// An empty list shows that two dialogs were answered, so the refused password was
			// asked for again.
			assertTrue(passwords.isEmpty());
		} finally {
			answering.interrupt();
			frame.dispose();
			server.stop(0);
			// Clears the credentials cached for the "staff" realm.
			BrowserTools.nukeAuthCache("staff");
		}
	}
}
