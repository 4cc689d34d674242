// A small working stand-in for the conference's server, for tests and the start command. It serves
// the paths of the app's service interfaces (api.GalvotorService, api.services.*) on 127.0.0.1 from
// one SQLite store: the conference tables of schema.sql (the app's schema, version 552) plus what
// only a server holds, seeded from seed.json (one conference). Both files are read from the
// directory in the system property "stubserver.dir" (default stubs/server).
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;
import java.util.zip.GZIPOutputStream;

public class StubServer {
    private static final int DB_VERSION = 552;
    private static final int PAGE_SIZE = 50;
    /** Type names by the app's type ids (GalvotorDatabase.TYPES), check-in modes and message states by ordinal. */
    private static final List<String> TYPES = Arrays.asList(null, "conference", "user", "exhibitor", "event",
            "feature", "meeting", "poster", "note", "comment");
    private static final String[] MODES = {"check_in", "chatter", "twitter"};
    private static final String[] STATES = {"read", "unread", "archived"};
    private static final Set<String> BOOLEANS = new HashSet<>(Arrays.asList("post_to_facebook", "post_to_twitter",
            "post_to_linkedin", "append_url_variables", "is_public", "is_open", "is_oauth", "is_parent",
            "ems_activated", "enabled_for_sharing", "enabled_for_signup", "authentication_required", "sponsor",
            "exhibitor"));
    private static final String[] LINKS = {"blog", "facebook", "twitter", "linkedin", "rss", "website"};
    private static final String[] PHONES = {"work_number", "cell_number", "fax_number"};
    private static final String[] ADDRESS = {"street", "street2", "city", "state", "postal_code", "country_code"};
    private static final String FULL_NAME = "UPDATE users SET full_name = coalesce(salutation || ' ', '') || first_name"
            + " || CASE WHEN last_name = '' THEN '' ELSE ' ' || last_name END || coalesce(', ' || suffix, '')";
    /** What the download leaves out (per-user rows) and rebuilds (the search items). */
    private static final String DOWNLOAD_SQL = "DELETE FROM events WHERE is_meeting = 1;"
            + "DELETE FROM events_roles_users WHERE event_id < 0;DELETE FROM events_roles_exhibitors WHERE event_id < 0;"
            + "DELETE FROM messages;DELETE FROM message_to_users;DELETE FROM message_to_exhibitors;"
            + "DELETE FROM comments;DELETE FROM leads;DELETE FROM notes;DELETE FROM items;"
            + "INSERT INTO items SELECT _id, 2, full_name FROM users;INSERT INTO items SELECT _id, 3, name FROM exhibitors;"
            + "INSERT INTO items SELECT _id, 4, title FROM events;INSERT INTO items SELECT _id, 7, title FROM posters;"
            + "CREATE TABLE android_metadata (locale TEXT);INSERT INTO android_metadata VALUES ('en_US');"
            + "PRAGMA user_version = " + DB_VERSION;
    private static final Pattern RELATIVE_TIME = Pattern.compile("\"D([+-]\\d+)T(\\d\\d:\\d\\d)\"");
    private static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);

    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    private final List<Route> mRoutes = new ArrayList<>();
    private final List<String> mServerTables = new ArrayList<>();
    private HttpServer mHttp;
    private Connection mDb;
    private File mFile;

    public static StubServer start(int port) throws Exception {
        StubServer server = new StubServer();
        server.open(port);
        return server;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).getPort());
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    public void stop() throws SQLException {
        mHttp.stop(0);
        mDb.close();
        mFile.delete();
    }

    private void open(int port) throws Exception {
        mFile = File.createTempFile("stubserver", ".db");
        mFile.deleteOnExit();
        mDb = DriverManager.getConnection("jdbc:sqlite:" + mFile.getPath());
        String schema = text("schema.sql");
        Matcher tables = Pattern.compile("CREATE TABLE (\\w+)").matcher(schema.substring(schema.indexOf("-- Server only")));
        while (tables.find()) {
            mServerTables.add(tables.group(1));
        }
        mDb.setAutoCommit(false);
        execute(mDb, schema.replaceAll("(?m)^--.*$", ""));
        seed(JsonParser.parseString(dates(text("seed.json"))).getAsJsonObject());
        mDb.commit();
        mDb.setAutoCommit(true);
        routes();
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttp.createContext("/", this::serve);
        mHttp.start();
    }

    private void seed(JsonObject seed) throws SQLException {
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            JsonArray rows = table.getValue().getAsJsonArray();
            JsonArray columns = rows.get(0).getAsJsonArray();
            String sql = "INSERT INTO " + table.getKey() + " (" + columns.toString().replaceAll("[\\[\\]\"]", "")
                    + ") VALUES (" + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
            for (int i = 1; i < rows.size(); i++) {
                JsonArray row = rows.get(i).getAsJsonArray();
                Object[] values = new Object[row.size()];
                for (int j = 0; j < values.length; j++) {
                    values[j] = seedValue(row.get(j));
                }
                update(sql, values);
            }
        }
        update(FULL_NAME);
    }

    /** JSON objects and arrays become their text. */
    private static Object seedValue(JsonElement value) {
        if (value.isJsonNull()) {
            return null;
        } else if (!value.isJsonPrimitive()) {
            return value.toString();
        } else if (value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean() ? 1 : 0;
        }
        return value.getAsJsonPrimitive().isNumber() ? (Object) value.getAsLong() : value.getAsString();
    }

    /**
     * "D+1T09:00" stands for 09:00 (UTC) on the day after D, and D is the day after the server's
     * start, so that the conference's first day lies ahead at any time of day.
     */
    private static String dates(String seed) {
        Matcher relative = RELATIVE_TIME.matcher(seed);
        StringBuffer out = new StringBuffer();
        while (relative.find()) {
            relative.appendReplacement(out, "\"" + LocalDate.now(ZoneOffset.UTC).plusDays(1 + Long.parseLong(relative.group(1)))
                    + "T" + relative.group(2) + ":00.000000Z\"");
        }
        return relative.appendTail(out).toString();
    }

    private void routes() {
        on("GET", "native_app/db/(\\d+)", c -> download(c.id()));
        on("POST", "user", this::createUser);
        on("GET", "user", c -> map(c.query.containsKey("ids") ? rows("SELECT _id FROM users WHERE ',' || ? || ','"
                + " LIKE '%,' || _id || ',%' ORDER BY _id", c.query.get("ids").replace(" ", ""))
                : paged(c, "SELECT _id FROM users WHERE updated_on > ? ORDER BY updated_on, _id", c.since()), r -> user(id(r.get("_id")))));
        on("GET", "user/me", c -> self(c.me(), c.token));
        on("POST", "user/login", this::login);
        on("POST", "user/login/token", this::login);
        on("GET", "user/onboarding", this::onboarding);
        on("POST", "user/password/reset", c -> {
            String email = c.need("email");
            Map<String, Object> account = need(row("SELECT user_id FROM accounts WHERE email = ?", email),
                    "No account with the e-mail " + email);
            // The link of the e-mail signs in with this token, to set a new password.
            update("INSERT INTO password_resets VALUES (?, ?)", UUID.randomUUID().toString(), account.get("user_id"));
            return o("email", email);
        });
        on("PUT", "user/password", this::setPassword);
        on("GET", "user/member", c -> user(id(need(row("SELECT user_id FROM users_clients WHERE client_id = ?",
                c.query.get("client_id")), "No user with client id " + c.query.get("client_id")).get("user_id"))));
        on("GET", "user/member/(\\d+)", c -> user(c.id()));
        on("PUT", "user/member/(\\d+)", this::updateUser);
        on("GET", "conference/member", c -> conference(need(row("SELECT * FROM conferences WHERE app_id = ?",
                c.query.get("app_id")), "No conference for app " + c.query.get("app_id"))));
        on("GET", "conference/current", c -> conference(row("SELECT * FROM conferences ORDER BY is_parent LIMIT 1")));
        on("GET", "menu_items", c -> map(rows("SELECT path, action_type, label i18n_label, i18n_key, authentication_required,"
                + " parameters_json FROM menu_items ORDER BY path"), StubServer::parameters));
        on("GET", "ui_sections", c -> map(rows("SELECT _id id, title, type, position, parent_id, parameters_json"
                + " FROM ui_sections ORDER BY _id"), StubServer::parameters));
        on("GET", "account_tags", c -> map(rows("SELECT t._id id, t.name, ct.item_key_id FROM conferences_tags ct"
                + " JOIN tags t ON t._id = ct.tag_id"), r -> o("tag", o("id", r.get("id"), "name", r.get("name")),
                "item_key_id", r.get("item_key_id"))));
        on("GET", "translations", c -> {
            Map<String, Object> texts = new LinkedHashMap<>();
            for (Map<String, Object> r : rows("SELECT i18n_key, text FROM translations")) {
                texts.put((String) r.get("i18n_key"), r.get("text"));
            }
            return texts;
        });
        on("GET", "theme", c -> document("theme"));
        on("GET", "flows", c -> document("flows"));
        on("GET", "creatives", c -> documents("creatives", c));
        on("GET", "campaigns", c -> documents("campaigns", c));
        on("GET", "placements", c -> documents("placements", c));
        on("GET", "actions/disabled", c -> rows("SELECT name, type FROM disabled_action_types"));
        on("GET", "rpx_providers", c -> rows("SELECT _id id, name, descriptive_name, enabled_for_sharing,"
                + " enabled_for_signup, position FROM rpx_providers ORDER BY position"));
        on("GET", "event", c -> map(paged(c, "SELECT * FROM events WHERE is_meeting = 0 AND updated_on > ?"
                + " ORDER BY updated_on, _id", c.since()), this::event));
        on("GET", "event/member/(\\d+)", c -> event(need(row("SELECT * FROM events WHERE _id = ? AND is_meeting = 0",
                c.id()), "Event " + c.id() + " not found")));
        on("GET", "exhibitor", c -> map(paged(c, "SELECT * FROM exhibitors WHERE updated_on > ? ORDER BY updated_on, _id",
                c.since()), this::exhibitor));
        on("GET", "exhibitor/member/(\\d+)", c -> exhibitor(need(row("SELECT * FROM exhibitors WHERE _id = ?", c.id()),
                "Exhibitor " + c.id() + " not found")));
        on("GET", "exhibitor/mine", c -> map(rows("SELECT e.* FROM exhibitors e JOIN exhibitors_roles_users r"
                + " ON r.exhibitor_id = e._id AND r.role_id = 2 WHERE r.user_id = ?", c.me()), this::exhibitor));
        on("GET", "poster", c -> map(paged(c, "SELECT * FROM posters WHERE updated_on > ? ORDER BY updated_on, _id",
                c.since()), this::poster));
        on("GET", "check_in", c -> map(paged(c, "SELECT * FROM check_ins ORDER BY updated_on DESC, _id DESC"), this::checkIn));
        on("POST", "check_in", this::createCheckIn);
        on("POST", "achievement/unlock/(\\d+)", this::unlock);
        on("GET", "notification/myfeed", c -> rows("SELECT uri, title, published, summary, content, stylesheet"
                + " FROM feed_entries ORDER BY published DESC, _id"));
        on("GET", "notification", c -> rows("SELECT notification_type, target_ids_json, action_type, action_time, source"
                + " FROM notifications WHERE action_time > ? ORDER BY action_time, _id", c.since()));
        on("GET", "leaderboard", c -> rows("SELECT user_id, points, rank FROM leaderboard ORDER BY rank"));
        on("GET", "feature", c -> paged(c, "SELECT _id id, name, data_source_id, map_id FROM features ORDER BY _id"));
        on("GET", "survey", c -> rows("SELECT _id id, title, link_text, link_url, append_url_variables, is_public FROM surveys"));
        on("GET", "message", c -> map(paged(c, "SELECT * FROM messages WHERE updated_on > ? AND (from_type_id = 2 AND"
                + " from_id = ? OR _id IN (SELECT message_id FROM message_to_users WHERE user_id = ?))"
                + " ORDER BY updated_on, _id", c.since(), c.me(), c.me()), this::message));
        on("POST", "message", this::sendMessage);
        on("PUT", "message/member/(\\d+)/(read|archive)", c -> {
            need(row("SELECT 1 FROM messages WHERE _id = ? AND (from_type_id = 2 AND from_id = ? OR _id IN"
                    + " (SELECT message_id FROM message_to_users WHERE user_id = ?))", c.id(), c.me(), c.me()),
                    "Message " + c.id() + " not found");
            int state = c.args[1].equals("read") ? 0 : 2;
            update("UPDATE messages SET state_id = ?, updated_on = ? WHERE _id = ?", state, now(), c.id());
            return o("id", c.id(), "state", STATES[state]);
        });
        on("GET", "meeting", c -> map(paged(c, "SELECT e.*, r.info state FROM events e JOIN events_roles_users r ON r.event_id = e._id"
                + " AND r.role_id = 3 WHERE r.user_id = ? AND e.is_meeting = 1 AND e.updated_on > ?"
                + " ORDER BY e.updated_on, e._id", c.me(), c.since()), this::meeting));
        on("PUT", "meeting/member/(\\d+)/(accept|decline)", this::answerMeeting);
        on("POST", "meeting", this::saveMeeting);
        on("PUT", "meeting/member/(\\d+)", this::saveMeeting);
        on("GET", "note", c -> map(paged(c, "SELECT * FROM user_notes WHERE user_id = ? AND updated_on > ?"
                + " ORDER BY updated_on, _id", c.me(), c.since()), this::note));
        on("POST", "note", this::createNote);
        on("PUT", "note/member/(\\d+)", c -> {
            need(row("SELECT 1 FROM user_notes WHERE _id = ? AND user_id = ?", c.id(), c.me()), "Note " + c.id() + " not found");
            update("UPDATE user_notes SET content = ?, updated_on = ? WHERE _id = ?", c.str("content"), now(), c.id());
            return note(row("SELECT * FROM user_notes WHERE _id = ?", c.id()));
        });
        on("DELETE", "note/member/(\\d+)", c -> {
            need(row("SELECT 1 FROM user_notes WHERE _id = ? AND user_id = ?", c.id(), c.me()), "Note " + c.id() + " not found");
            update("DELETE FROM user_notes WHERE _id = ?", c.id());
            return o("id", c.id());
        });
        on("GET", "comment/leads", c -> map(rows("SELECT * FROM comments WHERE exhibitor_id = ? ORDER BY updated_on, _id",
                staff(c.me(), c.query.get("exhibitor_id"))), this::comment));
        on("POST", "comment", this::createComment);
        on("PUT", "comment/member/(\\d+)", c -> {
            ownComment(c);
            update("UPDATE comments SET subject = coalesce(?, subject), content = coalesce(?, content), updated_on = ?"
                    + " WHERE _id = ?", c.str("subject"), c.str("content"), now(), c.id());
            return comment(row("SELECT * FROM comments WHERE _id = ?", c.id()));
        });
        on("DELETE", "comment/member/(\\d+)", c -> {
            ownComment(c);
            update("DELETE FROM comments WHERE _id = ?", c.id());
            return o("id", c.id());
        });
        on("GET", "role/leads", c -> rows("SELECT user_id id, first_name, last_name, email, phone FROM leads"
                + " WHERE exhibitor_id = ? ORDER BY _id", staff(c.me(), c.query.get("exhibitor_id"))));
        on("POST", "role/leads/(\\d+)", this::addLead);
        on("POST", "role/leads", this::addLead);
        on("PUT", "recommendations/(\\d+)", c -> {
            need(row("SELECT 1 FROM recommendations WHERE _id = ? AND from_id = ? AND from_type_id = 2", c.id(), c.me()),
                    "Recommendation " + c.id() + " not found");
            update("UPDATE recommendations SET current_state = ? WHERE _id = ?",
                    "true".equals(c.query.get("reject")) ? "rejected" : "accepted", c.id());
            return row("SELECT _id id, from_id, from_type_id, target_id, target_type_id, current_state FROM recommendations"
                    + " WHERE _id = ?", c.id());
        });
        // The signed-in user's own lists: followed users and exhibitors, added posters, scheduled events.
        String[][] lists = {{"role/contacts", "user", "users"}, {"role/exhibitors", "exhibitor", "exhibitors"},
                {"role/posters", "poster", "posters"}, {"event/rsvp", "event", "events"}};
        for (String[] list : lists) {
            on("GET", list[0], c -> rows("SELECT target_id id, kind type FROM follows WHERE user_id = ? AND kind = ?"
                    + " ORDER BY target_id", c.me(), list[1]));
            on("POST", list[0] + "/(\\d+)", c -> {
                need(row("SELECT 1 FROM " + list[2] + " WHERE _id = ? AND _id > 0", c.id()), list[1] + " " + c.id() + " not found");
                update("INSERT OR REPLACE INTO follows VALUES (?, ?, ?, ?)", c.me(), list[1], c.id(), c.query.get("source"));
                return o("id", c.id(), "type", list[1]);
            });
            on("DELETE", list[0] + "/(\\d+)", c -> {
                update("DELETE FROM follows WHERE user_id = ? AND kind = ? AND target_id = ?", c.me(), list[1], c.id());
                return o("id", c.id(), "type", list[1]);
            });
        }
    }

    // ---- handlers that write

    private Object createUser(Call c) throws Exception {
        String email = c.need("email");
        String password = password(c);
        String firstName = c.need("first_name");
        if (row("SELECT 1 FROM accounts WHERE email = ?", email) != null) {
            throw new Fail(422, "Email has already been taken");
        }
        long id = insert("INSERT INTO users (first_name, last_name, current_state, updated_on) VALUES (?, ?, 'active', ?)",
                firstName, c.str("last_name") == null ? "" : c.str("last_name"), now());
        update(FULL_NAME + " WHERE _id = ?", id);
        update("INSERT INTO accounts VALUES (?, ?, ?)", id, email, password);
        return self(id, token(id));
    }

    private Object updateUser(Call c) throws Exception {
        long id = c.id();
        if (c.me() != id) {
            throw new Fail(403, "You can only edit your own profile");
        }
        String email = c.str("email");
        if (email != null && row("SELECT 1 FROM accounts WHERE email = ? AND user_id <> ?", email, id) != null) {
            throw new Fail(422, "Email has already been taken");
        }
        update("UPDATE users SET first_name = coalesce(?, first_name), last_name = coalesce(?, last_name), updated_on = ?,"
                + " current_state = CASE WHEN ? IS NULL THEN current_state ELSE 'active' END WHERE _id = ?",
                c.str("first_name"), c.str("last_name"), now(), c.str("password"), id);
        update(FULL_NAME + " WHERE _id = ?", id);
        update("UPDATE accounts SET email = coalesce(?, email), password = coalesce(?, password) WHERE user_id = ?",
                email, c.str("password"), id);
        return self(id, c.token);
    }

    /** By e-mail and password, or by a token the server gave out: a JWT of a link or a sign-in provider's token. */
    private Object login(Call c) throws Exception {
        Map<String, Object> account;
        String token = c.str("jwt") != null ? c.str("jwt") : c.str("token");
        if (token != null) {
            Map<String, Object> reset = row("SELECT user_id FROM password_resets WHERE token = ?", token);
            if (reset != null) {
                update("DELETE FROM password_resets WHERE token = ?", token);
                update("UPDATE users SET current_state = 'setting_password', updated_on = ? WHERE _id = ?", now(),
                        reset.get("user_id"));
            }
            account = reset != null ? reset : row("SELECT user_id FROM tokens WHERE token = ?", token);
            if (account == null) {
                throw new Fail(401, "This sign-in token is invalid or has expired");
            }
        } else {
            account = row("SELECT user_id, password FROM accounts WHERE email = ?", c.str("email"));
            if (account == null || account.get("password") == null || !account.get("password").equals(c.str("password"))) {
                throw new Fail(401, "Invalid email or password");
            }
        }
        long id = id(account.get("user_id"));
        return self(id, token(id));
    }

    /** Whether an e-mail has an account, and whether that account is active. */
    private Object onboarding(Call c) throws Exception {
        String email = c.query.get("email");
        if (email == null || email.isEmpty()) {
            throw new Fail(422, "Email can't be blank");
        }
        Map<String, Object> u = row("SELECT u.current_state, coalesce(u.cell_number, u.work_number) phone FROM accounts a"
                + " JOIN users u ON u._id = a.user_id WHERE a.email = ?", email);
        return o("email", email, "phone", u == null ? null : u.get("phone"), "account_found", u != null,
                "active", u != null && "active".equals(u.get("current_state")));
    }

    private Object setPassword(Call c) throws Exception {
        long id = c.me();
        String password = password(c);
        if (!password.equals(c.str("password_confirmation"))) {
            throw new Fail(422, "Password confirmation doesn't match Password");
        }
        update("UPDATE accounts SET password = ? WHERE user_id = ?", password, id);
        update("UPDATE users SET current_state = 'active', updated_on = ? WHERE _id = ?", now(), id);
        return self(id, c.token);
    }

    private Object createCheckIn(Call c) throws Exception {
        long userId = c.me();
        int mode = Arrays.asList(MODES).indexOf(c.need("mode").toLowerCase(Locale.ENGLISH));
        if (mode < 0) {
            throw new Fail(422, "Unknown check-in mode: " + c.str("mode"));
        }
        long id = insert("INSERT INTO check_ins (user_id, user_full_name, display_value, mode_id, updated_on, location_id,"
                + " location_type_id, post_to_facebook, post_to_twitter, post_to_linkedin) SELECT _id, full_name,"
                + " coalesce(?, ''), ?, ?, ?, ?, ?, ?, ? FROM users WHERE _id = ?", c.str("display_value"), mode, now(),
                id(c.need("location_id")), type(c.need("location_type")), c.flag("post_to_facebook"),
                c.flag("post_to_twitter"), c.flag("post_to_linkedin"), userId);
        return checkIn(row("SELECT * FROM check_ins WHERE _id = ?", id));
    }

    /** The first unlock of an achievement adds its points to the user's score and ranks the leaderboard again. */
    private Object unlock(Call c) throws Exception {
        Object points = need(row("SELECT points FROM achievements WHERE _id = ?", c.id()),
                "Achievement " + c.id() + " not found").get("points");
        if (update("INSERT OR IGNORE INTO achievements_users VALUES (?, ?)", c.id(), c.me()) > 0) {
            if (update("UPDATE leaderboard SET points = points + ? WHERE user_id = ?", points, c.me()) == 0) {
                update("INSERT INTO leaderboard (user_id, points, rank) VALUES (?, ?, 0)", c.me(), points);
            }
            update("UPDATE leaderboard SET rank = 1 + (SELECT count(*) FROM leaderboard l WHERE l.points > leaderboard.points)");
        }
        return o("id", c.id(), "type", "achievement");
    }

    private Object sendMessage(Call c) throws Exception {
        long from = c.me();
        List<Long> users = ids(c.body.get("to_user_ids"));
        List<Long> exhibitors = ids(c.body.get("to_exhibitor_ids"));
        if (users.isEmpty() && exhibitors.isEmpty()) {
            throw new Fail(422, "A message needs a recipient");
        }
        for (long user : users) {
            need(row("SELECT 1 FROM users WHERE _id = ?", user), "User " + user + " not found");
        }
        for (long exhibitor : exhibitors) {
            need(row("SELECT 1 FROM exhibitors WHERE _id = ?", exhibitor), "Exhibitor " + exhibitor + " not found");
        }
        long id = insert("INSERT INTO messages (from_id, from_type_id, subject, body, state_id, updated_on)"
                + " VALUES (?, 2, ?, ?, 1, ?)", from, c.str("subject"), c.str("body"), now());
        for (long user : users) {
            update("INSERT INTO message_to_users VALUES (?, ?)", id, user);
        }
        for (long exhibitor : exhibitors) {
            update("INSERT INTO message_to_exhibitors VALUES (?, ?)", id, exhibitor);
        }
        return message(row("SELECT * FROM messages WHERE _id = ?", id));
    }

    private Object answerMeeting(Call c) throws Exception {
        long eventId = -c.id();
        need(row("SELECT 1 FROM events WHERE _id = ? AND is_meeting = 1", eventId), "Meeting " + c.id() + " not found");
        if (update("UPDATE events_roles_users SET info = ? WHERE event_id = ? AND role_id = 3 AND user_id = ?",
                c.args[1].equals("accept") ? "confirmed" : "declined", eventId, c.me()) == 0) {
            throw new Fail(403, "You are not invited to this meeting");
        }
        update("UPDATE events SET updated_on = ? WHERE _id = ?", now(), eventId);
        return o("id", c.id(), "type", "meeting");
    }

    /** A new meeting (ids negative in the store, positive on the wire) has the user and its invitees; an edit keeps them. */
    private Object saveMeeting(Call c) throws Exception {
        long userId = c.me();
        long eventId;
        String name = c.need("name");
        if (c.args.length == 0) {
            List<Long[]> invitees = new ArrayList<>();
            JsonElement participants = c.body.get("participants");
            for (JsonElement e : participants == null || participants.isJsonNull() ? new JsonArray() : participants.getAsJsonArray()) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                int type = type(e.getAsJsonObject().get("type").getAsString());
                if (type != 2 && type != 3) {
                    throw new Fail(422, "Only users and exhibitors can be invited");
                }
                need(row("SELECT 1 FROM " + (type == 3 ? "exhibitors" : "users") + " WHERE _id = ?", id),
                        TYPES.get(type) + " " + id + " not found");
                invitees.add(new Long[] {id, (long) type});
            }
            eventId = id(row("SELECT min(0, coalesce(min(_id), 0)) - 1 id FROM events").get("id"));
            update("INSERT INTO events (_id, title, start, finish, location_id, location, content, is_meeting, updated_on,"
                    + " meeting_state) VALUES (?, ?, ?, ?, (SELECT _id FROM features WHERE name = ?), ?, ?, 1, ?, 'pending')",
                    eventId, name, c.need("start"), c.need("finish"), c.str("location"), c.str("location"), c.str("content"), now());
            update("INSERT INTO events_roles_users VALUES (?, 3, ?, 'organizer')", eventId, userId);
            for (Long[] invitee : invitees) {
                update(invitee[1] == 3 ? "INSERT INTO events_roles_exhibitors VALUES (?, 1, ?, 'pending')"
                        : "INSERT OR IGNORE INTO events_roles_users VALUES (?, 3, ?, 'pending')", eventId, invitee[0]);
            }
        } else {
            eventId = -c.id();
            need(row("SELECT 1 FROM events_roles_users WHERE event_id = ? AND role_id = 3 AND user_id = ?", eventId, userId),
                    "Meeting " + c.id() + " not found");
            update("UPDATE events SET title = ?, start = coalesce(?, start), finish = coalesce(?, finish), location = ?,"
                    + " location_id = (SELECT _id FROM features WHERE name = ?), content = ?, updated_on = ? WHERE _id = ?",
                    name, c.str("start"), c.str("finish"), c.str("location"), c.str("location"), c.str("content"), now(), eventId);
        }
        return meeting(row("SELECT e.*, r.info state FROM events e JOIN events_roles_users r ON r.event_id = e._id"
                + " AND r.role_id = 3 WHERE e._id = ? AND r.user_id = ?", eventId, userId));
    }

    private Object createNote(Call c) throws Exception {
        update("INSERT INTO user_notes (user_id, updated_on, content, about_id, about_type_id) VALUES (?, ?, ?, ?, ?)"
                + " ON CONFLICT (user_id, about_id, about_type_id) DO UPDATE SET content = excluded.content,"
                + " updated_on = excluded.updated_on", c.me(), now(), c.str("content"), id(c.need("about_id")),
                type(c.need("about_type")));
        return note(row("SELECT * FROM user_notes WHERE user_id = ? AND about_id = ? AND about_type_id = ?",
                c.me(), id(c.str("about_id")), type(c.str("about_type"))));
    }

    private Object createComment(Call c) throws Exception {
        String exhibitor = c.str("context_account_id");
        long id = insert("INSERT INTO comments (updated_on, subject, content, author_id, about_id, about_type_id, exhibitor_id)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", now(), c.str("subject"), c.str("content"), c.me(),
                id(c.need("about_id")), type(c.str("about_type") == null ? "user" : c.str("about_type")),
                exhibitor == null ? 0 : staff(c.me(), exhibitor));
        return comment(row("SELECT * FROM comments WHERE _id = ?", id));
    }

    private void ownComment(Call c) throws Exception {
        Map<String, Object> comment = need(row("SELECT author_id FROM comments WHERE _id = ?", c.id()),
                "Comment " + c.id() + " not found");
        if (id(comment.get("author_id")) != c.me()) {
            throw new Fail(403, "You can only change your own comments");
        }
    }

    /** The user of the path, of ?email=, or of the body's e-mail (a new, unactivated user when none has it). */
    private Object addLead(Call c) throws Exception {
        long exhibitorId = staff(c.me(), null);
        String email = c.query.containsKey("email") ? c.query.get("email") : c.str("email");
        Map<String, Object> account = email == null ? null : row("SELECT user_id FROM accounts WHERE email = ?", email);
        long userId;
        if (c.args.length > 0) {
            userId = c.id();
        } else if (account != null) {
            userId = id(account.get("user_id"));
        } else if (c.query.containsKey("email")) {
            throw new Fail(404, "No user with the e-mail " + email);
        } else {
            userId = insert("INSERT INTO users (first_name, last_name, current_state, updated_on) VALUES (?, ?, 'unactivated', ?)",
                    c.need("first_name"), c.str("last_name") == null ? "" : c.str("last_name"), now());
            update(FULL_NAME + " WHERE _id = ?", userId);
            if (email != null && !email.isEmpty()) {
                update("INSERT INTO accounts VALUES (?, ?, NULL)", userId, email);
            }
        }
        Map<String, Object> user = need(row("SELECT u.*, a.email FROM users u LEFT JOIN accounts a ON a.user_id = u._id"
                + " WHERE u._id = ?", userId), "User " + userId + " not found");
        if (row("SELECT 1 FROM leads WHERE user_id = ? AND exhibitor_id = ?", userId, exhibitorId) == null) {
            update("INSERT INTO leads (user_id, exhibitor_id, first_name, last_name, email, phone) VALUES (?, ?, ?, ?, ?, ?)",
                    userId, exhibitorId, user.get("first_name"), user.get("last_name"), user.get("email"), user.get("work_number"));
        }
        return row("SELECT user_id id, first_name, last_name, email, phone FROM leads WHERE user_id = ? AND exhibitor_id = ?",
                userId, exhibitorId);
    }

    /** The exhibitor (the given one, or the first) the user works for; 403 for a user who works for none. */
    private long staff(long userId, String exhibitorId) throws Exception {
        Map<String, Object> r = row("SELECT exhibitor_id FROM exhibitors_roles_users WHERE user_id = ? AND role_id = 2"
                + " AND (? IS NULL OR exhibitor_id = ?) ORDER BY exhibitor_id", userId, exhibitorId, exhibitorId);
        if (r == null) {
            throw new Fail(403, "Only the exhibitor's staff can do this");
        }
        return id(r.get("exhibitor_id"));
    }

    private byte[] download(long version) throws Exception {
        if (version != DB_VERSION) {
            throw new Fail(404, "No database for schema version " + version);
        }
        File file = File.createTempFile("conference", ".db");
        file.delete();
        try (Statement s = mDb.createStatement()) {
            s.execute("VACUUM INTO '" + file.getPath().replace("'", "''") + "'");
        }
        try (Connection copy = DriverManager.getConnection("jdbc:sqlite:" + file.getPath())) {
            for (String table : mServerTables) {
                execute(copy, "DROP TABLE " + table);
            }
            execute(copy, DOWNLOAD_SQL + ";VACUUM");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            Files.copy(file.toPath(), gzip);
        }
        file.delete();
        return bytes.toByteArray();
    }

    // ---- JSON shapes of the DTOs

    private JsonObject user(long id) throws Exception {
        Map<String, Object> u = need(row("SELECT * FROM users WHERE _id = ?", id), "User " + id + " not found");
        return put(pick(u, "first_name", "last_name", "salutation", "suffix", "current_state", "updated_on"), "id", id,
                "content", u.get("bio"), "icon", o("uri", u.get("icon_uri")), "employee", pick(u, "position", "organization"),
                "web_links", pick(u, LINKS), "phones", Collections.singletonList(pick(u, PHONES)),
                "addresses", Collections.singletonList(pick(u, ADDRESS)), "tags", tags("users_tags", "user_id", id),
                "client_ids", column("SELECT client_id FROM users_clients WHERE user_id = ?", id));
    }

    /** The signed-in user: the public shape plus e-mail, password and token. */
    private JsonObject self(long id, String token) throws Exception {
        Map<String, Object> account = row("SELECT email, password FROM accounts WHERE user_id = ?", id);
        return put(user(id), "email", account.get("email"), "password", account.get("password"), "token", token);
    }

    private JsonObject event(Map<String, Object> e) throws Exception {
        long id = id(e.get("_id"));
        Object track = e.get("track_id") == null ? null
                : row("SELECT _id id, position, name, color FROM tracks WHERE _id = ?", e.get("track_id"));
        return put(pick(e, "start", "finish", "content", "updated_on", "parent_id", "survey_id"), "id", id,
                "name", e.get("title"), "hashtags", e.get("hash_tags"), "icon", o("uri", e.get("icon_uri")),
                "location", location(e), "track", track, "tags", tags("events_tags", "event_id", id),
                "speakers", rows("SELECT user_id, info speaker_type FROM events_roles_users WHERE event_id = ? AND role_id = 2", id));
    }

    private JsonObject meeting(Map<String, Object> e) throws Exception {
        long id = id(e.get("_id"));
        return put(pick(e, "start", "finish", "content", "updated_on"), "id", -id, "name", e.get("title"),
                "state", e.get("state"), "location", location(e), "icon", o("uri", e.get("icon_uri")),
                "participants", rows("SELECT user_id id, 'user' type, info state FROM events_roles_users"
                        + " WHERE event_id = ? AND role_id = 3 UNION ALL SELECT exhibitor_id, 'exhibitor', info"
                        + " FROM events_roles_exhibitors WHERE event_id = ? AND role_id = 1", id, id));
    }

    private JsonObject exhibitor(Map<String, Object> x) throws Exception {
        long id = id(x.get("_id"));
        return put(pick(x, "name", "sponsorship_id", "sponsor", "exhibitor", "updated_on", "content"), "id", id,
                "sort_value", x.get("sort_name"), "icon", o("uri", x.get("icon_uri")),
                "ems_activated", row("SELECT 1 FROM ems_exhibitors WHERE exhibitor_id = ?", id) != null,
                "web_links", pick(x, LINKS), "phones", Collections.singletonList(pick(x, PHONES)),
                "addresses", Collections.singletonList(pick(x, ADDRESS)), "tags", tags("exhibitors_tags", "exhibitor_id", id),
                "contacts", rows("SELECT user_id FROM exhibitors_roles_users WHERE exhibitor_id = ? AND role_id = 2", id),
                "booths", rows("SELECT feature_id, booth_name, building_name FROM booths WHERE exhibitor_id = ?", id));
    }

    private JsonObject poster(Map<String, Object> p) throws Exception {
        long id = id(p.get("_id"));
        return put(pick(p, "title", "institution", "content", "updated_on"), "id", id, "icon", o("uri", p.get("icon_uri")),
                "location", location(p), "tags", tags("posters_tags", "poster_id", id),
                "event_ids", column("SELECT event_id FROM posters_events WHERE poster_id = ?", id),
                "groups", rows("SELECT g._id id, g.position, g.name, g.color FROM groups g JOIN posters_groups pg"
                        + " ON pg.group_id = g._id WHERE pg.poster_id = ?", id));
    }

    private JsonObject message(Map<String, Object> m) throws Exception {
        long id = id(m.get("_id"));
        return put(pick(m, "from_id", "subject", "body", "updated_on"), "id", id,
                "from_type", TYPES.get((int) id(m.get("from_type_id"))), "state", STATES[(int) id(m.get("state_id"))],
                "to_user_ids", column("SELECT user_id FROM message_to_users WHERE message_id = ?", id),
                "to_exhibitor_ids", column("SELECT exhibitor_id FROM message_to_exhibitors WHERE message_id = ?", id));
    }

    private JsonObject checkIn(Map<String, Object> r) {
        return put(pick(r, "user_id", "user_full_name", "display_value", "updated_on", "location_id", "post_to_facebook",
                "post_to_twitter", "post_to_linkedin"), "id", r.get("_id"), "mode", MODES[(int) id(r.get("mode_id"))],
                "location_type", TYPES.get((int) id(r.get("location_type_id"))));
    }

    private JsonObject comment(Map<String, Object> c) {
        return put(pick(c, "path", "updated_on", "subject", "content", "author_id"), "id", c.get("_id"), "about", about(c));
    }

    private JsonObject note(Map<String, Object> n) {
        return put(pick(n, "updated_on", "content"), "id", n.get("_id"), "about", about(n));
    }

    private JsonObject conference(Map<String, Object> r) {
        return put(pick(r, "subdomain", "timezone", "current_state", "ems_activated", "name", "start", "finish",
                "updated_on", "is_public", "is_open", "is_oauth", "is_parent", "parent_id", "host", "login_help_link",
                "ga_tracking_id"), "id", r.get("_id"), "hashtags", r.get("hash_tags"), "icon", o("uri", r.get("icon_uri")),
                "preferences", r.get("preferences_json") == null ? null : JsonParser.parseString((String) r.get("preferences_json")));
    }

    private static Map<String, Object> parameters(Map<String, Object> r) {
        r.put("parameters", JsonParser.parseString((String) r.remove("parameters_json")));
        return r;
    }

    private JsonObject about(Map<String, Object> r) {
        return o("id", r.get("about_id"), "type", TYPES.get((int) id(r.get("about_type_id"))));
    }

    private JsonObject location(Map<String, Object> r) {
        return r.get("location_id") == null ? null : o("id", r.get("location_id"), "name", r.get("location"));
    }

    private List<Map<String, Object>> tags(String table, String key, long id) throws SQLException {
        return rows("SELECT t._id id, t.name FROM tags t JOIN " + table + " x ON x.tag_id = t._id WHERE x." + key + " = ?", id);
    }

    private JsonElement document(String name) throws SQLException {
        return JsonParser.parseString((String) row("SELECT json FROM documents WHERE name = ?", name).get("json"));
    }

    /** A stored list filtered by ?type= and ?updated_since=, one page of it. */
    private List<JsonElement> documents(String name, Call c) throws SQLException {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : document(name).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("updated_on").getAsString().compareTo(c.since()) > 0
                    && (c.query.get("type") == null || c.query.get("type").equals(item.get("type").getAsString()))) {
                all.add(item);
            }
        }
        int from = Math.min(all.size(), (c.page() - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    // ---- HTTP

    private void on(String method, String path, Handler handler) {
        mRoutes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String accept = exchange.getRequestHeaders().getFirst("Accept");
            if (accept != null && accept.contains("version=") && !accept.contains("version=7")) {
                throw new Fail(406, "Unsupported API version: " + accept);
            }
            Call c = new Call();
            c.token = exchange.getRequestHeaders().getFirst("X-Galvotor-Auth-Token");
            Map<String, Object> token = c.token == null ? null : row("SELECT user_id FROM tokens WHERE token = ?", c.token);
            c.user = token == null ? null : id(token.get("user_id"));
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                c.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
            String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            try {
                c.body = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "The request body is not a JSON object");
            }
            Object result = route(exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath().replaceAll("^/+|/+$", ""), c);
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "application/octet-stream";
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            } else {
                out = mGson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = e instanceof Fail ? ((Fail) e).code : 500;
            out = (e instanceof Fail ? e.getMessage() : e.toString()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object route(String method, String path, Call c) throws Exception {
        boolean known = false;
        for (Route route : mRoutes) {
            Matcher m = route.pattern.matcher(path);
            if (m.matches()) {
                known = true;
                if (route.method.equals(method)) {
                    c.args = new String[m.groupCount()];
                    for (int i = 0; i < c.args.length; i++) {
                        c.args[i] = m.group(i + 1);
                    }
                    return route.handler.handle(c);
                }
            }
        }
        throw known ? new Fail(405, method + " is not allowed on /" + path) : new Fail(404, "No such path: /" + path);
    }

    // ---- store

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement s = mDb.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            s.setObject(i + 1, args[i]);
        }
        return s;
    }

    private List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (PreparedStatement s = prepare(sql, args); ResultSet rs = s.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    String name = md.getColumnLabel(i);
                    row.put(name, BOOLEANS.contains(name) && value instanceof Number ? ((Number) value).intValue() != 0 : value);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private Map<String, Object> row(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> rows = rows(sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<Object> column(String sql, Object... args) throws SQLException {
        List<Object> values = new ArrayList<>();
        for (Map<String, Object> r : rows(sql, args)) {
            values.add(r.values().iterator().next());
        }
        return values;
    }

    /** One page (?page=, from 1) of a query. */
    private List<Map<String, Object>> paged(Call c, String sql, Object... args) throws SQLException {
        Object[] all = Arrays.copyOf(args, args.length + 2);
        all[args.length] = PAGE_SIZE;
        all[args.length + 1] = (c.page() - 1) * PAGE_SIZE;
        return rows(sql + " LIMIT ? OFFSET ?", all);
    }

    private int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement s = prepare(sql, args)) {
            return s.executeUpdate();
        }
    }

    private long insert(String sql, Object... args) throws SQLException {
        update(sql, args);
        return id(row("SELECT last_insert_rowid() id").get("id"));
    }

    private String token(long userId) throws SQLException {
        String token = UUID.randomUUID().toString();
        update("INSERT INTO tokens VALUES (?, ?)", token, userId);
        return token;
    }

    private static void execute(Connection db, String script) throws SQLException {
        try (Statement s = db.createStatement()) {
            for (String sql : script.split(";")) {
                if (!sql.trim().isEmpty()) {
                    s.execute(sql);
                }
            }
        }
    }

    // ---- helpers

    private static <T> T need(T value, String notFound) {
        if (value == null) {
            throw new Fail(404, notFound);
        }
        return value;
    }

    private static String password(Call c) {
        String password = c.need("password");
        if (password.length() < 6) {
            throw new Fail(422, "Password is too short (minimum is 6 characters)");
        }
        return password;
    }

    private static List<Long> ids(JsonElement array) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement id : array == null || !array.isJsonArray() ? new JsonArray() : array.getAsJsonArray()) {
            ids.add(id.getAsLong());
        }
        return ids;
    }

    private static long id(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    private static int type(String name) {
        int type = TYPES.indexOf(name);
        if (type < 1) {
            throw new Fail(422, "Unknown item type: " + name);
        }
        return type;
    }

    private static String now() {
        return TIMESTAMP.format(Instant.now());
    }

    private JsonObject o(Object... pairs) {
        return put(new JsonObject(), pairs);
    }

    private JsonObject put(JsonObject object, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], mGson.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    private JsonObject pick(Map<String, Object> row, String... names) {
        JsonObject object = new JsonObject();
        for (String name : names) {
            object.add(name, mGson.toJsonTree(row.get(name)));
        }
        return object;
    }

    private static List<Object> map(List<Map<String, Object>> rows, Shape shape) throws Exception {
        List<Object> shaped = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            shaped.add(shape.apply(r));
        }
        return shaped;
    }

    private static String text(String name) throws IOException {
        File file = new File(System.getProperty("stubserver.dir", "stubs/server"), name);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private interface Handler {
        Object handle(Call c) throws Exception;
    }

    private interface Shape {
        Object apply(Map<String, Object> row) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** An answer with a status other than 200: the message is the body. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path groups, query, JSON body and the user of its token. */
    private static class Call {
        final Map<String, String> query = new HashMap<>();
        String[] args;
        JsonObject body;
        String token;
        Long user;

        long id() {
            return Long.parseLong(args[0]);
        }

        long me() {
            if (user == null) {
                throw new Fail(401, "Please sign in");
            }
            return user;
        }

        int page() {
            return query.containsKey("page") ? Math.max(1, Integer.parseInt(query.get("page"))) : 1;
        }

        String since() {
            return query.containsKey("updated_since") ? query.get("updated_since") : "";
        }

        String str(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        boolean flag(String key) {
            JsonElement value = body.get(key);
            return value != null && !value.isJsonNull() && value.getAsBoolean();
        }

        String need(String key) {
            String value = str(key);
            if (value == null || value.isEmpty()) {
                String name = key.replace('_', ' ');
                throw new Fail(422, Character.toUpperCase(name.charAt(0)) + name.substring(1) + " can't be blank");
            }
            return value;
        }
    }
}
