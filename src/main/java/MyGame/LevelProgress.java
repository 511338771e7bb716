/*
 * Tracks which of the five levels are unlocked, as 1 or 0 per index. Each unlock is stored through
 * Storage under a per-level key.
 */
package MyGame;

/**
 * Tines evidenta fiecarui level atins/nu.
 */
public final class LevelProgress {
    public static int levelCount = 5;    
    public static int currentLevel = 0;
    public static int[] levelUnlocked = new int[levelCount];
    
    // Default level (index 3)
    public static int defaultLevel = 3;

    /**
     * Unlocks and saves the level after completedIndex. Completing the last index, 4, gives next
     * 5, which fails the bound, so nothing happens.
     */
    public static void unlockNext(int completedIndex) {
        int next = completedIndex + 1;
        if (next < levelCount) {
            levelUnlocked[next] = 1;
            Storage.save("level_lock" + next, "1");
        }
    }

    public static void setCurrentLevel(int level) {
        currentLevel = level;
    }

    public static void loadUnlocks() {
        for (int i = 0; i < levelCount; i++) {
            String val = Storage.load("level_lock" + i).trim();
            
            // Level 0 is always unlocked whatever is stored. Other levels need the trimmed stored
            // value "1".
            if (i == 0) {
                levelUnlocked[i] = 1;
            } else if (val.equals("1")) {
                try { levelUnlocked[i] = 1; } catch (Exception e) { }
            } else {
                levelUnlocked[i] = 0;
            }
        }
    }
}
