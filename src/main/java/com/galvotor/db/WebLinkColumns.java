/*
 * Names the columns that hold a record's website, social-profile, blog and RSS links, for use in
 * queries.
 */
package com.galvotor.db;

public interface WebLinkColumns {

    public static final String COL_WEBSITE = "website";
    public static final String COL_FACEBOOK = "facebook";
    public static final String COL_TWITTER = "twitter";
    public static final String COL_LINKEDIN = "linkedin";
    public static final String COL_BLOG = "blog";
    public static final String COL_RSS = "rss";

}
