// Stand-in for the obfuscated request priority of the thin download manager (com.h.a = com.download.manager.DownloadPriority).
package com.h.a;

public enum f {
	HIGH
}
