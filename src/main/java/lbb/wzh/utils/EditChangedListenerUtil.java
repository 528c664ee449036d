/*
 * Caps one EditText at maxLength characters: after every edit, afterTextChanged cuts everything
 * past the limit and puts the cursor at the end. The two pre-change callbacks do nothing.
 */
package lbb.wzh.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框字数上限：超出 maxLength 的字符被删去
 */
public class EditChangedListenerUtil implements TextWatcher {

	private final EditText editText;
	private final int maxLength;

	public EditChangedListenerUtil(EditText editText, int maxLength) {
		this.editText = editText;
		this.maxLength = maxLength;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxLength) {
			// With maxLength 5 and 8 characters typed, indices 5 to 7 are removed.
			s.delete(maxLength, s.length());
			editText.setSelection(s.length());
		}
	}
}
