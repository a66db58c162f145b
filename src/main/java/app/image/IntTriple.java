/*
 * Compares three ints by value; only instances of exactly the same class can be equal.
 */
package app.image;

/**
 * 由三个整数组成的值对象。
 */
public final class IntTriple {
    public int first;
    public int second;
    public int third;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        IntTriple triple = (IntTriple) other;
        if (first != triple.first) {
            return false;
        }
        if (second != triple.second) {
            return false;
        }
        return third == triple.third;
    }

    @Override
    public int hashCode() {
        // Base-31 polynomial hash: (1, 2, 3) gives (1*31 + 2)*31 + 3 = 1026, and overflow simply
        // wraps.
        int result = first;
        result = 31 * result + second;
        result = 31 * result + third;
        return result;
    }
}
