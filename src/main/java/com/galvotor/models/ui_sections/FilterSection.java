/*
 * Common parent type for the filter sections; it overrides nothing from UiSection.
 */
package com.galvotor.models.ui_sections;

public class FilterSection extends UiSection {
}
