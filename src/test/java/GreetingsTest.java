/*
 * Checks that greetings builds its banner from the local host name and picks a font that keeps the
 * banner within the applet's width. fontHeightAt mounts a fresh applet on the one host each time,
 * and mount replaces the previous applet.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics;
import java.net.InetAddress;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GreetingsTest {
	TestHost host = new TestHost();

	GreetingsTest() throws Exception {
	}

	@AfterEach
	void dispose() {
		host.dispose();
	}

	int fontHeightAt(int width) {
		greetings greeting = host.mount(new greetings(), width, 60);
		greeting.init();
		Graphics g = TestHost.canvas(width, 60).getGraphics();
		greeting.paint(g);
		// This relies on paint leaving its chosen font on g.
		assertTrue(g.getFontMetrics().stringWidth(greeting.displayString) <= width);
		return greeting.fontHeight;
	}

	@Test
	void bannerGreetsTheHostAndShrinksToTheWidth() throws Exception {
		greetings greeting = host.mount(new greetings(), 600, 60);
		greeting.init();
		assertEquals("Willkommen " + InetAddress.getLocalHost().getHostName() + " !", greeting.displayString);
		int wide = fontHeightAt(600);
		int narrow = fontHeightAt(150);
		assertTrue(wide <= 60 && narrow < wide, narrow + " < " + wide);
	}
}
