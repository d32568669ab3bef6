/*
 * Tests NavigatorTicker20 from behind its init check, on fields set as init would set them:
 * clicks, hover highlighting and status text, color parsing, and the scroll position. Three
 * messages cover an absolute link with a target, a relative link without one, and no link.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * init() ends the program without the courtesy parameter, which no test gives: the tests begin
 * behind it and set the fields that init fills, as init would.
 */
class NavigatorTicker20Test {
	TestHost host;
	NavigatorTicker20 ticker;

	@BeforeEach
	void behindTheCourtesyCheck() throws Exception {
		host = new TestHost();
		ticker = host.mount(new NavigatorTicker20(), 300, 40);
		// The three arrays are parallel and indexed by message.
		ticker.messageCount = 3;
		ticker.msgs = new String[] {"Absolute", "Relative", "Plain"};
		// Left at zeros here. The hover test reads msgsW[0] only after painting, which it expects
		// to have filled them.
		ticker.msgsW = new int[3];
		// "NULL" marks a missing link or target: message 2 opens nothing, and message 1 goes
		// through the one-argument showDocument.
		ticker.msgsURL = new String[] {"https://www.example.org/", "sub/next.html", "NULL"};
		ticker.msgsURLTargets = new String[] {"_blank", "NULL", "NULL"};
		ticker.msgsURLDescriptions = new String[] {"To example.org", "To the next page", "No link"};
		ticker.speed = 10;
		ticker.txtCo = Color.black;
		ticker.linkCo = Color.blue;
		ticker.bgCo = Color.white;
	}

	@AfterEach
	void dispose() {
		host.dispose();
	}

	@Test
	void clickOpensTheLinkOfTheMessage() {
		ticker.messageIndex = 0;
		// A click opens the link of messageIndex whatever its position.
		ticker.mouseUp(null, 0, 0);
		ticker.messageIndex = 1;
		ticker.mouseUp(null, 0, 0);
		ticker.messageIndex = 2;
		ticker.mouseUp(null, 0, 0);
		assertEquals(List.of("https://www.example.org/ _blank",
			"http://pages.test/dir/sub/next.html (no target)"), host.documents);
	}

	/** Shown and painted as the host shows and paints it. */
	@Test
	void hoverHighlightsTheMessageUnderTheMouseAndShowsItsDescription() throws Exception {
		host.frame.setVisible(true);
		ticker.setVisible(true);
		BufferedImage canvas = TestHost.canvas(300, 40);
		Graphics g = canvas.getGraphics();
		paintOnTheEventThread(g);
		// Before the mouse enters, no status is shown and nothing is drawn in the link colour.
		assertTrue(host.statuses.isEmpty());
		assertEquals(0, pixels(canvas, Color.blue));
		ticker.messageX = 10;
		ticker.mouseEnter(null, 0, 0);
		// With the row starting at x 10, this lies two pixels past the end of the first message,
		// over the second.
		ticker.mouseMove(null, 10 + ticker.msgsW[0] + 2, 20);
		paintOnTheEventThread(g);
		assertEquals(1, ticker.messageIndex);
		assertEquals("To the next page", last(host.statuses));
		assertTrue(pixels(canvas, Color.blue) > 0);
		// Left of the row, the message found last stays chosen.
		ticker.mouseMove(null, 5, 20);
		paintOnTheEventThread(g);
		assertEquals("To the next page", last(host.statuses));
		ticker.mouseExit(null, 0, 0);
		int shown = host.statuses.size();
		paintOnTheEventThread(g);
		// After the mouse has left, painting adds no status and leaves no link colour.
		assertEquals(shown, host.statuses.size());
		assertEquals(0, pixels(canvas, Color.blue));
	}

	/** The host paints on the event thread, where the peer also paints in place. */
	void paintOnTheEventThread(Graphics g) throws Exception {
		// invokeAndWait returns only after update has run, so the canvas can be read right away.
		EventQueue.invokeAndWait(() -> ticker.update(g));
	}

	static String last(List<String> list) {
		return list.get(list.size() - 1);
	}

	static int pixels(BufferedImage image, Color color) {
		// Counts pixels that match the colour exactly.
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == color.getRGB()) count++;
		return count;
	}

	@Test
	void readColorTakesRedGreenBlueOrTheDefault() {
		// Three comma-separated values from 0 to 255. Null, two parts, a non-number or 256 give
		// the default.
		assertEquals(new Color(255, 128, 0), ticker.readColor("255,128,0", Color.gray));
		assertEquals(Color.gray, ticker.readColor(null, Color.gray));
		assertEquals(Color.gray, ticker.readColor("255,128", Color.gray));
		assertEquals(Color.gray, ticker.readColor("red,0,0", Color.gray));
		assertEquals(Color.gray, ticker.readColor("256,0,0", Color.gray));
	}

	@Test
	void rowRestartsAtTheRightEdgeOnceItHasPassedTheLeft() {
		// The first update puts the row at the width, 300, and each nextPos moves it left by speed
		// 10.
		ticker.update(TestHost.canvas(300, 40).getGraphics());
		assertEquals(300, ticker.messageX);
		ticker.nextPos();
		assertEquals(290, ticker.messageX);
		// One step takes -messageW + 5 to -messageW - 5, so the row's right end has passed x 0 and
		// it restarts at 300.
		ticker.messageX = -ticker.messageW + 5;
		ticker.nextPos();
		assertEquals(300, ticker.messageX);
	}
}
