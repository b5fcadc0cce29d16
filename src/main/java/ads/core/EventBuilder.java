/*
 * Collects event parameters in insertion order, with each key prefixed by the concatenation of a
 * stack of group names. send hands the event name and the map to EventTracker.dispatchEvent. The
 * prefix is cached and recomputed only when the group stack changes.
 */
package ads.core;

import ads.EventTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class EventBuilder {
	private String eventName;
	private LinkedHashMap params;
	private ArrayList groups;
	private String prefix;

	EventBuilder(String eventName) {
		this.eventName = eventName;
		this.params = new LinkedHashMap();
		this.groups = new ArrayList();
		this.prefix = this.buildPrefix();
	}

	private String buildPrefix() {
		StringBuilder builder = new StringBuilder();
		Iterator<String> iterator = this.groups.iterator();

		while (iterator.hasNext()) {
			builder.append(iterator.next());
		}
		return builder.toString();
	}

	/**
	 * The prefix is applied when the parameter is put. After pushRawErrorGroup, putParam(x,
	 * "code") stores "raw_error_code", while keys put earlier keep their names.
	 */
	public final void putParam(Object value, String key) {
		this.params.put(this.prefix + key, value);
	}

	public final void send() {
		EventTracker.dispatchEvent(this.eventName, this.params);
	}

	/**
	 * Popping an empty stack is a no-op.
	 */
	public final void popGroup() {
		if (!this.groups.isEmpty()) {
			ArrayList groups = this.groups;
			groups.remove(groups.size() - 1);
			this.prefix = this.buildPrefix();
		}

	}

	public final void pushRawErrorGroup() {
		this.groups.add("raw_error_");
		this.prefix = this.buildPrefix();
	}
}
