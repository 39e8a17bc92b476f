/*
 * EditText that intercepts the back key before the input method handles it, and reports it through
 * an optional listener.
 */
package com.zenmelia.ax.commons.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class CustomKeyBoardEditText extends EditText {

	public CustomKeyBoardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomKeyBoardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomKeyBoardEditText(Context context) {
		super(context);
	}

	private BackListener listener;
	public void setBackListener(BackListener listener)
	{
		this.listener = listener;
	}


	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back is consumed on both key down and key up, so the system never handles it here.
			// The listener fires only on ACTION_UP, which gives one call per press.
			if(listener != null && event.getAction() == KeyEvent.ACTION_UP)
				listener.back();
			return true;
		}

		return super.onKeyPreIme(keyCode, event);
	}

	public interface BackListener{
		void back();
	}

}
