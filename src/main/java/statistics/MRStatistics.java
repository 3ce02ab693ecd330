/*
 * Keeps per-relation counters for one test suite, indexed by relation number, plus a text list of
 * failures; a checker calls the increment methods and saveFail while it checks pairs, and readers
 * then ask for totals or print the list.
 */
package statistics;

import java.util.LinkedList;

/**
 * Counters of the checks of each metamorphic relation (0..n-1) over one test suite:
 * satisfied (the inputs meet the relation), passed, failed and inconclusive
 */
public class MRStatistics {
    int[] nSat;
    int[] nPass;
    int[] nFail;
    int[] nInconclusive;
    LinkedList<String> failureList = new LinkedList<>();

    /**
     * The arrays are sized once, so an increment with a relation outside 0..n-1 throws
     * ArrayIndexOutOfBoundsException, while the getters return 0.
     */
    public MRStatistics(int nNumRelations) {
        nSat = new int[nNumRelations];
        nPass = new int[nNumRelations];
        nFail = new int[nNumRelations];
        nInconclusive = new int[nNumRelations];
    }

    public void incrementSat(int nRelation) {
        nSat[nRelation]++;
    }

    public void incrementPass(int nRelation) {
        nPass[nRelation]++;
    }

    public void incrementFail(int nRelation) {
        nFail[nRelation]++;
    }

    public void incrementInconclusive(int nRelation) {
        nInconclusive[nRelation]++;
    }

    public int getTotalSat(int nRelation) {
        return getCounter(nSat, nRelation);
    }

    /**
     * Alive reads the pass counter and killed reads the fail counter.
     */
    public int getTotalAlive(int nRelation) {
        return getCounter(nPass, nRelation);
    }

    public int getTotalKilled(int nRelation) {
        return getCounter(nFail, nRelation);
    }

    public int getTotalInconclusive(int nRelation) {
        return getCounter(nInconclusive, nRelation);
    }

    /**
     * @return the counter of the relation, 0 for a relation outside 0..n-1
     */
    private int getCounter(int[] nCounters, int nRelation) {
        int nRet = 0;

        if (nRelation >= 0 && nRelation < nCounters.length) {
            nRet = nCounters[nRelation];
        }

        return nRet;
    }

    public void saveFail(int nRelation, int nValue1, int nValue2, int nTcId1, int nTcId2, String strMessage) {
        // The text order differs from the argument order: saveFail(2, 10, 12, 5, 7, "x") adds
        // "MR2: TC 5 vs TC 7 (10, 12) x".
        failureList.add(String.format("MR%d: TC %d vs TC %d (%d, %d) %s", nRelation, nTcId1, nTcId2, nValue1, nValue2, strMessage));
    }

    public void printFailureList() {
        for (String strFailure : failureList) {
            System.out.println(strFailure);
        }
    }
}
