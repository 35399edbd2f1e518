/*
 * Holds a list of categories together with entries keyed by Integer id, with no logic beyond
 * reporting both sizes in toString. VodEntry() and getEntries() return the same map instance, so a
 * change made through either is seen by both. The setters replace the references without copying.
 */
package cz.garrolix.android.entity.vod.container;

import cz.garrolix.android.entity.vod.VodCategory;
import cz.garrolix.android.entity.vod.VodEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VodCategoryEntriesContainer extends VodBaseContainer {
	
	private List<VodCategory> categories = new ArrayList<>();
	private Map<Integer, VodEntry> entries = new HashMap<>();
	
	public VodCategoryEntriesContainer() {
		
	}
	
    @Override
    public String toString() {
       return "categories: " + categories.size() +
               ", entries: " + entries.size();
    }
    
    public List<VodCategory> getCategories() {
		return categories;
	}

	public void setCategories(List<VodCategory> categories) {
		this.categories = categories;
	}

	public Map<Integer, VodEntry> VodEntry() {
		return entries;
	}

	public void setEntries(Map<Integer, VodEntry> entries) {
		this.entries = entries;
	}

	public Map<Integer, VodEntry> getEntries() {
        return entries;
    }
}
