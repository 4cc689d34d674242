/*
 * Gathers what is needed to create, clear, drop and query the exhibitors table: bare column names
 * (COL_), table-qualified names (Q_COL_), and computed columns given as an output alias (A_COL_)
 * plus the SQL behind it (V_COL_). The static block pairs each qualified name or expression with
 * its alias in PROJECTION_MAP, keyed by the bare alias. Two expressions name sponsorships and
 * exhibitors_roles_users, so a query selecting them must join those tables, while the contact
 * count is a self-contained subquery.
 */
package com.galvotor.db.gen;

import java.util.HashMap;

public class ExhibitorsTable {
    public static final String TABLE_NAME = "exhibitors";

    /**
     * This is the INTEGER PRIMARY KEY AUTOINCREMENT column, so SQLite fills it in when an insert
     * leaves it out.
     */
    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_SORT_NAME = "sort_name";
    public static final String COL_BOOTH = "booth";
    /**
     * This column is nullable, so an exhibitor without a sponsorship can produce a NULL
     * sponsorship_name.
     */
    public static final String COL_SPONSORSHIP_ID = "sponsorship_id";
    public static final String COL_SPONSOR = "sponsor";
    public static final String COL_EXHIBITOR = "exhibitor";
    public static final String COL_CONTENT = "content";
    public static final String COL_ICON_URI = "icon_uri";
    public static final String COL_UPDATED_ON = "updated_on";
    public static final String COL_FACEBOOK = "facebook";
    public static final String COL_TWITTER = "twitter";
    public static final String COL_LINKEDIN = "linkedin";
    public static final String COL_WEBSITE = "website";
    public static final String COL_BLOG = "blog";
    public static final String COL_RSS = "rss";
    public static final String COL_STREET = "street";
    public static final String COL_STREET2 = "street2";
    public static final String COL_CITY = "city";
    public static final String COL_STATE = "state";
    public static final String COL_POSTAL_CODE = "postal_code";
    public static final String COL_COUNTRY_CODE = "country_code";
    public static final String COL_WORK_NUMBER = "work_number";
    public static final String COL_CELL_NUMBER = "cell_number";
    public static final String COL_FAX_NUMBER = "fax_number";

    /**
     * Qualified names keep columns such as _id and updated_on unambiguous when exhibitors is
     * joined with tables that share those names, such as messages or posters.
     */
    public static final String Q_COL_ID = "exhibitors._id";
    public static final String Q_COL_NAME = "exhibitors.name";
    public static final String Q_COL_SORT_NAME = "exhibitors.sort_name";
    public static final String Q_COL_BOOTH = "exhibitors.booth";
    public static final String Q_COL_SPONSORSHIP_ID = "exhibitors.sponsorship_id";
    public static final String Q_COL_SPONSOR = "exhibitors.sponsor";
    public static final String Q_COL_EXHIBITOR = "exhibitors.exhibitor";
    public static final String Q_COL_CONTENT = "exhibitors.content";
    public static final String Q_COL_ICON_URI = "exhibitors.icon_uri";
    public static final String Q_COL_UPDATED_ON = "exhibitors.updated_on";
    public static final String Q_COL_FACEBOOK = "exhibitors.facebook";
    public static final String Q_COL_TWITTER = "exhibitors.twitter";
    public static final String Q_COL_LINKEDIN = "exhibitors.linkedin";
    public static final String Q_COL_WEBSITE = "exhibitors.website";
    public static final String Q_COL_BLOG = "exhibitors.blog";
    public static final String Q_COL_RSS = "exhibitors.rss";
    public static final String Q_COL_STREET = "exhibitors.street";
    public static final String Q_COL_STREET2 = "exhibitors.street2";
    public static final String Q_COL_CITY = "exhibitors.city";
    public static final String Q_COL_STATE = "exhibitors.state";
    public static final String Q_COL_POSTAL_CODE = "exhibitors.postal_code";
    public static final String Q_COL_COUNTRY_CODE = "exhibitors.country_code";
    public static final String Q_COL_WORK_NUMBER = "exhibitors.work_number";
    public static final String Q_COL_CELL_NUMBER = "exhibitors.cell_number";
    public static final String Q_COL_FAX_NUMBER = "exhibitors.fax_number";

    /**
     * These are the aliases under which computed columns appear in a result; none of them is a
     * column in CREATE_SQL.
     */
    public static final String A_COL_SPONSORSHIP_NAME = "sponsorship_name";
    public static final String A_COL_IS_MY_EXHIBITOR = "is_my_exhibitor";
    public static final String A_COL_CONTACT_COUNT = "contact_count";

    /**
     * This resolves only if the query joins a table named sponsorships; otherwise SQLite rejects
     * the statement with a "no such column" error.
     */
    public static final String V_COL_SPONSORSHIP_NAME = "sponsorships.name";
    /**
     * Returns 1 when the joined exhibitors_roles_users row has a user_id and 0 when it is NULL, as
     * happens when a LEFT JOIN matched nothing. For example, a joined row for user 12 gives 1 and
     * no match gives 0. The query must join exhibitors_roles_users for this to resolve.
     */
    public static final String V_COL_IS_MY_EXHIBITOR = "CASE WHEN exhibitors_roles_users.user_id IS NULL THEN 0 ELSE 1 END";
    /**
     * A correlated subquery that counts the exhibitors_roles_users rows whose exhibitor_id equals
     * the outer exhibitors._id and whose role_id is 2; it needs no join of its own. For example,
     * three role-2 rows and one role-1 row give 3, and no rows give 0, because count(*) never
     * returns NULL.
     */
    public static final String V_COL_CONTACT_COUNT = "(SELECT count(*) FROM exhibitors_roles_users WHERE exhibitors_roles_users.exhibitor_id = exhibitors._id AND exhibitors_roles_users.role_id = 2)";

