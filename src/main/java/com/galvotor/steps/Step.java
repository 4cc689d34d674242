package com.galvotor.steps;

/**
 * One step of the app's start (AppInitTask).
 */
public abstract class Step {

    public abstract void execute() throws Exception;
}
