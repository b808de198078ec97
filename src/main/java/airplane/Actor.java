/*
 * Runs one scripted on-screen actor: its type picks a row of the parallel static tables, and its
 * behavior code picks a movement and firing script. The constructor copies the size, hit points,
 * score and two flags for the type, and takes an aim point from the player's position. It also
 * fixes segmentCount for type 11 and phaseTime for type 8. Each update call may add level effects,
 * then runs the behavior script against the current tick, which moves posX and posY, sets frame
 * and calls GameCanvas2.addEnemy directly or through the burst helpers, and finally advances tick
 * and clears alive once isOffscreen holds. paint draws from the shared static images using frame,
 * and collidesWith tests the player's bounds against the boxes from getHitBoxes.
 */
package airplane;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Actor {
    /**
     * Each index from 0 to 22 is one type, and all six per-type tables hold exactly 23 entries, so
     * a new type needs a value appended to every one of them. The constructor indexes them with
     * the type directly, so a type outside 0 to 22 throws ArrayIndexOutOfBoundsException before
     * the actor is built. Width and height also size the clip cell in paint, the single hit box
     * and the offscreen margins.
     */
    public static final int[] iEnemyWidth = {7, 11, 21, 21, 21, 21, 18, 18, 23, 30, 20, 64, 14, 21, 21, 36, 36, 54, 26, 26, 32, 110, 58};
    public static final int[] iEnemyHeight = {7, 34, 21, 21, 21, 21, 21, 21, 36, 30, 20, 49, 14, 21, 21, 34, 34, 69, 51, 51, 112, 199, 54};
    public static final int[] iEnemyScore = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 0, 20, 20, 20, 2000, 0, 0, 3000, 0, 1000};
    /**
     * Behavior 150 compares hp with half the value here, so for type 11 its switch can happen once
     * hp is below 1000 (2000 / 2). Nothing in this class lowers hp.
     */
    public static final int[] iEnemyHP = {12, 12, 12, 12, 18, 12, 12, 12, 60, 260, 8, 2000, 1, 12, 18, 15, 15, 1200, 800, 800, 150, 5000, 1000};
    /**
     * Copied into each actor's collidable and hurtable fields. Behavior 171 rewrites collidable on
     * every tick, so for it the table value never lasts past the first update.
     */
    public static final boolean[] bEnemyCollidable = {false, true, true, true, true, true, true, true, true, true, false, true, false, true, true, false, true, true, true, true, true, false, true};
    public static final boolean[] bEnemyHurtable = {true, true, true, true, true, true, true, true, true, false, true, false, false, true, false, false, false, false, false, false, false, false, false};
    /**
     * Row 0 lists one box per segment as four offsets, left, right, top and bottom, which are
     * added to posX and posY. getHitBoxes reads only this row, and its 12 values cover at most
     * three segments. For type 11 at (50, 0) the boxes are x 37-87 by y 30-45, x 71-94 by y 0-40
     * and x 79-128 by y 30-45, so the outer boxes reach past the 64-pixel width.
     */
    public static final int[][] iEnemyPolyXY = {{-13, 37, 30, 45, 21, 44, 0, 40, 29, 78, 30, 45}};

    /**
     * Read for the aim point in the constructor and handed on to every addEnemy call. getQuadrant
     * reads GameCanvas2.player instead of this field.
     */
    public PlayerShip player;

    /**
     * The spawn point, kept unchanged. Behaviors -2 and 0 measure their direction from it, -2 also
     * rebuilds the position from it every tick, and 71 picks its first sideways direction by
     * whether originX is below 88.
     */
    public int originX;
    public int originY;
    /**
     * Top-left corner in pixels. Most behaviors add a step each tick, but -2 assigns it from the
     * origin and 171 sets posY outright.
     */
    public int posX;
    public int posY;
    /**
     * Selects the case in update's switch. Behavior 150 rewrites it to 151 once segmentCount is 1,
     * and the constructor's value is otherwise kept for life.
     */
    public int behavior;
    /**
     * Tick at which behaviors 60 to 63 stop falling and start their frame sequence. Only type 8
     * assigns it, so any other type keeps 0 and starts the sequence on its first update.
     */
    public int phaseTime;

    /**
     * Index into the per-type tables and typeImages. Type 11 also gets three hit boxes and overlay
     * drawing, and collidesWith never reports a hit for types 14, 15, 16, 20, 21 or 22.
     */
    public int type;

    /**
     * Cell of the horizontal image strip that paint shows, or, for type 11, which overlay pair is
     * drawn. Behaviors 141 and 142 fire their bursts only while it is 0.
     */
    public int frame;

    public int width;

    public int height;

    /**
     * Cleared by update when isOffscreen holds, by behavior 250, and at the end of the 60 to 63
     * sequence; nothing here sets it back to true.
     */
    public boolean alive;

    /**
     * Starts from bEnemyCollidable. Only behavior 171 changes it, and collidesWith does not read
     * it.
     */
    public boolean collidable;

    public boolean hurtable;

    /**
     * Together with targetY, the aim point captured once in the constructor, so behaviors -2 and 0
     * head for where the player was at spawn time.
     */
    public int targetX;

    public int targetY;

    public int score;

    /**
     * Counts completed updates. It is raised at the very end of update, so every script sees 0 on
     * the first call and its timings are measured from spawn.
     */
    public int tick;

    /**
     * 0 means no countdown. Behavior 150 sets it to tick + 60. While waitUntil - tick is positive,
     * update adds level effects and paint moves type 11's overlays.
     */
    public int waitUntil;

    /**
     * Number of four-int boxes getHitBoxes returns, and the loop bound in collidesWith. It is 3
     * for type 11 and 1 otherwise. Behavior 150 drops it to 1, which in turn moves that actor to
     * behavior 151.
     */
    public int segmentCount;

    public int hp;

    public int dropType;
    /**
     * Cycle length of the looping behaviors. Each of them assigns it on every tick before using
     * it, so it only carries the last value set.
     */
    public int period;

    /**
     * Shared by all actors and indexed without checks. overlayImages needs at least frame * 2 + 2
     * entries for type 11, and typeImages an entry per type, before paint is called.
     */
    public static Image[] overlayImages;
    public static Image[] typeImages;

    /**
     * player must be non-null, because the aim point is read from it at once. tick and waitUntil
     * start at 0, so the first update sees tick 0 and no pending countdown.
     */
    public Actor(PlayerShip player, int originX, int originY, int type, int behavior) {
        this.segmentCount = 1;
        this.alive = true;
        this.tick = 0;
        this.waitUntil = 0;
        this.frame = 0;
        this.player = player;
        // The aim point is the player's top-left corner plus 12 on each axis: a player at (80,
        // 180) gives target (92, 192).
        this.targetX = this.player.posX + 12;
        this.targetY = this.player.posY + 12;
        this.originX = originX;
        this.originY = originY;
        // A target on the origin gives the aimed behaviors no line; one pixel lower, they fall
        // straight down.
        if (this.targetX == originX && this.targetY == originY) {
            ++this.targetY;
        }
        this.posX = originX;
        this.posY = originY;
        this.type = type;
        this.behavior = behavior;
        this.width = iEnemyWidth[type];
        this.height = iEnemyHeight[type];
        this.hp = iEnemyHP[type];
        this.collidable = bEnemyCollidable[type];
        this.hurtable = bEnemyHurtable[type];
        // dropType is the pickup left on death: 5 none. Only behaviors 72-75 and 200-203 change it,
        // to 0 (weapon) or 1 (ammo).
        this.dropType = 5;
        // Only type 8 draws a random phaseTime from GameCanvas2.randomInt(31, 69), which gives its
        // 60 to 63 behaviors a falling stretch of varying length.
        if (type == 8) {
            this.phaseTime = randomPhase();
        }

        // Type 11 switches getHitBoxes and collidesWith over to the three boxes in iEnemyPolyXY
        // row 0.
        if (type == 11) {
            this.segmentCount = 3;
        }

        this.score = iEnemyScore[type];
    }

    /**
     * Makes three addEnemy calls on the horizontal center line: 10 pixels left of center and 10
     * right with the values 0, 0, and one at the center with 0, -2.
     */
    private final void spawnBurst() {
        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 10, this.posY + this.height / 2, 0, 0);
        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 10, this.posY + this.height / 2, 0, 0);
    }

    /**
     * Makes eight addEnemy calls at one point with 10 and fifth arguments 90 to 97, the numbers
     * that update handles as eight single-direction movers. With reduced set, only 94, 95 and 93
     * are added, the downward, down-left and down-right ones, so a reduced puff spreads only below
     * the point.
     */
    private final void spawnPuff(int x, int y, boolean reduced) {
        GameCanvas2.addEnemy(this.player, x, y, 10, 94);
        GameCanvas2.addEnemy(this.player, x, y, 10, 95);
        GameCanvas2.addEnemy(this.player, x, y, 10, 93);
        if (!reduced) {
            GameCanvas2.addEnemy(this.player, x, y, 10, 90);
            GameCanvas2.addEnemy(this.player, x, y, 10, 97);
            GameCanvas2.addEnemy(this.player, x, y, 10, 91);
            GameCanvas2.addEnemy(this.player, x, y, 10, 96);
            GameCanvas2.addEnemy(this.player, x, y, 10, 92);
        }

    }

    /**
     * Returns a new array of four ints per segment: left, right, top, bottom. A single-segment
     * actor gets its full rectangle, so type 0 at (10, 20) yields {10, 17, 20, 27}. Multi-segment
     * actors get the offsets of iEnemyPolyXY row 0 added to posX and posY.
     */
    public final int[] getHitBoxes() {
        int[] boxes = new int[4 * this.segmentCount];
        int i;
        if (this.segmentCount != 1) {
            for (i = 0; i < this.segmentCount; ++i) {
                boxes[i * 4] = this.posX + iEnemyPolyXY[0][i * 4];
                boxes[i * 4 + 1] = this.posX + iEnemyPolyXY[0][i * 4 + 1];
                boxes[i * 4 + 2] = this.posY + iEnemyPolyXY[0][i * 4 + 2];
                boxes[i * 4 + 3] = this.posY + iEnemyPolyXY[0][i * 4 + 3];
            }
        } else {
            boxes[0] = this.posX;
            boxes[1] = this.posX + this.width;
            boxes[2] = this.posY;
            boxes[3] = this.posY + this.height;
        }

        return boxes;
    }

    /**
     * Reads the ship's bounds in the same left, right, top, bottom order, and stops at the first
     * segment that overlaps. The excluded types skip the loop and always return false.
     */
    public final boolean collidesWith(PlayerShip ship) {
        boolean hit = false;
        int[] shipBox = ship.getBounds();
        int[] boxes = this.getHitBoxes();
        if (this.type != 14 && this.type != 15 && this.type != 16 && this.type != 20 && this.type != 21 && this.type != 22) {
            for (int i = 0; i < this.segmentCount; ++i) {
                // The comparisons are strict, so boxes that only share an edge do not collide. Box
                // {10, 17, 20, 27} against a ship whose left is 17 fails on 17 < 17.
                if (shipBox[0] < boxes[i * 4 + 1] && shipBox[1] > boxes[i * 4 + 0] && shipBox[2] < boxes[i * 4 + 3] && shipBox[3] > boxes[i * 4 + 2]) {
                    hit = true;
                    break;
                }
            }
        }

        return hit;
    }

    /**
     * Type 11 draws its base image plus two overlays whose images come in pairs by frame (frame*2,
     * frame*2+1). Other types draw one cell of a horizontal strip.
     */
    public final void paint(Graphics g) {
        // remaining counts the ticks left on the countdown set by behavior 150, and is 0 or less
        // when there is none.
        int remaining = this.waitUntil - this.tick;
        if (this.type == 11) {
            g.drawImage(typeImages[this.type], this.posX, this.posY, Graphics.TOP | Graphics.LEFT);
            // With no countdown, the overlays sit 21 pixels left of posX and 45 pixels right of
            // it, both 10 pixels down.
            if (this.waitUntil == 0) {
                g.drawImage(overlayImages[this.frame * 2], -21 + this.posX, this.posY + 10, Graphics.TOP | Graphics.LEFT);
                g.drawImage(overlayImages[this.frame * 2 + 1], this.posX + 45, this.posY + 10, Graphics.TOP | Graphics.LEFT);
            } else if (remaining > 0) {
                // With more than 45 ticks left they stay in place. Over the last 45 they are drawn
                // at posY + 45 - remaining, so remaining 30 puts them at posY + 15. Once the
                // countdown has run out, only the base image is drawn.
                if (remaining > 45) {
                    g.drawImage(overlayImages[this.frame * 2], -21 + this.posX, this.posY + 10, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(overlayImages[this.frame * 2 + 1], this.posX + 45, this.posY + 10, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(overlayImages[this.frame * 2], -21 + this.posX, this.posY + 45 - remaining, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(overlayImages[this.frame * 2 + 1], this.posX + 45, this.posY + 45 - remaining, Graphics.TOP | Graphics.LEFT);
                }
            }
        } else {
            // Clipping to the actor's rectangle and shifting the strip left by frame * width
            // leaves one cell visible: frame 2 of a 21-wide type is drawn from posX - 42. The clip
            // is still set after paint returns.
            g.setClip(this.posX, this.posY, this.width, this.height);
            g.drawImage(typeImages[this.type], this.posX - this.frame * this.width, this.posY, Graphics.TOP | Graphics.LEFT);
        }

    }

    /**
     * Same layout as spawnSmallBlast but with 12 as the fourth argument: fifth arguments 1 to 8
     * are update's straight movers. reduced keeps 1, 6 and 8, which are the down, down-left and
     * down-right ones.
     */
    private final void spawnHitSparks(int x, int y, boolean reduced) {
        GameCanvas2.addEnemy(this.player, x, y, 12, 1);
        GameCanvas2.addEnemy(this.player, x, y, 12, 6);
        GameCanvas2.addEnemy(this.player, x, y, 12, 8);
        if (!reduced) {
            GameCanvas2.addEnemy(this.player, x, y, 12, 3);
            GameCanvas2.addEnemy(this.player, x, y, 12, 4);
            GameCanvas2.addEnemy(this.player, x, y, 12, 5);
            GameCanvas2.addEnemy(this.player, x, y, 12, 7);
            GameCanvas2.addEnemy(this.player, x, y, 12, 2);
        }

    }

    /**
     * Twelve addEnemy calls with 0 and fifth arguments 5 to 16, all straight movers in update.
     * reduced keeps 11, 12, 15, 16, 6 and 8, each of which moves downward, and drops every upward
     * one.
     */
    private final void spawnBigBlast(int x, int y, boolean reduced) {
        GameCanvas2.addEnemy(this.player, x, y, 0, 11);
        GameCanvas2.addEnemy(this.player, x, y, 0, 12);
        GameCanvas2.addEnemy(this.player, x, y, 0, 15);
        GameCanvas2.addEnemy(this.player, x, y, 0, 16);
        GameCanvas2.addEnemy(this.player, x, y, 0, 6);
        GameCanvas2.addEnemy(this.player, x, y, 0, 8);
        if (!reduced) {
            GameCanvas2.addEnemy(this.player, x, y, 0, 9);
            GameCanvas2.addEnemy(this.player, x, y, 0, 10);
            GameCanvas2.addEnemy(this.player, x, y, 0, 13);
            GameCanvas2.addEnemy(this.player, x, y, 0, 14);
            GameCanvas2.addEnemy(this.player, x, y, 0, 5);
            GameCanvas2.addEnemy(this.player, x, y, 0, 7);
        }

    }

    /**
     * Eight addEnemy calls with 0 and fifth arguments 1 to 8, the axis and diagonal movers in
     * update. reduced keeps only 1, 6 and 8, the three that move downward.
     */
    private final void spawnSmallBlast(int x, int y, boolean reduced) {
        GameCanvas2.addEnemy(this.player, x, y, 0, 1);
        GameCanvas2.addEnemy(this.player, x, y, 0, 6);
        GameCanvas2.addEnemy(this.player, x, y, 0, 8);
        if (!reduced) {
            GameCanvas2.addEnemy(this.player, x, y, 0, 3);
            GameCanvas2.addEnemy(this.player, x, y, 0, 4);
            GameCanvas2.addEnemy(this.player, x, y, 0, 5);
            GameCanvas2.addEnemy(this.player, x, y, 0, 7);
            GameCanvas2.addEnemy(this.player, x, y, 0, 2);
        }

    }

    /**
     * Returns a frame 0 to 3 from where this actor sits relative to GameCanvas2.player: dx > 0
     * means to its right, dy > 0 below it. A tie on an axis counts as not greater, so an actor on
     * the player's exact position gets 0. Example: actor (100, 50), player (60, 80) gives dx 40,
     * dy -30 and returns 3.
     */
    private final int getQuadrant() {
        int dx = this.posX - GameCanvas2.player.posX;
        int dy = this.posY - GameCanvas2.player.posY;
        if (dx > 0) {
            if (dy > 0) {
                return 2;
            }
            return 3;
        } else if (dy > 0) {
            return 1;
        }

        return 0;
    }

    /**
     * Called only from the constructor, for type 8. Whether 69 itself can come back depends on
     * GameCanvas2.randomInt.
     */
    private final int randomPhase() {
        return GameCanvas2.randomInt(31, 69);
    }

    /**
     * Runs one tick in a fixed order: level effects from the countdown, the behavior script, the
     * tick increment, then the offscreen check. A script that clears alive still has its position
     * tested afterwards.
     */
    public final void update() {
        // Set only by 141 and 142 before they fall into the later cases, so the 140 script still
        // moves the actor but fires nothing.
        boolean skipAttacks = false;
        // Starts as the ticks left on the countdown. The cycled behaviors reuse it for their place
        // in the current period, which is why it is reassigned inside those cases.
        int timer = this.waitUntil - this.tick;
        switch (GameCanvas2.levelIndex) {
            case 0:
            case 1:
                // On level 0 or 1, while a countdown is pending, every fifth tick adds one random
                // small or big effect inside the actor's box, widened by 20 pixels on the left.
                // With waitUntil set 60 ticks ahead, later updates see 59, 58 and so on, and add
                // effects at 55, 50 down to 5, eleven in all.
                if (timer > 0 && timer % 5 == 0) {
                    int effectKind = GameCanvas2.randomInt(0, 1);
                    int effectX = GameCanvas2.randomInt(this.posX - 20, this.posX + this.width);
                    int effectY = GameCanvas2.randomInt(this.posY, this.posY + this.height);
                    if (effectKind == 0) {
                        GameCanvas2.addSmallEffect(effectX, effectY);
                    } else {
                        GameCanvas2.addBigEffect(effectX, effectY);
                    }
                }
        }
        // A code with no case here leaves position and frame unchanged; the actor still ages and
        // is removed only if it is already offscreen.
        switch (this.behavior) {
            case -2: {
                // Position is recomputed from the origin each tick, so the path stays on the line
                // to the target. The step is 4 in |dx|+|dy| terms: dx 30, dy 40 gives an offset of
                // (12, 16) at tick 7. The constructor keeps the target off the origin, so the
                // divisor is never 0.
                int dx = this.targetX - this.originX;
                int dy = this.targetY - this.originY;
                this.posX = this.originX + 4 * dx * this.tick / (Math.abs(dx) + Math.abs(dy));
                this.posY = this.originY + 4 * dy * this.tick / (Math.abs(dx) + Math.abs(dy));
                break;
            }
            case -1:
                // The fall speeds up through integer division: a step of 0 for ticks 0 to 3, 1 for
                // ticks 4 to 7 and 2 for ticks 8 to 11, so posY has grown by 12 after 12 updates
                // and by 24 after 16.
                this.posY += this.tick / 4;
                break;
            case 0: {
                // The per-tick step is truncated, then repeated every tick. dx 30, dy 40 gives (1,
                // 2) each tick, off the true line, and dx 5, dy 100 gives (0, 3).
                int dx = this.targetX - this.originX;
                int dy = this.targetY - this.originY;
                this.posX += 4 * dx / (Math.abs(dx) + Math.abs(dy));
                this.posY += 4 * dy / (Math.abs(dx) + Math.abs(dy));
                break;
            }
            // Behaviors 1 to 16 are fixed straight steps with no frame change. 1 to 4 move 4
            // pixels along one axis, 5 to 8 move 3 on both axes, and 9 to 16 move 4 on one axis
            // and 1 on the other. The blast and spark helpers pass these numbers as their fifth
            // argument.
            case 1:
                this.posY += 4;
                break;
            case 2:
                this.posY -= 4;
                break;
            case 3:
                this.posX += 4;
                break;
            case 4:
                this.posX -= 4;
                break;
            case 5:
                this.posX -= 3;
                this.posY -= 3;
                break;
            case 6:
                this.posX -= 3;
                this.posY += 3;
                break;
            case 7:
                this.posX += 3;
                this.posY -= 3;
                break;
            case 8:
                this.posX += 3;
                this.posY += 3;
                break;
            case 9:
                this.posX -= 4;
                --this.posY;
                break;
            case 10:
                --this.posX;
                this.posY -= 4;
                break;
            case 11:
                this.posX -= 4;
                ++this.posY;
                break;
            case 12:
                --this.posX;
                this.posY += 4;
                break;
            case 13:
                this.posX += 4;
                --this.posY;
                break;
            case 14:
                ++this.posX;
                this.posY -= 4;
                break;
            case 15:
                this.posX += 4;
                ++this.posY;
                break;
            case 16:
                ++this.posX;
                this.posY += 4;
                break;
            case 17:
                // (tick + 1) % 42 / 7 runs frames 0 to 5: frame 0 for ticks 0 to 5, 1 for ticks 6
                // to 12, and so on up to frame 5 for ticks 34 to 40. It is back to 0 at tick 41,
                // and every frame after that lasts seven ticks.
                ++this.posX;
                this.posY += 3;
                this.frame = (this.tick + 1) % 42 / 7;
                break;
            case 18:
                --this.posX;
                this.posY += 3;
                this.frame = (this.tick + 1) % 42 / 7;
                break;
            case 19:
                ++this.posX;
                this.posY += 3;
                this.frame = (this.tick + 1) % 42 / 7;
                // 19 adds a shot from its center at ticks 14, 44, 74 and so on, and 20 at ticks
                // 29, 59, 89, so a mirrored pair never fires on the same tick.
                if (this.tick % 30 == 14) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                }
                break;
            case 20:
                --this.posX;
                this.posY += 3;
                this.frame = (this.tick + 1) % 42 / 7;
                if (this.tick % 30 == 29) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                }
                break;
            case 21:
                // The 28-tick offset lengthens only the first leg. The actor moves right for ticks
                // 0 to 67 (136 pixels), then takes 20-tick legs down-right, down, down-left, left,
                // up-left and up. By tick 188 it is 56 right of and 40 below its origin, and it
                // then keeps rising with frame left at 4.
                this.period = 20;
                if (this.tick < this.period * 2 + 28) {
                    this.posX += 2;
                    this.frame = 6;
                } else if (this.tick < this.period * 3 + 28) {
                    this.posX += 2;
                    this.posY += 2;
                    this.frame = 7;
                } else if (this.tick < this.period * 4 + 28) {
                    this.posY += 2;
                    this.frame = 0;
                } else if (this.tick < this.period * 5 + 28) {
                    this.posX -= 2;
                    this.posY += 2;
                    this.frame = 1;
                } else if (this.tick < this.period * 6 + 28) {
                    this.posX -= 2;
                    this.frame = 2;
                } else if (this.tick < this.period * 7 + 28) {
                    this.posX -= 2;
                    this.posY -= 2;
                    this.frame = 3;
                } else if (this.tick < this.period * 8 + 28) {
                    this.posY -= 2;
                    this.frame = 4;
                } else {
                    this.posY -= 2;
                }

                // Fires from the top-left corner at ticks 29, 79, 129 and so on, whatever leg it
                // is on.
                if (this.tick % 50 == 29) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 22:
                // Mirror of 21 with every x step negated and frames 2, 1, 0, 7, 6, 5, 4, so it
                // ends 56 left of and 40 below its origin by tick 188.
                this.period = 20;
                if (this.tick < this.period * 2 + 28) {
                    this.posX -= 2;
                    this.frame = 2;
                } else if (this.tick < this.period * 3 + 28) {
                    this.posX -= 2;
                    this.posY += 2;
                    this.frame = 1;
                } else if (this.tick < this.period * 4 + 28) {
                    this.posY += 2;
                    this.frame = 0;
                } else if (this.tick < this.period * 5 + 28) {
                    this.posX += 2;
                    this.posY += 2;
                    this.frame = 7;
                } else if (this.tick < this.period * 6 + 28) {
                    this.posX += 2;
                    this.frame = 6;
                } else if (this.tick < this.period * 7 + 28) {
                    this.posX += 2;
                    this.posY -= 2;
                    this.frame = 5;
                } else if (this.tick < this.period * 8 + 28) {
                    this.posY -= 2;
                    this.frame = 4;
                } else {
                    this.posY -= 2;
                }

                if (this.tick % 50 == 29) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 23:
                // One 80-tick weave: down 5 ticks at 3, down-right 10 at 2, right 15 at 3,
                // down-right 10, down 5, down-left 10, left 15, down-left 10. Each cycle adds 110
                // to posY and nets 0 on x (+20 +45 +20 -20 -45 -20), so the actor zigzags downward
                // without drifting.
                this.period = 80;
                if (this.tick % this.period < 5) {
                    this.posY += 3;
                    this.frame = 0;
                } else if (this.tick % this.period < 15) {
                    this.posY += 2;
                    this.posX += 2;
                    this.frame = 7;
                } else if (this.tick % this.period < 30) {
                    this.posX += 3;
                    this.frame = 6;
                } else if (this.tick % this.period < 40) {
                    this.posY += 2;
                    this.posX += 2;
                    this.frame = 7;
                } else if (this.tick % this.period < 45) {
                    this.posY += 3;
                    this.frame = 0;
                } else if (this.tick % this.period < 55) {
                    this.posY += 2;
                    this.posX -= 2;
                    this.frame = 1;
                } else if (this.tick % this.period < 70) {
                    this.posX -= 3;
                    this.frame = 2;
                } else if (this.tick % this.period < 80) {
                    this.posY += 2;
                    this.posX -= 2;
                    this.frame = 1;
                }
                break;
            case 24:
                // Mirror of 23, swinging left first; it also gains 110 pixels down per cycle with
                // no net sideways drift.
                this.period = 80;
                if (this.tick % this.period < 5) {
                    this.posY += 3;
                    this.frame = 0;
                } else if (this.tick % this.period < 15) {
                    this.posY += 2;
                    this.posX -= 2;
                    this.frame = 1;
                } else if (this.tick % this.period < 30) {
                    this.posX -= 3;
                    this.frame = 2;
                } else if (this.tick % this.period < 40) {
                    this.posY += 2;
                    this.posX -= 2;
                    this.frame = 1;
                } else if (this.tick % this.period < 45) {
                    this.posY += 3;
                    this.frame = 0;
                } else if (this.tick % this.period < 55) {
                    this.posY += 2;
                    this.posX += 2;
                    this.frame = 7;
                } else if (this.tick % this.period < 70) {
                    this.posX += 3;
                    this.frame = 6;
                } else if (this.tick % this.period < 80) {
                    this.posY += 2;
                    this.posX += 2;
                    this.frame = 7;
                }
                break;
            case 200:
            case 201:
                // 200 sets dropType 0 and 201 sets 1, then both share 30's path.
                this.dropType = this.behavior == 200 ? 0 : 1;
                // falls through to the shared movement of 30
            case 30:
                // Every branch breaks on its own. Without those breaks control would fall into 202
                // and overwrite the dropType set for 200/201.
                if (this.tick < 50) {
                    this.posY += 3;
                    this.frame = 0;
                    break;
                } else if (this.tick < 53) {
                    ++this.posX;
                    ++this.posY;
                    this.frame = 7;
                    break;
                } else if (this.tick < 57) {
                    this.posX += 3;
                    this.frame = 6;
                    break;
                } else if (this.tick < 60) {
                    ++this.posX;
                    --this.posY;
                    this.frame = 5;
                    break;
                } else {
                    this.posY -= 3;
                    this.frame = 4;
                    break;
                }
            case 202:
            case 203:
                this.dropType = this.behavior == 202 ? 0 : 1;
                // falls through to the shared movement of 31
            case 31:
                // Falls 150 pixels over the first 50 ticks, then takes 3 ticks down-left, 4 ticks
                // left at 3, and 3 ticks of one right and one up, before climbing 3 per tick until
                // it leaves the screen.
                if (this.tick < 50) {
                    this.posY += 3;
                    this.frame = 0;
                } else if (this.tick < 53) {
                    --this.posX;
                    ++this.posY;
                    this.frame = 1;
                } else if (this.tick < 57) {
                    this.posX -= 3;
                    this.frame = 2;
                } else if (this.tick < 60) {
                    ++this.posX;
                    --this.posY;
                    this.frame = 3;
                } else {
                    this.posY -= 3;
                    this.frame = 4;
                }
                break;
            case 32:
                if (this.tick < 50) {
                    this.posY += 3;
                    this.frame = 0;
                } else if (this.tick < 53) {
                    ++this.posX;
                    ++this.posY;
                    this.frame = 7;
                } else if (this.tick < 57) {
                    this.posX += 3;
                    this.frame = 6;
                } else if (this.tick < 60) {
                    ++this.posX;
                    --this.posY;
                    this.frame = 5;
                } else {
                    this.posY -= 3;
                    this.frame = 4;
                }

                // 32 and 33 repeat the 30 and 31 paths, adding one addEnemy call from the top-left
                // corner at tick 64, four ticks into the climb.
                if (this.tick == 64) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 33:
                if (this.tick < 50) {
                    this.posY += 3;
                    this.frame = 0;
                } else if (this.tick < 53) {
                    --this.posX;
                    ++this.posY;
                    this.frame = 1;
                } else if (this.tick < 57) {
                    this.posX -= 3;
                    this.frame = 2;
                } else if (this.tick < 60) {
                    ++this.posX;
                    --this.posY;
                    this.frame = 3;
                } else {
                    this.posY -= 3;
                    this.frame = 4;
                }

                if (this.tick == 64) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            // Behaviors 34 to 37 keep one frame and move 2 sideways and 1 down per tick. 36 and 37
            // add a single shot from the center at tick 30.
            case 34:
                this.frame = 6;
                this.posX += 2;
                ++this.posY;
                break;
            case 35:
                this.frame = 2;
                this.posX -= 2;
                ++this.posY;
                break;
            case 36:
                this.frame = 6;
                this.posX += 2;
                ++this.posY;
                if (this.tick == 30) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                }
                break;
            case 37:
                this.frame = 2;
                this.posX -= 2;
                ++this.posY;
                if (this.tick == 30) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                }
                break;
            case 40:
                this.frame = 1;
                this.posY += 3;
                break;
            case 41:
                // 41 to 44 fall 60 pixels over 20 ticks with frame 1, then move diagonally 2 by 2:
                // 41 and 43 to the right, 42 and 44 to the left. 43, 44 and the straight-falling
                // 45 each fire once at tick 16, before any turn.
                if (this.tick < 20) {
                    this.frame = 1;
                    this.posY += 3;
                } else {
                    this.frame = 2;
                    this.posY += 2;
                    this.posX += 2;
                }
                break;
            case 42:
                if (this.tick < 20) {
                    this.frame = 1;
                    this.posY += 3;
                } else {
                    this.frame = 0;
                    this.posY += 2;
                    this.posX -= 2;
                }
                break;
            case 43:
                if (this.tick < 20) {
                    this.frame = 1;
                    this.posY += 3;
                } else {
                    this.frame = 2;
                    this.posY += 2;
                    this.posX += 2;
                }

                if (this.tick == 16) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 44:
                if (this.tick < 20) {
                    this.frame = 1;
                    this.posY += 3;
                } else {
                    this.frame = 0;
                    this.posY += 2;
                    this.posX -= 2;
                }

                if (this.tick == 16) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 45:
                this.frame = 1;
                this.posY += 3;
                if (this.tick == 16) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                }
                break;
            case 50:
                // Moves right 111 pixels over 37 ticks, then 3 ticks of two right and one up, 10
                // ticks up at 3, and 3 ticks of two left and one down, then heads left at 3 per
                // tick for good. It fires from the corner at ticks 35 and 60.
                if (this.tick < 37) {
                    this.frame = 6;
                    this.posX += 3;
                } else if (this.tick < 40) {
                    this.frame = 5;
                    this.posX += 2;
                    --this.posY;
                } else if (this.tick < 50) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 53) {
                    this.frame = 3;
                    this.posX -= 2;
                    ++this.posY;
                } else {
                    this.frame = 2;
                    this.posX -= 3;
                }

                if (this.tick == 35 || this.tick == 60) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 51:
                // A full loop, right, up, left, down, then right again. By tick 84 the actor sits
                // 36 right of and 36 below its origin (x: 81 + 6 - 6 - 45 - 6 + 6, y: -3 - 30 + 3
                // + 3 + 60 + 3), then runs right at 3 per tick.
                if (this.tick < 27) {
                    this.frame = 6;
                    this.posX += 3;
                } else if (this.tick < 30) {
                    this.frame = 5;
                    this.posX += 2;
                    --this.posY;
                } else if (this.tick < 40) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 43) {
                    this.frame = 3;
                    this.posX -= 2;
                    ++this.posY;
                } else if (this.tick < 58) {
                    this.frame = 2;
                    this.posX -= 3;
                } else if (this.tick < 61) {
                    this.frame = 1;
                    this.posX -= 2;
                    ++this.posY;
                } else if (this.tick < 81) {
                    this.frame = 0;
                    this.posY += 3;
                } else if (this.tick < 84) {
                    this.frame = 7;
                    this.posX += 2;
                    ++this.posY;
                } else {
                    this.frame = 6;
                    this.posX += 3;
                }
                break;
            case 52:
                if (this.tick < 27) {
                    this.frame = 6;
                    this.posX += 3;
                } else if (this.tick < 30) {
                    this.frame = 5;
                    this.posX += 2;
                    --this.posY;
                } else if (this.tick < 40) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 43) {
                    this.frame = 3;
                    this.posX -= 2;
                    ++this.posY;
                } else if (this.tick < 58) {
                    this.frame = 2;
                    this.posX -= 3;
                } else if (this.tick < 61) {
                    this.frame = 1;
                    this.posX -= 2;
                    ++this.posY;
                } else if (this.tick < 81) {
                    this.frame = 0;
                    this.posY += 3;
                } else if (this.tick < 84) {
                    this.frame = 7;
                    this.posX += 2;
                    ++this.posY;
                } else {
                    this.frame = 6;
                    this.posX += 3;
                }

                // 52, 54, 57 and 59 repeat their base loops, adding three corner shots at ticks
                // 40, 43 and 46.
                if (this.tick == 40 || this.tick == 43 || this.tick == 46) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 53:
                // The 51 loop with every vertical step reversed, turning down first: by tick 84
                // the actor is 36 right of and 36 above its origin.
                if (this.tick < 27) {
                    this.frame = 6;
                    this.posX += 3;
                } else if (this.tick < 30) {
                    this.frame = 7;
                    this.posX += 2;
                    ++this.posY;
                } else if (this.tick < 40) {
                    this.frame = 0;
                    this.posY += 3;
                } else if (this.tick < 43) {
                    this.frame = 1;
                    this.posX -= 2;
                    --this.posY;
                } else if (this.tick < 58) {
                    this.frame = 2;
                    this.posX -= 3;
                } else if (this.tick < 61) {
                    this.frame = 3;
                    this.posX -= 2;
                    --this.posY;
                } else if (this.tick < 81) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 84) {
                    this.frame = 5;
                    this.posX += 2;
                    --this.posY;
                } else {
                    this.frame = 6;
                    this.posX += 3;
                }
                break;
            case 54:
                if (this.tick < 27) {
                    this.frame = 6;
                    this.posX += 3;
                } else if (this.tick < 30) {
                    this.frame = 7;
                    this.posX += 2;
                    ++this.posY;
                } else if (this.tick < 40) {
                    this.frame = 0;
                    this.posY += 3;
                } else if (this.tick < 43) {
                    this.frame = 1;
                    this.posX -= 2;
                    --this.posY;
                } else if (this.tick < 58) {
                    this.frame = 2;
                    this.posX -= 3;
                } else if (this.tick < 61) {
                    this.frame = 3;
                    this.posX -= 2;
                    --this.posY;
                } else if (this.tick < 81) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 84) {
                    this.frame = 5;
                    this.posX += 2;
                    --this.posY;
                } else {
                    this.frame = 6;
                    this.posX += 3;
                }

                if (this.tick == 40 || this.tick == 43 || this.tick == 46) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 55:
                // Mirror of 50: 111 pixels left, up 30, then back to the right for good, firing at
                // ticks 35 and 60.
                if (this.tick < 37) {
                    this.frame = 2;
                    this.posX -= 3;
                } else if (this.tick < 40) {
                    this.frame = 3;
                    this.posX -= 2;
                    --this.posY;
                } else if (this.tick < 50) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 53) {
                    this.frame = 5;
                    this.posX += 2;
                    ++this.posY;
                } else {
                    this.frame = 6;
                    this.posX += 3;
                }

                if (this.tick == 35 || this.tick == 60) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 56:
                // 56 to 59 mirror 51 to 54 across the vertical axis: 56 and 57 end the loop 36
                // left of and 36 below the origin, and 58 and 59 end it 36 left of and 36 above.
                if (this.tick < 27) {
                    this.frame = 2;
                    this.posX -= 3;
                } else if (this.tick < 30) {
                    this.frame = 3;
                    this.posX -= 2;
                    --this.posY;
                } else if (this.tick < 40) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 43) {
                    this.frame = 5;
                    this.posX += 2;
                    ++this.posY;
                } else if (this.tick < 58) {
                    this.frame = 6;
                    this.posX += 3;
                } else if (this.tick < 61) {
                    this.frame = 7;
                    this.posX += 2;
                    ++this.posY;
                } else if (this.tick < 81) {
                    this.frame = 0;
                    this.posY += 3;
                } else if (this.tick < 84) {
                    this.frame = 1;
                    this.posX -= 2;
                    ++this.posY;
                } else {
                    this.frame = 2;
                    this.posX -= 3;
                }
                break;
            case 57:
                if (this.tick < 27) {
                    this.frame = 2;
                    this.posX -= 3;
                } else if (this.tick < 30) {
                    this.frame = 3;
                    this.posX -= 2;
                    --this.posY;
                } else if (this.tick < 40) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 43) {
                    this.frame = 5;
                    this.posX += 2;
                    ++this.posY;
                } else if (this.tick < 58) {
                    this.frame = 6;
                    this.posX += 3;
                } else if (this.tick < 61) {
                    this.frame = 7;
                    this.posX += 2;
                    ++this.posY;
                } else if (this.tick < 81) {
                    this.frame = 0;
                    this.posY += 3;
                } else if (this.tick < 84) {
                    this.frame = 1;
                    this.posX -= 2;
                    ++this.posY;
                } else {
                    this.frame = 2;
                    this.posX -= 3;
                }

                if (this.tick == 40 || this.tick == 43 || this.tick == 46) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 58:
                if (this.tick < 27) {
                    this.frame = 2;
                    this.posX -= 3;
                } else if (this.tick < 30) {
                    this.frame = 1;
                    this.posX -= 2;
                    ++this.posY;
                } else if (this.tick < 40) {
                    this.frame = 0;
                    this.posY += 3;
                } else if (this.tick < 43) {
                    this.frame = 7;
                    this.posX += 2;
                    --this.posY;
                } else if (this.tick < 58) {
                    this.frame = 6;
                    this.posX += 3;
                } else if (this.tick < 61) {
                    this.frame = 5;
                    this.posX += 2;
                    --this.posY;
                } else if (this.tick < 81) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 84) {
                    this.frame = 3;
                    this.posX -= 2;
                    --this.posY;
                } else {
                    this.frame = 2;
                    this.posX -= 3;
                }
                break;
            case 59:
                if (this.tick < 27) {
                    this.frame = 2;
                    this.posX -= 3;
                } else if (this.tick < 30) {
                    this.frame = 1;
                    this.posX -= 2;
                    ++this.posY;
                } else if (this.tick < 40) {
                    this.frame = 0;
                    this.posY += 3;
                } else if (this.tick < 43) {
                    this.frame = 7;
                    this.posX += 2;
                    --this.posY;
                } else if (this.tick < 58) {
                    this.frame = 6;
                    this.posX += 3;
                } else if (this.tick < 61) {
                    this.frame = 5;
                    this.posX += 2;
                    --this.posY;
                } else if (this.tick < 81) {
                    this.frame = 4;
                    this.posY -= 3;
                } else if (this.tick < 84) {
                    this.frame = 3;
                    this.posX -= 2;
                    --this.posY;
                } else {
                    this.frame = 2;
                    this.posX -= 3;
                }

                if (this.tick == 40 || this.tick == 43 || this.tick == 46) {
                    GameCanvas2.addEnemy(this.player, this.posX, this.posY, 0, 0);
                }
                break;
            case 60:
                // Behaviors 60 to 63 fall 2 per tick until phaseTime, then show frames 1, 2 and 3
                // for three ticks each. At phaseTime + 9 they clear alive and add a small blast
                // (60 reduced, 61 full) or a puff (62 reduced, 63 full). With phaseTime 40, the
                // actor falls 80 pixels and goes at tick 49.
                if (this.tick < this.phaseTime) {
                    this.frame = 0;
                    this.posY += 2;
                } else if (this.tick < this.phaseTime + 3) {
                    this.frame = 1;
                } else if (this.tick < this.phaseTime + 6) {
                    this.frame = 2;
                } else if (this.tick < this.phaseTime + 9) {
                    this.frame = 3;
                } else if (this.tick < this.phaseTime + 12) {
                    this.alive = false;
                    this.spawnSmallBlast(this.posX, this.posY, true);
                }
                break;
            case 61:
                if (this.tick < this.phaseTime) {
                    this.frame = 0;
                    this.posY += 2;
                } else if (this.tick < this.phaseTime + 3) {
                    this.frame = 1;
                } else if (this.tick < this.phaseTime + 6) {
                    this.frame = 2;
                } else if (this.tick < this.phaseTime + 9) {
                    this.frame = 3;
                } else if (this.tick < this.phaseTime + 12) {
                    this.alive = false;
                    this.spawnSmallBlast(this.posX, this.posY, false);
                }
                break;
            case 62:
                if (this.tick < this.phaseTime) {
                    this.frame = 0;
                    this.posY += 2;
                } else if (this.tick < this.phaseTime + 3) {
                    this.frame = 1;
                } else if (this.tick < this.phaseTime + 6) {
                    this.frame = 2;
                } else if (this.tick < this.phaseTime + 9) {
                    this.frame = 3;
                } else if (this.tick < this.phaseTime + 12) {
                    this.alive = false;
                    this.spawnPuff(this.posX, this.posY, true);
                }
                break;
            case 63:
                if (this.tick < this.phaseTime) {
                    this.frame = 0;
                    this.posY += 2;
                } else if (this.tick < this.phaseTime + 3) {
                    this.frame = 1;
                } else if (this.tick < this.phaseTime + 6) {
                    this.frame = 2;
                } else if (this.tick < this.phaseTime + 9) {
                    this.frame = 3;
                } else if (this.tick < this.phaseTime + 12) {
                    this.alive = false;
                    this.spawnPuff(this.posX, this.posY, false);
                }
                break;
            case 72:
            case 73:
                this.dropType = this.behavior == 72 ? 0 : 1;
                // falls through to the shared movement of 70
            case 70:
                // Falls 1 per tick until tick 100 and again from tick 800. In between, it runs
                // 200-tick cycles of timer = (tick - 100) % 200. Before tick 100 that remainder is
                // negative, but only the falling branch runs then.
                this.period = 200;
                timer = (this.tick - 100) % this.period;
                if (this.tick >= 800) {
                    ++this.posY;
                } else if (this.tick < 100) {
                    ++this.posY;
                } else {
                    // Left for timer 20 to 69 and right for 120 to 169, 50 pixels each, so full
                    // cycles net zero. Tick 800 lands at timer 100 of the fourth cycle, so the
                    // actor leaves 50 pixels left of where it settled.
                    if (timer >= 20) {
                        if (timer < 70) {
                            --this.posX;
                        } else if (timer >= 120 && timer < 170) {
                            ++this.posX;
                        }
                    }

                    // Timer 95 and 195 fall in the still windows, so the reduced puffs come out
                    // while the actor is not sliding.
                    if (timer == 95 || timer == 195) {
                        this.spawnPuff(this.posX + this.width / 2 - 5, this.posY + this.height / 2, true);
                    }
                }
                break;
            case 74:
            case 75:
                this.dropType = this.behavior == 74 ? 0 : 1;
                // falls through to the shared movement of 71
            case 71:
                this.period = 200;
                timer = (this.tick - 100) % this.period;
                if (this.tick >= 800) {
                    ++this.posY;
                } else if (this.tick < 100) {
                    ++this.posY;
                } else {
                    // 71 fires from its center, 30 pixels below the top, whenever timer is a
                    // multiple of 4 in its still windows: 5 shots at timer 0 to 16, and 12 at
                    // timer 72 to 116.
                    if (timer < 20) {
                        if (timer % 4 == 0) {
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + 30, 0, -2);
                        }
                    } else if (timer < 70) {
                        // An origin left of 88 slides right first and comes back; any other origin
                        // slides left first. Each slide is 50 pixels, so the cycle nets zero.
                        if (this.originX < 88) {
                            ++this.posX;
                        } else {
                            --this.posX;
                        }
                    } else if (timer < 120) {
                        if (timer % 4 == 0) {
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + 30, 0, -2);
                        }
                    } else if (timer < 170) {
                        if (this.originX < 88) {
                            --this.posX;
                        } else {
                            ++this.posX;
                        }
                    }

                    if (timer == 95 || timer == 195) {
                        this.spawnPuff(this.posX + this.width / 2 - 5, this.posY + this.height / 2, true);
                    }
                }
                break;
            case 80:
                // Falls 1 per tick. It makes addEnemy calls from its center at ticks 50, 70 and
                // 80, adds a full small blast at tick 110, and from 5 pixels in and a quarter down
                // at ticks 150 and 175.
                ++this.posY;
                if (this.tick == 50 || this.tick == 70 || this.tick == 80) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                } else if (this.tick == 110) {
                    this.spawnSmallBlast(this.posX + this.width / 2 - 3, this.posY + this.height / 2, false);
                } else if (this.tick == 150 || this.tick == 175) {
                    GameCanvas2.addEnemy(this.player, this.posX + 5, this.posY + this.height / 4, 12, -2);
                }
                break;
            case 90:
                // 90 to 97 step in one of eight directions with frames 0 to 7 in the same order:
                // up 3, up-right 2, right 3, down-right 2, down 3, down-left 2, left 3, up-left 2.
                // spawnPuff uses these numbers.
                this.frame = 0;
                this.posY -= 3;
                break;
            case 91:
                this.frame = 1;
                this.posY -= 2;
                this.posX += 2;
                break;
            case 92:
                this.frame = 2;
                this.posX += 3;
                break;
            case 93:
                this.frame = 3;
                this.posX += 2;
                this.posY += 2;
                break;
            case 94:
                this.frame = 4;
                this.posY += 3;
                break;
            case 95:
                this.frame = 5;
                this.posY += 2;
                this.posX -= 2;
                break;
            case 96:
                this.frame = 6;
                this.posX -= 3;
                break;
            case 97:
                this.frame = 7;
                this.posY -= 2;
                this.posX -= 2;
                break;
            case 141: {
                // Runs its own sideways steps and bursts, then falls through with skipAttacks set.
                // 142's block only recomputes the same period and timer, and 140's movement still
                // runs, so the two sets of steps add up. At timer 50 to 57 this adds 8 pixels
                // right while 140 holds still.
                this.period = 500;
                timer = (this.tick - 120) % this.period;
                if (this.tick >= 120) {
                    if (timer < 20) {
                        // Bursts come at timer 8, 145, 230, 360 and 426, only while frame is 0.
                        // The constructor sets frame to 0, and behaviors 140 to 142 never change
                        // it.
                        if (timer == 8 && this.frame == 0) {
                            this.spawnBurst();
                        }
                    } else if (timer >= 50) {
                        if (timer < 58) {
                            ++this.posX;
                        } else if (timer < 145) {
                            if (timer > 137) {
                                --this.posX;
                            }
                        } else if (timer == 145 && this.frame == 0) {
                            this.spawnBurst();
                        } else if (timer < 240) {
                            if (timer == 230 && this.frame == 0) {
                                this.spawnBurst();
                            }
                        } else if (timer < 248) {
                            ++this.posX;
                        } else if (timer < 380) {
                            if (timer == 360 && this.frame == 0) {
                                this.spawnBurst();
                            }
                        } else if (timer >= 420 && timer < 429) {
                            --this.posX;
                            if (timer == 426 && this.frame == 0) {
                                this.spawnBurst();
                            }
                        }
                    }
                }
                // skip 142's part and 140's attacks, but keep 140's movement
                skipAttacks = true;
            }
            case 142: {
                this.period = 500;
                timer = (this.tick - 120) % this.period;
                // Reached from 141 with skipAttacks already true, this block does nothing. Run on
                // its own, it mirrors 141's steps, firing bursts at timer 8, 103, 235, 340 and
                // 410, then suppresses 140's attacks.
                if (!skipAttacks && this.tick >= 120) {
                    if (timer < 20) {
                        if (timer == 8 && this.frame == 0) {
                            this.spawnBurst();
                        }
                    } else if (timer >= 50) {
                        if (timer < 58) {
                            --this.posX;
                        } else if (timer < 103) {
                            if (timer > 95) {
                                ++this.posX;
                            }
                        } else if (timer == 103 && this.frame == 0) {
                            this.spawnBurst();
                        } else if (timer >= 224) {
                            if (timer < 240) {
                                if (timer == 235 && this.frame == 0) {
                                    this.spawnBurst();
                                }
                            } else if (timer < 248) {
                                --this.posX;
                            } else if (timer < 380) {
                                if (timer == 340 && this.frame == 0) {
                                    this.spawnBurst();
                                }
                            } else if (timer >= 404 && timer < 413) {
                                ++this.posX;
                                if (timer == 410 && this.frame == 0) {
                                    this.spawnBurst();
                                }
                            }
                        }
                    }
                }
                skipAttacks = true;
            }
            case 140: {
                // Falls 1 per tick until tick 120, then repeats a 500-tick cycle: hold with shots
                // at timer 30 and 40, go up-right for timer 78 to 111, fire at 120 to 180, go left
                // for 190 to 223, add sparks and shot pairs up to 299, go left again for 300 to
                // 333, add sparks at 365, go down-right for 380 to 413, then fire through 489.
                this.period = 500;
                timer = (this.tick - 120) % this.period;
                if (this.tick < 120) {
                    ++this.posY;
                } else if (timer < 50) {
                    if ((timer == 30 || timer == 40) && !skipAttacks) {
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 7, this.posY + this.height / 2, 12, -2);
                    }
                } else if (timer >= 78) {
                    // Each of the four moving legs lasts 34 ticks, and they cancel (+34 - 34 - 34
                    // + 34 on x, -34 + 34 on y), so every cycle ends where it began.
                    if (timer < 112) {
                        ++this.posX;
                        --this.posY;
                    } else if (timer < 190) {
                        // Timer 120 and 130 fire an aimed type 12 shot, 125 and 135 a behavior-0
                        // one, and 170, 175 and 180 aimed again. All of them are suppressed when
                        // skipAttacks is set.
                        if (timer != 120 && timer != 130 || skipAttacks) {
                            if (timer != 125 && timer != 135 || skipAttacks) {
                                if ((timer == 170 || timer == 175 || timer == 180) && !skipAttacks) {
                                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 7, this.posY + this.height / 2, 12, -2);
                                }
                            } else {
                                GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 7, this.posY + this.height / 2, 12, 0);
                            }
                        } else {
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 7, this.posY + this.height / 2, 12, -2);
                        }
                    } else if (timer < 224) {
                        --this.posX;
                        if ((timer == 210 || timer == 220) && !skipAttacks) {
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 7, this.posY + this.height / 2, 12, -2);
                        }
                    } else if (timer < 300) {
                        if ((timer == 260 || timer == 280) && !skipAttacks) {
                            this.spawnHitSparks(this.posX + 20, this.posY + 40, true);
                        } else if (timer == 290 && !skipAttacks) {
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 12, this.posY + this.height / 4, 0, -2);
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 6, this.posY + this.height / 4, 0, -2);
                        }
                    } else if (timer < 334) {
                        --this.posX;
                        if ((timer == 315 || timer == 325) && !skipAttacks) {
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 12, this.posY + this.height / 4, 0, -2);
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 6, this.posY + this.height / 4, 0, -2);
                        }
                    } else if (timer < 380) {
                        if (timer == 365 && !skipAttacks) {
                            this.spawnHitSparks(this.posX + 20, this.posY + 40, true);
                        }
                    } else if (timer < 414) {
                        ++this.posX;
                        ++this.posY;
                    } else if (timer < 490) {
                        if (timer == 450 && !skipAttacks) {
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 12, this.posY + this.height / 4, 0, -2);
                            GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 6, this.posY + this.height / 4, 0, -2);
                        } else if (timer == 460 && !skipAttacks) {
                            this.spawnHitSparks(this.posX + 20, this.posY + 40, true);
                        } else if (timer == 480 && !skipAttacks) {
                            this.spawnHitSparks(this.posX + 20, this.posY + 40, false);
                        }
                    }
                }
                break;
            }
            case 150:
                // timer = (tick - 100) % 630, which is negative during the first 100 ticks. The
                // conditions below use it only after the intro, except for the frame choice.
                this.period = 630;
                timer = (this.tick - 100) % this.period;
                // Once hp is below half its table value and no countdown is running, a tick in
                // timer 181 to 239 or 386 to 449 starts a 60-tick countdown and cuts collision to
                // one box. The check at the end of this same update then moves the actor to
                // behavior 151.
                if (this.hp < iEnemyHP[this.type] / 2 && this.waitUntil == 0 && (timer > 180 && timer < 240 || timer > 385 && timer < 450)) {
                    this.waitUntil = this.tick + 60;
                    this.segmentCount = 1;
                }

                // Frame 1 for timer 410 to 490, from 590 on, and up to 40, which also covers the
                // negative intro values; frame 0 otherwise. For type 11 this picks overlay pair
                // 0-1 or 2-3.
                if (timer >= 410 && timer <= 490 || timer >= 590 || timer <= 40) {
                    this.frame = 1;
                } else {
                    this.frame = 0;
                }

                // The intro descends 81 pixels over ticks 0 to 80, adds reduced puffs at ticks 30,
                // 45 and 60, and paired calls from x + 12 and x + 58 at ticks 20, 25, 50 and 70,
                // then idles until tick 100.
                if (this.tick < 100) {
                    if (this.tick <= 80) {
                        ++this.posY;
                        if (this.tick == 30 || this.tick == 45 || this.tick == 60) {
                            this.spawnPuff(this.posX + this.width / 2 - 5, this.posY + this.height / 2, true);
                        } else if (this.tick == 20 || this.tick == 25 || this.tick == 50 || this.tick == 70) {
                            GameCanvas2.addEnemy(this.player, this.posX + 12, this.posY + 40, 0, 0);
                            GameCanvas2.addEnemy(this.player, this.posX + 58, this.posY + 40, 0, 0);
                        }
                    }
                    // This break skips the 151 switch at the end, so the change cannot happen
                    // during the intro. An actor that already has one segment (any type but 11)
                    // switches on its first update after the intro.
                    break;
                } else if (timer < 50) {
                    // Sideways legs cancel over a cycle: 50 left at timer 0 to 49 and 50 right at
                    // 130 to 179, then 60 right at 450 to 509 and 60 left at 570 to 629.
                    --this.posX;
                    if (timer == 10 || timer == 20 || timer == 30 || timer == 40) {
                        GameCanvas2.addEnemy(this.player, this.posX, this.posY + 40, 1, -1);
                        GameCanvas2.addEnemy(this.player, this.posX + 59, this.posY + 40, 1, -1);
                    } else if (timer == 19 || timer == 29 || timer == 39) {
                        GameCanvas2.addEnemy(this.player, this.posX + 12, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 58, this.posY + 40, 0, 0);
                    }
                } else if (timer < 130) {
                    if (timer % 10 == 5) {
                        GameCanvas2.addEnemy(this.player, this.posX + 12, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 58, this.posY + 40, 0, 0);
                    }
                } else if (timer < 180) {
                    ++this.posX;
                } else if (timer < 240) {
                    if (timer % 15 == 10) {
                        GameCanvas2.addEnemy(this.player, this.posX + 12, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 58, this.posY + 40, 0, 0);
                    }
                } else if (timer < 275) {
                    // The dive speeds up every 10 ticks: 3 per tick for timer 240 to 249, then 4,
                    // then 5, then 6 for the last five ticks, 150 pixels in all.
                    this.posY += (timer - 240) / 10 + 3;
                } else if (timer < 350) {
                    if (timer == 300) {
                        this.spawnSmallBlast(this.posX + this.width / 2, this.posY + 20, false);
                    } else if (timer == 330) {
                        this.spawnBigBlast(this.posX + this.width / 2, this.posY + 20, false);
                    } else if (timer == 290 || timer == 340) {
                        GameCanvas2.addEnemy(this.player, this.posX, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 58, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 12, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 66, this.posY + 40, 0, 0);
                    }
                } else if (timer < 385) {
                    // The climb uses the same schedule from 350 and also covers 150 pixels,
                    // undoing the dive exactly.
                    this.posY -= (timer - 350) / 10 + 3;
                    if (timer % 15 == 5) {
                        this.spawnPuff(this.posX + this.width / 2 - 5, this.posY + this.height / 2, false);
                    }
                } else if (timer < 450) {
                    if (timer == 430 || timer == 440) {
                        this.spawnPuff(this.posX + this.width / 2 - 5, this.posY + this.height / 2, false);
                    } else if (timer == 420 || timer == 450) {
                        GameCanvas2.addEnemy(this.player, this.posX, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 58, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 12, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 66, this.posY + 40, 0, 0);
                    }
                } else if (timer < 510) {
                    ++this.posX;
                    if (timer == 460 || timer == 470 || timer == 480 || timer == 490) {
                        GameCanvas2.addEnemy(this.player, this.posX, this.posY + 40, 1, -1);
                        GameCanvas2.addEnemy(this.player, this.posX + 59, this.posY + 40, 1, -1);
                    } else if (timer == 469 || timer == 479 || timer == 489) {
                        GameCanvas2.addEnemy(this.player, this.posX + 12, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 58, this.posY + 40, 0, 0);
                    }
                } else if (timer < 570) {
                    if (timer % 10 == 5) {
                        GameCanvas2.addEnemy(this.player, this.posX + 12, this.posY + 40, 0, 0);
                        GameCanvas2.addEnemy(this.player, this.posX + 58, this.posY + 40, 0, 0);
                    }
                } else if (timer < 630) {
                    --this.posX;
                }

                // Runs after all the cycle branches, so the countdown set above and this switch
                // happen in the same update.
                if (this.segmentCount == 1) {
                    this.behavior = 151;
                }
                break;
            case 151:
                // Stays in place and repeats a 100-tick pattern: full small blasts at timer 10 and
                // 80, full big blasts at 20 and 71, and seven center shots every 5 ticks from 40
                // to 70. Frame keeps whatever 150 last set.
                this.period = 100;
                timer = (this.tick - 100) % this.period;
                if (timer == 10 || timer == 80) {
                    this.spawnSmallBlast(this.posX + this.width / 2 - 5, this.posY + this.height / 2, false);
                } else if (timer == 40 || timer == 45 || timer == 50 || timer == 55 || timer == 60 || timer == 65 || timer == 70) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                } else if (timer == 71 || timer == 20) {
                    this.spawnBigBlast(this.posX + this.width / 2 - 5, this.posY + this.height / 2, false);
                }
                break;
            case 152:
                // Falls 50 pixels, then holds for ticks 50 to 209. It makes paired calls at x and
                // x + 59 on ticks 70 to 85 and 170 to 185 in steps of 5, adds full puffs at 60 and
                // 100, reduced small blasts at 120 and 160, and two reduced big blasts at 130 and
                // 140. From tick 210 it rises 1 per tick.
                if (this.tick < 50) {
                    ++this.posY;
                } else if (this.tick < 210) {
                    if (this.tick != 70 && this.tick != 75 && this.tick != 80 && this.tick != 85 && this.tick != 170 && this.tick != 175 && this.tick != 180 && this.tick != 185) {
                        if (this.tick == 60 || this.tick == 100) {
                            this.spawnPuff(this.posX + this.width / 2 - 5, this.posY + this.height / 2, false);
                        } else if (this.tick == 120 || this.tick == 160) {
                            this.spawnSmallBlast(this.posX + this.width / 2, this.posY + 20, true);
                        } else if (this.tick == 130 || this.tick == 140) {
                            this.spawnBigBlast(this.posX, this.posY + 40, true);
                            this.spawnBigBlast(this.posX + 59, this.posY + 40, true);
                        }
                    } else {
                        GameCanvas2.addEnemy(this.player, this.posX, this.posY + 40, 1, -1);
                        GameCanvas2.addEnemy(this.player, this.posX + 59, this.posY + 40, 1, -1);
                    }
                } else {
                    --this.posY;
                }
                break;
            case 160:
                // Descends 101 pixels over ticks 0 to 100, then stays put for good.
                if (this.tick <= 100) {
                    ++this.posY;
                }
                break;
            case 170:
                this.period = 600;
                // Falls for 198 ticks, then repeats a 600-tick cycle of four-shot fans and paired
                // shots from its center. The moves cancel out: 70 left, then 30 right while rising
                // 60, then 60 down, then 40 right, so each cycle returns to its start.
                timer = (this.tick - 198) % this.period;
                if (this.tick < 198) {
                    ++this.posY;
                } else if (timer < 80) {
                    if (timer == 10) {
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 12, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 12, this.posY + this.height / 2, 0, -2);
                    }
                } else if (timer < 150) {
                    --this.posX;
                    if (timer == 110) {
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 12, this.posY + this.height / 2, 0, -2);
                    } else if (timer == 130) {
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 12, this.posY + this.height / 2, 0, -2);
                    }
                } else if (timer < 210) {
                    if (timer == 160) {
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 12, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 12, this.posY + this.height / 2, 0, -2);
                    }
                } else if (timer < 230) {
                    // hold position
                } else if (timer < 260) {
                    // Two decrements give a climb of 2 per tick against 1 sideways.
                    ++this.posX;
                    --this.posY;
                    --this.posY;
                } else if (timer < 340) {
                    if (timer == 280) {
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 12, this.posY + this.height / 2, 0, -2);
                    } else if (timer == 300) {
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 12, this.posY + this.height / 2, 0, -2);
                    } else if (timer == 320) {
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 12, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 12, this.posY + this.height / 2, 0, -2);
                    }
                } else if (timer < 400) {
                    ++this.posY;
                } else if (timer < 500) {
                    if (timer == 450) {
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 - 12, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 20, this.posY + this.height / 2, 0, -2);
                        GameCanvas2.addEnemy(this.player, this.posX + this.width / 2 + 12, this.posY + this.height / 2, 0, -2);
                    }
                } else if (timer < 540) {
                    ++this.posX;
                }
                break;
            case 171:
                // collidable is reset to true at the top of every tick, so it is false only on the
                // ticks that set it false: before tick 54, at timer 70 and 220, and during 500 to
                // 539. posY jumps between -58 and 0 instead of stepping.
                this.collidable = true;
                this.period = 600;
                timer = (this.tick - 54) % this.period;
                if (this.tick < 54) {
                    this.posY = -58;
                    this.collidable = false;
                } else if (timer <= 80) {
                    if (timer == 25) {
                        // It reappears at timer 25, 175 and 410, with sparks 20 ticks later, and
                        // further sparks at 450 and 480. The sideways moves, 70 left, 30 right and
                        // 40 right, net zero per cycle.
                        this.posY = 0;
                    } else if (timer == 45) {
                        this.spawnHitSparks(this.posX + 23, this.posY + 15, false);
                    } else if (timer == 70) {
                        this.posY = -58;
                        this.collidable = false;
                    }
                } else if (timer <= 150) {
                    --this.posX;
                } else if (timer < 230) {
                    if (timer == 175) {
                        this.posY = 0;
                    } else if (timer == 195) {
                        this.spawnHitSparks(this.posX + 23, this.posY + 15, false);
                    } else if (timer == 220) {
                        this.posY = -58;
                        this.collidable = false;
                    }
                } else if (timer < 260) {
                    ++this.posX;
                } else if (timer < 400) {
                    // hold position
                } else if (timer < 500) {
                    if (timer == 410) {
                        this.posY = 0;
                    } else if (timer == 420 || timer == 450 || timer == 480) {
                        this.spawnHitSparks(this.posX + 23, this.posY + 15, false);
                    }
                } else if (timer < 540) {
                    ++this.posX;
                    this.posY = -58;
                    this.collidable = false;
                }
                break;
            case 250:
                // Removes itself on its first update, after at most one level effect.
                this.alive = false;
                break;
            case 500:
                ++this.posY;
                // Falls 1 per tick, switches from frame 0 to frame 1 at tick 12, and fires from
                // the center at ticks 29, 79, 129 and so on.
                if (this.tick < 12) {
                    this.frame = 0;
                } else {
                    this.frame = 1;
                }

                if (this.tick % 50 == 29) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                }
                break;
            case 550:
                // Falls on even ticks only, so it drops half as fast as it drifts sideways. tick /
                // 4 % 2 flips the frame every four ticks: 0 for ticks 0 to 3, 1 for 4 to 7.
                if (this.tick % 2 == 0) {
                    ++this.posY;
                }

                ++this.posX;
                this.frame = this.tick / 4 % 2;
                break;
            case 551:
                if (this.tick % 2 == 0) {
                    ++this.posY;
                }

                --this.posX;
                this.frame = this.tick / 4 % 2;
                break;
            case 560:
                if (this.tick % 2 == 0) {
                    ++this.posY;
                }

                ++this.posX;
                // Same drift as 550 and 551, but the frame faces the player through getQuadrant,
                // with shots at ticks 29, 79 and so on.
                this.frame = this.getQuadrant();
                if (this.tick % 50 == 29) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                }
                break;
            case 561:
                if (this.tick % 2 == 0) {
                    ++this.posY;
                }

                --this.posX;
                this.frame = this.getQuadrant();
                if (this.tick % 50 == 29) {
                    GameCanvas2.addEnemy(this.player, this.posX + this.width / 2, this.posY + this.height / 2, 0, -2);
                }
        }

        // Incremented only after the script, so scripts compare against the number of updates
        // already completed.
        ++this.tick;
        if (this.isOffscreen()) {
            this.alive = false;
        }

    }

    public final boolean isOffscreen() {
        // A margin of width + 8 on the left and height + 8 on the top lets an actor start partly
        // above or left of the view. Sitting exactly on a limit still counts as on screen: posX
        // 184 is kept and 185 is culled, and a 21-wide actor is culled at posX -30.
        return this.posX < -this.width - 8 || this.posX > 184 || this.posY < -this.height - 8 || this.posY > 216;
    }
}
