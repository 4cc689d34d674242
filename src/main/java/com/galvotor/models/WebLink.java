/*
 * Holds one web or social link as a type name and a link string, and maps the type to a display
 * label and a drawable resource. The six names in WEB_LINK_COLUMNS are the same six types that
 * both mapping methods recognize.
 */
package com.galvotor.models;

import com.galvotor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WebLink {

    public static final List<String> WEB_LINK_COLUMNS = new ArrayList<String>();
    static {
        WEB_LINK_COLUMNS.add("facebook");
        WEB_LINK_COLUMNS.add("linkedin");
        WEB_LINK_COLUMNS.add("twitter");
        WEB_LINK_COLUMNS.add("website");
        WEB_LINK_COLUMNS.add("blog");
        WEB_LINK_COLUMNS.add("rss");
    }

    private String mLinkType;
    private String mLink;

    public String getLink() {
        return mLink;
    }

    public String getLinkType() {
        return mLinkType;
    }

    public WebLink(String linkType, String link) {
        mLinkType = linkType;
        mLink = link;
    }

    /**
     * Matches the type without regard to case, lowercasing with Locale.ENGLISH so the device
     * locale cannot change the letters. Any other type gives null, and a null type throws
     * NullPointerException.
     */
    public String getHumanizedLinkType() {
        String result = null;

        if (mLinkType.toLowerCase(Locale.ENGLISH).equals("facebook"))
            result = "Facebook";
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("twitter"))
            result = "Twitter";
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("linkedin"))
            result = "LinkedIn";
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("blog"))
            result = "Blog";
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("rss"))
            result = "Rss";
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("website"))
            result = "Website";

        return result;
    }

    /**
     * Uses the same matching as getHumanizedLinkType and returns a drawable id, or null for an
     * unknown type.
     */
    public Integer getImageResId() {
        Integer resId = null;

        if (mLinkType.toLowerCase(Locale.ENGLISH).equals("facebook"))
            resId = R.drawable.facebook;
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("twitter"))
            resId = R.drawable.twitter;
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("linkedin"))
            resId = R.drawable.linkedin;
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("blog"))
            resId = R.drawable.blog;
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("rss"))
            resId = R.drawable.rss;
        else if (mLinkType.toLowerCase(Locale.ENGLISH).equals("website"))
            resId = R.drawable.website;

        return resId;
    }
}
