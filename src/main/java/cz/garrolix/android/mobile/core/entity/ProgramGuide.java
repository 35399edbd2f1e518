/*
 * Caches program-guide entries per channel in sorted sets and answers lookups for the current,
 * next, previous and per-day programs, taking now from the shared server clock in
 * ServerDataContainer. Lookups by time build a throwaway Program holding only a start time and use
 * it as a bound for floor or subSet, which assumes the sets are ordered by start time.
 * mDatesDownloaded records which days are loaded; setDateDownloaded caps it by evicting a day's
 * programs, and deleteOldData keeps a single day.
 */
package cz.garrolix.android.mobile.core.entity;

import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.joda.time.DateTime;

import timber.log.Timber;

public class ProgramGuide {

    /**
     * A channel that never had programs added has no entry, which makes the lookups return null or
     * false for it.
     */
    public Map<Channel, TreeSet<Program>> mChannelToPrograms;
    public SortedSet<DateTime> mDatesDownloaded; // all dates of which epg has been loaded

    public ProgramGuide() {
        mChannelToPrograms = new HashMap<>();
        mDatesDownloaded = new TreeSet<>();
    }

    /**
     * Takes the last program starting at or before now, and returns null when the channel is
     * unknown, nothing has started yet, or the found program ended more than ten minutes ago; for
     * example, a program ending at 20:00 is still returned at 20:09 but not at 20:11.
     */
    public Program getCurrentProgramOnChannel(Channel channel) {
        Timber.d("getCurrentProgramOnChannel");
        TreeSet<Program> programs = mChannelToPrograms.get(channel);
        if (programs != null) {
            Timber.d("getCurrentProgramOnChannel - searching");

            Program key = new Program();
            DateTime now = ServerDataContainer.INSTANCE.getTimeInfo().getNow();
            key.setStartTime(now);
            Program retProgram = programs.floor(key);
            if (retProgram == null) {
                Timber.d("getCurrentProgramOnChannel - fail");
                return null;
            } else {
                Timber.d("getCurrentProgramOnChannel - succ");
                if (retProgram.getEndTime().isBefore(now.minusMinutes(10))) {
                    return null;
                } else {
                    return retProgram;
                }
            }
        } else {
            Timber.d("getCurrentProgramOnChannel - fail");
            return null;
        }
    }

    /**
     * Neighbour in the channel's sorted set; null for an unknown channel, a null current program,
     * or at the end of the set.
     */
    public Program getNextProgram(Channel channel, Program currentProgram) {
        TreeSet<Program> programs = mChannelToPrograms.get(channel);
        if (programs != null && currentProgram != null) {
            return programs.higher(currentProgram);
        } else {
            return null;
        }
    }

    /**
     * Same as getNextProgram, but toward earlier programs.
     */
    public Program getPreviousProgram(Channel channel, Program currentProgram) {
        TreeSet<Program> programs = mChannelToPrograms.get(channel);
        if (programs != null && currentProgram != null) {
            return programs.lower(currentProgram);
        } else {
            return null;
        }
    }

    /**
     * Only checks whether midnight of that day was recorded, so a date stored with any other time
     * of day never matches.
     */
    public boolean hasWholeDayProgramsForChannels(DateTime day) {
        return mDatesDownloaded.contains(day.withTimeAtStartOfDay());
    }

    /**
     * True when programs start within the day, the first starts at or before midnight and the last
     * ends at or after the next midnight; for example, 00:00–06:00 through 22:00–01:00 gives true,
     * but a first program starting at 00:30 gives false.
     */
    public boolean hasWholeDayProgramsOnChannel(Channel channel, DateTime day) {
        TreeSet<Program> programs = mChannelToPrograms.get(channel);
        if (programs != null) {
            Program beginDayProgram = new Program();
            DateTime beginDayDate = day.withTimeAtStartOfDay();
            DateTime endDayDate = day.plusDays(1).withTimeAtStartOfDay();
            beginDayProgram.setStartTime(beginDayDate);

            Program endDayProgram = new Program();
            endDayProgram.setStartTime(endDayDate);

            SortedSet<Program> dayPrograms = programs.subSet(beginDayProgram, endDayProgram);

            if (dayPrograms.isEmpty()) {
                return false;
            }

            Program first = dayPrograms.first();
            Program last = dayPrograms.last();

            return (first.getStartTime().isBefore(beginDayDate) || first.getStartTime().isEqual(beginDayDate))
                    && (last.getEndTime().isAfter(endDayDate) || last.getEndTime().isEqual(endDayDate));

        } else {
            return false;
        }
    }

