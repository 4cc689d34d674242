package com.galvotor.fragments;

import com.galvotor.R;

/**
 * The help page: the app's help text, or the conference's translation of it.
 */
public class HelpFragment extends PageFragment {

    @Override
    public String getContent() {
        return getConfig().t(R.string.help_content);
    }
}
