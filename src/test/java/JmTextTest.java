/*
 * Tests jmText in its four modes (credits, ticker, inout, fader), its parameters and defaults, and
 * its ending by going to URL when REPEAT is no. Frames are drawn by calling update directly, so no
 * thread is needed. Each call to text mounts a fresh applet on a new host.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JmTextTest {
	TestHost host;

	@AfterEach
	void dispose() {
		host.dispose();
	}

	jmText text(String... params) throws Exception {
		host = new TestHost(params);
		jmText text = host.mount(new jmText(), 200, 80);
		text.init();
		return text;
	}

	/** Draws frames as the thread's repaints would, and tells whether any text shows. */
	static boolean showsText(jmText text, int frames) {
		BufferedImage screen = TestHost.canvas(200, 80);
		for (int i = 0; i < frames; i++)
			text.update(screen.getGraphics());
		// Any pixel unlike bgColor counts as shown text.
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 80; y++)
				if (screen.getRGB(x, y) != text.bgColor.getRGB()) return true;
		return false;
	}

	@Test
	void eachModeAnimatesTheTextsAndAClickGoesToTheUrl() throws Exception {
		String[] modes = {"credits", "Ticker", "INOUT", "fader"};
		Class<?>[] animations = {Credits.class, Ticker.class, InOut.class, Fader.class};
		// The mode names differ in case, yet each one gives animation m and mode m, so names are
		// matched without regard to case.
		for (int m = 0; m < 4; m++) {
			jmText text = text("MODE", modes[m], "text1", "One", "text2", "Two", "URL", "next.html",
				"TARGET", "main", "TEXTCOLOR", "FFFF00", "BGCOLOR", "000080");
			assertEquals(animations[m], text.anim.getClass());
			assertEquals(m, text.mode);
			assertArrayEquals(new String[] {"One", "Two"}, text.anim.vText);
			assertTrue(showsText(text, 150), modes[m]);
		}
		host.documents.clear();
		// Without a MODE, a click anywhere opens URL, resolved against the document base, in the
		// frame named by TARGET.
		text("URL", "next.html", "TARGET", "main").mouseUp(null, 5, 5);
		assertEquals(List.of("http://pages.test/dir/next.html main"), host.documents);
	}

	/** Frames drawn until the animation goes to the URL, or -1. */
	int framesUntilItGoes(String mode) throws Exception {
		jmText text = text("MODE", mode, "REPEAT", "no", "text1", "One", "text2", "Two", "URL", "next.html");
		BufferedImage screen = TestHost.canvas(200, 80);
		// Frames are counted from 1 and stop after 2999.
		for (int i = 1; i < 3000; i++) {
			text.update(screen.getGraphics());
			if (!host.documents.isEmpty()) {
				assertEquals(List.of("http://pages.test/dir/next.html _self"), host.documents);
				return i;
			}
		}
		return -1;
	}

	@Test
	void withoutRepeatEachModeEndsByGoingToTheUrl() throws Exception {
		assertTrue(framesUntilItGoes("credits") > 80);
		assertTrue(framesUntilItGoes("ticker") > 200);
		// Fader goes after the first text, InOut only after the last.
		assertEquals(510, framesUntilItGoes("fader"));
		// Each text fades in over width + fadePix + 1 frames and out over width + fadePix.
		assertEquals(2 * ((200 + 40 + 1) + (200 + 40)), framesUntilItGoes("inout"));
	}

	@Test
	void parametersAndTheirDefaults() throws Exception {
		jmText text = text("MODE", "unknown", "TEXTCOLOR", "FF8000", "SPEED", "0", "text1", "a", "text2", "b",
			"text4", "d");
		// An unknown mode falls back to Credits.
		assertEquals(Credits.class, text.anim.getClass());
		assertEquals(new Color(255, 128, 0), text.textColor);
		assertEquals(Color.white, text.bgColor);
		// Without TEXTCOLOR and BGCOLOR the blue text stands on white.
		assertTrue(showsText(text("text1", "One"), 150));
		// SPEED 0 gives the default 200.
		assertEquals(200, text.speed);
		// text1 and text2 are read, but text4 is not, because text3 is missing.
		assertEquals(2, text.vText.length);
		// "FFF" has too few digits, so the text colour is black. With no text parameters there is
		// a default first text.
		text = text("TEXTCOLOR", "FFF");
		assertEquals("http://www.sample-site.example", text.vText[0]);
		assertEquals(Color.black, text.textColor);
		InOut inOut = (InOut) text("MODE", "inout", "INOUT", "right|left").anim;
		assertFalse(inOut.begIn);
		assertTrue(inOut.begOut);
		// The counter starts at width + 40 = 240.
		assertEquals(200 + 40, inOut.nCounter);
	}

	@Test
	void shiftColorFadesInAtTheEdgesOfTheRange() throws Exception {
		txtAnim anim = text("MODE", "credits", "TEXTCOLOR", "FFFFFF", "BGCOLOR", "000000").anim;
		// Positions 0 and 81, at and past the ends of the range 80, give the background colour; 40
		// gives the full text colour.
		assertEquals(Color.black, anim.shiftColor(0, 80));
		assertEquals(Color.black, anim.shiftColor(81, 80));
		assertEquals(new Color(255, 255, 255), anim.shiftColor(40, 80));
		// Position 8 gives a half mix, 127 per channel between black and white.
		assertEquals(new Color(127, 127, 127), anim.shiftColor(8, 80));
	}
}
