/*
 * Acts as both the applet stub and the applet context for the tests. getParameter reads a map with
 * lower-case keys, both bases are one fixed page URL, and showDocument, showStatus and playing a
 * clip append strings to lists the tests assert on. mount keeps one Frame per host and puts each
 * new applet in place of the last. canvas gives off-screen RGB images that paint and update draw
 * into.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The host's part for the tests: gives parameters and the document base, and records the
 * showDocument, showStatus and sound calls that an applet makes.
 */
@SuppressWarnings("removal")
class TestHost implements AppletStub, AppletContext {
	/**
	 * The constructor lowercases keys; entries put in directly must already be lower case.
	 */
	final Map<String, String> params = new HashMap<>();
	/**
	 * Each entry is the URL and the target, or "(no target)" when no target was given.
	 */
	final List<String> documents = new ArrayList<>();
	final List<String> statuses = new ArrayList<>();
	final List<String> sounds = new ArrayList<>();
	final URL documentBase;
	Frame frame;

	TestHost(String... nameValues) throws Exception {
		// Relative links resolve against this page, so next.html becomes next.html in the same
		// directory.
		documentBase = new URL("http://pages.test/dir/page.html");
		// Takes names and values in pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < nameValues.length; i += 2)
			params.put(nameValues[i].toLowerCase(), nameValues[i + 1]);
	}

	/**
	 * Sets the stub and gives the applet a peer of the given size. It is not shown, so that AWT
	 * paints no frame of its own in between.
	 */
	<T extends Applet> T mount(T applet, int width, int height) {
		applet.setStub(this);
		applet.setVisible(false);
		if (frame == null) frame = new Frame();
		// Only one applet is in the frame at a time.
		frame.removeAll();
		frame.setLayout(null);
		frame.add(applet);
		// pack makes the frame displayable and gives the applet its peer. The bounds are set
		// afterwards, under the null layout, so the requested size is the one that stays.
		frame.pack();
		applet.setBounds(0, 0, width, height);
		return applet;
	}

	void dispose() {
		if (frame != null) frame.dispose();
	}

	static BufferedImage canvas(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	public String getParameter(String name) { return params.get(name.toLowerCase()); }
	public URL getDocumentBase() { return documentBase; }
	/**
	 * The code base is the document base, so a sound named select.wav plays as /dir/select.wav.
	 */
	public URL getCodeBase() { return documentBase; }
	public boolean isActive() { return true; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	/**
	 * Playing records the path part of the URL; loop and stop do nothing.
	 */
	public AudioClip getAudioClip(URL url) {
		return new AudioClip() {
			public void play() { sounds.add(url.getFile()); }
			public void loop() { }
			public void stop() { }
		};
	}
	public void showDocument(URL url) { documents.add(url + " (no target)"); }
	public void showDocument(URL url, String target) { documents.add(url + " " + target); }
	public void showStatus(String status) { statuses.add(status); }
	/**
	 * These return null or do nothing.
	 */
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
