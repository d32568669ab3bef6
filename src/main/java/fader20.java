/*
 * Fades lines of text in and out one character at a time, following a script of name=value
 * commands separated by '|' or line breaks. initialize() creates the off-screen buffer and the
 * default color tables and transitions, then reads the script into vCommands, either from the URL
 * in the Data parameter or from the InlineData parameter. run() then loops forever:
 * interpretNextLine() applies settings up to the next text command, writeit() draws the fade-in
 * frames, the text is held, the fade-out frames are drawn, and the applet pauses. Each frame is
 * drawn into imgBuffer and copied to the screen by update().
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class fader20 extends Applet implements Runnable
{
  //
  // The variable of this object.
  //
  private Color        [][] acolFadeTab = new Color [6][0];       // This color-table arrays contain the colors, which are used sequencially to fade the letters in and out.
  /**
   * Entry k of a transition is the frame at which character k (counted modulo the transition's
   * length) starts stepping through its color table; transition 0, which is just "0", starts every
   * character at once.
   */
  private int          [][] aiSequence  = new int   [5][0];       // This non-uniform fade-sequence array contain the an offset to tabcolor. They can be adjusted to fade to another color too.
  private Thread       thEffect;                                  // This is the fade-Thread.
  private Image        imgBuffer;                                 // This is a Buffer for double-Buffering.
  private Graphics     gBuffer;                                   // This is a graphic assigned to the Buffer.
  private Graphics     gComponent;                                // This is a graphic assigned to the applet.
  private Color        colBackground;                             // This is the Backgroundcolor of the applet (please do not fade this one. ;-)
  private boolean      bInitialized   = false;                    // We will read some parameters first, than we'll display something.
  private boolean      bImageReady    = false;                    // As long as bImageReady is false, the applet won't try to paint.
  private boolean      bDataReady     = false;                    // This boolean is false, as long as the application has not finished the parser.
  private boolean      bFont1         = true;                     // One Font is active. Use font2 to make flickering impossible!
  private boolean      bFontChanged   = true;                     // After changing a font-attribute some more work has to be done.
  private int          iAppletWidth;                              // Width  of the applet.
  private int          iAppletHeight;                             // Height of the applet.
  private int          iFrame;                                    // Number of frames drawn in the current fade.
  private int          iColorTable;                               // Which color-table should be used?
  private int          iFadeInTable;                              // Which Fade-In-Table table should be used?
  private int          iFadeOutTable;                             // Which Fade-Out-Table should be used?
  private int          iDisplayMillis  = 2000;                    // Time between fade-in and fade-out.
  private int          iPauseMillis    =  500;                    // Time between fade-out and fade-in.
  private int          iFrameMillis    =   20;                    // Time between two frames in the fading process.
  private int          iFontSize       =   24;                    // Size of the font.
  private int          iFontSpacing    =   15;                    // The distance between two characters.
  private int          iFontStyle      = Font.BOLD;               // How the characters should appear (bold, italic ...)
  private int          iYPos;                                     // At which height should the text be displayed?
  /**
   * Index in vCommands where reading restarts after the last command; it stays 0 unless a loop
   * command is seen, so by default the whole script repeats.
   */
  private int          iLoopLine;                                 // Which line should be used for a loop.
  private String       sFontName       = "Courier";               // Name of the Font used.
  private String       sLinkURL;                                  // An optional link. (only when mouse button is clicked.)
  private String       sTarget         = "_self";                 // Target-Window for clicking the mouse button.
  private char         []acText;                                  // The character that should be displayed. Keep null for nothing.
  private Font         fntCurrent1;                               // Font we are using for drawing.
  private Font         fntCurrent2;                               // Font we are using for drawing.
  private Toolkit      tk;                                        // This toolkit will be needed to synchronize the drawing.
  private Vector       vCommands       = new Vector(1000,1000);   // Here I will put the commands when reading something.
  /**
   * Index of the next command interpretNextLine() reads; it keeps its value between calls, so each
   * call continues where the last one stopped.
   */
  private int          iNextLine;

  /**
   * Compared with the AuthorEmail parameter, and summed into a checksum, in initialize().
   */
  private static final String sAUTHOREMAIL = "author@mail.example";
  private static final String sLICENSE     = "http://www.fader.example/fader20.html";

