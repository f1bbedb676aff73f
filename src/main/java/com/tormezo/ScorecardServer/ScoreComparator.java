/*
 * Orders scorecard shots by index, highest first, so ScorecardLoadTask can sort a downloaded list
 * before numbering and storing the shots.
 */
package com.tormezo.ScorecardServer;

import com.tormezo.model.ScorecardShot;

import java.util.Comparator;

class ScoreComparator implements Comparator {
    final ScorecardLoadTask task;

    ScoreComparator(ScorecardLoadTask task) {
        super();
        this.task = task;
    }

    // descending by index
    public int compareScores(ScorecardShot first, ScorecardShot second) {
        // Subtracting gives a positive result when second has the larger index. For example,
        // indexes 3 and 7 return 4, so the shot with index 7 sorts first.
        return second.getIndex() - first.getIndex();
    }

    @Override
    public int compare(Object object, Object otherObject) {
        ScorecardShot first = (ScorecardShot) object;
        ScorecardShot second = (ScorecardShot) otherObject;
        return compareScores(first, second);
    }
}
