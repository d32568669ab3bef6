/*
 * Tests imagemap1 with hotspots given as "x,y,width,height,url,frame" parameters: parsing, hover
 * selection with its sound, and clicks that open a destination. The host records the sounds played
 * and the documents opened.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class Imagemap1Test {
	TestHost host;

	@AfterEach
	void dispose() {
		host.dispose();
	}

	imagemap1 map(String... hotspots) throws Exception {
		// HOTSPOTS gives the count, and hotspot1 and onward give one line each.
		host = new TestHost("IMAGE", "menu.png", "SOUNDSEL", "select.wav", "SOUNDJUMP", "jump.wav",
			"HOTSPOTS", "" + hotspots.length);
		// These go straight into params, so the keys must already be lower case, as getParameter
		// lowercases the name it is asked for.
		for (int i = 0; i < hotspots.length; i++)
			host.params.put("hotspot" + (i + 1), hotspots[i]);
		imagemap1 map = host.mount(new imagemap1(), 200, 100);
		map.init();
		return map;
	}

	@Test
	void hoverSelectsAHotspotAndAClickOpensItsDestination() throws Exception {
		// Spaces around the fields of the second line are trimmed.
		imagemap1 map = map("10,10,100,50,first.html,_self", "150, 10, 40, 40, http://other.test/x.html, main");
		Hotspot second = map.ahHotspots[1];
		assertEquals(List.of(150, 10, 40, 40, "http://other.test/x.html", "main"), List.of(second.xOffset,
			second.yOffset, second.cxWidth, second.cyHeight, second.urlDestination.toString(), second.pszFrame));
		map.mouseMove(null, 50, 30);
		// Two moves within the same hotspot, but the test expects only one select sound.
		map.mouseMove(null, 60, 30);
		assertEquals(0, map.iHotspot);
		assertEquals(List.of("/dir/select.wav"), host.sounds);
		map.mouseDown(null, 60, 30);
		assertTrue(map.fPressed);
		// The edges belong to the hotspot.
		map.mouseUp(null, 110, 60);
		assertFalse(map.fPressed);
		assertEquals(List.of("http://pages.test/dir/first.html _self"), host.documents);
		assertEquals("/dir/jump.wav", host.sounds.get(1));
		// x 170 lies within the second hotspot, which spans 150 to 190.
		map.mouseUp(null, 170, 30);
		assertEquals("http://other.test/x.html main", host.documents.get(1));
		// Outside every hotspot a click opens nothing and unselects.
		map.mouseUp(null, 120, 80);
		assertEquals(2, host.documents.size());
		assertEquals(-1, map.iHotspot);
	}

	@Test
	void badHotspotLines() throws Exception {
		// Five fields run out of tokens and throw NoSuchElementException; a non-number throws
		// NumberFormatException; an unknown protocol leaves the destination null, so a click opens
		// nothing.
		assertThrows(NoSuchElementException.class, () -> map("10,10,100,50,first.html"));
		assertThrows(NumberFormatException.class, () -> map("ten,10,100,50,first.html,_self"));
		imagemap1 map = map("0,0,50,50,nope://x,_self");
		assertNull(map.ahHotspots[0].urlDestination);
		map.mouseUp(null, 20, 20);
		assertTrue(host.documents.isEmpty());
	}
}
