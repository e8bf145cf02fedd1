package jp.ralralia.chart;

/**
 * Immutable pair of doubles whose sum is computed once in the constructor; for (3.5, 1.5),
 * getTotal returns 5.0. NaN or infinite inputs carry into the total through ordinary double
 * arithmetic.
 */
public final class ValuePair {
    private final double first;
    private final double second;
    private final double total;

    public ValuePair(double first, double second) {
        this.first = first;
        this.second = second;
        total = first + second;
    }

    public final double getFirst() {
        return this.first;
    }

    public final double getSecond() {
        return this.second;
    }

    public final double getTotal() {
        return this.total;
    }
}
