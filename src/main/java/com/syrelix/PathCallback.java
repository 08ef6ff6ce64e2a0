/*
 * Receives the file path of the image picked from the gallery grid.
 */
package com.syrelix;

public interface PathCallback {
	public void onPathSelected(String path);
}
