/*
 * Joins all texts into one space-separated string and scrolls it right to left along the bottom.
 * Each character is colored through the inherited shiftColor according to its x position. Each
 * update moves the string one pixel, and once it has fully left the screen it restarts; if not
 * repeating, the parent may then navigate and stop.
 */
import java.awt.Color;
import java.awt.Graphics;

class Ticker extends txtAnim {

    int dispChars;
    String superString;
    int low;

    public Ticker(jmText parent, int width, int height, int fadeZone, Color tColor, Color bgColor, String[] text, boolean bRepeat) {
        super(parent, width, height, fadeZone, tColor, bgColor, text, bRepeat);
    }

    public void init() {
        fadePix = width * fadeZone / 100;

        fdRed    = (textColor.getRed()   - bgColor.getRed()) / fadePix;
        fdGreen  = (textColor.getGreen() - bgColor.getGreen()) / fadePix;
        fdBlue   = (textColor.getBlue()  - bgColor.getBlue()) / fadePix;

        // Join all texts into one string, each followed by a space.
        superString = "";
        for (int i = 0; i < vText.length; i++) {
            superString += vText [i];
            superString += " ";
        }

    }

    public synchronized void update(Graphics g) {

        super.update(g);
        fm = g.getFontMetrics();

        nCounter += 1;
        // A full pass takes width plus string width steps. For example, width 200 and a 500-pixel
        // string restart after 700 steps.
        if (nCounter > width + fm.stringWidth(superString)) {
            nCounter = 0;
            low = 0;

            if (!bRepeat)
                if (parent.gotoHref())
                    parent.stop();
        }

        String s = superString;
        char c[] = s.toCharArray();

        // draw from the first visible char; stop past the right edge
        for (int i = low; i < s.length(); i++) {
            // Character i is drawn at the right edge, minus the counter, plus the width of the
            // characters before it.
            int l = width - nCounter + fm.charsWidth(c, 0, i);
            g.setColor(shiftColor(l, width));
            g.drawChars(c, i, 1, l, height - fm.getMaxDescent());
            // Setting i to the length ends the loop after the first character drawn past the right
            // edge.
            if (l > width)
                i = s.length();
            // low records the last character found left of the screen, so later frames start
            // drawing there. It returns to 0 when the pass restarts.
            if (l < 0)
                low = i;

        }
    }
}
