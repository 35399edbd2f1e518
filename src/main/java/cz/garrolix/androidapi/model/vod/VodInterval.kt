/*
 * Holds an integer range first..last. The constructor rejects it unless first is at most last and
 * both ends lie within min..max inclusive; min and max are only checked, never stored.
 */
package cz.garrolix.androidapi.model.vod

class VodInterval (first: Int, last: Int, min: Int, max: Int) {

    public val first: Int
    public val last: Int

    init {
        this.first = first
        this.last = last
        // For example, first 5 and last 3 fail here, before either end is compared with min or
        // max.
        if (first > last)
            throw IllegalArgumentException("first interval value can't be bigger than the last; first == $first, last == $last")
        check(first, min, max)
        check(last, min, max)
    }

    private fun check(value: Int, min: Int, max: Int) {
        if (value < min || value > max)
            throw IllegalArgumentException("Invalid value: $value, must not be smaller than $min or bigger than $max")
    }

    override fun toString(): String {
        return "VodInterval{" +
            "mFirst=" + first +
            ", mLast=" + last +
            '}'
    }

}
