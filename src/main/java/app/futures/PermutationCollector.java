/*
 * Holds a growable list of ConfigEntry results and a recursive helper that enumerates ordered
 * selections of distinct ints.
 */
package app.futures;

import java.util.ArrayList;
import java.util.List;

public final class PermutationCollector {
    public final ArrayList<ConfigEntry> results;

    // Adds to list every arrangement of distinct values below count, filling current from index onwards.
    public static void permute(List<int[]> list, int count, int[] current, int index) {
        if (index >= current.length) {
            // The clone is needed because current keeps being overwritten as the recursion goes
            // on; for count 3 and length 2 this adds [0,1], [0,2], [1,0], [1,2], [2,0], [2,1].
            list.add((int[]) current.clone());
            return;
        }
        int value = 0;
        while (true) {
            boolean used;
            if (value >= count) {
                break;
            }
            used = false;
            // Linear scan of the filled prefix; if count is below current.length no array is ever
            // completed and nothing is added.
            for (int k = 0; k < index; k++) {
                if (value == current[k]) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                current[index] = value;
                permute(list, count, current, index + 1);
            }
            value++;
        }
    }

    public PermutationCollector() {
        this.results = new ArrayList<>();
    }

    public final boolean addResult(ConfigEntry entry) {
        return this.results.add(entry);
    }
}
