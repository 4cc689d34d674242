/*
 * Holds the key strings for URI query parameters, so the code that builds a URI and the code that
 * reads it use one spelling. Fields in an interface are implicitly public, static and final, so
 * any class implementing it can use the keys without a prefix.
 */
package com.galvotor.contentproviders;

/**
 * Query-parameter keys read from content URIs. GalvotorProvider reads "item_key_id" and
 * "conference_id" as literals, so changing ITEM_KEY_ID_PARAM or CONFERENCE_ID_PARAM breaks those
 * filters silently. Any URI built with an old key string stops matching its reader.
 */
public interface ProviderParams {
    public static final String ABOUT_ID_PARAM = "about_id";
    public static final String ABOUT_NAME_PARAM = "about_name";
    public static final String ABOUT_TYPE_ID_PARAM = "about_type_id";
    public static final String AUTHOR_ID_PARAM = "author_id";
    public static final String BOX_PARAM = "box";
    /**
     * GalvotorProvider compares this value with conferences._id in the filter-tags query, not with
     * a conference_days column.
     */
    public static final String CONFERENCE_ID_PARAM = "conference_id";
    /**
     * These two lack the _PARAM suffix in their names but are key strings like the rest.
     */
    public static final String CURRENT_DATE_INDEX = "current_date_index";
    public static final String CURRENT_FORMATTED_DATE = "current_formatted_date";
    public static final String DB_NAME_PARAM = "db_name";
    public static final String EVENT_ID_PARAM = "event_id";
    public static final String EXHIBITOR_ID_PARAM = "exhibitor_id";
    public static final String EXPEDITE_SYNC_PARAM = "expedite_sync";
    public static final String GROUP_ID_PARAM = "group_id";
    public static final String ID_PARAM = "id";
    public static final String INSTITUTION_PARAM = "institution";
    /**
     * Compared with conferences_tags.item_key_id and passed as a string selection argument.
     */
    public static final String ITEM_KEY_ID_PARAM = "item_key_id";
    public static final String LETTER_PARAM = "letter";
    public static final String LIMIT_PARAM = "limit";
    public static final String LOCATION_ID_PARAM = "location_id";
    public static final String LOCATION_TYPE_ID_PARAM = "location_type_id";
    public static final String MEETING_ID_PARAM = "meeting_id";
    public static final String MODE_PARAM = "mode";
    public static final String ORIENTATION_PARAM = "orientation";
    public static final String OWNER_ID_PARAM = "owner_id";
    public static final String OWNER_TYPE_PARAM = "owner_type";
    public static final String PARENT_ID_PARAM = "parent_id";
    public static final String PARENT_TAG_PARAM = "parent_tag";
    public static final String POSTER_ID_PARAM = "poster_id";
    public static final String ROLE_ID_PARAM = "role_id";
    public static final String SESSION_ID_PARAM = "session_id";
    public static final String SORT_BY_PARAM = "sort_by";
    public static final String SPEAKER_USER_ID_PARAM = "speaker_user_id";
    public static final String START_DATE_PARAM = "start_date";
    public static final String SYNC_PARAM = "sync";
    public static final String TABLE_NAME_PARAM = "table_name";
    public static final String TAG_IDS_COUNT_PARAM = "tag_ids_count";
    public static final String TAG_IDS_PARAM = "tag_ids";
    public static final String TERMS_PARAM = "terms";
    public static final String TIMEZONE_OFFSET_PARAM = "timezone_offset";
    public static final String TRACK_ID_PARAM = "track_id";
    public static final String UI_SECTION_TYPE_PARAM = "ui_section_type";
    /**
     * Unlike the other keys, the string itself ends in "_param".
     */
    public static final String URI_PARAM = "uri_param";
    /**
     * The same text as the user_id column read by CheckInDataBinder and listed in
     * RPX_AUTHS_PROJECTION, so searching for the string finds both uses.
     */
    public static final String USER_ID_PARAM = "user_id";
}
