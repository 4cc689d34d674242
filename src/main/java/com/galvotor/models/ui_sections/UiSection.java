/*
 * Models one configurable screen section: a row from the conference content provider, turned into
 * a type-specific subclass and shown as a child fragment inside a parent screen. Rows are read by
 * getSections or findById, and each passes through createFromCursor. That method picks the
 * subclass from the stored type string via getSectionForType, fills the base fields and parses the
 * JSON parameters into a map. render then inflates a container view, gives it an id derived from
 * the section's position and places the subclass's fragment in it. Static helpers write incoming
 * DTOs or deletions as content-provider batches and notify observers of the sections URI, and sync
 * starts a refresh job when the given update time compares as 1 against the last recorded one.
 */
package com.galvotor.models.ui_sections;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotor.R;
import com.galvotor.api.dto.UiSectionDTO;
import com.galvotor.beanhandlers.UiSectionHandler;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.BaseFragment;
import com.galvotor.fragments.ui_sections.UiSectionFragment;
import com.galvotor.jobs.SyncUiSectionsJob;
import com.galvotor.models.ZSyncResult;
import com.galvotor.models.gen.BaseUiSection;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Log;
import com.galvotor.util.UriUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The base class is also the fallback section: its fragment class name is null, so a plain
 * UiSection renders nothing. The public methods getFragmentClassName, getDefaultCount,
 * isAuthenticationRequired, getContainerResId and getIconString are the hooks a subclass can
 * override to change that behavior.
 */
public class UiSection extends BaseUiSection {

    /**
     * Holds the number of rows returned by the query that loaded this section, not its position.
     * isLastSection compares the position against it, so it stays 0 for a section built outside
     * getSections or findById.
     */
    private int mSectionCount;
    /**
     * Parsed from the row's parameters JSON by createFromCursor. It may be null when that JSON is
     * null, which getCount handles by using the default.
     */
    private HashMap<String, String> mParameters;

