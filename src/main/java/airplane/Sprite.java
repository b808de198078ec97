/*
 * Models a small moving object whose size, damage and image come from the shared planeType plus
 * its own imageIndex. loadImages must run first, since the constructor reads planeType. Each move
 * shifts it up 8 pixels with a sideways drift set by direction. It is marked inactive once wholly
 * outside the 176 by 208 area. collidesWith tests it against an Actor's hit boxes.
 */
package airplane;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
   public int x;
   public int y;
   public int width;
   public int height;
   public int dx;
   public int dy;
   public int imageIndex;
   public int damage;
   public boolean active = true;
   public static final int[][] sizes = new int[][]{{3, 13}, {5, 17}, {5, 12}, {7, 22}};
   public static Image[] images = new Image[2];
   public static int planeType;

   public Sprite(int imageIndex, int direction, int x, int y) {
      this.x = x;
      this.y = y;
      this.imageIndex = imageIndex;
      // The row is planeType * 2 + imageIndex: planeType 1 with imageIndex 1 gives row 3, a 7 by
      // 22 box, and damage 9.
      this.width = sizes[(planeType << 1) + this.imageIndex][0];
      this.height = sizes[(planeType << 1) + this.imageIndex][1];
      if(planeType == 0) {
         this.damage = imageIndex == 0?3:5;
      } else {
         this.damage = imageIndex == 0?6:9;
      }

      switch(direction) {
      case 0:
         this.dy = -8;
         break;
      case 1:
         this.dy = -8;
         this.dx = -1;
         break;
      case 2:
         this.dy = -8;
         this.dx = 1;
         break;
      case 3:
         this.dy = -8;
         this.dx = -3;
         break;
      case 4:
         this.dy = -8;
         this.dx = 3;
      }

   }

   public final boolean collidesWith(Actor actor) {
      int[] boxes = actor.getHitBoxes();

      for(int index = 0; index < actor.segmentCount; ++index) {
         // Each box is four ints, left, right, top and bottom. The sprite is widened by 5 at each
         // side and 4 above and below, so a 3-wide sprite at x 50 reaches 58 and hits a box whose
         // left edge is 57.
         if(this.x + this.width + 5 > boxes[index * 4] && this.x - 5 < boxes[index * 4 + 1] && this.y + this.height + 4 > boxes[index * 4 + 2] && this.y - 4 < boxes[index * 4 + 3]) {
            return true;
         }
      }

      return false;
   }

   public final void draw(Graphics graphics) {
      // The clip is left in place after this call.
      graphics.setClip(this.x, this.y, this.width, this.height);
      graphics.drawImage(images[this.imageIndex], this.x, this.y, Graphics.TOP | Graphics.LEFT);
   }

   public static final void loadImages(int type) {
      planeType = type;
      images[0] = GameCanvas2.loadImage("pb" + (planeType << 1));
      images[1] = GameCanvas2.loadImage("pb" + ((planeType << 1) + 1));
   }

   public final void move() {
      this.x += this.dx;
      this.y += this.dy;
      if(this.isOutOfBounds()) {
         this.active = false;
      }

   }

   public final boolean isOutOfBounds() {
      // Only a sprite wholly past an edge counts, so one partly visible at the top stays active.
      return this.x < -this.width || this.x > 176 || this.y < -this.height || this.y > 208;
   }
}
