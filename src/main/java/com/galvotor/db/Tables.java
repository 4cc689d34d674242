/*
 * Builds raw SQL pieces for queries over the conference schema: FROM clauses with their joins, and
 * WHERE selections. Constants hold fixed joins. The methods join ids, tag lists and type names
 * into the text, so every argument becomes part of the statement itself. Many table builders end
 * with a LEFT OUTER JOIN on a roles table limited to role_id 1 and the given user. That keeps
 * every main row and leaves the role columns null unless the user holds that role. The message
 * selections instead leave ? placeholders for the caller to bind.
 */
package com.galvotor.db;

public class Tables {

    /**
     * Outer joins keep every check-in even when no user or event matches. The location is looked
     * up in events by location_id.
     */
    public static final String CHECK_INS_JOIN_USERS_JOIN_LOCATIONS = "check_ins LEFT OUTER JOIN users ON check_ins.user_id = users._id LEFT OUTER JOIN events ON check_ins.location_id = events._id";

    /**
     * Inner joins drop users with no tags, and a user with three tags appears in three rows.
     */
    public static final String USERS_JOIN_TAGS = "users JOIN users_tags on users_tags.user_id = users._id JOIN tags ON tags._id = users_tags.tag_id";

    public static final String POSTERS_JOIN_TAGS = "posters JOIN posters_tags on posters_tags.poster_id = posters._id JOIN tags ON tags._id = posters_tags.tag_id";

    public static final String GROUPS_JOIN_POSTERS_GROUPS = "groups JOIN posters_groups ON posters_groups.group_id = groups._id";

    public static final String EXHIBITORS_JOIN_TAGS = "exhibitors JOIN exhibitors_tags on exhibitors_tags.exhibitor_id = exhibitors._id JOIN tags ON tags._id = exhibitors_tags.tag_id";

    public static final String EVENTS_JOIN_TAGS = "events JOIN events_tags on events_tags.event_id = events._id JOIN tags ON tags._id = events_tags.tag_id";

    public static final String CONFERENCES_JOIN_TAGS = "conferences JOIN conferences_tags on conferences_tags.conference_id = conferences._id JOIN tags ON tags._id = conferences_tags.tag_id";

    public static final String CONFERENCES_JOIN_CONFERENCE_DAYS = "conferences JOIN conference_days ON conferences._id = conference_days.conference_id";

    public static final String TAGS_JOIN_EXHIBITORS_TAGS = "tags JOIN exhibitors_tags ON exhibitors_tags.tag_id = tags._id";

    public static final String TAGS_JOIN_POSTERS_TAGS = "tags JOIN posters_tags ON posters_tags.tag_id = tags._id";

    public static final String TAGS_JOIN_EVENTS_TAGS = "tags JOIN events_tags ON events_tags.tag_id = tags._id";

    public static final String TAGS_JOIN_USERS_TAGS = "tags JOIN users_tags ON users_tags.tag_id = tags._id";

    public static final String EVENTS_ROLES_USERS_JOIN_USERS = "events_roles_users JOIN users ON users._id = events_roles_users.user_id";

    public static final String EVENTS_ROLES_EXHIBITORS_JOIN_EXHIBITORS = "events_roles_exhibitors JOIN exhibitors ON exhibitors._id = events_roles_exhibitors.exhibitor_id";

    /**
     * Notes are matched on both the item id and the type id, so equal ids under different types do
     * not join.
     */
    public static final String NOTES_JOIN_ITEMS = "notes JOIN items ON notes.about_id = items._id AND notes.about_type_id = items.type_id";

    /**
     * The left join keeps providers that have no auth row; their rpx_auths columns are null.
     */
    public static final String RPX_PROVIDERS_JOIN_RPX_AUTHS = "rpx_providers LEFT OUTER JOIN rpx_auths ON rpx_providers._id = rpx_auths.provider_id";

    public static final String BOOTHS_JOIN_FEATURES = "booths LEFT OUTER JOIN features ON features._id = booths.feature_id";

    /**
     * about_type_id = 2 is GalvotorDatabase.TYPE_USER, so only comments about a user match. The
     * authors and about_users aliases are needed because users is joined twice.
     */
    public static String getCommentsForAboutIdTables(long aboutId) {
        // The aboutId filter sits in the join condition. For example, aboutId 42 ends the clause
        // with comments.about_id = 42.
        return "comments JOIN users AS authors ON authors._id = comments.author_id JOIN users AS about_users ON about_users._id = comments.about_id AND comments.about_type_id = 2 AND comments.about_id = " + aboutId;
    }