    /**
     * Type strings as stored in the row's type column. getSectionForType matches them ignoring
     * case, and getFragmentTag reuses the row's type as the fragment tag.
     */
    public static final String UI_SECTION_BANNER                    = "UiSections::Banner";
    public static final String UI_SECTION_LOGIN                     = "UiSections::Login";
    public static final String UI_SECTION_MESSAGE_LIST              = "UiSections::MessageList";
    public static final String UI_SECTION_CHATTER_LIST              = "UiSections::ChatterList";
    public static final String UI_SECTION_EVENTS_UPCOMING           = "UiSections::EventsUpcoming";
    public static final String UI_SECTION_EXHIBITOR_LIST           = "UiSections::ExhibitorList";
    public static final String UI_SECTION_SPONSOR_LIST              = "UiSections::SponsorList";
    public static final String UI_SECTION_LEADERBOARD               = "UiSections::Leaderboard";
    public static final String UI_SECTION_MEETINGS_UPCOMING         = "UiSections::MeetingsUpcoming";
    public static final String UI_SECTION_FILTER_BY_DAY             = "UiSections::FilterByDay";
    public static final String UI_SECTION_ALPHABET                  = "UiSections::Alphabet";
    public static final String UI_SECTION_FILTER_BY_TRACK           = "UiSections::FilterByTrack";
    public static final String UI_SECTION_FILTER_BY_GROUP           = "UiSections::FilterByGroup";
    public static final String UI_SECTION_FILTER_BY_INSTITUTION     = "UiSections::FilterByInstitution";
    public static final String UI_SECTION_FILTER_BY_TAG             = "UiSections::FilterByTag";
    public static final String UI_SECTION_USER                      = "UiSections::User";
    public static final String UI_SECTION_USER_FILTER               = "UiSections::UserFilter";
    public static final String UI_SECTION_USER_BIO                  = "UiSections::UserBio";
    public static final String UI_SECTION_USER_BASIC_INFO           = "UiSections::UserBasicInfo";
    public static final String UI_SECTION_USER_CONTACT_INFO         = "UiSections::UserContactInfo";
    public static final String UI_SECTION_USER_TAGS                 = "UiSections::UserTags";
    public static final String UI_SECTION_USER_WEB_LINK_LIST        = "UiSections::UserWebLinkList";
    public static final String UI_SECTION_USER_COLLATERAL_LIST      = "UiSections::UserCollateralList";
    public static final String UI_SECTION_SPEAKER_EVENT_LIST        = "UiSections::SpeakerEventList";
    public static final String UI_SECTION_EVENT                     = "UiSections::Event";
    public static final String UI_SECTION_EVENT_DESCRIPTION         = "UiSections::EventDescription";
    public static final String UI_SECTION_EVENT_BASIC_INFO          = "UiSections::EventBasicInfo";
    public static final String UI_SECTION_EVENT_FILTER              = "UiSections::EventFilter";
    public static final String UI_SECTION_EVENT_TAGS                = "UiSections::EventTags";
    public static final String UI_SECTION_EVENT_SURVEY              = "UiSections::EventSurvey";
    public static final String UI_SECTION_EVENT_SPEAKER_LIST        = "UiSections::EventSpeakerList";
    public static final String UI_SECTION_EVENT_CHATTER_LIST        = "UiSections::EventChatterList";
    public static final String UI_SECTION_EVENT_COLLATERAL_LIST     = "UiSections::EventCollateralList";
    public static final String UI_SECTION_CHILD_EVENT_LIST          = "UiSections::ChildEventList";
    public static final String UI_SECTION_EVENT_POSTER_LIST         = "UiSections::EventPosterList";
    public static final String UI_SECTION_POSTER                    = "UiSections::Poster";
    public static final String UI_SECTION_POSTER_DESCRIPTION        = "UiSections::PosterDescription";
    public static final String UI_SECTION_POSTER_BASIC_INFO         = "UiSections::PosterBasicInfo";
    public static final String UI_SECTION_POSTER_FILTER             = "UiSections::PosterFilter";
    public static final String UI_SECTION_POSTER_TAGS               = "UiSections::PosterTags";
    public static final String UI_SECTION_POSTER_COLLATERAL_LIST    = "UiSections::PosterCollateralList";
    public static final String UI_SECTION_POSTER_EVENT_LIST         = "UiSections::PosterEventList";
    public static final String UI_SECTION_EXHIBITOR                 = "UiSections::Exhibitor";
    public static final String UI_SECTION_EXHIBITOR_FILTER          = "UiSections::ExhibitorFilter";
    public static final String UI_SECTION_EXHIBITOR_DESCRIPTION     = "UiSections::ExhibitorDescription";
    public static final String UI_SECTION_EXHIBITOR_BASIC_INFO      = "UiSections::ExhibitorBasicInfo";
    public static final String UI_SECTION_EXHIBITOR_TAGS            = "UiSections::ExhibitorTags";
    public static final String UI_SECTION_EXHIBITOR_WEB_LINK_LIST   = "UiSections::ExhibitorWebLinkList";
    public static final String UI_SECTION_EXHIBITOR_CONTACT_INFO    = "UiSections::ExhibitorContactInfo";
    public static final String UI_SECTION_EXHIBITOR_CONTACT_LIST    = "UiSections::ExhibitorContactList";
    public static final String UI_SECTION_EXHIBITOR_EMPLOYEE_LIST   = "UiSections::ExhibitorEmployeeList";
    public static final String UI_SECTION_EXHIBITOR_COLLATERAL_LIST = "UiSections::ExhibitorCollateralList";
    public static final String UI_SECTION_MEETING                   = "UiSections::Meeting";
    public static final String UI_SECTION_MEETING_DESCRIPTION       = "UiSections::MeetingDescription";
    public static final String UI_SECTION_MEETING_BASIC_INFO        = "UiSections::MeetingBasicInfo";
    public static final String UI_SECTION_MEETING_PARTICIPANT_LIST  = "UiSections::MeetingParticipantList";
    public static final String UI_SECTION_GAME                      = "UiSections::Game";
    public static final String UI_SECTION_FEED                      = "UiSections::Feed";
    public static final String UI_SECTION_HOME                      = "UiSections::Home";
    public static final String UI_SECTION_LEAD                      = "UiSections::Lead";
    public static final String UI_SECTION_NOTE_LIST                 = "UiSections::NoteList";
    public static final String UI_SECTION_SCHEDULE_LIST             = "UiSections::ScheduleList";
    public static final String UI_SECTION_USER_COMMENT_LIST         = "UiSections::UserCommentList";


