package app.range;

public abstract class RangeMath {

    // Last element of the progression that runs from value towards rangeStart with the given step.
    public static final int alignToStep(int value, int rangeStart, int step)
    {
        // When value is at or past rangeStart in the step's direction, rangeStart is returned
        // unchanged.
        if (step > 0) { // ascending with positive step
            if (value < rangeStart) {
                // With value 3, rangeStart 10 and step 4: 10 - (7 mod 4) = 7.
                rangeStart -= positiveDistanceMod(rangeStart, value, step);
            }
        } else if (step < 0) { // descending with negative step
            if (value > rangeStart) {
                rangeStart += positiveDistanceMod(value, rangeStart, -step);
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return rangeStart;
    }

    private static final int floorMod(int x, int y) {
        int remainder = x % y;
        // floorMod(-7, 3) is 2; the result lies in 0..y-1 for positive y.
        return remainder < 0 ? remainder + y : remainder;
    }

    private static final int positiveDistanceMod(int x, int y, int step) {
        // (x - y) mod step, computed without overflowing x - y
        return floorMod(floorMod(x, step) - floorMod(y, step), step);
    }
}
