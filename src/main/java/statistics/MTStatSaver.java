/*
 * Computes, for each mutant and relation, the share of alive results among conclusive satisfied
 * cases, and writes the values as table rows followed by a per-relation mean row. configureSaver
 * must run first, because it supplies the GlobalMRStatistics source that both save methods read.
 * saveStatisticsInGroups walks every group, builds each group's rows through the abstract append
 * hooks that subclasses implement, writes one line per group and then calls resetSaver.
 * saveStatistics reads only group 0 and builds LaTeX tabular rows itself in a StringBuffer,
 * without using the hooks.
 */
package statistics;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Warning: The methods of this class, to generate .LaTeX files for Latex are very dependant of the structure of
 * this project.
 */
public abstract class MTStatSaver {
    /**
     * Set by configureSaver, but both save methods use a local relation count of 11 instead of
     * this value.
     */
    int numRelations;
    /**
     * saveStatisticsInGroups overwrites this with 16; saveStatistics raises it to at least 1 and
     * uses it as its mutant loop bound.
     */
    int numMutants = 0;
    int nNumMemories;
    /**
     * Source of per-group, per-mutant statistics; it is null until configureSaver has been called.
     */
    GlobalMRStatistics globalStats;

    /**
     * analyseGroup calls this once for each relation cell and once for each mean cell.
     */
    abstract void appendValue(float value);
    /**
     * Opens the row of the mutant with the given index.
     */
    abstract void appendMutantStart(int mutantIndex);
    /**
     * Called between cells and once before the mean row, which has no mutant start.
     */
    abstract void appendSeparator();
    /**
     * Closes each mutant row and the final mean row.
     */
    abstract void appendEnd();
    /**
     * Returns the text accumulated for the current group; analyseGroup returns it as that group's
     * line.
     */
    abstract String backToString();
    /**
     * Called after each group's line is written, so the next group does not repeat earlier rows.
     */
    abstract void resetSaver();

    public MTStatSaver() {
        numRelations = 0;
        nNumMemories = 0;
    }

    public void configureSaver(GlobalMRStatistics stats, int nNumRelations,  int nMutants) {
        globalStats = stats;
        numRelations = nNumRelations;
        numMutants = nMutants;
    }

