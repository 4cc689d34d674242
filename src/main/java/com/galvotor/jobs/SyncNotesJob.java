/*
 * Downloads one page of notes for the given page and updatedSince values, stores them through
 * Note.createOrUpdate and records the count.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.NoteDTO;
import com.galvotor.config.Config;
import com.galvotor.models.Note;

import java.util.List;

public class SyncNotesJob extends SyncJob {
    private int mPage;
    private String mUpdatedSince;

    public SyncNotesJob(Config config, int page, String updatedSince) {
        super(config);

        mPage = page;
        mUpdatedSince = updatedSince;
    }

    @Override
    public void sync() throws Exception {
        List<NoteDTO> notes = getClient().getService().notes(mPage, mUpdatedSince).body();

        Note.createOrUpdate(getConfig(), notes);
        mSyncResult.setDownloadCount(notes.size());

        if (!notes.isEmpty()) {
            // For a non-empty page the last note's updatedOn is recorded, e.g. of 4 notes, the
            // fourth's; an empty page sets no time.
            mSyncResult.setLastUpdatedRecordTime(notes.get(notes.size() - 1).updatedOn);
        }
    }
}
