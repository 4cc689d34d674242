package com.galvotor.filters;

import com.galvotor.handlers.MissingTokenHandler;

/**
 * A signed-in user without a token goes to login (MissingTokenHandler does the check).
 */
public class AuthorizationFilter extends MissingTokenHandler {
}
