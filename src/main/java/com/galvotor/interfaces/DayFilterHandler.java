/*
 * Callback that reports a chosen day filter by index, display label and value.
 */
package com.galvotor.interfaces;

public interface DayFilterHandler {
    public void handleDaySelection(int which, String label, String value);
}
