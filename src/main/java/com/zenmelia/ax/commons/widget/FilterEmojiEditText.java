/*
 * EditText that rejects typed or pasted text containing emoji-like characters, showing a toast and
 * inserting nothing. Each constructor calls init, which appends an EmojiExcludeFilter after the
 * filters already present, such as a maximum length set in XML. The filters run in array order.
 */
package com.zenmelia.ax.commons.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zenmelia.ax.commons.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterEmojiEditText extends EditText {

	public FilterEmojiEditText(Context context) {
		super(context);
		init();
	}

	public FilterEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FilterEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void setFilter(){
		InputFilter inputfilter = new InputFilter() {
			Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = emoji.matcher(source);
				if (emojiMatcher.find()) {
					ToastUtil.showShort("暂时不支持发送emoji表情");
					return "";
				}
				return null;
			}
		};
		this.setFilters(new InputFilter[] { inputfilter });
	}

	/**
	 * Appends the emoji filter to the existing filters, keeping any maxLength set in XML.
	 */
	private void init(){
		try {
			InputFilter[] old = this.getFilters();
			// Grows the array by one slot so existing filters keep their positions and the new
			// filter runs last.
			InputFilter[] filters = new InputFilter[old.length + 1];
			System.arraycopy(old, 0, filters, 0, old.length);
			filters[old.length] = new EmojiExcludeFilter();
			this.setFilters(filters);
		} catch (Exception e) {
		}
	}

	private class EmojiExcludeFilter implements InputFilter {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; i++) {
				try{
					int type = Character.getType(source.charAt(i));
					// SURROGATE matches either half of a character outside the basic plane, where
					// most emoji live. OTHER_SYMBOL matches symbols such as those in the dingbat
					// range. Returning an empty string drops the whole range start..end, so
					// pasting "hi" followed by an emoji inserts nothing at all.
					if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
						ToastUtil.showShort("暂时不支持发送emoji表情");
						return "";
					}
				}catch(Exception e){
					// If reading a character fails, checking stops and the text is accepted
					// unchanged.
					break;
				}
			}
			// Null tells the framework to keep the source text as it is.
			return null;
		}

	}


}
