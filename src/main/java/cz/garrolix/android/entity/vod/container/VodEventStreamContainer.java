/*
 * Pairs one VOD event with its stream; both start null and are set through plain setters.
 */
package cz.garrolix.android.entity.vod.container;

import cz.garrolix.android.entity.vod.VodEvent;
import cz.garrolix.android.entity.vod.VodStream;

public class VodEventStreamContainer extends VodBaseContainer {
	
	private VodEvent event = null;
	private VodStream stream = null;
	
	public VodEventStreamContainer() {
		
	}
	
	public VodEvent getEvent() {
		return event;
	}

	public void setEvent(VodEvent event) {
		this.event = event;
	}

	public VodStream getStream() {
		return stream;
	}

	public void setStream(VodStream stream) {
		this.stream = stream;
	}
	
	@Override
	public String toString() {
		// Calls getId and getUrl directly, so both fields must be set before toString runs.
		return "event: {" +
				this.event.getId() +
			"}, stream: " +
				this.stream.getUrl();
	}
}
