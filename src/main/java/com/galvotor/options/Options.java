package com.galvotor.options;

import com.galvotor.config.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort orders a list offers: each ORDER BY clause of getSortOptions has its label at the same
 * index of getSortDisplayOptions. The first one is the list's default order.
 */
public class Options {
    private Config mConfig;
    private List<String> mSortOptions = new ArrayList<String>();
    private String[] mSortDisplayOptions = new String[0];

    public Options(Config config) {
        mConfig = config;
    }

    public Options(Config config, List<String> sortOptions, String[] sortDisplayOptions) {
        mConfig = config;
        mSortOptions = sortOptions;
        mSortDisplayOptions = sortDisplayOptions;
    }

    public Config getConfig() {
        return mConfig;
    }

    public List<String> getSortOptions() {
        return mSortOptions;
    }

    public String[] getSortDisplayOptions() {
        return mSortDisplayOptions;
    }
}