    public int getSectionCount() {
        return mSectionCount;
    }

    public void setSectionCount(int sectionCount) {
        mSectionCount = sectionCount;
    }
    
    public HashMap<String, String> getParameters() {
        return mParameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        mParameters = parameters;
    }
    
    /**
     * Reads the "count" parameter and falls back to getDefaultCount when the map is null or the
     * value is missing or empty. Example: parameters {"count":"5"} give 5, and {} gives 3. A value
     * that is not an integer makes Integer.parseInt throw NumberFormatException, which is not
     * caught here.
     */
    public int getCount() {
        int count = getDefaultCount();

        if(mParameters != null) {
            String countVal = mParameters.get("count");
            
            if(!TextUtils.isEmpty(countVal)) {
                count = Integer.parseInt(countVal);
            }
        }

        return count;
    }

    /**
     * Default item count for sections whose parameters carry no "count"; a subclass may return a
     * different number.
     */
    public int getDefaultCount() {
        return 3;
    }

    /**
     * render checks this together with Config.isAnonymousUser, and returning true hides the
     * section from anonymous users. The base returns false, so it never blocks rendering on
     * authentication.
     */
    public boolean isAuthenticationRequired() {
        return false;
    }

    /**
     * Maps a stored type string to a new subclass instance, comparing case-insensitively, so
     * "uisections::banner" also yields BannerSection. The type must be non-null because
     * equalsIgnoreCase is called on it. Any type without a branch falls through to a plain
     * UiSection that render skips; this includes several declared constants such as
     * UI_SECTION_HOME, UI_SECTION_EVENT and UI_SECTION_USER. The returned object stays empty until
     * initFromCursor fills it.
     */
    public static UiSection getSectionForType(String type) {
        UiSection section;

        if(type.equalsIgnoreCase(UI_SECTION_BANNER)) {
            section = new BannerSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_LOGIN)) {
            section = new LoginSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_MESSAGE_LIST)) {
            section = new MessageListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_CHATTER_LIST)) {
            section = new ChatterListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EVENTS_UPCOMING)) {
            section = new EventsUpcomingSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EXHIBITOR_LIST)) {
            section = new ExhibitorListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_SPONSOR_LIST)) {
            section = new SponsorListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_LEADERBOARD)) {
            section = new LeaderboardSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_MEETINGS_UPCOMING)) {
            section = new MeetingsUpcomingSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_FILTER_BY_DAY)) {
            section = new FilterByDaySection();
        } else if(type.equalsIgnoreCase(UI_SECTION_ALPHABET)) {
            section = new FilterByLetterSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_FILTER_BY_TRACK)) {
            section = new FilterByTrackSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_FILTER_BY_GROUP)) {
            section = new FilterByGroupSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_FILTER_BY_INSTITUTION)) {
            section = new FilterByInstitutionSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_FILTER_BY_TAG)) {
            section = new FilterByTagSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_USER_BIO)) {
            section = new UserBioSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_USER_BASIC_INFO)) {
            section = new UserBasicInfoSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_USER_TAGS)) {
            section = new UserTagsSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_USER_WEB_LINK_LIST)) {
            section = new UserWebLinkListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_USER_COLLATERAL_LIST)) {
            section = new UserCollateralListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_SPEAKER_EVENT_LIST)) {
            section = new SpeakerEventListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EVENT_DESCRIPTION)) {
            section = new EventDescriptionSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EVENT_BASIC_INFO)) {
            section = new EventBasicInfoSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EVENT_TAGS)) {
            section = new EventTagsSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EVENT_SURVEY)) {
            section = new EventSurveySection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EVENT_SPEAKER_LIST)) {
            section = new EventSpeakerListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EVENT_CHATTER_LIST)) {
            section = new EventChatterListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EVENT_COLLATERAL_LIST)) {
            section = new EventCollateralListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_CHILD_EVENT_LIST)) {
            section = new ChildEventListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EVENT_POSTER_LIST)) {
            section = new EventPosterListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_POSTER_DESCRIPTION)) {
            section = new PosterDescriptionSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_POSTER_BASIC_INFO)) {
            section = new PosterBasicInfoSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_POSTER_TAGS)) {
            section = new PosterTagsSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_POSTER_COLLATERAL_LIST)) {
            section = new PosterCollateralListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_POSTER_EVENT_LIST)) {
            section = new PosterEventListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EXHIBITOR_DESCRIPTION)) {
            section = new ExhibitorDescriptionSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EXHIBITOR_BASIC_INFO)) {
            section = new ExhibitorBasicInfoSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EXHIBITOR_TAGS)) {
            section = new ExhibitorTagsSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EXHIBITOR_WEB_LINK_LIST)) {
            section = new ExhibitorWebLinkListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EXHIBITOR_CONTACT_INFO)) {
            section = new ExhibitorContactInfoSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EXHIBITOR_CONTACT_LIST)) {
            section = new ExhibitorContactListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EXHIBITOR_EMPLOYEE_LIST)) {
            section = new ExhibitorEmployeeListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_EXHIBITOR_COLLATERAL_LIST)) {
            section = new ExhibitorCollateralListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_MEETING_DESCRIPTION)) {
            section = new MeetingDescriptionSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_MEETING_BASIC_INFO)) {
            section = new MeetingBasicInfoSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_MEETING_PARTICIPANT_LIST)) {
            section = new MeetingParticipantListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_GAME)) {
            section = new GameSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_FEED)) {
            section = new FeedSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_USER_CONTACT_INFO)) {
            section = new UserContactInfoSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_NOTE_LIST)) {
            section = new NoteListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_SCHEDULE_LIST)) {
            section = new ScheduleListSection();
        } else if(type.equalsIgnoreCase(UI_SECTION_USER_COMMENT_LIST)) {
            section = new UserCommentListSection();
        } else {
            section = new UiSection();
        }

        return section;
    }


    /**
     * Null means no fragment, which makes render do nothing. A subclass returns the fully
     * qualified name of a UiSectionFragment subclass, because render casts the instantiated
     * fragment to that type.
     */
    public String getFragmentClassName() {
        return null;
    }

    /**
     * Derives a view id from the base position: position 0 gives id 1 and position 4 gives id 5.
     * render uses the same id for the inflated container and for the fragment transaction, so two
     * sections with the same position in one parent would share an id.
     */
    public int getFragmentContainerId() {
        return getPosition() + 1;
    }

    /**
     * The type doubles as the fragment tag, so sections of the same type under one child fragment
     * manager share a tag.
     */
    public String getFragmentTag() {
        return getType();
    }

    /**
     * Adds this section's fragment to parentSectionView through the host fragment's child
     * FragmentManager, so the fragment's lifecycle follows the host fragment. Nothing is added
     * when getFragmentClassName is empty, or when the section requires authentication and the user
     * is anonymous.
     */
    public void render(LayoutInflater inflater, BaseFragment baseFragment, ViewGroup parentSectionView, int count){
        FragmentManager fm = baseFragment.getChildFragmentManager();
        Config config = baseFragment.getConfig();
        String fragmentClassName = getFragmentClassName();
        boolean render = true;

        // Both conditions must hold to suppress rendering; a section that does not require
        // authentication renders for anonymous users too.
        if(isAuthenticationRequired() && config.isAnonymousUser()) {
            render = false;
        }

        if(!TextUtils.isEmpty(fragmentClassName) && render) {
            String fragmentTag = getFragmentTag();

            // Logs at verbose level with the section title from the base class, only when a
            // fragment is actually about to be added.
            Log.v("UiSection", "Rendering fragment for = " + getTitle());

            // Inflating with attachToRoot false returns the FrameLayout itself, with layout params
            // generated from the parent. This lets render set the container's id before addView
            // attaches it explicitly.
            FrameLayout fragmentContainer = (FrameLayout) inflater.inflate(getContainerResId(), parentSectionView, false);
            fragmentContainer.setId(getFragmentContainerId());
            // The container must be in the hierarchy before the transaction runs, because replace
            // looks up its target view by getFragmentContainerId.
            parentSectionView.addView(fragmentContainer);

            // Fragment.instantiate creates the fragment reflectively from its class name, so the
            // class needs a public no-argument constructor. setSection hands this model to the
            // fragment before the transaction is committed.
            UiSectionFragment fragment = (UiSectionFragment) Fragment.instantiate(baseFragment.getActivity(), fragmentClassName);
            fragment.setSection(this);

            // commit schedules the transaction rather than running it at once, so the fragment
            // attaches later. replace removes any fragment already held in that container.
            fm.beginTransaction().replace(getFragmentContainerId(), fragment, fragmentTag).commit();
        }
    }

    /**
     * Layout that render inflates for each section; its root must be a FrameLayout, because render
     * casts the inflated view to one.
     */
    public int getContainerResId() {
        return R.layout.section_container;
    }

    public String getIconString() {
        return null;
    }


    /**
     * CRUD
     */

    public static UiSection findById(Config config,  long id) {
        // if several rows match, the last one is returned
        ContentResolver resolver = config.getContentResolver();
        // Appends the id to the sections URI, then passes it through config.buildUri, the same
        // step that every query and delete here applies before touching the provider.
        Uri uri = ContentUris.withAppendedId(ConferenceProvider.UI_SECTIONS_URI, id);
        uri = config.buildUri(uri);
        Cursor cursor = resolver.query(uri,
                                       ConferenceProvider.BASE_UI_SECTIONS_PROJECTION,
                                       null,
                                       null,
                                       null);

        UiSection uiSection = null;

        // Counts the rows matching the id and stores that count on the result for isLastSection.
        int sectionCount = cursor.getCount();

        // On an empty cursor isAfterLast is already true after moveToFirst, so the loop never runs
        // and null is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            uiSection = createFromCursor(cursor);
            uiSection.setSectionCount(sectionCount);
            cursor.moveToNext();
        }

        cursor.close();

        return uiSection;
    }

    /**
     * Converts the DTOs into content-provider operations through UiSectionHandler and applies them
     * as one batch under the authority string given here. The batch is skipped when the handler
     * yields no operations. The change notification on BASE_UI_SECTIONS_URI is sent either way, so
     * observers reload even after an empty update. Exceptions from parsing or applyBatch propagate
     * to the caller.
     */
    public static void createOrUpdate(Config config, List<UiSectionDTO> sectionDTOs) throws Exception {
        UiSectionHandler handler = new UiSectionHandler(config);
        ArrayList<ContentProviderOperation> ops =
                handler.parse(sectionDTOs);

        if(!ops.isEmpty()) {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", ops);
        }

        // A null observer excludes no registered observer from the notification, and false
        // requests no network sync.
        config.getContentResolver().notifyChange(ConferenceProvider.BASE_UI_SECTIONS_URI,
                                                 null,
                                                 false);
    }

    /**
     * Loads every section of one type, ordered by position, and gives each the total row count so
     * that isFirstSection and isLastSection can be answered. The type reaches the provider as the
     * ui_section_type URI parameter rather than as a selection. A null cursor yields an empty
     * list.
     */
    public static ArrayList<UiSection> getSections(Config config, String type) {
        ArrayList<UiSection> sections = new ArrayList<UiSection>();
        Uri uri = ConferenceProvider.UI_SECTIONS_URI;
        uri = config.buildUri(uri);
        uri = UriUtils.appendParameter(uri, "ui_section_type", type);
        // Ascending order puts the lowest position first. When positions run from 0 without gaps,
        // each list index equals the section's position and therefore its container id minus one.
        String sortBy = "position ASC";

        Cursor cursor = config.getContentResolver().query(uri,
                                                          ConferenceProvider.BASE_UI_SECTIONS_PROJECTION,
                                                          null,
                                                          null,
                                                          sortBy);

        UiSection section;

        if(cursor != null) {
            int sectionCount = cursor.getCount();

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                section = createFromCursor(cursor);
                section.setSectionCount(sectionCount);
                sections.add(section);
                cursor.moveToNext();
            }

            cursor.close();
        }

        return sections;
    }

    /**
     * Builds a section from the cursor's current row without moving the cursor. The "type" column
     * selects the subclass before initFromCursor fills the base fields, so the loaded data ends up
     * in the right subclass with its overrides.
     */
    public static UiSection createFromCursor(Cursor cursor) {
        String type =
                cursor.getString(cursor.getColumnIndex("type"));
        UiSection section = getSectionForType(type);

        section.initFromCursor(cursor);

        // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type that
        // erasure would otherwise lose, so Gson builds a String-to-String map. A null JSON string
        // makes Gson return null, which leaves getParameters null.
        Type parametersMap = new TypeToken<HashMap<String, String>>(){}.getType();
        HashMap<String, String> hashParameters = new Gson().fromJson(section.getParametersJson(),
                                                                            parametersMap);
        section.setParameters(hashParameters);

        return section;
    }

    /**
     * Gathers the delete operations for every id and applies them in a single applyBatch call,
     * followed by one change notification. An empty id list does nothing, not even a notification,
     * unlike createOrUpdate.
     */
    public static void delete(Config config, List<Long> ids) throws Exception {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for(Long id : ids) {
            operations.addAll(getDeleteOperations(config, id));
        }

        if(!operations.isEmpty()) {
            config.getContentResolver().applyBatch("com.galvotor.aapsam2014.contentproviders.ConferenceProvider", operations);
            config.getContentResolver().notifyChange(ConferenceProvider.BASE_UI_SECTIONS_URI,
                                                     null,
                                                     false);
        }
    }

    /**
     * Builds one delete against BASE_UI_SECTIONS_URI with an "_id = ?" selection, binding the id
     * as an argument instead of splicing it into the SQL. The result is a list so callers can
     * merge it into a larger batch, as delete does. A null id throws NullPointerException at
     * toString.
     */
    public static ArrayList<ContentProviderOperation> getDeleteOperations(Config config, Long id) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Uri uri = config.buildUri(ConferenceProvider.BASE_UI_SECTIONS_URI);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        String selection = "_id = ?";
        String[] selectionArgs = {id.toString()};

        builder.withSelection(selection, selectionArgs);
        operations.add(builder.build());

        return operations;
    }

    /**
     * Compares the given timestamp with the last recorded time for SyncUiSectionsJob and runs that
     * job only when DateUtils.compare returns exactly 1. Any other result, equal times included,
     * skips the job. Exceptions from either step propagate to the caller.
     */
    public static void sync(Config config, String updated) throws Exception {
        String lastUpdated = ZSyncResult.getLastUpdatedRecordTime(config, SyncUiSectionsJob.class);

        if(DateUtils.compare(updated, lastUpdated) == 1) {
            new SyncUiSectionsJob(config).execute();
        }
    }

    /**
     * Depends only on the base position, so it is true at position 0 whatever the section count
     * is.
     */
    public boolean isFirstSection() {
        return getPosition() == 0;
    }

    /**
     * True when the position equals the section count minus 1: with 4 sections loaded by
     * getSections, the one at position 3 is last. A section whose count was never set keeps 0, so
     * it would report last only at position -1.
     */
    public boolean isLastSection() {
        return getPosition() == getSectionCount() - 1;
    }
}
