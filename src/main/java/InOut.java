/*
 * Shows one text at a time and sweeps a color fade across it character by character. Each
 * character's color depends on its x position relative to a moving front held in nCounter. A text
 * fades in, with begIn choosing a left-to-right or right-to-left sweep, and then the parent
 * sleeps. It then fades out in the direction set by begOut. After the last text, if not repeating,
 * the parent may navigate and stop.
 */
import java.awt.Color;
import java.awt.Graphics;

class InOut extends txtAnim {

    int countText;
    boolean bIn = true;
    boolean begIn = true;
    boolean begOut = false;

    // a particular color shifts
    public Color shiftColor(boolean begIn, int posX, int minFrom) {

        int n;
        // With begIn, characters left of the zone behind the front are fully colored and those
        // right of the front stay background, with a ramp in between. For example, fadePix 40,
        // minFrom 100 and posX 80 give n 50 and nColor 20, which is halfway.
        if (begIn) {
            if (posX < (minFrom - fadePix))
                nColor = (int) fadePix;
            else if (posX > minFrom)
                nColor = 0;
            else {
                n = (int) (100 * (minFrom - posX) / fadePix);
                // The ramp passes through a percentage, so it moves in steps of one percent of
                // fadePix.
                nColor = (int) (n * fadePix / 100.0);
            }
        }
        else {
            // Without begIn, the zone mirrors to the right of the front: characters beyond it are
            // fully colored and those left of the front stay background.
            if (posX > (minFrom + fadePix))
                nColor = (int) fadePix;
            else if (posX < minFrom)
                nColor = 0;
            else {
                n = (int) (100 * (posX - minFrom) / fadePix);
                nColor = (int) (n * fadePix / 100.0);
            }
        }

        // nColor runs from 0 to fadePix, and with steps of (text minus background)/fadePix this
        // spans the background to the text color.
        return new Color((int) (fdRed * nColor + bgColor.getRed()),
                         (int) (fdGreen * nColor + bgColor.getGreen()),
                         (int) (fdBlue * nColor + bgColor.getBlue()));
    }

    /**
     * fWordScroll true sweeps the fade-in left to right, and fWordErase true erases left to right.
     * bRepeat is passed to the base class.
     */
    public InOut(jmText parent, int width, int height, int fadeZone, Color tColor, Color bgColor, String[] text, boolean bRepeat, boolean fWordScroll, boolean fWordErase) {
        super(parent, width, height, fadeZone, tColor, bgColor, text, bRepeat);
        this.begIn = fWordScroll;
        this.begOut = fWordErase;
    }

    public void init() {
        // For example, width 200 and fadeZone 20 give fadePix 40.
        fadePix = width * fadeZone / 100;

        fdRed    = (textColor.getRed()   - bgColor.getRed()) / fadePix;
        fdGreen  = (textColor.getGreen() - bgColor.getGreen()) / fadePix;
        fdBlue   = (textColor.getBlue()  - bgColor.getBlue()) / fadePix;

        // A right-to-left fade-in starts with the front at width plus fadePix, where every
        // character is still background.
        if (!begIn)
            nCounter = (int) (fadePix + width);
    }

    // a particular text fades In and Out
    public void update(Graphics g) {

        super.update(g);
        fm = g.getFontMetrics();

        if (bIn) {
            // fade In
            if (begIn) {
                nCounter += 1;

                // The front has travelled width plus fadePix, so every character is fully colored.
                // The counter is then placed where the chosen fade-out begins.
                if (nCounter > width + fadePix) {
                    bIn = false;
                    parent.goSleep();
                    if (begOut)
                        nCounter = 0;
                    else
                        nCounter = (int) (fadePix + width);
                }
            }
            else {
                nCounter -= 1;

                if (nCounter <= 0) {
                    bIn = false;
                    parent.goSleep();
                    if (begOut)
                        nCounter = 0;
                    else
                        nCounter = (int) (fadePix + width);
                }
            }
        } else {
            // fade Out
            if (begOut) {
                // Erasing left to right moves the front from 0 upward, turning the leftmost
                // characters back to background first.
                nCounter += 1;

                if (nCounter > width + fadePix) {
                    bIn = true;
                    if (begIn)
                        nCounter = 0;
                    else
                        nCounter = (int) (fadePix + width);

                    // The next text is chosen only after the fade-out finishes. Wrapping past the
                    // last text is the point where a non-repeating run hands off to the parent.
                    countText++;
                    if (countText >= vText.length) {
                        countText = 0;
                        if (!bRepeat)
                            if (parent.gotoHref())
                                parent.stop();
                    }
                }
            }
            else {
                // Erasing right to left moves the front down from width plus fadePix, clearing the
                // rightmost characters first.
                nCounter -= 1;
                if (nCounter <= 0) {
                    bIn = true;
                    if (begIn)
                        nCounter = 0;
                    else
                        nCounter = (int) (fadePix + width);

                    countText++;
                    if (countText >= vText.length) {
                        countText = 0;

                        if (!bRepeat)
                            if (parent.gotoHref())
                                parent.stop();
                    }
                }
            }
        }

        String s = vText [countText];
        char c[] = s.toCharArray();
        int k = (width - fm.stringWidth(s)) / 2;

        // bIn may have flipped earlier in this call, so the frame at a phase change is drawn with
        // the new phase's direction and counter.
        if (bIn) {
            if (begIn) {
                for (int i = 0; i < s.length(); i++) {
                    // Each character's x is the centered start k plus the width of the characters
                    // before it.
                    int l = k + fm.charsWidth(c, 0, i);
                    g.setColor(shiftColor(true, l, nCounter));
                    g.drawChars(c, i, 1, l, height - fm.getMaxDescent());
                }
            }
            else {
                for (int i = s.length() - 1; i >= 0 ; i--) {
                    int l = k + fm.charsWidth(c, 0, i);
                    g.setColor(shiftColor(false, l, nCounter));
                    g.drawChars(c, i, 1, l, height - fm.getMaxDescent());
                }
            }
        } else {
            if (begOut) {
                for (int i = 0; i < s.length(); i++) {
                    int l = k + fm.charsWidth(c, 0, i);
                    g.setColor(shiftColor(false, l, nCounter));
                    g.drawChars(c, i, 1, l, height - fm.getMaxDescent());
                }
            }
            else {
                for (int i = s.length() - 1; i >= 0 ; i--) {
                    int l = k + fm.charsWidth(c, 0, i);
                    g.setColor(shiftColor(true, l, nCounter));
                    g.drawChars(c, i, 1, l, height - fm.getMaxDescent());
                }
            }
        }
    }
}
