// Stand-in for the thin download manager's request priority (com.download.manager): higher ones leave the queue first.
package com.download.manager;

public enum DownloadPriority {
	NORMAL, HIGH
}
