/*
 * Shows one text at a time, centered near the bottom, fading it from the background color to the
 * text color and back. A counter climbs to 255 during fade-in and the parent is put to sleep. The
 * counter then falls to 0, and the next text follows, wrapping after the last. After each finished
 * text, if not repeating, the parent may navigate and stop.
 */
import java.awt.Color;
import java.awt.Graphics;

class Fader extends txtAnim {

    boolean bIn = true;
    int countText;

    /**
     * Maps the counter straight to a color: the background plus increase times each channel's
     * step. So 0 gives the background and 255 comes within one step of the text color.
     */
    public Color shiftColor(int increase) {

        nColor = increase;

        return new Color((int) (fdRed   * nColor + bgColor.getRed()),
                         (int) (fdGreen * nColor + bgColor.getGreen()),
                         (int) (fdBlue  * nColor + bgColor.getBlue()));
    }

    public Fader(jmText parent, int width, int height, int fadeZone,
                 Color tColor, Color bgColor, String[] text, boolean
                 bRepeat) {
        super(parent, width, height, fadeZone, tColor, bgColor, text, bRepeat);
    }

    public void init() {
        // Dividing by 256 spreads each channel's difference over the 0 to 255 counter range. For
        // example, a white background under black text gives -255/256 per step.
        fdRed   = (double) (textColor.getRed() - bgColor.getRed()) / 256;
        fdGreen = (double) (textColor.getGreen() - bgColor.getGreen()) / 256;
        fdBlue  = (double) (textColor.getBlue() - bgColor.getBlue()) / 256;
    }

    // a particular text fades In and Out
    public synchronized void update(Graphics g) {

        super.update(g);
        fm = g.getFontMetrics();

        if (bIn) {
            // Fade In
            nCounter += 1;
            // Fade-in ends when the counter reaches 255, the top of the range the color steps were
            // sized for.
            if (nCounter > 254) {
                bIn = false;
                parent.goSleep();
            }
        }
        else {
            // Fade Out
            nCounter -= 1;
            if (nCounter <= 0) {
                bIn = true;
                countText++;
                if (countText >= vText.length) {
                    countText = 0;
                }
                // A non-repeating run asks the parent to navigate after every text fades out, not
                // only after the last.
                if (!bRepeat)
                    if (parent.gotoHref())
                        parent.stop();
            }
        }

        String s = vText [countText];
        g.setColor(shiftColor(nCounter));
        // The baseline sits the maximum descent above the bottom, so descenders stay inside the
        // area.
        g.drawString(s, (width - fm.stringWidth(s)) / 2, height - fm.getMaxDescent());
    }
}
