/*
 * Calls Level.spawnNext directly for every level, without the host, and checks each spawn against
 * the state read just before the call: the wait tick from levelDefs, and the position, type and
 * behavior from the matching spawnTable row. The number of spawns must then equal the number of
 * steps, and later calls must spawn nothing.
 */
package airplane;

import static org.junit.Assert.*;

import org.junit.Test;

/** The spawn schedule: every step of every segment fires in order, at its tick, from its table row. */
public class LevelScheduleTest {
    @Test
    public void everyStepSpawnsInOrderThenTheLevelStops() {
        for (int level = 0; level < Level.levelDefs.length; level++) {
            Level.begin(level);
            int spawned = 0;
            int steps = 0;
            for (short[] segment : Level.levelDefs[level]) {
                steps += segment.length;
            }
            // The cap of 100000 calls ends the loop if a schedule never sets levelDone.
            for (int call = 0; call < 100000 && !Level.levelDone; call++) {
                // Segment, step and tick are read before the call, because spawnNext moves them
                // on.
                int segment = Level.segment;
                int step = Level.stepIndex;
                int tick = Level.waitTicks;
                if (Level.spawnNext()) {
                    short[] row = Level.spawnTable[level][segment][step];
                    assertEquals(Level.levelDefs[level][segment][step], tick);
                    // A zero coordinate puts the enemy just off the left edge by its width, and
                    // any other value is capped at the 176-pixel screen width: 200 gives 176, and
                    // 0 for an enemy 30 wide gives -30.
                    assertEquals(row[0] == 0 ? -Actor.iEnemyWidth[row[2]] : Math.min(row[0], 176), Level.spawnX);
                    assertEquals(row[1] == 0 ? -Actor.iEnemyHeight[row[2]] : Math.min(row[1], 208), Level.spawnY);
                    assertEquals(row[2], Level.spawnType);
                    assertEquals(row[3], Level.spawnBehavior);
                    spawned++;
                }
            }
            assertEquals("level " + level, steps, spawned);
            assertTrue(Level.levelDone);
            // When the level is done, the schedule rests on its last segment.
            assertEquals(Level.levelDefs[level].length - 1, Level.segment);
            for (int call = 0; call < 1000; call++) {
                assertFalse("nothing spawns after the level's last step", Level.spawnNext());
            }
        }
    }
}
