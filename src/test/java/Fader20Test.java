/*
 * Tests for the fader20 applet, mounted on a TestHost, that reach its private fields and methods
 * by reflection through get, set and call. The first test starts the applet's own thread and polls
 * until text appears. The others skip the licence check through script, which runs initialize and
 * then plants a script in vCommands, and step that script with interpretNextLine. The fader and
 * host are kept in fields so that the AfterEach method can stop the applet and dispose the frame
 * even after a failed assertion.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class Fader20Test {
	TestHost host;
	fader20 fader;

	@AfterEach
	void dispose() {
		// The null checks cover a test that fails before its host or applet exists.
		if (fader != null) fader.stop();
		if (host != null) host.dispose();
	}

	@Test
	void withoutAuthorAndLicenseItPlaysTheNoticeThatLinksToTheLicense() throws Exception {
		host = new TestHost("InlineData", "text=Own script");
		fader = host.mount(new fader20(), 300, 60);
		fader.start();
		// Polls up to 100 times at 50 ms, about five seconds, for the applet thread to set acText.
		// After that the loop ends either way, and the next line fails if there is still no text.
		for (int i = 0; i < 100 && get("acText") == null; i++) Thread.sleep(50);
		assertEquals("Author information is missing!", new String((char[]) get("acText")));
		assertEquals(List.of("link=http://www.fader.example/fader20.html", "text=Author information is missing!",
			"text=Take a look at the java console", "text=or click me"), get("vCommands"));
		// The event argument is null and the position is arbitrary: the test expects any click to
		// open the link command's URL with target _self.
		fader.mouseDown(null, 10, 10);
		assertEquals(List.of("http://www.fader.example/fader20.html _self"), host.documents);
	}

	/** Begins behind the licence check: initialize() has run and the script is put in its place. */
	void script(String... commands) throws Exception {
		host = new TestHost();
		fader = host.mount(new fader20(), 300, 60);
		// initialize runs first, and then vCommands is replaced and iNextLine put back to 0, so
		// the first interpretNextLine starts at the first command given here.
		call("initialize");
		set("vCommands", new Vector<>(Arrays.asList(commands)));
		set("iNextLine", 0);
	}

	@Test
	void scriptSetsLettersColoursAndLink() throws Exception {
		script("font=Serif", "size=30", "Style=bold italic", "color=1", "fadein=4", "fadeout=2",
			"delay=35", "link=next.html", "target= main", "text=Hello", "color=7", "fadein=-1",
			"unknown=5", "text=World");
		// One call runs every command up to and including the first text command, so all the
		// settings before "text=Hello" are in force when it returns.
		call("interpretNextLine");
		assertEquals("Hello", new String((char[]) get("acText")));
		// "Style=bold italic" gives 3, which is Font.BOLD (1) plus Font.ITALIC (2).
		assertEquals(List.of("Serif", 30, 3, 2, 4, 2, 35), List.of(get("sFontName"), get("iFontSize"),
			get("iFontStyle"), get("iColorTable"), get("iFadeInTable"), get("iFadeOutTable"), get("iFrameMillis")));
		fader.mouseDown(null, 10, 10);
		// "next.html" is resolved against the host's document base, and the target " main" loses
		// its leading space.
		assertEquals(List.of("http://pages.test/dir/next.html main"), host.documents);
		// Out of range colour and fade numbers fall back to 0; an unknown command is passed over.
		call("interpretNextLine");
		assertEquals("World", new String((char[]) get("acText")));
		assertEquals(List.of(0, 0), List.of(get("iColorTable"), get("iFadeInTable")));
		// After the last command the script starts again.
		call("interpretNextLine");
		assertEquals("Hello", new String((char[]) get("acText")));
	}

	@Test
	void loopRepeatsOnlyTheCommandsFromItOnAndNoneClearsTheLink() throws Exception {
		script("link=first.html", "loop=here", "text=A", "link=none", "text=B");
		call("interpretNextLine");
		assertEquals("first.html", get("sLinkURL"));
		call("interpretNextLine");
		assertNull(get("sLinkURL"));
		fader.mouseDown(null, 10, 10);
		assertTrue(host.documents.isEmpty());
		// The restart begins at the loop command and skips "link=first.html", so the link stays
		// cleared while A shows again.
		call("interpretNextLine");
		assertEquals("A", new String((char[]) get("acText")));
		assertNull(get("sLinkURL"));
	}

	@Test
	void tablesAndTransitionsAreReplacedByTheirCommands() throws Exception {
		script("colorin1=#ff0000,#00ff00", "colorout1=$0000ff", "transition2=0, 3", "transition5=1",
			"colorin3=#ff0000", "colorout-1=#ff0000", "text=x");
		// Numbers past the tables are ignored.
		call("interpretNextLine");
		assertEquals("x", new String((char[]) get("acText")));
		// The array keeps six tables, so colorin3 and colorout-1 neither grew it nor threw. The
		// "$0000ff" value is read like "#0000ff" and gives blue.
		assertEquals(6, ((Color[][]) get("acolFadeTab")).length);
		Color[][] tables = (Color[][]) get("acolFadeTab");
		assertArrayEquals(new Color[] {Color.red, Color.green}, tables[2]);
		assertArrayEquals(new Color[] {Color.blue}, tables[3]);
		assertArrayEquals(new int[] {0, 3}, ((int[][]) get("aiSequence"))[2]);
	}

	@Test
	void colourAndNumberParsingFallBackToBlackAndZero() throws Exception {
		assertEquals(new Color(255, 128, 0), call("getColor", "#FF8000"));
		// Five digits or non-hex letters give black rather than an exception.
		assertEquals(Color.black, call("getColor", "12345"));
		assertEquals(Color.black, call("getColor", "gg0000"));
		assertEquals(24, call("getInt", "24"));
		// A leading space is not trimmed here, so " 24" gives 0.
		assertEquals(0, call("getInt", " 24"));
		assertEquals(0, call("getInt", "x"));
	}

	@Test
	void eachLetterStartsAtItsTransitionOffsetAndTheFadeEndsAfterTheLast() throws Exception {
		script("transition4=0,10", "text=Hi");
		call("interpretNextLine");
		int frame = 0;
		// writeit returns true while the fade still has frames to draw, so frame ends as the
		// number of calls that returned true.
		while ((Boolean) call("writeit", TestHost.canvas(300, 60).getGraphics(), "Hi".toCharArray(), 0, 4, frame))
			frame++;
		// 10 colours in table 0: 'H' takes frames 0 to 9 and 'i' frames 10 to 19.
		assertEquals(20, frame);
	}

	/**
	 * get and set reach private fields of the one fader under test.
	 */
	Object get(String name) throws Exception {
		Field f = fader20.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(fader);
	}

	void set(String name, Object value) throws Exception {
		Field f = fader20.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(fader, value);
	}

	/**
	 * Picks the first declared method with this name, whatever its parameter types. invoke unboxes
	 * the arguments and boxes the result.
	 */
	Object call(String name, Object... args) throws Exception {
		for (Method m : fader20.class.getDeclaredMethods())
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				return m.invoke(fader, args);
			}
		throw new NoSuchMethodException(name);
	}
}
