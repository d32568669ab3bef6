/*
 * Draws a text whose letters ride a moving sine wave, each letter in a color that drifts through
 * RGB. init() reads the FONT, TEXT, SIZE and DELAY parameters, measures each letter, works out
 * centering and wave height, and creates an off-screen image. A thread calls repaint() every
 * cDelay ms; update() calls paint() directly, and paint() draws a whole frame into hbmp before
 * copying it. The color fields advance once per letter during a frame, then are reset to one step
 * past the frame's starting color.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/* Demo Applet - illustriert mehrere Eigenschaften von Java */
public class flag1 extends Applet implements Runnable {
	
	Thread faden; // String-Schreiber-Thread
	
	char[] buchstaben; // Char-Array fuer Zugriff auf Buchstaben
	int[] cxBuchstaben; // Array fuer Breite der Buchstaben
	
	// String-Parameter
	String pszText,	// Anzeigetext
		pszFont,			// Font
		pszSize,			// Fontgroesse
		pszDelay = "© Copyright 1997 Example Software (http://www.software.example/) ©"; // Verzögerung in msec
		
	int groesse, // Fontgroesse
		breite, // Zeichenflaechenbreite
		hoehe, // Zeichenflaechenhoehe
		cDelay, // Verzögerung in msec
		i,
		x, // x-Position
		y, // y-Position
		zaehler,
		r, g, b, // RGB-Color
	    dr = 2, dg = 3, db = 4, // RGB-Increment
		faktor, // Amplitude der Sinusschwingung
		xOffset,
		yOffset;
		
	/**
	 * One full sine cycle is spread over the text length; letter i uses phase periode*(zaehler+i).
	 */
	double periode;
	
	Font hf;
	FontMetrics fm;
	
	Image hbmp; // Bitmap zum Speichern
	Graphics memdc; // Context zum Zeichnen

	public void init() {
		/* Applet initialisieren */

		// Parameter lesen
		pszFont = getParameter("FONT");
		if (pszFont == null)
			pszFont ="Courier"; // Courier ist auf jedem Rechner vorhanden

		pszText = getParameter("TEXT");
		if (pszText == null)
			pszText = "Example Software";

		pszSize = getParameter("SIZE");
		if (pszSize == null)
			pszSize = "24";
		// wandle pszSize zu groesse
		try {
			// A SIZE that does not parse falls back to 24, just as a missing one does.
			groesse = Integer.parseInt(pszSize);
		} catch (NumberFormatException e) {
			groesse = 24;
		}
		
		pszDelay = getParameter("DELAY");
		if (pszDelay == null)
			pszDelay = "100";
		// wandle pszDelay zu cDelay
		try {
			cDelay = Integer.parseInt(pszDelay);
		} catch (NumberFormatException e) {
			cDelay = 100;
		}

		hf = new Font(pszFont, Font.BOLD, groesse); // Font erzeugen
		setFont(hf);

		// Hier muss ich mit einem FontMetrics-Objekt herauskriegen,
		// wie viele Zeichen im Window passen
		fm = getFontMetrics(hf); // Metriken der Schrift holen


		buchstaben = new char[pszText.length()]; // Char-Array anlegen
		cxBuchstaben = new int[pszText.length()]; // Array fuer Breite der Buchstaben anlegen

		// Buchstabenarray mit pszText fuellen
		pszText.getChars(0, pszText.length(), buchstaben, 0);
		
		// Konstante Schwingungsperiode festlegen
		periode = 2 * Math.PI / buchstaben.length;

		breite = size().width; // ermittle Zeichenflaechenbreite
		hoehe = size().height; // ermittle Zeichenflaechenhoehe


		// x adds up the letter widths while filling cxBuchstaben; it is the total text width used
		// for centering.
		x = 0;
		// berechne die Gesamtbreite des Textes
		for (i = 0; i < pszText.length(); i++)
			x += cxBuchstaben[i] = fm.charWidth(buchstaben[i]);
			
		// Wenn Text zu lang (Breite größer als Zeichenflaeche),
		// dann laeuft er nicht mittig
		xOffset = x < breite ? (breite - x) / 2 : 0;
		
		// Baseline and amplitude, e.g. height 100, font height 30 and descent 7 give faktor 35 and
		// yOffset 30+35-7 = 58, so y runs from 23 to 93.
		yOffset = fm.getHeight(); // Berechne Hoehe der Schrift
		faktor = (hoehe - yOffset) / 2; // Berechne Hoehe der Sinusschwingung
		yOffset += faktor;
		yOffset -= fm.getDescent(); // -> muss mittig sein, scheint aber nur so zu erscheinen ...

		// Memory-Bitmap und Context erzeugen
		hbmp = createImage(breite, hoehe);
		memdc = hbmp.getGraphics(); // memdc ist ein Graphics-Handle
		memdc.setFont(hf);
	}

