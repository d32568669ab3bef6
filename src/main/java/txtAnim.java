/*
 * Base text animation that holds the parent applet, size, fade settings, colours, text lines and
 * repeat flag. update paints the parent's background image, or fills with bgColor when there is
 * none. shiftColor scales fdRed, fdGreen and fdBlue by a step count that rises near the start of a
 * range and falls near its end, then adds them to the background colour.
 */
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

class txtAnim implements ImageObserver {
    int nColor = 1;

    double fdRed;
    double fdGreen;
    double fdBlue;

    Color textColor;
    Color bgColor;
    FontMetrics fm;

    int height, width;
    int fadeZone;

    int nCounter;
    double fadePix;

    boolean bRepeat;
    String[] vText;
    String sText;
    jmText parent;

    public boolean imageUpdate(Image img, int infoflags,
			       int x, int y, int w, int h) {
	// Returning false tells AWT that this observer needs no further updates for the image.
	return false;
    }

    public Color shiftColor(int pos, int maxPos) {
	// pro is pos as an integer percent of maxPos, so maxPos must be nonzero. With fadeZone 20 and
	// fadePix 10, pro values 10, 50 and 90 give 5, 10 and 5.
	int pro = (100 * pos / maxPos);
	if (pro < fadeZone) {
	    nColor = (int) (pro * fadePix / fadeZone);
	} else if (pro > (100 - fadeZone)) {
	    nColor = (int) ((100 - pro) * fadePix / fadeZone);
	} else {
	    nColor = (int) fadePix;
	}

	// Positions outside the range 1 to maxPos get the plain background colour.
	if (pos > maxPos || pos <= 0)
	  nColor = 0;

	return new Color(
	  (int) (fdRed * nColor + bgColor.getRed()),
	  (int) (fdGreen * nColor + bgColor.getGreen()),
	  (int) (fdBlue * nColor + bgColor.getBlue()));
    }

    public void init() {
    }

    public synchronized void update(Graphics g) {
	Image img = parent.getBaseImage();
	g.setColor(bgColor);
	if (img != null)
	    g.drawImage(img, 0, 0, this);
	else
	    g.fillRect(0, 0, width, height);
    }

    public txtAnim(jmText j, int w, int h, int fzone, Color tc,
	    Color bc, String[] vT, boolean brep) {
	parent = j;
	height = h;
	width = w;
	fadeZone = fzone;
	textColor = tc;
	bgColor = bc;
	vText = vT;
	bRepeat = brep;
    }
}
