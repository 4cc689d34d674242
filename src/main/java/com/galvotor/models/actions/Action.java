/*
 * Models an action that is stored as a row in the provider's actions table until syncToNetwork
 * handles it, and also holds the lookup tables for action type strings. An action is built with a
 * Config, which supplies the context, the resolver and the conference id; save inserts the row
 * and, when the device is online, calls syncToNetwork, whose base version only deletes the row
 * again. findAll reads the stored rows back, oldest first, and rebuilds each one as the subclass
 * matching its action_type, each with its own Config. A separate static path keeps one
 * SharedPreferences file per conference, listing the action types marked disabled in a list of
 * ActionTypeDisabledDTO; sync decides when SyncDisabledActionTypesJob runs. The remaining static
 * methods map view types to icon letters, dashboard drawables and fragment class names.
 */
package com.galvotor.models.actions;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.BaseColumns;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ActionTypeDisabledDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.GalvotorProvider;
import com.galvotor.fragments.ArchiveMessageListFragment;
import com.galvotor.fragments.AttendeeListFragment;
import com.galvotor.fragments.ChatterListFragment;
import com.galvotor.fragments.CheckInListFragment;
import com.galvotor.fragments.DiscoverEventListFragment;
import com.galvotor.fragments.DiscoverExhibitorListFragment;
import com.galvotor.fragments.DiscoverPosterListFragment;
import com.galvotor.fragments.DiscoverSponsorListFragment;
import com.galvotor.fragments.DiscoverUserListFragment;
import com.galvotor.fragments.EventListFragment;
import com.galvotor.fragments.ExhibitorListFragment;
import com.galvotor.fragments.FeedEntryListFragment;
import com.galvotor.fragments.HelpFragment;
import com.galvotor.fragments.InboxMessageListFragment;
import com.galvotor.fragments.LeadListFragment;
import com.galvotor.fragments.LeaderboardListFragment;
import com.galvotor.fragments.LinkFragment;
import com.galvotor.fragments.MapListFragment;
import com.galvotor.fragments.MeetingListFragment;
import com.galvotor.fragments.MyContactListFragment;
import com.galvotor.fragments.MyEventListFragment;
import com.galvotor.fragments.MyExhibitorListFragment;
import com.galvotor.fragments.MyPosterListFragment;
import com.galvotor.fragments.MyQRCodeFragment;
import com.galvotor.fragments.MyScheduleListFragment;
import com.galvotor.fragments.MySponsorListFragment;
import com.galvotor.fragments.NoteListFragment;
import com.galvotor.fragments.PageFragment;
import com.galvotor.fragments.PosterListFragment;
import com.galvotor.fragments.SentMessageListFragment;
import com.galvotor.fragments.SettingsFragment;
import com.galvotor.fragments.SpeakerListFragment;
import com.galvotor.fragments.SponsorListFragment;
import com.galvotor.fragments.TestFragment;
import com.galvotor.fragments.ui_sections.HomeSectionFragment;
import com.galvotor.jobs.SyncDisabledActionTypesJob;
import com.galvotor.models.ZSyncResult;
import com.galvotor.models.gen.BaseAction;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Log;
import com.galvotor.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class Action extends BaseAction {
    public static final String SOURCE_QRCODE = "QRCODE";

    /**
     * Type strings written to the action_type column; findAll matches the stored value against
     * these with case-sensitive equals to choose the subclass to rebuild. Several of them are also
     * used as preference keys by setDisabledTypes.
     */
    public static final String ACTION_POST_TO_CHATTER = "POST_TO_CHATTER";
    public static final String ACTION_USER_FOLLOW = "USER_FOLLOW";
    public static final String ACTION_USER_UNFOLLOW = "USER_UNFOLLOW";
    public static final String ACTION_POSTER_ADD = "POSTER_ADD";
    public static final String ACTION_POSTER_REMOVE = "POSTER_REMOVE";
    public static final String ACTION_EXHIBITOR_FOLLOW = "EXHIBITOR_FOLLOW";
    public static final String ACTION_EXHIBITOR_UNFOLLOW = "EXHIBITOR_UNFOLLOW";
    public static final String ACTION_CHECK_IN = "CHECK_IN";
    public static final String ACTION_SEND_MESSAGE = "SEND_MESSAGE";
    public static final String ACTION_ARCHIVE_MESSAGE = "ARCHIVE_MESSAGE";
    public static final String ACTION_MEETING_ACCEPT = "MEETING_ACCEPT";
    public static final String ACTION_MEETING_DECLINE = "MEETING_DECLINE";
    public static final String ACTION_MEETING_UPDATE = "MEETING_UPDATE";
    public static final String ACTION_ACHIEVEMENT_UNLOCK = "ACHIEVEMENT_UNLOCK";
    public static final String ACTION_EVENT_ADD_TO_SCHEDULE = "EVENT_ADD_TO_SCHEDULE";
    public static final String ACTION_EVENT_REMOVE_FROM_SCHEDULE = "EVENT_REMOVE_FROM_SCHEDULE";
    public static final String ACTION_NOTE_CREATE = "NOTE_CREATE";
    public static final String ACTION_NOTE_DELETE = "NOTE_DELETE";
    public static final String ACTION_NOTE_UPDATE = "NOTE_UPDATE";
    public static final String ACTION_COMMENT_CREATE = "COMMENT_CREATE";
    public static final String ACTION_COMMENT_DELETE = "COMMENT_DELETE";
    public static final String ACTION_COMMENT_UPDATE = "COMMENT_UPDATE";

    /**
     * Names as they arrive in ActionTypeDisabledDTO.name; setDisabledTypes translates each into
     * the local ACTION_ key it disables, for example CONTACT_ADD into USER_FOLLOW.
     * SERVER_ACTION_EXHIBITOR_FOLLOW and SERVER_ACTION_MEETING_UPDATE hold the same text as their
     * local counterparts, so for those two the key is unchanged.
     */
    public static final String SERVER_ACTION_CONTACT_ADD = "CONTACT_ADD";
    public static final String SERVER_ACTION_CONTACT_REMOVE = "CONTACT_REMOVE";
    public static final String SERVER_ACTION_EXHIBITOR_FOLLOW = "EXHIBITOR_FOLLOW";
    public static final String SERVER_ACTION_EXHIBITOR_REMOVE = "EXHIBITOR_REMOVE";
    public static final String SERVER_ACTION_EVENT_ATTEND_YES = "EVENT_ATTEND_YES";
    public static final String SERVER_ACTION_EVENT_ATTEND_NO = "EVENT_ATTEND_NO";
    public static final String SERVER_ACTION_CHECK_IN_UPDATE = "CHECK_IN_UPDATE";
    public static final String SERVER_ACTION_MEETING_ATTEND_YES = "MEETING_ATTEND_YES";
    public static final String SERVER_ACTION_MEETING_ATTEND_NO = "MEETING_ATTEND_NO";
    public static final String SERVER_ACTION_MEETING_CREATE = "MEETING_CREATE";
    public static final String SERVER_ACTION_MEETING_UPDATE = "MEETING_UPDATE";
    public static final String SERVER_ACTION_MESSAGE_CREATE = "MESSAGE_CREATE";

    /**
     * Types that getClassName, getIconString and getDashboardIconResId map to fragments and icons;
     * a few, such as SPEAKERS_VIEW, PROFILE_UPDATE, USER_MEETING and EXHIBITOR_MESSAGE, are also
     * keys in the disabled-types preferences.
     */
    public static final String ACTION_DISCOVER_VIEW = "DISCOVER_VIEW";
    public static final String ACTION_CONFERENCES_VIEW = "CONFERENCES_VIEW";
    public static final String ACTION_CONFERENCE_VIEW = "CONFERENCE_VIEW";
    public static final String ACTION_MY_CONFERENCE_VIEW = "MY_CONFERENCE_VIEW";
    public static final String ACTION_CHECK_IN_VIEW = "CHECK_IN_VIEW";
    public static final String ACTION_CHATTER_VIEW = "CHATTER_VIEW";
    public static final String ACTION_USERS_VIEW = "USERS_VIEW";
    public static final String ACTION_MY_CONTACTS_VIEW = "MY_CONTACTS_VIEW";
    public static final String ACTION_DISCOVER_USERS_VIEW = "DISCOVER_USERS_VIEW";
    public static final String ACTION_DISCOVER_POSTERS_VIEW = "DISCOVER_POSTERS_VIEW";
    public static final String ACTION_EXHIBITORS_VIEW = "EXHIBITORS_VIEW";
    public static final String ACTION_MY_EXHIBITORS_VIEW = "MY_EXHIBITORS_VIEW";
    public static final String ACTION_MY_EXHIBITOR_QRCODE_VIEW = "MY_EXHIBITOR_QRCODE_VIEW";
    public static final String ACTION_DISCOVER_EXHIBITORS_VIEW = "DISCOVER_EXHIBITORS_VIEW";
    public static final String ACTION_SPONSORS_VIEW = "SPONSORS_VIEW";
    public static final String ACTION_MY_SPONSORS_VIEW = "MY_SPONSORS_VIEW";
    public static final String ACTION_DISCOVER_SPONSORS_VIEW = "DISCOVER_SPONSORS_VIEW";
    public static final String ACTION_EVENTS_VIEW = "EVENTS_VIEW";
    public static final String ACTION_MY_EVENTS_VIEW = "MY_EVENTS_VIEW";
    public static final String ACTION_DISCOVER_EVENTS_VIEW = "DISCOVER_EVENTS_VIEW";
    public static final String ACTION_POSTERS_VIEW = "POSTERS_VIEW";
    public static final String ACTION_MY_POSTERS_VIEW = "MY_POSTERS_VIEW";
    public static final String ACTION_SCHEDULE_VIEW = "SCHEDULE_VIEW";
    public static final String ACTION_MEETINGS_VIEW = "MEETINGS_VIEW";
    public static final String ACTION_CHANGE_PASSWORD = "CHANGE_PASSWORD";
    public static final String ACTION_PROFILE_UPDATE = "PROFILE_UPDATE";
    public static final String ACTION_MESSAGES_VIEW = "MESSAGES_VIEW";
    public static final String ACTION_MESSAGES_INBOX_VIEW = "MESSAGES_INBOX_VIEW";
    public static final String ACTION_MESSAGES_SENT_VIEW = "MESSAGES_SENT_VIEW";
    public static final String ACTION_MESSAGES_ARCHIVE_VIEW = "MESSAGES_ARCHIVE_VIEW";
    public static final String ACTION_MAPS_VIEW = "MAPS_VIEW";
    public static final String ACTION_MY_QR_CODE_VIEW = "MY_QR_CODE_VIEW";
    public static final String ACTION_QR_SCANNER_VIEW = "QR_SCANNER_VIEW";
    public static final String ACTION_HELP_VIEW = "HELP_VIEW";
    public static final String ACTION_SPEAKERS_VIEW = "SPEAKERS_VIEW";
    public static final String ACTION_ABOUT_VIEW = "ABOUT_VIEW";
    public static final String ACTION_LEADERBOARD_VIEW = "LEADERBOARD_VIEW";
    public static final String ACTION_ACCOUNT_SETTINGS = "ACCOUNT_SETTINGS";
    public static final String ACTION_USER_MEETING = "USER_MEETING";
    public static final String ACTION_USER_MESSAGE = "USER_MESSAGE";
    public static final String ACTION_EXHIBITOR_MEETING = "EXHIBITOR_MEETING";
    public static final String ACTION_EXHIBITOR_MESSAGE = "EXHIBITOR_MESSAGE";
    public static final String ACTION_RPX_AUTHS_VIEW = "RPX_AUTHS_VIEW";
    public static final String ACTION_SYNC_HISTORY_VIEW = "SYNC_HISTORY_VIEW";
    public static final String ACTION_ADD_LEAD_VIEW = "ADD_LEAD_VIEW";
    public static final String ACTION_LEADS_VIEW = "LEADS_VIEW";
    public static final String ACTION_PAGE_VIEW = "PAGE_VIEW";
    public static final String ACTION_LINK_VIEW = "LINK_VIEW";
    public static final String ACTION_NEWS_VIEW = "NEWS_VIEW";
    public static final String ACTION_MY_NOTES_VIEW = "MY_NOTES_VIEW";
    public static final String ACTION_LOGOUT = "LOGOUT";

    /**
     * The context and resolver are derived from mConfig by the full constructor and by setConfig.
     * The no-argument constructor leaves all three null, so setConfig must run before save,
     * destroy, buildUri or getClient; findAll does this for every action it returns.
     */
    private Context mContext;
    private ContentResolver mResolver;
    private Config mConfig;

    /**
     * Empty instance for findAll, which fills the fields through initFromCursor and then attaches
     * a Config.
     */
    public Action() {
        super();
    }

    /**
     * A null fromId or targetId is stored as 0 rather than null, so the row always carries
     * numbers. The conference id comes from config and not from a parameter, and the action time
     * is taken when the object is built, not when it is saved. The config must be non-null and
     * have a context, because both are dereferenced here.
     */
    public Action(Config config, String type, Long fromId, Long targetId, String source, String syncState) {
        if (fromId == null) {
            fromId = 0L;
        }
		if (targetId == null) {
			targetId = 0L;
		}

        mConfig = config;
        mContext = mConfig.getContext();
        mResolver = mContext.getContentResolver();
        setActionType(type);
        setFromId(fromId);
        setConferenceId(mConfig.getConferenceId());
	    setTargetId(targetId);
        setActionTime(DateUtils.getCurrentTime());
        setSyncState(syncState);
        setSource(source);
    }

    /**
     * Delegates to the Config, so the URI is built for that config's conference.
     */
    public Uri buildUri(Uri baseUri) {
        return mConfig.buildUri(baseUri);
    }

    public Config getConfig() {
		return mConfig;
	}

	/**
	 * Replaces the Config and rebuilds the context and resolver from it, which keeps all three
	 * consistent.
	 */
	public void setConfig(Config config) {
		mConfig = config;
		mContext = mConfig.getContext();
		mResolver = mContext.getContentResolver();
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * Changes only the context; the resolver and the config keep their previous values.
	 */
	public void setContext(Context context) {
		mContext = context;
	}

	public ContentResolver getContentResolver() {
		return mResolver;
	}

	/**
	 * The resolver set here is the one save and destroy use, so it can differ from the one
	 * belonging to mConfig.
	 */
	public void setContentResolver(ContentResolver resolver) {
		mResolver = resolver;
	}

    /**
     * Inserts the row first, so that destroy and syncToNetwork can find it by id. The id is parsed
     * from the last path segment of the URI the provider returns; a segment that is not a number
     * makes parseLong throw, and the throw is not caught here. The network step runs only when
     * NetworkUtils reports the device online, and any exception from it is logged and swallowed,
     * so the row stays stored and save returns normally.
     */
    public void save() {
        Uri uri = getContentResolver().insert(GalvotorProvider.BASE_ACTIONS_URI, getContentValues());
        Long id = Long.parseLong(uri.getLastPathSegment());
        setId(id);

        try {
            if (NetworkUtils.isDeviceOnline(mConfig.getContext())) {
                syncToNetwork();
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), e.toString(), e);
        }
    }

    /**
     * Runs save on a background thread, keeping the provider insert and the network call off the
     * calling thread.
     */
    private class CreateActionTask extends AsyncTask<Void, Void, Void> {
        private Action mAction;

        public CreateActionTask(Action action) {
            mAction = action;
        }

        protected Void doInBackground(Void... params) {
            mAction.save();
            return null;
        }
    }

    /**
     * Deletes exactly the row whose _ID equals this action's id; an action that was never saved
     * has no id to match.
     */
    public void destroy() {
        String where = BaseColumns._ID + " = ?";
        String[] whereArgs = { String.valueOf(getId()) };

        getContentResolver().delete(GalvotorProvider.BASE_ACTIONS_URI, where, whereArgs);
    }

    /**
     * In this base version, syncing means removing the stored row. A subclass that overrides this
     * method decides the real work; the failures it throws are logged by save.
     */
    public void syncToNetwork() throws Exception {
        destroy();
    }

    /**
     * The client comes from Galvotor.getInstance with this action's Config, so it is tied to the
     * action's conference.
     */
    public Galvotor getClient() {
        return Galvotor.getInstance(mConfig);
    }

    /**
     * Builds a new task on every call, because an AsyncTask instance can be executed only once.
     * Under Android rules, execute has to be called from the main thread.
     */
    public void saveInBackground() {
        CreateActionTask task = new CreateActionTask(this);
        task.execute();
    }

	/**
	 * Rows come back oldest first by action_time, so callers replay them in the order they were
	 * recorded. A null cursor or an empty table gives an empty list.
	 */
	public static ArrayList<Action> findAll(Context context) {
		ArrayList<Action> actions = new ArrayList<Action>();
		String sortOrder = "actions.action_time ASC";
		Cursor cursor = context.getContentResolver().query(GalvotorProvider.BASE_ACTIONS_URI, GalvotorProvider.BASE_ACTIONS_PROJECTION, 
														   null, null, sortOrder);

		if (cursor != null) {
			// On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop
			// body never runs.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
                String actionType = cursor.getString(cursor.getColumnIndex("action_type"));
				Action action = null;

                // The comparison is case-sensitive. Types with no branch, such as MEETING_UPDATE
                // or any view type, leave action null and are skipped, but their rows stay in the
                // table.
                if (actionType.equals(ACTION_USER_FOLLOW)) {
                    action = new UserFollowAction();
                } else if (actionType.equals(ACTION_USER_UNFOLLOW)) {
                    action = new UserUnfollowAction();
                } else if (actionType.equals(ACTION_EXHIBITOR_FOLLOW)) {
                    action = new ExhibitorFollowAction();
                } else if (actionType.equals(ACTION_EXHIBITOR_UNFOLLOW)) {
                    action = new ExhibitorUnfollowAction();
                } else if (actionType.equals(ACTION_POSTER_ADD)) {
                    action = new PosterAddAction();
                } else if (actionType.equals(ACTION_POSTER_REMOVE)) {
                    action = new PosterRemoveAction();
                } else if (actionType.equals(ACTION_EVENT_ADD_TO_SCHEDULE)) {
                    action = new EventAddToScheduleAction();
                } else if (actionType.equals(ACTION_EVENT_REMOVE_FROM_SCHEDULE)) {
                    action = new EventRemoveFromScheduleAction();
                } else if (actionType.equals(ACTION_CHECK_IN)) {
                    action = new CheckInAction();
                } else if (actionType.equals(ACTION_POST_TO_CHATTER)) {
                    action = new PostToChatterAction();
                } else if (actionType.equals(ACTION_SEND_MESSAGE)) {
                    action = new SendMessageAction();
                } else if (actionType.equals(ACTION_ARCHIVE_MESSAGE)) {
                    action = new ArchiveMessageAction();
                } else if (actionType.equals(ACTION_MEETING_ACCEPT)) {
                    action = new MeetingAcceptAction();
                } else if (actionType.equals(ACTION_MEETING_DECLINE)) {
                    action = new MeetingDeclineAction();
                } else if (actionType.equals(ACTION_ACHIEVEMENT_UNLOCK)) {
                    action = new AchievementUnlockAction();
                } else if (actionType.equals(ACTION_NOTE_CREATE)) {
                    action = new NoteCreateAction();
                } else if (actionType.equals(ACTION_NOTE_UPDATE)) {
                    action = new NoteUpdateAction();
                } else if (actionType.equals(ACTION_NOTE_DELETE)) {
                    action = new NoteDeleteAction();
                } else if (actionType.equals(ACTION_COMMENT_CREATE)) {
                    action = new CommentCreateAction();
                } else if (actionType.equals(ACTION_COMMENT_UPDATE)) {
                    action = new CommentUpdateAction();
                } else if (actionType.equals(ACTION_COMMENT_DELETE)) {
                    action = new CommentDeleteAction();
                }

				if (action != null) {
					action.initFromCursor(cursor);
					// Each action gets its own Config built from the conference id stored in its
					// row, so pending actions from several conferences each keep their own
					// conference.
					Config config = new Config(context, action.getConferenceId());
					action.setConfig(config);
					actions.add(action);
				}

				cursor.moveToNext();
			}

			// Closed only after the loop, because initFromCursor reads from the current row.
			cursor.close();
		}

		return actions;
	}

	/**
	 * The pending action with this id, as findAll builds it; null when it is no longer pending.
	 */
	public static Action findById(Config config, long id) {
		// Reads and rebuilds every stored row through findAll, then scans them in a line, so each
		// call costs a full table read. Only the context of the config is used; the match is on id
		// alone, whatever conference the action belongs to.
		for (Action action : findAll(config.getContext())) {
			if (action.getId() == id) {
				return action;
			}
		}
		return null;
	}

 	/**
 	 * lastUpdated is compared with the time recorded locally for SyncDisabledActionTypesJob
 	 * through ZSyncResult, and the job is started only when DateUtils.compare returns exactly 1.
 	 * Any other result, equal values included, leaves the stored disabled types as they are.
 	 */
 	public static void sync(Config config, String lastUpdated) throws Exception {
        String localLastUpdated = ZSyncResult.getLastUpdatedRecordTime(config, SyncDisabledActionTypesJob.class);
  
        if (DateUtils.compare(lastUpdated, localLastUpdated) == 1) {
            (new SyncDisabledActionTypesJob(config)).execute();
        }
	}

	/**
	 * The preference file for the conference is cleared before writing, so the list fully replaces
	 * the earlier one and an empty list leaves no type disabled. Each known name writes false
	 * under the local key it maps to, and names are matched ignoring case. Names matching no
	 * branch write nothing.
	 */
	public static void setDisabledTypes(Context context, long conferenceId, List<ActionTypeDisabledDTO> disabledTypes) {
		SharedPreferences settings = getSettings(context, conferenceId);
		SharedPreferences.Editor editor = settings.edit();

		editor.clear();

		for (ActionTypeDisabledDTO disabledType : disabledTypes) {
			// Example: a DTO named contact_add matches CONTACT_ADD ignoring case and stores
			// USER_FOLLOW = false.
			if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_CONTACT_ADD)) {
				editor.putBoolean(ACTION_USER_FOLLOW, false);
			} else if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_CONTACT_REMOVE)) {
				editor.putBoolean(ACTION_USER_UNFOLLOW, false);
			} else if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_EXHIBITOR_FOLLOW)) {
				editor.putBoolean(ACTION_EXHIBITOR_FOLLOW, false);
			} else if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_EXHIBITOR_REMOVE)) {
				editor.putBoolean(ACTION_EXHIBITOR_UNFOLLOW, false);
			} else if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_EVENT_ATTEND_YES)) {
				editor.putBoolean(ACTION_EVENT_ADD_TO_SCHEDULE, false);
			} else if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_EVENT_ATTEND_NO)) {
				editor.putBoolean(ACTION_EVENT_REMOVE_FROM_SCHEDULE, false);
			} else if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_MEETING_ATTEND_YES)) {
				editor.putBoolean(ACTION_MEETING_ACCEPT, false);
			} else if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_MEETING_ATTEND_NO)) {
				editor.putBoolean(ACTION_MEETING_DECLINE, false);
			} else if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_CHECK_IN_UPDATE)) {
				editor.putBoolean(ACTION_CHECK_IN, false);
			} else if (disabledType.name.equalsIgnoreCase(SERVER_ACTION_MEETING_UPDATE)) {
				editor.putBoolean(ACTION_MEETING_UPDATE, false);
			} else if (disabledType.name.equalsIgnoreCase(Action.SERVER_ACTION_MEETING_CREATE)) {
				// MEETING_CREATE and MESSAGE_CREATE are split by the DTO's type field: "user" and
				// "exhibitor" choose different keys, and any other type writes nothing.
				if (disabledType.type.equalsIgnoreCase("user")) {
					editor.putBoolean(ACTION_USER_MEETING, false);
				} else if (disabledType.type.equalsIgnoreCase("exhibitor")) {
					editor.putBoolean(ACTION_EXHIBITOR_MEETING, false);
				}
			} else if (disabledType.name.equalsIgnoreCase(Action.SERVER_ACTION_MESSAGE_CREATE)) {
				if (disabledType.type.equalsIgnoreCase("user")) {
					editor.putBoolean(ACTION_USER_MESSAGE, false);
				} else if (disabledType.type.equalsIgnoreCase("exhibitor")) {
					editor.putBoolean(ACTION_EXHIBITOR_MESSAGE, false);
				}
			} else if (disabledType.name.equalsIgnoreCase("SPEAKERS_VIEW")) {
				editor.putBoolean(ACTION_SPEAKERS_VIEW, false);
			} else if (disabledType.name.equalsIgnoreCase(Action.ACTION_PROFILE_UPDATE)) {
				editor.putBoolean(Action.ACTION_PROFILE_UPDATE, false);
			} else if (disabledType.name.equalsIgnoreCase("NOTE_CREATE")) {
                // Here the key joins the DTO's type and name exactly as received, with no
                // translation; a type of "event" gives the key "event_NOTE_CREATE".
                String key = disabledType.type + "_" + disabledType.name;
                editor.putBoolean(key, false);
            }
		}

		// commit writes synchronously and returns whether it succeeded; that result is not checked
		// here.
		editor.commit();
	}

	/**
	 * Example: conference 42 reads and writes the private preferences file named ACTIONS_42, so
	 * every conference keeps its own set of disabled types.
	 */
	public static SharedPreferences getSettings(Context context, long conferenceId) {
		String prefsName = BASE_PREFS_NAME + conferenceId;
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static final String BASE_PREFS_NAME = "ACTIONS_";

    /**
     * Matching ignores case and returns a one-letter code. Several types share a letter, for
     * instance CHATTER_VIEW, CHECK_IN_VIEW and MY_CONFERENCE_VIEW all give "A". A type with no
     * branch returns null, so callers must handle null.
     */
    public static String getIconString(String actionType) {
		String iconString = null;

		if (actionType.equalsIgnoreCase(ACTION_USERS_VIEW)) {
			iconString = "C";
		} else if (actionType.equalsIgnoreCase(ACTION_EXHIBITORS_VIEW)) {
			iconString = "E";
		} else if (actionType.equalsIgnoreCase(ACTION_CONFERENCE_VIEW)) {
			iconString = "I";
		} else if (actionType.equalsIgnoreCase(ACTION_CHATTER_VIEW)) {
			iconString = "A";
		} else if (actionType.equalsIgnoreCase(ACTION_CHECK_IN_VIEW)) {
			iconString = "A";
		} else if (actionType.equalsIgnoreCase(ACTION_EVENTS_VIEW)) {
			iconString = "D";
		} else if (actionType.equalsIgnoreCase(ACTION_MAPS_VIEW)) {
			iconString = "F";
		} else if (actionType.equalsIgnoreCase(ACTION_QR_SCANNER_VIEW)) {
			iconString = "G";
		} else if (actionType.equalsIgnoreCase(ACTION_MY_QR_CODE_VIEW)) {
			iconString = "G";
		} else if (actionType.equalsIgnoreCase(ACTION_MESSAGES_VIEW)) {
			iconString = "H";
		} else if (actionType.equalsIgnoreCase(ACTION_SPEAKERS_VIEW)) {
			iconString = "J";
		} else if (actionType.equalsIgnoreCase(ACTION_SPONSORS_VIEW)) {
			iconString = "K";
		} else if (actionType.equalsIgnoreCase(ACTION_HELP_VIEW)) {
			iconString = "L";
		} else if (actionType.equalsIgnoreCase(ACTION_ACCOUNT_SETTINGS)) {
			iconString = "B";
		} else if (actionType.equalsIgnoreCase(ACTION_SCHEDULE_VIEW)) {
			iconString = "D";
		} else if (actionType.equalsIgnoreCase(ACTION_MEETINGS_VIEW)) {
			iconString = "D";
		} else if (actionType.equalsIgnoreCase(ACTION_MY_CONFERENCE_VIEW)) {
			iconString = "A";
		} else if (actionType.equalsIgnoreCase(ACTION_MY_CONTACTS_VIEW)) {
			iconString = "C";
		} else if (actionType.equalsIgnoreCase(ACTION_PAGE_VIEW)) {
			iconString = "P";
		} else if (actionType.equalsIgnoreCase(ACTION_LINK_VIEW)) {
			iconString = "P";
		} else if (actionType.equalsIgnoreCase(ACTION_NEWS_VIEW)) {
			iconString = "U";
		} else if (actionType.equalsIgnoreCase(ACTION_MY_EXHIBITORS_VIEW)) {
			iconString = "E";
		} else if (actionType.equalsIgnoreCase(ACTION_POSTERS_VIEW)) {
			iconString = "V";
		} else if (actionType.equalsIgnoreCase(ACTION_MY_POSTERS_VIEW)) {
			iconString = "V";
		} else if (actionType.equalsIgnoreCase(ACTION_MY_NOTES_VIEW)) {
			iconString = "V";
		}

		return iconString;
	}

	/**
	 * Unlike getIconString, this uses case-sensitive equals, and it covers only nine types. The
	 * value -1 means no dashboard drawable exists for the type.
	 */
	public static int getDashboardIconResId(String actionType) {
		int resId = -1;

		if (actionType.equals(ACTION_CHATTER_VIEW)) {
			resId = R.drawable.dashboard_btn_social;
		} else if (actionType.equals(ACTION_DISCOVER_VIEW)) {
			resId = R.drawable.dashboard_btn_discover;
		} else if (actionType.equals(ACTION_EVENTS_VIEW)) {
			resId = R.drawable.dashboard_btn_agenda;
		} else if (actionType.equals(ACTION_EXHIBITORS_VIEW)) {
			resId = R.drawable.dashboard_btn_exhibitors;
		} else if (actionType.equals(ACTION_MAPS_VIEW)) {
			resId = R.drawable.dashboard_btn_maps;
		} else if (actionType.equals(ACTION_MESSAGES_VIEW)) {
			resId = R.drawable.dashboard_btn_messages;
		} else if (actionType.equals(ACTION_MY_CONFERENCE_VIEW)) {
			resId = R.drawable.dashboard_btn_myevent;
		} else if (actionType.equals(ACTION_QR_SCANNER_VIEW)) {
			resId = R.drawable.dashboard_btn_qrscan;
		} else if (actionType.equals(ACTION_USERS_VIEW)) {
			resId = R.drawable.dashboard_btn_attendees;
		}

		return resId;
	}

    /**
     * Ignores case, and only QR_SCANNER_VIEW returns false; any other string, unknown types
     * included, counts as a fragment.
     */
    public static boolean isFragment(String actionType) {
        return !actionType.equalsIgnoreCase(Action.ACTION_QR_SCANNER_VIEW);
    }

    /**
     * Matching is case-sensitive. Any type without a branch, QR_SCANNER_VIEW included, falls
     * through to TestFragment, so the result is never null. CONFERENCE_VIEW maps to
     * HomeSectionFragment rather than a list fragment.
     */
    public static String getClassName(String actionType) {
		String className = null;

		if (actionType.equals(Action.ACTION_USERS_VIEW)) {
			className = AttendeeListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_MY_CONTACTS_VIEW)) {
			className = MyContactListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_DISCOVER_USERS_VIEW)) {
			className = DiscoverUserListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_EXHIBITORS_VIEW)) {
			className = ExhibitorListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_MY_EXHIBITORS_VIEW)) {
			className = MyExhibitorListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_SPONSORS_VIEW)) {
			className = SponsorListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_MY_SPONSORS_VIEW)) {
			className = MySponsorListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_DISCOVER_SPONSORS_VIEW)) {
			className = DiscoverSponsorListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_DISCOVER_EXHIBITORS_VIEW)) {
			className = DiscoverExhibitorListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_EVENTS_VIEW)) {
			className = EventListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_SCHEDULE_VIEW)) {
			className = MyScheduleListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_MEETINGS_VIEW)) {
			className = MeetingListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_DISCOVER_EVENTS_VIEW)) {
			className = DiscoverEventListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_MESSAGES_INBOX_VIEW)) {
			className = InboxMessageListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_MESSAGES_SENT_VIEW)) {
			className = SentMessageListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_MESSAGES_ARCHIVE_VIEW)) {
			className = ArchiveMessageListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_CHATTER_VIEW)) {
			className = ChatterListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_CHECK_IN_VIEW)) {
			className = CheckInListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_MAPS_VIEW)) {
			className = MapListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_MY_EVENTS_VIEW)) {
			className = MyEventListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_SPEAKERS_VIEW)) {
			className = SpeakerListFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_HELP_VIEW)) {
			className = HelpFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_CONFERENCE_VIEW)) {
			className = HomeSectionFragment.class.getName();
		} else if (actionType.equals(Action.ACTION_LEADERBOARD_VIEW)) {
			className = LeaderboardListFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_ACCOUNT_SETTINGS)) {
            className = SettingsFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_MY_QR_CODE_VIEW)) {
            className = MyQRCodeFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_LEADS_VIEW)) {
            className = LeadListFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_PAGE_VIEW)) {
            className = PageFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_LINK_VIEW)) {
            className = LinkFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_NEWS_VIEW)) {
            className = FeedEntryListFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_POSTERS_VIEW)) {
            className = PosterListFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_MY_POSTERS_VIEW)) {
            className = MyPosterListFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_DISCOVER_POSTERS_VIEW)) {
            className = DiscoverPosterListFragment.class.getName();
        } else if (actionType.equals(Action.ACTION_MY_NOTES_VIEW)) {
            className = NoteListFragment.class.getName();
        } else {
            className = TestFragment.class.getName();
		}

		return className;
	}
}
