/*
 * Drives scripted enemy spawning from two parallel static tables, with all progress kept in static
 * fields shared by every caller. begin picks a level, then each call to spawnNext either fires the
 * next step or counts one tick. Firing a step copies its adjusted position, type and behavior into
 * the public spawn fields and returns true. checkSegmentEnd moves to the next segment, with the
 * counter back at zero, once every step in the current one has fired. When the final step of a
 * level's last segment fires, levelDone is set, and nothing fires again until begin resets the
 * state.
 */
package airplane;

/**
 * Scripted spawn schedule. Each level is split into segments, and each segment is a list of steps.
 * A step fires when the segment's tick counter reaches the tick stored for it in levelDefs, and it
 * takes its x, y, type and behavior from the matching entry of spawnTable.
 */
public final class Level {
   /**
    * Holds three levels with five, six and seven segments. Within a segment the ticks must never
    * decrease, because a step fires only on an exact match with a counter that only grows, so a
    * tick below the counter would never match.
    */
   public static final short[][][] levelDefs;
   /**
    * Index of the current level in both tables; begin sets it, and advanceSegment may replace it
    * with GameCanvas2.levelIndex.
    */
   public static int level;
   public static int segment;
   /**
    * Index of the next step to fire; once it equals the segment's step count, checkSegmentEnd
    * moves on.
    */
   public static int stepIndex;
   /**
    * Calls counted since the segment started, compared with each step's tick; it does not grow on
    * a call that fires a step.
    */
   public static int waitTicks;
   /**
    * Once true, checkSegmentEnd never advances, so stepIndex stays at the step count and spawnNext
    * never fires again.
    */
   public static boolean levelDone;
   /**
    * Outputs of the latest spawnNext call that returned true, with zero coordinates already
    * replaced and large ones clamped.
    */
   public static int spawnX;
   public static int spawnY;
   public static int spawnType;
   public static int spawnBehavior;
   /**
    * Indexed like levelDefs, with a fourth index for x, y, type and behavior. Every segment needs
    * at least as many rows as its levelDefs entry has ticks. For example, level 0, segment 0, step
    * 0 fires at tick 20 and spawns type 5 at x 60, with y set to minus that type's height.
    */
   public static final short[][][][] spawnTable;

   /**
    * Because the counter stays put on a firing call, steps sharing a tick fire on successive
    * calls. In level 0, segment 0, steps 5 and 6 are both at tick 70: the call that sees 70 spawns
    * step 5, the next call spawns step 6 at the same 70, and only the call after that moves the
    * counter to 71.
    */
   public static final boolean spawnNext() {
      // The bound check comes first so that, after the last step or with levelDone set, the tick
      // lookup never indexes past the end of the segment.
      if(stepIndex < levelDefs[level][segment].length && waitTicks == levelDefs[level][segment][stepIndex]) {
         spawnX = spawnTable[level][segment][stepIndex][0];
         spawnY = spawnTable[level][segment][stepIndex][1];
         spawnType = spawnTable[level][segment][stepIndex][2];
         spawnBehavior = spawnTable[level][segment][stepIndex][3];
         // A zero coordinate places the actor just outside the top or left edge
         if(spawnX == 0) {
            spawnX = -Actor.iEnemyWidth[spawnType];
         } else if(spawnX > 176) {
            spawnX = 176;
         }

         if(spawnY == 0) {
            spawnY = -Actor.iEnemyHeight[spawnType];
         } else if(spawnY > 208) {
            spawnY = 208;
         }

         // After the final step of the last segment the level no longer advances on its own
         switch(level) {
         case 0:
            switch(segment) {
            case 4:
               // Level 0 has five segments, so index 4 is its last; it holds two steps at ticks 10
               // and 34, and the one at 34 sets the flag.
               if(stepIndex == levelDefs[level][segment].length - 1) {
                  levelDone = true;
               }
               break;
            default:
               break;
            }
            break;
         case 1:
            switch(segment) {
            case 5:
               // Level 1's last segment is index 5, with ticks 10, 10, 20, 20, 20; the third step
               // at 20 is final and fires two calls after the first.
               if(stepIndex == levelDefs[level][segment].length - 1) {
                  levelDone = true;
               }
               break;
            default:
               break;
            }
            break;
         case 2:
            switch(segment) {
            case 6:
               // Level 2 has seven segments, so index 6 closes it, and its step at tick 80 sets
               // the flag.
               if(stepIndex == levelDefs[level][segment].length - 1) {
                  levelDone = true;
               }
               break;
            default:
               break;
            }
            break;
         default:
            break;
         }

         // stepIndex must grow before checkSegmentEnd so the completion test counts this step; on
         // a final step levelDone is already set, so no advance happens.
         ++stepIndex;
         checkSegmentEnd();
         return true;
      }

      // With levelDone set, the counter keeps rising on every call, but nothing fires because
      // stepIndex already equals the step count.
      ++waitTicks;
      return false;
   }

