package com.galvotor.filters;

import com.galvotor.db.models.PendingSurveyTarget;

/**
 * A signed-in user with a survey pending (an event of the schedule that has ended) is shown that
 * survey once, on top of the screen, which is built as usual.
 */
public class PendingSurveyTargetFilter extends Filter {
    @Override
    public void execute() {
        super.execute();

        PendingSurveyTarget target = getConfig().isAuthorized() ? PendingSurveyTarget.findPending(getConfig()) : null;

        if (target != null) {
            target.setShown(getConfig());
            // The same link as the survey notification of MyScheduleAlarmService.
            String link = target.getSurveyLinkUrl() + "?survey_target_id=" + target.getId();
            getActivity().startActivity(getActivity().getRouter().getLinkIntent(target.surveyTitle, link));
        }
        onSuccess();
    }
}
