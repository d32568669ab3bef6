/*
 * Reads its settings from applet parameters and builds one text animation object, selected by
 * MODE, with credits as the default. A thread calls repaint every speed milliseconds. update has
 * the animation draw a frame into the offscreen image and then copies that image to the screen.
 * The animation gets this applet as its parent and can fetch the background through getBaseImage.
 * goSleep pauses for the WAIT time while the thread exists. A mouse release opens the configured
 * URL in the configured target frame.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class jmText extends Applet implements Runnable {

    // general
    String s;        // help String
    Thread killme;        // animation Thread
    int i;        // help integer
    String num;
    boolean threadSuspended;
    /**
     * Milliseconds between repaints in run. SPEED overrides it, and a value of 0 becomes 200.
     */
    int speed = 10;
    int vspace = 2;
    /**
     * Pause used by goSleep. init sets it from WAIT, with a default of 50.
     */
    int wait = 50;
    /**
     * Set from the first and second INOUT tokens and passed only to InOut.
     */
    boolean begIn = true;
    boolean begOut = false;
    /**
     * 0 for credits, 1 for ticker, 2 for inout, 3 for fader.
     */
    int mode;
    txtAnim anim;
    URL href;
    String strTarget;
    Image baseImage;
    Image offScrImage;
    Graphics offScrGC;
    int fadeZone;
    int fontHeight;
    Color textColor;
    Color bgColor;
    Font font;
    FontMetrics fm;
    String[] vText;
    String sText;
    boolean bRepeat = true;

    public void start() {
	if (killme == null) {
	    killme = new Thread(this);
	    killme.start();
	}
    }

    public void stop() {
	if (killme != null && killme.isAlive())
	    killme.stop();
	killme = null;
    }

    /**
     * Expects six hex digits as RRGGBB, so "FF8000" gives 255, 128, 0. Any other length gives
     * black, and non-hex characters in a six-character string make valueOf throw
     * NumberFormatException.
     */
    private Color parseColorString(String colorString) {
	Color farbe = Color.black;
	if (colorString.length() == 6) {
	    int r = Integer.valueOf(colorString.substring(0, 2), 16).intValue();
	    int g = Integer.valueOf(colorString.substring(2, 4), 16).intValue();
	    int b = Integer.valueOf(colorString.substring(4, 6), 16).intValue();
	    farbe = new Color(r, g, b);
	}
	return farbe;
    }

    public void goSleep() { // Pause fuer die eingestellte Wartezeit
	// Once stop has cleared killme, this returns at once without sleeping.
	if (killme != null) {
	    try {
		Thread.sleep(wait);
	    } catch (InterruptedException e) {
	    }
	}
    }

    public Image getBaseImage() {
	return baseImage;
    }

    public String getAppletInfo() {
	return "Name: jmText V1.3\r\n" +
	  "Author: Max Mustermann\r\n" +
	  "Date: 97-01-14";
    }

    public boolean mouseUp(Event evt, int x, int y) {
	gotoHref();
	return true;
    }

    public void run() {
	// Each pass sleeps, then asks for a repaint, which reaches update and anim.update. The loop
	// ends when stop clears killme.
	while (killme != null) {
	    try {
		Thread.sleep(speed);
	    } catch (InterruptedException e) {
		// do nothing
	    }
	    repaint();
	}
	System.exit(0);
    }

    /**
     * Returns false when href is null, which happens after the URL failed to parse.
     */
    public boolean gotoHref() {
	if (href != null) {
	    getAppletContext().showDocument(href, strTarget);
	    return true;
	}
	return false;
    }

    // JmText wird initialisiert
    public void init() {

	// The on-screen Graphics is used only to set the font and obtain its metrics.
	Graphics g = getGraphics();
	offScrImage = createImage(size().width, size().height);
	offScrGC = offScrImage.getGraphics();
	s = getParameter("REPEAT");
	if (s == null)
	    bRepeat = true;
	else {
	    // Only the exact string "no" turns repetition off; any other value, or none, keeps it on.
	    if (s.equals("no"))
		bRepeat = false;
	    else
		bRepeat = true;
	}
	s = getParameter("URL");
	if (s == null) s = "http://www.sample-site.example";
	try {
	    // A relative URL is resolved against the document base. A MalformedURLException leaves
	    // href null, so clicks do nothing.
	    href = new URL(getDocumentBase(), s);
	} catch (MalformedURLException e) {
	    href = null;
	}
	s = getParameter("TARGET");
	if (s == null)
	    strTarget = "_self";
	else
	    strTarget = s;

	String param;
	if ((param = getParameter("FADEZONE")) == null)
	    fadeZone = 20;
	else
	    fadeZone = Integer.parseInt(param);

	if ((param = getParameter("TEXTCOLOR")) == null)
	    textColor = Color.blue;
	else
	    textColor = parseColorString(param);
	if ((param = getParameter("BGCOLOR")) == null)
	    bgColor = Color.white;
	else
	    bgColor = parseColorString(param);
	setBackground(bgColor);

	// paint and txtAnim.update draw this image when it is present.
	baseImage = getImage(getDocumentBase(), getParameter("BACKGROUND"));

	// Get the vText
	int sumText = 1;
	Vector vc = new Vector();
	// Reads text1, text2 and so on, stopping at the first missing number, so text1, text2, text4
	// yields two lines.
	while (true) {
	    param = getParameter("text" + sumText);
	    if (param == null)
		break;
	    vc.addElement(param);
	    sumText++;
	}

	// falls kein text-parameter
	if (sumText == 1) {
	    vc.addElement("http://www.sample-site.example");
	}

	// ResizeAray with shure size
	vText = new String[vc.size()];
	// Copies into an array of exactly the number of lines read.
	vc.copyInto(vText);

	// Liest Schriftgroesse
	s = getParameter("FONTSIZE");
	if (s == null)
	    fontHeight = 20;
	else
	    fontHeight = Integer.parseInt(s);

	// hole Font
	s = getParameter("FONT");
	if (s == null)
	    s = "TimesRoman";
	font = new Font(s, Font.BOLD, fontHeight);
	g.setFont(font);
	offScrGC.setFont(font);
	fm = g.getFontMetrics();

	// VSPACE: Abstand der Zeilen
	s = getParameter("VSPACE");
	if (s == null)
	    s = "5";
	vspace = Integer.parseInt(s);

	// WAIT : Wartezeit
	s = getParameter("WAIT");
	if (s == null)
	    s = "50";
	wait = Integer.parseInt(s);

	//  INOUT : Grob-Animation

	s = getParameter("INOUT");
	if (s != null) {
	    // Splits on '|' or space, so "left|right" sets begIn true and begOut false. A value with
	    // only one token makes the second nextToken throw NoSuchElementException.
	    StringTokenizer st = new StringTokenizer(s, "| ");
	    if (st.nextToken().equalsIgnoreCase("left"))
		begIn = true;
	    else
		begIn = false;
	    if (st.nextToken().equalsIgnoreCase("left"))
		begOut = true;
	    else
		begOut = false;
	}

	// SPEED : Geschwindigkeit der Animation
	if ((param = getParameter("SPEED")) != null)
	    speed = Integer.valueOf(param).intValue();
	if (speed == 0)
	    speed = 200;

	// MODE: waehlt die Animation aus
	if ((param = getParameter("MODE")) != null) {
	    // Matching ignores case. An unknown MODE leaves anim null, so the default below applies.
	    if (param.equalsIgnoreCase("credits")) {
		try {
		    anim = new Credits(this,
				       size().width,
				       size().height,
				       fadeZone, textColor, bgColor, vText, bRepeat,
				       vspace);
		} catch (Exception e) {
		    // A failed construction is only printed, leaving anim null so the default branch
		    // retries with Credits.
		    e.printStackTrace();
		}
		mode = 0;
	    }

	    if (param.equalsIgnoreCase("ticker")) {
		try {
		    anim = new Ticker(this,
				      size().width,
				      size().height,
				      fadeZone, textColor, bgColor, vText, bRepeat);
		} catch (Exception e) {
		    e.printStackTrace();
		}
		mode = 1;
	    }

	    if (param.equalsIgnoreCase("inout")) {
		try {
		    anim = new InOut(this, size().width, size().height,
				     fadeZone, textColor, bgColor, vText, bRepeat, begIn, begOut);
		} catch (Exception e) {
		    e.printStackTrace();
		}
		mode = 2;
	    }

	    if (param.equalsIgnoreCase("fader")) {
		try {
		    anim = new Fader(this, size().width, size().height, fadeZone, textColor, bgColor, vText, bRepeat);
		} catch (Exception e) {
		    e.printStackTrace();
		}
		mode = 3;
	    }
	}

	// Standard: Credits
	if (anim == null) {
	    try {
		anim = new Credits(this, size().width, size().height, fadeZone, textColor, bgColor, vText, bRepeat, vspace);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    mode = 0;
	}
	// Animation wird initialisiert
	anim.init();
    }

    /**
     * Draws only the background. Animation frames arrive through update, which replaces the
     * default clear-then-paint.
     */
    public void paint(Graphics g) {
	if (baseImage != null)
	    g.drawImage(baseImage, 0, 0, this);
	else
	    g.fillRect(0, 0, size().width, size().height);

    }

    /**
     * The animation redraws the whole frame into the offscreen image, so the screen receives a
     * single copy per frame.
     */
    public synchronized void update(Graphics g) {
	anim.update(offScrGC);
	g.drawImage(offScrImage, 0, 0, this);
    }

}