//********************************************************************************************************************************************************************

  public void run()
  {
    // Time the previous frame ended, so the time spent drawing can be taken off the frame delay.
    long    lTimer;

    // If initialize() stores no commands, bDataReady stays false and this thread returns without
    // drawing.
    if (!bInitialized) initialize();
    tk = Toolkit.getDefaultToolkit();


    if (bDataReady)
    {
      while (true)
      {
        interpretNextLine();
        // Fonts and the baseline are rebuilt only after a font, size or style command;
        // bFontChanged starts true, so this block also runs on the first pass.
        if (bFontChanged)
        {
          FontMetrics fm;
          gBuffer.dispose();
          gBuffer      = imgBuffer.getGraphics();
          fntCurrent1  = new Font(sFontName,iFontStyle,iFontSize);
          fntCurrent2  = new Font(sFontName,iFontStyle,iFontSize);
          fm           = getFontMetrics(fntCurrent1);
          // Centers the font's full height vertically, e.g. height 60, max ascent 20, max descent
          // 6 gives (60-20-6)/2+20 = 37.
          iYPos        = (iAppletHeight-fm.getMaxAscent()-fm.getMaxDescent())/2+fm.getMaxAscent();
          bFontChanged = false;
        }

        // writeit() never clears; it only draws characters that have a color in the current frame,
        // so the buffer is wiped once before each fade-in.
        gBuffer.setColor(colBackground);
        gBuffer.fillRect(0,0,iAppletWidth,iAppletHeight);
        iFrame     = 0;
        lTimer     = System.currentTimeMillis();
        // writeit() returns true while any character is still waiting to start or still inside its
        // table; iFrame++ passes the current frame, then advances it.
        while( writeit(gBuffer, acText, iColorTable, iFadeInTable, iFrame++))
        {
          update(gComponent);
          tk.sync();
          // Sleeps the frame delay minus the drawing time, e.g. delay 20 with 8 ms spent gives 12
          // ms; a negative result makes Thread.sleep throw, which waitmilli swallows, so there is
          // no wait at all.
          waitmilli( (int) (lTimer-System.currentTimeMillis()+iFrameMillis) );
          lTimer     = System.currentTimeMillis();
        }
        waitmilli(iDisplayMillis);
        iFrame     = 0;
        lTimer     = System.currentTimeMillis();
        // Fade-out uses the odd table paired with iColorTable and its own transition; the buffer
        // is not cleared, so the fade starts from the colors the fade-in left.
        while( writeit(gBuffer, acText, iColorTable+1, iFadeOutTable, iFrame++))
        {
          update(gComponent);
          tk.sync();
          waitmilli((int) (lTimer-System.currentTimeMillis()+iFrameMillis) );
          lTimer     = System.currentTimeMillis();
        }
        waitmilli(iPauseMillis);
      }
    }
    return;
  }


  public void start()
  {
    if (thEffect == null) { thEffect = new Thread(this); thEffect.start(); }
    return;
  }


  public void stop()
  {
    // A later start() runs run() again; initialize() then does nothing because bImageReady is
    // already true, and the script goes on from iNextLine.
    if (thEffect != null) { thEffect.stop(); thEffect = null; }
    return;
  }


  private void waitmilli(int iPauseMillis)
  //
  // This method pauses for about iPauseMillis milliseconds.
  //
  {
    // An interruption or a negative time ends the wait early and silently.
    try   { Thread.sleep(iPauseMillis); }
    catch (Exception e) {}
    return;
  }


  private static final int getInt(String pszNumber)
  //
  // This methods take a string and returns an int.
  //
  {
    int retval;

    // The value is not trimmed, so " 24" fails to parse and becomes 0, as does null.
    try               { retval=Integer.parseInt(pszNumber); }
    catch (Exception e)
    {
      System.out.println("Fader: Could not parse number; Substituting 0");
      retval=0;
    }
    return (retval);
  }


  /**
   * Takes only the first token after splitting on whitespace, '#', '$' and commas, and it must be
   * exactly six hex digits, e.g. "#FF8000" becomes 0xff8000; anything else gives black (0).
   */
  private static final Color getColor(String line)
  {
    int iColor=0;
    StringTokenizer st;

    //
    // Get the RGB-value
    //
    st = new StringTokenizer(line.toLowerCase()," \t\r\n#$,");
    line = st.nextToken();
    if (line.length()!=6)
      System.out.println("Fader: Not a valid color-value ("+line+")");
    else
    {
      try               { iColor = Integer.parseInt(line,16); }
      catch (Exception e)
      {
        System.out.println("Fader: Not a valid color-value ("+line+")");
      }
    }
    return(new Color(iColor));
  }


  /**
   * Uses the same separators as getColor, so "#ff0000,$00ff00" gives two colors. The whole table
   * at iTable (0 to 5) is replaced, and its length sets how many frames each character takes to
   * pass through it; any other iTable is ignored.
   */
  private final void readColortab(int iTable, String line)
  //
  // Reading a color-table is not really difficult.
  //
  {
    int count;
    StringTokenizer st;
    if ((iTable<0)||(iTable>=acolFadeTab.length)) return;
    //
    // Now I will init the Tokenizer and count the number of "words"
    //
    st = new StringTokenizer(line," \t\r\n#$,");
    count = st.countTokens();
    Color acolArray[] = new Color[count];
    //
    // I will calculate the color-values and fill them into the Array
    //
    for (int i=0;i<count;i++) { acolArray[i] = getColor(st.nextToken()); }
    acolFadeTab[iTable]=acolArray;
    return;
  }

  /**
   * Bad tokens become 0 through getInt; iTable must be 0 to 4, others are ignored, and the new
   * array fully replaces the old transition.
   */
  private final void readTransition(int iTable, String line)
  //
  // Reading a transition is not really difficult.
  //
  {
    int count;
    StringTokenizer st;
    if ((iTable<0)||(iTable>=aiSequence.length)) return;

    //
    // Now I will init the Tokenizer and count the number of "words"
    //
    st = new StringTokenizer(line," \t\r\n,");
    count = st.countTokens();
    int aiArray[] = new int[count];
    //
    // I will calculate the offset-values and fill them into the Array
    //
    for (int i=0;i<count;i++) { aiArray[i] = getInt(st.nextToken()); }
    aiSequence[iTable]=aiArray;
  }


  private void initialize()
  //
  // Initializing is also not so difficult.
  //
  {
    int checksum = 0;

    int     i;
    DataInputStream  inStream;
    StreamTokenizer  stTokenizer;
    String   value;
    String   pszTemp;
    String   pszDataURL;
    URL     urlDataURL;

    inStream=null;

    // Runs only once: bImageReady is set below, as soon as the buffer has been filled.
    if (! bImageReady)
    {
      //
      // Initializing the Buffer-Image.
      //
      iAppletWidth  = size().width;
      iAppletHeight = size().height;
      imgBuffer     = createImage(iAppletWidth,iAppletHeight);

      //
      // Reading the Parameters.
      //
      pszTemp          = getParameter("bgColor");
      gBuffer = imgBuffer.getGraphics();

      // Without bgColor the background is black; otherwise it uses the same six-hex-digit format
      // as getColor.
      if (pszTemp==null) { colBackground = Color.black; }
      else               { colBackground = getColor(pszTemp); }
      gBuffer.setColor(colBackground);
      gBuffer.fillRect(0,0,iAppletWidth,iAppletHeight);
      bImageReady=true;
      // The applet's own Graphics, which run() uses to push each frame to the screen.
      gComponent = getGraphics();
      repaint();
      //
      // Preparing the color-tables used to fade.
      //
      readColortab(0,"281400,502800,784600,a06400,c88c00,f0b400,f0c800,e68c00,dc6400,dc1400");
      readColortab(1,"a00000,640000,460000,3c0000,320000,280000,1e0000,140000,0a0000,000000");
      readColortab(2,"000028,000050,000078,0028a0,6450c8,c878f0,646edc,0064c8");
      readColortab(3,"0050a0,003c78,002850,001428,000a1e,000014,00000a,000000");
      readColortab(4,"002828,005050,007878,00a0a0,00c8c8,00f0f0,00e6c8,00dc8c,00d250,00c814,00be00");
      readColortab(5,"00a500,008c00,007800,006400,005000,003c00,002800,001400,000000");
      //
      // And now defining the transitions for the fading-in-process. There can be more than one ...
      //
      readTransition(0,"0");
      readTransition(1,"0,1,2,3,4,5,4,3,2,1");
      readTransition(2,"0,10");
      readTransition(3,"0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39");
      readTransition(4,"10,0,6,20,17,25,2,13,18,5,24,1,15,4,21,7,17,11,3,20,13,1,26,18,25,9,11,1,23,6,18,0,21,13,18,6,21,4,8,17");

      //
      // The following is a checksum over the author e-mail address.
      //
      for (i=0;i<sAUTHOREMAIL.length();i++)
      {
        checksum += i*sAUTHOREMAIL.charAt(i);
      }
      pszDataURL = getParameter("Data");

      // On a mismatch the script becomes a single "Error -1" text; if AuthorEmail or License does
      // not equal its constant, a fixed script shows a notice whose link opens the license page.
      if (checksum == 17340)
      {
        value = getParameter("AuthorEmail");
        if (sAUTHOREMAIL.equals(value))
        {
          value = getParameter("License");
          if (sLICENSE.equals(value))
          {
            value = getParameter("InlineData");
            // With no InlineData the script comes from Data, resolved against the document base;
            // if opening fails, inStream stays null and no commands are read.
            if ( (value == null)||(value.length() == 0) ) { try { urlDataURL = new URL(getDocumentBase(),pszDataURL); inStream = new DataInputStream(urlDataURL.openStream()); } catch (Exception e) { System.out.println("Fader: Could not open data-URL! ("+e+")"); bDataReady=false; } }
            else                                  { inStream = new DataInputStream(new StringBufferInputStream(value)); }
          }
          else
          {
            System.out.println("Fader requires that you provide these parameters:\n <param name=\"AuthorEmail\" value=\""+sAUTHOREMAIL+"\">\n <param name=\"License\" value=\""+sLICENSE+"\">");
            value="link="+sLICENSE+"|text=Author information is missing!|text=Take a look at the java console|text=or click me";
            inStream = new DataInputStream(new StringBufferInputStream(value));
          }
        }
        else
        {
          System.out.println("Fader requires that you provide these parameters:\n <param name=\"AuthorEmail\" value=\""+sAUTHOREMAIL+"\">\n <param name=\"License\" value=\""+sLICENSE+"\">");
          value="link="+sLICENSE+"|text=Author information is missing!|text=Take a look at the java console|text=or click me";
          inStream = new DataInputStream(new StringBufferInputStream(value));
        }
      }
      else
      {
        value="text=Error -1";
        inStream = new DataInputStream(new StringBufferInputStream(value));
      }

      if (inStream!=null)
      {
        // Every byte is a word character except '|', newline and carriage return, which separate
        // commands, so spaces and '=' stay inside one command; e.g. "font=Courier|text=Hello
        // World" yields two words. Reading stops at end of input or at any token that is not a
        // word.
        stTokenizer = new StreamTokenizer(inStream);
        stTokenizer.wordChars(0,255);
        stTokenizer.whitespaceChars('|','|');
        stTokenizer.whitespaceChars('\n','\n');
        stTokenizer.whitespaceChars('\r','\r');
        //
        // Preparing all the nonimage-data. Adding commands to the Vector.
        // I would suggest you not to edit the code below.
        //
        try
        {
          while (stTokenizer.nextToken()==StreamTokenizer.TT_WORD)
          {
            int iPos;
            iPos=stTokenizer.sval.indexOf('=');
            // Keeps only entries with '=' neither first nor last, e.g. "delay=30" (iPos 5, length
            // 8); "text=" and "=x" are dropped, so interpretNextLine can always split a name from
            // a value.
            if ( (iPos>0) && (iPos<(stTokenizer.sval.length()-1)) )
            {
              vCommands.addElement(new String(stTokenizer.sval));
            }
          }
        }
        catch (Exception e) { System.out.println("Fader: Could not read data! ("+e+")"); }
        try { inStream.close(); } catch (Exception e) { }

        if (vCommands.size()>0) { bDataReady=true; }
        else
        {
          System.out.println("Fader: Could not read any data!");
        }
      }
    }
    return;
  }


  /**
   * Painting always goes through update(), which copies the buffer.
   */
  public void paint(Graphics g)
  {
    update(g);
    return;
  }


  public void update(Graphics g)
  {
    // Until the buffer exists, nothing is painted.
    if (bImageReady)
    {
      g.drawImage(imgBuffer,0,0,this);
    }
    return;
  }


  private void interpretNextLine()
  //
  // This methods interpretes a line in the Vector vCommands. Mostly I will set some parameters now.
  // But there are also special commands like text=aString, that lead to immediate action.
  //
  {
    String pszLine;
    String pszValue;
    String pszCommand;
    int    i;
    int    iRead = 0;
    boolean bPlaying = true;

    // Settings are applied until a text command is read, so the script needs at least one text
    // command or this loop keeps cycling.
    while ( bPlaying )
    {
      //
      // Read nextline, set the parser and separate the parameter.
      //
      pszLine=(String) vCommands.elementAt(iNextLine);
      i=pszLine.indexOf('=');
      // The name is trimmed and lowercased, so "Text =" matches; the value is kept exactly as
      // written, spaces included.
      pszCommand = pszLine.substring(0,i).trim().toLowerCase();
      pszValue   = pszLine.substring(i+1);

      //
      // Special commads like text and loop ...
      //
      if (pszCommand.equals("text"))
      {
        // Ends this call; the next call starts at the command after this text.
        acText=pszValue.toCharArray();
        bPlaying=false;
      }
      if (pszCommand.equals("loop"))
      {
        // After the last command, reading jumps back to this index, so commands before the loop
        // run only once; e.g. in "size=30|loop=x|text=A|text=B", size is set once and A and B
        // repeat.
        iLoopLine=iNextLine;
      }
      if (pszCommand.equals("link"))
      {
        // "none" in any letter case clears the link, so mouse clicks do nothing.
        if (! pszValue.trim().toLowerCase().equals("none")) { sLinkURL = pszValue; }
        else                                                { sLinkURL = null; }
      }
      if (pszCommand.equals("target"))
      {
        sTarget = pszValue.trim();
      }

      //
      // Various Parameters (font, color, delay ...)
      //
      if (pszCommand.equals("font"    )) { sFontName  = pszValue; bFontChanged = true; }
      if (pszCommand.equals("size"    )) { iFontSize = getInt(pszValue); bFontChanged = true; }
      if (pszCommand.equals("style"   ))
      {
        pszValue = pszValue.toLowerCase();
        // Plain, then "bold" and "italic" each add their style, so "bold italic" gives both.
        iFontStyle = Font.PLAIN;
        if (pszValue.indexOf("bold") != -1) iFontStyle+=Font.BOLD;
        if (pszValue.indexOf("italic") != -1) iFontStyle+=Font.ITALIC;
        bFontChanged = true;
      }
      if (pszCommand.equals("delay"   )) { iFrameMillis   = getInt(pszValue); }
      if (pszCommand.equals("space"   )) { iFontSpacing   = getInt(pszValue); }
      if (pszCommand.equals("color"   ))
      {
        // Color set n selects table 2n; with six tables only 0 to 2 are valid, e.g. color=1 gives
        // 2, while color=3 gives 6, which falls back to 0.
        iColorTable     = 2*getInt(pszValue);
        if ( (iColorTable >= acolFadeTab.length) || (iColorTable < 0) ) iColorTable = 0;
      }
      if (pszCommand.equals("fadein"  ))
      {
        // Valid transitions are 0 to 4; anything else falls back to 0.
        iFadeInTable    = getInt(pszValue);
        if ( (iFadeInTable >= aiSequence.length) || (iFadeInTable < 0) ) iFadeInTable = 0;
      }
      if (pszCommand.equals("fadeout" ))
      {
        iFadeOutTable   = getInt(pszValue);
        if ( (iFadeOutTable >= aiSequence.length) || (iFadeOutTable < 0) ) iFadeOutTable = 0;
      }
      // transitionN replaces transition N, and colorinN and coloroutN replace color tables 2N and
      // 2N+1; the digits come from the lowercased name, e.g. "colorin1" writes table 2. Numbers
      // past the last table are ignored.
      if (pszCommand.startsWith("transition")) { readTransition(getInt(pszCommand.substring("transition".length(),pszCommand.length())),pszValue); }
      if (pszCommand.startsWith("colorin"   )) { readColortab  (2*getInt(pszCommand.substring("colorin".length(),pszCommand.length())),pszValue); }
      if (pszCommand.startsWith("colorout"  )) { readColortab  (2*getInt(pszCommand.substring("colorout".length(),pszCommand.length()))+1,pszValue); }
      if (pszCommand.equals("time"    )) { iDisplayMillis = getInt(pszValue); }
      if (pszCommand.equals("pause"   )) { iPauseMillis   = getInt(pszValue); }

      //
      // Did we reach eof?
      //
      iNextLine++;
      // Wraps to the loop line, which is read again and harmlessly sets iLoopLine once more; if a
      // whole round reaches no text, as with a loop after the last text, the script restarts.
      if (iNextLine==vCommands.size()) { iNextLine = iLoopLine; }
      if (++iRead > vCommands.size()) { iNextLine = iLoopLine = iRead = 0; }
    }
    return;
  }


  private boolean writeit( Graphics g,
                           char [] pacText,
                           int iColorTable,
                           int iOffset,
                           int iFrame)
  //
  // This is the beef. This methods draws the characters. If there is something to be done after refreshing, it will return true.
  //
  {
    int x;
    int iIndex;
    int iOffsetIndex;
    boolean bRet=false;

    iIndex = 0;
    iOffsetIndex = 0;

    if (pacText != null)
    {
      //
      // Get out first x-position.
      //
      x=(iAppletWidth - iFontSpacing*pacText.length)/2;

      if (bFont1) g.setFont(fntCurrent1);
      else        g.setFont(fntCurrent2);
      // bFont1 flips on every call, so successive frames use fntCurrent1 and fntCurrent2 in turn.
      bFont1 = !bFont1;

      // With offset s for the character and frame f, it waits while f < s and otherwise draws
      // color f-s. E.g. transition "0,10" with 10 colors and "Hi": 'H' draws at frames 0 to 9 and
      // 'i' at frames 10 to 19, and at frame 20 nothing is drawn, so the result is false.
      for (int i=0;i<pacText.length;i++)
      {
        // The offset index wraps, so a 10-entry transition repeats every 10 characters.
        if (iOffsetIndex==aiSequence[iOffset].length) iOffsetIndex=0;
        if (aiSequence[iOffset][iOffsetIndex] <= iFrame)
        {
          iIndex = iFrame-aiSequence[iOffset][iOffsetIndex];

          // Past the end of its table a character is no longer drawn and keeps the last color
          // painted in the buffer.
          if (iIndex < acolFadeTab[iColorTable].length)
          {
            g.setColor(acolFadeTab[iColorTable][iIndex]);
            g.drawChars(pacText,i,1,x,iYPos);
            bRet = true;
          }
        }
        else   { bRet=true; }
        iOffsetIndex++;
        x=x+iFontSpacing;
      }
    }
    return(bRet);
  }


  public boolean mouseDown( Event e, int x, int y )
  //
  // Mouse-Button clicked. Take a look at url, get a link.
  //
  {
    if (sLinkURL != null)
    {
      // A relative link is resolved against the document base and shown in sTarget; errors are
      // ignored, and returning true marks the click as handled.
      try   { getAppletContext().showDocument(new URL(getDocumentBase(),sLinkURL),sTarget); }
      catch (Exception ex) { }
    }
    return( true );
  }


  public String getAppletInfo()
  {
    return("Fader 2.0 by Fader Author in 1996 (author@mail.example)");
  }

}
