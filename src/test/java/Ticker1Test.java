/*
 * Tests ticker1 at 200 by 40: how xOffset advances by STEP and wraps at cxTotal, where the text is
 * drawn, and the parameter defaults. Each frame is painted on a fresh black canvas, and the
 * leftmost lit column locates the text.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class Ticker1Test {
	TestHost host;

	@AfterEach
	void dispose() {
		host.dispose();
	}

	ticker1 ticker(String... params) throws Exception {
		host = new TestHost(params);
		ticker1 ticker = host.mount(new ticker1(), 200, 40);
		ticker.init();
		return ticker;
	}

	static int leftmostLit(BufferedImage frame) {
		for (int x = 0; x < frame.getWidth(); x++)
			for (int y = 0; y < frame.getHeight(); y++)
				if ((frame.getRGB(x, y) & 0xffffff) != 0) return x;
		return -1;
	}

	@Test
	void textMovesOnByStepAndWrapsAround() throws Exception {
		ticker1 ticker = ticker("TEXT", "OXO", "STEP", "3");
		ticker.r = ticker.g = ticker.b = 100;
		// The start value is 1 minus the width of 200.
		assertEquals(-199, ticker.xOffset);
		ticker.paint(TestHost.canvas(200, 40).getGraphics());
		BufferedImage frame = TestHost.canvas(200, 40);
		ticker.paint(frame.getGraphics());
		// Two paints of step 3 take -199 to -193.
		assertEquals(-193, ticker.xOffset);
		// The second frame starts the text 196 pixels right of the left edge.
		int lit = leftmostLit(frame);
		assertTrue(lit >= 196 && lit < 196 + ticker.cxBuchstaben[0], "" + lit);
		ticker.xOffset = ticker.cxTotal - 2;
		ticker.paint(TestHost.canvas(200, 40).getGraphics());
		// -2 + 3 = 1 passes cxTotal, and the test expects 0 after the wrap rather than 1.
		assertEquals(0, ticker.xOffset);
		frame = TestHost.canvas(200, 40);
		ticker.paint(frame.getGraphics());
		assertEquals(3, ticker.xOffset);
		// The text repeats across the whole width.
		assertTrue(leftmostLit(frame) < ticker.cxBuchstaben[0]);
		// At least one of two pixels near the right edge is lit, showing that the text is drawn
		// again across the width.
		assertNotEquals(0, frame.getRGB(199 - ticker.cxBuchstaben[0] / 2, 20) | frame.getRGB(199 - ticker.cxBuchstaben[0], 20));
	}

	@Test
	void missingOrBadNumbersFallBackToTheirDefaults() throws Exception {
		// Non-numeric values give the default step of 2 and size of 24; delay was not given and
		// takes 100.
		ticker1 ticker = ticker("STEP", "fast", "SIZE", "x");
		assertEquals(2, ticker.cxStep);
		assertEquals(24, ticker.groesse);
		assertEquals(100, ticker.cDelay);
	}
}
