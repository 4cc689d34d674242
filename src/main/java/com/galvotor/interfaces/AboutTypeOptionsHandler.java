/*
 * Callback that reports which about-type option was chosen, by index and type.
 */
package com.galvotor.interfaces;

public interface AboutTypeOptionsHandler {
    public void handleAboutTypeSelection(int which, String type);
}
