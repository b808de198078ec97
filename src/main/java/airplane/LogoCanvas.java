/*
 * Shows up to four splash images, /logo/0.png to /logo/3.png, centred on white. run loads and
 * paints each one, then waits in 200 ms sleeps until tick passes 4. A key press, a pointer press
 * or the canvas being hidden sets tick to 100, ending the wait after the current sleep.
 */
package airplane;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoCanvas extends GameCanvas3 implements Runnable {
   public int logoIndex = 0;
   public Image logoImage;
   public int tick;

   public LogoCanvas() {
      this.tick = 0;
   }

   protected final void paint(Graphics graphics) {
      if(this.logoImage != null) {
         graphics.setColor(16777215);
         graphics.fillRect(0, 0, 1000, 1000);
         // The y offset centres the image vertically.
         graphics.drawImage(this.logoImage, this.getWidth() / 2, (this.getHeight() - this.logoImage.getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
      }

   }

   protected final void keyPressed(int keyCode) {
      this.hideNotify();
   }

   protected final void hideNotify() {
      this.tick = 100;
   }

   protected final void pointerPressed(int x, int y) {
      this.hideNotify();
   }

   public final void run() {
      do {
         try {
            this.logoImage = Image.createImage("/logo/" + this.logoIndex++ + ".png");
         } catch (Exception e) {
            // a missing logo is skipped
         }

         // A failed load leaves tick unchanged; after the first logo it is already 5, so the wait
         // ends after one 200 ms sleep.
         if(this.logoImage != null) {
            this.repaint();
            this.serviceRepaints();
            this.tick = 0;
         }

         // Show the logo for about a second unless a key press skips it
         do {
            try {
               Thread.sleep(200L);
            } catch (Exception e) {
            }
         } while(++this.tick <= 4);

         this.logoImage = null;
      } while(this.logoIndex < 4);

   }
}
