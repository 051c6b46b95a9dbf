// Stand-in for the real backend: the table of actions, one line per part.
package com.jalrolix.stub.server;

import java.util.Map;

/**
 * Each part registers its actions here, in its own line.
 */
final class Parts {
	private Parts() {
	}

	static void registerAll(Map<String, Action> table) {
		AuthenticateActions.register(table);
		HomeActions.register(table);
		SignActions.register(table);
		DocumentActions.register(table);
		ContactActions.register(table);
		CalendarActions.register(table);
		WorkActions.register(table);
		PersonalActions.register(table);
		SearchActions.register(table);
		MoreActions.register(table);
		FileActions.register(table);
	}
}
