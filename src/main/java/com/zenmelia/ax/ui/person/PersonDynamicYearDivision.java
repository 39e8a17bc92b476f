/*
 * Holds a year as a list item for the year divider row. Equality and hash depend only on the year,
 * so two dividers for the same year compare equal.
 */
package com.zenmelia.ax.ui.person;

public class PersonDynamicYearDivision {

    private int year;

    public PersonDynamicYearDivision(int year) {
        this.year = year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PersonDynamicYearDivision that = (PersonDynamicYearDivision) o;

        return year == that.year;
    }

    @Override
    public int hashCode() {
        return year;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
