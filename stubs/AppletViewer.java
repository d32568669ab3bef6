/*
 * Stand-in for a browser's applet host, not part of the applets: no applet host that works on
 * JDK 17 can be had. It reads the <applet> tag and its <param> tags from an HTML page, puts the
 * applet named by code in a window of the tag's size, then calls init() and start(). Its
 * AppletContext prints showDocument and showStatus calls on standard output.
 * Run: java -cp target/classes stubs/AppletViewer.java examples/flag1.html
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {
	static final Pattern TAG = Pattern.compile("<(applet|param)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	static final Pattern ATTR = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

	Map<String, String> params = new HashMap<>();
	Map<String, String> tag;
	URL documentBase, codeBase;
	Applet applet;
	boolean active;

	public static void main(String[] args) throws Exception {
		new AppletViewer(new File(args[0])).show();
	}

	AppletViewer(File page) throws Exception {
		documentBase = page.getAbsoluteFile().toURI().toURL();
		Matcher m = TAG.matcher(new String(Files.readAllBytes(page.toPath()), "UTF-8"));
		while (m.find()) {
			Map<String, String> attrs = attributes(m.group(2));
			if (m.group(1).equalsIgnoreCase("applet") && tag == null)
				tag = attrs;
			else if (m.group(1).equalsIgnoreCase("param") && attrs.containsKey("name"))
				params.put(attrs.get("name").toLowerCase(), attrs.get("value"));
		}
		if (tag == null)
			throw new IllegalArgumentException("no <applet> tag in " + page);
		codeBase = new URL(documentBase, tag.containsKey("codebase") ? tag.get("codebase") : ".");
	}

	static Map<String, String> attributes(String text) {
		Map<String, String> attrs = new HashMap<>();
		Matcher m = ATTR.matcher(text);
		while (m.find()) {
			String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
			attrs.put(m.group(1).toLowerCase(), value.replace("&quot;", "\"").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&amp;", "&"));
		}
		return attrs;
	}

	void show() throws Exception {
		String code = tag.get("code").replaceAll("\\.class$", "");
		applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(Integer.parseInt(tag.get("width")), Integer.parseInt(tag.get("height"))));
		Frame frame = new Frame(code);
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				active = false;
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		// The window is shown, and the applet has its peer, before init; the applet itself is
		// shown only after init, so nothing paints it half-initialized.
		frame.pack();
		applet.setVisible(false);
		frame.setVisible(true);
		try {
			applet.init();
			applet.setVisible(true);
			active = true;
			applet.start();
		} catch (Throwable e) {
			System.out.println("applet not started: " + e);
			System.exit(1);
		}
	}

	// AppletStub
	public String getParameter(String name) { return params.get(name.toLowerCase()); }
	public URL getDocumentBase() { return documentBase; }
	public URL getCodeBase() { return codeBase; }
	public boolean isActive() { return active; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { applet.setSize(width, height); }

	// AppletContext
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
	public void showStatus(String status) { System.out.println("status: " + status); }
	// The applets call none of these; the interface needs them.
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
