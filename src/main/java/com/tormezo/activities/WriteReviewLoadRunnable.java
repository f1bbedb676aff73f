package com.tormezo.activities;

class WriteReviewLoadRunnable implements Runnable
{
    final WriteCourseReviewActivity activity;
    private final String clubId;

    WriteReviewLoadRunnable(WriteCourseReviewActivity writecoursereviewactivity, String s)
    {
        super();
        activity = writecoursereviewactivity;
        clubId = s;
    }

    public void run()
    {
        // Cleared here and set back by ReviewClubSearchTask when results arrive, so this runnable
        // starts one search at a time.
        if(activity.enableDialog)
        {
            activity.enableDialog = false;
            (new ReviewClubSearchTask(activity)).execute(new String[] {
                clubId
            });
        }
    }
}
