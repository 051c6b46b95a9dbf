// Stand-in for the materialish-progress library's obfuscated progress callback (ProgressCallback): a(progress) with progress from 0 to 1.
package com.pnikosis.materialishprogress;

public interface b_2 {
	void a(float progress);
}
