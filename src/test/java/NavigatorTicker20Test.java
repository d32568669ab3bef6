import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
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
		ticker.messageCount = 3;
		ticker.msgs = new String[] {"Absolute", "Relative", "Plain"};
		ticker.msgsW = new int[3];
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
		ticker.mouseUp(null, 0, 0);
		ticker.messageIndex = 1;
		ticker.mouseUp(null, 0, 0);
		ticker.messageIndex = 2;
		ticker.mouseUp(null, 0, 0);
		assertEquals(List.of("https://www.example.org/ _blank",
			"http://pages.test/dir/sub/next.html (no target)"), host.documents);
	}

	@Test
	void hoverShowsTheDescriptionOfTheMessageUnderTheMouse() {
		Graphics g = TestHost.canvas(300, 40).getGraphics();
		ticker.update(g);
		assertTrue(host.statuses.isEmpty());
		ticker.messageX = 10;
		ticker.mouseEnter(null, 0, 0);
		ticker.mouseMove(null, 10 + ticker.msgsW[0] + 2, 20);
		ticker.update(g);
		assertEquals(1, ticker.messageIndex);
		assertEquals(List.of("To the next page"), host.statuses);
		// Left of the row, the message found last stays chosen.
		ticker.mouseMove(null, 5, 20);
		ticker.update(g);
		assertEquals("To the next page", host.statuses.get(1));
		ticker.mouseExit(null, 0, 0);
		ticker.update(g);
		assertEquals(2, host.statuses.size());
	}

	@Test
	void readColorTakesRedGreenBlueOrTheDefault() {
		assertEquals(new Color(255, 128, 0), ticker.readColor("255,128,0", Color.gray));
		assertEquals(Color.gray, ticker.readColor(null, Color.gray));
		assertEquals(Color.gray, ticker.readColor("255,128", Color.gray));
		assertEquals(Color.gray, ticker.readColor("red,0,0", Color.gray));
		assertEquals(Color.gray, ticker.readColor("256,0,0", Color.gray));
	}

	@Test
	void rowRestartsAtTheRightEdgeOnceItHasPassedTheLeft() {
		ticker.update(TestHost.canvas(300, 40).getGraphics());
		assertEquals(300, ticker.messageX);
		ticker.nextPos();
		assertEquals(290, ticker.messageX);
		ticker.messageX = -ticker.messageW + 5;
		ticker.nextPos();
		assertEquals(300, ticker.messageX);
	}
}
