/*
 * An applet that scrolls a row of messages from right to left, where each message may link to a
 * URL. init reads the messages, colors, speed and flags from applet parameters. A background
 * thread calls nextPos about every 40 ms, which shifts the row and asks for a repaint. update
 * draws into an off-screen image, rebuilds it and the font when the applet size changes, and
 * highlights the message found under the mouse. A click opens that message's link through the
 * applet context.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;
import java.util.StringTokenizer;

// 
// NavigatorTicker.java : Display a Ticker Tape Showing given Text

public class NavigatorTicker20 extends Applet implements Runnable {

  public int messageIndex;
  public int messageCount = 1;
  public String message;
  public String[] msgs;
  public Font messageF;
  public int messageX, messageY,messageW;
  public int[] msgsW;
  public URL url_;
  public String[] msgsURL,msgsURLTargets,msgsURLDescriptions;
  int speed;
  public Thread t;
  public boolean active = false;
  public Color txtCo,linkCo,bgCo,shCo;
  public Dimension lastS=new Dimension(1,1);
  Image im;
  Graphics gr;
  boolean display_URL=false,SHADOW=false,BORDER=true;
  public int shDepth=2;
  int mouseX;

  public void init() {
    if (!(getParameter("courtesy")).equals("Sample Co https://ticker.example"))System.exit(0);
    String str;
    // count sets how many msgN parameters are read, and a missing count means zero messages.
    messageCount=((str=getParameter("count"))==null?
                0:(Integer.valueOf(str)).intValue());
    shDepth=(((str=getParameter("shDepth"))==null)?2:Integer.valueOf(str).intValue());
    System.out.println("shDepth = "+shDepth);
    // A shadow is drawn only when shCo is given. The border is drawn unless a border parameter is
    // present, whatever its value.
    SHADOW=((str=getParameter("shCo"))!=null);
    if (SHADOW) shCo=readColor(str,getBackground());
    BORDER=((str=getParameter("border"))==null);
    msgs = new String[messageCount];
    msgsW= new int[messageCount];
    msgsURL = new String[messageCount];
    msgsURLTargets = new String[messageCount];
    msgsURLDescriptions = new String[messageCount];
    for (int i = 0; i < messageCount; i++)	{
      String s=getParameter("msg"+i);
      // Each msgN needs four backslash-separated fields: text, URL, target frame and status
      // description. The word NULL as URL or target means none. Fewer fields throw
      // NoSuchElementException.
      StringTokenizer prms=new StringTokenizer(s,"\\");
      msgs[i]=prms.nextToken();
      msgsURL[i]=prms.nextToken();
      msgsURLTargets[i]=prms.nextToken();
      msgsURLDescriptions[i]=prms.nextToken();
    }
    // speed is the number of pixels the row moves per step, 10 by default.
    speed=((str=getParameter("speed"))==null? 10 : Integer.valueOf(str).intValue());
    txtCo=readColor(getParameter("txtco"),Color.black);
    linkCo=readColor(getParameter("linkco"),Color.blue);
    bgCo=readColor(getParameter("bgco"),getBackground());
  }



  public String[][] getParameterInfo() {
    String[][] info = {
        {"count",  "int", "Tos_paramal Number of Messages"},
        {"msg%N",  "String", "Message to display with optional URL delimited by \\"},
        {"speed",  "int",    "animatmion speed in pixels (10)"},
        {"txtco",  "int[3]",    "RGB-Color of Message (black/blue)"},
        {"bgco",  "int[3]",    "RGB-Color of background (getBackground)"},
    	{"linkco",  "int[3]",    "RGB-Color of active message (black/blue)"}
    };
    return info;
  }

  public String getAppletInfo() {
    return "NavigatorTicker.java, V 2, Aug 20/96 by Sample Author author@ticker.example";
  }

  /**
   * Parses "r,g,b", for example "255,0,0" for red. Null input, missing components, non-numbers and
   * out-of-range values all return defaultClr, because every exception is caught.
   */
  public Color readColor(String s,Color defaultClr) {
    if (s==null) return defaultClr;
    StringTokenizer prmt=new StringTokenizer(s,",");
    try{
      int r=Integer.valueOf(prmt.nextToken()).intValue();
      int g=Integer.valueOf(prmt.nextToken()).intValue();
      int b=Integer.valueOf(prmt.nextToken()).intValue();
      return new Color(r,g,b);
    }catch(Exception e){return defaultClr;}
  }

  /**
   * Runs whenever the applet size differs from lastS. It records the size, fits the font to the
   * height, centers the baseline, restarts the row at the right edge, remeasures each message and
   * allocates a new off-screen buffer.
   */
  public void createParams() {
    int w = size().width;
    int h = size().height;
    lastS.width=w;
    lastS.height=h;
    if (gr!=null)gr.finalize();
    if (im!=null)im=null;
    int fontSize=14;
    Font f=new Font("TimesRoman",Font.BOLD, fontSize);
    // Scales 14 points by the usable height over the 14-point line height. For example, height 40
    // with a 17-pixel line height gives 14*30/17 = 24.
    fontSize = fontSize * (h - 10) / getFontMetrics(f).getHeight();
    messageF = new Font("TimesRoman", Font.BOLD, fontSize);
    FontMetrics fm = getFontMetrics(messageF);
    int fh = fm.getHeight();
    // Starting at x equal to the width puts the row just off the right edge.
    messageX = w;
    // Half the spare vertical space plus the ascent centers the line vertically.
    messageY = ((h - fh) >> 1) + fm.getAscent();
    messageW = 0;
    for (int i = 0; i < messageCount; i++)	{
      msgsW[i] = fm.stringWidth(msgs[i]);
      messageW += msgsW[i];
    }
    im=createImage(w,h);
    gr=im.getGraphics();
  }

  public void paint(Graphics g) {
    update(g);
  }

  /**
   * Synchronized with nextPos, so messageX cannot change while a frame is drawn. All drawing goes
   * to gr and reaches the screen in one drawImage.
   */
  public synchronized void update(Graphics g) {
    if ((size().height!=lastS.height)||
       ((size().width!=lastS.width))) createParams();
    gr.setColor(bgCo);
    gr.fillRect(0, 0, lastS.width, lastS.height);
  // try to make it 3d looking

    if (BORDER){
      gr.draw3DRect(2,2,lastS.width-5,lastS.height-5,false);
      gr.draw3DRect(3,3,lastS.width-7,lastS.height-7,false);
    }
    gr.clipRect(5,4,lastS.width-10,lastS.height-8);
  // see if we need to display_URL
    if (display_URL&&(messageCount>0)){
      int h=0,mx=mouseX;
      // Finds the message under the mouse by adding up message widths from the row's left end. For
      // example, widths 100 and 80 with the mouse 130 pixels right of messageX select message 1.
      // If the mouse is left of the row or past its end, messageIndex keeps its previous value.
      if (mx>messageX){
        int dis=mx-messageX;
        for (int i = 0; i < messageCount; i++)	{
	  h+=msgsW[i];
          if (dis<h) {
            messageIndex=i;
            break;
	  }
        }
      }
      showStatus(msgsURLDescriptions[messageIndex]);
    }

    gr.setColor(txtCo);
    gr.setFont(messageF);
    int h = 0;
    for (int i = 0; i < messageCount; i++){
        // The shadow is drawn first, offset by shDepth, so the message text covers it.
        if(SHADOW){
          gr.setColor(shCo);
          gr.drawString(msgs[i],messageX+h+shDepth,messageY+shDepth);
        }
        if ((i==messageIndex)&&(display_URL))
          gr.setColor(linkCo);
        else
          gr.setColor(txtCo);
        gr.drawString(msgs[i], messageX + h, messageY);
        h += msgsW[i];
    }
    g.drawImage(im,0,0,this);
  }

  public synchronized void nextPos() {
    messageX -= speed;
    // The row restarts at the right edge once its right end passes the left edge. For example, a
    // total message width of 500 restarts after messageX drops below -500.
    if (messageX + messageW<0) messageX = lastS.width;
    repaint();
  }

  public void run() {
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    // Each pass moves the row by speed pixels, and the 40 ms sleep limits it to about 25 steps per
    // second.
    // A thread that stop and start have replaced ends too.
    while (active && t == Thread.currentThread()) {
      nextPos();
      try {
        Thread.sleep(40);
      } catch (InterruptedException e){}
    }
  }

  public void start() {
   // start does nothing while active is set.
   if (!active) {
      t = new Thread(this);
      active = true;
      t.start();
    }
  }

  public void stop() {
    // Clearing active and t lets run's loop end after its current sleep.
    active = false;
    t = null;
  }

  public boolean mouseUp(Event e, int x, int y) {
    // NULL marks a message without a link; the click is consumed and nothing opens, as when there
    // are no messages.
    if ((messageCount==0)||msgsURL[messageIndex].equals("NULL"))return true;
// first try it as an absolute pointer, if that fails,
// try relative to the base

    try {
      // The URL is tried as absolute first, and only if that throws is it resolved against the
      // document base.
      url_ = new URL(msgsURL[messageIndex]);
    } catch(Exception ex) {url_=null;System.out.println("Failed Constructing the URL");}
    if (url_==null){
      try {
        url_ = new URL(getDocumentBase(), msgsURL[messageIndex]);
      } catch(Exception ex) {url_=null;System.out.println("Failed Constructing the URL");}
    }
// show the document
    if (url_!=null) {
      // A NULL target uses the one-argument showDocument instead of naming a frame.
      if (!msgsURLTargets[messageIndex].equals("NULL"))
        getAppletContext().showDocument(url_, msgsURLTargets[messageIndex]);
      else
        getAppletContext().showDocument(url_);
    }
    System.out.println("Successful connection !!!!!!!!!!!");
    return true;
  }
  public boolean mouseEnter(Event e, int x, int y) {
    // display_URL drives both the link highlight and the status text in update.
    display_URL=true;
    return true;
  }
  public boolean mouseExit(Event e, int x, int y) {
    display_URL=false;
    return true;
  }
  public boolean mouseMove(Event e, int x, int y) {
    // Only x is kept, because the messages lie on a single horizontal line.
    mouseX=x;
    return true;
  }
}
