package com.galvotor.api.config;

/**
 * The same configuration as ApiConfigImpl under the name older callers use.
 */
public class SimpleConfiguration extends ApiConfigImpl {
}