    public static String getEventsTables(long userId) {
        // Every event is kept. The events_roles_users columns are filled only where userId holds
        // role 1 on that event. Example: userId 7 ends the clause with user_id = 7.
        return "events LEFT OUTER JOIN surveys ON events.survey_id = surveys._id LEFT OUTER JOIN tracks ON events.track_id = tracks._id LEFT OUTER JOIN features ON features._id = events.location_id LEFT OUTER JOIN events_roles_users ON events_roles_users.event_id = events._id AND events_roles_users.role_id = 1 AND events_roles_users.user_id = " + userId;
    }

    public static String getSpeakerEventsTables(long userId, long speakerUserId) {
        // The extra inner join under the alias speakers keeps only events where speakerUserId has
        // role 2. The first events_roles_users join still reports the viewer's role-1 row.
        return "events LEFT OUTER JOIN surveys ON events.survey_id = surveys._id LEFT OUTER JOIN tracks ON events.track_id = tracks._id LEFT OUTER JOIN features ON features._id = events.location_id LEFT OUTER JOIN events_roles_users ON events_roles_users.event_id = events._id AND events_roles_users.role_id = 1 AND events_roles_users.user_id = " + userId + " JOIN events_roles_users AS speakers ON speakers.event_id = events._id AND speakers.role_id = 2 AND speakers.user_id = " + speakerUserId;
    }

    public static String getPosterEventsTables(long userId, long posterId) {
        // The inner join on posters_events limits the rows to events linked to posterId.
        return "events JOIN posters_events ON posters_events.poster_id = " + posterId + " AND posters_events.event_id = events._id LEFT OUTER JOIN surveys ON events.survey_id = surveys._id LEFT OUTER JOIN tracks ON events.track_id = tracks._id LEFT OUTER JOIN features ON features._id = events.location_id LEFT OUTER JOIN events_roles_users ON events_roles_users.event_id = events._id AND events_roles_users.role_id = 1 AND events_roles_users.user_id = " + userId;
    }

    public static String getScheduleTables(long userId) {
        // This is an inner join, so only events where the user holds role 1 or 3 remain. An event
        // where the user holds both roles appears twice.
        return  "events LEFT OUTER JOIN tracks ON events.track_id = tracks._id LEFT OUTER JOIN features ON features._id = events.location_id JOIN events_roles_users ON events_roles_users.event_id = events._id AND events_roles_users.role_id IN (1,3) AND events_roles_users.user_id = " + userId;
    }

    public static String getEventTagFilterSelection(String tagIds, String tagCount) {
        // tagIds is a comma-separated id list placed inside IN (). The subquery counts the
        // matching tag rows per event. For example, tagIds "4,9" with tagCount "2" keeps only
        // events tagged with both 4 and 9, while tagCount "1" keeps events with either tag.
        return "events._id IN (SELECT events_tags.event_id FROM events_tags JOIN tags ON tags._id = events_tags.tag_id AND events_tags.event_id = events._id WHERE events_tags.tag_id IN (" + tagIds + ") GROUP BY events_tags.event_id HAVING count(*) >= " + tagCount + ")";
    }

    public static String getPostersTables(long userId) {
        return "posters LEFT OUTER JOIN features ON features._id = posters.location_id LEFT OUTER JOIN posters_roles_users ON posters_roles_users.poster_id = posters._id AND posters_roles_users.role_id = 1 AND posters_roles_users.user_id = " + userId;
    }

    public static String getEventPostersTables(long userId, long eventId) {
        // Limits posters to those linked to eventId, while the role join still keeps every such
        // poster.
        return "posters JOIN posters_events ON posters_events.poster_id = posters._id AND posters_events.event_id = " + eventId + " LEFT OUTER JOIN features ON features._id = posters.location_id LEFT OUTER JOIN posters_roles_users ON posters_roles_users.poster_id = posters._id AND posters_roles_users.role_id = 1 AND posters_roles_users.user_id = " + userId;
    }

    public static String getMyPostersTables(long userId) {
        // Same as getPostersTables except that the role join is inner, so only posters where
        // userId holds role 1 remain.
        return "posters LEFT OUTER JOIN features ON features._id = posters.location_id JOIN posters_roles_users ON posters_roles_users.poster_id = posters._id AND posters_roles_users.role_id = 1 AND posters_roles_users.user_id = " + userId;
    }

    public static String getPosterTagFilterSelection(String tagIds, String tagCount) {
        // Works like getEventTagFilterSelection for posters: a poster must match at least tagCount
        // of the listed tags.
        return "posters._id IN (SELECT posters_tags.poster_id FROM posters_tags JOIN tags ON tags._id = posters_tags.tag_id AND posters_tags.poster_id = posters._id WHERE posters_tags.tag_id IN (" + tagIds + ") GROUP BY posters_tags.poster_id HAVING count(*) >= " + tagCount + ")";
    }

