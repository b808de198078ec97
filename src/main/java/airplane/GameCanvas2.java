/*
 * Runs a vertical shooter on a fixed 176 by 208 screen. run, on the thread that showNotify starts,
 * advances one tick at least every 30 ms, branching on gameState and, during play, on playPhase,
 * then repaints; paint draws the screen that matches gameState. Enemies, player bullets, pickups,
 * sparks and explosion effects live in fixed-size static pools, and each add takes the first free
 * slot it finds. The update methods move these objects, and the check methods resolve beam, bullet
 * and body hits, award score and end segments through targetKilled. Images load in steps spread
 * over ticks, and the reached level and a five-entry high-score table persist in record stores.
 */
package airplane;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class GameCanvas2 extends GameCanvas3 implements Runnable {
   /**
    * Number of beam segments for the current plane type, 9 for type 0 and 3 otherwise; resetGame
    * sets it and sizes beamFrames from it.
    */
   public static int beamSegments;
   /**
    * Counts ticks spent in state 1; on the 51st such tick run switches to the game-over banner,
    * and state 2 puts it back to 0.
    */
   public int stateTimer = 0;
   public static Actor[] enemies;
   /**
    * spawnScheduled polls the level script only on frames that are a multiple of this value, so
    * every sixth frame with the default 6.
    */
   public static int pollInterval = 6;
   /**
    * run keeps looping until this is set.
    */
   public static boolean stopped;
   public static boolean muted;
   /**
    * Four falling background objects, drawn and moved only on level 2. A slot whose y has passed
    * 208 is idle, and updateFalling relaunches idle slots at 1 or 2 px per tick.
    */
   public static int[] fallSpeeds = new int[4];
   public static int[] fallX = new int[4];
   public static int[] fallY = new int[4];
   /**
    * One image index into PlayerShip.beamImages per beam segment, rerolled by updateBeam: 3 to 5
    * for plane type 0, 0 or 1 otherwise.
    */
   public static int[] beamFrames;
   /**
    * Slot in enemies of the enemy whose death ends the current segment, or -1 when there is none;
    * spawnEnemy sets it while Level.levelDone is set.
    */
   public static int targetIndex = -1;
   /**
    * Values 0 to 2 select a letter of nameChars; 3 selects the OK button.
    */
   public static int nameCursor = 0;
   public static char[] nameChars = new char[3];
   /**
    * Big explosion pool of three slots. A frame of 0 marks a slot free, frames 1 to 3 pick a 50 px
    * cell of bigExplosionImage, and the tick count moves to the next frame every fourth draw.
    */
   public static int[] effectTicks;
   public static int[] effectFrames;
   public static int[] effectX;
   public static int[] effectY;
   /**
    * Small explosion pool of 15 slots, run the same way as the big pool but with 45 px cells of
    * explosionImage.
    */
   public static int[] smallEffectTicks;
   public static int[] smallEffectFrames;
   public static int[] smallEffectX;
   public static int[] smallEffectY;
   /**
    * Counts every pass of run, whatever the state; spawnScheduled keys off it.
    */
   public static int frameCount;
   /**
    * tickCounter value at which run calls Level.checkSegmentEnd.
    */
   public static int nextEventFrame;
   /**
    * Holds the negated start time during a tick, so adding the end time leaves the elapsed
    * milliseconds.
    */
   public static long frameStart;
   /**
    * Ticks the game-over banner stays up; run sets it to 100 when entering state 2.
    */
   public static int countdown;
   /**
    * State 11 counts this down and returns to the menu once it drops below 0.
    */
   public static int exitTimer;
   /**
    * updateZoneSpawn keeps dropping explosions while tickCounter is below this value.
    */
   public static int spawnEndFrame;
   /**
    * The area around a killed target in which spawnRandomDrops places explosions.
    */
   public static int zoneWidth;
   public static int zoneHeight;
   public static int zoneX;
   public static int zoneY;
   /**
    * Advances only in state 0, so the drop-zone and segment timings pause outside play.
    */
   public static int tickCounter;
   /**
    * Background scroll offset, wrapped to the tile height by run.
    */
   public static int scrollY;
   /**
    * Ticks since the beam fired; it sets both the beam's hit area and where the beam is drawn.
    */
   public static int beamTick;
   /**
    * Step counter of the entrance script in updateEntrance.
    */
   public static int introTick = 0;
   /**
    * drawStats adds 1 per paint, so the table rises 1 px each frame.
    */
   public static int statsScroll;
   public static int fallTick;
   public static int levelIndex = 0;
   /**
    * Drawn as a single digit by drawHud; a new game starts with 5.
    */
   public static int livesLeft;
   /**
    * Next step of loadStageImages, from 0 to 11; drawLoadingBar sizes the bar from it.
    */
   public static int loadProgress;
   /**
    * run saves this as the hero level once loading finishes.
    */
   public static int pendingStage;
   /**
    * 0 selects the column beam; any other value selects the horizontal band beam.
    */
   public static int planeType;
   /**
    * 0 runs the entrance script and 1 runs normal play.
    */
   public static byte playPhase;
   public static long score;
   /**
    * Read by run, paint and keyPressed: 0 play, 1 after the last life, 2 game-over banner, 3 reset
    * before loading, 4 paused, 5 high-score table, 6 name entry, 8 stage title, 10 loading, 11
    * victory text.
    */
   public static byte gameState;
   Image backgroundTile;
   Image fallImageA;
   Image fallImageB;
   Image endBackground;
   Image inputBackground;
   Image okButton;
   Image textFont;
   public static Image explosionImage;
   public static Image bigExplosionImage;
   Image numberFont;
   public static Image ammoIcon;
   public static Image sparkImage;
   public static Plane[] pickups;
   static PlayerShip player;
   public static Sprite[] playerBullets;
   public static String[] highScoreNames;
   /**
    * Used by randomInt; resetGame reseeds it from the clock.
    */
   public static Random random;
   /**
    * handleNameKey inserts new scores so higher ones come first, and run compares against entry 4,
    * the lowest.
    */
   public static long[] highScores;
   /**
    * Spark pool of ten slots; a slot whose x and y are both 0 is free.
    */
   public int[] sparkFrames;
   public int[] sparkX;
   public int[] sparkY;
   /**
    * Total milliseconds spent paused; keyPressed adds each pause's length on resume.
    */
   public static long pausedDuration;
   public static long pauseStart;
   Thread gameThread;

   /**
    * Starting in state 3 makes the first tick of run save the level and begin loading.
    */
   public GameCanvas2() {
      muted = true;
      gameState = 3;
   }



   /**
    * Returns the byte in record 1 of the herolevel store as the level id, or 0 when the store is
    * missing or cannot be read. A missing store is created with a single zero byte in record 1, so
    * saveHeroLevel has a record to overwrite. The byte is sign-extended, so only ids 0 to 127 come
    * back unchanged. If opening fails, the close in finally throws on null and the exception is
    * swallowed.
    */
   public static final int loadHeroLevel() {
         byte[] firstRecord = new byte[1];
         byte levelId = 0;

            // 加载上次闯过的位置
            RecordStore heroLevelStore = null;
            try {
                    heroLevelStore = RecordStore.openRecordStore("herolevel", false);
                    byte[] heroLevel = heroLevelStore.getRecord(1);
                    levelId = heroLevel[0];
            } catch (RecordStoreNotFoundException rsnfe) {
                    try {
                            heroLevelStore = RecordStore.openRecordStore("herolevel", true);
                            heroLevelStore.addRecord(firstRecord, 0, firstRecord.length);
                    } catch(RecordStoreException rse) {}
            } catch(RecordStoreException rse) {
            } finally {
                    try {
                            heroLevelStore.closeRecordStore();
                    } catch (Exception e) {}
            }
            return levelId;
    }
      
      
    /**
     * Overwrites record 1 with the low byte of levelId. It opens the store without creating it, so
     * nothing is stored before loadHeroLevel has made the store, and any failure is dropped.
     */
    public static final void saveHeroLevel(int levelId) {
            RecordStore heroLevelStore = null;
            byte[] record = {(byte) levelId};
            try {
                    heroLevelStore = RecordStore.openRecordStore("herolevel", false);
                    heroLevelStore.setRecord(1, record, 0, record.length);
            } catch (RecordStoreException rse) {
            } finally {
                    try {
                            heroLevelStore.closeRecordStore();
                    } catch (Exception e) {}
            }
    }

    /**
     * Drains the level script on each poll frame: each true from Level.spawnNext means Level's
     * spawn fields describe one enemy, and spawnEnemy places it. With the default 6, frame 12
     * polls and frame 13 does not.
     */
    public final void spawnScheduled() {
      if (frameCount % pollInterval == 0) {
          while(Level.spawnNext()) {
              spawnEnemy();
          }
      }

   }

   /**
    * Keeps the drop zone of the last killed target active for 100 ticks after targetKilled.
    */
   public final void updateZoneSpawn() {
    if (spawnEndFrame > tickCounter) {
        spawnRandomDrops(zoneX, zoneY, zoneWidth, zoneHeight);
    }

   }

   /**
    * Uses the first empty or inactive slot of playerBullets; when all slots are in use, the bullet
    * is not added.
    */
   public static final void addPlayerBullet(int imageIndex, int direction, int x, int y) {
      int i = 0;

      while(i < playerBullets.length) {
         if (playerBullets[i] == null || !playerBullets[i].active) {
            playerBullets[i] = new Sprite(imageIndex, direction, x, y);
            break;
         }

         ++i;
      }

   }

   /**
    * Reuses the first empty or dead slot; when the pool is full, the enemy is not added.
    */
   public static final void addEnemy(PlayerShip target, int x, int y, int type, int behavior) {
      int i = 0;

      while(i < enemies.length) {
         if (enemies[i] == null || !enemies[i].alive) {
            enemies[i] = new Actor(target, x, y, type, behavior);
            break;
         }

         ++i;
      }

   }

   /**
    * Uses the same first-free-slot search as addEnemy, but takes position, type and behaviour from
    * Level's spawn fields and aims the enemy at player.
    */
   public final void spawnEnemy() {
            int i = 0;
            while (i < enemies.length) {
                    if (enemies[i] == null || !enemies[i].alive) {
                                enemies[i] = new Actor(player, Level.spawnX, Level.spawnY, Level.spawnType, Level.spawnBehavior);
                                // Only an enemy spawned while levelDone is set becomes the target
                                // that checkBulletHits and checkPlayerCollisions watch for.
                                if (Level.levelDone) {
                                        targetIndex = i;
                                }
                                break;
                    }
                    i++;
            }
    }
   
   /**
    * Claims the first slot whose frame is 0 and starts it at frame 1, tick 0; drawEffects then
    * animates the slot and frees it.
    */
   public static final void addSmallEffect(int x, int y) {
    int i = 0;

    while(i < smallEffectFrames.length) {
        if (smallEffectFrames[i] == 0) {
            smallEffectX[i] = x;
            smallEffectY[i] = y;
            smallEffectFrames[i] = 1;
            smallEffectTicks[i] = 0;
            break;
        }

        ++i;
    }

   }

   /**
    * Kind 5 adds nothing, so an enemy whose dropType is 5 leaves no pickup. Any other kind takes
    * the first empty or dead slot, or is not added when every slot is in use.
    */
   public static final void addPickup(int kind, int x, int y) {
    if (kind != 5) {
        int i = 0;

        while(i < pickups.length) {
            if (pickups[i] == null || !pickups[i].alive) {
                pickups[i] = new Plane(kind, x, y);
                break;
            }

            ++i;
        }

    }
   }

   /**
    * Acts only when the ticks left before nextEventFrame are a positive multiple of 5. Each time,
    * it picks a small or big explosion at random and places it at a random point from 20 px left
    * of the area to its right edge, and from its top to its bottom.
    */
   public static final void spawnRandomDrops(int x, int y, int width, int height) {
    int remaining = nextEventFrame - tickCounter;
    if (remaining > 0 && remaining % 5 == 0) {
        int kind = randomInt(0, 1);
        int dropX = randomInt(x - 20, x + width);
        int dropY = randomInt(y, y + height);
        if (kind == 0) {
            addSmallEffect(dropX, dropY);
        } else {
            addBigEffect(dropX, dropY);
        }
    }

  }

   /**
    * Stores the spark 15 px above the given point and starts it at frame 0; drawSparks frees the
    * slot after four draws.
    */
   public final void addSpark(int x, int y) {
    int i = 0;

    while(i < sparkX.length) {
        if (sparkX[i] == 0 && sparkY[i] == 0) {
            sparkX[i] = x;
            sparkY[i] = y - 15;
            sparkFrames[i] = 0;
            break;
        }

        ++i;
    }

   }

   /**
    * Claims the first of the three big-effect slots whose frame is 0, the same way addSmallEffect
    * uses its pool.
    */
   public static final void addBigEffect(int x, int y) {
        int i = 0;

        while (i < effectFrames.length) {
                if (effectFrames[i] == 0) {
                        effectX[i] = x;
                        effectY[i] = y;
                        effectFrames[i] = 1;
                        effectTicks[i] = 0;
                        break;
                }
                i++;
        }
 	}

   /**
    * Applies the beam, not bullets, to every live enemy; run calls it only while player.fired is
    * set. A hurtable enemy dies at once, and the others lose hp and show a spark. At 0 hp the
    * enemy drops its pickup, and only a collidable one also gets an explosion and adds its score.
    */
   public final void checkPlayerCollisions() {
    boolean hit;
    // For plane type 1 the hit area is a 37 px band that moves up 5 px per tick. For
    // example, beamTick 10 puts it at y 195. drawBeam draws it at the same y.
    int bandY = 245 - beamTick * 5;

    for(int i = 0; i < enemies.length; ++i) {
        if (enemies[i] != null && enemies[i].alive) {
            if (planeType == 0) {
                // For plane type 0 the hit area is a column from posX-19 to posX+47 that covers
                // everything above posY+35. This matches the beam that drawBeam draws upward
                // from the ship.
                hit = player.posX + 47 > enemies[i].posX && player.posX - 19 < enemies[i].posX + enemies[i].width && player.posY + 35 > enemies[i].posY;
            } else {
                hit = bandY < enemies[i].posY + enemies[i].height && bandY + 37 > enemies[i].posY;
            }

            if (hit) {
                if (enemies[i].hurtable) {
                    enemies[i].alive = false;
                    enemies[i].hp = 0;
                } else {
                    // Enemies that are not hurtable take damage on every tick they overlap: 1 hp
                    // per tick for plane type 0, or 4 hp per tick for type 1.
                    enemies[i].hp -= planeType == 0 ? 1 : 4;
                    addSpark(enemies[i].posX + randomInt(0, enemies[i].width), enemies[i].posY + randomInt(0, enemies[i].height));
                }

                if (enemies[i].hp <= 0) {
                    // Types 18 and 19 are not removed at 0 hp. They switch to frame 1 and the scan
                    // ends, so later slots are not checked this tick.
                    if (enemies[i].type == 18 || enemies[i].type == 19) {
                        enemies[i].frame = 1;
                        return;
                    }

                    enemies[i].alive = false;
                    addPickup(enemies[i].dropType, enemies[i].posX, enemies[i].posY);
                    if (enemies[i].collidable) {
                        if (enemies[i].type != 9 && enemies[i].type != 11) {
                            addSmallEffect(enemies[i].posX + enemies[i].width / 2, enemies[i].posY + enemies[i].height / 2);
                        } else {
                            addBigEffect(enemies[i].posX + enemies[i].width / 2, enemies[i].posY + enemies[i].height / 2);
                        }

                        score += enemies[i].score;
                    }

                    // targetKilled nulls every slot, so the rest of this loop finds nothing more
                    // to hit.
                    if (i == targetIndex) {
                        targetKilled(enemies[i]);
                    }
                }
            }
        }
    }

   }

   // Killing the enemy at targetIndex, by a bullet or the bomb, clears the whole enemy pool and
   // starts a drop zone around its body. For example, a kill at tick 1000 gives drops at ticks
   // 1005, 1010, … up to 1095 (spawnEndFrame is 1100), then the segment check runs at tick 1200.
   public final void targetKilled(Actor target) {
    target.waitUntil = target.tick + 80;
    // Clearing levelDone keeps later spawns from becoming the target until Level sets it again.
    Level.levelDone = false;
    spawnRandomDrops(target.posX, target.posY, target.width, target.height);
    nextEventFrame = tickCounter + 200;
    spawnEndFrame = tickCounter + 100;
    // The zone reaches 20 px left of and 60 px below the target's body, and spawnRandomDrops
    // shifts its x range a further 20 px left.
    zoneX = target.posX - 20;
    zoneY = target.posY;
    zoneWidth = target.width + 20;
    zoneHeight = target.height + 60;

    // Emptying the pool removes every remaining enemy, the target included.
    for(int i = 0; i < enemies.length; ++i) {
        enemies[i] = null;
    }
   }

   /**
    * For each active bullet, finds the first live, collidable enemy it overlaps, uses up the
    * bullet and subtracts its damage. A kill drops the enemy's pickup, adds an explosion at its
    * centre (big for types 9 and 11), adds its score and makes the result true. A kill at
    * targetIndex also ends the segment. At 0 hp, types 18 and 19 instead switch to frame 1 and end
    * the whole scan.
    */
   public final boolean checkBulletHits() {
    boolean killed = false;

    for(int i = 0; i < playerBullets.length; ++i) {
        if (playerBullets[i] != null && playerBullets[i].active) {
            for(int j = 0; j < enemies.length; ++j) {
                if (enemies[j] != null && enemies[j].alive && playerBullets[i].collidesWith(enemies[j]) && enemies[j].collidable) {
                    playerBullets[i].active = false;
                    // Each bullet hits at most one enemy.
                    enemies[j].hp -= playerBullets[i].damage;
                    addSpark(playerBullets[i].x, playerBullets[i].y);
                    if (enemies[j].hp <= 0) {
                        if (enemies[j].type != 18 && enemies[j].type != 19) {
                            enemies[j].alive = false;
                            addPickup(enemies[j].dropType, enemies[j].posX, enemies[j].posY);
                            if (enemies[j].type != 11 && enemies[j].type != 9) {
                                addSmallEffect(enemies[j].posX + enemies[j].width / 2, enemies[j].posY + enemies[j].height / 2);
                            } else {
                                addBigEffect(enemies[j].posX + enemies[j].width / 2, enemies[j].posY + enemies[j].height / 2);
                            }

                            score += enemies[j].score;
                            killed = true;
                            if (j == targetIndex) {
                                targetKilled(enemies[j]);
                            }
                        } else {
                            enemies[j].frame = 1;
                            return killed;
                        }
                    }
                    break;
                }
            }
        }
    }

    return killed;
}

   /**
    * Returns true only when the last life is lost, after setting gameState to 1. Each live enemy
    * touching the ship costs a life in the same tick. For example, with 2 lives and two
    * overlapping enemies, the first contact leaves 1 life and the second returns true.
    */
   public final boolean checkPlayerDeath() {
    // Contact only costs a life while vulnerable is set. Otherwise the method returns false at
    // once.
    if (!player.vulnerable) {
        return false;
    } else {
        for(int i = 0; i < enemies.length; ++i) {
            if (enemies[i] != null && enemies[i].alive && enemies[i].collidesWith(player)) {
                if (enemies[i].hurtable) {
                    enemies[i].alive = false;
                }


                // A death restarts the entrance, resets ammo and weapon level, and starts a
                // 30-tick blast animation centred on the ship.
                playPhase = 0;
                player.ammo = 0;
                player.weaponLevel = 1;
                PlayerShip.blastTimer = player.tick + 30;
                PlayerShip.blastX = player.posX - 23;
                PlayerShip.blastY = player.posY - 23;

                if (--livesLeft == 0) {
                    gameState = 1;
                    return true;
                }
            }
        }

        return false;
    }
}
   
   /**
    * Scripts the ship's entry while it cannot be hurt; enemies still move and can be shot.
    * Counting introTick after its increment, up to 26 the ship is held at y -50, and from 27 to 35
    * it is placed at (63, 208) and sent KEY_NUM2. At 50 it gets 3 ammo and an UP release, every
    * other value up to 180 fires, and 181 resets the counter and starts normal play.
    */
   public final void updateEntrance() {
                player.vulnerable = false;
                updateAll();
                checkBulletHits();
                if (introTick++ <= 25) {
                        player.posY = -50;
                } else if (introTick <= 35) {
                        player.posX = 63;
                        player.posY = 208;
                        player.handleKey(KEY_NUM2);
                        
                } else if (introTick == 50) {
                        player.ammo = 3;
                        player.onKeyReleased(UP);
                } else if (introTick <= 180) {
                        player.fire();
                } else {
                        if(introTick > 180) {
                                introTick = 0;
                                playPhase = 1;
                                player.vulnerable = true;
                        }

                }
    }

   /**
    * Draws back to front: background, enemies, beam, bullets, sparks, explosions, pickups, ship,
    * blast and finally the HUD.
    */
   public final void renderFrame(Graphics graphics) {
      drawBackground(graphics);
      drawEnemies(graphics);
      if (player.fired) {
         drawBeam(graphics);
      }

      drawPlayerBullets(graphics);
      drawSparks(graphics);
      drawEffects(graphics);
      drawPickups(graphics);
      // The ship is hidden while dying and on the game-over banner.
      if (gameState != 1 && gameState != 2) {
         player.drawShip(graphics);
      }

      player.drawBlast(graphics);
      drawHud(graphics);
   }


    /**
     * Tiles backgroundTile over the screen, starting one tile above scrollY so the scrolled edge
     * leaves no gap. For example, a 64 px tile with scrollY 10 gives rows at y -54, 10, 74, 138
     * and 202. On level 2 it also draws the falling objects still on screen, using image A for
     * speed 1 and image B for speed 2.
     */
    public final void drawBackground(Graphics graphics) {
        int x;
        int y = scrollY - backgroundTile.getHeight();

        do {
            x = 0;

            do {
                graphics.drawImage(backgroundTile, x, y, Graphics.TOP | Graphics.LEFT);
                x += backgroundTile.getWidth();
                graphics.drawImage(backgroundTile, 0, y, Graphics.TOP | Graphics.LEFT);
            } while (x < 176);
        } while ((y += backgroundTile.getHeight()) < 208);

        if (levelIndex == 0){
            return;
        } else if (levelIndex == 2) {
            for (x = 0; x < 4; ++x) {
                if (fallY[x] <= 208) {
                    graphics.drawImage(fallSpeeds[x] == 1 ? fallImageA : fallImageB, fallX[x], fallY[x], Graphics.TOP | Graphics.LEFT);
                }
            }
            return;
        } else {
            return;
        }
   }

    /**
     * Type 0 draws a column upward from the ship, with the wide head and random segment frames for
     * beamTick 2 to 57 and the narrow images outside that range. Any other type draws a strip down
     * the left edge plus a band at y 245 - beamTick * 5, but only while that band is below y -13.
     */
    public final void drawBeam(Graphics graphics) {
        graphics.setClip(0, 0, 176, 208);
        int y;
        if (planeType == 0) {
            if (beamTick >= 2 && beamTick <= 57) {
                graphics.drawImage(PlayerShip.beamImages[2], player.posX - 15, player.posY + 10, Graphics.TOP | Graphics.LEFT);
                y = player.posY + 10;

                // Each segment uses one beamFrames entry per 26 px. The nine entries allocated
                // for plane type 0 cover a beam up to 234 px long.
                for (int i = 0; y > 0; ++i) {
                    graphics.drawImage(PlayerShip.beamImages[beamFrames[i]], player.posX - 19, y -= 26, Graphics.TOP | Graphics.LEFT);
                }
            } else {
                graphics.drawImage(PlayerShip.beamImages[0], player.posX - 13, player.posY + 10, Graphics.TOP | Graphics.LEFT);
                y = player.posY + 10;

                while (y > 0) {
                    graphics.drawImage(PlayerShip.beamImages[1], player.posX - 13, y -= 26, Graphics.TOP | Graphics.LEFT);
                }
            }
        } else if (beamTick * 5 < 258) {
            int i = 0;

            int pos;
            // Places nine copies, at y 0, 24, …, 192.
            for (pos = 0; pos <= 208; pos += 24) {
                graphics.drawImage(PlayerShip.beamImages[2], 0, pos, Graphics.TOP | Graphics.LEFT);
            }

            // The positions 0, 60 and 120 use exactly the three entries allocated for plane type
            // 1.
            for (pos = 0; pos <= 176; i++) {
                graphics.drawImage(PlayerShip.beamImages[beamFrames[i]], pos, 245 - beamTick * 5, Graphics.TOP | Graphics.LEFT);
                pos += 60;
            }
        }
    }

   /**
    * Draws only active bullets; inactive ones stay in their slots until reused.
    */
   public final void drawPlayerBullets(Graphics graphics) {
    for(int i = 0; i < playerBullets.length; ++i) {
        if (playerBullets[i] != null && playerBullets[i].active) {
            playerBullets[i].draw(graphics);
        }
    }

   }

   /**
    * Fills the screen with black, draws the end image, then draws each victory line in white,
    * centred at x 88, starting at y 120 and 18 px apart.
    */
   public final void drawVictory(Graphics graphics) {
                int i = 0;

                graphics.setClip(0, 0, 176, 208);
                graphics.setColor(0);
                graphics.fillRect(0, 0, 176, 208);
                graphics.drawImage(endBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.setColor(16777215);

                while(i < Texts.victoryMessages.length) {
                        graphics.drawString(Texts.victoryMessages[i], 88, 120 + 18 * i, Graphics.HCENTER | Graphics.TOP);
                        i++;
                }

    }
   
   /**
    * Paints in four passes so enemies layer correctly: type 17 at the bottom, then types 14 and
    * above, then 2 to 13, and types 0 and 1 on top.
    */
   public final void drawEnemies(Graphics graphics) {
      int i;
      for(i = 0; i < enemies.length; ++i) {
         if (enemies[i] != null && enemies[i].alive && enemies[i].type == 17) {
            enemies[i].paint(graphics);
         }
      }

      for(i = 0; i < enemies.length; ++i) {
         if (enemies[i] != null && enemies[i].alive && enemies[i].type >= 14 && enemies[i].type != 17) {
            enemies[i].paint(graphics);
         }
      }

      for(i = 0; i < enemies.length; ++i) {
         if (enemies[i] != null && enemies[i].alive && enemies[i].type > 1 && enemies[i].type < 14) {
            enemies[i].paint(graphics);
         }
      }

      for(i = 0; i < enemies.length; ++i) {
         if (enemies[i] != null && enemies[i].alive && enemies[i].type <= 1) {
            enemies[i].paint(graphics);
         }
      }
   }

/**
 * Each slot shows one cell of a horizontal strip: the image is shifted left by (frame - 1) cell
 * widths inside a clip one cell wide. For example, a big effect at frame 2 and x 100 clips from x
 * 75 and draws the strip at x 25. Each frame lasts four draws, so an effect frees its slot after
 * 12 paints. Because the ticks advance here, the animation speed follows the repaint rate.
 */
public final void drawEffects(Graphics graphics) {
                int i = 0;
            // The bounds 3 here and 15 below must equal the pool sizes that resetGame allocates.
            while (i < 3) {
                    if (effectFrames[i] != 0) {
                            graphics.setClip(effectX[i] - 25, effectY[i] - 26, 50, 52);
                            graphics.drawImage(bigExplosionImage, effectX[i] - (effectFrames[i] - 1) * 50 - 25, effectY[i] - 26, Graphics.TOP | Graphics.LEFT);
                            ++effectTicks[i];
                            if(effectTicks[i] >= 4) {
                                    effectTicks[i] = 0;
                                    if(++effectFrames[i] >= 4) {
                                            effectFrames[i] = 0;
                                    }
                            }
                    }
                    i++;
            }
            for (i = 0; i < 15; i++) {
                    if (smallEffectFrames[i] != 0) {
                            graphics.setClip(smallEffectX[i] - 22, smallEffectY[i] - 21, 45, 41);
                            graphics.drawImage(explosionImage, smallEffectX[i] - (smallEffectFrames[i] - 1) * 45 - 22, smallEffectY[i] - 21, Graphics.TOP | Graphics.LEFT);
                            ++smallEffectTicks[i];
                            if(smallEffectTicks[i] >= 4) {
                                    smallEffectTicks[i] = 0;
                                    if(++smallEffectFrames[i] >= 4) {
                                            smallEffectFrames[i] = 0;
                                    }
                            }
                    }
            }

    }

   /**
    * Outlines the rectangle from x 15 to 161 and y 20 to 180, shrunk by inset on every side;
    * drawStats stacks four insets to build a shaded frame.
    */
   public final void drawBorder(Graphics graphics, int color, int inset) {
      graphics.setColor(color);
      graphics.drawLine(15 + inset, 20 + inset, 161 - inset, 20 + inset);
      graphics.drawLine(15 + inset, 180 - inset, 161 - inset, 180 - inset);
      graphics.drawLine(15 + inset, 20 + inset, 15 + inset, 180 - inset);
      graphics.drawLine(161 - inset, 20 + inset, 161 - inset, 180 - inset);
   }

   /**
    * Draws a 36 by 20 outlined button, fills its inside and writes the label near its top-left
    * corner.
    */
   public final void drawButton(Graphics graphics, int x, int y, String label) {
      graphics.setClip(0, 0, 176, 208);
      graphics.setColor(9803157);
      graphics.drawRect(x, y, 36, 20);
      graphics.setColor(5001818);
      graphics.fillRect(x + 1, y + 1, 34, 20);
      graphics.setColor(16777215);
      graphics.drawString(label, x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
   }

   /**
    * The table's top starts at the bottom of the screen and rises 1 px per paint until it stops at
    * y 45. Rows are 25 px apart, with names at x 30 and scores at x 70. For example, after 100
    * paints the top is at y 108.
    */
   public final void drawStats(Graphics graphics) {
      int top;
      if (208 - statsScroll > 45) {
         top = 208 - statsScroll;
      } else {
         top = 45;
      }

      drawBorder(graphics, 16777215, 3);
      drawBorder(graphics, 16775065, 2);
      drawBorder(graphics, 16773632, 1);
      drawBorder(graphics, 13024258, 0);

      for(int i = 0; i < 5; ++i) {
         drawText(graphics, highScoreNames[i], 30, top + i * 25);
         drawNumber(graphics, highScores[i], 70, top + i * 25);
      }

      ++statsScroll;
   }

/**
 * Draws the three letters 10 px apart from x 40 and underlines the letter at nameCursor in red, or
 * the OK button when the cursor is at 3.
 */
public final void drawNameEntry(Graphics graphics) {
            graphics.setClip(0, 0, 176, 208);
            graphics.drawImage(inputBackground, 10, 30, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(okButton, 100, 70, Graphics.BOTTOM | Graphics.LEFT);
            for (int i = 0; i < 3; i++) {
                    drawText(graphics, nameChars[i] + "", 40 + i * 10, 60);
            }
            if (nameCursor < 3){
                    graphics.setClip(0, 0, 176, 208);
                graphics.setColor(16711680);
                    graphics.drawLine(40 + nameCursor * 10, 70, 50 + nameCursor * 10, 70);
            } else {
                    graphics.setClip(0, 0, 176, 208);
                graphics.setColor(16711680);
                    graphics.drawLine(100, 70, 130, 70);
            }
    }

   public final void drawPickups(Graphics graphics) {
      int i = 0;

      while(i < pickups.length) {
         if (pickups[i] != null && pickups[i].alive) {
            pickups[i].paint(graphics);
         }

         ++i;
      }

   }

   /**
    * The bar grows in elevenths of the 176 px width, so at loadProgress 5 each of the three 3 px
    * stripes is 80 px wide (176 * 5 / 11).
    */
   public final void drawLoadingBar(Graphics g) {
        g.setClip(0, 0, 176, 208);
        g.setColor(28342);
        g.fillRect(0, 0, 176, 208);
        g.setColor(16028700);
        g.fillRect(0, 69, 176 * loadProgress / 11,3);
        g.setColor(13794579);
        g.fillRect(0, 72, 176 * loadProgress / 11,3);
        g.setColor(11429129);
        g.fillRect(0, 75, 176 * loadProgress / 11,3);
    }

   /**
    * Lives and ammo are single digits. Digit d is drawn by shifting numberFont left 9 * d px
    * inside a 9 px clip, and updatePickups caps ammo at 9.
    */
   public final void drawHud(Graphics graphics) {
   graphics.setClip(0, 0, 176, 208);
   graphics.drawImage(PlayerShip.livesIcon, 5, 5, Graphics.TOP | Graphics.LEFT);
   graphics.drawImage(ammoIcon, 5, 203, Graphics.BOTTOM | Graphics.LEFT);
   graphics.setClip(25, 5, 9, 11);
   graphics.drawImage(numberFont, 25 - 9 * livesLeft, 5, Graphics.TOP | Graphics.LEFT);
   graphics.setClip(25, 191, 9, 11);
   graphics.drawImage(numberFont, 25 - 9 * player.ammo, 191, Graphics.TOP | Graphics.LEFT);
   drawNumber(graphics, score, 93, 4);
   }

   /**
    * Draws eight digits with leading zeros; digit d is cut from textFont at 7 * d px, 10 px apart.
    * For example, 1234 shows as 00001234. For values of 100000000 or more, only the first digit
    * can exceed 9.
    */
   public final void drawNumber(Graphics graphics, long value, int x, int y) {
    int i = 0;

    // eight digits, each clipped out of the font strip
    for(long divisor = 10000000L; divisor > 0L; divisor /= 10L) {
        int digit = (int)(value / divisor);

        graphics.setClip(x + 10 * i, y, 7, 11);
        graphics.drawImage(textFont, x - 7 * digit + 10 * i, y, Graphics.TOP | Graphics.LEFT);
        ++i;
        if (digit > 0) {
            value %= divisor;
        }
    }

   }

   /**
    * Each spark rises 2 px per draw and moves to the next 16 px cell every two draws. After four
    * draws its slot goes back to (0, 0), which marks it free.
    */
   public final void drawSparks(Graphics graphics) {
      int i = 0;

      while(i < sparkX.length) {
         if (sparkX[i] != 0 || sparkY[i] != 0) {
            graphics.setClip(sparkX[i], sparkY[i] - sparkFrames[i] * 2, 16, 16);
            graphics.drawImage(sparkImage, sparkX[i] - sparkFrames[i] / 2 * 16, sparkY[i] - sparkFrames[i] * 2, Graphics.TOP | Graphics.LEFT);
            ++sparkFrames[i];
            if (sparkFrames[i] == 4) {
               sparkX[i] = 0;
               sparkY[i] = 0;
            }
         }

         ++i;
      }

   }

   /**
    * Maps 'A' to letter 0 and cuts each letter as a 9 px cell that starts 70 px into textFont,
    * placing letters 10 px apart; for example, 'C' is cut at 88 px.
    */
   public final void drawText(Graphics graphics, String text, int x, int y) {
      for(int i = 0; i < text.length(); ++i) {
         int letter = text.charAt(i) - 65;
         graphics.setClip(x + 10 * i, y, 9, 11);
         graphics.drawImage(textFont, x - 70 - 9 * letter + 10 * i, y, Graphics.TOP | Graphics.LEFT);
      }

   }

   /**
    * Returns a value from min to max, both included; for example, randomInt(3, 5) gives 3, 4 or 5.
    * Equal bounds return max without using random. It needs random, which resetGame creates.
    */
   public static final int randomInt(int min, int max) {
      return max - min == 0 ? max : Math.abs(random.nextInt() % (max - min + 1)) + min;
   }

   /**
    * Takes effect only during play, since pauseGame ignores every other state.
    */
   public final void hideNotify() {
      pauseGame();
   }

   /**
    * Key codes -7 and -6 are handled per state. In play, -7 pauses and records when the pause
    * started. While paused, -7 adds the paused time and resumes, and -6 opens the menu without
    * resuming. In play, other keys go to the ship, name entry sends keys to handleNameKey, and on
    * the stage title FIRE or -6 starts play.
    */
   public final void keyPressed(int keyCode) {
      // The '#' key toggles sound in every state.
      if (keyCode == KEY_POUND) {
         muted = !muted;
      } else {
         int gameAction = this.getGameAction(keyCode);

         switch(gameState) {
         case 0:
            if (keyCode == -7) {
               pauseStart = System.currentTimeMillis();
               pauseGame();
            } else {
               player.handleKey(keyCode);
            }
            break;
         case 1:
         case 3:
         case 7:
         case 9:
         case 10:
         default:
            break;
         case 2:
            return;
         case 4:
            if (keyCode == -7) {
               pausedDuration += System.currentTimeMillis() - pauseStart;
               resumeGame();
            } else if (keyCode == -6) {
               pauseStart = System.currentTimeMillis();
               pauseGame();
               AirMIDLET.showMenu();
            }
            break;
         case 5:
            AirMIDLET.showMenu();
            return;
         case 6:
            handleNameKey(keyCode);
            break;
         case 8:
            if (gameAction == FIRE || keyCode == -6) {
               gameState = 0;
            }
         }

      }
   }

   /**
    * Passes the game action, not the raw key code, to the ship.
    */
   public final void keyReleased(int keyCode) {
      int gameAction = this.getGameAction(keyCode);
      player.onKeyReleased(gameAction);
   }

   /**
    * Loads one batch of images per step, 0 to 11, so run can repaint the loading bar between
    * steps. Steps 5 to 10 must run in order, because step 5 allocates the 23-entry
    * Actor.typeImages that the later steps fill. An image that fails to load is left null.
    */
   public final void loadStageImages(int step) {
      switch(step) {
      case 0:
         PlayerShip.shipImage = loadImage("p" + step);
         PlayerShip.livesIcon = loadImage("sp" + step);
         PlayerShip.blastImage = loadImage("pexp0");
         PlayerShip.shardImage = loadImage("pexp1");
         break;
      case 1:
         Plane.frames = new Image[2];
         Plane.frames[0] = loadImage("i0");
         Plane.frames[1] = loadImage("i1");
         break;
      case 2:
         textFont = loadImage("strings");
         numberFont = loadImage("num");
         ammoIcon = loadImage("si1");
         inputBackground = loadImage("input");
         okButton = loadImage("ok");
         break;
      case 3:
         explosionImage = loadImage("exp");
         bigExplosionImage = loadImage("exp1");
         sparkImage = loadImage("spark");
         break;
      case 4:
            loadBackground(levelIndex);
            endBackground = loadImage("end");
         break;
      case 5:
         Actor.typeImages = new Image[23];
         Actor.typeImages[0] = loadImage("b0");
         Actor.typeImages[1] = loadImage("b1");
         Actor.typeImages[2] = loadImage("e1");
         break;
      case 6:
         Actor.typeImages[3] = loadImage("e2");
         Actor.typeImages[4] = loadImage("e3");
         Actor.typeImages[5] = loadImage("e4");
         Actor.typeImages[6] = loadImage("e5");
         break;
      case 7:
         Actor.typeImages[7] = loadImage("e6");
         Actor.typeImages[8] = loadImage("e7");
         Actor.typeImages[9] = loadImage("m1");
         Actor.typeImages[10] = loadImage("b2");
         break;
      case 8:
         Actor.typeImages[11] = loadImage("boss00");
         Actor.typeImages[12] = loadImage("b3");
         Actor.typeImages[13] = loadImage("e3_i");
         Actor.typeImages[14] = loadImage("em");
         break;
      case 9:
         Actor.typeImages[15] = loadImage("tk0");
         Actor.typeImages[16] = loadImage("tk1");
         Actor.typeImages[17] = loadImage("boss-10");
         Actor.typeImages[18] = loadImage("boss-11");
         break;
      case 10:
         Actor.typeImages[19] = loadImage("boss-12");
         Actor.typeImages[20] = loadImage("sh");
         Actor.typeImages[21] = loadImage("boss-20");
         Actor.typeImages[22] = loadImage("boss-21");
         break;
      case 11:
         Actor.overlayImages = new Image[4];

         for(int i = 0; i < Actor.overlayImages.length; ++i) {
            Actor.overlayImages[i] = loadImage("boss0" + (i + 1));
         }
         System.out.println("load OK");
         break;
        default:
            break;
      }

   }

   /**
    * Loads /res/<name>.png; on any failure it prints the name and returns null instead of
    * throwing.
    */
   public final static Image loadImage(String img) {
           Image image = null;
           try {
                   image = Image.createImage("/res/" + img + ".png");
           } catch (Exception e) {
                   System.out.println("Loading Image error... " + img);
           }
           return image;
   }

    /**
     * Picks the tile by levelIndex; only level 2 loads the falling-object images that
     * drawBackground and updateFalling use.
     */
    public final void loadBackground(int i) {
        backgroundTile = loadImage("background" + levelIndex);
        if (levelIndex == 2) {
            fallImageA = loadImage("backscene" + levelIndex + "0");
            fallImageB = loadImage("backscene" + levelIndex + "1");
            loadImage("backscene" + levelIndex + "2");
        }
    }

    /**
     * One world step, shared by play, the entrance and the end screens: drop zone, falling objects
     * with a launch chance of 50, enemies, pickups, bullets, the ship, the beam while fired, then
     * scheduled spawns.
     */
    public final void updateAll() {

      updateZoneSpawn();
      updateFalling(50);
      updateEnemies();
      updatePickups();
      updatePlayerBullets();
      player.update();
      if (player.fired) {
         updateBeam();
      }

      spawnScheduled();
   }



   /**
    * Type 0 rerolls the segment frames every fifth tick and switches the beam off at tick 60; any
    * other type rerolls them every tick.
    */
   public final void updateBeam() {
      ++beamTick;
      int i;
      if (planeType == 0) {
         if (beamTick % 5 == 0) {
            for(i = 0; i < beamFrames.length; ++i) {
               beamFrames[i] = randomInt(3, 5);
            }
         }

         if (beamTick == 60) {
            player.fired = false;
            beamTick = 0;
         }
      } else {
          for(i = 0; i < beamFrames.length; ++i) {
               beamFrames[i] = randomInt(0, 1);
           }
           // The band leaves the screen once beamTick * 5 passes 258, which happens at beamTick
           // 52. The beam then switches off.
           if (beamTick * 5 > 258) {
               player.fired = false;
               beamTick = 0;
           }
       }
    }
 
   /**
    * Moves every non-null bullet, whether or not it is active.
    */
   public final void updatePlayerBullets() {
      for(int i = 0; i < playerBullets.length; ++i) {
         if (playerBullets[i] != null) {
            playerBullets[i].move();
         }
      }

   }

   public final void updateEnemies() {
      for(int i = 0; i < enemies.length; ++i) {
         if (enemies[i] != null && enemies[i].alive) {
            enemies[i].update();
         }
      }
   }

    /**
     * A pickup the ship touches is consumed even when the stat is already at its cap: image 0
     * raises weaponLevel up to 3, and image 1 adds ammo up to 9.
     */
    public final void updatePickups() {
        int i = 0;

        while (i < pickups.length) {
            if (pickups[i] != null && pickups[i].alive) {
                pickups[i].update();
                if (pickups[i].collidesWith(player)) {
                    if (pickups[i].imageIndex == 0 && player.weaponLevel < 3) {
                        player.weaponLevel++;
                    } else if (pickups[i].imageIndex == 1 && player.ammo < 9) {
                        player.ammo++;
                    }
                    pickups[i] = null;
                }
            }
            i++;
        }
    }

   /**
    * fallTick cycles from 0 to 29, and objects move only while their y is at most 208. On level 2,
    * when fallTick wraps to 0 and randomInt(0, 100) is below chance, the first idle slot is
    * relaunched just above the top at a random x, with up to half its width off either edge.
    */
   public final void updateFalling(int chance) {
        fallTick = ++fallTick % 30;
        int i = 0;
        while (i < 4) {
            if (fallY[i] <= 208) {
                fallY[i] += fallSpeeds[i];
            }
        i++;
    }

    if (levelIndex == 0){
       return;
    } else if (levelIndex == 2) {
        if (fallTick % 30 == 0 && randomInt(0, 100) < chance) {
                i = 0;
                while (i < 4) {
                        if (fallY[i] >= 208) {
                                fallX[i] = randomInt(-fallImageA.getWidth() / 2, 176 - fallImageA.getWidth() / 2);
                                fallY[i] = -fallImageA.getHeight();
                                fallSpeeds[i] = randomInt(1, 2);
                                break;
                        }
                        i++;
                }
        }
    }
    }

    /**
     * Rebuilds every pool and per-game value for levelIndex and planeType, then sets state 3 so
     * that run starts loading. newGame true gives 5 lives and score 0; false keeps lives and
     * score. It also starts Level on levelIndex, loads the bullet images for the plane type and
     * reloads the high scores.
     */
    public final void resetGame(boolean newGame) {
        gameState = 3;
        if (planeType == 0) {
            beamSegments = 9;
        } else {
            beamSegments = 3;
        }
        // drawBeam indexes beamFrames by segment, so this length must match the plane type of the
        // player created below.
        beamFrames = new int[beamSegments];
        int savedAmmo = 0;
        int savedWeaponLevel = 0;
        int i;
            if (player != null) {
                        savedAmmo = player.ammo;
                        savedWeaponLevel = player.weaponLevel;
                }
                // A new ship is built for the current plane type. For a continued game, ammo and
                // weapon level carry over, and lives and score are kept.
                player = new PlayerShip(planeType);
                if (newGame) {
                        livesLeft = 5;
                        score = 0L;
                } else {
                    player.ammo = savedAmmo;
                    player.weaponLevel = savedWeaponLevel;
                }
                
                // Resets the game-over banner countdown.
                countdown = 0;

                for (i = 0; i < 3; ++i) {
                        nameChars[i] = 'A';
                }
                enemies = new Actor[60];
                for (i = 0; i < enemies.length; i++) {
                        enemies[i] = null;
                }
                playerBullets = new Sprite[35];
                for (i = 0; i < playerBullets.length; i++) {
                        playerBullets[i] = null;
                }
                pickups = new Plane[5];
                for (i = 0; i < pickups.length; i++) {
                        pickups[i] = null;
                }
                smallEffectX = new int[15];
                smallEffectY = new int[15];
                smallEffectFrames = new int[15];
                smallEffectTicks = new int[15];
                effectX = new int[3];
                effectY = new int[3];
                effectFrames = new int[3];
                effectTicks = new int[3];
                for (i = 0; i < smallEffectX.length; i++) {
                        smallEffectX[i] = 0;
                        smallEffectY[i] = 0;
                        smallEffectFrames[i] = 0;
                        smallEffectTicks[i] = 0;
                }
                for (i = 0; i < effectX.length; i++) {
                        effectX[i] = 0;
                        effectY[i] = 0;
                        effectFrames[i] = 0;
                        effectTicks[i] = 0;
                }
                sparkX = new int[10];
                sparkY = new int[10];
                sparkFrames = new int[10];
                for (i = 0; i < sparkX.length; i++) {
                        sparkX[i] = 0;
                        sparkY[i] = 0;
                        sparkFrames[i] = 0;
                }
    
                
                i = 0;
                while (i < fallY.length) {
                        // Starting every falling object at 208 marks all four as idle.
                        fallY[i] = 208;
                        i++;
                }
                // No target exists until spawnEnemy picks one while Level.levelDone is set.
                targetIndex = -1;
                playPhase = 0;
                introTick = 0;
                random = new Random(System.currentTimeMillis());
                Level.begin(levelIndex);
                Sprite.loadImages(planeType);
                loadHighScores();
    }

   /**
    * Draws the screen for gameState. States 0 and 1 draw the game with one button; 2 and 4 add a
    * banner across y 87 to 109, and 4 also draws two buttons. States 5 and 6 draw over the
    * scrolling background, 8 shows the stage name, 10 the loading bar and 11 the victory text.
    * States 3, 7 and 9 draw nothing.
    */
   public final void paint(Graphics graphics) {
      switch(gameState) {
      case 0:
      case 1:
         renderFrame(graphics);
         graphics.setColor(16777215);
         graphics.setClip(0, 0, 176, 208);
         drawButton(graphics, 141, 188, "\u6682\u505c");
         break;
      case 2:
         renderFrame(graphics);
         graphics.setClip(0, 0, 176, 208);
         graphics.setColor(16028700);
         graphics.fillRect(0, 87, 176, 22);
         graphics.setColor(16777215);
         graphics.drawString("\u6e38\u620f\u7ed3\u675f", 88, 89, Graphics.HCENTER | Graphics.TOP);
         break;
      case 3:
      case 7:
      case 9:
      default:
         break;
      case 4:
         renderFrame(graphics);
         graphics.setClip(0, 0, 176, 208);
         graphics.setColor(16028700);
         graphics.fillRect(0, 87, 176, 22);
         graphics.setColor(16777215);
         graphics.drawString("\u6e38\u620f\u6682\u505c", 88, 89, Graphics.HCENTER | Graphics.TOP);
         drawButton(graphics, 141, 188, "\u7ee7\u7eed");
         drawButton(graphics, 0, 188, "\u83dc\u5355");
         break;
      case 5:
         drawBackground(graphics);
         drawStats(graphics);
         break;
      case 6:
         drawBackground(graphics);
         drawNameEntry(graphics);
         break;
      case 8:
         graphics.setColor(28342);
         graphics.fillRect(0, 0, 176, 208);
         graphics.setColor(16777215);
         graphics.drawString(Texts.stageNames[levelIndex], 88, 89, Graphics.HCENTER | Graphics.BASELINE);
         break;
      case 10:
         drawLoadingBar(graphics);
         break;
      case 11:
    	  drawVictory(graphics);
    		  } 
}

   /**
    * Pauses only from play, and repaints at once because run stops repainting in state 4.
    */
   public final void pauseGame() {
       if (gameState == 0 ) {
           gameState = 4;
           repaint();
           serviceRepaints();
       }
   }

   /**
    * Reads five name and score pairs from record 1 of the herosky store. A missing store is filled
    * with AAA and 0 and written back through saveHighScores. Any other failure leaves the arrays
    * as far as they were read, with nulls or zeros after that point.
    */
   public final void loadHighScores() {
            RecordStore store = null;
            highScoreNames = new String[5];
            highScores = new long[5];
            try {
                    store = RecordStore.openRecordStore("herosky", false);
                    byte[] record = store.getRecord(1);
                    ByteArrayInputStream bytes = new ByteArrayInputStream(record);
                    DataInputStream input = new DataInputStream(bytes);
                    for (int i = 0; i < 5; i++) {
                            highScoreNames[i] = input.readUTF();
                            highScores[i] = input.readLong();
                    }
                    input.close();
                    bytes.close();
            } catch (RecordStoreNotFoundException e) {
                    for (int i = 0; i < 5; i++) {
                            highScoreNames[i] = "AAA";
                            highScores[i] = 0L;
                    }
                    saveHighScores();
            } catch (Exception e) {
            } finally {
                    try {
                            store.closeRecordStore();
                    } catch (Exception e) {}
            }
    }

   /**
    * Returns to play without touching the pause timing; keyPressed records that before calling it.
    */
   public final void resumeGame() {
      gameState = 0;
   }

   /**
    * Each pass notes the start time, runs one step for gameState, scrolls, repaints, and sleeps
    * whatever is left of 30 ms; for example, a 12 ms tick sleeps 18 ms.
    */
   public final void run() {
    while(!stopped) {
        frameStart = -System.currentTimeMillis();
        ++frameCount;
        switch(gameState) {
        case 0:
            ++tickCounter;
            // When a target is killed, targetKilled sets nextEventFrame 200 ticks ahead. Level's
            // spawnNext also calls Level.checkSegmentEnd, but only this call can end a level.
            if (nextEventFrame == tickCounter) {
                Level.checkSegmentEnd();
                // A level that has just ended leaves play for loading (3) or the victory text
                // (11). No play step runs in this tick, as it would read images not loaded yet.
                if (gameState != 0) {
                    break;
                }
            }

            switch(playPhase) {
            case 0:
                updateEntrance();
                if (player.fired) {
                    checkPlayerCollisions();
                }
                break;
            case 1:
                updateAll();
                checkBulletHits();
                if (player.fired) {
                    checkPlayerCollisions();
                }

                checkPlayerDeath();
                player.fire();
                break;
            }
            break;
        case 1:
            // After the last life, the world keeps moving for 51 ticks before the banner appears.
            updateAll();
            ++stateTimer;
            if (stateTimer > 50) {
                gameState = 2;
                countdown = 100;
            }
            break;
        case 2:
            stateTimer = 0;
            updateAll();
            // After 100 banner ticks, a score at least equal to the lowest table entry goes to
            // name entry; any other score goes straight to the table.
            if (--countdown == 0) {
                if (score >= highScores[4]) {
                    gameState = 6;
                } else {
                    gameState = 5;
                    statsScroll = 0;
                }
            }
            break;
        case 3:
            // Saves the level before loading, then moves to state 10 and repaints so the empty
            // loading bar shows at once.
            saveHeroLevel(levelIndex);
            gameState = 10;
            loadProgress = 0;
            repaint();
            serviceRepaints();
            break;
        case 4:
        case 7:
        case 9:
        default:
            break;
        case 5:
            updateAll();
            break;
        case 6:
            updateAll();
            break;
        case 10:
            loadStageImages(loadProgress);
            ++loadProgress;
            // Runs steps 0 to 11 one per tick; after step 11, loadProgress is 12 and the stage
            // title is shown.
            if (loadProgress > 11) {
                gameState = 8;
                saveHeroLevel(pendingStage);
            }
            break;
        case 11:
        
            // Counts down in victory and then returns to the menu, leaving gameState at 0.
            --exitTimer;
            if (exitTimer < 0) {
                exitTimer = 0;
                gameState = 0;
                AirMIDLET.showMenu();
            }
            break;
        }

        //更新背景
        if (gameState != 4 && gameState != 3 && gameState != 10) {
            // Skips the states that precede the loading of backgroundTile in step 4, as well as
            // the pause.
            scrollY = ++scrollY % backgroundTile.getHeight();
        }

        if (gameState != 4) {
            repaint();
            serviceRepaints();
        }

        frameStart += System.currentTimeMillis();
        if (30L > frameStart) {
            sleep(30L - frameStart);
        }
    }

}

   /**
    * Key -6 acts as FIRE. UP moves the current letter back, with Z coming after A; DOWN moves it
    * forward, with A coming after Z. LEFT and RIGHT move the cursor within 0 to 3, and FIRE on a
    * letter advances the cursor.
    */
   public final void handleNameKey(int keyCode) {
    int gameAction = this.getGameAction(keyCode);
    if (keyCode == -6) {
        gameAction = FIRE;
    }

    switch(gameAction) {
    case UP://上键
        if (nameCursor < 3) {
            if (--nameChars[nameCursor] - 'A' < 0) {
                nameChars[nameCursor] = 'Z';
            }

            nameChars[nameCursor] = (char)((nameChars[nameCursor] - 65) % 26 + 65);
        }
        break;
    case LEFT: //左
        --nameCursor;
        if (nameCursor < 0) {
            nameCursor = 0;
        }
        break;
    case RIGHT: //右
        ++nameCursor;
        if (nameCursor > 3) {
            nameCursor = 3;
        }
        break;
    case DOWN://下
        if (nameCursor < 3) {
            nameChars[nameCursor] = (char)((nameChars[nameCursor] - 64) % 26 + 65);
        }
        break;
    case 7:
    default:
        break;
    case FIRE:
        if (nameCursor == 3) {
            // Inserts the score at the first rank whose score is not above it, shifting lower
            // ranks down and dropping the old fifth entry. For example, 500 into 900, 700, 500,
            // 300, 100 goes to rank 2 and gives 900, 700, 500, 500, 300.
            for(int rank = 0; rank < 5; ++rank) {
                if (score >= highScores[rank]) {
                    int i = 0;

                    while(i < 4 - rank) {
                        highScoreNames[4 - i] = highScoreNames[3 - i];
                        highScores[4 - i] = highScores[3 - i];
                        ++i;
                    }

                    highScores[rank] = score;
                    highScoreNames[rank] = "";

                    for(i = 0; i < 3; ++i) {
                        highScoreNames[rank] += nameChars[i];
                    }
                    break;
                }
            }
            saveHighScores();
            gameState = 5;
            statsScroll = 0;
        } else {
            ++nameCursor;
        }
    }

   }

   /**
    * Starts the game thread on the first show only; later shows leave the same thread running.
    */
   public final void showNotify() {
      if (gameThread == null) {
         gameThread = new Thread(this);
         gameThread.start();
      }

   }

   /**
    * An interrupted sleep simply ends early.
    */
   public final void sleep(long millis) {
      try {
         Thread.sleep(millis);
      } catch (Exception exception) { }

   }

   /**
    * Writes the five pairs with writeUTF and writeLong, the format loadHighScores reads back. It
    * creates the store if needed and overwrites record 1, or adds it when the store has no
    * records. Failures are dropped.
    */
   public final void saveHighScores() {
            int i = 0;
            RecordStore store = null;
            try {
                    store = RecordStore.openRecordStore("herosky", true);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(bytes);
                    while (i < 5) {
                            dos.writeUTF(highScoreNames[i]);
                            dos.writeLong(highScores[i]);
                            i++;
                    }
                    byte[] record = bytes.toByteArray();
                    dos.close();
                    bytes.close();
                    if (store.getNumRecords() > 0) {
                            store.setRecord(1, record, 0, record.length);
                    } else {
                            store.addRecord(record, 0, record.length);
                    }
            } catch (Exception e) {
            } finally {
                    try {
                            store.closeRecordStore();
                    } catch (Exception e) {}
            }
            
        }
}
