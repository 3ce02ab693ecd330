package statistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * The statistics of every (group, mutant) test suite, groups visited in ascending order
 */
public class GlobalMRStatistics {
    TreeMap<Integer, HashMap<Integer, MRStatistics>> groupMap = new TreeMap<>();
    Iterator<Integer> groupIterator;

    public void addStats(int nGroup, int nMutant, MRStatistics stats) {
        groupMap.computeIfAbsent(nGroup, k -> new HashMap<>()).put(nMutant, stats);
    }

    public int getNumGroups() {
        return groupMap.size();
    }

    public void resetIndex() {
        groupIterator = groupMap.keySet().iterator();
    }

    public boolean hasNextGroup() {
        return groupIterator.hasNext();
    }

    public int getNextGroupKey() {
        return groupIterator.next();
    }

    /**
     * @return the statistics of the mutant in the group, null when there are none
     */
    public MRStatistics getStats(int nGroup, int nMutant) {
        HashMap<Integer, MRStatistics> mutantMap = groupMap.get(nGroup);

        return mutantMap == null ? null : mutantMap.get(nMutant);
    }
}