    public void saveStatisticsInGroups(String strOutputTable) {
        try {
            System.out.printf("saveStatisticsInGroups - Init\n");
            PrintWriter writer = new PrintWriter(strOutputTable, "UTF-8");
            int nRelations = 11;
            int nMutants = 16;
            // Fixed sizes here replace whatever configureSaver stored.
            numMutants = 16;

            globalStats.getNumGroups();
            // Rewinds the group cursor so the hasNextGroup/getNextGroupKey loop starts at the
            // first group.
            globalStats.resetIndex();
            while (globalStats.hasNextGroup()) {
                int nGroupIndex = globalStats.getNextGroupKey();
                System.out.printf("saveStatisticsInGroups - Analysing group %d, mutants %d, relations %d\n", nGroupIndex, nMutants, nRelations);
                // This is the place where we access each group, we can perform a per groups analysis
                String strDataRet = analyseGroup(nGroupIndex, nMutants, nRelations);
                // One line for each group
                writer.println(strDataRet);
                resetSaver();
            }
            writer.close();
        } catch (FileNotFoundException ex) {
            // Open failures, and a NullPointerException such as the one raised when globalStats
            // was never set, are logged and end the loop; the end message below still prints.
            Logger.getLogger(MTStatSaver.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(MTStatSaver.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            Logger.getLogger(MTStatSaver.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.printf("saveStatisticsInGroups - End\n");
    }

    /**
     * Builds one group's mutant rows and mean row through the hooks. Every list keeps index 0 as
     * an unused slot so that relation j sits at index j.
     */
    private String analyseGroup(int nGroup, int nMutants, int nRelations) {
        StringBuffer strBTest = new StringBuffer();
        LinkedList<Integer> totalPerMr = new LinkedList<>();
        LinkedList<Integer> killedPerMr = new LinkedList<>();
        LinkedList<Float> relationQuality = new LinkedList<>();
        LinkedList<Integer> globalMatchesPerMR = new LinkedList<>();
        LinkedList<Integer> gloalKilledPerMR = new LinkedList<>();
        LinkedList<Integer> globalAlivePerMR = new LinkedList<>();
        LinkedList<Float> meanPerMrQuality = new LinkedList<>();

        // Index 0 is a placeholder, relations are indexed from 1
        totalPerMr.add(0, 0);
        killedPerMr.add(0, 0);
        relationQuality.add(0, 0f);
        globalMatchesPerMR.add(0, 0);
        gloalKilledPerMR.add(0, 0);
        globalAlivePerMR.add(0, 0);
        meanPerMrQuality.add(0, 0f);

        for (int nMutant = 0; nMutant < nMutants; nMutant++) {
            MRStatistics stats = globalStats.getStats(nGroup, nMutant);
            // A mutant without statistics is only reported and adds no row.
            if (stats != null) {
                for (int j = 1; j <= nRelations; j++) {
                    float fNumKilled = 0;
                    int nGlobalAlive = 0, nGlobalKilled = 0, nGlobalMatches = 0;
                    nGlobalMatches = stats.getTotalSat(j);
                    nGlobalKilled = stats.getTotalKilled(j);
                    nGlobalAlive = stats.getTotalAlive(j);
                    int nInconclusive = stats.getTotalInconclusive(j);
                    float fResult;
                    // Percentage of alive results over conclusive matches. For example, alive 3,
                    // matches 10 and inconclusive 2 give 3 / 8 * 100 = 37.5; no alive results or
                    // no matches give 0.
                    if (nGlobalAlive > 0 && nGlobalMatches > 0) {
                        float fPass = (float) nGlobalAlive;
                        float fTotal = (float) (nGlobalMatches - nInconclusive);
                        if (fTotal > 0) {
                            fResult = (fPass / fTotal) * 100f;
                        } else {
                            fResult = 0;
                        }
                    } else {
                        fResult = 0f;
                    }
                    // Store the stats info

                    totalPerMr.add(j, nGlobalMatches);
                    // The killed count stored here is matches minus alive, not getTotalKilled.
                    killedPerMr.add(j, (nGlobalMatches - nGlobalAlive));
                    relationQuality.add(j, fResult);
                    // Store the global stats separately
                    globalMatchesPerMR.add(j,(nGlobalMatches));
                    gloalKilledPerMR.add(j, nGlobalKilled);
                    globalAlivePerMR.add(j, nGlobalAlive);

                    // Mutant 0 creates the running sums, and later mutants add to them only if
                    // those sums exist. If mutant 0 has null statistics, the list stays at size 1
                    // and the mean row gets no cells.
                    if (nMutant == 0) {
                        meanPerMrQuality.add(j, (fResult));
                    } else if (meanPerMrQuality.size() > j) {
                        float fMean = meanPerMrQuality.get(j);
                        fMean += fResult;
                        meanPerMrQuality.set(j, fMean);
                    }
                }

                System.out.printf("[Mutant: %d |\n", nMutant);
                float fTotal = 0;
                appendMutantStart(nMutant);
                // Only relations 1 to nRelations-1 (1 to 10 with 11) are output and averaged,
                // although 11 are computed above.
                for (int j = 1; j < nRelations; j++) {
                    float fValue = (float) relationQuality.get(j);
                    int nTotalStats = (int) totalPerMr.get(j);
                    int nKilledStats = (int) killedPerMr.get(j);
                    int nGlobalMatches = (int) globalMatchesPerMR.get(j);
                    int nGlobalKilled = (int) gloalKilledPerMR.get(j);
                    int nGlobalAlive = (int) globalAlivePerMR.get(j);
                    int nAliveStats = 0;
                    if (nKilledStats > 0) {
                        nAliveStats = (nTotalStats - nKilledStats);
                    }
                    System.out.printf("MR%d: %f ([A:%d K:%d M: %d]) | \n", j, fValue, nGlobalAlive, nGlobalKilled, nGlobalMatches);
                    fTotal += fValue;
                    appendValue(fValue);
                    // A separator is added only between cells: at j = 10, the check 11 < 11 fails
                    // and none follows the last value.
                    if ((j + 1) < nRelations) {
                        appendSeparator();
                    }
                }
                float fMean;
                if (fTotal > 0) {
                    // Divides by the 10 printed relations; a total of 250 gives a mean of 25.
                    fMean = (fTotal / (float) (nRelations - 1));
                } else {
                    fMean = 0;
                }
                System.out.printf("| Mean: %f]\n", fMean);

                appendEnd();
                stats.printFailureList();

            } else {
                System.out.println("MTStatSaver::saveStatistics - Null stat object");
            }
        }

        // A separator, not appendMutantStart, opens the mean row.
        appendSeparator();
        for (int j = 1; j < nRelations; j++) {
            if (j < meanPerMrQuality.size()) {
                float fValue = (float) meanPerMrQuality.get(j);
                if (fValue > 0) {
                    // Divides by nMutants (16), whether or not every mutant had statistics; a sum
                    // of 320 gives 20.
                    fValue = (fValue / (float) nMutants);
                } else {
                    fValue = 0;
                }
                appendValue(fValue);
                if ((j + 1) < nRelations) {
                    appendSeparator();
                }
                System.out.printf("| %.02f ", fValue);
            }
        }
        System.out.printf("\n");
        appendEnd();
        String strSaveData = backToString();
        return strSaveData;
    }

    /**
     * Writes one LaTeX table for group 0 only. Values are fractions from 0 to 1, not percentages,
     * and the whole table is written with a single println.
     */
    public void saveStatistics(String strOutputTable) {
        try {
            LinkedList<Float> relationQuality = new LinkedList<>();
            LinkedList<Float> meanPerMrQuality = new LinkedList<>();
            LinkedList<Integer> totalPerMr = new LinkedList<>();
            LinkedList<Integer> killedPerMr = new LinkedList<>();
            LinkedList<Integer> globalMatchesPerMR = new LinkedList<>();
            LinkedList<Integer> gloalKilledPerMR = new LinkedList<>();
            LinkedList<Integer> globalAlivePerMR = new LinkedList<>();

            PrintWriter writer = new PrintWriter(strOutputTable, "UTF-8");
            StringBuffer strBTest = new StringBuffer();

            float fTotalMem = (float)nNumMemories;
            int nGroup = 0;
            // Ensures the mutant loop runs at least once.
            numMutants = Math.max(numMutants, 1);
            // 11 relations are computed, and the output loops below cover 1 to 10.
            int nRelations = 11;
            // Index 0 is a placeholder, relations are indexed from 1
            totalPerMr.add(0, 0);
            killedPerMr.add(0, 0);
            relationQuality.add(0, 0f);
            globalMatchesPerMR.add(0, 0);
            gloalKilledPerMR.add(0,0);
            globalAlivePerMR.add(0,0);
            meanPerMrQuality.add(0,0f);
            for (int nMutant = 0; nMutant < numMutants; nMutant++) {
                MRStatistics stats = globalStats.getStats(nGroup, nMutant);

                if (stats != null) {

                    for (int j = 1; j <= nRelations; j++) {
                        float fNumKilled = 0;
                        int nGlobalAlive = 0, nGlobalKilled = 0, nGlobalMatches = 0;
                        nGlobalMatches = stats.getTotalSat(j);
                        nGlobalKilled = stats.getTotalKilled(j);
                        nGlobalAlive = stats.getTotalAlive(j);
                        int nInconclusive = stats.getTotalInconclusive(j);
                        float fResult;
                        if (nGlobalAlive > 0 && nGlobalMatches > 0) {
                            float fPass = (float) nGlobalAlive;
                            float fTotal = (float) (nGlobalMatches - nInconclusive);
                            if (fTotal > 0) {
                                // Fraction without scaling: alive 3, matches 10 and inconclusive 2
                                // give 0.375.
                                fResult = (fPass / fTotal);
                            } else {
                                fResult = 0;
                            }
                        } else {
                            fResult = 0f;
                        }
                        // Store the stats info

                        totalPerMr.add(j, nGlobalMatches);
                        // Insertion at j keeps the current mutant at indices 1 to nRelations, as
                        // in analyseGroup.
                        killedPerMr.add(j, (nGlobalMatches - nGlobalAlive));
                        relationQuality.add(j, fResult);
                        // Store the global stats separately
                        globalMatchesPerMR.add(j,(nGlobalMatches));
                        gloalKilledPerMR.add(j, nGlobalKilled);
                        globalAlivePerMR.add(j, nGlobalAlive);
                        // The sums start at mutant 1. While mutant 0 is processed, the list holds
                        // only the placeholder, so size > j fails and its results are never
                        // summed; this is why the mean row divides by numMutants-1.
                        if (nMutant == 1) {
                            meanPerMrQuality.add(j, (fResult));
                        } else if (meanPerMrQuality.size() > j) {
                            float fMean = meanPerMrQuality.get(j);
                            fMean += fResult;
                            meanPerMrQuality.set(j, fMean);
                        }
                    }

                    System.out.printf("[Mutant: %d |\n", nMutant);
                    float fTotal = 0;
                    // Row label such as $M_{3}^0$ followed by a cell separator; the superscript is
                    // always 0.
                    strBTest.append("$M_{").append(Integer.toString(nMutant))
                            .append("}^").append(Integer.toString(0)).append("$ &");
                    for (int j = 1; j < nRelations; j++) {
                        float fValue = relationQuality.get(j);

                        int nTotalStats = totalPerMr.get(j);
                        int nKilledStats = killedPerMr.get(j);
                        int nGlobalMatches = globalMatchesPerMR.get(j);
                        int nGlobalKilled = gloalKilledPerMR.get(j);
                        int nGlobalAlive = globalAlivePerMR.get(j);
                        int nAliveStats = 0;
                        if (nKilledStats > 0) {
                            nAliveStats = (nTotalStats - nKilledStats);
                        }
                        System.out.printf("MR%d: %f ([A:%d K:%d M: %d]) | \n", j, fValue, nGlobalAlive, nGlobalKilled, nGlobalMatches);
                        fTotal += fValue;
                        strBTest.append(Float.toString(fValue));
                        // The " &" separator goes only between cells, never after the tenth value.
                        if ((j + 1) < nRelations) {
                            strBTest.append(" &");
                        }
                    }
                    float fMean;
                    if (fTotal > 0) {
                        // Mean over the 10 output relations, printed to the console only and not
                        // added to the table.
                        fMean = (fTotal / (float) (nRelations - 1));
                    } else {
                        fMean = 0;
                    }
                    System.out.printf("| Mean: %f]\n", fMean);
                    // The Java literal yields " \\", the LaTeX row break, followed by \hline and a
                    // newline.
                    strBTest.append(" \\\\").append(" \\hline \n");
                    stats.printFailureList();

                } else {
                    System.out.println("MTStatSaver::saveStatistics - Null stat object");
                }
            }
            // The mean row starts with an empty label cell.
            strBTest.append("  & ");
            for (int j = 1; j < nRelations; j++) {
                if (j < meanPerMrQuality.size()) {
                    float fValue = meanPerMrQuality.get(j);
                    if (fValue > 0) {
                        // Averages over mutants 1 onward: with numMutants 5 and a sum of 2.0, the
                        // result is 0.5.
                        fValue = (fValue / (float) (numMutants-1));
                    } else {
                        fValue = 0;
                    }
                    strBTest.append(Float.toString(fValue));
                    if ((j + 1) < nRelations) {
                        strBTest.append(" &");
                    }
                    System.out.printf("| %.02f ", fValue);
                }
            }
            System.out.printf("\n");
            strBTest.append(" \\\\").append(" \\hline \n");
            writer.println(strBTest.toString());
            writer.close();
        } catch (FileNotFoundException ex) {
            // If the file cannot be opened, the error is logged and nothing is written.
            Logger.getLogger(MTStatSaver.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(MTStatSaver.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
