/*
 * Holds two mutable static values for a view indicator: a total of 2 views and a current index
 * starting at 0.
 */
package com.lorvavel.skinepaints.constant;

public class AppConstants {
    public static int TOTAL_VIEWS_COUNT_FOR_INDICATOR = 2;
    public static int VIEW_INDICATOR_INDEX = 0;
}