    public static String getPosterGroupFilterSelection(String groupId) {
        // groupId is written into the SQL as it is, so it must already be a valid SQL value.
        return "posters._id IN (SELECT posters_groups.poster_id FROM posters_groups WHERE posters_groups.group_id = " + groupId + ")";
    }

    public static String getExhibitorsTables(long userId) {
        return "exhibitors LEFT OUTER JOIN sponsorships ON sponsorships._id = exhibitors.sponsorship_id LEFT OUTER JOIN exhibitors_roles_users ON exhibitors_roles_users.exhibitor_id = exhibitors._id AND exhibitors_roles_users.role_id = 1 AND exhibitors_roles_users.user_id = " + userId;
    }

    public static String getExhibitorTables(long userId) {
        // Returns the same string as getExhibitorsTables.
        return "exhibitors LEFT OUTER JOIN sponsorships ON sponsorships._id = exhibitors.sponsorship_id LEFT OUTER JOIN exhibitors_roles_users ON exhibitors_roles_users.exhibitor_id = exhibitors._id AND exhibitors_roles_users.role_id = 1 AND exhibitors_roles_users.user_id = " + userId;
    }

    public static String getMyExhibitorsTables(long userId) {
        // The inner role join keeps only exhibitors where userId holds role 1.
        return "exhibitors LEFT OUTER JOIN sponsorships ON sponsorships._id = exhibitors.sponsorship_id JOIN exhibitors_roles_users ON exhibitors_roles_users.exhibitor_id = exhibitors._id AND exhibitors_roles_users.role_id = 1 AND exhibitors_roles_users.user_id = " + userId;
    }

    public static String getExhibitorTagFilterSelection(String tagIds, String tagCount) {
        // An exhibitor passes when at least tagCount of the listed tag ids are on it.
        return "exhibitors._id IN (SELECT exhibitors_tags.exhibitor_id FROM exhibitors_tags JOIN tags ON tags._id = exhibitors_tags.tag_id AND exhibitors_tags.exhibitor_id = exhibitors._id WHERE exhibitors_tags.tag_id IN (" + tagIds + ") GROUP BY exhibitors_tags.exhibitor_id HAVING count(*) >= " + tagCount + ")";
    }

    public static String getUiSectionsByTypeTables(String type) {
        // Self-join under the alias parent: keeps ui_sections rows whose parent row has the given
        // type, which is written between single quotes.
        return "ui_sections JOIN ui_sections parent ON parent._id = ui_sections.parent_id AND parent.type = '" + type + "'";
    }

    public static String getMyContactTables(String joinPrefix, long userId) {
        // joinPrefix picks the join kind. "JOIN" keeps only users the viewer has a role-1 row for,
        // and "LEFT OUTER JOIN" keeps every user. The ON clause refers to users._id, so users must
        // come earlier in the FROM clause.
        return joinPrefix + " users_roles_users ON users_roles_users.target_user_id = users._id AND users_roles_users.role_id = 1 AND users_roles_users.user_id = " + userId;
    }

    public static String getAttendeesTables(long userId) {
        // Every user is kept, with the contact columns filled only for the viewer's role-1 links.
        return "users " + getMyContactTables("LEFT OUTER JOIN", userId);
    }

    public static String getAttendeeTables(long userId) {
        // Same string as getAttendeesTables.
        return getAttendeesTables(userId);
    }

    public static String getLeaderboardTables(long userId) {
        // The inner join keeps only users that have a leaderboard row, and the contact columns
        // stay optional.
        return "users JOIN leaderboard ON leaderboard.user_id = users._id " + getMyContactTables("LEFT OUTER JOIN", userId);
    }

    public static String getContactsTables(long userId) {
        // The inner contact join keeps only users that userId has a role-1 link to.
        return "users " + getMyContactTables("JOIN", userId);
    }

    public static String getSpeakersTables(long userId) {
        // Speakers are users with role 2 on an event. A user with that role on several events
        // appears once per event.
        return "users JOIN events_roles_users ON events_roles_users.user_id = users._id AND events_roles_users.role_id = 2 " + getMyContactTables("LEFT OUTER JOIN", userId);
    }

    public static String getMeetingParticipantsTables(long meetingId, long userId) {
        // Keeps only users with role 3 on the event meetingId.
        return "users JOIN events_roles_users ON events_roles_users.user_id = users._id AND events_roles_users.role_id = 3 AND events_roles_users.event_id = " + meetingId + " " + getMyContactTables("LEFT OUTER JOIN", userId);
    }

