/*
 * Section that requires authentication, shows icon "H", and is backed by
 * MessageListSectionFragment. It gives that fragment's fully qualified class name rather than an
 * instance.
 */
package com.galvotor.models.ui_sections;

import com.galvotor.fragments.ui_sections.MessageListSectionFragment;

public class MessageListSection extends UiSection {

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public String getIconString() {
        return "H";
    }

    @Override
    public String getFragmentClassName() {
        return MessageListSectionFragment.class.getName();
    }
}
