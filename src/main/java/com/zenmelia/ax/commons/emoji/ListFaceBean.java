/*
 * Carries one piece of styled text together with a flag telling whether that text contains a face,
 * through plain getters and setters.
 */
package com.zenmelia.ax.commons.emoji;

import android.text.SpannableString;

public class ListFaceBean {

	private boolean hasFace;
	private SpannableString content;

	public boolean isHasFace() {
		return hasFace;
	}

	public void setHasFace(boolean hasFace) {
		this.hasFace = hasFace;
	}

	public SpannableString getContent() {
		return content;
	}

	public void setContent(SpannableString content) {
		this.content = content;
	}

}
