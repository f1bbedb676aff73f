/*
 * Notified by the scorecard delete dismiss handler after a scorecard is removed from the shared
 * list.
 */
package com.tormezo.adapters;

public interface ScorecardChangeListener {

    void onDataChanged();

}