    /**
     * There is no IF NOT EXISTS, so this statement fails against an existing table; running
     * DROP_SQL first makes it repeatable. AUTOINCREMENT keeps the ids of removed rows from being
     * handed out again.
     */
    public static final String CREATE_SQL = "CREATE TABLE exhibitors (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, sort_name TEXT NOT NULL, booth TEXT, sponsorship_id INTEGER, sponsor INTEGER NOT NULL, exhibitor INTEGER NOT NULL, content TEXT, icon_uri TEXT NOT NULL, updated_on TEXT NOT NULL, facebook TEXT, twitter TEXT, linkedin TEXT, website TEXT, blog TEXT, rss TEXT, street TEXT, street2 TEXT, city TEXT, state TEXT, postal_code TEXT, country_code TEXT, work_number TEXT, cell_number TEXT, fax_number TEXT);";
    /**
     * Removes every row but keeps the table. SQLite does not reset the AUTOINCREMENT counter on a
     * delete, so new ids continue past the old maximum.
     */
    public static final String DELETE_SQL = "DELETE FROM exhibitors;";
    /**
     * IF EXISTS turns the drop into a no-op rather than an error when the table is absent.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS exhibitors;";

    /**
     * The map is public and mutable: the static block fills it once, and any later put or remove
     * changes the mapping for every user of the class.
     */
    public static final HashMap<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_NAME, Q_COL_NAME + " AS " + COL_NAME);
        PROJECTION_MAP.put(COL_SORT_NAME, Q_COL_SORT_NAME + " AS " + COL_SORT_NAME);
        PROJECTION_MAP.put(COL_BOOTH, Q_COL_BOOTH + " AS " + COL_BOOTH);
        PROJECTION_MAP.put(COL_SPONSORSHIP_ID, Q_COL_SPONSORSHIP_ID + " AS " + COL_SPONSORSHIP_ID);
        PROJECTION_MAP.put(COL_SPONSOR, Q_COL_SPONSOR + " AS " + COL_SPONSOR);
        PROJECTION_MAP.put(COL_EXHIBITOR, Q_COL_EXHIBITOR + " AS " + COL_EXHIBITOR);
        PROJECTION_MAP.put(COL_CONTENT, Q_COL_CONTENT + " AS " + COL_CONTENT);
        PROJECTION_MAP.put(COL_ICON_URI, Q_COL_ICON_URI + " AS " + COL_ICON_URI);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        PROJECTION_MAP.put(COL_FACEBOOK, Q_COL_FACEBOOK + " AS " + COL_FACEBOOK);
        PROJECTION_MAP.put(COL_TWITTER, Q_COL_TWITTER + " AS " + COL_TWITTER);
        PROJECTION_MAP.put(COL_LINKEDIN, Q_COL_LINKEDIN + " AS " + COL_LINKEDIN);
        PROJECTION_MAP.put(COL_WEBSITE, Q_COL_WEBSITE + " AS " + COL_WEBSITE);
        PROJECTION_MAP.put(COL_BLOG, Q_COL_BLOG + " AS " + COL_BLOG);
        PROJECTION_MAP.put(COL_RSS, Q_COL_RSS + " AS " + COL_RSS);
        PROJECTION_MAP.put(COL_STREET, Q_COL_STREET + " AS " + COL_STREET);
        PROJECTION_MAP.put(COL_STREET2, Q_COL_STREET2 + " AS " + COL_STREET2);
        PROJECTION_MAP.put(COL_CITY, Q_COL_CITY + " AS " + COL_CITY);
        PROJECTION_MAP.put(COL_STATE, Q_COL_STATE + " AS " + COL_STATE);
        PROJECTION_MAP.put(COL_POSTAL_CODE, Q_COL_POSTAL_CODE + " AS " + COL_POSTAL_CODE);
        PROJECTION_MAP.put(COL_COUNTRY_CODE, Q_COL_COUNTRY_CODE + " AS " + COL_COUNTRY_CODE);
        PROJECTION_MAP.put(COL_WORK_NUMBER, Q_COL_WORK_NUMBER + " AS " + COL_WORK_NUMBER);
        PROJECTION_MAP.put(COL_CELL_NUMBER, Q_COL_CELL_NUMBER + " AS " + COL_CELL_NUMBER);
        PROJECTION_MAP.put(COL_FAX_NUMBER, Q_COL_FAX_NUMBER + " AS " + COL_FAX_NUMBER);

        // Computed entries map the alias to 'expression AS alias'; for example, is_my_exhibitor
        // maps to 'CASE WHEN ... END AS is_my_exhibitor'.
        PROJECTION_MAP.put(A_COL_SPONSORSHIP_NAME, V_COL_SPONSORSHIP_NAME + " AS " + A_COL_SPONSORSHIP_NAME);
        PROJECTION_MAP.put(A_COL_IS_MY_EXHIBITOR, V_COL_IS_MY_EXHIBITOR + " AS " + A_COL_IS_MY_EXHIBITOR);
        PROJECTION_MAP.put(A_COL_CONTACT_COUNT, V_COL_CONTACT_COUNT + " AS " + A_COL_CONTACT_COUNT);
    }
}
