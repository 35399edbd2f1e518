/*
 * Holds a flat list of VOD entries that starts empty; setEntries stores the given list itself, and
 * toString reports only its size.
 */
package cz.garrolix.android.entity.vod.container;

import cz.garrolix.android.entity.vod.VodEntry;

import java.util.ArrayList;
import java.util.List;

public class VodFilterEntriesContainer extends VodBaseContainer {
	
	private List<VodEntry> entries = new ArrayList<>();
	
	public VodFilterEntriesContainer() {
		
	}
	
    @Override
    public String toString() {
       return "filter entries: " + entries.size();
    }

	public List<VodEntry> getEntries() {
		return entries;
	}

	public void setEntries(List<VodEntry> entries) {
		this.entries = entries;
	}
}
