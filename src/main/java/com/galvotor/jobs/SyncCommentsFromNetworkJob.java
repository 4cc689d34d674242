/*
 * In exhibitor builds only, downloads the lead comments for the configured exhibitor, stores them
 * through Comment, and records how many arrived.
 */
package com.galvotor.jobs;

import com.galvotor.api.dto.CommentDTO;
import com.galvotor.api.services.CommentService;
import com.galvotor.config.Config;
import com.galvotor.models.Comment;

import java.util.List;

public class SyncCommentsFromNetworkJob extends SyncJob {
    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    public SyncCommentsFromNetworkJob(Config config) {
        super(config);
    }

    //-------------------------------------------------------------------------
    // SyncJob Methods
    //-------------------------------------------------------------------------

    @Override
    public void sync() throws Exception {
        // For any other app, sync returns without touching the result.
        if (getConfig().isExhibitorApp()) {
            CommentService service = getClient().getCommentService();
            List<CommentDTO> comments = service.leadComments(getConfig().getExhibitorId());

            Comment.createOrUpdateLeadComments(getConfig(), comments);

            mSyncResult.setDownloadCount(comments.size());

            if (comments != null && !comments.isEmpty()) {
                // The updatedOn of the last comment, in the order the service returned them,
                // becomes the result's last-updated time.
                mSyncResult.setLastUpdatedRecordTime(comments.get(comments.size() - 1).updatedOn);
            }
        }
    }
}
