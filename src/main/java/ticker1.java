/*
 * Scrolls a line of text from right to left, giving each character its own colour from a red,
 * green and blue cycle that bounces between 0 and 255. init measures every character, builds
 * cumulative pixel offsets and picks a vertically centred baseline. A thread repaints every cDelay
 * milliseconds. Each paint repeats the text across the full width from the current scroll offset,
 * advances xOffset by cxStep, then moves the starting colour one step so the colours drift between
 * frames.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class ticker1 extends Applet implements Runnable {
    Thread     faden;
	char[]     buchstaben;
	int[]      cxBuchstaben;
	/**
	 * Entry k holds the summed widths of characters 0 to k-1, and the last entry equals cxTotal.
	 * Widths 10, 12, 8 give 0, 10, 22, 30.
	 */
	int[]      cxBuchstabenOffset;
    String     pszText;
    String     pszFont;
    String     pszSize;
    String     pszDelay = "\u00a9 Copyright 1997 Sample Software (http://www.sample-software.example/) \u00a9";
    int        groesse;
    int        breite;
    int        hoehe;
    int        cDelay;
    int        i;
	int        iChar;
    int        x;
	int        y;
    int        zaehler;
    int        cchText;
    int        r;
	int        g;
	int        b;
	/**
	 * Per-character colour steps; each reverses sign when its channel reaches 0 or 255.
	 */
	int        dr = 2;
	int        dg = 3;
	int        db = 4;
    int        faktor;
    /**
     * Scroll position in text pixels. A negative value means the text begins that many pixels
     * right of the left edge.
     */
    int        xOffset;
	int        yOffset;
	int        cxTotal;
	int        cxStep;
    double     periode;
    Font       hf;
    FontMetrics fm;

    Image      hbmp;
    Graphics   memdc;

    public void init() {
	    pszFont = getParameter("FONT");
	    if (pszFont == null)
	        pszFont = "Courier";
	    pszText = getParameter("TEXT");
	    if (pszText == null)
	        pszText = "Sample Software ";
	    pszSize = getParameter("SIZE");
	    if (pszSize == null)
	        pszSize = "24";
	    // Non-numeric SIZE, STEP and DELAY values fall back to 24, 2 and 100.
	    try {
	        groesse = Integer.parseInt(pszSize);
	    } catch (NumberFormatException e) {
		    groesse = 24;
	    }
	    pszSize = getParameter("STEP");
	    if (pszSize == null)
	        pszSize = "2";
	    try {
	        cxStep = Integer.parseInt(pszSize);
	    } catch (NumberFormatException e) {
		    cxStep = 2;
	    }
	    pszDelay = getParameter("DELAY");
	    if (pszDelay == null)
	        pszDelay = "100";
	    try {
	        cDelay = Integer.parseInt(pszDelay);
	    } catch (NumberFormatException e) {
		    cDelay = 100;
	    }
	    hf = new Font(pszFont, Font.BOLD, groesse);
	    setFont(hf);
	    fm = getFontMetrics(hf);
	    cchText = pszText.length();
        buchstaben = new char[cchText];
	    cxBuchstaben = new int[cchText];
	    cxBuchstabenOffset = new int[cchText+1];
	    pszText.getChars(0, cchText, buchstaben, 0);
	    periode = (2 * Math.PI) / buchstaben.length;
	    breite = size().width;
	    hoehe = size().height;
	    x = 0;
	    cxBuchstabenOffset[0] = 0;
	    i = 0;
	    while (i < cchText) {
	        cxBuchstaben[i] = fm.charWidth(buchstaben[i]);
	 	    x += cxBuchstaben[i];
	 	    cxBuchstabenOffset[i+1] = x;
		    i++;
	    }
	    cxTotal = x;
	    // With breite 300 this gives -299, so the first frame draws the first character at screen
	    // x 299, just inside the right edge.
	    xOffset = -breite+1;
	    // The baseline is the font height plus half of the spare height, minus the descent. With
	    // hoehe 40, height 20 and descent 4, that is 20 + 10 - 4 = 26.
	    yOffset = fm.getHeight();
	    faktor = (hoehe-yOffset)/2;
	    yOffset += faktor;
	    hbmp = createImage(breite, hoehe);
	    memdc = hbmp.getGraphics();
    	memdc.setFont(hf);
		yOffset -= fm.getDescent();
    }

    public void start() {
	    if (faden == null) {
	        faden = new Thread(this);
	        faden.start();
	    }
    }

    public void stop() {
	    faden.stop();
	    faden = null;
    }

    public void update(Graphics g) {
	    paint(g);
    }

    public void run() {
        while (faden != null) {
	        try {
	            Thread.sleep(cDelay);
            } catch (InterruptedException e) {}
            repaint();
        }
    }

    public void paint(Graphics graphics) {
	    // Saves the colour state so the per-character steps in this frame do not carry over. Only
	    // one step is applied after drawing.
	    int save_r = r;
	    int save_g = g;
	    int save_b = b;
	    int save_dg = dg;
	    int save_dr = dr;
	    int save_db = db;

	    zaehler++;
	    x = xOffset;
	    y = yOffset;

		memdc.setColor(Color.black);
	    memdc.fillRect(0, 0, breite, hoehe);
	
		if(x<0) {
			i = -x;
		}
		else
		{
			i = 0;
		}
		iChar = 0;
		// Finds the first offset that is not below x. xOffset always stays below cxTotal, so the
		// search ends inside the array.
		while (x>cxBuchstabenOffset[iChar]) {
			iChar++;
		}
		// If x falls inside a character, that character is drawn partly off the left edge. With
		// offsets 0, 10, 22 and x 15, iChar drops to 1 and i becomes -5.
		if((iChar>0)&&(x != cxBuchstabenOffset[iChar])) {
			i -= cxBuchstaben[iChar-1] - (cxBuchstabenOffset[iChar] - x);
			iChar--;
		}
	    // Wraps iChar to 0, so the text repeats until the right edge is filled.
	    while (i < breite) {
		    Color akt = new Color(r,g,b);
		    memdc.setColor(akt);
		    memdc.drawChars(buchstaben, iChar, 1, i, y);
	        i += cxBuchstaben[iChar];		// pixel-position (i) on screen
			iChar++;						// index (iChar) von characters 
			if(iChar>=cchText) 
				iChar=0;    				// reset

			// inc. color sequence		
		    r += dr;
		    g += dg;
		    b += db;

			// clamp at upper bound
	        if (r > 255) {
	 	        r = 255;
	 	        dr = -dr;
	 	    }
	        if (g > 255) {
	 	        g = 255;
	 	        dg = -dg;
	 	    }
	        if (b > 255) {
	 	        b = 255;
	 	        db = -db;
	 	    }
			// clamp at lower bound
	        if (r < 0) {
	 	        r = 0;
	 	        dr = -dr;
	 	    }
	        if (g < 0) {
	 	        g = 0;
	 	        dg = -dg;
	 	    }
	        if (b < 0) {
	 	        b = 0;
	 	        db = -db;
	 	    }	 
	    }
	    xOffset += cxStep;
		// Resetting to 0 rather than the negative start position lets the wrapped repetition keep
		// the scroll seamless.
		if(xOffset>=cxTotal) {
			xOffset = 0;
	    }

		graphics.drawImage(hbmp, 0, 0, this);
		// Restores the deltas saved at the start, then moves the frame's starting colour one step
		// with the same bounds.
		dr = save_dr;
		dg = save_dg;
		db = save_db;
	    r = save_r + dr;
	    g = save_g + dg;
	    b = save_b + db;
	 	    // clamp at upper bound
	    if (r > 255) {
	 	    r = 255;
	 	    dr = -dr;
	 	}
	    if (g > 255) {
	 	    g = 255;
	 	    dg = -dg;
	 	}
	    if (b > 255) {
	 	    b = 255;
	 	    db = -db;
	 	}
	 	// clamp at lower bound
	    if (r < 0) {
	 	    r = 0;
	 	    dr = -dr;
	 	}
	    if (g < 0) {
	 	    g = 0;
	 	    dg = -dg;
	 	}
	    if (b < 0) {
	 	    b = 0;
	 	    db = -db;
	 	}	 	
    }
}
