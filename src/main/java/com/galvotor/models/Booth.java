/*
 * Declares a booth model that adds nothing to what BaseBooth provides.
 */
package com.galvotor.models;

import com.galvotor.models.gen.BaseBooth;

public class Booth extends BaseBooth {
}
