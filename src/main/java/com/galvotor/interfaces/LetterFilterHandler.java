/*
 * Receives the chosen letter and its index from a letter filter.
 */
package com.galvotor.interfaces;

public interface LetterFilterHandler {
    public void handleLetterSelection(int index, String letter);
}