   /**
    * levelNumber must be 0, 1 or 2, since levelDefs holds three levels; any other value makes the
    * next spawnNext throw ArrayIndexOutOfBoundsException.
    */
   public static final void begin(int levelNumber) {
      level = levelNumber;
      segment = 0;
      waitTicks = 0;
      stepIndex = 0;
      levelDone = false;
   }

   /**
    * Called only from checkSegmentEnd. Past the last segment it hands over to GameCanvas2: it
    * moves to the next level, or after the third it sets game state 11, level index 0 and an exit
    * timer of 130.
    */
   private static final void advanceSegment() {
      // Zeroing these first makes the next segment count from zero. Segment 1 of level 0, whose
      // first tick is 10, therefore fires on the eleventh call after the switch.
      waitTicks = 0;
      stepIndex = 0;
      if(segment < levelDefs[level].length - 1) {
         ++segment;
         return;
      }

      // Level indexes 0 and 1 go on to the next level; at 2 the last level is finished.
      if(GameCanvas2.levelIndex < 2) {
         GameCanvas2.gameState = 8;
         ++GameCanvas2.levelIndex;
         // The furthest level reached, which a replay of an earlier level must not push past.
         GameCanvas2.pendingStage = Math.max(GameCanvas2.pendingStage, GameCanvas2.levelIndex);
         AirMIDLET.gameScreen.resetGame(false);
         // Points the tables at the newly reached level so the next spawnNext reads it.
         level = GameCanvas2.levelIndex;
      } else {
         GameCanvas2.gameState = 11;
         GameCanvas2.levelIndex = 0;
         GameCanvas2.exitTimer = 130;
      }

      segment = 0;
      waitTicks = 0;
      stepIndex = 0;
      levelDone = false;
   }

   /**
    * For example, when step 23 of level 0, segment 0 fires, stepIndex becomes 24, equal to that
    * segment's 24 ticks, so segment 1 begins.
    */
   public static final void checkSegmentEnd() {
      if(!levelDone && stepIndex >= levelDefs[level][segment].length) {
         advanceSegment();
      }

   }

