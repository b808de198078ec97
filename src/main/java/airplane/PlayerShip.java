/*
 * Holds the player's ship: its position, one-at-a-time movement flags, weapon level, bomb count
 * and frame counter, plus static images and blast state shared by every instance. Key presses set
 * a movement flag or request a shot or bomb. update advances tick, moves the ship by the set flag
 * and clamps it to the play area. fire turns a pending or auto-fire request into bullets through
 * GameCanvas2, and drawShip and drawBlast render from the same fields. The blink, auto-fire rate,
 * fire cooldown and blast stages all count from tick, which only update advances.
 */
package airplane;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class PlayerShip {
    public static boolean autoFire = false;
    public int weaponLevel = 1;
    public boolean vulnerable;
    public int posY;
    /**
     * Tick at which the blast ends; drawBlast draws while it is above tick, and every constructor
     * call resets it to 0.
     */
    public static int blastTimer;
    public static int blastX;
    public static int blastY;
    public int ammo;
    public static Image blastImage;
    public static Image shardImage;
    public static Image livesIcon;
    public static Image shipImage;
    public boolean fired;
    public boolean moveRight;
    public static Image[] beamImages;
    public boolean moveLeft;
    public boolean moveDown;
    /**
     * 0 selects the six-image beam set, the wider bullet patterns and the bomb slowdown; any other
     * value loads the three-image set.
     */
    public int variant;
    public boolean shooting;
    public boolean moveUp;
    public int posX;
    /**
     * Frame counter, advanced only by update.
     */
    public int tick;
    /**
     * Tick after which the fire key is accepted again.
     */
    public int cooldownEnd;

    PlayerShip(int type) {
        tick = 0;
        cooldownEnd = 0;
        moveDown = false;
        moveUp = false;
        moveRight = false;
        moveLeft = false;
        weaponLevel = 1;
        ammo = 3;
        shooting = false;
        fired = false;
        vulnerable = false;
        blastTimer = 0;
        variant = type;
        posX = 63;
        // A posY of -30 starts the ship above the top edge; the first update clamps it to 0.
        posY = -30;

        if (variant == 0) {
            // beamImages is static, so each new ship replaces the images of every other.
            beamImages = new Image[6];
            for (int i = 0; i < 6; i++) {
                beamImages[i] = GameCanvas2.loadImage("s" + i);
            }
        } else {
            beamImages = new Image[3];
            for (int i = 0; i < 3; i++) {
                beamImages[i] = GameCanvas2.loadImage("s1" + i);
            }
        }
    }

    public final int[] getBounds() {
        // Hit box as {left, right, top, bottom}, inset from the 25x25 sprite by 8 on each side, 4
        // on top and 3 below; at the start position (63, -30) it is {71, 80, -26, -8}.
        int[] bounds = new int[4];
        bounds[0] = posX + 8;
        bounds[1] = posX + 25 - 8;
        bounds[2] = posY + 4;
        bounds[3] = posY + 25 - 3;
        return bounds;
    }

    /**
     * The shard image is a strip of 12x11 cells; the clip shows one cell, and shifting the draw
     * left by 12 selects the second.
     */
    public final void drawShard(Graphics g, int type, int x, int y) {
        // Any other type draws nothing and leaves the clip as it was.
        if (type == 0) {
            g.setClip(x, y, 12, 11);
            g.drawImage(shardImage, x, y, Graphics.TOP | Graphics.LEFT);
        } else if (type == 1) {
            g.setClip(x, y, 12, 11);
            g.drawImage(shardImage, x - 12, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * ringRadius pushes the four axis shards outward and ringOffset the four diagonal ones during
     * the blast's last 17 ticks.
     */
    int ringRadius;
    int ringOffset;

    /**
     * Steps once per call by the frames left (blastTimer - tick), and it moves blastX, blastY and
     * the ring fields, so it must run exactly once per tick.
     */
    public final void drawBlast(Graphics g) {
        if (blastTimer - tick > 0) {
            // At 26 or more ticks left both the first and second frames are drawn, because the
            // next test also passes.
            if (blastTimer - tick >= 26) {
                g.setClip(blastX, blastY, 60, 60);
                g.drawImage(blastImage, blastX, blastY, Graphics.TOP | Graphics.LEFT);
            }
            if (blastTimer - tick >= 22) {
                g.setClip(blastX, blastY, 60, 60);
                g.drawImage(blastImage, blastX - 60, blastY, Graphics.TOP | Graphics.LEFT);
            } else if (blastTimer - tick >= 18) {
                g.setClip(blastX, blastY, 60, 60);
                g.drawImage(blastImage, blastX - 120, blastY, Graphics.TOP | Graphics.LEFT);
            } else {
                // Cases 1 to 16 go on to the diagonal ring after the switch, and 7 to 16 also
                // widen the axis ring; at 16 left ringRadius is 27 and ringOffset 31, and by 1
                // left they reach 90 and 196.
                switch (blastTimer - tick) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        ringRadius += 7;
                        drawShard(g, 1, blastX - ringRadius, blastY);
                        drawShard(g, 1, blastX + ringRadius, blastY);
                        drawShard(g, 1, blastX, blastY - ringRadius);
                        drawShard(g, 1, blastX, blastY + ringRadius);
                        break;
                    case 17:
                        // At 17 ticks left the radii restart at 20, and the 60x60 corner moves to
                        // its centre by adding 30, so blastX and blastY must be set again before
                        // the next blast.
                        ringRadius = 20;
                        ringOffset = 20;
                        blastX += 30;
                        blastY += 30;
                        drawShard(g, 0, blastX, blastY);
                        return;
                    default:
                        return;
                }
                // Diagonal shards move 11 pixels further per tick from the centre set at 17 ticks
                // left.
                ringOffset += 11;
                drawShard(g, 0, blastX - ringOffset, blastY - ringOffset);
                drawShard(g, 0, blastX + ringOffset, blastY + ringOffset);
                drawShard(g, 0, blastX + ringOffset, blastY - ringOffset);
                drawShard(g, 0, blastX - ringOffset, blastY + ringOffset);
            }
        }
    }

    public final void drawShip(Graphics g) {
        // shipImage is a strip of three 25-pixel frames, banked left at 0, level at 25 and banked
        // right at 50; variant 0 keeps the level frame while fired is set.
        int offset = 25;
        boolean show = (variant == 0 && !fired) || variant == 1;
        if (moveLeft && show) {
            offset = 0;
        } else if (moveRight && show) {
            offset = 50;
        }
        // Drawn on every frame while vulnerable, otherwise only on odd ticks, so it blinks.
        if (vulnerable || (tick & 1) == 1) {
            g.setClip(posX, posY, 25, 25);
            g.drawImage(shipImage, posX - offset, posY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void fire() {
        boolean show = (variant == 0 && !fired) || variant == 1;
        // Auto-fire requests a shot whenever tick is a multiple of 8, such as ticks 8, 16 and 24.
        if (autoFire && (tick & 7) == 0) {
            shooting = true;
        }
        // When show is false, shooting is left set, so the request waits until bullets can be
        // spawned.
        if (shooting && show) {
            if (variant == 0) {
                // Levels 1, 2 and 3 spawn two, three and five bullets across the nose; any other
                // level spawns none but still clears the request.
                switch (weaponLevel) {
                    case 1:
                        GameCanvas2.addPlayerBullet(0, 0, posX + 6, posY + 3);
                        GameCanvas2.addPlayerBullet(0, 0, posX + 19, posY + 3);
                        break;
                    case 2:
                        GameCanvas2.addPlayerBullet(0, 1, posX + 6, posY + 3);
                        GameCanvas2.addPlayerBullet(1, 0, posX + 12, posY - 2);
                        GameCanvas2.addPlayerBullet(0, 2, posX + 19, posY + 3);
                        break;
                    case 3:
                        GameCanvas2.addPlayerBullet(0, 3, posX, posY + 3);
                        GameCanvas2.addPlayerBullet(0, 1, posX + 6, posY + 3);
                        GameCanvas2.addPlayerBullet(1, 0, posX + 12, posY - 2);
                        GameCanvas2.addPlayerBullet(0, 2, posX + 19, posY + 3);
                        GameCanvas2.addPlayerBullet(0, 4, posX + 25, posY + 3);
                        break;
                }
            } else {
                // Levels 1 to 3 spawn one, one and three bullets.
                switch (weaponLevel) {
                    case 1:
                        GameCanvas2.addPlayerBullet(0, 0, posX + 10, posY + 3);
                        break;
                    case 2:
                        GameCanvas2.addPlayerBullet(1, 0, posX + 9, posY + 3);
                        break;
                    case 3:
                        GameCanvas2.addPlayerBullet(0, 0, posX, posY + 3);
                        GameCanvas2.addPlayerBullet(1, 0, posX + 9, posY - 4);
                        GameCanvas2.addPlayerBullet(0, 0, posX + 21, posY + 3);
                        break;
                }
            }
            shooting = false;
        }
    }

    /**
     * Each direction clears the others, so only one is ever set.
     */
    public final void handleKey(int key) {
        switch (key) {
            case Canvas.KEY_NUM2: // Up
            case -1: // UP
                moveLeft = moveRight = moveDown = moveUp = false;
                moveUp = true;
                break;
            case Canvas.KEY_NUM8: // Down
            case -2: // DOWN
                moveLeft = moveRight = moveDown = moveUp = false;
                moveDown = true;
                break;
            case Canvas.KEY_NUM4: // Left
            case -3: // LEFT
                moveLeft = moveRight = moveDown = moveUp = false;
                moveLeft = true;
                break;
            case Canvas.KEY_NUM6: // Right
            case -4: // RIGHT
                moveLeft = moveRight = moveDown = moveUp = false;
                moveRight = true;
                break;
            case Canvas.KEY_NUM5: // Fire
            case -5: // FIRE
                // Ignored under auto-fire; a press at tick 10 sets cooldownEnd to 17, so the next
                // press is taken only from tick 18.
                if (!autoFire && tick > cooldownEnd) {
                    cooldownEnd = tick + 7;
                    shooting = true;
                }
                break;
            case Canvas.KEY_NUM1: // Bomb
                // Spends one of the three starting bombs; while fired is set, further presses do
                // nothing, and for variant 0 update slows to speed 1 and fire spawns nothing.
                if (ammo > 0 && !fired) {
                    ammo--;
                    fired = true;
                }
                break;
        }
    }

    /**
     * Takes MIDP game actions, not raw key codes.
     */
    public final void onKeyReleased(int key) {
        // Clears only the matching flag, since a press of another direction has already cleared
        // the rest.
        switch (key) {
            case Canvas.UP:
                moveUp = false;
                break;
            case Canvas.DOWN:
                moveDown = false;
                break;
            case Canvas.LEFT:
                moveLeft = false;
                break;
            case Canvas.RIGHT:
                moveRight = false;
                break;
        }
    }

    public final void update() {
        tick++;
        int speed = 3;
        // Speed is in pixels per tick: 3 normally, 1 for variant 0 while fired is set.
        if (fired && variant == 0) {
            speed = 1;
        }

        // Only one axis moves per tick, checked in the order left, right, up, down.
        if (moveLeft) {
            posX -= speed;
        } else if (moveRight) {
            posX += speed;
        } else if (moveUp) {
            posY -= speed;
        } else if (moveDown) {
            posY += speed;
        }

        // The limits keep the 25-pixel sprite within x 0 to 176 and y 0 to 208.
        if (posX < 0) {
            posX = 0;
        } else if (posX > 151) {
            posX = 151;
        }

        if (posY < 0) {
            posY = 0;
        } else if (posY > 183) {
            posY = 183;
        }
    }
}
