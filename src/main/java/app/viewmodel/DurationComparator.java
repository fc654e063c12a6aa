/*
 * Orders users by total duration, longest first.
 */
package app.viewmodel;

import com.melrovo.peace.model.dbmodel.UserBasic;

import java.util.Comparator;

class DurationComparator implements Comparator<UserBasic> {

    final FriendsListViewModel owner;

    DurationComparator(FriendsListViewModel owner) {
        this.owner = owner;
    }

    @Override
    public int compare(UserBasic lhs, UserBasic rhs) {
        final long leftDur = lhs.getTotalDuration();
        final long rightDur = rhs.getTotalDuration();
        // Comparing right to left reverses the natural order: for durations 30 and 90 the result
        // is positive, so 90 sorts before 30.
        return Long.valueOf(rightDur).compareTo(leftDur);
    }
}
