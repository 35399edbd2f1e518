/*
 * Pairs one VOD entry with its events and related entries. The entry starts null, while both lists
 * start empty from the instance initializer, which runs before the constructor body. The setters
 * store the given lists as they are, so callers share them.
 */
package cz.garrolix.android.entity.vod.container;

import cz.garrolix.android.entity.vod.VodEntry;
import cz.garrolix.android.entity.vod.VodEvent;

import java.util.ArrayList;
import java.util.List;

public class VodEntryContainer extends VodBaseContainer {
	
	private VodEntry entry = null;
	private List<VodEvent> events;
	private List<VodEntry> related;

	{
		events = new ArrayList<VodEvent>();
		related = new ArrayList<VodEntry>();
	}

	public VodEntryContainer() {
	}

    public List<VodEntry> getRelated() {
		return related;
	}

	public void setRelated(List<VodEntry> related) {
		this.related = related;
	}

	public VodEntry getEntry() {
		return entry;
	}

	public void setEntry(VodEntry entry) {
		this.entry = entry;
	}

	public List<VodEvent> getEvents() {
		return events;
	}

	public void setEvents(List<VodEvent> vodEvents) {
		this.events = vodEvents;
	}

	@Override
	public String toString() {
		// Reports -1 rather than a count when setEvents(null) has left no list.
		int length = -1;
		if (this.events != null)
			length = this.events.size();
		return "entry: {" +
				this.entry +
			"}, #events: " +
				length;
	}
}
