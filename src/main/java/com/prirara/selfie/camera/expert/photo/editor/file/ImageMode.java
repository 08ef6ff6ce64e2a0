/*
 * Two image modes; Ubhais has ordinal 0 and Aaadis ordinal 1.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

public enum ImageMode {
	Ubhais,
	Aaadis,	
}
