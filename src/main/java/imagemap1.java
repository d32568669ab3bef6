/*
 * Shows a menu image as an applet and outlines the rectangular hotspot under the mouse pointer.
 * Each AWT mouse callback passes a code to mouseHandler, which finds the hotspot under the pointer
 * and updates the shared active index and pressed flag. It then plays a sound, repaints, and on
 * release opens that hotspot's document. Painting builds the frame in an offscreen image before
 * copying it to the screen. The background thread only sleeps in a loop.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class imagemap1 extends Applet implements Runnable {
   Thread      faden;

   /**
    * Sleep interval in milliseconds for the idle loop in run.
    */
   int         cDelay = 1000;
   
   int         cHotspots;  // number of hotspots
   int         iHotspot = -1;   // index of active hotspot, -1 if none
   Hotspot[]   ahHotspots;

   /**
    * True while the button is held over the active hotspot or is being dragged; paint then adds a
    * second, inner outline.
    */
   boolean     fPressed = false;

   Image       imgMenu;
   AudioClip   acEnter;
   AudioClip   acClick;
   
   int         breite;
   int         hoehe;

   /**
    * Offscreen frame the same size as the applet; paint draws into memdc and then copies hbmp to
    * the screen.
    */
   Image       hbmp;
   Graphics    memdc;

   public void init() {
      imgMenu = getImage(getCodeBase(), getParameter("IMAGE"));
      acEnter = getAudioClip(getCodeBase(), getParameter("SOUNDSEL"));
      acClick = getAudioClip(getCodeBase(), getParameter("SOUNDJUMP"));
      cHotspots = Integer.parseInt(getParameter("HOTSPOTS"));
      
      // load hotspots
      ahHotspots = new Hotspot[cHotspots];
      // Parameters are numbered from 1 and array slots from 0, so HOTSPOTS=3 reads HOTSPOT1 to
      // HOTSPOT3 into slots 0 to 2. A missing or non-numeric HOTSPOTS value makes parseInt throw
      // NumberFormatException.
      for (int i = 1; i <= cHotspots; i++) {
         String pszParam = getParameter("HOTSPOT"+i);
         Hotspot hHotspot = new Hotspot();
         hHotspot.init(this, pszParam);
         ahHotspots[i - 1] = hHotspot;
      }
      
      // The size is read once, so the offscreen image keeps the size the applet had during init.
      breite = size().width;
      hoehe = size().height;
      
      // create offscreen bitmap and memory-dc
      hbmp = this.createImage(breite, hoehe);
      memdc = hbmp.getGraphics();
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

   public void run() {
      while (faden != null) {
         try {
            Thread.sleep(cDelay);
         } catch (InterruptedException e) {
         }
      }
   }

   /**
    * Event codes are 0 for move, 1 for press, 2 for release and 3 for drag.
    */
   public boolean mouseMove(Event e, int x, int y) {
      mouseHandler(e, x, y, 0);
      return true;
   }

   public boolean mouseDown(Event e, int x, int y) {
      mouseHandler(e, x, y, 1);
      return true;
   }

   public boolean mouseUp(Event e, int x, int y) {
      mouseHandler(e, x, y, 2);
      return true;
   }

   public boolean mouseDrag(Event e, int x, int y) {
      mouseHandler(e, x, y, 3);
      return true;
   }

   public boolean mouseHandler(Event event, int xPos, int yPos, int event_code) {
      int cTemp = -1;
      int i;
      boolean fMouseDown, fMouseUp, fMouseDrag;

      // determine type of mouse event
      fMouseDown = false;
      fMouseUp = false;
      fMouseDrag = false;
      if (event_code == 1)
         fMouseDown = true;
      else if (event_code == 2) fMouseUp = true;
      else if (event_code == 3)
         fMouseDrag = true;

      // The bounds test is inclusive on both sides, so a hotspot with xOffset 10 and cxWidth 20
      // matches x from 10 to 30. When hotspots overlap, the lowest index wins.
      for (i = 0; i < cHotspots; i++) {
         if (xPos >= ahHotspots[i].xOffset
            && yPos >= ahHotspots[i].yOffset
            && xPos
               <= ahHotspots[i].xOffset + ahHotspots[i].cxWidth
            && yPos
               <= ahHotspots[i].yOffset + ahHotspots[i].cyHeight) {
            cTemp = i;
            break;
         }
      }

      if (fMouseDown && cTemp != -1) {
         iHotspot = cTemp;
         fPressed = true;
         repaint();
      } else if (fMouseUp && cTemp != -1) {
         acClick.play();
         iHotspot = cTemp;
         fPressed = false;
         repaint();
         ahHotspots[iHotspot].showDocument();
      } else {
         if (cTemp != iHotspot) {
            acEnter.play();
            iHotspot = cTemp;
            fPressed = fMouseDown || fMouseDrag;
            repaint();
         }
      }
      return true;
   }

   /**
    * Calls paint without first clearing the area, because paint redraws the whole offscreen image
    * anyway.
    */
   public void update(Graphics g) {
      this.paint(g);
   }

   public void paint(Graphics g) {
      // Redrawing the menu image first erases the previous outline.
      memdc.drawImage(imgMenu, 0, 0, this);
      if (iHotspot != -1) {
         // A width of cxWidth-1 makes the outline span exactly cxWidth pixels. The inset
         // rectangle, at +1 with width cxWidth-3, spans two pixels less.
         memdc.drawRect(
            ahHotspots[iHotspot].xOffset,
            ahHotspots[iHotspot].yOffset,
            ahHotspots[iHotspot].cxWidth - 1,
            ahHotspots[iHotspot].cyHeight - 1);
         if (fPressed)
            memdc.drawRect(
               ahHotspots[iHotspot].xOffset + 1,
               ahHotspots[iHotspot].yOffset + 1,
               ahHotspots[iHotspot].cxWidth - 3,
               ahHotspots[iHotspot].cyHeight - 3);
      }
      g.drawImage(hbmp, 0, 0, this);
   }
}
