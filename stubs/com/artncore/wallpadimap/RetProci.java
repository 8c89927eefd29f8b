/*
 * Replacement for the wall pad's com.artncore.wallpadimap.RetProci (not served by any registry):
 * what an iMAP request reports back.
 */
package com.artncore.wallpadimap;

public interface RetProci {
	
	void ProcSuccess();
	
	void ProcError();
	
	void ProcDoing();
}