   static {
      // Tick at which each step of a segment spawns, per level and segment
      levelDefs = new short[][][]{{{20, 35, 45, 60, 63, 70, 70, 80, 85, 90, 95, 97, 97, 104, 110, 110, 120,
            140, 140, 145, 145, 150, 150, 160},
            {10, 15, 23, 30, 80, 85, 90, 100, 105, 110, 112, 120, 160, 165, 175, 175, 185, 185, 195, 200, 200, 205, 225},
            {10, 20, 30, 35, 40, 50, 55, 70, 80, 85, 100, 120, 130, 130, 140, 140, 150, 150, 165, 170, 175, 180, 185,
            200},
            {10, 10, 15, 15, 20, 25, 25, 35, 40, 45, 60, 80, 80, 115, 120, 135, 135, 140, 145, 150, 175, 175, 190, 195,
            200, 220}, {10, 34}},
            {{15, 18, 21, 35, 40, 45, 49, 50, 60, 63, 70, 90, 95, 100, 122, 122, 123, 130, 137, 140, 142, 160},
            {5, 5, 12, 12, 16, 16, 18, 22, 22, 29, 29, 29, 40, 60, 70, 80, 100, 110, 120, 140, 140, 142, 142, 160},
            {5, 10, 15, 19, 25, 29, 33, 37, 41, 50, 50, 50, 55, 55, 65, 65, 70, 75, 75, 90, 90, 95, 110, 115, 120, 125,
            130, 135, 155},
            {5, 5, 15, 15, 20, 33, 33, 37, 40, 45, 45, 60, 60, 70, 70, 80, 80, 90, 90, 90, 95, 95, 97, 105, 105, 110,
            113, 120, 122, 127, 150},
            {5, 7, 12, 12, 15, 15, 20, 20, 30, 30, 40, 44, 49, 60, 65, 80, 80, 83, 88, 100, 100, 107, 110, 120, 120,
            126, 130, 150}, {10, 10, 20, 20, 20}},
            {{5, 6, 7, 8, 9, 20, 21, 22, 23, 24, 30, 30, 31, 31, 32, 32, 33, 33, 60},
            {1, 1, 2, 2, 3, 3, 4, 4, 11, 11, 12, 12, 13, 13, 17, 17, 20, 50},
            {1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 20, 20, 23, 23, 25, 25, 27, 27, 29, 29, 31, 31, 45},
            {1, 1, 7, 7, 14, 14, 20, 20, 30, 30, 36, 36, 38, 38, 40, 40, 42, 42, 50, 50, 60},
            {1, 3, 5, 7, 9, 11, 13, 15, 18, 18, 20, 22, 24, 26, 30, 32, 34, 36, 50, 60, 70},
            {1, 5, 9, 13, 17, 21, 25, 29, 33, 37, 41, 45, 50, 51, 52, 53, 54, 60, 61, 62, 63, 64, 80},
            {1, 1, 1, 5, 5, 5, 7, 7, 7, 17, 17, 20, 20, 30, 33, 36, 39, 42, 45, 49, 52, 55, 58, 80}}};
      // Per step: x, y, type, behavior
      spawnTable = new short[][][][]{{{{60, 0, 5, 40}, {80, 0, 5, 40}, {20, 0, 5, 40}, {90, 0, 5, 40}, {50, 0, 5, 40},
            {30, 0, 5, 45}, {140, 0, 5, 45}, {176, 40, 4, 35}, {0, 40, 4, 34}, {176, 40, 4, 35}, {0, 40, 4, 34},
            {50, 0, 5, 45}, {90, 0, 5, 45}, {70, 0, 5, 45}, {30, 0, 5, 45}, {140, 0, 5, 45}, {45, 0, 13, 200},
            {30, 0, 2, 17}, {120, 0, 2, 18}, {45, 0, 2, 17}, {105, 0, 2, 18}, {15, 0, 2, 17}, {135, 0, 2, 18},
            {0, 0, 3, 250}},
            {{20, 0, 5, 40}, {140, 0, 5, 40}, {80, 0, 5, 40}, {80, 0, 20, 80}, {50, 0, 2, 17}, {40, 0, 2, 17},
            {30, 0, 2, 19}, {140, 0, 2, 18}, {130, 0, 2, 18}, {120, 0, 2, 20}, {70, 0, 13, 200}, {35, 0, 20, 80},
            {80, 0, 5, 45}, {80, 0, 5, 40}, {176, 40, 4, 35}, {0, 40, 4, 36}, {176, 40, 4, 37}, {0, 40, 4, 34},
            {80, 0, 5, 40}, {20, 0, 4, 32}, {140, 0, 4, 33}, {80, 0, 5, 45}, {0, 0, 3, 250}},
            {{130, 0, 20, 80}, {50, 0, 5, 40}, {90, 0, 5, 40}, {20, 0, 5, 45}, {0, 50, 4, 34}, {20, 0, 20, 80},
            {140, 0, 4, 31}, {120, 0, 4, 31}, {100, 0, 4, 33}, {80, 0, 4, 33}, {120, 0, 13, 200}, {70, 0, 20, 80},
            {25, 0, 5, 40}, {130, 0, 5, 40}, {30, 0, 4, 33}, {120, 0, 4, 32}, {0, 40, 4, 36}, {176, 40, 4, 37},
            {60, 0, 5, 40}, {120, 0, 5, 45}, {40, 0, 5, 40}, {50, 0, 5, 45}, {10, 0, 5, 45}, {0, 0, 3, 250}},
            {{176, 40, 4, 35}, {0, 40, 4, 34}, {30, 0, 4, 33}, {120, 0, 4, 32}, {80, 0, 5, 40}, {50, 0, 5, 45},
            {110, 0, 5, 45}, {130, 0, 5, 45}, {30, 0, 5, 40}, {90, 0, 5, 45}, {100, 0, 20, 80}, {75, 0, 5, 40},
            {30, 0, 20, 80}, {176, 40, 4, 35}, {70, 0, 20, 80}, {30, 0, 5, 40}, {130, 0, 5, 45}, {30, 0, 5, 40},
            {0, 40, 4, 36}, {176, 40, 4, 37}, {20, 0, 20, 80}, {140, 0, 20, 80}, {80, 0, 5, 40}, {60, 0, 5, 45},
            {100, 0, 5, 40}, {0, 0, 3, 250}}, {{75, 0, 21, 170}, {101, 0, 22, 171}}},
            {{{60, 0, 5, 40}, {120, 0, 5, 40}, {40, 0, 5, 40}, {50, 0, 5, 40}, {10, 0, 5, 40}, {70, 0, 5, 45},
            {40, 0, 5, 40}, {110, 0, 5, 45}, {35, 0, 5, 45}, {140, 0, 5, 40}, {45, 0, 13, 200}, {105, 0, 4, 30},
            {30, 0, 4, 31}, {20, 0, 4, 32}, {80, 0, 4, 32}, {30, 0, 4, 31}, {140, 0, 4, 33}, {70, 0, 4, 32},
            {90, 0, 4, 31}, {30, 0, 4, 32}, {45, 0, 4, 31}, {0, 0, 3, 250}},
            {{0, 30, 4, 36}, {176, 30, 4, 37}, {50, 0, 5, 40}, {110, 0, 5, 40}, {130, 0, 4, 33}, {30, 0, 4, 32},
            {80, 0, 5, 40}, {0, 70, 4, 36}, {176, 70, 4, 37}, {80, 0, 5, 45}, {10, 0, 5, 45}, {150, 0, 5, 45},
            {90, 0, 9, 73}, {176, 40, 4, 35}, {0, 40, 4, 36}, {176, 40, 4, 37}, {0, 40, 4, 34}, {176, 40, 4, 37},
            {0, 40, 4, 36}, {45, 0, 4, 30}, {115, 0, 4, 31}, {20, 0, 4, 32}, {140, 0, 4, 33}, {0, 0, 3, 250}},
            {{20, 0, 5, 40}, {150, 0, 5, 40}, {20, 80, 14, 500}, {135, 20, 14, 500}, {70, 50, 14, 500},
            {35, 0, 5, 41}, {115, 0, 5, 42}, {15, 0, 5, 43}, {135, 0, 5, 44}, {30, 0, 5, 40}, {130, 0, 5, 40},
            {80, 0, 5, 40}, {20, 10, 14, 500}, {140, 10, 14, 500}, {0, 40, 4, 34}, {176, 40, 4, 35},
            {80, 25, 14, 500}, {35, 0, 5, 41}, {115, 0, 5, 42}, {20, 60, 14, 500}, {140, 60, 14, 500},
            {75, 0, 13, 200}, {10, 0, 5, 45}, {140, 0, 5, 45}, {25, 0, 5, 45}, {10, 0, 14, 500}, {80, 0, 5, 45},
            {145, 0, 5, 45}, {0, 0, 3, 250}},
            {{0, 10, 15, 550}, {0, 10, 16, 560}, {208, 90, 15, 551}, {208, 90, 16, 561}, {80, 0, 5, 45},
            {10, 0, 5, 45}, {150, 0, 5, 45}, {80, 0, 5, 40}, {80, 0, 5, 45}, {45, 0, 5, 45}, {115, 0, 5, 45},
            {0, 150, 15, 550}, {0, 150, 16, 560}, {208, 100, 15, 551}, {208, 100, 16, 561}, {0, 10, 15, 550},
            {0, 10, 16, 560}, {208, 75, 15, 551}, {208, 75, 16, 561}, {35, 0, 5, 45}, {140, 0, 4, 32},
            {20, 0, 4, 33}, {80, 0, 5, 45}, {0, 80, 4, 36}, {176, 80, 4, 37}, {20, 0, 4, 32}, {140, 0, 4, 33},
            {80, 0, 5, 45}, {15, 0, 5, 43}, {135, 0, 5, 44}, {0, 0, 3, 250}},
            {{20, 80, 14, 500}, {135, 20, 14, 500}, {0, 30, 4, 36}, {176, 30, 4, 37}, {0, 10, 15, 550},
            {0, 10, 16, 560}, {208, 60, 15, 551}, {208, 60, 16, 561}, {0, 60, 15, 550}, {0, 60, 16, 560},
            {135, 5, 14, 500}, {80, 0, 5, 40}, {135, 0, 5, 40}, {150, 0, 5, 45}, {15, 0, 5, 40}, {0, 50, 15, 550},
            {0, 50, 16, 560}, {135, 0, 5, 40}, {70, 0, 5, 40}, {0, 30, 15, 550}, {0, 30, 16, 560},
            {70, 80, 14, 500}, {140, 85, 14, 500}, {0, 10, 15, 550}, {0, 10, 16, 560}, {60, 0, 5, 33},
            {130, 40, 14, 500}, {0, 0, 3, 250}},
            {{35, 0, 5, 45}, {125, 0, 5, 45}, {32, 0, 18, 141}, {108, 0, 19, 142}, {56, 0, 17, 140}}},
            {{{20, 0, 5, 40}, {45, 0, 5, 40}, {70, 0, 5, 40}, {95, 0, 5, 40}, {120, 0, 5, 40}, {120, 0, 5, 40},
            {95, 0, 5, 40}, {70, 0, 5, 40}, {45, 0, 5, 40}, {20, 0, 5, 40}, {45, 0, 2, 17}, {105, 0, 2, 18},
            {35, 0, 2, 17}, {115, 0, 2, 18}, {25, 0, 2, 17}, {125, 0, 2, 18}, {0, 40, 3, 21}, {176, 40, 3, 22},
            {0, 0, 3, 250}},
            {{10, 0, 5, 40}, {150, 0, 5, 40}, {30, 0, 5, 40}, {130, 0, 5, 40}, {50, 0, 5, 40}, {110, 0, 5, 40},
            {70, 0, 5, 40}, {90, 0, 5, 40}, {45, 0, 2, 17}, {105, 0, 2, 18}, {35, 0, 2, 17}, {115, 0, 2, 18},
            {25, 0, 2, 17}, {125, 0, 2, 18}, {15, 0, 2, 19}, {135, 0, 2, 20}, {90, 0, 9, 70}, {0, 0, 3, 250}},
            {{5, 0, 4, 30}, {145, 0, 4, 31}, {25, 0, 4, 30}, {125, 0, 4, 31}, {45, 0, 4, 30}, {105, 0, 4, 31},
            {65, 0, 4, 30}, {85, 0, 4, 31}, {0, 30, 4, 36}, {176, 30, 4, 37}, {125, 0, 4, 33}, {25, 0, 13, 200},
            {0, 40, 4, 34}, {176, 40, 4, 35}, {0, 40, 4, 34}, {176, 40, 4, 35}, {0, 40, 4, 34}, {176, 40, 4, 35},
            {0, 40, 4, 34}, {176, 40, 4, 35}, {0, 40, 4, 36}, {176, 40, 4, 37}, {0, 0, 3, 250}},
            {{5, 0, 5, 41}, {145, 0, 5, 42}, {0, 40, 4, 36}, {176, 40, 4, 37}, {25, 0, 2, 19}, {125, 0, 2, 20},
            {35, 0, 2, 19}, {115, 0, 2, 20}, {45, 0, 2, 19}, {105, 0, 2, 20}, {0, 40, 4, 34}, {176, 40, 4, 35},
            {0, 40, 4, 34}, {176, 40, 4, 35}, {0, 40, 4, 34}, {176, 40, 4, 35}, {0, 40, 4, 36}, {176, 40, 4, 37},
            {0, 70, 6, 50}, {176, 70, 7, 55}, {0, 0, 3, 250}},
            {{20, 0, 5, 43}, {120, 0, 5, 44}, {20, 0, 5, 41}, {120, 0, 5, 42}, {20, 0, 5, 41}, {120, 0, 5, 42},
            {20, 0, 5, 43}, {120, 0, 5, 44}, {0, 20, 3, 21}, {208, 20, 3, 22}, {130, 0, 4, 33}, {100, 0, 4, 33},
            {70, 0, 4, 33}, {40, 0, 4, 33}, {50, 0, 13, 200}, {80, 0, 4, 32}, {110, 0, 4, 32}, {140, 0, 13, 201},
            {60, 0, 9, 70}, {130, 0, 9, 70}, {0, 0, 3, 250}},
            {{40, 0, 2, 19}, {120, 0, 2, 20}, {0, 50, 4, 36}, {176, 50, 4, 37}, {30, 0, 5, 41}, {130, 0, 5, 42},
            {0, 80, 6, 50}, {176, 80, 7, 55}, {30, 0, 2, 19}, {130, 0, 2, 20}, {30, 0, 2, 19}, {130, 0, 2, 20},
            {20, 0, 5, 40}, {45, 0, 5, 40}, {70, 0, 5, 40}, {95, 0, 5, 40}, {120, 0, 5, 40}, {120, 0, 5, 40},
            {95, 0, 5, 40}, {70, 0, 5, 40}, {45, 0, 5, 40}, {20, 0, 5, 40}, {0, 0, 3, 250}},
            {{75, 0, 5, 40}, {25, 0, 5, 43}, {135, 0, 5, 44}, {75, 0, 5, 40}, {0, 40, 6, 50}, {176, 40, 7, 55},
            {75, 0, 5, 40}, {0, 60, 6, 50}, {176, 60, 7, 55}, {20, 0, 4, 32}, {140, 0, 4, 33}, {40, 0, 4, 32},
            {120, 0, 13, 202}, {0, 40, 4, 36}, {176, 40, 4, 37}, {0, 40, 4, 36}, {176, 40, 4, 37}, {0, 40, 4, 36},
            {176, 40, 4, 37}, {0, 40, 4, 36}, {176, 40, 4, 37}, {0, 40, 4, 36}, {176, 40, 4, 37}, {50, 0, 11, 150}}}};
   }
}