	public void start() {
		if (faden == null) {
			faden = new Thread(this); // erzeuge einen Thread
			faden.start(); // dieser ruft dann run() auf
		}
	}

	public void stop() {
		faden.stop();
		faden = null; // Thread beenden, um Prozessortakt zu sparen
					// (ist sehr, sehr wichtig!!)
	}

	public void update(Graphics graphics) {
		paint(graphics);
	}

	public void run() {
		// Runs until stop() clears faden.
		while (faden != null) {
			try {
				Thread.sleep(cDelay);
			} catch (InterruptedException e) {
			}
			repaint(); // Bitmap in Applet zeichnen
		}
	}


	
	public void paint(Graphics graphics) {

		// temporäre Schleifenvariablen retten

		int r = this.r, g = this.g, b = this.b, dg = this.dg, dr = this.dr, db = this.db;

		// The wave moves on by one letter's phase each frame.
		zaehler++; // Zähler erhöhen
		x = xOffset; // x-Koordinate

		memdc.setColor(Color.black);
		memdc.fillRect(0, 0, breite, hoehe); // Hintergrund schwarz

		for (i = 0; i < pszText.length(); i++) { // String-Durchlauf

			// y=Schwingung errechnen,
			// jeder Buchstabe wird 2p ver-setzt geschrieben
			y = (int) (Math.sin(periode * (zaehler + i)) * faktor + yOffset); // neues y errechnen

			Color color = new Color(this.r, this.g, this.b);
			memdc.setColor(color);
			memdc.drawChars(buchstaben, i, 1, x, y); // einzelne Chars schreiben

			// Letters advance by their measured widths, unlike a fixed spacing.
			x += cxBuchstaben[i]; // x-Cursor zum naechsten Char schreiben

			// Zähler für Farbe erhöhen
			this.r += this.dr;
			// Each channel steps by its increment per letter and bounces: above 255 it is set to
			// 255 and the increment reversed, below 0 it is set to 0 and reversed; e.g. r=254 with
			// dr=2 gives 256, so r becomes 255 and dr -2.
			this.g += this.dg;
			this.b += this.db;
			// und Grenzen beachten

			if (this.r > 255) {
				this.r = 255;
				this.dr = -this.dr;
			}
			if (this.g > 255) {
				this.g = 255;
				this.dg = -this.dg;
			}
			if (this.b > 255) {
				this.b = 255;
				this.db = -this.db;
			}
			if (this.r < 0) {
				this.r = 0;this.dr = -this.dr;
			}
			if (this.g < 0) {
				this.g = 0;this.dg = -this.dg;
			}
			if (this.b < 0) {
				this.b = 0;this.db = -this.db;
			}


		}

		// Bitmap kopieren
		graphics.drawImage(hbmp, 0, 0, this);

		// Restores the saved increments, so the next frame starts one step past this frame's first
		// color, using the same bounce rule.
		this.dr = dr; // Zähler wieder zuruecksetzen
		this.dg = dg;
		this.db = db;

		this.r = r + this.dr;
		this.g = g + this.dg;
		this.b = b + this.db;
		// und Grenzen beachten
		if (this.r > 255) {
			this.r = 255;
			this.dr = -this.dr;
		}
		if (this.g > 255) {
			this.g = 255;
			this.dg = -this.dg;
		}
		if (this.b > 255) {
			this.b = 255;
			this.db = -this.db;
		}
		if (this.r < 0) {
			this.r = 0;
			this.dr = -this.dr;
		}
		if (this.g < 0) {
			this.g = 0;
			this.dg = -this.dg;
		}
		if (this.b < 0) {
			this.b = 0;
			this.db = -this.db;
		}

	}


}
