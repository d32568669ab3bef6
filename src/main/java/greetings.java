/*
 * Greets the local host by name in yellow on black, shrinking a bold font until the greeting fits
 * the applet width. If the host name lookup fails, only the background is drawn.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.net.InetAddress;
import java.net.UnknownHostException;

/*
 Generates a centered display string based on the localhost's name.
 The string is modified to fit the applet container's width.  The
 text color is yellow.
*/

public class greetings extends Applet {

    InetAddress thisAddress;
    int fontHeight;
    String displayString;

    public void init() {
        try {
            thisAddress = InetAddress.getLocalHost();
            displayString = "Willkommen "
                 + thisAddress.getHostName() + " !";
        } catch (UnknownHostException uhe) {
            displayString = null;
        }
        setBackground(Color.black);
        // The first try uses the applet height as the font size; fontHeight keeps its shrunk value
        // between paints.
        fontHeight = size().height;
    }

    public void paint(Graphics g) {
        FontMetrics fm;
        fm = g.getFontMetrics();

        g.clearRect(0, 0, size().width, size().height);

        if (displayString != null) {

            // Shrinks by 2 points until the width fits, e.g. 40, 38, 36 and so on.
            do {
                g.setFont(new Font("TimesRoman", Font.BOLD, fontHeight));
		fm = g.getFontMetrics();
		if (fm.stringWidth(displayString) > size().width)
		    fontHeight -= 2;
            } while (fm.stringWidth(displayString) > size().width);
	 
	    g.setColor(Color.yellow);
            // Horizontally centered, with the baseline at y = fontHeight.
            g.drawString(displayString, (size().width
			- fm.stringWidth(displayString)) / 2, fontHeight);
        }
    }
}
