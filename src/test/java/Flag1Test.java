/*
 * Tests flag1 at 240 by 100 after init, painting single frames into an off-screen canvas and
 * checking its public fields and pixels. One test checks each letter's height against the sine
 * baseline and its colour; the others check how colours bounce at their limits and the parameter
 * defaults.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class Flag1Test {
	TestHost host;

	@AfterEach
	void dispose() {
		host.dispose();
	}

	flag1 flag(String... params) throws Exception {
		host = new TestHost(params);
		flag1 flag = host.mount(new flag1(), 240, 100);
		flag.init();
		return flag;
	}

	@Test
	void lettersRideTheWaveAndTheirColoursMoveOn() throws Exception {
		flag1 flag = flag("TEXT", "HOWDY", "SIZE", "20", "FONT", "Monospaced");
		flag.r = flag.g = flag.b = 100;
		BufferedImage frame = TestHost.canvas(240, 100);
		flag.paint(frame.getGraphics());
		// One paint moves the colour from 100, 100, 100 to 102, 103, 104, so the steps are 2, 3
		// and 4.
		assertEquals(new Color(102, 103, 104), new Color(flag.r, flag.g, flag.b));
		int x = flag.xOffset;
		for (int i = 0; i < 5; i++) {
			// Baseline of letter i, computed as paint is expected to compute it and truncated to
			// int.
			int y = (int) (Math.sin(flag.periode * (1 + i)) * flag.faktor + flag.yOffset);
			int top = 100, bottom = -1;
			// Skips the first and last column of the letter's cell, so pixels of the neighbouring
			// letters are not counted.
			for (int px = x + 1; px < x + flag.cxBuchstaben[i] - 1; px++)
				for (int py = 0; py < 100; py++)
					if ((frame.getRGB(px, py) & 0xffffff) != 0) {
						top = Math.min(top, py);
						bottom = Math.max(bottom, py);
						// Letter i is drawn in the frame's first colour moved on i steps.
						assertEquals(new Color(100 + 2 * i, 100 + 3 * i, 100 + 4 * i).getRGB(), frame.getRGB(px, py));
					}
			assertTrue(top >= y - flag.fm.getAscent() && bottom <= y + flag.fm.getDescent() && top < bottom,
				"letter " + i + " at " + top + ".." + bottom + " for baseline " + y);
			x += flag.cxBuchstaben[i];
		}
	}

	@Test
	void coloursBounceAtTheirLimits() throws Exception {
		flag1 flag = flag();
		// With a step of 2, red at 254 would pass 255: the test expects it to stop at 255 and its
		// step to turn to -2. Blue at 1 with step -4 stops at 0 and its step turns to 4.
		flag.r = 254;
		flag.b = 1;
		flag.db = -4;
		flag.paint(TestHost.canvas(240, 100).getGraphics());
		assertEquals(255, flag.r);
		assertEquals(-2, flag.dr);
		assertEquals(0, flag.b);
		assertEquals(4, flag.db);
	}

	@Test
	void missingOrBadNumbersFallBackToTheirDefaults() throws Exception {
		// "big" is not a number, so the size falls back to 24, and delay and text take their
		// defaults.
		flag1 flag = flag("SIZE", "big");
		assertEquals(24, flag.groesse);
		assertEquals(100, flag.cDelay);
		assertEquals("Example Software", flag.pszText);
	}
}