    public static String getExhibitorContactsTables(long exhibitorId, long userId) {
        // The left join on the constant exhibitorId adds that exhibitor's columns to every contact
        // row.
        return "users JOIN exhibitors_roles_users ON exhibitors_roles_users.user_id = users._id AND exhibitors_roles_users.role_id = 2 AND exhibitors_roles_users.exhibitor_id = " + exhibitorId + " LEFT OUTER JOIN exhibitors ON exhibitors._id = " + exhibitorId + " " + getMyContactTables("LEFT OUTER JOIN", userId);
    }

    public static String getLeadsTables(long exhibitorId, long userId) {
        // Keeps only users with a lead row for exhibitorId.
        return "users JOIN leads ON leads.user_id = users._id AND leads.exhibitor_id = " + exhibitorId + " " + getMyContactTables("LEFT OUTER JOIN", userId);
    }

    public static String getExhibitorEmployeesTables(long exhibitorId, long userId) {
        // Employees are matched by users.organization equalling the exhibitor's name text, not by
        // an id.
        return "users JOIN exhibitors ON users.organization = exhibitors.name AND exhibitors._id = " + exhibitorId + " " + getMyContactTables("LEFT OUTER JOIN", userId);
    }

    public static String getUserTagFilterSelection(String tagIds, String tagCount) {
        // A user passes when at least tagCount of the listed tag ids are on them.
        return "users._id IN (SELECT users_tags.user_id FROM users_tags JOIN tags ON tags._id = users_tags.tag_id AND users_tags.user_id = users._id WHERE users_tags.tag_id IN (" + tagIds + ") GROUP BY users_tags.user_id HAVING count(*) >= " + tagCount + ")";
    }

    // Messages
    public static final String INBOX_SELECTION = "to_users._id = ? AND messages.state_id != ? AND (from_users._id IS NOT NULL OR from_exhibitors._id IS NOT NULL)";

    /**
     * from_type_id 2 and 3 in these selections are GalvotorDatabase.TYPE_USER and TYPE_EXHIBITOR.
     * In the inbox and archived selections the second ? is a state id: inbox excludes it, archived
     * requires it.
     */
    public static final String SENT_SELECTION = "messages.from_id = ? AND messages.from_type_id = 2 AND (to_users._id IS NOT NULL OR to_exhibitors._id IS NOT NULL)";

    /**
     * Differs from INBOX_SELECTION only in state_id = ? against !=. With the same arguments, each
     * received message matches exactly one of the two selections.
     */
    public static final String ARCHIVED_SELECTION = "to_users._id = ? AND messages.state_id = ? AND (from_users._id IS NOT NULL OR from_exhibitors._id IS NOT NULL)";

    /**
     * Same as the user inbox, but the first ? is an exhibitor id matched against to_exhibitors.
     */
    public static final String EXHIBITOR_INBOX_SELECTION = "to_exhibitors._id = ? AND messages.state_id != ? AND (from_users._id IS NOT NULL OR from_exhibitors._id IS NOT NULL)";

    /**
     * Matches messages sent by the exhibitor bound to the ?, which must have at least one user or
     * exhibitor recipient.
     */
    public static final String EXHIBITOR_SENT_SELECTION = "messages.from_id = ? AND messages.from_type_id = 3 AND (to_users._id IS NOT NULL OR to_exhibitors._id IS NOT NULL)";

    /**
     * Exhibitor counterpart of ARCHIVED_SELECTION: the second ? is the state id that is required.
     */
    public static final String EXHIBITOR_ARCHIVED_SELECTION = "to_exhibitors._id = ? AND messages.state_id = ? AND (from_users._id IS NOT NULL OR from_exhibitors._id IS NOT NULL)";

    /**
     * The FROM clause that defines the from_users, from_exhibitors, to_users and to_exhibitors
     * aliases the selections above use. A message with several recipients yields one row per
     * recipient.
     */
    public static final String MESSAGES_JOIN_USERS_MESSAGE_TO_TARGETS = "messages LEFT OUTER JOIN users as from_users ON messages.from_id = from_users._id LEFT OUTER JOIN exhibitors as from_exhibitors ON messages.from_id = from_exhibitors._id LEFT OUTER JOIN message_to_users ON message_to_users.message_id = messages._id LEFT OUTER JOIN users AS to_users ON message_to_users.user_id = to_users._id LEFT OUTER JOIN message_to_exhibitors ON message_to_exhibitors.message_id = messages._id LEFT OUTER JOIN exhibitors AS to_exhibitors ON message_to_exhibitors.exhibitor_id = to_exhibitors._id";
}
