/*
 * Scrolls all text lines upward together as one centered block, and colors each line through the
 * inherited shiftColor according to its vertical position. init computes per-pixel color steps for
 * the fade zone. Each update then moves the block up one pixel and either restarts the scroll or
 * hands control to the parent.
 */
import java.awt.Color;
import java.awt.Graphics;

class Credits extends txtAnim {

    int vspace = 1;

    public Credits(jmText parent, int width, int height, int fadeZone,
                   Color tColor, Color bgColor, String[] text, boolean
                   bRepeat, int vspace) {

        super(parent, width, height, fadeZone, tColor, bgColor, text, bRepeat);
        this.vspace = vspace;
    }

    public void init() {
        // The fade zone is fadeZone percent of the height. For example, height 100 and fadeZone 20
        // give fadePix 20, so each channel's text-minus-background difference is spread over 20
        // pixels.
        fadePix = height * fadeZone / 100;

        fdRed   = (textColor.getRed()     - bgColor.getRed())   / fadePix;
        fdGreen = (textColor.getGreen()   - bgColor.getGreen()) / fadePix;
        fdBlue  = (textColor.getBlue()    - bgColor.getBlue())  / fadePix;
    }

    // all lines scroll upward together
    public synchronized void update(Graphics g) {

        super.update(g);
        fm = g.getFontMetrics();

        nCounter += 1;

        // The pass ends once the last line has risen above the top, which takes the height plus
        // the block's height. For example, height 100 and 3 lines of height 15 with vspace 1 end
        // after 148 steps. The scroll then restarts if repeating; otherwise the parent may
        // navigate and stop.
        if (nCounter > height + vText.length * (fm.getHeight() + vspace))
            if (bRepeat)
                nCounter = 0;
            else
                if (parent.gotoHref())
                    parent.stop();

        for (int i = 0; i < vText.length; i++) {
            String s = vText[i];
            // Line i is drawn at the height, minus the counter, plus i line spacings, so at
            // counter 0 the first line sits on the bottom edge.
            g.setColor(shiftColor(height - nCounter + i*(fm.getHeight() + vspace), height));
            g.drawString(s, (width - fm.stringWidth(s)) / 2, height - nCounter + i*(fm.getHeight() + vspace));
        }
    }
}