    /**
     * Returns the programs starting within the day, preceded by the previous program if it is
     * still running at midnight, or null for an unknown channel. The result is a new ArrayList, so
     * removing items from it leaves the cache untouched.
     */
    public List<Program> getDayProgramsOnChannel(Channel channel, DateTime day) {
        TreeSet<Program> programs = mChannelToPrograms.get(channel);
        if (programs != null) {
            // 1) subSet with fake programs
            Program beginDayProgram = new Program();
            DateTime beginDayDate = day.withTimeAtStartOfDay();
            DateTime endDayDate = day.plusDays(1).withTimeAtStartOfDay();
            beginDayProgram.setStartTime(beginDayDate);

            Program endDayProgram = new Program();
            endDayProgram.setStartTime(endDayDate);

            // subSet includes its lower bound and excludes its upper one, so a program starting
            // exactly at the next midnight belongs to the next day.
            SortedSet<Program> dayPrograms = programs.subSet(beginDayProgram, endDayProgram);
            List<Program> returnList = new ArrayList<>(dayPrograms);

            // 2) if the program before the first one still runs at the start of the day,
            // add it first to returnList
            if (!dayPrograms.isEmpty()) {
                Program firstFromDayPrograms = dayPrograms.first();
                Program previous = getPreviousProgram(channel, firstFromDayPrograms);
                // Strictly after midnight: a program ending exactly at midnight belongs wholly to
                // the day before.
                if (previous != null && previous.getEndTime().isAfter(beginDayProgram.getStartTime())) {
                    returnList.add(0, previous);
                }
            }

            return returnList;
        } else {
            return null;
        }
    }

    /**
     * Null unless the day is recorded as downloaded; otherwise the first entry of the day list,
     * which may be a program that began the day before.
     */
    public Program getFirstDayProgram(Channel channel, DateTime day) {
        if (hasWholeDayProgramsForChannels(day)) {
            List<Program> dayPrograms = getDayProgramsOnChannel(channel, day);
            if (dayPrograms == null || dayPrograms.isEmpty()) {
                return null;
            } else {
                return dayPrograms.get(0);
            }
        } else {
            return null;
        }
    }

    /**
     * The first add creates the channel's set and later adds merge into it; a program that the set
     * treats as equal to one it already holds does not replace it.
     */
    public void addPrograms(Channel channel, List<Program> programs) {
        TreeSet<Program> treeSet = mChannelToPrograms.get(channel);
        if (treeSet == null) {
            treeSet = new TreeSet<>(programs);
            mChannelToPrograms.put(channel, treeSet);
        } else {
            treeSet.addAll(programs);
        }
    }

    public void setDateDownloaded(DateTime downloadedDate) {
        // drop the oldest day, or the newest one when the oldest is today
        if (mDatesDownloaded.size() > 3) {
            DateTime oldestDate = mDatesDownloaded.first();
            DateTime oldestDateRoundedToDay = oldestDate.withTimeAtStartOfDay();
            DateTime today = ServerDataContainer.INSTANCE.getTimeInfo().getNow();
            DateTime todayRoundedToDay = today.withTimeAtStartOfDay();
            if (!oldestDateRoundedToDay.isEqual(todayRoundedToDay)) {
                removeDataForDate(oldestDate);
            } else {
                removeDataForDate(mDatesDownloaded.last());
            }
        }
        mDatesDownloaded.add(downloadedDate);
    }

    /**
     * Drops the day's date and, for every channel, the programs starting that day, except one
     * carried over from the previous day and one running into the next day, which stay because the
     * neighbouring days still list them.
     */
    private void removeDataForDate(DateTime date) {
        DateTime dateToRemove = date.withTimeAtStartOfDay();
        Timber.d("removing old data for " + dateToRemove);
        mDatesDownloaded.remove(dateToRemove);
        Set<Entry<Channel, TreeSet<Program>>> channelSet = mChannelToPrograms.entrySet();
        for (Entry<Channel, TreeSet<Program>> entry : channelSet) {
            Channel channel = entry.getKey();
            List<Program> dayPrograms = getDayProgramsOnChannel(channel, dateToRemove);
            if (dayPrograms != null && !dayPrograms.isEmpty()) {
                Program firstProgram = dayPrograms.get(0);
                if (firstProgram.getStartTime().isBefore(dateToRemove)) { // keep the program starting on the previous day
                    dayPrograms.remove(firstProgram);
                }
                Program lastProgram = dayPrograms.get(dayPrograms.size() - 1);
                DateTime nextDate = dateToRemove.plusDays(1);
                if (lastProgram.getEndTime().isEqual(nextDate) || lastProgram.getEndTime().isAfter(nextDate)) { // keep the program running into the next day
                    dayPrograms.remove(lastProgram);
                }
            }
            // dayPrograms is a copied list, so taking the kept programs out of it only spares them
            // from this removeAll.
            entry.getValue().removeAll(dayPrograms);
        }

    }

    /**
     * Rebuilds the map so that each channel keeps only the given day's programs, including one
     * carried over from the day before. Recorded dates are then reset to that single date, or to
     * none when no channel is cached.
     */
    public void deleteOldData(DateTime datetime) {
        Map<Channel, TreeSet<Program>> tempEpgMap = new HashMap<>(mChannelToPrograms.size());

        for (Channel channel : mChannelToPrograms.keySet()) {
            List<Program> programList = getDayProgramsOnChannel(channel, datetime);
            if (programList != null) {
                tempEpgMap.put(channel, new TreeSet<>(programList));
            }
        }

        // A channel with no programs that day keeps an empty set, so later lookups find a set
        // rather than null.
        mChannelToPrograms = tempEpgMap;

        mDatesDownloaded.clear();
        if (!tempEpgMap.isEmpty()) {
            setDateDownloaded(datetime);
        }
    }
}
