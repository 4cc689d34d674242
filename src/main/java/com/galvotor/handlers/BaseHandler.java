package com.galvotor.handlers;

import com.galvotor.filters.Filter;

/**
 * The handlers' name for a filter of BaseActivity's gate chain.
 */
public abstract class BaseHandler extends Filter {
}
