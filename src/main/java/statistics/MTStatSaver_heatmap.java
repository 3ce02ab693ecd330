package statistics;

import java.util.Locale;

/**
 * Saves the statistics as a gnuplot matrix: a row of pass rates per mutant, values split by spaces
 */
public class MTStatSaver_heatmap extends MTStatSaver {
    StringBuilder strBuilder = new StringBuilder();

    @Override
    void appendValue(float value) {
        strBuilder.append(String.format(Locale.US, "%.2f", value));
    }

    @Override
    void appendMutantStart(int mutantIndex) {
    }

    @Override
    void appendSeparator() {
        strBuilder.append(" ");
    }

    @Override
    void appendEnd() {
        strBuilder.append("\n");
    }

    @Override
    String backToString() {
        return strBuilder.toString();
    }

    @Override
    void resetSaver() {
        strBuilder.setLength(0);
    }
}
